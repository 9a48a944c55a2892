package com.daltarex.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * SPUtil and the code that opens the "config" preferences itself must see the same values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPUtilTest {

	@Test
	public void valuesRoundTripThroughTheConfigFileOtherCodeReads() {
		Context context = RuntimeEnvironment.getApplication();
		SPUtil.put(context, "uuid", 42);
		SPUtil.put(context, "isLogin", true);
		SPUtil.put(context, "name", "小明");
		SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		assertEquals(42, sp.getInt("uuid", 0));
		assertTrue(sp.getBoolean("isLogin", false));
		assertEquals("小明", sp.getString("name", null));

		sp.edit().putInt("mid", 7).putString("index", "3").commit();
		assertEquals(7, SPUtil.getInt(context, "mid"));
		assertEquals("3", SPUtil.getString(context, "index"));

		// keys never written give defaults that callers use without a null check
		assertEquals("", SPUtil.getString(context, "shop_tel"));
		assertEquals(0, SPUtil.getInt(context, "logoimg_id"));
		assertFalse(SPUtil.getBoolean(context, "never_written"));
	}
}
