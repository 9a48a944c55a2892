/*
 * Shows details of the connected hotspot, passed in as a ScanResult extra. Besides the fields of
 * the disconnected view, it shows a fixed connected state, the link speed from WifiAdmin and the
 * device IPv4 address, read once in onCreate. The host name comes from the local WiFi database,
 * looked up by the access point's MAC. The unprotect button disconnects and removes the saved
 * configuration but leaves the screen open; only the cancel button closes it.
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
import com.daltarex.app.bean.WifiEntity;
import com.daltarex.app.database.WifiDbHelper;
import com.daltarex.app.utils.ActivityStack;
import com.daltarex.app.utils.WifiNetUtils;

import java.util.Locale;

public class EWifiOnDtlActivity extends Activity implements View.OnClickListener{

	private TextView wifiNameLabel,
		wifiHostNameLabel,
		wifiHostLabel,
		wifiStateLabel,
		wifiLevelLabel,
		wifiSpeedLabel,
		wifiIpv4Label,
		wifiSafeLabel;
	private Button cancelButton,
		cancelProtectButton;
	
	private WifiAdmin wifiAdmin;
	
	private ScanResult scanResult;
	/**
	 * 安全类型
	 */
	private int type;
	
	private String ipv4;
	private int wifi_flag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getScreenManager().pushActivity(this);
		setContentView(R.layout.activity_ewifion_dtl);
		wifiNameLabel = (TextView)findViewById(R.id.wifi_name_label);
		wifiHostNameLabel = (TextView)findViewById(R.id.wifi_hostname_label);
		wifiHostLabel = (TextView)findViewById(R.id.wifi_host_label);
		wifiStateLabel = (TextView)findViewById(R.id.wifi_state_label);
		wifiLevelLabel = (TextView)findViewById(R.id.wifi_level_label);
		wifiSpeedLabel = (TextView)findViewById(R.id.wifi_speed_label);
		wifiIpv4Label = (TextView)findViewById(R.id.wifi_ipv4_label);
		wifiSafeLabel = (TextView)findViewById(R.id.wifi_safe_label);
		wifiIpv4Label = (TextView)findViewById(R.id.wifi_ipv4_label);
		cancelButton = (Button)findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		cancelProtectButton = (Button)findViewById(R.id.cancel_protect_button);
		cancelProtectButton.setOnClickListener(this);
		
		wifiAdmin = new WifiAdmin(EWifiOnDtlActivity.this);
		scanResult = getIntent().getParcelableExtra("scanresult");
		type = getIntent().getIntExtra("type", 0);
		// Read once here, so the label is not refreshed if the address changes later.
		ipv4 = WifiNetUtils.getipv4();
		wifi_flag = getIntent().getIntExtra("wifi_flag", 1);
		initView();
	}

	
	private void initView() {
	    // The lookup key is the BSSID lowercased with a fixed locale, so the result does not
	    // depend on the device's default locale.
	    String bssid = scanResult.BSSID.toString().toLowerCase(Locale.CHINA);
	    WifiDbHelper wifiDbHelper = WifiDbHelper.getInstance(this);
	    WifiEntity wifiEntity = wifiDbHelper.searchByMac(bssid);
	    
		switch (wifi_flag) {
		case Constant.SHARE_WIFI:
			wifiHostNameLabel.setText(R.string.wifi_store_data);
			// If the database has no row for this MAC, the host label is left empty.
			wifiHostLabel.setText(wifiEntity!=null?wifiEntity.getWifiName():"");
			break;
		case Constant.ALLIANCE_WIFI:
			wifiHostNameLabel.setText(R.string.wifi_host_label);
			wifiHostLabel.setText(wifiEntity!=null?wifiEntity.getWifiName():"");
			break;
		}
		// Uses the same type-to-string mapping as the disconnected view; values outside 0 to 4
		// leave the label unchanged.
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
		// Bands the absolute dBm value. For example, -45 gives 45, which passes only > 40, so the
		// label is level_2.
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
		wifiStateLabel.setText("已连接");
		// The link speed gets a Mbps suffix; for example, 72 shows as 72Mbps.
		wifiSpeedLabel.setText(wifiAdmin.getLinkSpeed() + "Mbps");
		wifiIpv4Label.setText(ipv4);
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
			break;
		}
	}
}
