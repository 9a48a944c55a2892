/*
 * Static helpers shared across activities. They cover a debug flag that gates logging, boolean
 * flags in the app_info preferences file, full-screen and keep-screen-on window flags, and a click
 * throttle kept in static state. They also give a first-use guide popup that opens the camera,
 * device id lookup, short toasts and dp-to-pixel conversion. The two capture helpers read a
 * first-use flag through getBoolean, so the guide appears only while that flag is absent or true.
 */
package com.daltarex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.io.File;

public class Tools {
	private static Toast toast;
	private static final String SP_NAME = "app_info";
	/**
	 * Reassigned on every putBoolean and getBoolean call; nothing is cached between calls.
	 */
	private static SharedPreferences sp;
	private static final String TAG = "com.daltarex.app";
	// 设置是否是调试模式
	private static Boolean isDebug = true;

	/**
	 * 获取当前发布状态
	 * 
	 * @return
	 */
	public static Boolean getIsDebug() {
		return isDebug;
	}

	/**
	 * 设置发布状态
	 * 
	 * @param isDebug
	 */
	public static void setIsDebug(Boolean isDebug) {
		Tools.isDebug = isDebug;
	}

	/**
	 * 设置当前activity为全屏
	 * 
	 * @param activity
	 */
	public static void setActivityFullScreen(Activity activity) {
		 // requestWindowFeature must run before the activity calls setContentView, so call this
		 // early in onCreate.
		 activity.requestWindowFeature(Window.FEATURE_NO_TITLE);  
	        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
	}
	/**
	 * 设置当前activity常亮
	 * 
	 * @param activity
	 */
	public static void setActivityAlawysLight(Activity activity) {
		// Keeps the screen on only while this activity's window is visible.
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	/**
	 * 输出填写日志 可快速去除输出日志
	 * 
	 * @param message
	 */
	public static void printLog(String message) {
		// When isDebug is false, messages are dropped.
		if (isDebug) {
			Log.d(TAG, message);
		}
	}


	/**
	 * 根据名字在配置文件中保存Boolean值
	 * 
	 * @param context
	 * @param name
	 * @param value
	 */
	public static void putBoolean(Context context, String name, Boolean value) {
		sp = context.getSharedPreferences(SP_NAME, Activity.MODE_PRIVATE);
		// commit writes synchronously and its result is ignored.
		sp.edit().putBoolean(name, value).commit();
	}
	/**
	 * Time of the last click accepted as not fast; it is static, so one throttle covers every
	 * caller.
	 */
	private static long lastClickTime;
	/**
	 * 判断是否快速点击
	 */
	public  static Boolean isFastDoubleClick() {
		Boolean fastDoubleClick;
	    long time = System.currentTimeMillis();  
	    long timeD = time - lastClickTime;
	    // The 5000 ms window counts from the last accepted click, and rejected clicks do not move
	    // it. For example, after a click accepted at 0, a click at 3000 returns true; a click at
	    // 6000 returns false and becomes the new base. A clock that moved backwards gives a timeD
	    // of 0 or less, which counts as not fast.
	    if ( 0 < timeD && timeD < 5000) {   
	        fastDoubleClick= true;   
	    }else{ 
	    	lastClickTime = time;  
	        fastDoubleClick= false; 
	    }   
		return fastDoubleClick;
	}

	/**
	 * 根据名字在配置文件中获取Boolean值
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static Boolean getBoolean(Context context, String name, Boolean defValue) {
		sp = context.getSharedPreferences(SP_NAME, Activity.MODE_PRIVATE);
		return sp.getBoolean(name, defValue);
	}

	/**
	 * 第一次进入展示并跳转相机
	 * 
	 * @param activity
	 * @param isFirstUseSpName
	 * @param contentViewLayout
	 * @param backgroundDrawableId
	 * @param rootId
	 */
	public static void goCapture( final Activity activity, String isFirstUseSpName,
			int contentViewLayout, int backgroundDrawableId, int rootId,final String filePath,final int RESULT_CAPTURE_IMAGE) {
		
		// Defaults to true, and this method never writes the flag, so the guide shows on every
		// call until something stores false under that name.
		Boolean isFirstUse = Tools.getBoolean(activity, isFirstUseSpName, true);
		if (isFirstUse) {// 第一次来
			// 准备填充图像到popwindow中
			View contentView = View.inflate(activity, contentViewLayout,
					null);
			
			// Full-size and focusable, so the popup covers the activity and takes input until it
			// is dismissed.
			final PopupWindow window = new PopupWindow(contentView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);

			window.setBackgroundDrawable(ImageLoaderUtils.readRes(activity,
					backgroundDrawableId));
			// 显示的根布局
			View parent = activity.findViewById(rootId);
			// x方向的偏移量 y方向偏移量
			window.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, 0, 0);
			// 设置获取焦点 为了区别于设置窗口的标题
			window.setFocusable(true);
			// 设置消失
			window.setOutsideTouchable(true);

			// 设置捕获到点击事件的具体操作
			contentView.setOnClickListener(new View.OnClickListener() {

				// Only a tap while the popup is still showing closes it and opens the camera, so a
				// tap after dismissal does nothing.
				@Override
				public void onClick(View v) {
					// 如果在显示中
					if (window.isShowing()) {
						// 直接消失
						window.dismiss();
						// 则跳转页面
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera writes the full image to filePath, and the result arrives in
						// the activity's onActivityResult with RESULT_CAPTURE_IMAGE as the request
						// code.
						intent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(filePath)));
						activity.startActivityForResult(intent, RESULT_CAPTURE_IMAGE/* 启动照相页面 */);
					}
				}
			});

		}

	}
	
	// 入驻选择相机
		public static void goMyCapture(final Activity activity, String isFirstUseSpName,
				int contentViewLayout, int backgroundDrawableId, int rootId,final String filePath,final int RESULT_CAPTURE_IMAGE) {

			// Takes the same parameters and steps as goCapture; the notes there apply here too.
			Boolean isFirstUse = Tools.getBoolean(activity, isFirstUseSpName, true);
			if (isFirstUse) {// 第一次来
				// 准备填充图像到popwindow中
				View contentView = View.inflate(activity, contentViewLayout,
						null);

				final PopupWindow window = new PopupWindow(contentView,
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, true);

				window.setBackgroundDrawable(ImageLoaderUtils.readRes(activity,
						backgroundDrawableId));
				// 显示的根布局
				View parent = activity.findViewById(rootId);
				// x方向的偏移量 y方向偏移量
				window.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, 0, 0);
				// 设置获取焦点 为了区别于设置窗口的标题
				window.setFocusable(true);
				// 设置消失
				window.setOutsideTouchable(true);

				// 设置捕获到点击事件的具体操作
				contentView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 如果在显示中
						if (window.isShowing()) {
							// 直接消失
							window.dismiss();
							// 则跳转页面
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(filePath)));
							activity.startActivityForResult(intent, RESULT_CAPTURE_IMAGE/* 启动照相页面 */);
						}
					}
				});

			}

		}
		/**
		 * 获取IMEI
		 * @param activity
		 * @return
		 */
		public static String getIMEI(Activity activity) {
			TelephonyManager tm = (TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId needs the READ_PHONE_STATE permission and can return null, for example
			// on devices without telephony.
			return tm.getDeviceId();
		}

		/**
		 * 提示
		 * @param activity
		 * @param message
		 */
		public static void showToast(Activity activity, String message) {
			if (toast == null) {
				toast = new Toast(activity);
			}
			// Each call builds and shows a new short toast from makeText.
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
		/**
		 * 转换像素
		 * @param context
		 * @param dpValue
		 * @return
		 */
		public static int dp2px(Context context, int dpValue) {
			final float scale = context.getResources().getDisplayMetrics().density;
			// Adding 0.5 before truncation rounds to the nearest pixel; for example, 10 dp at
			// density 2.75 gives 27.5 + 0.5, so 28 px.
			return (int) (dpValue * scale + 0.5f);
		}
}
