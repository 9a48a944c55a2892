/*
 * Exercises the mall tab of MainActivity against records placed in Store: the home sections and
 * their shop rows, the city chosen in CityChoiceActivity, the hot trade area tiles and the
 * recommended goods grid. Tests either take a ready screen from MallTestSupport.main or build
 * MainActivity through an ActivityController when they must pause, resume or destroy it. Most
 * checks wait with TestServer.idleUntil, because the tab fills its views from answers that arrive
 * after it is shown. Names get a nanoTime tag so rows left by other tests are not matched.
 */
package com.daltarex.app.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.daltarex.app.LocationService;
import com.daltarex.app.MallTestSupport;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.main.TradingAreaActivity;
import com.daltarex.app.mall.CityChoiceActivity;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall tab: its sections from the stand-in and the device's position, and the city it shows. */
@RunWith(RobolectricTestRunner.class)
public class MallFragmentTest {

	@Test
	public void homeShowsBannerRecommendedGoodsAndShopsWithStarsSalesAndDistance() {
		final String tag = String.valueOf(System.nanoTime());
		// An ad with a null image url is still counted, since the banner check compares against
		// every stored ad of city 3401.
		Store.insert("ad", StubServer.map("city_id", 3401, "image", StubServer.map("imageurl", null)));
		Map<String, Object> shop = MallTestSupport.shop("推荐店" + tag, "credit", 4, "iswifi", 1,
				"location", StubServer.map("latitude", "31.8250", "longitude", "117.2272"));
		Map<String, Object> far = MallTestSupport.shop("远店" + tag, "credit", 5,
				"location", StubServer.map("latitude", "31.8350", "longitude", "117.2272"));
		// Both shops get one order with number 100000, state 3 and the current time, which each
		// shop row is expected to show as its sales count.
		for (Map<String, Object> sold : Arrays.asList(shop, far)) {
			Store.insert("order", StubServer.map("mid", sold.get("id"), "number", 100000, "state", 3,
					"createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
		}
		Store.insert("goods", StubServer.map("goodname", "推荐货" + tag, "merchant_id", shop.get("id"), "isrecommend", "1",
				"issell", "1", "deafultgoodmarqu", StubServer.map("price", 20, "promotion", 18)));
		MainActivity main = MallTestSupport.main();
		// the fragment started the location service; the device runs it
		MallTestSupport.runLocationService(main);

		View root = main.getWindow().getDecorView();
		// The price text shows the promotion 18 with one decimal, not the price 20; the parent of
		// the name view is the tile that holds the price view.
		assertEquals("18.0元", ((TextView) ((View) MallTestSupport.shown(root, "推荐货" + tag).getParent())
				.findViewById(R.id.tv_tuijian_price)).getText().toString());
		MallTestSupport.shown(root, "推荐店" + tag);
		View shopRow = row(root, "推荐店" + tag);
		assertEquals("销量:100000", ((TextView) shopRow.findViewById(R.id.tv_sales_count)).getText().toString());
		int[] stars = { R.id.iv_xing_one, R.id.iv_xing_two, R.id.iv_xing_three, R.id.iv_xing_four, R.id.iv_xing_five };
		// credit 4 gives four filled stars: indexes 0 to 3 expect xingxing and index 4 expects
		// xingxingl.
		for (int i = 0; i < 5; i++) {
			assertEquals(i < 4 ? R.drawable.xingxing : R.drawable.xingxingl,
					shadowOf(shopRow.findViewById(stars[i]).getBackground()).getCreatedFromResId());
		}
		assertEquals(View.VISIBLE, shopRow.findViewById(R.id.iv_wifi_icon).getVisibility());
		// once the fix is in, the rows (bound anew) show 0.0044 and 0.0144 degrees of latitude north: 489 m, 1601 m
		final View list = main.findViewById(R.id.lv_tjsj);
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				// Rows are looked up again on each check because the list binds them anew once the
				// fix arrives.
				return "489M".equals(((TextView) row(list, "推荐店" + tag).findViewById(R.id.distance)).getText().toString())
						&& "1.60KM".equals(((TextView) row(list, "远店" + tag).findViewById(R.id.distance)).getText().toString());
			}
		}));
		// The banner ViewPager is the first child of the vp container and should have one page per
		// stored ad of city 3401.
		ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.vp)).getChildAt(0);
		assertEquals(Store.where("ad", "city_id", 3401).size(), banner.getAdapter().getCount());
	}

	/** The shop row (of the recommended shops) that shows this name now. */
	private static View row(View root, String name) {
		// Climbs from the name's text view through its parents until it reaches a view that
		// contains a distance view, which is the whole shop row.
		View row = MallTestSupport.find(root, name);
		while (row.findViewById(R.id.distance) == null) {
			row = (View) row.getParent();
		}
		return row;
	}

	@Test
	public void cityPickedInCityChoiceIsShownByTheMallAndKeptOverLaterFixes() {
		MallTestSupport.device();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.tab_mall).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.ll_city_choice).performClick();
		Intent intent = MallTestSupport.opened(main);
		assertEquals(CityChoiceActivity.class.getName(), intent.getComponent().getClassName());
		// Pausing main mirrors the choice screen covering it, so the later resume is the point
		// where the mall shows the new city.
		controller.pause();

		CityChoiceActivity choice = MallTestSupport.start(CityChoiceActivity.class, intent);
		// Item 1 of the city list is the pick whose name the mall is expected to show after
		// resume.
		shadowOf((ListView) choice.findViewById(R.id.lv_city)).performItemClick(1);
		assertTrue(choice.isFinishing());
		controller.resume();
		assertEquals("北京", ((TextView) main.findViewById(R.id.tv_quanguo)).getText().toString());

		// a later fix of the location service (in another city) keeps the city the user chose
		BDLocation fix = new BDLocation();
		fix.setLatitude(MallTestSupport.LAT);
		fix.setLongitude(MallTestSupport.LNG);
		fix.setCity("合肥市");
		LocationService service = Robolectric.buildService(LocationService.class).create().get();
		// The fix is handed straight to a listener of a created LocationService, as a location
		// callback would be, with a city different from the chosen one.
		service.new MyLocationListenner().onReceiveLocation(fix);
		controller.pause().resume();
		assertEquals("北京", ((TextView) main.findViewById(R.id.tv_quanguo)).getText().toString());
	}

	/** Before the mall's answers a hot tile opens nothing, and the answers that come after the app is left are taken in quietly. */
	@Test
	public void tilesBeforeTheAnswersOpenNothingAndLeavingBeforeThemKeepsTheAppRunning() {
		MallTestSupport.device();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.tab_mall).performClick();
		// Running pending transactions puts the mall fragment and its tiles on screen before any
		// answer has been handled.
		main.getSupportFragmentManager().executePendingTransactions();
		main.findViewById(R.id.ll_hotshangquan1).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());

		final GridView goods = (GridView) main.findViewById(R.id.gv_tuijian);
		// The activity is torn down before the answers are handled; idling until the grid gets an
		// adapter processes those late answers, and any exception they throw fails the test.
		controller.pause().stop().destroy();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return goods.getAdapter() != null;
			}
		}));
	}

	/** A city with two trade areas fills two hot tiles; the other two stay empty and open nothing. */
	@Test
	public void cityWithTwoTradeAreasFillsTwoTiles() {
		String tag = String.valueOf(System.nanoTime());
		// Circles already stored for city 3401 are collected first, so they can be moved away and
		// the city holds only the two new areas.
		List<Map<String, Object>> others = Store.where("circle", "city_id", 3401);
		Map<String, Object> first = Store.insert("circle", StubServer.map("name", "甲圈" + tag, "city_id", 3401, "summary", "庐阳区"));
		Store.insert("circle", StubServer.map("name", "乙圈" + tag, "city_id", 3401, "summary", "蜀山区"));
		try {
			for (Map<String, Object> other : others) {
				// These rows move to 3402 only for this test; the finally block puts them back so
				// other tests still find them under 3401.
				other.put("city_id", 3402);
			}
			MainActivity main = MallTestSupport.main();
			main.findViewById(R.id.tab_mall).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			MallTestSupport.shown(main.findViewById(R.id.ll_hotshangquan1), "甲圈" + tag);
			MallTestSupport.shown(main.findViewById(R.id.ll_hotshangquan2), "乙圈" + tag);
			// Tile 3 has no area, so its name is empty, and neither it nor tile 4 starts anything
			// when clicked.
			assertEquals("", ((TextView) main.findViewById(R.id.tv_hotshangquan3_name)).getText().toString());
			main.findViewById(R.id.ll_hotshangquan3).performClick();
			main.findViewById(R.id.ll_hotshangquan4).performClick();
			assertNull(shadowOf(main).getNextStartedActivity());
			main.findViewById(R.id.ll_hotshangquan1).performClick();
			Intent intent = MallTestSupport.opened(main);
			assertEquals(TradingAreaActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals("甲圈" + tag, intent.getStringExtra("shangquan_name"));
			// Besides its name in the intent, the chosen area's id is stored as a string under
			// SPConstrant.MALLSHANGQUANID.
			assertEquals(String.valueOf(first.get("id")), SPUtil.getString(main, SPConstrant.MALLSHANGQUANID));
		} finally {
			for (Map<String, Object> other : others) {
				other.put("city_id", 3401);
			}
		}
	}

	/** Seven recommended goods all fit in the grid's width: the last one's picture is not cut off. */
	@Test
	public void sevenRecommendedGoodsFitTheGrid() {
		String tag = String.valueOf(System.nanoTime());
		Map<String, Object> shop = MallTestSupport.shop("七货店" + tag);
		for (int i = 0; i < 7; i++) {
			Store.insert("goods", StubServer.map("goodname", "第" + i + "货" + tag, "merchant_id", shop.get("id"),
					"isrecommend", "1", "issell", "1", "deafultgoodmarqu", StubServer.map("price", 10)));
		}
		MainActivity main = MallTestSupport.main();
		main.findViewById(R.id.tab_mall).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final GridView grid = (GridView) main.findViewById(R.id.gv_tuijian);
		MallTestSupport.shown(grid, "第0货" + tag);
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				// Waiting for seven children ensures every cell is laid out, including the last
				// one measured below.
				return grid.getChildCount() == 7;
			}
		}));
		View last = grid.getChildAt(6);
		// The picture's right edge is relative to its cell, so adding the cell's left gives its
		// position in the grid's own coordinates.
		int pictureRight = last.getLeft() + last.findViewById(R.id.iv_tuijian).getRight();
		assertTrue(pictureRight + " > " + grid.getWidth(), pictureRight <= grid.getWidth());
	}
}
