/*
 * Drives the shop detail screen the way a user reaches it: from the mall tab's recommended-shop
 * list, or from an intent built by opener() that carries the shop id as the MID extra. Each test
 * seeds Store with its own merchant, goods or orders, tagged with System.nanoTime() so text
 * lookups match only this test's rows. It then starts ShopDeatilIndexActivity through
 * MallTestSupport.start and checks what each tab shows and what each tap starts. Screens a tap
 * opens are read back as intents, and the waiter form is the only one of those that is then
 * launched from its intent.
 */
package com.daltarex.app.mall.shop.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daltarex.app.LoginActivity;
import com.daltarex.app.MallTestSupport;
import com.daltarex.app.MineSession;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.banner.AttentionShopActivity;
import com.daltarex.app.banner.EmployWaiterActivity;
import com.daltarex.app.banner.ShopIntroduceActivity;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop page from the mall: its five tabs, following the shop, and the brief's calls and forms. */
@RunWith(RobolectricTestRunner.class)
public class ShopDeatilIndexActivityTest {

	@Test
	public void recommendedShopOpensItsPageWithHotAllAndNewGoodsActionsAndBrief() {
		// The nanoTime suffix keeps shop and goods names unique, so a text search cannot match a
		// row that another test left in Store.
		String tag = String.valueOf(System.nanoTime());
		// The pairs after the name go to MallTestSupport.shop: bartender 3 is what the header must
		// show, and the address and hours are what the brief tab must show.
		Map<String, Object> shop = MallTestSupport.shop("五栏店" + tag, "credit", 5, "bartender", 3,
				"address", "淮河路8号", "business_hours", "9:00-21:00");
		// Recommended and on sale (isrecommend and issell "1"), so it is expected on the home grid
		// as well as under the all and new tabs; its one image row has a null imageurl, and the
		// price map gives 12 with a promotion of 10.
		Store.insert("goods", StubServer.map("goodname", "热卖货" + tag, "merchant_id", shop.get("id"), "isrecommend", "1",
				"issell", "1", "images", Arrays.asList(Store.insert("image", StubServer.map("imageurl", null))),
				"deafultgoodmarqu", StubServer.map("price", 12, "promotion", 10)));
		// a goods without a picture is listed as well
		Store.insert("goods", StubServer.map("goodname", "无图货" + tag, "merchant_id", shop.get("id"), "issell", "1",
				"deafultgoodmarqu", StubServer.map("price", 6)));
		Store.insert("order", StubServer.map("mid", shop.get("id"), "number", 1000000, "state", 3,
				"createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
		MainActivity main = MallTestSupport.main();
		// Switching to the mall tab loads the recommended-shop list lv_tjsj, and the shop is
		// picked from that list.
		main.findViewById(R.id.tab_mall).performClick();
		View name = MallTestSupport.shown(main.getWindow().getDecorView(), "五栏店" + tag);
		ListView shops = (ListView) main.findViewById(R.id.lv_tjsj);
		// getPositionForView accepts the text view inside a row and returns that row's adapter
		// position; getChildAt(position) uses the same number as a child index, which matches
		// while the list is shown from its first row.
		int position = shops.getPositionForView(name);
		shops.performItemClick(shops.getChildAt(position), position, 0);
		Intent intent = MallTestSupport.opened(main);
		// The mall passes the id as a string extra, the same form opener() builds, and the
		// isFromMall flag in shared preferences must read true.
		assertEquals(String.valueOf(shop.get("id")), intent.getStringExtra(SPConstrant.MID));
		assertTrue(SPUtil.getBoolean(main, "isFromMall"));

		// The page is started from the captured intent, so it sees exactly what the mall passed.
		ShopDeatilIndexActivity page = MallTestSupport.start(ShopDeatilIndexActivity.class, intent);
		View root = page.getWindow().getDecorView();
		MallTestSupport.shown(root, "五栏店" + tag);
		// The header shows the merchant's bartender value, 3 here.
		assertEquals("3", ((TextView) page.findViewById(R.id.tv_shop_detail_shop_bartender)).getText().toString());
		// Before any tab is tapped, the recommended goods already appear in gv_shop_index.
		MallTestSupport.shown(page.findViewById(R.id.gv_shop_index), "热卖货" + tag);
		// After each of the tabs qbsp, xpsj, dphd and dpjj is tapped, the search covers the whole
		// decor view rather than one container.
		page.findViewById(R.id.qbsp).performClick();
		MallTestSupport.shown(root, "热卖货" + tag);
		page.findViewById(R.id.xpsj).performClick();
		MallTestSupport.shown(root, "热卖货" + tag);
		// The new-goods tab also lists the goods that has no image list, so a missing picture does
		// not drop its row.
		MallTestSupport.shown(root, "无图货" + tag);
		page.findViewById(R.id.dphd).performClick();
		// No activity rows were seeded, so the activities tab shows its empty message.
		MallTestSupport.shown(root, "暂无店铺活动");
		page.findViewById(R.id.dpjj).performClick();
		// The brief tab shows the address and business hours given to MallTestSupport.shop above.
		MallTestSupport.shown(root, "淮河路8号");
		MallTestSupport.shown(root, "9:00-21:00");
	}

	@Test
	public void followingNeedsALoginThenFollowsListsAndUnfollowsTheShop() {
		String tag = String.valueOf(System.nanoTime());
		Map<String, Object> shop = MallTestSupport.shop("关注店" + tag);
		MainActivity main = MallTestSupport.main();
		ShopDeatilIndexActivity page = MallTestSupport.start(ShopDeatilIndexActivity.class, opener(main, shop));
		MallTestSupport.shown(page.getWindow().getDecorView(), "关注店" + tag);
		// While logged out, the follow button opens LoginActivity instead of following.
		page.findViewById(R.id.ll_guanzhu).performClick();
		assertEquals(LoginActivity.class.getName(), MallTestSupport.opened(page).getComponent().getClassName());

		Map<String, Object> user = MineSession.login("u" + System.nanoTime());
		// After the login the page is started again, and the follow label is checked on this new
		// instance.
		page = MallTestSupport.start(ShopDeatilIndexActivity.class, opener(main, shop));
		MallTestSupport.shown(page.getWindow().getDecorView(), "关注店" + tag);
		TextView label = (TextView) page.findViewById(R.id.tv_guanzhu);
		// A user who has not followed the shop sees 未关注 first.
		assertEquals("未关注", label.getText().toString());
		page.findViewById(R.id.ll_guanzhu).performClick();
		// The tap follows the shop: the label turns to 已关注, a success toast shows, and a
		// collection_merchant row links the logged-in user to the shop.
		MallTestSupport.shown(label, "已关注");
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		assertEquals(user.get("id"), Store.where("collection_merchant", "merchant_id", shop.get("id")).get(0).get("user_id"));
		// AttentionShopActivity, started directly, lists the followed shop by name.
		AttentionShopActivity followed = MallTestSupport.start(AttentionShopActivity.class, new Intent(main, AttentionShopActivity.class));
		MallTestSupport.shown(followed.getWindow().getDecorView(), "关注店" + tag);

		// A second tap on the same page unfollows: the label goes back to 未关注 and no
		// collection_merchant row for the shop remains.
		page.findViewById(R.id.ll_guanzhu).performClick();
		MallTestSupport.shown(label, "未关注");
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
		assertTrue(Store.where("collection_merchant", "merchant_id", shop.get("id")).isEmpty());
	}

	@Test
	public void briefCallsTheServicePhoneShowsTheIntroductionAndTakesAWaiterApplication() {
		String tag = String.valueOf(System.nanoTime());
		// The service phone and introduction come from the merchant row; the address only signals
		// that the brief tab has loaded.
		Map<String, Object> shop = MallTestSupport.shop("简介店" + tag, "service_phone", "4008001234", "introduce", "老字号" + tag,
				"address", "三孝口" + tag);
		MainActivity main = MallTestSupport.main();
		ShopDeatilIndexActivity page = MallTestSupport.start(ShopDeatilIndexActivity.class, opener(main, shop));
		page.findViewById(R.id.dpjj).performClick();
		// Waiting for the address confirms the brief has its data before the phone row is tapped.
		MallTestSupport.shown(page.getWindow().getDecorView(), "三孝口" + tag);
		page.findViewById(R.id.ll_service_tel).performClick();
		Intent call = MallTestSupport.opened(page);
		// The phone row starts ACTION_CALL with a tel: URI built from service_phone.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:4008001234"), call.getData());
		page.findViewById(R.id.rl_personal_introductions).performClick();
		Intent introduce = MallTestSupport.opened(page);
		assertEquals(ShopIntroduceActivity.class.getName(), introduce.getComponent().getClassName());
		// The introduction text travels in the "jieshao" extra.
		assertEquals("老字号" + tag, introduce.getStringExtra("jieshao"));
		page.findViewById(R.id.rl_employ_waiter).performClick();
		// The waiter form is started from the intent the page queued.
		EmployWaiterActivity waiter = MallTestSupport.start(EmployWaiterActivity.class, MallTestSupport.opened(page));
		waiter.findViewById(R.id.applywork).performClick();
		// Applying before ticking the agreement shows no toast; the null check holds only because
		// nothing earlier in this test has shown a toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		waiter.findViewById(R.id.ll_agree_employ_waiter).performClick();
		// Tapping the agreement row makes its tick image visible, and applying after that shows
		// the 申请打工 toast.
		assertEquals(View.VISIBLE, waiter.findViewById(R.id.iv_argree_employ_waiter).getVisibility());
		waiter.findViewById(R.id.applywork).performClick();
		assertEquals("申请打工", ShadowToast.getTextOfLatestToast());

		// a shop without a service phone
		Map<String, Object> quiet = MallTestSupport.shop("无电话店" + tag, "address", "万达" + tag);
		// This shop is created without service_phone, and its address again signals that the brief
		// has loaded.
		page = MallTestSupport.start(ShopDeatilIndexActivity.class, opener(main, quiet));
		page.findViewById(R.id.dpjj).performClick();
		MallTestSupport.shown(page.getWindow().getDecorView(), "万达" + tag);
		page.findViewById(R.id.ll_service_tel).performClick();
		// With an empty phone, the row only shows a toast and starts no activity.
		assertEquals("该店家服务电话为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	/** The brief of a shop that has closed meanwhile (the server answers without its data) opens no introduction. */
	@Test
	public void briefOfAClosedShopOpensNoIntroduction() throws InterruptedException {
		Map<String, Object> shop = MallTestSupport.shop("关店" + System.nanoTime());
		MainActivity main = MallTestSupport.main();
		// The intent is built while the merchant still exists; the merchant is then deleted, so
		// the page's requests find no shop.
		Intent intent = opener(main, shop);
		Store.delete("merchant", shop.get("id"));
		ShopDeatilIndexActivity page = MallTestSupport.start(ShopDeatilIndexActivity.class, intent);
		page.findViewById(R.id.dpjj).performClick();
		// The first idle runs the work already posted, the sleep gives a background answer time to
		// arrive, and the second idle runs whatever that answer posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		// With no shop data loaded, tapping the introduction row starts nothing.
		page.findViewById(R.id.rl_personal_introductions).performClick();
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	/** Turning the screen keeps one copy of the shown tab: the restored fragments do not pile up under the new ones. */
	@Test
	public void turningTheScreenKeepsOneTab() {
		Map<String, Object> shop = MallTestSupport.shop("转屏店" + System.nanoTime());
		// setup() takes the activity through create, start, resume and visible.
		ActivityController<ShopDeatilIndexActivity> page = Robolectric.buildActivity(ShopDeatilIndexActivity.class,
				opener(MallTestSupport.main(), shop)).setup();
		// recreate() destroys the activity and rebuilds it from its saved state, as a rotation
		// does; idling lets pending fragment transactions run before the container is counted.
		page.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		// After the rebuild, fl_content must hold a single child view.
		assertEquals(1, ((ViewGroup) page.get().findViewById(R.id.fl_content)).getChildCount());
	}

	/** What the mall's recommended-shop row opens the page with: the extra mid. */
	private static Intent opener(MainActivity main, Map<String, Object> shop) {
		return new Intent(main, ShopDeatilIndexActivity.class).putExtra(SPConstrant.MID, String.valueOf(shop.get("id")));
	}
}
