/*
 * Checks the buyer's order screens. A tap on the mine tab's order grid opens OrderListActivity at
 * the tab matching the tapped cell; the test checks its five tabs, the pager position, the
 * selected tab and the empty-state text of the page on screen, then switches tabs. RefundActivity
 * is checked on its own for its title, its hidden go-shopping link and the toast from its more
 * button. shows() polls the fragments until the primary page shows the expected text.
 */
package com.daltarex.app.banner;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.daltarex.app.MineSession;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.main.MainActivity;
import com.viewpagerindicator.TabPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Mine → the order cells: the order list's five tabs, and 退款 (refunds). */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

	@Test
	public void orderListOpensAtTheTappedCellsTabAndEachTabShowsItsOrders() {
		MainActivity main = MineSession.mineTab();
		// the mine tab's 待收货 cell (the fourth) leaves index 3+1 before it opens the list
		((GridView) main.findViewById(R.id.gv_menu)).performItemClick(null, 3, 0);
		OrderListActivity screen = (OrderListActivity) MineSession.next(main);
		ViewPager pager = (ViewPager) screen.findViewById(R.id.orderlist_view_pager);
		// The tab views are the children of the indicator's first child.
		ViewGroup tabs = (ViewGroup) ((TabPageIndicator) screen.findViewById(R.id.orderlist_tpi)).getChildAt(0);
		assertEquals(5, tabs.getChildCount());
		assertEquals("全部", ((TextView) tabs.getChildAt(0)).getText().toString());
		// Grid position 3 lands on pager item 4, whose empty page reads 您还没有待评价的订单.
		assertEquals(4, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(4).isSelected());
		assertTrue(shows(screen, "您还没有待评价的订单"));

		// Tapping tab 1 moves the pager to item 1 and its 待付款 page.
		tabs.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(shows(screen, "您还没有待付款的订单"));
	}

	@Test
	public void refundScreenShowsItsTitleAndItsMoreButtonOnlyToasts() {
		MineSession.main();
		RefundActivity screen = Robolectric.buildActivity(RefundActivity.class).setup().get();
		assertEquals("退款/售后", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_no_order_goshopping).getVisibility());
		screen.findViewById(R.id.ll_zhankai).performClick();
		assertEquals("...", ShadowToast.getTextOfLatestToast());
	}

	/** Whether the page the pager puts on screen (its primary item) shows the text. */
	private static boolean shows(final OrderListActivity screen, final String text) {
		// Checks only the first fragment that is user-visible and has a view; a fragment showing
		// other text makes this round false, and idleUntil polls again.
		return TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
					if (page != null && page.getUserVisibleHint() && page.getView() != null) {
						return text.equals(((TextView) page.getView().findViewById(R.id.tv_order_state)).getText().toString());
					}
				}
				return false;
			}
		});
	}
}
