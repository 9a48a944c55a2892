/*
 * Lets the user view and edit a nickname kept in shared preferences. onCreate inflates the layout,
 * then initView looks up the views, sets up the title bar and save label, prefills the field with
 * the stored nickname and wires the save and back handlers; initData only calls the base class.
 * Saving trims the input, refuses an empty result, stores it under the NICKNAME key and closes the
 * screen. Preference reads, writes and toasts use the application's main activity as their
 * context.
 */
package com.daltarex.app.banner;

import android.os.Bundle;
import android.text.TextUtils;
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

public class NickNameActivity extends BaseActivity {
	private EditText et_nickname;

	private View rl_button;// 保存按钮
	private View rl_back;// 返回键布局
	private ImageButton imgbtn_left;// 返回按钮
	private TextView txt_title;// 标题栏标题名称
	private ImageView iv_qr_scan;// 二维码扫描
	private ImageView iv_zhankai;// 标题栏右边图标

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nickname);
		// initView must follow setContentView, as each findViewById searches the inflated layout.
		initView();
		initData();
	}

	@Override
	protected void initView() {
		super.initView();

		et_nickname = (EditText) findViewById(R.id.et_nickname);
		rl_button = findViewById(R.id.rl_button);
		rl_back = findViewById(R.id.rl_back);
		imgbtn_left = (ImageButton) findViewById(R.id.imgbtn_left);
		imgbtn_left.setImageResource(R.drawable.fanhui);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("昵称");
		iv_qr_scan = (ImageView) findViewById(R.id.iv_qr_scan);
		iv_qr_scan.setVisibility(View.INVISIBLE);
		iv_zhankai = (ImageView) findViewById(R.id.iv_zhankai);
		iv_zhankai.setVisibility(View.INVISIBLE);
		TextView tv_button = (TextView) findViewById(R.id.tv_button);
		tv_button.setText("保存");

		// 取sp，显示原来信息
		String sNickName = SPUtil.getString(EWifi.getApp().getMainActivity(), SPConstrant.NICKNAME);
		// Only a non-null, non-empty stored value is shown; otherwise the field keeps whatever the
		// layout gives it.
		if (!"".equals(sNickName) && sNickName != null) {
			et_nickname.setText(sNickName);
			et_nickname.setSelection(sNickName.length());// 将光标移到最后位置
		}

		// 保存昵称到sp
		rl_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int uuid = SPUtil.getInt(EWifi.getApp().getMainActivity(), "uuid");
				String sUUID = Integer.toString(uuid);

				// Trimming before the check means whitespace-only input, such as three spaces,
				// counts as empty and is refused.
				if (TextUtils.isEmpty(et_nickname.getText().toString().trim())) {
					Toast.makeText(EWifi.getApp().getMainActivity(), "昵称不能为空",
							Toast.LENGTH_SHORT).show();
				} else {
					//保存到sp
					String sNickName = NickNameActivity.this.et_nickname.getText().toString().trim();
					SPUtil.put(EWifi.getApp().getMainActivity(), SPConstrant.NICKNAME, sNickName);
					Toast.makeText(EWifi.getApp().getMainActivity(), "保存成功",
							Toast.LENGTH_SHORT).show();
					// The screen closes only after a successful save, so it stays open when the
					// empty check fails.
					NickNameActivity.this.finish();
				}

			}
		});

		// 返回键监听事件
		rl_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
	}

}
