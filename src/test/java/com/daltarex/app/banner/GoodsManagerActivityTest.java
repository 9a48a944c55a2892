/*
 * Tests the seller's 商品管理 list. A fresh SellerFixture logs in a shop owner; the test then inserts
 * twelve on-sale goods and one with issell 2, and opens the manager through 卖家中心's
 * ll_goods_manager button. It checks a first page of ten rows, a second page loaded by dragging
 * up, the sales sort and the status filter chosen from popups, a refresh by dragging down, opening
 * a row, and the reload after a restart. The helpers read rows from the IsSellerAndLastAdapter
 * that wrappedAdapter unwraps, and synthesize the drag gestures.
 */
package com.daltarex.app.banner;

import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.daltarex.app.MallTestSupport;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.adapter.IsSellerAndLastAdapter;
import com.daltarex.app.bean.IsSellerAndLastGoodsBeans;
import com.daltarex.app.utils.SPUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 商品管理: the shop's own goods by status and sort, pulled down to refresh and up for the next page. */
@RunWith(RobolectricTestRunner.class)
public class GoodsManagerActivityTest {
	/**
	 * Rebuilt in setUp before every test, so each test gets its own seller and shop.
	 */
	private SellerFixture f;

	@Before
	public void setUp() {
		f = new SellerFixture().start().seller();
	}

	@Test
	public void listPagesSortsFiltersRefreshesAndOpensAGoods() {
		String tag = "g" + System.nanoTime();
		// Goods i costs 10+i and has i sales, except goods 3, which gets 99; createtime grows with
		// i, so -11 is the newest.
		for (int i = 0; i < 12; i++) {
			// newest are the ones added last; the best seller is an old one
			SellerFixture.goods(f.shop, tag + "-" + i, 1, 10 + i, i == 3 ? 99 : i, 2, "2026-01-" + (10 + i) + " 08:00:00");
		}
		// The only issell 2 goods, and the one the status filter's second row leaves in the list.
		Map<String, Object> stored = SellerFixture.goods(f.shop, tag + "-stored", 2, 5, 0, 2, "2026-02-01 08:00:00");
		ActivityController<GoodsManagerActivity> controller = Robolectric.buildActivity(GoodsManagerActivity.class,
				f.fromSellerCenter(R.id.ll_goods_manager)).setup();
		final GoodsManagerActivity manager = controller.get();
		final PullToRefreshListView ptr = (PullToRefreshListView) manager.findViewById(R.id.pull_refresh_list);
		// The first page holds 10 of the 12 goods, newest first, so -11 heads the list.
		waitForRows(ptr, 10);
		assertEquals(tag + "-11", name(ptr, 0));

		// Dragging up at the end of the list loads page 2, which brings the total to 12 and puts
		// the oldest goods, -0, last.
		pull(ptr, false);
		waitForRows(ptr, 12);
		assertEquals("加载更多数据成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(tag + "-0", name(ptr, 11));

		manager.findViewById(R.id.new_order).performClick();
		// The popup's second row switches to the sales order; goods 3, with 99 sales, then heads a
		// fresh 10-row page.
		choose(1);
		assertEquals("销量排序", ((TextView) manager.findViewById(R.id.new_order)).getText().toString());
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return rows(ptr) == 10 && name(ptr, 0).endsWith("-3");
			}
		}));

		manager.findViewById(R.id.rl_sales).performClick();
		choose(1);
		// After the filter's second row, only the stored goods is left: one row.
		waitForRows(ptr, 1);
		assertEquals(tag + "-stored", name(ptr, 0));
		pull(ptr, true);
		TestServer.waitForToast("刷新数据成功!");
		assertEquals(1, rows(ptr));

		ListView list = ptr.getRefreshableView();
		// List position 1 is the stored goods; the tap stores its id under "gid" and starts
		// GoodDetailsActivity.
		list.performItemClick(null, 1, 1);
		assertEquals(GoodDetailsActivity.class.getName(),
				shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
		assertEquals(String.valueOf(stored.get("id")), SPUtil.getString(f.context, "gid"));

		// back from the details, the list is page 1 of the filter the labels show
		SellerFixture.goods(f.shop, tag + "-stored2", 2, 6, 5, 2, "2026-02-02 08:00:00");
		// stored2 is newer than stored, so after the restart page 1 of the same filter holds 2
		// rows with stored2 first.
		controller.pause().stop().restart().resume();
		waitForRows(ptr, 2);
		assertEquals("未上架", ((TextView) manager.findViewById(R.id.tv_sales)).getText().toString());
		assertEquals(tag + "-stored2", name(ptr, 0));
	}

	/** Taps a row of the popup the filter opened. */
	private static void choose(int position) {
		// Reads the lv_goods list of the most recent popup window; the position is passed as the
		// id too.
		AdapterView<?> items = (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_goods);
		items.performItemClick(null, position, position);
	}

	/** Scrolls the list to its top or end, drags it further down (refresh) or up (next page) and lets go. */
	private static void pull(PullToRefreshListView ptr, boolean down) {
		ListView list = ptr.getRefreshableView();
		// Thirty scrolls of 100 px take the list to its top or its end before the drag starts.
		for (int i = 0; i < 30; i++) {
			list.scrollListBy(down ? -100 : 100);
		}
		float x = ptr.getWidth() / 2f;
		float y = ptr.getHeight() / 2f;
		// Each of the ten moves adds a twentieth of the height, so the drag covers half of it: at
		// a height of 800, step is 40 and the last move sits 400 px from the start.
		float step = (down ? 1 : -1) * ptr.getHeight() / 20f;
		long t = SystemClock.uptimeMillis();
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
		}
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + step * 10, 0));
	}

	private static void waitForRows(final PullToRefreshListView ptr, final int n) {
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return rows(ptr) == n;
			}
		}));
	}

	private static IsSellerAndLastAdapter adapter(PullToRefreshListView ptr) {
		return (IsSellerAndLastAdapter) MallTestSupport.wrappedAdapter(ptr.getRefreshableView());
	}

	private static int rows(PullToRefreshListView ptr) {
		// Returns -1 while no adapter is set, so the list matches no wanted count before it loads.
		return adapter(ptr) == null ? -1 : adapter(ptr).getCount();
	}

	private static String name(PullToRefreshListView ptr, int i) {
		return ((IsSellerAndLastGoodsBeans.ResponseData.Goodslist) adapter(ptr).getGoodslist().get(i)).goodname;
	}
}
