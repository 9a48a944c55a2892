/*
 * Subclass that adds nothing and behaves exactly like NoScrollListview.
 */
package com.daltarex.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 商品详情中用的不滚动ListView，与NoScrollListview相同
 */
public class NoScrollListviewTwo extends NoScrollListview {

	public NoScrollListviewTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
