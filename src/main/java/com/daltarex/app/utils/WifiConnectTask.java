/*
 * Connects to a Wi-Fi network off the main thread while a loading dialog is shown, then reports
 * whether the device is connected. onPreExecute shows the dialog on the UI thread. doInBackground
 * adds the given configuration through a fresh WifiAdmin and waits a fixed five seconds before
 * checking. onPostExecute dismisses the dialog and passes the result to the optional listener.
 */
package com.daltarex.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.net.wifi.WifiConfiguration;
import android.os.AsyncTask;

import com.daltarex.app.main.WifiAdmin;

public class WifiConnectTask extends AsyncTask<Void, Integer, Boolean>{
	private CallbackListener listener;
	private Activity act;
	private WifiAdmin wifiAdmin;
	private Dialog pdialog;
	private WifiConfiguration config;
	public WifiConnectTask(Activity act,WifiAdmin wifiAdmin,WifiConfiguration config,CallbackListener l){
		this.act =act;
		this.wifiAdmin = wifiAdmin;
		this.config = config;
		this.listener = l;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pdialog = DialogUtils.creatRequestDialog(act, "正在链接...");
		pdialog.show();
	}
	@Override
	protected Boolean doInBackground(Void... params) {
		// A new WifiAdmin built from the activity replaces the one passed to the constructor.
		wifiAdmin = new WifiAdmin(act);
		wifiAdmin.addNetwork(config);
		try {
			// The fixed wait gives the connection time to form; an interrupt ends it early and the
			// check runs at once.
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return wifiAdmin.isWifiConnected(act);
	}
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		pdialog.dismiss();
		// With a null listener, the result is dropped.
		if(listener!=null){
			listener.callback(result);
		}
	}
	public interface CallbackListener{
		public void callback(Boolean bol);
	}
}
