/*
 * Edits the user's personal introduction, which is stored in shared preferences under
 * SPConstrant.INTRODUCTIONS. initView loads any saved text into the field with the cursor at its
 * end, and attaches a watcher that shows how many of 50 characters remain. It also wires save and
 * back, and initData adds nothing beyond the base class. Saving trims the text, rejects empty
 * input with a toast, and otherwise overwrites the stored value and closes the screen.
 */
package com.daltarex.app.banner;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.utils.SPUtil;

public class PersonalIntroductionsActivity extends BaseActivity {
	private ImageButton imgbtn_left;
	private TextView txt_title;
	private ImageView iv_qr_scan;
	private ImageView iv_zhankai;
	private View rl_back;
	private View rl_button;
	private EditText et_gerenjiesao;
	private TextView tv_count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gerenjiesao);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		super.initView();
		et_gerenjiesao = (EditText) findViewById(R.id.et_gerenjiesao);
		tv_count = (TextView) findViewById(R.id.tv_count);
		rl_button = findViewById(R.id.rl_button);
		rl_back = findViewById(R.id.rl_back);
		imgbtn_left = (ImageButton) findViewById(R.id.imgbtn_left);
		imgbtn_left.setImageResource(R.drawable.fanhui);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("个人介绍");

		iv_qr_scan = (ImageView) findViewById(R.id.iv_qr_scan);
		iv_qr_scan.setVisibility(View.INVISIBLE);
		iv_zhankai = (ImageView) findViewById(R.id.iv_zhankai);
		iv_zhankai.setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.tv_button)).setText("保存");

		EWifi app = EWifi.getApp();
		String resultStr = SPUtil.getString(app.getMainActivity(), SPConstrant.INTRODUCTIONS);
		// Missing or empty saved text leaves the field at its layout default.
		if (!"".equals(resultStr) && resultStr != null){
		et_gerenjiesao.setText(resultStr);
		et_gerenjiesao.setSelection(resultStr.length());// 将光标移至文字末尾
		}
		// The watcher is attached only after the saved text is set, so that load does not trigger
		// it. The counter keeps its layout text until the first edit.
		et_gerenjiesao.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable mEditable) {
				// The count includes spaces even though saving trims them: typing 12 characters
				// shows "38/50".
				int len = mEditable.length();
				int leftSum = 50 - len;
				tv_count.setText(leftSum + "/50");
			}
		});

		rl_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EWifi app = EWifi.getApp();
				int muid=SPUtil.getInt(app.getMainActivity(), "uuid");
				String uuid=Integer.toString(muid);
				String beizhu = et_gerenjiesao.getText().toString().trim();
				// Input made only of whitespace trims to empty, so it gets the "content cannot be
				// empty" toast and the screen stays open.
				if (TextUtils.isEmpty(et_gerenjiesao.getText().toString().trim())) {
					Toast.makeText(EWifi.getMainActivity(), "内容不能为空",
							Toast.LENGTH_SHORT).show();
				} else {
					String introduction=et_gerenjiesao.getText().toString().trim();
					// The trimmed text replaces any earlier introduction, and the screen finishes
					// only after this write and the success toast.
					SPUtil.put(EWifi.getMainActivity(),SPConstrant.INTRODUCTIONS,introduction);
					Toast.makeText(EWifi.getMainActivity(), "保存成功",
							Toast.LENGTH_SHORT).show();

					finish();
				}
			}

		});

		rl_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back closes the screen without saving, so unsaved edits are discarded.
				finish();
			}
		});

	}

	@Override
	protected void initData() {
		super.initData();


	}

}
