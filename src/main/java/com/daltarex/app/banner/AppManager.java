/*
 * A singleton with two jobs: it tells whether another app's task is on top, and when the app goes
 * to the background it posts a status-bar notification that opens WelComeActivity. appback matches
 * the connected network against the scan results by SSID with quotes stripped. It then picks the
 * text from the WifiEntity that WifiDbHelper finds under the lower-cased BSSID or, when there is
 * no record, from WifiAdmin's security type. Both notificationMethod overloads post under id 2, so
 * a new notification replaces the last one.
 */
package com.daltarex.app.banner;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.daltarex.app.R;
import com.daltarex.app.bean.WifiEntity;
import com.daltarex.app.constant.Constant;
import com.daltarex.app.database.WifiDbHelper;
import com.daltarex.app.main.WifiAdmin;

import java.util.List;
import java.util.Locale;

/**
 * 判断应用前后台状态，并在系统栏弹出wifi通知
 */
public class AppManager {
	/**
	 * Static scan result matched by the latest appback call; reset to null at the start of each
	 * call.
	 */
	private  static ScanResult newScanResult = null;
	private static  AppManager instance = null;

	private AppManager(){
		//私有构造方法，只能通过getInstance获取
	}

	/**
	 * Created lazily on the first call and returned on every later one.
	 */
	public static  AppManager getInstance(){
		if(instance == null){
			instance = new AppManager();
		}
		
		return instance;
	}
	/**
	 * 判断当前应用程序处于前台还是后台
	 */
	public boolean isAppBackground(Context context) {
		ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single top task is examined: the app counts as background when that task's top
        // package differs, and an empty task list yields false.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
	}
	
	/**
	 * 回到前台
	 */

	public void appfront(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);  
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// Quotes are stripped here and from each scan result's SSID, so both names compare as bare
		// text.
		String wifiname = wifiInfo.getSSID().replace("\"", "");

		List<ScanResult> result = wifiManager.getScanResults();

		for (ScanResult s : result) {

			if ((s.SSID.replace("\"", "")).equals(wifiname)) {
			}
		}
	}
	
	
	/**
	 * 回到后台，弹出通知栏 
	 */
	public void appback(Context context) {

		newScanResult = null;
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);  
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String wifiname = wifiInfo.getSSID().replace("\"", "");

		List<ScanResult> result = wifiManager.getScanResults();

		for (ScanResult s : result) {

			// Later matches overwrite earlier ones, so with several access points of the same name
			// the last scan result wins.
			if ((s.SSID.replace("\"", "")).equals(wifiname)) {

				newScanResult = s;
				
			}
		}

		// Null means the connected name was not found among the scan results, which leads to the
		// generic notification that carries no SSID.
		if(newScanResult == null){
			
			//否则，提示有可用Wi-Fi
			notificationMethod(context,"检测到可用wifi，点击连接");
		}else{
			
		WifiAdmin wifiAdmin = new WifiAdmin(context);
		WifiDbHelper dbHelper=WifiDbHelper.getInstance(context);
		// The BSSID is lower-cased with Locale.CHINA before the lookup; a null BSSID searches with
		// an empty string.
		WifiEntity wifiEntity = dbHelper.searchByMac(wifiAdmin.getBSSID()!=null?wifiAdmin.getBSSID().toLowerCase(Locale.CHINA):"");

		if(wifiEntity != null){
	
	    // Both known types build the same texts; a record of any other type posts no notification.
	    if (wifiEntity.getWifiType() == Constant.ALLIANCE_WIFI ){
			String name = "连接到免费的易无线信号";
			String description = "已连接免费的易无线信号";
			String title = "\u201c"+newScanResult.SSID+ "\u201d" + "需要认证，点击认证后使用";
			notificationMethod(1,context,name,description,title);
			
	    }else if (wifiEntity.getWifiType() == Constant.SHARE_WIFI ){
			String name = "连接到免费的易无线信号";
			String description = "已连接免费的易无线信号";
			String title = "\u201c"+newScanResult.SSID+ "\u201d" + "需要认证，点击认证后使用";
			notificationMethod(1,context,name,description,title);
			
	    }
		
	}else {
	    	// 数据库中没有记录，开放网络时提示已连接
	    	int type = wifiAdmin.getSecurity(newScanResult.capabilities);
			// Without a database record, only a security type of 0 posts a notification; any other
			// type posts nothing.
			if(type==0){
		    	String name = "wifi已连接";
				String description = "已连接wifi";
				String title = "\u201c"+newScanResult.SSID+ "\u201d" ;
		    	
		    	notificationMethod(0,context,name,description,title);
			}
	    	
	    }
	
	}
	
	}
	
	@SuppressLint("NewApi")
	public void notificationMethod(Context context,String title){
		Log.e("asd", "程序后台运行，在系统栏进行提示");
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Intent intent = new Intent();
		intent.setClass(context, WelComeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0 for this
		// intent, whereas the other overload passes no flags.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		Notification notify=new Notification.Builder(context)
				.setSmallIcon(R.drawable.statusbar2)
				.setContentTitle(title)
				.setContentIntent(pendingIntent)
				.setNumber(2).build(); 

		notify.flags |= Notification.FLAG_AUTO_CANCEL;
		manager.notify(2, notify);
		
	}
	
	
	@SuppressLint("NewApi")
	public void notificationMethod(int flag,Context context,String ticker,String title,String text){
		Log.e("asd", "程序后台运行，在系统栏进行提示");
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent();
		intent.setClass(context, WelComeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		Notification notify=new Notification.Builder(context)
				.setSmallIcon(R.drawable.statusbar2)
				.setTicker(ticker)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(pendingIntent)
				.setNumber(2).build();
		notify.flags |= Notification.FLAG_AUTO_CANCEL;
		manager.notify(2, notify);

		
	}
	
}
