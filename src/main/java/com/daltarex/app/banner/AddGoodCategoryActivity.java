/*
 * An Activity whose onCreate only calls the superclass; it sets no layout.
 */
package com.daltarex.app.banner;

import android.app.Activity;
import android.os.Bundle;

/**
 * 添加商品类别
 *
 */
public class AddGoodCategoryActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
