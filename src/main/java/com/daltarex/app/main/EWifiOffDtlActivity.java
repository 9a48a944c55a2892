/*
 * Shows details of a scanned WiFi hotspot passed in by intent: its network name, a host label
 * chosen by the wifi_flag extra, the security type from the type extra and a signal-level band.
 * Opening the screen also calls WifiAdmin.connect(). The cancel button only closes the screen; the
 * unprotect button disconnects, removes the saved configuration for the SSID, then closes.
 */
package com.daltarex.app.main;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.constant.Constant;
import com.daltarex.app.utils.ActivityStack;

public class EWifiOffDtlActivity extends Activity implements View.OnClickListener{

	private TextView wifiNameLabel,
		wifiHostNameLabel,
		wifiHostLabel,
		wifiLevelLabel,
		wifiSafeLabel;
	private Button cancelButton,
		cancelProtectButton;
	
	private WifiAdmin wifiAdmin;
	
	private ScanResult scanResult;
	/**
	 * 安全类型
	 */
	private int type;
	private int wifi_flag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getScreenManager().pushActivity(this);
		setContentView(R.layout.activity_ewifioff_dtl);
		wifiNameLabel = (TextView)findViewById(R.id.wifi_name_label);
		wifiHostNameLabel = (TextView)findViewById(R.id.wifi_hostname_label);
		wifiHostLabel = (TextView)findViewById(R.id.wifi_host_label);
		wifiLevelLabel = (TextView)findViewById(R.id.wifi_level_label);
		wifiSafeLabel = (TextView)findViewById(R.id.wifi_safe_label);
		cancelButton = (Button)findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		cancelProtectButton = (Button)findViewById(R.id.cancel_protect_button);
		cancelProtectButton.setOnClickListener(this);
		
		wifiAdmin = new WifiAdmin(EWifiOffDtlActivity.this);
		// The intent must carry a ScanResult under "scanresult", because initView dereferences it
		// without a null check.
		scanResult = getIntent().getParcelableExtra("scanresult");
		// Missing extras default to type 0 and wifi_flag 1.
		type = getIntent().getIntExtra("type", 0);
		wifi_flag = getIntent().getIntExtra("wifi_flag", 1);
		initView();
	}

	
	private void initView() {
		// A flag that matches neither case leaves both host labels at their layout text.
		switch (wifi_flag) {
		case Constant.SHARE_WIFI:
			wifiHostLabel.setText(R.string.wifi_store_data);
			wifiHostNameLabel.setText(scanResult.SSID);
			break;
		case Constant.ALLIANCE_WIFI:
			wifiHostLabel.setText(R.string.wifi_host_label);
			wifiHostNameLabel.setText(scanResult.SSID);
			break;
		}
		// Types 0 to 4 map to security strings; any other value leaves the label unchanged.
		if(type == 0){
			wifiSafeLabel.setText(R.string.null_wep_data);
		}else if(type == 1){
			wifiSafeLabel.setText(R.string.wpa_data);
		}else if(type == 2){
			wifiSafeLabel.setText(R.string.wpa2_data);
		}else if(type == 3){
			wifiSafeLabel.setText(R.string.wep_data);
		}else if(type == 4){
			wifiSafeLabel.setText(R.string.wpa3_data);
		}
		// ScanResult.level is a negative dBm value, so a larger absolute value means a weaker
		// signal. For example, -70 gives 70, which fails > 80 and passes > 60, so the label is
		// level_3.
		if(Math.abs(scanResult.level) > 80){
			wifiLevelLabel.setText(R.string.level_4);
		}else if(Math.abs(scanResult.level) > 60){
			wifiLevelLabel.setText(R.string.level_3);
		}else if(Math.abs(scanResult.level) > 40){
			wifiLevelLabel.setText(R.string.level_2);
		}else{
			wifiLevelLabel.setText(R.string.level_1);
		}
		
		wifiAdmin.connect();
		wifiNameLabel.setText(scanResult.SSID);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_button:
			//取消查看wifi热点
			this.finish();
			break;
		case R.id.cancel_protect_button:
			//取消保护wifi
			wifiAdmin.disconnectWifi();
			wifiAdmin.removeConfig(scanResult.SSID);
			this.finish();
			break;
		}
	}
}
