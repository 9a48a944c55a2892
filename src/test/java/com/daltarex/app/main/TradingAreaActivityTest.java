/*
 * Drives the mall tab through a hot trade area under Robolectric. The first test seeds a circle in
 * city 3401 with more shops than fit on one page, plus one activity. It opens the circle from the
 * first hot tile and walks the area's tabs, checking that loading the next page keeps the scroll
 * position. The second test recreates the area screen and counts the views in its content frame.
 * Both start screens from the intents MallTestSupport records and use TestServer.idleUntil to pump
 * the main looper until asynchronous loads land.
 */
package com.daltarex.app.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.daltarex.app.MallTestSupport;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A hot trade area from the mall: its four tabs (热卖, 商户 page by page, 活动, VIP). */
@RunWith(RobolectricTestRunner.class)
public class TradingAreaActivityTest {

	@Test
	public void hotTileOpensTheTradingAreaWithItsShopsPageByPageAndItsActivities() {
		// The nanoTime suffix makes every seeded name unique in the shared Store, so text
		// assertions match only this run's rows.
		String tag = String.valueOf(System.nanoTime());
		MainActivity main = MallTestSupport.main();
		Map<String, Object> circle = Store.insert("circle", StubServer.map("name", "热圈" + tag, "city_id", 3401, "summary", "庐阳区"));
		// most ends as the largest shop count of any circle already in city 3401, so that the new
		// circle can be given more shops than any of them.
		int most = 0;
		for (Map<String, Object> other : Store.where("circle", "city_id", 3401)) {
			most = Math.max(most, Store.where("merchant", "circle_id", other.get("id")).size());
		}
		// Seeds max(11, most + 1) shops, which is more than one 10-row page and more than any
		// other circle in the city; for example most = 4 gives 11 shops and most = 15 gives 16.
		for (int i = 0; i < Math.max(11, most + 1); i++) {
			MallTestSupport.shop("圈内店" + i + "号" + tag, "circle_id", circle.get("id"));
		}
		// The activity's image row carries a null imageurl, so the activity tab must still list
		// the title with no picture to load.
		Store.insert("circle_activity", StubServer.map("circle_id", circle.get("id"), "title", "满百减十" + tag,
				"createtime", "2026-12-01 10:00:00", "image_id", Store.insert("image", StubServer.map("imageurl", null)).get("id")));
		main.findViewById(R.id.tab_mall).performClick();
		// Idling the main looper lets the mall fragment's queued loads and layout run before its
		// tiles are inspected.
		shadowOf(Looper.getMainLooper()).idle();
		MallTestSupport.shown(main.findViewById(R.id.ll_hotshangquan1), "热圈" + tag);
		main.findViewById(R.id.ll_hotshangquan1).performClick();
		// opened returns the intent the click started; the area's name travels as an extra, and
		// the circle id is written to shared preferences.
		Intent intent = MallTestSupport.opened(main);
		assertEquals("热圈" + tag, intent.getStringExtra("shangquan_name"));
		// The preference holds a string, so the Store id is compared through String.valueOf.
		assertEquals(String.valueOf(circle.get("id")), SPUtil.getString(main, SPConstrant.MALLSHANGQUANID));

		TradingAreaActivity area = MallTestSupport.start(TradingAreaActivity.class, intent);
		View root = area.getWindow().getDecorView();
		assertEquals("热圈" + tag, ((TextView) area.findViewById(R.id.search_tips)).getText().toString());
		MallTestSupport.shown(root, "热销商品");
		area.findViewById(R.id.xpsj).performClick();
		MallTestSupport.shown(root, "圈内店0号" + tag);
		// shops is captured by the anonymous Condition below, so it must be final.
		final PullToRefreshListView shops = (PullToRefreshListView) area.findViewById(R.id.lv_shanghu);
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				// The first page must hold exactly 10 rows; count strips the list's header and
				// footer views.
				return count(shops) == 10;
			}
		}));
		// the user has scrolled down when pulling up: the next page is added below, where the user is
		shops.getRefreshableView().setSelection(5);
		shadowOf(Looper.getMainLooper()).idle();
		// Taken after the selection and idle, at > 0 proves the list really scrolled before the
		// pull.
		final int at = shops.getRefreshableView().getFirstVisiblePosition();
		assertTrue(at > 0);
		MallTestSupport.pull(shops, true);
		assertEquals("加载更多数据成功!", ShadowToast.getTextOfLatestToast());
		// all is every shop of this circle, including shops created by other runs that used the
		// same circle id.
		final int all = Store.where("merchant", "circle_id", circle.get("id")).size();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				// After the second page the list holds min(all, 20) rows; for example 11 shops
				// give 11 rows and 25 shops give 20.
				return count(shops) == Math.min(all, 20);
			}
		}));
		// An unchanged first visible position means the rows were appended below instead of the
		// list being reset to the top.
		assertEquals(at, shops.getRefreshableView().getFirstVisiblePosition());
		area.findViewById(R.id.dphd).performClick();
		MallTestSupport.shown(root, "满百减十" + tag);
		area.findViewById(R.id.qbsp).performClick();
		// The VIP tab has no offers seeded and shows its empty text.
		MallTestSupport.shown(root, "暂无会员优惠");

		// the second hot area has no activities: the stand-in says so with its code 202
		main.findViewById(R.id.ll_hotshangquan2).performClick();
		// The second tile is opened with the intent the main screen recorded for it.
		TradingAreaActivity second = MallTestSupport.start(TradingAreaActivity.class, MallTestSupport.opened(main));
		second.findViewById(R.id.dphd).performClick();
		TestServer.waitForToast("暂无相关活动");
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Turning the screen keeps one copy of the shown tab: the restored fragments do not pile up under the new ones. */
	@Test
	public void turningTheScreenKeepsOneTab() {
		// Uses whatever hot areas the server already has, so no rows are seeded here.
		MainActivity main = MallTestSupport.main();
		main.findViewById(R.id.tab_mall).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final TextView name = (TextView) main.findViewById(R.id.tv_hotshangquan1_name);
		// Waits until the first tile's name is filled in, which shows that the hot areas arrived
		// before the tile is tapped.
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return name.getText().length() > 0;
			}
		}));
		main.findViewById(R.id.ll_hotshangquan1).performClick();
		// Built through Robolectric.buildActivity so that the controller can recreate the activity
		// afterwards.
		ActivityController<TradingAreaActivity> area = Robolectric.buildActivity(TradingAreaActivity.class,
				MallTestSupport.opened(main)).setup();
		// recreate saves state, destroys the activity and builds a new one; restored fragments and
		// freshly added ones would both land in fl_content.
		area.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((ViewGroup) area.get().findViewById(R.id.fl_content)).getChildCount());
		// The title after recreation must still equal the name the tile showed.
		assertEquals(name.getText().toString(), ((TextView) area.get().findViewById(R.id.search_tips)).getText().toString());
	}

	/**
	 * Returns the data rows only: 0 while no adapter is set, otherwise the adapter count minus the
	 * header and footer views the list wraps around it; for example an adapter count of 12 with
	 * one header and one footer gives 10.
	 */
	private static int count(PullToRefreshListView list) {
		ListAdapter adapter = list.getRefreshableView().getAdapter();
		return adapter == null ? 0 : adapter.getCount() - list.getRefreshableView().getHeaderViewsCount()
				- list.getRefreshableView().getFooterViewsCount();
	}
}
