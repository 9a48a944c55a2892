/*
 * Horizontal row of toggle buttons, each paired with a view that drops down in a PopupWindow below
 * the row. setValue rebuilds the buttons from the two lists. A click closes any open popup; if the
 * button became checked, it unchecks the others and shows that button's view at half the screen
 * height. When the popup is dismissed, onDismiss unchecks the selected button, hides its view if
 * it is a ViewBaseAction and clears mSelectPosition.
 */
package com.daltarex.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;

/**
 * 一排下拉筛选按钮：点一个按钮在它下面弹出对应的视图，再点或按返回键收起
 */
public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {
	private static final int SELECTED_COLOR = 0xfffc554c;
	private static final int NORMAL_COLOR = Color.DKGRAY;
	private ArrayList<ToggleButton> mToggleButtons = new ArrayList<ToggleButton>();
	private ArrayList<View> mViews = new ArrayList<View>();
	private PopupWindow mPopupWindow;
	/**
	 * Index of the button whose popup is open, or -1 when none is open.
	 */
	private int mSelectPosition = -1;
	private OnButtonClickListener mOnButtonClickListener;

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * 设置按钮文字和对应的弹出视图，两个列表一一对应
	 */
	public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
		// The loop follows viewArray's size, so extra texts are ignored and a shorter textArray
		// throws IndexOutOfBoundsException.
		removeAllViews();
		mToggleButtons.clear();
		mViews = viewArray;
		for (int i = 0; i < viewArray.size(); i++) {
			final int position = i;
			final ToggleButton tButton = new ToggleButton(getContext());
			tButton.setText(textArray.get(i));
			tButton.setTextOn(textArray.get(i));
			tButton.setTextOff(textArray.get(i));
			tButton.setTextColor(NORMAL_COLOR);
			tButton.setBackgroundColor(Color.WHITE);
			tButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The toggle has already flipped by the time this listener runs, so true means
					// open this popup and false means close it.
					startAnimation(position, tButton.isChecked());
					if (mOnButtonClickListener != null) {
						mOnButtonClickListener.onClick(position);
					}
				}
			});
			addView(tButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			mToggleButtons.add(tButton);
		}
	}

	private void startAnimation(int position, boolean show) {
		// Closing an open popup triggers onDismiss, which unchecks the previously selected button.
		hidePopup();
		if (!show) {
			return;
		}
		for (int i = 0; i < mToggleButtons.size(); i++) {
			// Only the clicked button stays checked.
			mToggleButtons.get(i).setChecked(i == position);
		}
		mSelectPosition = position;
		View view = mViews.get(position);
		// A view can have only one parent, so it is detached from an earlier popup's container
		// before it is reused.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		// The popup is half the screen tall, e.g. 960 px on a display 1920 px tall.
		int height = getResources().getDisplayMetrics().heightPixels / 2;
		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setOnDismissListener(this);
		if (view instanceof ViewBaseAction) {
			((ViewBaseAction) view).show();
		}
		mPopupWindow.showAsDropDown(this);
	}

	private void hidePopup() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	@Override
	public void onDismiss() {
		if (mSelectPosition >= 0) {
			mToggleButtons.get(mSelectPosition).setChecked(false);
			View view = mViews.get(mSelectPosition);
			// Views that implement ViewBaseAction get a show call when their popup opens and a
			// hide call here.
			if (view instanceof ViewBaseAction) {
				((ViewBaseAction) view).hide();
			}
			mSelectPosition = -1;
		}
	}

	/**
	 * 选中的按钮文字变红，其他恢复
	 */
	public void setTilteColor(int position) {
		for (int i = 0; i < mToggleButtons.size(); i++) {
			mToggleButtons.get(i).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
		}
	}

	public String getTitle(int position) {
		// Positions past the last button return an empty string.
		if (position < mToggleButtons.size() && mToggleButtons.get(position).getText() != null) {
			return mToggleButtons.get(position).getText().toString();
		}
		return "";
	}

	/**
	 * 返回键：有弹出的视图时收起并返回true，否则返回false
	 */
	public boolean onPressBack() {
		// Lets the host activity send the back key here first and fall back to its own handling
		// when this returns false.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			return true;
		}
		return false;
	}

	public void setOnButtonClickListener(OnButtonClickListener l) {
		mOnButtonClickListener = l;
	}

	public interface OnButtonClickListener {
		public void onClick(int selectPosition);
	}
}
