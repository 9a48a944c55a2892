package com.daltarex.app.mine.seller;

import android.app.Activity;
import android.widget.TextView;

import com.daltarex.app.MallTestSupport;
import com.daltarex.app.MineSession;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.main.MainActivity;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static org.junit.Assert.assertTrue;

/**
 * Test helper: a registered user who owns a shop, logged in through LoginActivity,
 * walks from the main screen's mine tab into the seller centre (as a user does) and on from there.
 */
public class SellerSession {
	/**
	 * These are the Store rows themselves, so a change here is what the stub server serves.
	 */
	public final Map<String, Object> user;
	public final Map<String, Object> merchant;
	public MainActivity main;
	public SellerCenter center;
	/** The controller of the screen open() started last. */
	public ActivityController<? extends Activity> last;

	public SellerSession(String shopName) {
		user = MineSession.login("卖家" + System.nanoTime());
		// Every session gets sort_id 2. The phone ends in up to 7 digits taken from the nano time.
		merchant = Store.insert("merchant", StubServer.map("user_id", user.get("id"), "name", shopName,
				"phone", "0551-" + (System.nanoTime() % 10000000), "weixin", "wx" + user.get("id"),
				"address", "长江路" + user.get("id") + "号", "sort_id", 2, "isGuarantee", 1));
	}

	/** Main screen → mine tab → 卖家中心, waiting until the dashboard has its numbers. */
	public SellerCenter openCenter() {
		MallTestSupport.here();
		main = MineSession.mineTab();
		main.findViewById(R.id.ll_seller_center).performClick();
		center = (SellerCenter) open(main);
		// The income field stays empty until the dashboard answer arrives, so a non-empty value
		// means the numbers are in.
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return ((TextView) center.findViewById(R.id.tv_shouru)).getText().length() > 0;
			}
		}));
		return center;
	}

	/** Taps the view and starts the screen it opens (from itself or from the main activity). */
	public Activity tap(Activity from, int id) {
		from.findViewById(id).performClick();
		return open(from);
	}

	/**
	 * Keeps the controller so a test can drive the screen's lifecycle afterwards, as
	 * ShopSettingActivityTest does with pause, stop and restart.
	 */
	public Activity open(Activity from) {
		last = MineSession.nextController(from);
		return last.get();
	}
}
