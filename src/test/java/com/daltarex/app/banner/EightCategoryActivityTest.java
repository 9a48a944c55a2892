/*
 * Tests the category shop list opened from the mall's 美食 button. open() starts MainActivity, taps
 * the mall tab and the food button, checks the intent main sent, and starts EightCategoryActivity
 * with it into the shared field list. Each popup (category, trade area, filter, sort) is read as
 * the latest PopupWindow, and an item is clicked in it. rowsAfter then waits until the list shows
 * a different adapter with the expected row count. Shops, trade areas and orders are seeded in the
 * stub Store with a nanoTime tag so names match only this test's rows.
 */
package com.daltarex.app.banner;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.MallTestSupport;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.bean.DefaultCategoryBean;
import com.daltarex.app.main.MainActivity;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A category's shop list from the mall's 美食 button: its four popups and paging. */
@RunWith(RobolectricTestRunner.class)
public class EightCategoryActivityTest {
	/**
	 * Set by open(); adapter(), rowsAfter and every lookup read through it, so open() must run
	 * first.
	 */
	private EightCategoryActivity list;

	@Test
	public void categoryTradeAreaAndFilterPopupsNarrowTheListAndPullUpLoadsThePage() {
		String tag = String.valueOf(System.nanoTime());
		MainActivity main = MallTestSupport.main();
		Map<String, Object> child = Store.insert("sort", StubServer.map("name", "私房菜" + tag, "parent_id", 1, "ishot", false));
		Map<String, Object> circle = Store.insert("circle", StubServer.map("name", "新商圈" + tag, "city_id", 3401));
		// Eleven plain shops plus the certified one make 12 in the new subcategory: page one shows
		// 10, and a pull up adds the other 2.
		for (int i = 0; i < 11; i++) {
			MallTestSupport.shop("私房" + i + "号" + tag, "sort_id", child.get("id"));
		}
		// Only this shop has the new trade area and authentication 2, so filtering by either
		// leaves just this one row.
		MallTestSupport.shop("认证私房" + tag, "sort_id", child.get("id"), "circle_id", circle.get("id"), "authentication", 2);
		open(main);
		assertEquals("美食", ((TextView) list.findViewById(R.id.txt_title)).getText().toString());

		// The current adapter is kept so rowsAfter only accepts the list rebuilt after the choice.
		ListAdapter shown = adapter();
		list.findViewById(R.id.main_tab1).performClick();
		ListView[] sides = { popupList(R.id.pop_listview_left), popupList(R.id.pop_listview_right) };
		sides[0].performItemClick(null, 1, 0); // 美食 (after 热门)
		// The subcategory was inserted last, so the last position of the right-hand list is
		// expected to be it.
		sides[1].performItemClick(null, sides[1].getAdapter().getCount() - 1, 0); // its new child
		assertEquals(10, rowsAfter(shown, 10).size());
		assertTrue(((TextView) list.findViewById(R.id.main_tab1)).getText().toString().contains("私房菜" + tag));

		MallTestSupport.pull((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list), true);
		// A null before accepts the same adapter, since loading a page can extend the list without
		// replacing it.
		assertEquals(12, rowsAfter(null, 12).size());
		assertEquals("加载更多数据成功!", ShadowToast.getTextOfLatestToast());

		shown = adapter();
		list.findViewById(R.id.tv_shangquan).performClick();
		ListView areas = popupList(R.id.pop_listview_left);
		// Position 0 is 全部商圈, so the count of city 3401's trade areas, the new one included,
		// indexes the last one; with 4 existing areas there are 5, and position 5 is the new one.
		areas.performItemClick(null, Store.where("circle", "city_id", 3401).size(), 0); // the new trade area
		assertEquals("认证私房" + tag, rowsAfter(shown, 1).get(0).name);
		assertEquals("新商圈" + tag, ((TextView) list.findViewById(R.id.tv_shangquan)).getText().toString());

		shown = adapter();
		list.findViewById(R.id.tv_shangquan).performClick();
		popupList(R.id.pop_listview_left).performItemClick(null, 0, 0); // 全部商圈: page 1 again
		assertEquals(10, rowsAfter(shown, 10).size());
		MallTestSupport.pull((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list), true); // then page 2
		assertEquals(12, rowsAfter(null, 12).size());
		shown = adapter();
		list.findViewById(R.id.tv_shaixuan).performClick();
		popupList(R.id.pop_listview_left).performItemClick(null, 0, 0); // 店铺是否认证
		assertEquals("认证私房" + tag, rowsAfter(shown, 1).get(0).name);
		// A chosen filter shows a drawable at the start of the filter tab.
		assertNotNull(((TextView) list.findViewById(R.id.tv_shaixuan)).getCompoundDrawables()[0]);
	}

	@Test
	public void categoryWithoutSubcategoriesIsListedAndPickedInTheCategoryPopup() {
		String tag = String.valueOf(System.nanoTime());
		MainActivity main = MallTestSupport.main();
		// A top-level category with no children: picking its row in the left list is enough to set
		// the tab's text.
		Store.insert("sort", StubServer.map("name", "无子类" + tag, "parent_id", 0, "ishot", false));
		open(main);
		list.findViewById(R.id.main_tab1).performClick();
		ListView categories = popupList(R.id.pop_listview_left);
		categories.performItemClick(null, categories.getAdapter().getCount() - 1, 0);
		assertEquals("无子类" + tag, ((TextView) list.findViewById(R.id.main_tab1)).getText().toString());
	}

	@Test
	public void sortPopupOrdersTheShopsByCreditSalesAndDistanceFromTheDevice() {
		String tag = String.valueOf(System.nanoTime());
		MainActivity main = MallTestSupport.main();
		Map<String, Object> child = Store.insert("sort", StubServer.map("name", "排序菜" + tag, "parent_id", 1, "ishot", false));
		// Each shop gets a credit, a number sold and a latitude at one shared longitude: credits
		// 2, 5, 4, sold 50, 0, 900, and latitudes 31.8706, 31.8306, 31.8216.
		shop("远" + tag, child, 2, 50, "31.8706");
		shop("中" + tag, child, 5, 0, "31.8306");
		shop("近" + tag, child, 4, 900, "31.8216");
		// The distance sort needs the device position, so the test waits until the location
		// service has set the expected longitude.
		MallTestSupport.runLocationService(main);
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return EWifi.getLongitude() == MallTestSupport.LNG;
			}
		}));
		open(main);
		ListAdapter shown = adapter();
		list.findViewById(R.id.main_tab1).performClick();
		popupList(R.id.pop_listview_left).performItemClick(null, 1, 0);
		ListView children = popupList(R.id.pop_listview_right);
		children.performItemClick(null, children.getAdapter().getCount() - 1, 0);
		// The rows are not used; the call only waits until the three shops are listed.
		rowsAfter(shown, 3);

		// Per sort item: by credit 5, 4, 2 gives 中, 近, 远; by sold 900, 50, 0 gives 近, 远, 中; by
		// latitude 31.8216, 31.8306, 31.8706 gives 近, 中, 远.
		String[][] orders = { { "中", "近", "远" }, { "近", "远", "中" }, { "近", "中", "远" } };
		for (int sort = 0; sort < 3; sort++) {
			shown = adapter();
			list.findViewById(R.id.tv_paixu).performClick();
			popupList(R.id.pop_listview_left).performItemClick(null, sort, 0);
			List<DefaultCategoryBean.ResponseData.Rows> rows = rowsAfter(shown, 3);
			List<String> names = new ArrayList<String>();
			for (DefaultCategoryBean.ResponseData.Rows row : rows) {
				names.add(row.name.replace(tag, ""));
			}
			assertEquals(Arrays.asList(orders[sort]), names);
		}
		// scrolling reuses the row of 近 (credit 4, four stars) for 中 (credit 5): it shows five
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		// After the loop the distance order applies, so row 0 is 近, whose credit of 4 leaves the
		// fifth star hidden.
		View reused = adapter().getView(0, null, rows);
		assertEquals(View.GONE, reused.findViewById(R.id.iv_xing_five).getVisibility());
		assertEquals(View.VISIBLE, adapter().getView(1, reused, rows).findViewById(R.id.iv_xing_five).getVisibility());
	}

	private static void shop(String name, Map<String, Object> sort, int credit, int sold, String latitude) {
		Map<String, Object> shop = MallTestSupport.shop(name, "sort_id", sort.get("id"), "credit", credit,
				"location", StubServer.map("latitude", latitude, "longitude", "117.2272"));
		// Sold counts become order rows stamped now, with state 3 when any were sold and 1
		// otherwise.
		Store.insert("order", StubServer.map("mid", shop.get("id"), "number", sold, "state", sold > 0 ? 3 : 1,
				"createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
	}

	/** Taps 美食 on the mall and opens the list it asks for, once its tabs are ready. */
	private void open(MainActivity main) {
		main.findViewById(R.id.tab_mall).performClick();
		// Running the looper lets the mall page finish setting up before its food button is
		// tapped.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.food_tv).performClick();
		Intent intent = MallTestSupport.opened(main);
		// The extra 1 marks the food category in the intent sent by main.
		assertEquals(1, intent.getIntExtra("isFromWhatCategory", 0));
		list = MallTestSupport.start(EightCategoryActivity.class, intent);
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				// The list is ready only when the sort tab has its listener and an adapter exists;
				// clicks made earlier could find no popup.
				return list.findViewById(R.id.tv_paixu).hasOnClickListeners() && adapter() != null;
			}
		}));
	}

	private ListView popupList(int id) {
		// Each tab click shows a new popup; the assertion makes sure it is actually showing before
		// its list is used.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return (ListView) popup.getContentView().findViewById(id);
	}

	private ListAdapter adapter() {
		return MallTestSupport.wrappedAdapter(((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView());
	}

	/** The rows the list shows once it shows count rows (through another adapter than before, when given). */
	private List<DefaultCategoryBean.ResponseData.Rows> rowsAfter(final ListAdapter before, final int count) {
		final List<DefaultCategoryBean.ResponseData.Rows> rows = new ArrayList<DefaultCategoryBean.ResponseData.Rows>();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				rows.clear();
				// The loop reads nothing while the adapter is missing or is still the one passed
				// as before; rows are cleared on each poll so the count reflects only the latest
				// state.
				for (int i = 0; adapter() != null && adapter() != before && i < adapter().getCount(); i++) {
					rows.add((DefaultCategoryBean.ResponseData.Rows) adapter().getItem(i));
				}
				return rows.size() == count;
			}
		}));
		return rows;
	}
}
