/*
 * Holds process-wide state for the app and starts third-party SDKs when the process starts. Most
 * state sits in static fields (login flag, location, address, main activity, mall fragment, list
 * positions), so any class can read it without a reference to the Application. onCreate sets up
 * crash reporting, seeds the filter status list, configures the image loader, publishes the
 * instance through app, loads ConfigUtils, and starts JPush and the Baidu map SDK. Static methods
 * that call getApp(), such as getIsLogin and setIsLogin, work only after onCreate has assigned
 * app.
 */
package com.daltarex.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.daltarex.app.adapter.LvAdapter;
import com.daltarex.app.adapter.NearShopAdapter;
import com.daltarex.app.bean.UserEntity;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.utils.ConfigUtils;
import com.daltarex.app.utils.SPUtil;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.pgyersdk.crash.PgyCrashManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.util.ArrayList;

public class EWifi extends Application {
	public static boolean isAuthenticated;
	public static String currentEBSSID;

	public static boolean isWifiOpened = false;
	public static int wifiType = 0;

	/**
	 * Static even though its getter and setter are instance methods, so a set through any
	 * reference changes the one shared value; -1 means no row has been selected yet.
	 */
	private static int selectedMeishiRighLvPosition = -1;
	private static int selectedMeishiLeftLvPosition = -1;
	/**
	 * onCreate fills this with three false entries, so code that indexes positions 0 to 2 relies
	 * on onCreate having run or on a list set through the setter.
	 */
	private ArrayList<Boolean> selectedShaiXuanStatus = new ArrayList<>();
	private static Boolean isLogin = false;
	private LvAdapter lvAdapter;
	private NearShopAdapter nearShopAdapter;
	public UserEntity userInfo;
	private static double latitude;// 纬度
	private static double longitude;// 经度
	private static String address;
	public static MainActivity mainActivity;
	public static Fragment mallFragment;
	
	public ArrayList<Boolean> getSelectedShaiXuanStatus() {
		return selectedShaiXuanStatus;
	}

	public void setSelectedShaiXuanStatus(ArrayList<Boolean> selectedShaiXuanStatus) {
		this.selectedShaiXuanStatus = selectedShaiXuanStatus;
	}

	public static int getSelectedMeishiLeftLvPosition() {
		return selectedMeishiLeftLvPosition;
	}

	public static void setSelectedMeishiLeftLvPosition(
			int selectedMeishiLeftLvPosition) {
		EWifi.selectedMeishiLeftLvPosition = selectedMeishiLeftLvPosition;
	}

	public int getSelectedMeishiRighLvPosition() {
		return selectedMeishiRighLvPosition;
	}

	public void setSelectedMeishiRighLvPosition(int selectedMeishiRighLvPosition) {
		EWifi.selectedMeishiRighLvPosition = selectedMeishiRighLvPosition;
	}

	public static Fragment getMallFragment() {
		return mallFragment;
	}

	public static void setMallFragment(Fragment mallFragment) {
		EWifi.mallFragment = mallFragment;
	}

	/**
	 * Reads the stored "isLogin" preference rather than the static isLogin field, so the value
	 * survives a process restart once setIsLogin has written it.
	 */
	public static Boolean getIsLogin() {
		return SPUtil.getBoolean(getApp().getApplicationContext(), "isLogin");

	}

	/**
	 * Both the static field and the stored "isLogin" preference take the argument.
	 */
	public static void setIsLogin(Boolean isLogin) {
		EWifi.isLogin = isLogin;
		SPUtil.put(getApp().getApplicationContext(), "isLogin", isLogin);
	}

	public LvAdapter getLvAdapter() {
		return lvAdapter;
	}

	public void setLvAdapter(LvAdapter lvAdapter) {
		this.lvAdapter = lvAdapter;
	}

	public static String getAddress() {
		return address;
	}

	public UserEntity getUserInfo() {
		return userInfo;
	}

	/**
	 * config stays null when ConfigUtils.getInstance threw in onCreate; then the user is kept only
	 * in memory and is not saved.
	 */
	public void setUserInfo(UserEntity userInfo) {
		if (config != null) {
			config.saveLoginUser(userInfo);
		}
		this.userInfo = userInfo;
	}

	public static void setAddress(String address) {
		EWifi.address = address;
	}

	public static MainActivity getMainActivity() {
		return mainActivity;
	}

	public static void setMainActivity(MainActivity mainActivity) {
		EWifi.mainActivity = mainActivity;
	}

	public static EWifi app;
	private static ConfigUtils config;

	public static EWifi getApp() {
		return app;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Crash reporting is registered first, so failures in the initialisation steps below can
		// be reported.
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		PgyCrashManager.register(this);
		System.out.println("pgy");
		selectedShaiXuanStatus.add(false);
		selectedShaiXuanStatus.add(false);
		selectedShaiXuanStatus.add(false);
		// 初始化图片异步加载
		initImageLoader(getApplicationContext());
		// Assigned after initImageLoader but before ConfigUtils and the SDK setup, so getApp()
		// returns this instance from here on.
		app = this;
		try {
			config = ConfigUtils.getInstance(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		SDKInitializer.initialize(getApplicationContext());

		// Every activity's resume and pause is forwarded to JPush; the other lifecycle events are
		// ignored.
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

			@Override
			public void onActivityStopped(Activity activity) {

			}

			@Override
			public void onActivityStarted(Activity activity) {

			}

			@Override
			public void onActivitySaveInstanceState(Activity activity,
					Bundle outState) {

			}

			@Override
			public void onActivityResumed(Activity activity) {
				JPushInterface.onResume(getApplicationContext());
			}

			@Override
			public void onActivityPaused(Activity activity) {
				JPushInterface.onPause(getApplicationContext());
			}

			@Override
			public void onActivityDestroyed(Activity activity) {

			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}
		});
	}

	// ImageLoader 初始化
	public static void initImageLoader(Context context) {
		// One error drawable is shown while loading, for an empty URI and on failure; images are
		// cached both in memory and on disk.
		@SuppressWarnings("deprecation")
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_error)
				.showImageForEmptyUri(R.drawable.icon_error)
				.showImageOnFail(R.drawable.icon_error).cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		config.defaultDisplayImageOptions(options);
		// Thread.NORM_PRIORITY is 5, so loader threads run at priority 3, below the UI thread.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// 50 * 1024 * 1024 = 52,428,800 bytes of disk cache, with files named by the MD5 of their
		// key.
		config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
		// LIFO loads the most recently requested image first, so rows that have just scrolled into
		// view are served before older queued ones.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config.build());

	}

	public static double getLatitude() {
		return latitude;
	}

	public static void setLatitude(double latitude) {
		EWifi.latitude = latitude;
	}

	public static double getLongitude() {
		return longitude;
	}

	public static void setLongitude(double longitude) {
		EWifi.longitude = longitude;
	}

	public static void setApp(EWifi app) {
		EWifi.app = app;
	}

}
