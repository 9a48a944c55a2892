/*
 * Screen that takes a password for a scanned network passed in the intent, builds a configuration
 * and connects to it in the background. onCreate reads the "scanresult" and "type" extras and
 * wires the buttons. The connect button runs connect, which rejects an empty password, chooses WEP
 * or WPA mode from type and hands the configuration to WifiConnectTask. On success the SSID is
 * reported through WifiVerify.addWifi and the screen closes; on failure the screen stays open for
 * another try.
 */
package com.daltarex.app.main;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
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

import com.daltarex.app.R;
import com.daltarex.app.utils.ActivityStack;
import com.daltarex.app.utils.WifiConnectTask;

/**
 * 输入WIFI密码并连接
 */
public class WifiPwdActivity extends Activity implements View.OnClickListener {

	private EditText wifiPwdEdit;     //wifi密码
	private ScanResult scanResult;
	private WifiAdmin wifiAdmin;
	/**
	 * 安全类型（WifiAdmin.getSecurity）
	 */
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered so that ActivityStack.popAllActivityExceptOne can close this screen later.
		ActivityStack.getScreenManager().pushActivity(this);
		setContentView(R.layout.activity_wifi_pwd);
		TextView wifiNameLabel = (TextView) findViewById(R.id.wifi_name_label); //显示wifi名称
		wifiPwdEdit = (EditText) findViewById(R.id.wifi_pwd_edit);
		CheckBox showPwdCBox = (CheckBox) findViewById(R.id.show_pwd_cbox); //显示密码checkbox
		Button cancelButton = (Button) findViewById(R.id.cancel_button); //取消
		cancelButton.setOnClickListener(this);
		Button connectButton = (Button) findViewById(R.id.connect_button); //连接
		connectButton.setOnClickListener(this);
		wifiAdmin = new WifiAdmin(this);
		// The launcher must put a ScanResult under "scanresult", because scanResult.SSID is read
		// right below without a null check.
		scanResult = getIntent().getParcelableExtra("scanresult");
		// Defaults to 0 when the extra is absent, and connect sends 0 down the non-WEP branch.
		type = getIntent().getIntExtra("type", 0);

		wifiNameLabel.setText(scanResult.SSID);
		showPwdCBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the password as plain text; unchecked masks it again.
				if (isChecked) {
					wifiPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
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
		case R.id.connect_button:
			connect();
			break;
		default:
			break;
		}
	}

	private void connect() {
		String wifiPwd = wifiPwdEdit.getText().toString();
		if (TextUtils.isEmpty(wifiPwd)) {
			Toast.makeText(this, R.string.message_pwd_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// 3为WEP加密，其余按WPA方式连接
		WifiConfiguration config = wifiAdmin.createWifiInfo(scanResult.SSID, wifiPwd, type == 3 ? 0 : 1);
		// The callback runs when the task finishes. The SSID is recorded only after a successful
		// connect, and then the screen closes.
		new WifiConnectTask(this, wifiAdmin, config, new WifiConnectTask.CallbackListener() {
			@Override
			public void callback(Boolean isConnect) {
				if (isConnect) {
					Toast.makeText(WifiPwdActivity.this, "wifi连接成功", Toast.LENGTH_SHORT).show();
					WifiVerify wifiVerify = new WifiVerify();
					wifiVerify.addWifi(WifiPwdActivity.this, scanResult.SSID);
					finish();
				} else {
					Toast.makeText(WifiPwdActivity.this, "wifi连接失败", Toast.LENGTH_SHORT).show();
				}
			}
		}).execute();
	}
}
