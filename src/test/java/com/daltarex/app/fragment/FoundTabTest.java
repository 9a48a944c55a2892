/*
 * Checks the found tab's nearby shop and goods pages against records inserted into Store, with the
 * device placed at a random spot of its own before any screen has located it. setUp starts
 * TestServer, resets the session and gives the shadow LocationManager a GPS last known location.
 * Each test then inserts merchants and goods around that spot, opens the tab from MineSession.main
 * and waits on the pages' lists. The helpers chain: rows finds a page's list through list, list
 * goes through fragment, and fragment searches the child fragments of the single
 * FoundFragment_adxing that found locates, idling the main looper first.
 */
package com.daltarex.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltarex.app.MallTestSupport;
import com.daltarex.app.MineSession;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.banner.GoodDetailsActivity;
import com.daltarex.app.bean.NearGoodsInfo;
import com.daltarex.app.bean.NearShopInfo;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.mall.shop.detail.ShopDeatilIndexActivity;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The found tab: nearby shops and goods around the device, opened before any other tab locates it. */
@RunWith(RobolectricTestRunner.class)
public class FoundTabTest {
	/**
	 * Device latitude for the current test, picked in setUp; every inserted merchant is placed
	 * relative to it and to lng.
	 */
	private double lat;
	private double lng;

	@Before
	public void setUp() {
		TestServer.start();
		// a place of this test's own, where the device is; the process has no fix yet
		MineSession.freshProcess();
		Random random = new Random();
		// nextInt(100000) gives 0 to 99999, so lat lies in [20, 29.9999] and lng in [100,
		// 109.9999] in steps of 0.0001; a draw of 12345 gives 21.2345. A fresh spot per test keeps
		// shops stored by other tests away from this one.
		lat = 20 + random.nextInt(100000) / 10000.0;
		lng = 100 + random.nextInt(100000) / 10000.0;
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(lat);
		here.setLongitude(lng);
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The fix is registered as the GPS provider's last known location before any screen is
		// built, so it is already in place when the tab first asks.
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	@Test
	public void nearbyShopsAndGoodsOpenTheShopPageAndTheGoodsDetail() {
		String shop = "街角茶铺" + System.nanoTime();
		Map<String, Object> merchant = Store.insert("merchant", StubServer.map("name", shop, "introduce", "现泡好茶",
				"location", StubServer.map("latitude", String.valueOf(lat + 0.001), "longitude", String.valueOf(lng))));
		Store.insert("merchant", StubServer.map("name", "远处的店" + System.nanoTime(),
				"location", StubServer.map("latitude", String.valueOf(lat + 0.1), "longitude", String.valueOf(lng))));
		Map<String, Object> goods = Store.insert("goods", StubServer.map("merchant_id", merchant.get("id"), "goodname", "桂花乌龙",
				"description", "半斤装", "issell", 1, "deafultgoodmarqu", StubServer.map("price", 38, "promotion", 29.5, "sellcount", 4)));
		// This goods row has no deafultgoodmarqu entry, the case the goods page is expected to
		// drop.
		Store.insert("goods", StubServer.map("merchant_id", merchant.get("id"), "goodname", "无规格", "issell", 1));

		MainActivity main = MineSession.main();
		main.findViewById(R.id.tab_found).performClick();
		final ListView shops = list(main, FoundFragment_adxing.NEAR_SHOP);
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				// Waiting for both an adapter and visibility covers the load finishing and the
				// page actually being on screen.
				return shops.getAdapter() != null && shops.isShown();
			}
		}));
		// The list wraps its rows in a HeaderViewListAdapter because of the pull header, so counts
		// and items come from the wrapped adapter.
		ListAdapter rows = ((HeaderViewListAdapter) shops.getAdapter()).getWrappedAdapter();
		assertEquals(1, rows.getCount()); // the shop 11 km away is not nearby
		assertEquals(shop, ((NearShopInfo) rows.getItem(0)).getName());
		shops.performItemClick(null, 1, 0); // row 0 is the pull header
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(ShopDeatilIndexActivity.class.getName(), opened.getComponent().getClassName());
		// The shop page receives the merchant id as a string extra named mid.
		assertEquals(String.valueOf(merchant.get("id")), opened.getStringExtra("mid"));

		main.findViewById(R.id.id_tab2).performClick();
		final ListView goodsList = list(main, FoundFragment_adxing.NEAR_GOODS);
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return goodsList.getAdapter() != null && goodsList.isShown();
			}
		}));
		rows = ((HeaderViewListAdapter) goodsList.getAdapter()).getWrappedAdapter();
		assertEquals(1, rows.getCount()); // a goods without its default specification is left out
		NearGoodsInfo row = (NearGoodsInfo) rows.getItem(0);
		assertEquals("桂花乌龙", row.getName());
		// The discount price shown is the promotion value 29.5, not the price 38.
		assertEquals(29.5f, row.getDiscount_price(), 0.001f);
		goodsList.performItemClick(null, 1, 0);
		assertEquals(GoodDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The goods id reaches GoodDetailsActivity through the gid preference read with SPUtil,
		// not through an intent extra.
		assertEquals(String.valueOf(goods.get("id")), SPUtil.getString(main, "gid"));
	}

	@Test
	public void noShopAroundSaysSo() {
		MainActivity main = MineSession.main();
		main.findViewById(R.id.tab_found).performClick();
		// No merchant is inserted near this test's spot, so the shop page should settle on its
		// empty message with the progress area gone.
		final View page = fragment(main, FoundFragment_adxing.NEAR_SHOP).getView();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return page.findViewById(R.id.toast_tv).isShown();
			}
		}));
		assertEquals("没找到相关店铺", ((TextView) page.findViewById(R.id.toast_tv)).getText().toString());
		assertEquals(View.GONE, page.findViewById(R.id.progress_parent_lly).getVisibility());
	}

	@Test
	public void theFoundPagesLoadAgainWhenTheTabIsMadeAnew() {
		String shop = "巷口面馆" + System.nanoTime();
		Map<String, Object> merchant = Store.insert("merchant", StubServer.map("name", shop,
				"location", StubServer.map("latitude", String.valueOf(lat), "longitude", String.valueOf(lng + 0.001))));
		Store.insert("goods", StubServer.map("merchant_id", merchant.get("id"), "goodname", "牛肉面", "issell", 1,
				"deafultgoodmarqu", StubServer.map("price", 18, "promotion", 16, "sellcount", 2)));
		MainActivity main = MineSession.main();
		main.findViewById(R.id.tab_found).performClick();
		assertEquals(shop, ((NearShopInfo) rows(main, FoundFragment_adxing.NEAR_SHOP).getItem(0)).getName());
		assertEquals("牛肉面", ((NearGoodsInfo) rows(main, FoundFragment_adxing.NEAR_GOODS).getItem(0)).getName());

		// the found tab taken off the screen and put back: its own pages come back filled, two of them
		Fragment found = found(main);
		// executePendingTransactions makes the detach take effect before the attach is committed;
		// the attach itself is run by the looper idle inside fragment, reached through rows.
		main.getSupportFragmentManager().beginTransaction().detach(found).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		main.getSupportFragmentManager().beginTransaction().attach(found).commit();
		assertEquals(1, rows(main, FoundFragment_adxing.NEAR_SHOP).getCount());
		// After reattaching, the tab's ViewPager must still report exactly two pages.
		assertEquals(2, ((ViewPager) main.findViewById(R.id.found_viewpager)).getAdapter().getCount());

		// a new main screen within five seconds of the first: its goods page still asks for the goods
		MainActivity again = MineSession.main();
		again.findViewById(R.id.tab_found).performClick();
		assertEquals("牛肉面", ((NearGoodsInfo) rows(again, FoundFragment_adxing.NEAR_GOODS).getItem(0)).getName());
	}

	/** The page's rows once its list shows them. */
	private static ListAdapter rows(MainActivity main, int type) {
		final ListView list = list(main, type);
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				// Requiring a positive count as well as an adapter makes the wait last until the
				// page has rows, not only until it is set up.
				return MallTestSupport.wrappedAdapter(list) != null && MallTestSupport.wrappedAdapter(list).getCount() > 0 && list.isShown();
			}
		}));
		return MallTestSupport.wrappedAdapter(list);
	}

	private static Fragment found(MainActivity main) {
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof FoundFragment_adxing) {
				return fragment;
			}
		}
		// Fails the test outright when main holds no found tab among its top-level fragments.
		throw new AssertionError("no found tab");
	}

	private static ListView list(MainActivity main, int type) {
		// Both pages use the same pull_refresh_list id, so the page fragment picked by type
		// decides which list is returned.
		return (ListView) fragment(main, type).getView().findViewById(R.id.pull_refresh_list);
	}

	private static Fragment fragment(MainActivity main, int type) {
		// Idling the main looper first runs pending fragment transactions, so newly attached pages
		// are in the child manager when it is searched.
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment fragment : found(main).getChildFragmentManager().getFragments()) {
			// Pages are told apart by their int type argument, matched against
			// FoundFragment_adxing.NEAR_SHOP or NEAR_GOODS.
			if (fragment instanceof FoundItemFragment && fragment.getArguments().getInt("type") == type) {
				return fragment;
			}
		}
		throw new AssertionError("no found page of type " + type);
	}
}
