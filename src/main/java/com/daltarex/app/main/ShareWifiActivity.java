/*
 * Shows one scanned Wi‑Fi network handed over in the launching intent and lets the user enter its
 * password and share it. onCreate binds the views, reads the ScanResult and the security type from
 * the intent extras, then has initView fill the name, BSSID, signal and security labels. The share
 * button ends the screen and calls share. share checks the password, builds a WifiConfiguration
 * through WifiAdmin, and posts the network's BSSID, SSID, password, the stored user id and the
 * app's coordinates to the server, reporting the reply in a toast.
 */
package com.daltarex.app.main;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.utils.ActivityStack;
import com.daltarex.app.utils.ConfigUtils;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.app.utils.WifiNetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 
 * 分享WIFI
 */
public class ShareWifiActivity extends Activity implements View.OnClickListener {
	
	private TextView wifiNameLabel;   //显示wifi名称
	private TextView wifiLevelLabel;  //显示wifi强度
	private TextView wifiSafeLabel;   //显示wifi安全性 wap2 wep
	private TextView wifiMacLabel;    //显示wifi的mac地址
	private EditText wifiPwdEdit;     //wifi密码
	private CheckBox showPwdCBox;     //显示密码checkbox
	private Button cancelButton;       //取消分享
	private Button shareButton;       //确定分享
	/**
	 * The network to share, read from the "scanresult" parcelable extra; its SSID and BSSID feed
	 * both the labels and the request parameters.
	 */
	private ScanResult scanResult;
	private WifiAdmin wifiAdmin;
	/**
	 * Security code from the "type" int extra, 0 when the extra is absent; initView maps it to a
	 * label and share maps it to a createWifiInfo cipher type.
	 */
	private int type;
	private EWifi app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getScreenManager().pushActivity(this);
		setContentView(R.layout.activity_share_wifi);
		wifiNameLabel = (TextView)findViewById(R.id.wifi_name_label);
		wifiLevelLabel = (TextView)findViewById(R.id.wifi_level_label);
		wifiSafeLabel = (TextView)findViewById(R.id.wifi_safe_label);
		wifiMacLabel = (TextView)findViewById(R.id.wifi_mac_label);
		wifiPwdEdit = (EditText)findViewById(R.id.wifi_pwd_edit);
		showPwdCBox = (CheckBox)findViewById(R.id.show_pwd_cbox);
		cancelButton = (Button)findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		shareButton = (Button)findViewById(R.id.share_button);
		shareButton.setOnClickListener(this);
		wifiAdmin = new WifiAdmin(this);
		scanResult = getIntent().getParcelableExtra("scanresult");
		type = getIntent().getIntExtra("type", 0);
		app = (EWifi)getApplication();
		initView();
	}
	
	private void initView() {
		wifiNameLabel.setText(scanResult.SSID);
		wifiMacLabel.setText(scanResult.BSSID);
		
		// The level is in dBm and negative, so its absolute value is compared: -85 gives 85 > 80
		// and level_4, -65 gives level_3, -55 gives level_2 and -35 falls through to level_1.
		if(Math.abs(scanResult.level)>80){
			wifiLevelLabel.setText(R.string.level_4);  //强度4级
		}else if(Math.abs(scanResult.level)>60){
			wifiLevelLabel.setText(R.string.level_3);  //强度3级
		}else if(Math.abs(scanResult.level)>40){
			wifiLevelLabel.setText(R.string.level_2);  //强度2级
		}else{
			wifiLevelLabel.setText(R.string.level_1);  //强度1级
		}
		
		// Codes 1 to 4 each pick a security label; 0 (the default) or any other value shows the
		// no-password label.
		if (type == 1) {
			wifiSafeLabel.setText(R.string.wpa_data);  //wap
		} else if (type == 2) {
			wifiSafeLabel.setText(R.string.wpa2_data); //wap2
		} else if (type == 3) {
			wifiSafeLabel.setText(R.string.wep_data);  //wep
		} else if(type==4){
			wifiSafeLabel.setText(R.string.wpa3_data);  //wpa3
		}else {
			wifiSafeLabel.setText(R.string.null_wep_data);  //无密码
		}
		
		cancelButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		// Checked shows the password as plain text; unchecked masks it again.
		showPwdCBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					wifiPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else{
					wifiPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_button:
			finish();
			break;
		// finish() only schedules the end of the activity, so share() below still runs in full,
		// including its toasts and the request.
		case R.id.share_button:
			finish();
			share();
			break;
		default:
			break;
		}
	}

	private void share() {
		String wifiPwd = wifiPwdEdit.getText().toString();
		// An empty password stops here with a toast, so nothing is built or sent.
		if (TextUtils.isEmpty(wifiPwd)) {
			Toast.makeText(this, R.string.message_sharepwd_empty,
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			// Type 3 goes to createWifiInfo's WEP branch (0) and every other type to its WPA
			// branch (1); createWifiInfo also removes any saved network whose unquoted SSID equals
			// the first argument passed here.
			if (type == 3) {
				wifiAdmin.createWifiInfo(scanResult.BSSID, wifiPwd, 0);
			} else {
				wifiAdmin.createWifiInfo(scanResult.BSSID, wifiPwd, 1);
			}
		}
		
		// When no connection is available the share stops with a toast and the request is never
		// sent.
		boolean isNetAvaliable=WifiNetUtils.isNetAvailable(this);
		if(!isNetAvaliable){
			Toast.makeText(this, "分享失败，没有可用的网络连接", Toast.LENGTH_LONG).show();
			return;
		}
		
		try {

			// The endpoint is the configured "URL" attribute with the share path appended
			// directly, so the configured value needs a trailing slash to form a valid path.
			String reqUrl=ConfigUtils.getInstance(this).getAttrValue("URL")+"app/device/share.do";
			AsyncHttpClient client = new AsyncHttpClient();
	        RequestParams params = new RequestParams();
	        // The user id is the int stored under "uuid" and the coordinates come from EWifi's
	        // static getters; the password travels as the "key" field.
	        params.put("uid",SPUtil.getInt(this, "uuid"));
	        params.put("mac", scanResult.BSSID);
	        params.put("ssid", scanResult.SSID);
	        params.put("key", wifiPwd);
	        params.put("longitude",EWifi.getLongitude());
	        params.put("latitude",EWifi.getLatitude());
	        client.post(reqUrl, params, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					String code=response.optString("code");
					String msg="";
					// Only code "1001" counts as success. Any other code reads the text from
					// responseData.errormessage, or from message when there is no responseData.
					if("1001".equals(code)){//分享wifi成功
						msg=response.optString("message");
					}else{
						JSONObject data=response.optJSONObject("responseData");
						msg=data!=null?data.optString("errormessage"):response.optString("message");
					}
					Toast.makeText(ShareWifiActivity.this, msg, Toast.LENGTH_SHORT).show();
				}

				// Only the throwable's message is shown; the server's errorResponse is not read.
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					Toast.makeText(ShareWifiActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
				}});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
