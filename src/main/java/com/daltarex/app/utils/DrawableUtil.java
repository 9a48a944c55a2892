/*
 * Builds background drawables in code: a solid rounded rectangle, and a selector that switches
 * between pressed and normal.
 */
package com.daltarex.app.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtil {

	/**
	 * 纯色圆角背景
	 */
	public static Drawable generateDrawable(int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		// The radius is in pixels, not dp.
		drawable.setCornerRadius(5);
		return drawable;
	}

	/**
	 * 按下时显示pressed，否则显示normal
	 */
	public static Drawable generateSelector(Drawable pressed, Drawable normal) {
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] { android.R.attr.state_pressed }, pressed);
		// The empty state set matches any state, so it must come after the pressed entry, because
		// StateListDrawable picks the first match.
		selector.addState(new int[] {}, normal);
		return selector;
	}
}
