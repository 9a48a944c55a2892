// Stand-in for the YouTui share SDK's YtTemplate (package cn.pelrito.youtui_template), which no
// registry serves. The real one opens a panel of share platforms (WeChat, QQ, Weibo...) and talks
// to them and to YouTui's servers; this one contacts nothing: show() opens a plain dialog with
// the share's title and text, which tells the user sharing is not available here.
package cn.pelrito.youtui_template;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import cn.pelrito.ytcore.data.ShareData;

public class YtTemplate {

	private static final String TAG = "YtTemplate";
	private final Activity activity;
	private ShareData shareData;

	public YtTemplate(Activity activity, int templateType, boolean needRecord) {
		this.activity = activity;
	}

	public static void init(Activity activity) {
		Log.i(TAG, "YouTui stand-in: no share platforms");
	}

	public static void release(Activity activity) {
		Log.i(TAG, "YouTui stand-in released");
	}

	public void setShareData(ShareData shareData) {
		this.shareData = shareData;
	}

	public void setPopwindowHeight(int height) {
		// the stand-in's dialog sizes itself
	}

	public void setScreencapVisible(boolean visible) {
		// the stand-in offers no screenshot share
	}

	public void show() {
		String text = shareData == null ? "" : shareData.getText();
		new AlertDialog.Builder(activity)
				.setTitle(shareData == null ? null : shareData.getTitle())
				.setMessage(text + "\n(分享功能不可用)")
				.setNegativeButton("取消", null)
				.show();
	}
}
