/*
 * Shows the details of one scanned Wi-Fi network passed in by intent, and lets the user close the
 * screen or drop the network. onCreate registers the screen with ActivityStack, binds the views,
 * and reads the "scanresult" parcelable and the "type" int (default 0). initView then fills the
 * security and signal labels, calls WifiAdmin.connect and shows the SSID. The cancel-protect
 * button disconnects through WifiAdmin, removes the saved configuration for this SSID, then
 * finishes.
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

public class OrdinaryWifiOffDtlActivity extends Activity implements View.OnClickListener {
	private TextView wifiNameLabel,wifiLevelLabel,wifiSafeLabel;
	private Button cancelButton,cancelProtectButton;
	private WifiAdmin wifiAdmin;
	private ScanResult scanResult;
	private int type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getScreenManager().pushActivity(this);
		setContentView(R.layout.activity_ordinary_wifioff_dtl);
		wifiNameLabel = (TextView)findViewById(R.id.wifi_name_label);
		wifiLevelLabel = (TextView)findViewById(R.id.wifi_level_label);
		wifiSafeLabel = (TextView)findViewById(R.id.wifi_safe_label);
		cancelButton = (Button)findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		cancelProtectButton = (Button)findViewById(R.id.cancel_protect_button);
		cancelProtectButton.setOnClickListener(this);
		wifiAdmin = new WifiAdmin(this);
		// initView reads scanResult with no null check, so the screen must be started with a
		// "scanresult" extra or it fails while filling the labels.
		scanResult = getIntent().getParcelableExtra("scanresult");
		type = getIntent().getIntExtra("type", 0);
		initView();
	}
	private void initView() {
		// Codes 0 to 4 each pick one security string, and any other value leaves the label at its
		// layout text.
		if(type==0)wifiSafeLabel.setText(R.string.null_wep_data);
		else if(type==1)wifiSafeLabel.setText(R.string.wpa_data);
		else if(type==2)wifiSafeLabel.setText(R.string.wpa2_data);
		else if(type==3)wifiSafeLabel.setText(R.string.wep_data);
   	    else if(type==4)wifiSafeLabel.setText(R.string.wpa3_data);
		// Signal is bucketed by the absolute dBm value, where a larger number means a weaker
		// signal. -85 gives 85 > 80 and level_4, -72 gives level_3, and exactly -40 passes no test
		// and shows level_1.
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
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_button:
			// Cancel only closes the screen and leaves the connection and the saved configuration
			// as they are.
			finish();
			break;
		case R.id.cancel_protect_button:
			wifiAdmin.disconnectWifi();
			wifiAdmin.removeConfig(scanResult.SSID);		
			finish();
			break;
		default:
			break;
		}
	}
}
