/*
 * Tests the shop admin screen a seller reaches from the seller centre. Each test builds a
 * SellerSession, seeds goods with goods(), opens the centre and taps ll_shop_admin. titles() reads
 * the list by building each adapter row and collecting its tv_title text. rows() and order() poll
 * titles() through TestServer.idleUntil until the count or the order matches, because the stub
 * server answers every load. choose() drives the popups of the sort bar and the sale-state bar.
 */
package com.daltarex.app.mine.shopadmin;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltarex.app.MallTestSupport;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.banner.GoodDetailsActivity;
import com.daltarex.app.mine.seller.SellerSession;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopAdminIndexActivityTest {

	/** 店铺管理 lists the shop's goods on sale ten a page: pull up adds the next page, pull down reloads the first, a row opens the goods. */
	@Test
	public void listPagesRefreshesAndOpensTheGoods() {
		SellerSession s = new SellerSession("十一件店" + System.nanoTime());
		// Eleven goods on sale, each created one day after the last, so 货10 is the newest and 货0
		// the oldest.
		for (int i = 0; i < 11; i++) {
			goods(s, "货" + i, 1, "2026-01-" + (10 + i) + " 08:00:00", 0, 5, 0);
		}
		s.openCenter();
		ShopAdminIndexActivity admin = (ShopAdminIndexActivity) s.tap(s.center, R.id.ll_shop_admin);
		PullToRefreshListView list = (PullToRefreshListView) admin.findViewById(R.id.pull_refresh_list_shop_admin);
		// The first page holds ten rows, newest first.
		assertTrue(rows(list, 10));
		assertEquals("货10", titles(list).get(0));

		// The true pull loads the next page, which adds the one remaining goods at the end; the
		// false pull reloads only the first ten.
		MallTestSupport.pull(list, true);
		assertTrue(rows(list, 11));
		assertEquals("加载更多数据成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("货0", titles(list).get(10));
		MallTestSupport.pull(list, false);
		assertTrue(rows(list, 10));
		assertEquals("刷新数据成功!", ShadowToast.getTextOfLatestToast());

		// Position 2 of the refreshable list opens 货9, the second goods row, because the list
		// keeps one position ahead of its data rows; the goods id is saved under gid and
		// GoodDetailsActivity starts.
		list.getRefreshableView().performItemClick(null, 2, 0);
		Intent detail = shadowOf(admin).getNextStartedActivity();
		assertEquals(GoodDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(String.valueOf(Store.first("goods", "goodname", "货9").get("id")),
				SPUtil.getString(admin, "gid"));
	}

	/** Each sort orders the shop's goods its own way (newest, best selling, cheapest, most collected); 未上架 shows the goods kept in store. */
	@Test
	public void sortsOrderTheGoodsAndTheFilterShowsUnlisted() {
		SellerSession s = new SellerSession("排序店" + System.nanoTime());
		// Each sort gives a different order: 甲, 乙 and 丙 have sales 3, 9, 1, prices 10, 30, 20 and
		// collections 2, 0, 4, and 丙 is the newest. 库存货 has issell 2 and must stay out of the
		// on-sale list.
		goods(s, "甲", 1, "2026-01-01 08:00:00", 3, 10, 2);
		goods(s, "乙", 1, "2026-01-02 08:00:00", 9, 30, 0);
		goods(s, "丙", 1, "2026-01-03 08:00:00", 1, 20, 4);
		goods(s, "库存货", 2, "2026-01-04 08:00:00", 0, 5, 0);
		s.openCenter();
		ShopAdminIndexActivity admin = (ShopAdminIndexActivity) s.tap(s.center, R.id.ll_shop_admin);
		PullToRefreshListView list = (PullToRefreshListView) admin.findViewById(R.id.pull_refresh_list_shop_admin);
		// The default order is newest first: 丙, 乙, 甲.
		assertTrue(order(list, Arrays.asList("丙", "乙", "甲")));

		// Popup rows 1 to 3 of the sort bar sort by sales descending (9, 3, 1), price ascending
		// (10, 20, 30) and collections descending (4, 2, 0), and each choice also renames the bar.
		String[][] orders = { { "乙", "甲", "丙" }, { "甲", "丙", "乙" }, { "丙", "甲", "乙" } };
		String[] labels = { "销量排序", "售价排序", "收藏排序" };
		for (int i = 0; i < orders.length; i++) {
			choose(admin, R.id.new_order_shop_admin, i + 1);
			assertTrue(order(list, Arrays.asList(orders[i])));
			assertEquals(labels[i], ((TextView) admin.findViewById(R.id.new_order_shop_admin)).getText().toString());
		}
		// Row 1 of the sale-state popup lists only goods with issell 2 and labels the bar 未上架.
		choose(admin, R.id.rl_sales_shop_admin, 1);
		assertTrue(order(list, Arrays.asList("库存货")));
		assertEquals("未上架", ((TextView) admin.findViewById(R.id.tv_sales_shop_admin)).getText().toString());
	}

	/** 分享店铺 opens the share panel with the app's text; 店铺二维码 shows the QR screen, whose save answers with the file name. */
	@Test
	public void shareOpensThePanelAndQrCodeSaves() {
		SellerSession s = new SellerSession("分享店" + System.nanoTime());
		s.openCenter();
		ShopAdminIndexActivity admin = (ShopAdminIndexActivity) s.tap(s.center, R.id.ll_shop_admin);
		admin.findViewById(R.id.ll_shop_shared).performClick();
		// The share tap shows an alert dialog, and the test checks its title and the start of its
		// message.
		ShadowAlertDialog share = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("友推分享", share.getTitle().toString());
		assertTrue(share.getMessage().toString().startsWith("一点生活，易点生活"));

		// s.tap also records the QR screen's controller as SellerSession.last.
		Activity qr = s.tap(admin, R.id.ll_shop_qr_code);
		assertTrue(qr instanceof ShopQrActivity);
		assertEquals("二维码", ((TextView) qr.findViewById(R.id.txt_title)).getText().toString());
		qr.findViewById(R.id.ll_save_to_mobile).performClick();
		// The toast must end in a path whose file name is digits followed by .jpg.
		assertTrue(ShadowToast.getTextOfLatestToast().matches("已保存至.*/\\d+\\.jpg"));
	}

	private static void goods(SellerSession s, String name, int issell, String createtime, int sales, double price,
			int collections) {
		// Both goodname and name hold the name; the price is set as default_price and inside
		// deafultgoodmarqu with stock 8, and images is an empty list.
		Map<String, Object> goods = Store.insert("goods", StubServer.map("goodname", name, "name", name,
				"description", name + "的介绍", "merchant_id", s.merchant.get("id"), "issell", issell,
				"createtime", createtime, "sales", sales, "images", new ArrayList<Object>(), "default_price", price,
				"deafultgoodmarqu", StubServer.map("price", price, "stock", 8)));
		// One collection_goods row per collection, each from a different user id: fan0, fan1, and
		// so on.
		for (int i = 0; i < collections; i++) {
			Store.insert("collection_goods", StubServer.map("user_id", "fan" + i, "goods_id", goods.get("id")));
		}
	}

	/** Taps the bar item and picks the popup's row. */
	private static void choose(ShopAdminIndexActivity admin, int bar, int position) {
		admin.findViewById(bar).performClick();
		// The popup is the latest one the application shadow recorded; its rows are in lv_goods
		// and are clicked with no view.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) popup.getContentView().findViewById(R.id.lv_goods);
		items.performItemClick(null, position, 0);
	}

	private static boolean rows(final PullToRefreshListView list, final int count) {
		// idleUntil returns whether the row count reached count, and the callers assert on that
		// result.
		return TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return titles(list).size() == count;
			}
		});
	}

	private static boolean order(final PullToRefreshListView list, final List<String> expected) {
		return TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return titles(list).equals(expected);
			}
		});
	}

	private static List<String> titles(PullToRefreshListView list) {
		List<String> titles = new ArrayList<String>();
		ListAdapter adapter = MallTestSupport.wrappedAdapter(list.getRefreshableView());
		// The adapter can be null before the first answer, which gives an empty list; each row is
		// built with no recycled view and read from its tv_title.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			TextView title = (TextView) adapter.getView(i, null, list.getRefreshableView()).findViewById(R.id.tv_title);
			titles.add(title.getText().toString());
		}
		return titles;
	}
}
