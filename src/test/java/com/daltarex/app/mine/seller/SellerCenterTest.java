/*
 * Tests the seller centre dashboard a shop owner reaches from the mine tab, and the screens its
 * rows open. The first test builds a SellerSession and seeds Store with a logo image, three orders
 * and one visit for today. It then opens the centre through SellerSession.openCenter, which waits
 * until the income text is filled, and checks the figures, the saved preferences and the intents
 * of two rows. The second test uses a logged-in user who has no merchant row.
 */
package com.daltarex.app.mine.seller;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.daltarex.app.MineSession;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.mine.shopadmin.ShopAdminIndexActivity;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.seller.count.ShopSellerCountActivity;
import com.daltarex.stub.CoreApi;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SellerCenterTest {

	/** The dashboard shows this month's income and sales, today's visitors and the nick, keeps the shop id and hands the logo to 店铺管理; 统计 opens the statistics screen. */
	@Test
	public void dashboardShowsTheShopsMonthAndStoresItsId() throws Exception {
		SellerSession s = new SellerSession("小店" + System.nanoTime());
		Object mid = s.merchant.get("id");
		// The logo bytes are read from a drawable in the module's source tree, using a path
		// relative to the directory the tests run in.
		Map<String, Object> image = Store.insert("image", StubServer.map("user_id", s.user.get("id"), "bytes",
				Files.readAllBytes(Paths.get("src/main/res/drawable/icon_seller_default_head.png"))));
		// The image row gets the URL CoreApi builds for its id, and the merchant points to it
		// through logoimg_id, so the centre can report that URL.
		String logo = CoreApi.imageUrl(image.get("id"));
		image.put("imageurl", logo);
		s.merchant.put("logoimg_id", image.get("id"));
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// The expected income 42 is 30 + 12, the prices of the state 3 and state 0 orders: the
		// state 4 order of 99 is left out and price is not multiplied by number. Sales 3 is 2 + 1,
		// the numbers of the same two orders.
		Store.insert("order", StubServer.map("mid", mid, "price", 30, "number", 2, "state", 3, "createtime", now));
		Store.insert("order", StubServer.map("mid", mid, "price", 12, "number", 1, "state", 0, "createtime", now));
		Store.insert("order", StubServer.map("mid", mid, "price", 99, "number", 1, "state", 4, "createtime", now));
		// The visit counts for today because its day equals the first ten characters of now, the
		// yyyy-MM-dd part.
		Store.insert("visit", StubServer.map("mid", mid, "uid", "visitor", "day", now.substring(0, 10)));

		SellerCenter center = s.openCenter();
		assertEquals("42", text(center, R.id.tv_shouru));
		assertEquals("3", text(center, R.id.tv_xiaoliang));
		assertEquals("1", text(center, R.id.tv_fangke));
		assertEquals(s.user.get("username"), text(center, R.id.tv_name_seller_center));
		// assertEquals compares the Store id with a boxed int, so it passes only when the id is
		// that same Integer; merchantsort_id is the sort_id 2 that SellerSession gave the
		// merchant.
		assertEquals(mid, SPUtil.getInt(center, "mid"));
		assertEquals(2, SPUtil.getInt(center, "merchantsort_id"));
		assertEquals(logo, SPUtil.getString(center, "mHead_pic"));

		center.findViewById(R.id.ll_shop_admin).performClick();
		// The admin intent is read through the main activity's shadow and carries the logo URL as
		// head_pic_url.
		Intent admin = shadowOf(s.main).getNextStartedActivity();
		assertEquals(ShopAdminIndexActivity.class.getName(), admin.getComponent().getClassName());
		assertEquals(logo, admin.getStringExtra("head_pic_url"));

		center.findViewById(R.id.seller_count).performClick();
		assertEquals(ShopSellerCountActivity.class.getName(), shadowOf(s.main).getNextStartedActivity().getComponent().getClassName());
	}

	/** A user without a shop taps 店铺管理 at once (before the seller answer) and after it: 店铺管理 opens both times. */
	@Test
	public void shopAdminOpensForAUserWithoutAShop() {
		MineSession.login("无店" + System.nanoTime());
		MainActivity main = MineSession.mineTab();
		main.findViewById(R.id.ll_seller_center).performClick();
		// The first tap comes right after the centre is created, before the seller request is
		// answered.
		final SellerCenter center = (SellerCenter) MineSession.next(main);
		center.findViewById(R.id.ll_shop_admin).performClick();
		assertEquals(ShopAdminIndexActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// A filled income text shows that the answer has arrived, even for a user with no shop.
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return text(center, R.id.tv_shouru).length() > 0;
			}
		}));
		center.findViewById(R.id.ll_shop_admin).performClick();
		assertEquals(ShopAdminIndexActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Both tests use this to read dashboard figures as strings.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
