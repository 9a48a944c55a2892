/*
 * Shows details of one scanned Wi-Fi network handed in through Intent extras, and lets the user
 * close the screen or drop that network. onCreate binds the views and reads the "scanresult",
 * "type" and "wifi_flag" extras plus the device IPv4 address. initView then fills the labels from
 * the ScanResult, a database lookup by BSSID and WifiAdmin. The "scanresult" extra must be
 * present, because initView dereferences it straight away. The cancel-protect button disconnects
 * and removes the saved configuration for the SSID but leaves this screen open.
 */
package com.daltarex.app.banner;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.bean.WifiEntity;
import com.daltarex.app.database.WifiDbHelper;
import com.daltarex.app.main.WifiAdmin;
import com.daltarex.app.utils.ActivityStack;
import com.daltarex.app.utils.WifiNetUtils;

import java.util.Locale;

/**
 * Wi-Fi详细信息Activity
 */
public class EWifiOnDtlActivity extends Activity implements View.OnClickListener {
	
	//公用数据
	private TextView wifiNameLabel;
	private TextView wifiHostNameLabel;
	private TextView wifiHostLabel;
	private TextView wifiStateLabel;
	private TextView wifiLevelLabel;
	private TextView wifiSpeedLabel;
	private TextView wifiIpv4Label;
	private TextView wifiSafeLabel;
	
	private Button cancelButton;
	private Button cancelProtectButton;
	
	/**管理类**/
	private WifiAdmin wifiAdmin;
	/**扫描出的网络连接**/
	private ScanResult scanResult;
	/**加密类型**/
	private int type;
	
	private String ipv4;
	
	/**
	 * Picks the caption for the host row in initView; it defaults to 1 when the extra is absent.
	 */
	private int wifi_flag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getScreenManager().pushActivity(this);
		setContentView(R.layout.activity_ewifion_dtl);
		wifiNameLabel= (TextView)findViewById(R.id.wifi_name_label);
		wifiHostNameLabel = (TextView) findViewById(R.id.wifi_hostname_label);
		wifiHostLabel = (TextView) findViewById(R.id.wifi_host_label);
		wifiStateLabel = (TextView) findViewById(R.id.wifi_state_label);
		wifiLevelLabel = (TextView) findViewById(R.id.wifi_level_label);
		wifiSpeedLabel = (TextView)findViewById(R.id.wifi_speed_label);
		wifiIpv4Label =(TextView)findViewById(R.id.wifi_ipv4_label);
		wifiSafeLabel = (TextView) findViewById(R.id.wifi_safe_label);
		cancelButton = (Button)findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		cancelProtectButton = (Button) findViewById(R.id.cancel_protect_button);
		cancelProtectButton.setOnClickListener(this);
		wifiAdmin = new WifiAdmin(this);
		scanResult =getIntent().getParcelableExtra("scanresult");
		// A missing extra gives 0, which initView shows as the null_wep_data text.
		type =getIntent().getIntExtra("type", 0);
		ipv4 = WifiNetUtils.getipv4();
		wifi_flag =getIntent().getIntExtra("wifi_flag", 1);
		
		initView();
	}

	private void initView() {
		// The BSSID is lowercased with a fixed locale, so the lookup key does not depend on the
		// device locale; a null entity leaves the host label empty.
		WifiEntity entity = WifiDbHelper.getInstance(this).searchByMac(scanResult.BSSID.toString().toLowerCase(Locale.CHINA));
		// Flag 1 and flag 2 differ only in the caption; any other value leaves both host labels as
		// the layout set them.
		switch (wifi_flag) {
		case 1:
			wifiHostNameLabel.setText(R.string.wifi_store_data);
			wifiHostLabel.setText(entity!=null?entity.getWifiName():"");
			break;
		case 2:
			wifiHostNameLabel.setText(R.string.wifi_host_label);
			wifiHostLabel.setText(entity!=null?entity.getWifiName():"");
			break;
		default:
			break;
		}
		
		// Only types 0 to 4 set a text; any other value keeps the layout's default text.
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
		
		// Signal level is negative dBm, so a larger absolute value is weaker; for example, -72
		// gives 72, which fails the >80 test and passes >60, so level_3 is shown.
		if (Math.abs(scanResult.level) > 80) {
			wifiLevelLabel.setText(R.string.level_4);
		} else if (Math.abs(scanResult.level) > 60) {
			wifiLevelLabel.setText(R.string.level_3);
		} else if (Math.abs(scanResult.level) > 40) {
			wifiLevelLabel.setText(R.string.level_2);
		} else {
			wifiLevelLabel.setText(R.string.level_1);
		}
		wifiAdmin.connect();
		wifiNameLabel.setText(scanResult.SSID);
		// The state text is fixed and does not depend on what connect() did.
		wifiStateLabel.setText("已连接");

		wifiSpeedLabel.setText(wifiAdmin.getLinkSpeed()+"Mbps");
		wifiIpv4Label.setText(ipv4);
	}

	
	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.cancel_button:
			finish();
			break;
		// Disconnects first, then removes the stored configuration by SSID; the activity is not
		// finished here.
		case R.id.cancel_protect_button:
			wifiAdmin.disconnectWifi();
			wifiAdmin.removeConfig(scanResult.SSID);
			break;
		default:
			break;
		}
	}
	
}
