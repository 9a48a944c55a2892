/*
 * Tests the followed-shops screen. Merchants and collection_merchant rows are inserted straight
 * into the stub Store, and a user is logged in before MineSession.main opens main. The list is the
 * refreshable view inside a PullToRefreshListView, and its rows are counted and read through the
 * adapter wrapped by HeaderViewListAdapter. Paging and refreshing reuse
 * CollectCommodityActivityTest.pull.
 */
package com.daltarex.app.banner;

import android.view.View;
import android.widget.HeaderViewListAdapter;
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

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The followed shops (mine → 关注): the logged-in user's shops from the followed-merchant list. */
@RunWith(RobolectricTestRunner.class)
public class AttentionShopActivityTest {

	@Test
	public void listsTheShopsTheUserFollows() {
		// The unique prefix lets the shop names assert exactly without clashing with other tests'
		// merchants.
		String tag = "店" + System.nanoTime() + "-";
		Map<String, Object> tea = Store.insert("merchant", StubServer.map("name", tag + "茶铺", "summary", "现泡好茶"));
		Map<String, Object> books = Store.insert("merchant", StubServer.map("name", tag + "书店", "summary", "旧书新书"));
		Map<String, Object> shoes = Store.insert("merchant", StubServer.map("name", tag + "鞋店", "summary", "运动鞋"));
		// Another user follows the shoe shop, and is created before the login so the session
		// belongs to the follower; the expected count of two shows that this follow is left out.
		Object other = MineSession.user("别人" + System.nanoTime()).get("id");
		follow(other, shoes);
		Object uid = MineSession.login("粉丝" + System.nanoTime()).get("id");
		follow(uid, tea);
		follow(uid, books);
		MineSession.main();

		final AttentionShopActivity screen = Robolectric.buildActivity(AttentionShopActivity.class).setup().get();
		final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.collection_merchant_list)).getRefreshableView();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				// The list's adapter is only checked once it is a HeaderViewListAdapter; counting
				// the wrapped adapter leaves the header rows out.
				return list.getAdapter() instanceof HeaderViewListAdapter
						&& ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2;
			}
		}));
		// Rows follow the order of the follows: tea shop first, then the bookshop's summary in row
		// 1.
		assertEquals(tag + "茶铺", text(list, 0, R.id.tv_shop_name));
		assertEquals("旧书新书", text(list, 1, R.id.tv_shop_summary));
		assertEquals("关注的店铺", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
	}

	@Test
	public void pullUpAppendsTheNextTenAndARefreshWithNoneLeftShowsTheEmptyPage() {
		Object uid = MineSession.login("常客" + System.nanoTime()).get("id");
		// Twelve follows: the first load shows 10, and pulling up brings the remaining 2 for 12.
		for (int i = 1; i <= 12; i++) {
			follow(uid, Store.insert("merchant", StubServer.map("name", "店" + i, "summary", "")));
		}
		MineSession.main();
		final AttentionShopActivity screen = Robolectric.buildActivity(AttentionShopActivity.class).setup().get();
		final PullToRefreshListView view = (PullToRefreshListView) screen.findViewById(R.id.collection_merchant_list);
		assertTrue(shows(view.getRefreshableView(), 10));
		CollectCommodityActivityTest.pull(screen, R.id.collection_merchant_list, true);
		assertTrue(shows(view.getRefreshableView(), 12));
		assertEquals("店12", text(view.getRefreshableView(), 11, R.id.tv_shop_name));

		// every shop unfollowed meanwhile: a refresh ends on the empty page
		for (Map<String, Object> followed : Store.where("collection_merchant", "user_id", uid)) {
			Store.delete("collection_merchant", followed.get("id"));
		}
		CollectCommodityActivityTest.pull(screen, R.id.collection_merchant_list, false);
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return screen.findViewById(R.id.ll_no_attentionshop).getVisibility() == View.VISIBLE;
			}
		}));
		// The refresh must also end, not only show the empty page.
		assertFalse(view.isRefreshing());
	}

	/**
	 * Waits until the wrapped adapter exists and holds exactly count rows.
	 */
	private static boolean shows(final ListView list, final int count) {
		return TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return MallTestSupport.wrappedAdapter(list) != null && MallTestSupport.wrappedAdapter(list).getCount() == count;
			}
		});
	}

	/** A follow as the shop page's 关注 leaves it (merchant/addFoucs.do). */
	private static void follow(Object uid, Map<String, Object> merchant) {
		// Writes the follow row directly; no screen or server call is involved.
		Store.insert("collection_merchant", StubServer.map("user_id", uid, "merchant_id", merchant.get("id")));
	}

	private static String text(ListView list, int position, int id) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// Row views are built with a null convertView, so positions beyond the laid-out rows can
		// be read.
		return ((TextView) adapter.getWrappedAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}
}
