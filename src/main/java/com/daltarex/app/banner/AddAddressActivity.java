/*
 * Form for a new delivery address. initView binds the consignee, phone, address and
 * default-checkbox fields and wires the title-bar save and back buttons. On save the three text
 * fields are trimmed, and if any is empty a toast rejects the form; otherwise they are POSTed with
 * the stored uuid to whatever URL saveUrl returns. Subclasses change the target and extra
 * parameters only by overriding saveUrl, which runs after all common parameters are added. The
 * server's message is toasted, and the screen closes only when the response code is "1001".
 */
package com.daltarex.app.banner;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.R;
import com.daltarex.app.intef.URL;
import com.daltarex.app.utils.SPUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;

/**
 * 添加新的收货地址，保存后回到地址管理页面重新加载列表
 */
public class AddAddressActivity extends BaseActivity {
	private EditText et_consignee;// 收货人
	private EditText et_telephone;// 手机号码
	private EditText et_shipaddr;// 详细地址
	private CheckBox cb_isdefault;// 设为默认

	/**
	 * initView needs setContentView to run first, because every findViewById in it resolves
	 * against activity_add_address.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		super.initView();
		et_consignee = (EditText) findViewById(R.id.et_consignee);
		et_telephone = (EditText) findViewById(R.id.et_telephone);
		et_shipaddr = (EditText) findViewById(R.id.et_shipaddr);
		cb_isdefault = (CheckBox) findViewById(R.id.cb_isdefault);

		View rl_back = findViewById(R.id.rl_back);
		ImageButton imgbtn_left = (ImageButton) findViewById(R.id.imgbtn_left);
		imgbtn_left.setImageResource(R.drawable.fanhui);
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("添加收货地址");
		// The shared title bar's scan and expand icons are made INVISIBLE rather than GONE, so the
		// bar keeps their space.
		ImageView iv_qr_scan = (ImageView) findViewById(R.id.iv_qr_scan);
		iv_qr_scan.setVisibility(View.INVISIBLE);
		ImageView iv_zhankai = (ImageView) findViewById(R.id.iv_zhankai);
		iv_zhankai.setVisibility(View.INVISIBLE);
		TextView tv_button = (TextView) findViewById(R.id.tv_button);
		tv_button.setText("保存");
		View rl_button = findViewById(R.id.rl_button);

		rl_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimming first means input of only spaces counts as empty. For example, "  "
				// becomes "" and triggers the toast.
				String consignee = et_consignee.getText().toString().trim();
				String telephone = et_telephone.getText().toString().trim();
				String shipaddr = et_shipaddr.getText().toString().trim();
				if (TextUtils.isEmpty(consignee) || TextUtils.isEmpty(telephone)
						|| TextUtils.isEmpty(shipaddr)) {
					Toast.makeText(AddAddressActivity.this, "收货信息不能为空",
							Toast.LENGTH_SHORT).show();
				} else {
					addAddress(consignee, telephone, shipaddr);
				}
			}
		});
		rl_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 提交新地址
	 */
	private void addAddress(String consignee, String telephone, String shipaddr) {
		// The logged-in user's id comes from the "uuid" preference and is sent as text, so 42 is
		// sent as "42".
		int uuid = SPUtil.getInt(this, "uuid");
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", Integer.toString(uuid));
		params.addBodyParameter("consignee", consignee);
		params.addBodyParameter("telephone", telephone);
		params.addBodyParameter("shipaddr", shipaddr);
		// The checkbox maps to "1" or "0", the same encoding AddressManagerList.isdefault holds
		// and EditAddAddressActivity reads back.
		params.addBodyParameter("isdefault", cb_isdefault.isChecked() ? "1" : "0");
		// saveUrl is called while the arguments are built, before send runs, so any parameter it
		// adds to params is included in the request body.
		utils.send(HttpRequest.HttpMethod.POST, saveUrl(params), params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							// The body must be JSON with string fields "message" and "code". If
							// parsing or either getString throws, the exception is caught and
							// neither the toast nor finish happens.
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							Toast.makeText(AddAddressActivity.this,
									jsonObject.getString("message"),
									Toast.LENGTH_SHORT).show();
							// Any code other than "1001" leaves the form open with the typed input
							// kept.
							if ("1001".equals(jsonObject.getString("code"))) {
								finish();
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network or HTTP failure shows a fixed message and leaves the form
						// open.
						Toast.makeText(AddAddressActivity.this, "添加失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** Where the form is saved: a new address is added. */
	protected String saveUrl(RequestParams params) {
		// Subclasses override this hook to switch the endpoint, and they may add body parameters
		// to params before the request is sent.
		return URL.ADD_ADDRESS_URL;
	}
}
