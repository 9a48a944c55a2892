/*
 * Robolectric tests of the resale (分销) screen AddFxGoodActivity. The first test fills a category
 * with twelve resale goods from a near and a far shop, plus one of the seller's own goods and one
 * that is not for resale; the grid must show only the twelve, paged as 10 and then 12. It then
 * checks each sort's first item and resells one goods item once. The second test checks the order
 * under 最近, including shops that have no location. setUp logs a seller in, puts the device beside
 * the near coordinates and runs the location service, so that the app has a position before any
 * nearest sort.
 */
package com.daltarex.app.banner;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.daltarex.app.MallTestSupport;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.bean.AddFxListBean;
import com.daltarex.app.bean.AddFxListTwoBean;
import com.daltarex.app.mall.MoreActivityTwo;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 分销: other shops' goods of a mall category to resell, by each sort, paged, and one added (代销) once. */
@RunWith(RobolectricTestRunner.class)
public class AddFxGoodActivityTest {
	/**
	 * Seller fixture giving the context, the main activity and the seller's own shop (f.shop).
	 */
	private SellerFixture f;

	@Before
	public void setUp() {
		f = new SellerFixture().start().seller().sellerCenter();
		// the device is beside shop "near"; "far" is in another town
		MallTestSupport.here();
		// Runs the location service once with the position set by here(), so the 最近 sort has a
		// device location to measure from.
		MallTestSupport.runLocationService(f.main).startCommand(0, 1);
	}

	@Test
	public void otherShopsGoodsAreSortedPagedAndOneIsAddedForResale() {
		// Unique tag, so this test's category and goods names match no other rows.
		String tag = "fx" + System.nanoTime();
		Map<String, Object> category = Store.insert("sort", StubServer.map("parent_id", 0, "name", tag));
		// The near shop has credit 9 and the far one credit 1, which decides the credit sort
		// below.
		Map<String, Object> near = shop(tag + "近", "31.8210", "117.2275", 9, category);
		Map<String, Object> far = shop(tag + "远", "32.0500", "118.8000", 1, category);
		List<Map<String, Object>> goods = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 12; i++) {
			// Even i goes to the near shop and odd i to the far one. Prices run from 10 to 21, and
			// tag-2's value of 50 makes it the top seller. Each item gets a later date, so tag-11
			// is the newest.
			Map<String, Object> g = SellerFixture.goods(i % 2 == 0 ? near : far, tag + "-" + i, 1, 10 + i,
					i == 2 ? 50 : i, 1, "2026-03-" + (10 + i) + " 08:00:00");
			// The rebate is i+1, except tag-7 at 30, so tag-7 leads the high-to-low commission
			// sort and tag-0 (rebate 1) leads the low-to-high one.
			g.put("rebate", i == 7 ? 30 : i + 1);
			goods.add(g);
		}
		for (int k = 0; k < 2; k++) {
			// Two collection rows for tag-4 make it the most followed goods item under 关注.
			Store.insert("collection_goods", StubServer.map("user_id", 0, "goods_id", goods.get(4).get("id")));
		}
		// The seller's own goods in this category and a goods item with 2 in place of 1 must both
		// stay out of the grid, which is why it holds 12 goods and not 14.
		SellerFixture.goods(f.shop, tag + "-own", 1, 1, 0, 1, "2026-03-30 08:00:00").put("merchantsort_id", category.get("id"));
		SellerFixture.goods(far, tag + "-notforresale", 1, 1, 0, 2, "2026-03-30 08:00:00");

		// 添加商品 → 分销 opens the mall categories, a category opens the resale goods
		FxOrZyActivity choice = Robolectric.buildActivity(FxOrZyActivity.class).setup().get();
		choice.findViewById(R.id.ll_fx).performClick();
		Intent more = shadowOf(choice).getNextStartedActivity();
		assertEquals(MoreActivityTwo.class.getName(), more.getComponent().getClassName());
		// Choosing 分销 must open MoreActivityTwo marked as coming from FxOrZyActivity. The test
		// then opens the resale screen itself, as picking a category would.
		assertEquals("true", more.getStringExtra("isFromFxOrZyActivity"));
		Intent open = new Intent(f.context, AddFxGoodActivity.class).putExtra("category", tag)
				.putExtra("category_id", String.valueOf(category.get("id")));
		final AddFxGoodActivity screen = Robolectric.buildActivity(AddFxGoodActivity.class, open).setup().get();
		final GridView grid = (GridView) screen.findViewById(R.id.gv_add_fx);
		// The first page holds 10 goods in the default order, starting with tag-0.
		waitFor(grid, 10, tag + "-0");

		scrollToEnd(grid);
		// The toast "到底" is already up right after the drag, and the next page then brings the
		// grid to 12.
		assertEquals("到底", ShadowToast.getTextOfLatestToast());
		waitFor(grid, 12, tag + "-0");
		assertEquals(tag + "-11", name(grid, 11));

		// 综合排序's popup: 新品, 关注, 价格从高到低, 价格从低到高, 佣金从高到低, 佣金从低到高
		int[] ways = { 1, 2, 3, 4, 5, 6 };
		// Expected first item for each popup position: newest tag-11, most followed tag-4, dearest
		// tag-11, cheapest tag-0, highest rebate tag-7, lowest rebate tag-0.
		int[] firsts = { 11, 4, 11, 0, 7, 0 };
		for (int w = 0; w < ways.length; w++) {
			screen.findViewById(R.id.tv_add_fx_zh).performClick();
			AdapterView<?> sorts = (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
					.getContentView().findViewById(R.id.lvGroup_two);
			// Position and id are both the sort's index in the popup list; index 0 is not used.
			sorts.performItemClick(null, ways[w], ways[w]);
			waitFor(grid, 10, tag + "-" + firsts[w]);
		}
		// The header takes the label of the last sort chosen.
		assertEquals("佣金从低到高", ((TextView) screen.findViewById(R.id.tv_add_fx_zh)).getText().toString());
		screen.findViewById(R.id.tv_add_fx_xl).performClick();
		// By sales, tag-2 comes first with its value of 50.
		waitFor(grid, 10, tag + "-2");
		screen.findViewById(R.id.tv_add_fx_xy).performClick();
		// By credit, the near shop's goods lead, and tag-10 is the one expected first.
		waitFor(grid, 10, tag + "-10");

		// 最近: the shop beside the device first
		screen.findViewById(R.id.tv_add_fx_zj).performClick();
		// Any first item is accepted here; the order is checked by parity instead.
		waitFor(grid, 10, null);
		// With six near and six far goods, the first page of 10 must start with a near (even)
		// goods item and end with a far (odd) one at index 9.
		assertTrue(Integer.parseInt(name(grid, 0).substring(tag.length() + 1)) % 2 == 0);
		assertTrue(Integer.parseInt(name(grid, 9).substring(tag.length() + 1)) % 2 == 1);
		View first = grid.getAdapter().getView(0, null, grid);
		String rebate = ((TextView) first.findViewById(R.id.tv_add_fx_fyj_gv)).getText().toString();
		// The commission is shown as a whole number followed by a percent sign.
		assertTrue(rebate, rebate.matches("\\d+%"));

		grid.performItemClick(null, 0, 0);
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals("true", details.getStringExtra("isFromAddFxGoodActivity"));
		String gid = ((AddFxListTwoBean) grid.getAdapter().getItem(0)).id;
		// Opening details also stores the tapped goods id under "gid", which the 代销 step relies
		// on.
		assertEquals(gid, SPUtil.getString(f.context, "gid"));
		final GoodDetailsActivity detail = Robolectric.buildActivity(GoodDetailsActivity.class, details).setup().get();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_add_daixiao).getVisibility());
		// Coming from the resale screen, details show the 代销 button instead of the add-to-cart
		// one.
		assertEquals(View.GONE, detail.findViewById(R.id.ll_add_car).getVisibility());
		detail.findViewById(R.id.ll_add_daixiao).performClick();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return detail.isFinishing();
			}
		}));
		assertEquals("代销成功", ShadowToast.getTextOfLatestToast());
		// Exactly one distribution row for this goods item, owned by the seller's shop (mid).
		assertEquals(1, Store.where("distribution", "gid", gid).size());
		Map<String, Object> resale = Store.first("distribution", "gid", gid);
		assertEquals(f.shop.get("id"), resale.get("mid"));

		// a second 代销 of the same goods: the stand-in refuses it and the screen stays
		final GoodDetailsActivity again = Robolectric.buildActivity(GoodDetailsActivity.class, details).setup().get();
		again.findViewById(R.id.ll_add_daixiao).performClick();
		// The result is ignored on purpose: this wait is expected to run out, because the screen
		// must stay open.
		TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return again.isFinishing();
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(again.isFinishing());
		// The refused second 代销 leaves the single row as it was.
		assertEquals(1, Store.where("distribution", "gid", gid).size());
	}

	@Test
	public void nearestPutsTheNearestShopsGoodsFirstAndGoodsOfShopsWithoutAPlaceLast() {
		String tag = "fz" + System.nanoTime();
		Map<String, Object> category = Store.insert("sort", StubServer.map("parent_id", 0, "name", tag));
		List<Map<String, Object>> shops = new ArrayList<Map<String, Object>>();
		// Shop "无" has no location. Goods i%3 go to 无, far and near in turn, so near holds tag-2
		// and tag-5, far holds tag-1 and tag-4, and 无 holds tag-0 and tag-3.
		shops.add(Store.insert("merchant", StubServer.map("name", tag + "无", "sort_id", category.get("id"), "credit", 1, "state", 1)));
		shops.add(shop(tag + "远", "32.0500", "118.8000", 1, category));
		shops.add(shop(tag + "近", "31.8210", "117.2275", 1, category));
		for (int i = 0; i < 6; i++) {
			SellerFixture.goods(shops.get(i % 3), tag + "-" + i, 1, 10, 0, 1, "2026-03-10 08:00:00");
		}
		Intent open = new Intent(f.context, AddFxGoodActivity.class).putExtra("category", tag)
				.putExtra("category_id", String.valueOf(category.get("id")));
		AddFxGoodActivity screen = Robolectric.buildActivity(AddFxGoodActivity.class, open).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.gv_add_fx);
		waitFor(grid, 6, tag + "-0");

		// 最近: nothing shows until the nearest page is in
		screen.findViewById(R.id.tv_add_fx_zj).performClick();
		// The grid is emptied at once on the click and stays empty until the nearest page arrives.
		assertEquals(0, grid.getAdapter().getCount());
		waitFor(grid, 6, null);
		List<String> order = new ArrayList<String>();
		for (int i = 0; i < 6; i++) {
			order.add(name(grid, i).substring(tag.length() + 1));
		}
		// Near first, then far, then the shop without a place, with ascending index inside each
		// shop.
		assertEquals(Arrays.asList("2", "5", "1", "4", "0", "3"), order);
	}

	/**
	 * An active (state 1) merchant in the given category, at the given latitude and longitude.
	 */
	private static Map<String, Object> shop(String name, String lat, String lng, int credit, Map<String, Object> category) {
		return Store.insert("merchant", StubServer.map("name", name, "sort_id", category.get("id"), "credit", credit,
				"state", 1, "location", StubServer.map("latitude", lat, "longitude", lng)));
	}

	/** Drags the grid to its end and lets it rest there. */
	private static void scrollToEnd(GridView grid) {
		float x = grid.getWidth() / 2f;
		float y = grid.getHeight() - 10;
		long t = SystemClock.uptimeMillis();
		// Starts 10 px above the grid's bottom edge.
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves, 50 ms apart, each a quarter of the grid's height higher; with a height of
			// 400 px that is 100 px a step, 1000 px in all.
			grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - i * grid.getHeight() / 4f, 0));
		}
		// Holds still for 500 ms after the last step, so the lift-off carries no speed and the
		// grid does not fling past its end.
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 10 * grid.getHeight() / 4f, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1010, MotionEvent.ACTION_UP, x, y - 10 * grid.getHeight() / 4f, 0));
	}

	/** Waits until the grid shows n goods, the first named first (any when null). */
	private static void waitFor(final GridView grid, final int n, final String first) {
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				// The adapter is null until the first answer arrives. The count must match
				// exactly, so a page added twice would fail the wait.
				return grid.getAdapter() != null && grid.getAdapter().getCount() == n
						&& (first == null || first.equals(name(grid, 0)));
			}
		}));
	}

	private static String name(GridView grid, int i) {
		Object item = grid.getAdapter().getItem(i);
		// The grid's adapter may hold either bean type; both carry the goods name in goodname.
		return item instanceof AddFxListBean ? ((AddFxListBean) item).goodname : ((AddFxListTwoBean) item).goodname;
	}
}
