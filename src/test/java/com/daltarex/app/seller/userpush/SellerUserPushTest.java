/*
 * Opens the seller's 推送管理 screen before each test from a fresh SellerSession, then checks the
 * count of pushes left, the list screen, the compose screen's mode picker and the top-up screen.
 */
package com.daltarex.app.seller.userpush;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.mine.seller.SellerSession;
import com.daltarex.app.mine.seller.SellerUserPushList;
import com.daltarex.app.mine.seller.SellerUserPushNewMessage;
import com.daltarex.app.mine.seller.SellerUserPushPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SellerUserPushTest {
	private SellerSession s;
	private SellerUserPush hub;

	@Before
	public void openHub() {
		s = new SellerSession("推送店" + System.nanoTime());
		s.openCenter();
		hub = (SellerUserPush) s.tap(s.center, R.id.ll_seller_user_push);
	}

	/** 推送管理 shows the pushes left and opens 推送列表. */
	@Test
	public void hubShowsWhatIsLeftAndOpensTheList() {
		assertEquals("推送管理", text(hub, R.id.txt_title));
		// A new shop starts with 2 pushes left.
		assertEquals("剩余2条推送可用, 点击充值", text(hub, R.id.tv_how_many_message_count_can_use));
		Activity list = s.tap(hub, R.id.push_list);
		assertTrue(list instanceof SellerUserPushList);
		assertEquals("推送列表", text(list, R.id.txt_title));
	}

	/** 发新信息 opens 新建推送, whose mode picker answers the mode picked. */
	@Test
	public void composeAnswersTheModePicked() {
		Activity compose = s.tap(hub, R.id.new_message);
		assertTrue(compose instanceof SellerUserPushNewMessage);
		assertEquals("新建推送", text(compose, R.id.txt_title));
		Spinner mode = (Spinner) compose.findViewById(R.id.spinner_user_push_mode);
		// The expected toast is built from the adapter's second item, so the test does not depend
		// on the mode labels.
		String second = String.valueOf(mode.getAdapter().getItem(1));
		mode.setSelection(1);
		// Spinner selection reaches its listener through a posted callback, so the main looper
		// must be idled before the toast exists.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您点击了" + second, ShadowToast.getTextOfLatestToast());
	}

	/** 充值 opens 消息充值 with its 充值 button; back closes it. */
	@Test
	public void topUpScreenOpensAndCloses() {
		Activity pay = s.tap(hub, R.id.message_pay);
		assertTrue(pay instanceof SellerUserPushPay);
		assertEquals("消息充值", text(pay, R.id.txt_title));
		assertEquals("充值", text(pay, R.id.tv_button));
		// Back on the top-up screen finishes it.
		pay.findViewById(R.id.rl_back).performClick();
		assertTrue(pay.isFinishing());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
