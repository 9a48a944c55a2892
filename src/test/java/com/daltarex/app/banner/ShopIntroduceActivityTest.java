package com.daltarex.app.banner;

import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import com.daltarex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The shop brief's 店铺评价 row opens this screen with the placeholder "暂无店铺评价": it then titles
 * itself 店铺评价 and centres the text, where a shop's introduction gets the title 店铺介绍.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopIntroduceActivityTest {

	@Test
	public void reviewPlaceholderTurnsTheScreenIntoReviews() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopIntroduceActivity.class);
		intent.putExtra("jieshao", "暂无店铺评价");
		ShopIntroduceActivity activity = Robolectric.buildActivity(ShopIntroduceActivity.class, intent).setup().get();

		TextView text = (TextView) activity.findViewById(R.id.tv_shop_introduce);
		assertEquals("店铺评价", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
		assertEquals("暂无店铺评价", text.getText().toString());
		// Masking with CENTER checks both the horizontal and the vertical centring bits, whatever
		// other gravity bits are set.
		assertEquals(Gravity.CENTER, text.getGravity() & Gravity.CENTER);

		// putExtra replaces the earlier value, so the second screen sees only the introduction.
		intent.putExtra("jieshao", "本店经营川菜");
		activity = Robolectric.buildActivity(ShopIntroduceActivity.class, intent).setup().get();
		assertEquals("店铺介绍", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
		assertEquals("本店经营川菜", ((TextView) activity.findViewById(R.id.tv_shop_introduce)).getText().toString());
	}
}
