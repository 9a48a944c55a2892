/*
 * Full-width, content-height, focusable popup that closes on an outside touch and sets the host
 * window's alpha back to 1 in dismiss.
 */
package com.daltarex.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.daltarex.app.utils.SimpleUtils;

/**
 * 底部弹窗：点外部或返回键关闭，关闭时恢复界面背景透明度（弹出时调用者把背景调暗）
 */
public class CustomPopupWindow extends android.widget.PopupWindow {
	private Activity activity;

	public CustomPopupWindow(Activity activity, View contentView) {
		super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.activity = activity;
		// A background drawable, even a transparent one, is what lets outside touches and the back
		// key dismiss a PopupWindow.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOutsideTouchable(true);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Outside taps and the back key also close the popup through dismiss, so the background is
		// restored on every close.
		SimpleUtils.backgroundAlpha(activity, 1f);
	}
}
