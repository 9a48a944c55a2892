/*
 * Checks the mine tab opened from MineSession.mineTab, once logged out and once after
 * MineSession.login with a user whose collections and avatar image are stored in Store. The
 * logged-in test walks SHORTCUTS alongside its screens array, so index i of one matches index i of
 * the other. The opened helper idles the main looper and reads the class of the next started
 * activity, so each click is checked before the next one is made.
 */
package com.daltarex.app.fragment;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltarex.app.LoginActivity;
import com.daltarex.app.MineSession;
import com.daltarex.app.R;
import com.daltarex.app.banner.AttentionShopActivity;
import com.daltarex.app.banner.CollectCommodityActivity;
import com.daltarex.app.banner.OrderListActivity;
import com.daltarex.app.banner.RefundActivity;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.mine.helper.HelperAndFeedBack;
import com.daltarex.app.mine.seller.SellerCenter;
import com.daltarex.app.mine.setting.PersonalInfoActivity;
import com.daltarex.app.mine.setting.SettingActivity;
import com.daltarex.app.mywallet.MyWalletActivity;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.stub.CoreApi;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab: logged out, logged in, its shortcuts, the order cells and sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
	/**
	 * Order matters: the logged-in test pairs each id with the screen at the same index, settings
	 * first and the two top counters last.
	 */
	private static final int[] SHORTCUTS = { R.id.tv_setting, R.id.ll_seller_center, R.id.my_wallet, R.id.ll_feedback,
			R.id.top_number_one, R.id.top_number_two };

	@Test
	public void loggedOutEveryShortcutOpensTheLoginScreen() {
		MainActivity main = MineSession.mineTab();
		assertEquals("我的一点生活", text(main, R.id.tv_nick));
		for (int id : SHORTCUTS) {
			main.findViewById(id).performClick();
			// Each click is read back at once, so a shortcut that starts nothing fails on the
			// missing intent.
			assertEquals(LoginActivity.class.getName(), opened(main));
		}
		MineSession.touch(main, R.id.img_head);
		assertEquals(LoginActivity.class.getName(), opened(main));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void loggedInShowsNickAvatarCountsAndEachShortcutOpensItsScreen() throws Exception {
		String nick = "小林" + System.nanoTime();
		Map<String, Object> user = MineSession.user(nick);
		for (int i = 0; i < 3; i++) {
			Store.insert("collection_goods", StubServer.map("user_id", user.get("id"), "goods_id", i + 1));
		}
		Store.insert("collection_merchant", StubServer.map("user_id", user.get("id"), "merchant_id", 1));
		// A 9 by 13 PNG is stored as the avatar, so the shown bitmap can be matched to it by its
		// height of 13.
		Map<String, Object> image = Store.insert("image", StubServer.map("user_id", user.get("id"), "filepath", "head.png",
				"bytes", png(9, 13)));
		// The image row gets the URL CoreApi builds for its id, and the user's info points at the
		// image through logoimg_id.
		image.put("imageurl", CoreApi.imageUrl(image.get("id")));
		((Map<String, Object>) user.get("userinfo")).put("logoimg_id", image.get("id"));
		MineSession.login(user);

		final MainActivity main = MineSession.mineTab();
		final ImageView head = (ImageView) main.findViewById(R.id.img_head);
		assertTrue(com.daltarex.app.TestServer.idleUntil(new com.daltarex.app.TestServer.Condition() {
			public boolean done() {
				Drawable avatar = head.getDrawable();
				// The wait ends only when the collected goods count reads 3 and the avatar bitmap
				// decoded from the stored image is in place.
				return "3".equals(text(main, R.id.shoucang)) && avatar instanceof BitmapDrawable
						&& ((BitmapDrawable) avatar).getBitmap().getHeight() == 13;
			}
		}));
		// One collected merchant was stored, so the followed count reads 1.
		assertEquals("1", text(main, R.id.guanzhu));
		assertEquals(nick, text(main, R.id.tv_nick));

		Class<?>[] screens = { SettingActivity.class, SellerCenter.class, MyWalletActivity.class, HelperAndFeedBack.class,
				CollectCommodityActivity.class, AttentionShopActivity.class };
		for (int i = 0; i < SHORTCUTS.length; i++) {
			main.findViewById(SHORTCUTS[i]).performClick();
			assertEquals(screens[i].getName(), opened(main));
		}
		MineSession.touch(main, R.id.img_head);
		assertEquals(PersonalInfoActivity.class.getName(), opened(main));
	}

	@Test
	public void orderCellsOpenTheOrderListAtTheirTabAndShareShowsTheSharePanel() {
		MainActivity main = MineSession.mineTab();
		GridView cells = (GridView) main.findViewById(R.id.gv_menu);
		assertEquals(5, cells.getAdapter().getCount());
		// Cells 0 to 3 open OrderListActivity and store their tab as index i + 1 in preferences,
		// so cell 0 stores 1 and cell 3 stores 4.
		for (int i = 0; i < 4; i++) {
			cells.performItemClick(null, i, 0);
			assertEquals(OrderListActivity.class.getName(), opened(main));
			assertEquals(String.valueOf(i + 1), SPUtil.getString(main, "index"));
		}
		cells.performItemClick(null, 4, 0);
		assertEquals(RefundActivity.class.getName(), opened(main));

		main.findViewById(R.id.ll_fenxiang).performClick();
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(panel.isShowing());
		assertEquals("友推分享", shadowOf(panel).getTitle().toString());
		// The share dialog's message is checked only for the download path it contains.
		assertTrue(shadowOf(panel).getMessage().toString().contains("/Appdownload/"));
	}

	private static String opened(MainActivity main) {
		// Idling first lets clicks that post their work reach startActivity before the next
		// started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * Encodes an image of the given size, all pixels left at their default, as PNG bytes for the
	 * image row.
	 */
	private static byte[] png(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}
}
