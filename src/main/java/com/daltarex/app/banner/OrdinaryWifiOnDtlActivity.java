/*
 * Shows the details of the network the device is connected to, given as a ScanResult and a
 * security code in the intent, with state, link speed and IPv4 address. onCreate registers with
 * ActivityStack, binds the views, reads the extras and the IPv4 address, and then calls initView.
 * initView sets the security and signal labels, calls WifiAdmin.connect, and fills the name,
 * state, speed and address. The cancel-protect button disconnects, removes the saved configuration
 * for the SSID and finishes.
 */
package com.daltarex.app.banner;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.main.WifiAdmin;
import com.daltarex.app.utils.ActivityStack;
import com.daltarex.app.utils.WifiNetUtils;

public class OrdinaryWifiOnDtlActivity extends Activity implements
		View.OnClickListener {
	private TextView wifiNameLabel, wifiStateLabel, wifiLevelLabel,
			wifiSpeedLabel, wifiSafeLabel, wifiIpv4Label;
	private Button cancelButton, cancelProtectButton;
	private WifiAdmin wifiAdmin;
	private ScanResult scanResult;
	private String ipv4;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getScreenManager().pushActivity(this);
		setContentView(R.layout.activity_ordinary_wifion_dtl);
		wifiNameLabel = (TextView) findViewById(R.id.wifi_name_label);
		wifiStateLabel = (TextView) findViewById(R.id.wifi_state_label);
		wifiLevelLabel = (TextView) findViewById(R.id.wifi_level_label);
		wifiSpeedLabel = (TextView) findViewById(R.id.wifi_speed_label);
		wifiSafeLabel = (TextView) findViewById(R.id.wifi_safe_label);
		wifiIpv4Label = (TextView) findViewById(R.id.wifi_ipv4_label);
		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		cancelProtectButton = (Button) findViewById(R.id.cancel_protect_button);
		cancelProtectButton.setOnClickListener(this);
		wifiAdmin = new WifiAdmin(this);
		scanResult = getIntent().getParcelableExtra("scanresult");
		type = getIntent().getIntExtra("type", 0);
		// The address is read once in onCreate, so the label keeps this value for as long as the
		// screen stays open.
		ipv4 = WifiNetUtils.getipv4();
		initView();
	}

	private void initView() {
		// Codes 0 to 4 map to one security string each, and other values leave the label
		// unchanged.
		if (type == 0)
			wifiSafeLabel.setText(R.string.null_wep_data);
		else if (type == 1)
			wifiSafeLabel.setText(R.string.wpa_data);
		else if (type == 2)
			wifiSafeLabel.setText(R.string.wpa2_data);
		else if (type == 3)
			wifiSafeLabel.setText(R.string.wep_data);
		else if (type == 4)
			wifiSafeLabel.setText(R.string.wpa3_data);
		// Buckets use the absolute dBm value: -55 gives 55, which is not above 60 but is above 40,
		// so it shows level_2.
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
		// The state text is a fixed string meaning "connected", not a value queried from
		// WifiAdmin.
		wifiStateLabel.setText("已连接");
		// The speed is whatever WifiAdmin.getLinkSpeed returns after connect() with "Mbps"
		// appended, so 72 is shown as "72Mbps".
		wifiSpeedLabel.setText(wifiAdmin.getLinkSpeed() + "Mbps");
		wifiIpv4Label.setText(ipv4);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_button:
			finish();
			break;
		case R.id.cancel_protect_button:
			// Disconnecting and removing the configuration both happen before finish, so the
			// network is dropped even though the screen then closes.
			wifiAdmin.disconnectWifi();
			wifiAdmin.removeConfig(scanResult.SSID);
			finish();
			break;
		default:
			break;
		}
	}
}
