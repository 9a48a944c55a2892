/*
 * Tests the help and feedback hub reached from the mine tab of a logged-in user. hub() logs in a
 * fresh user, taps the mine tab's ll_feedback row and returns the HelperAndFeedBack screen. open()
 * then taps one of the hub's rows and returns the screen that row starts, so each test begins from
 * a new user. The guide test walks the pager's pages, the feedback and service tests wait on the
 * stub server through TestServer.idleUntil, and the touch test checks that a dragged press opens
 * nothing.
 */
package com.daltarex.app.mine.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.MineSession;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.banner.NewHandHelpActivity;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.mine.setting.AboutActivity;
import com.daltarex.app.mine.setting.FeedbackActivity;
import com.daltarex.stub.MineApi;
import com.daltarex.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help hub (mine tab → 帮助和反馈): the newbie guide, feedback, and calling customer service. */
@RunWith(RobolectricTestRunner.class)
public class HelperAndFeedBackTest {

	@Test
	public void newbieGuideHasFourTabsOfSteps() {
		// ll_new_hand opens the guide, a FragmentActivity whose pager holds support fragments.
		FragmentActivity guide = (FragmentActivity) open(R.id.ll_new_hand);
		assertTrue(guide instanceof NewHandHelpActivity);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.news_view_pager);
		String[] titles = { "新手开店", "日常运营", "引流利器", "一点生活规则" };
		String[] firstSteps = { "第一步了解基础知识", "商品管理", "免费WiFi引流", "商家认证规则" };
		// The pager has one page per title.
		assertEquals(titles.length, pager.getAdapter().getCount());
		// Page 0 is the pager's first item, so its fragment already has a view without any
		// scrolling.
		ListView first = (ListView) page(pager, 0).getView().findViewById(R.id.lv_newhand);
		first.performItemClick(null, 2, 0); // a step only says its index
		assertEquals("2", ShadowToast.getTextOfLatestToast());
		// For each page the test checks the title, moves the pager to that page and idles the
		// looper, so the page's fragment has built its view before its list is read.
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], pager.getAdapter().getPageTitle(i).toString());
			pager.setCurrentItem(i);
			shadowOf(Looper.getMainLooper()).idle();
			ListView steps = (ListView) page(pager, i).getView().findViewById(R.id.lv_newhand);
			// Row 0 is read by asking the list's adapter for a new view, which works without the
			// list being laid out on screen.
			assertEquals(firstSteps[i], ((TextView) steps.getAdapter().getView(0, null, steps)
					.findViewById(R.id.tv_lv_newhand_content)).getText().toString());
		}
	}

	@Test
	public void feedbackIsSentAndStored() {
		final Activity feedback = open(R.id.ll_feedback);
		assertTrue(feedback instanceof FeedbackActivity);
		// Submitting with both fields empty is refused with a toast.
		feedback.findViewById(R.id.rl_button).performClick();
		assertEquals("联系方式和建议内容均不能为空！", ShadowToast.getTextOfLatestToast());
		// The nanoTime suffix lets Store.first find this test's suggestion among any others.
		String content = "希望能按距离排序" + System.nanoTime();
		((EditText) feedback.findViewById(R.id.et_content)).setText(content);
		((EditText) feedback.findViewById(R.id.et_contact)).setText("13912345678");
		feedback.findViewById(R.id.rl_button).performClick();
		// The screen finishes once the server has accepted the feedback, and idleUntil reports
		// whether that condition came true.
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return feedback.isFinishing();
			}
		}));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> stored = Store.first("suggestion", "content", content);
		// The contact field is stored as the suggestion's c_id.
		assertEquals("13912345678", stored.get("c_id"));
	}

	@Test
	public void serviceNumberIsFetchedAndDialled() {
		final Activity about = open(R.id.ll_about);
		assertTrue(about instanceof AboutActivity);
		about.findViewById(R.id.rl_contact_service).performClick();
		// peekNextStartedActivity leaves the intent in the queue, so polling does not consume the
		// call intent that is read right after.
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return shadowOf(about).peekNextStartedActivity() != null;
			}
		}));
		Intent call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dialled number is MineApi.SERVICE_PHONE from the stub, so the screen got it from the
		// server.
		assertEquals("tel:" + MineApi.SERVICE_PHONE, call.getData().toString());
	}

	@Test
	public void aFingerScrollingAcrossARowOpensNothing() {
		Activity hub = hub();
		View row = hub.findViewById(R.id.ll_new_hand);
		long now = SystemClock.uptimeMillis();
		// A press at (1, 1), a move 299 pixels down, then a cancel: the gesture ends without an
		// ACTION_UP, which Android never counts as a click.
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 1, 300, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 1, 300, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// Neither the hub nor the activity EWifi.getMainActivity() returns may have started a
		// screen.
		assertNull(shadowOf(hub).getNextStartedActivity());
		assertNull(shadowOf(EWifi.getMainActivity()).getNextStartedActivity());
	}

	/** A logged-in user on the mine tab taps 帮助和反馈. */
	private static Activity hub() {
		MineSession.login("求助者" + System.nanoTime());
		MainActivity main = MineSession.mineTab();
		// The mine tab's row that opens the hub has the same id, ll_feedback, as the hub's own
		// feedback row; each findViewById searches only its own activity.
		main.findViewById(R.id.ll_feedback).performClick();
		Activity hub = MineSession.next(main);
		assertTrue(hub instanceof HelperAndFeedBack);
		return hub;
	}

	/** The help hub, then a tap on one of its rows. */
	private static Activity open(int row) {
		Activity hub = hub();
		hub.findViewById(row).performClick();
		// MineSession.next returns the screen started by the intent the hub queued.
		return MineSession.next(hub);
	}

	/** The page's fragment: the guide's adapter hands out the fragments it keeps. */
	private static Fragment page(ViewPager pager, int index) {
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
	}
}
