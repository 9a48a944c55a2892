/*
 * Drives the shop-settings screen end to end under Robolectric, against a test server whose rows
 * live in Store. Each test reaches the screen through the seller center and the shop-admin screen
 * via open(), changes values through the real editors and pickers, calls save(), then reads the
 * merchant row from Store to see what reached the server. The helpers keep no state of their own.
 * open() and save() block through TestServer.idleUntil until the server round trip shows on
 * screen, so every assertion that follows reads loaded or saved data rather than a half-finished
 * request.
 */
package com.daltarex.app.mine.shopadmin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.daltarex.app.MallTestSupport;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.banner.ShopAddressActivity;
import com.daltarex.app.banner.ShopAnnouncementActivity;
import com.daltarex.app.banner.TelActivity;
import com.daltarex.app.mall.MoreActivity;
import com.daltarex.app.mine.seller.SellerSession;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test builds its own SellerSession from a name suffixed with System.nanoTime(), so no two
 * runs share a shop name in the shared Store.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopSettingActivityTest {

	/** 店铺设置 loads the shop, each editor changes one field, 保存 sends them all, and the next visit loads them back. */
	@Test
	public void loadsEditsSavesAndLoadsBack() {
		SellerSession s = new SellerSession("设置店" + System.nanoTime());
		ShopSettingActivity setting = open(s);
		assertEquals(s.merchant.get("weixin"), text(setting, R.id.tv_weichat));
		assertEquals(s.merchant.get("phone"), text(setting, R.id.tv_contact_mobile_phone));
		assertEquals(s.merchant.get("address"), text(setting, R.id.tv_shop_address));
		// The load toast confirms the shop arrived through the success path, not just that the
		// name happened to match.
		assertEquals("获取店铺信息成功", ShadowToast.getTextOfLatestToast());

		String name = "新名字" + System.nanoTime();
		// The settings screen is paused and stopped while the editors are in front, and the values
		// are only checked after restart().resume(), so the edits must show once the screen
		// returns to the foreground.
		ActivityController<? extends Activity> controller = s.last;
		controller.pause().stop();
		edit(s, setting, R.id.shop_name, R.id.et_shop_name, s.merchant.get("name"), name);
		edit(s, setting, R.id.ll_weichat, R.id.et_shop_weixin, s.merchant.get("weixin"), "wx-new");
		edit(s, setting, R.id.ll_contact, R.id.et_tel_activity_tel, s.merchant.get("phone"), "13800001111");
		edit(s, setting, R.id.ll_shop_address, R.id.et_shop_address, s.merchant.get("address"), "金寨路1号");
		// The announcement editor is expected to open empty, while the other four start from the
		// merchant fixture's values.
		edit(s, setting, R.id.ll_shop_announcement, R.id.et_shop_announcement, "", "全场八折");
		controller.restart().resume();
		assertEquals(name, text(setting, R.id.shop_name));
		assertEquals("wx-new", text(setting, R.id.tv_weichat));
		assertEquals("13800001111", text(setting, R.id.tv_contact_mobile_phone));
		assertEquals("金寨路1号", text(setting, R.id.tv_shop_address));

		save(setting);
		Map<String, Object> row = Store.first("merchant", "id", s.merchant.get("id"));
		assertEquals(name, row.get("name"));
		assertEquals("wx-new", row.get("weixin"));
		// The phone typed in the contact editor is saved to the service_phone column, although the
		// value shown on load was compared with the fixture's phone entry.
		assertEquals("13800001111", row.get("service_phone"));
		assertEquals("金寨路1号", row.get("address"));
		assertEquals("全场八折", row.get("shop_announcement"));

		// open() reads the expected name from Store, so this second visit waits for the saved new
		// name, not the fixture's.
		ShopSettingActivity again = open(s);
		TestServer.waitForToast("获取店铺信息成功");
		assertEquals("13800001111", text(again, R.id.tv_contact_mobile_phone));
	}

	/** 行业类别 goes through the category list and back; 商圈 lists the city's trade areas ten a page, and the one picked is saved. */
	@Test
	public void categoryAndTradeAreaArePicked() {
		SellerSession s = new SellerSession("商圈店" + System.nanoTime());
		String mine = "商圈" + System.nanoTime();
		for (int i = 0; i < 6; i++) {
			// Six circles in city 3401 guarantee at least one full first page is not needed, but
			// the count below uses every circle of that city in Store, including any inserted by
			// other tests.
			Store.insert("circle", StubServer.map("name", mine + i, "city_id", 3401, "address", "蜀山区"));
		}
		ShopSettingActivity setting = open(s);
		// Tapping 行业类别 finishes the settings screen and hands MoreActivity the flag as the string
		// "true", not a boolean extra.
		MoreActivity more = (MoreActivity) s.tap(setting, R.id.ll_hylb);
		assertEquals("true", more.getIntent().getStringExtra("isFromShopSettingActivity"));
		assertTrue(setting.isFinishing());
		MallTestSupport.shown(more.findViewById(R.id.category_list), "西餐").performClick();
		// The settings screen is rebuilt from what MoreActivity started, carrying the category
		// name and its id as string extras and also writing the name to SPUtil.
		setting = (ShopSettingActivity) s.open(more);
		assertEquals("西餐", text(setting, R.id.tv_category));
		assertEquals("西餐", SPUtil.getString(setting, "category"));
		assertEquals("西餐", setting.getIntent().getStringExtra("category"));
		assertEquals(String.valueOf(MallTestSupport.id("西餐")), setting.getIntent().getStringExtra("category_id"));
		assertTrue(more.isFinishing());

		setting.findViewById(R.id.ll_shangquan).performClick();
		final PullToRefreshListView areas = (PullToRefreshListView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.lv_get_shangquan_two);
		final int total = Store.where("circle", "city_id", 3401).size();
		// The first page must hold exactly 10 areas; after pulling for more, at most 20 are shown,
		// for example 13 when the city has 13 circles and 20 when it has 25.
		assertTrue(count(areas, 10));
		MallTestSupport.pull(areas, true);
		assertTrue(count(areas, Math.min(20, total)));
		// The same position feeds getItem and performItemClick, so the name read is the row
		// actually tapped.
		String picked = (String) areas.getRefreshableView().getAdapter().getItem(1);
		areas.getRefreshableView().performItemClick(null, 1, 0);
		assertEquals(picked, text(setting, R.id.tv_shangquan_name));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		save(setting);
		Map<String, Object> circle = Store.first("circle", "name", picked);
		// The merchant's circle_id must equal the id of the circle named as picked, so the save
		// sends the id, not the name.
		assertEquals(circle.get("id"), Store.first("merchant", "id", s.merchant.get("id")).get("circle_id"));
	}

	/** Coming back from the album without a picture is answered with a toast; a picture picked is uploaded as the logo and saved with the shop. */
	@Test
	public void logoIsUploadedAndSaved() throws Exception {
		SellerSession s = new SellerSession("门头店" + System.nanoTime());
		ShopSettingActivity setting = open(s);
		File picture = File.createTempFile("logo", ".png");
		// The path is resolved against the working directory, so the test only finds the PNG when
		// run from the module directory.
		Files.copy(Paths.get("src/main/res/drawable/icon_seller_default_head.png"), picture.toPath(),
				StandardCopyOption.REPLACE_EXISTING);

		// An album answer with no data Uri must produce the retry toast and no upload.
		pick(setting, null);
		assertEquals("程序异常，请尝试再次拍照", ShadowToast.getTextOfLatestToast());
		pick(setting, Uri.fromFile(picture));
		TestServer.waitForToast("上传成功");
		// The upload leaves the image id and its URL in SPUtil preferences, which the save later
		// sends; the id is kept as a string there but stored as an integer in the merchant row.
		String logoId = SPUtil.getString(setting, "shop_logimg_id");
		Map<String, Object> image = Store.first("image", "id", logoId);
		assertEquals(s.user.get("id"), image.get("user_id"));
		assertEquals(image.get("imageurl"), SPUtil.getString(setting, "head_shop_pic_url"));
		save(setting);
		assertEquals(Integer.valueOf(logoId), Store.first("merchant", "id", s.merchant.get("id")).get("logoimg_id"));
	}

	/** 店铺管理 → 店铺设置, waiting for the shop's name from the server. */
	private static ShopSettingActivity open(SellerSession s) {
		// The seller center is opened once per session, so a second open() reuses it.
		if (s.center == null) {
			s.openCenter();
		}
		ShopAdminIndexActivity admin = (ShopAdminIndexActivity) s.tap(s.center, R.id.ll_shop_admin);
		final ShopSettingActivity setting = (ShopSettingActivity) s.tap(admin, R.id.ll_shop_setting);
		final String name = String.valueOf(Store.first("merchant", "id", s.merchant.get("id")).get("name"));
		// assertTrue fails the test if idleUntil gives up before the name arrives.
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return name.equals(text(setting, R.id.shop_name));
			}
		}));
		return setting;
	}

	/** Opens a single-field editor, checks it shows the current value, types the new one and saves it. */
	private static void edit(SellerSession s, Activity setting, int row, int field, Object current, String value) {
		Activity editor = s.tap(setting, row);
		EditText text = (EditText) editor.findViewById(field);
		// current is compared as an Object, so a merchant value held as a non-String would fail
		// here even if it reads the same.
		assertEquals(current, text.getText().toString());
		// Surrounding spaces check that the editor trims; the later equality checks expect the
		// bare value.
		text.setText(" " + value + " ");
		editor.findViewById(R.id.rl_button).performClick();
		// A finished editor shows its save button closed it.
		assertTrue(editor.isFinishing());
	}

	private static void save(final Activity setting) {
		setting.findViewById(R.id.rl_button).performClick();
		// Saving is a server round trip, so the screen finishes only after the reply; the toast is
		// read once it has.
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return setting.isFinishing();
			}
		}));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
	}

	/** 店铺头像 → 从相册中选取 → the album answers with the picture (or none). */
	private static void pick(ShopSettingActivity setting, Uri picture) {
		setting.findViewById(R.id.ll_head).performClick();
		// Item 1 of the head dialog is the album choice.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent request = shadowOf(setting).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, request.getAction());
		// RESULT_OK is delivered even with a null Uri, which is how the no-picture case is made.
		shadowOf(setting).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picture));
	}

	private static boolean count(final PullToRefreshListView list, final int rows) {
		return TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				ListAdapter adapter = list.getRefreshableView().getAdapter();
				// The adapter is null until the first page loads; two of its rows are not trade
				// areas and are left out of the count.
				return adapter != null && adapter.getCount() - 2 == rows;
			}
		});
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
