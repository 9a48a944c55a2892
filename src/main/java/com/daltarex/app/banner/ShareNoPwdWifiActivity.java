/*
 * Shows a scanned Wi-Fi network from the intent and can report it to the server as a share.
 * onCreate registers with ActivityStack, binds the views, reads "scanresult" and "type", and keeps
 * the EWifi application. initView then fills the name, BSSID, signal bucket and security text.
 * Tapping share calls share(), which posts the configured base URL plus a path, the stored user
 * id, the network identifiers and EWifi's location. When a JSON reply arrives, it shows the
 * server's message in a toast.
 */
package com.daltarex.app.banner;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.utils.ActivityStack;
import com.daltarex.app.utils.ConfigUtils;
import com.daltarex.app.utils.SPUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONObject;

public class ShareNoPwdWifiActivity extends Activity implements View.OnClickListener {
	private TextView wifiNameLabel, wifiLevelLabel, wifiSafeLabel,
			wifiMacLabel;
	private Button cancelButton, shareButton;
	private ScanResult scanResult;
	private int type;
	private EWifi app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getScreenManager().pushActivity(this);
		setContentView(R.layout.activity_share_nopwd_wifi);
		wifiNameLabel = (TextView) findViewById(R.id.wifi_name_label);
		wifiLevelLabel = (TextView) findViewById(R.id.wifi_level_label);
		wifiSafeLabel = (TextView) findViewById(R.id.wifi_safe_label);
		wifiMacLabel = (TextView) findViewById(R.id.wifi_mac_label);
		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		shareButton = (Button)findViewById(R.id.share_button);
		shareButton.setOnClickListener(this);
		scanResult = getIntent().getParcelableExtra("scanresult");
		type = getIntent().getIntExtra("type", 0);
		app = (EWifi) getApplication();
		initView();
	}

	private void initView() {
		// The name and MAC come straight from the ScanResult extra, which initView dereferences
		// without a null check.
		wifiNameLabel.setText(scanResult.SSID);
		wifiMacLabel.setText(scanResult.BSSID);
		// Same bucketing as the detail screens: -90 gives 90 > 80 and level_4, while -30 falls
		// through to level_1.
		if (Math.abs(scanResult.level) > 80) {
			wifiLevelLabel.setText(R.string.level_4);
		} else if (Math.abs(scanResult.level) > 60) {
			wifiLevelLabel.setText(R.string.level_3);
		} else if (Math.abs(scanResult.level) > 40) {
			wifiLevelLabel.setText(R.string.level_2);
		} else {
			wifiLevelLabel.setText(R.string.level_1);
		}
		// Unlike the detail screens, the final else here sends every code outside 1 to 4,
		// including 0 and unknown values, to the null_wep_data text.
		if (type == 1)
			wifiSafeLabel.setText(R.string.wpa_data);
		else if (type == 2)
			wifiSafeLabel.setText(R.string.wpa2_data);
		else if (type == 3)
			wifiSafeLabel.setText(R.string.wep_data);
		else if (type == 4)
			wifiSafeLabel.setText(R.string.wpa3_data);
		else
			wifiSafeLabel.setText(R.string.null_wep_data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_button:
			finish();
			break;
		case R.id.share_button:
			share();
			break;
		default:
			break;
		}
	}

	private void share() {
		try {
			String urlPostfix = "app/device/share.do";
			// The path is appended directly to the configured "URL" attribute, so that value needs
			// its own trailing "/" for the address to join correctly.
			String reqUrl = ConfigUtils.getInstance(this)
					.getAttrValue("URL") + urlPostfix;
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			// uid is the int SPUtil has stored under "uuid".
			params.put("uid", SPUtil.getInt(this, "uuid"));
			params.put("mac", scanResult.BSSID);
			params.put("ssid", scanResult.SSID);
			params.put("key", "");
			// The coordinates are EWifi's static values at the moment of the tap, so the request
			// sends whatever was last stored there.
			params.put("longitude", EWifi.getLongitude());
			params.put("latitude", EWifi.getLatitude());
			// post runs asynchronously and share returns at once. The handlers below run later,
			// and the screen stays open whatever the outcome.
			client.post(reqUrl, params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					String msg;
					String code = response.optString("code");
					// Code "1001" means success and carries its text in "message"; any other code
					// reads "errormessage" from "responseData", or "message" when there is none.
					if ("1001".equals(code)) {
						msg = response.optString("message");
					} else {
						// For example, code "2005" with responseData {"errormessage":"exists"}
						// shows "exists".
						JSONObject json = response.optJSONObject("responseData");
						msg = json != null ? json.optString("errormessage") : response.optString("message");
					}
					Toast.makeText(ShareNoPwdWifiActivity.this, msg,
							Toast.LENGTH_SHORT).show();
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, JSONObject errorResponse) {
					// A failure only calls super, so the user sees no toast and gets no feedback.
					super.onFailure(statusCode, headers, throwable, errorResponse);
				}
			});
		} catch (IOException e) {
			// An IOException from the calls in this block is only printed, and no toast is shown.
			e.printStackTrace();
		}
	}
}
