/*
 * Drives the mall's recommended goods into the goods detail screen against the stub store. Each
 * test inserts a shop and goods rows into Store, taps the goods in the main screen's recommended
 * grid through tapRecommended, and starts GoodDetailsActivity with the intent that tap produced.
 * The first test checks the fields the detail fills in, the detail-image list loaded after a tap,
 * and the call and shop intents. The second deletes the goods between the tap and the start, then
 * checks that the shop rows start nothing.
 */
package com.daltarex.app.banner;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltarex.app.MallTestSupport;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.mall.shop.detail.ShopDeatilIndexActivity;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail from the mall's recommended goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailsActivityTest {

	@Test
	public void recommendedGoodsOpensItsDetailWithImagesPricesShopAndDetailImages() {
		// The nanoTime tag makes every name unique, so shown() and tapRecommended match only this
		// test's rows in the shared store.
		String tag = String.valueOf(System.nanoTime());
		Map<String, Object> shop = MallTestSupport.shop("详情店" + tag, "address", "长江路1号", "phone", "0551123456");
		// The asserts below expect promotion 25 as the small price "25.0" and price 30 as the
		// struck-through "30.0". The two images feed the top pager, and the three detail_images
		// feed the detail list.
		Map<String, Object> goods = Store.insert("goods", StubServer.map("goodname", "详情货" + tag, "merchant_id", shop.get("id"),
				"isrecommend", "1", "issell", "1", "logistics", "5", "description", "一斤装新鲜水果礼盒十二个装送人",
				"images", Arrays.asList(image(), image()), "detail_images", Arrays.asList(image(), image(), image()),
				"deafultgoodmarqu", StubServer.map("price", 30, "promotion", 25)));
		// One collection row and one order of number 2 are what the asserts expect back as "1" in
		// tv_good_detail_sc and "2" in tv_good_detail_yxl.
		Store.insert("collection_goods", StubServer.map("user_id", 1, "goods_id", goods.get("id")));
		Store.insert("order", StubServer.map("gid", goods.get("id"), "number", 2, "state", 0,
				"createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
		MainActivity main = MallTestSupport.main();
		Intent intent = tapRecommended(main, "详情货" + tag);
		// The tap alone already stores the goods id, as a string, under SPConstrant.GID.
		assertEquals(String.valueOf(goods.get("id")), SPUtil.getString(main, SPConstrant.GID));

		final GoodDetailsActivity detail = MallTestSupport.start(GoodDetailsActivity.class, intent);
		View root = detail.getWindow().getDecorView();
		MallTestSupport.shown(root, "详情货" + tag);
		assertEquals("25.0", text(detail, R.id.tv_good_detail_price_small));
		TextView price = (TextView) detail.findViewById(R.id.tv_good_detail_price_big);
		assertEquals("30.0", price.getText().toString());
		assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("详情店" + tag, text(detail, R.id.tv_good_detail_shop_name));
		assertEquals("长江路1号", text(detail, R.id.tv_good_detail_shop_address));
		assertEquals("配送费：5", text(detail, R.id.tv_good_detail_psf));
		// Of the description's 15 characters, only the first 12 are expected after the 规格： prefix.
		assertEquals("规格：一斤装新鲜水果礼盒十二个", text(detail, R.id.tv_good_detail_guige));
		assertEquals("2", text(detail, R.id.tv_good_detail_yxl));
		assertEquals("1", text(detail, R.id.tv_good_detail_sc));
		assertEquals("0", text(detail, R.id.tv_good_detail_rzm));
		// The pager sits as the first child of vp_good_details; its adapter has one page for each
		// of the two images.
		assertEquals(2, ((ViewPager) ((ViewGroup) detail.findViewById(R.id.vp_good_details)).getChildAt(0)).getAdapter().getCount());

		// The list's adapter is filled after the tap, not at once, so idleUntil polls until it
		// holds all three detail images.
		detail.findViewById(R.id.ll_image_detail).performClick();
		final ListView images = (ListView) detail.findViewById(R.id.lv_good_detail);
		assertTrue(images.isShown());
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return images.getAdapter() != null && images.getAdapter().getCount() == 3;
			}
		}));

		detail.findViewById(R.id.ll_kefu).performClick();
		// getNextStartedActivity takes the call intent off the queue, so the later opened() call
		// sees the shop page instead.
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:0551123456"), call.getData());
		detail.findViewById(R.id.ll_dianpu).performClick();
		Intent shopPage = MallTestSupport.opened(detail);
		assertEquals(ShopDeatilIndexActivity.class.getName(), shopPage.getComponent().getClassName());
		// The shop page receives the shop id as a string extra under SPConstrant.MID.
		assertEquals(String.valueOf(shop.get("id")), shopPage.getStringExtra(SPConstrant.MID));
	}

	/** The shop row opens nothing before the detail's answer, nor after the answer that the goods is gone. */
	@Test
	public void shopRowWithoutADetailOpensNothing() throws InterruptedException {
		String tag = String.valueOf(System.nanoTime());
		Map<String, Object> shop = MallTestSupport.shop("下架店" + tag);
		Map<String, Object> goods = Store.insert("goods", StubServer.map("goodname", "下架货" + tag, "merchant_id", shop.get("id"),
				"isrecommend", "1", "issell", "1", "deafultgoodmarqu", StubServer.map("price", 8)));
		// The tap happens while the goods still exists, so the grid still lists it; the delete
		// that follows leaves the detail's request with nothing to find.
		Intent intent = tapRecommended(MallTestSupport.main(), "下架货" + tag);
		// the seller takes the goods off before its detail opens
		Store.delete("goods", goods.get("id"));

		final GoodDetailsActivity detail = MallTestSupport.start(GoodDetailsActivity.class, intent);
		// This tap comes before any answer has been handled and must start nothing.
		detail.findViewById(R.id.ll_dianpu).performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
		final ListView images = (ListView) detail.findViewById(R.id.lv_good_detail);
		// The test waits until the detail list has an adapter, then sleeps and idles the main
		// looper so any late callback runs before the second tap on ll_dian.
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return images.getAdapter() != null;
			}
		}));
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		detail.findViewById(R.id.ll_dian).performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	/** Mall tab → the recommended goods with this name; returns the detail screen it asks for. */
	private static Intent tapRecommended(MainActivity main, String name) {
		// Climbs from the text view that shown() found up to the grid's direct child, because
		// performItemClick takes that child and its index among the grid's children.
		main.findViewById(R.id.tab_mall).performClick();
		View cell = MallTestSupport.shown(main.getWindow().getDecorView(), name);
		GridView grid = (GridView) main.findViewById(R.id.gv_tuijian);
		while (cell.getParent() != grid) {
			cell = (View) cell.getParent();
		}
		grid.performItemClick(cell, grid.indexOfChild(cell), 0);
		// Returns the intent the main screen started for the tapped goods.
		return MallTestSupport.opened(main);
	}

	private static Map<String, Object> image() {
		// Image rows carry a null url; only their count matters to the detail's pager and list.
		return Store.insert("image", StubServer.map("imageurl", null));
	}

	private static String text(GoodDetailsActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
