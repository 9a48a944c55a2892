package com.daltarex.app.mall;

import android.content.Intent;
import android.os.Looper;

import com.daltarex.app.MallTestSupport;
import com.daltarex.app.R;
import com.daltarex.app.banner.AddFxGoodActivity;
import com.daltarex.app.banner.EightCategoryActivity;
import com.daltarex.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** All categories from the mall's 更多, and the seller's 分销 category picker built on it (店铺设置's is in ShopSettingActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	@Test
	public void aCategoryCellOpensTheShopListOfThatCategory() {
		String tag = String.valueOf(System.nanoTime());
		MainActivity main = MallTestSupport.main();
		MallTestSupport.shop("中餐馆" + tag, "sort_id", MallTestSupport.id("中餐"));
		MallTestSupport.shop("西餐厅" + tag, "sort_id", MallTestSupport.id("西餐"));
		main.findViewById(R.id.tab_mall).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.more_tv).performClick();
		MoreActivity more = MallTestSupport.start(MoreActivity.class, MallTestSupport.opened(main));
		MallTestSupport.shown(more.findViewById(R.id.category_list), "中餐").performClick();

		Intent intent = MallTestSupport.opened(more);
		assertEquals(EightCategoryActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("isFromMoreCategory", false));
		assertEquals(MallTestSupport.id("中餐"), intent.getIntExtra("isFromMoreCategoryWhat", 0));
		assertEquals("中餐", intent.getStringExtra("CategoryName"));
		EightCategoryActivity list = MallTestSupport.start(EightCategoryActivity.class, intent);
		MallTestSupport.shown(list.findViewById(R.id.pull_refresh_list), "中餐馆" + tag);
		assertNull(MallTestSupport.find(list.findViewById(R.id.pull_refresh_list), "西餐厅" + tag));
	}

	@Test
	public void resoldGoodsCategoryPickerOpensTheGoodsOfThatCategory() {
		MainActivity main = MallTestSupport.main();
		Intent intent = new Intent(main, MoreActivityTwo.class).putExtra("isFromFxOrZyActivity", "true");
		MoreActivityTwo more = MallTestSupport.start(MoreActivityTwo.class, intent);
		MallTestSupport.shown(more.findViewById(R.id.category_list_two), "KTV").performClick();

		Intent next = MallTestSupport.opened(more);
		assertEquals(AddFxGoodActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("KTV", next.getStringExtra("category"));
		assertEquals(String.valueOf(MallTestSupport.id("KTV")), next.getStringExtra("category_id"));
		assertTrue(more.isFinishing());
	}
}
