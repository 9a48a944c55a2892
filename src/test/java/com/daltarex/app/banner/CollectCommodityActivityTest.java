/*
 * Tests the collected-goods screen: goods and collection_goods rows are seeded for the logged-in
 * user and one other user, then the list is paged and refreshed. The list and its rows are reached
 * through the PullToRefreshListView's refreshable view and MallTestSupport.wrappedAdapter. pull
 * and drag fake a finger with MotionEvents and then run the main looper, so later waits see the
 * request the gesture started. pull is package-visible and shared with AttentionShopActivityTest.
 */
package com.daltarex.app.banner;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltarex.app.MallTestSupport;
import com.daltarex.app.MineSession;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The collected goods (mine → 收藏): the logged-in user's, ten a page, pull up appends, pull down reloads. */
@RunWith(RobolectricTestRunner.class)
public class CollectCommodityActivityTest {

	@Test
	public void collectedGoodsComeTenAPageAndPullUpAppendsTheNext() {
		// A unique prefix plus the index gives each goods an exact, ordered name to assert.
		String tag = "茶" + System.nanoTime() + "-";
		Object other = MineSession.user("别人" + System.nanoTime()).get("id");
		Object uid = MineSession.login("藏家" + System.nanoTime()).get("id");
		for (int i = 1; i <= 12; i++) {
			collect(uid, tag + i);
		}
		// The other user's collected goods must not count toward the 10 or 12 rows shown.
		collect(other, tag + "别人的");
		MineSession.main();
		final CollectCommodityActivity screen = Robolectric.buildActivity(CollectCommodityActivity.class).setup().get();
		assertTrue(shows(screen, 10));
		assertEquals(tag + "1", text(screen, 0, R.id.tv_collection_title));
		// The price "2.5" stored by collect() is shown with the "￥:" prefix.
		assertEquals("￥:2.5", text(screen, 0, R.id.tv_collection_price));

		pull(screen, R.id.collection_goods_list, true);
		assertTrue(shows(screen, 12));
		assertEquals(tag + "12", text(screen, 11, R.id.tv_collection_title));

		// A pull down reloads from the first page: 12 rows go back to 10.
		pull(screen, R.id.collection_goods_list, false);
		assertTrue(shows(screen, 10));

		// all taken out of the collection meanwhile: a refresh ends on the empty page
		for (Map<String, Object> collected : Store.where("collection_goods", "user_id", uid)) {
			// Collections are deleted straight from the Store, so only the next refresh sees that
			// none are left.
			Store.delete("collection_goods", collected.get("id"));
		}
		pull(screen, R.id.collection_goods_list, false);
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return screen.findViewById(R.id.ll_no_commodity).getVisibility() == View.VISIBLE;
			}
		}));
		assertFalse(((PullToRefreshListView) screen.findViewById(R.id.collection_goods_list)).isRefreshing());
	}

	@Test
	public void noCollectedGoodsShowsTheEmptyPage() {
		MineSession.login("空藏家" + System.nanoTime());
		MineSession.main();
		final CollectCommodityActivity screen = Robolectric.buildActivity(CollectCommodityActivity.class).setup().get();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return screen.findViewById(R.id.ll_no_commodity).getVisibility() == View.VISIBLE;
			}
		}));
		// The empty page replaces the list view, which is GONE.
		assertEquals(View.GONE, screen.findViewById(R.id.collection_goods_list).getVisibility());
		screen.findViewById(R.id.tv_collect_goshopping).performClick();
		assertEquals("去逛逛", ShadowToast.getTextOfLatestToast());
	}

	private static void collect(Object uid, String name) {
		// Both goodname and name carry the title, and the summary is derived from it.
		Map<String, Object> goods = Store.insert("goods", StubServer.map("goodname", name, "name", name,
				"default_price", "2.5", "summary", name + "的简介"));
		Store.insert("collection_goods", StubServer.map("user_id", uid, "goods_id", goods.get("id")));
	}

	private static ListView list(CollectCommodityActivity screen) {
		return ((PullToRefreshListView) screen.findViewById(R.id.collection_goods_list)).getRefreshableView();
	}

	private static ListAdapter rows(CollectCommodityActivity screen) {
		return MallTestSupport.wrappedAdapter(list(screen));
	}

	private static boolean shows(final CollectCommodityActivity screen, final int count) {
		return TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return rows(screen) != null && rows(screen).getCount() == count;
			}
		});
	}

	private static String text(CollectCommodityActivity screen, int position, int id) {
		return ((TextView) rows(screen).getView(position, null, list(screen)).findViewById(id)).getText().toString();
	}

	/** A finger pulls the list down at its top, or scrolls it up to its end and pulls it up there, and lets go. */
	static void pull(Activity screen, int id, boolean up) {
		View view = screen.findViewById(id);
		ListView list = ((PullToRefreshListView) view).getRefreshableView();
		for (int i = 0; up && i < 5 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			drag(view, -30);
		}
		// A negative step moves the finger up the screen, a positive one down.
		drag(view, up ? -30 : 30);
	}

	private static void drag(View view, int step) {
		// The gesture starts at the view's centre; with a step of -30, ten moves bring the finger
		// to 300 pixels above it, where it is lifted.
		float x = view.getWidth() / 2, y = view.getHeight() / 2;
		long start = SystemClock.uptimeMillis();
		// Down, moves and up share one downTime, with the moves 10 ms apart and the up at 200 ms,
		// making one continuous gesture.
		view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
		// Runs the main looper so that callbacks posted by the release, such as a refresh or a
		// page load, start before the caller waits.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
