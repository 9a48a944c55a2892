/*
 * Walks the seller's 订单管理 through its five state tabs. setUp logs in a seller, opens the screen
 * from 卖家中心 and checks that SPConstrant.ORDEROFSELLER starts at "0". detail(tab) taps a tab,
 * checks that tab's index is stored, taps 查看订单详情 in the fragment of class TABS[tab] and builds the
 * OrderDetailsOfSellerActivity it starts. open() taps a detail button and builds the screen that
 * starts, checking its class. The same button ids lead to different screens, or only a toast,
 * depending on the state.
 */
package com.daltarex.app.banner;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.fragment.AlreadyColoseFragment;
import com.daltarex.app.fragment.AlreadyOkFragment;
import com.daltarex.app.fragment.NoShipmentOfSellerFragment;
import com.daltarex.app.fragment.ObligationOfSellerFragment;
import com.daltarex.app.fragment.RefundFragment;
import com.daltarex.app.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 订单管理: the five state tabs and the order detail each opens, with the screens its buttons lead to. */
@RunWith(RobolectricTestRunner.class)
public class OrderManagerActivityTest {
	/**
	 * The fragment classes in tab order, matching titles; detail() finds the page to tap by its
	 * index here.
	 */
	private static final Class<?>[] TABS = { NoShipmentOfSellerFragment.class, ObligationOfSellerFragment.class,
			RefundFragment.class, AlreadyOkFragment.class, AlreadyColoseFragment.class };
	private SellerFixture f;
	private OrderManagerActivity orders;

	@Before
	public void setUp() {
		f = new SellerFixture().start().seller();
		orders = Robolectric.buildActivity(OrderManagerActivity.class, f.fromSellerCenter(R.id.ll_order_manager)).setup().get();
		// Before any tab is tapped, the stored state index is "0".
		assertEquals("0", SPUtil.getString(f.context, SPConstrant.ORDEROFSELLER));
	}

	@Test
	public void eachStateTabOpensItsDetailWithTheActionsOfThatState() {
		ViewPager pager = (ViewPager) orders.findViewById(R.id.ordermanager_view_pager);
		String[] titles = { "待发货", "未付款", "退款单", "已完成", "已关闭" };
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
		}

		// 待发货: 发货 with a tracking number and one courier ticked; 修改地址
		OrderDetailsOfSellerActivity detail = detail(0);
		// On 待发货, fahuo_one opens ShipmentActivity.
		ShipmentActivity ship = open(detail, R.id.tv_order_dtails_fahuo_one, ShipmentActivity.class);
		((EditText) ship.findViewById(R.id.et_danhao)).setText("SF1234567890");
		// Ticking EMS and then SF leaves only SF's tick visible: one courier at a time.
		ship.findViewById(R.id.ll_ems).performClick();
		ship.findViewById(R.id.ll_sf).performClick();
		assertEquals(View.VISIBLE, ship.findViewById(R.id.iv_sf).getVisibility());
		assertEquals(View.INVISIBLE, ship.findViewById(R.id.iv_ems).getVisibility());
		ship.findViewById(R.id.rl_button).performClick();
		// The save button only shows the toast "保存".
		assertEquals("保存", ShadowToast.getTextOfLatestToast());
		UpdateAddressActivity address = open(detail, R.id.tv_order_dtails_update_address_one, UpdateAddressActivity.class);
		address.findViewById(R.id.rl_button).performClick();
		assertEquals("保存", ShadowToast.getTextOfLatestToast());

		// 未付款: 修改运费
		detail = detail(1);
		assertEquals("未付款", text(detail, R.id.tv_order_dtails_state));
		assertEquals("关闭订单", text(detail, R.id.tv_order_dtails_wuxuwuliu_one));
		// On 未付款, the same fahuo_one button opens UpdatePostageActivity instead.
		UpdatePostageActivity postage = open(detail, R.id.tv_order_dtails_fahuo_one, UpdatePostageActivity.class);
		((EditText) postage.findViewById(R.id.et_postage)).setText("8");
		postage.findViewById(R.id.rl_button).performClick();
		assertEquals("提交", ShadowToast.getTextOfLatestToast());

		// 退款单: 拒绝 with a reason; 确认退款 asks first
		detail = detail(2);
		assertEquals("申请退款", text(detail, R.id.tv_order_dtails_state));
		// The refund state hides wuxuwuliu_one, and its update_address_one button opens
		// RefuseRefundActivity.
		assertEquals(View.GONE, detail.findViewById(R.id.tv_order_dtails_wuxuwuliu_one).getVisibility());
		RefuseRefundActivity refuse = open(detail, R.id.tv_order_dtails_update_address_one, RefuseRefundActivity.class);
		((EditText) refuse.findViewById(R.id.et_why_refuse)).setText("已发货");
		refuse.findViewById(R.id.rl_button).performClick();
		assertEquals("提交", ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.tv_order_dtails_fahuo_one).performClick();
		// 确认退款 asks first, with an AlertDialog titled 确定退款?.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退款?", shadowOf(confirm).getTitle().toString());

		// 已完成 keeps the full layout; 已关闭 offers only 删除订单
		detail = detail(3);
		// 已完成 keeps the refund-money row visible.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_order_dtails_refund_money).getVisibility());
		detail = detail(4);
		assertEquals("订单关闭", text(detail, R.id.tv_order_dtails_state));
		assertEquals(View.GONE, detail.findViewById(R.id.tv_order_dtails_update_address_one).getVisibility());
		assertEquals("删除订单", text(detail, R.id.tv_order_dtails_fahuo_one));
		// On 已关闭, 删除订单 only shows a toast.
		detail.findViewById(R.id.tv_order_dtails_fahuo_one).performClick();
		assertEquals("删除订单", ShadowToast.getTextOfLatestToast());
	}

	/** Taps the state tab, then the tab's 查看订单详情, and opens the detail it starts. */
	private OrderDetailsOfSellerActivity detail(int tab) {
		ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.ordermanager_tpi)).getChildAt(0);
		tabs.getChildAt(tab).performClick();
		// Idling the main looper lets the tab switch and its page settle before the stored index
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(String.valueOf(tab), SPUtil.getString(f.context, SPConstrant.ORDEROFSELLER));
		for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
			// The class must match exactly; only the fragment of the tapped state gets the tap on
			// its details button.
			if (fragment != null && fragment.getClass() == TABS[tab]) {
				fragment.getView().findViewById(R.id.tv_order_of_seller_details).performClick();
			}
		}
		Intent intent = shadowOf(orders).getNextStartedActivity();
		assertEquals(OrderDetailsOfSellerActivity.class.getName(), intent.getComponent().getClassName());
		// Built from the started intent so the detail receives the extras the list passed.
		return Robolectric.buildActivity(OrderDetailsOfSellerActivity.class, intent).setup().get();
	}

	/** Taps a button of the detail and opens the screen it starts. */
	private static <T extends android.app.Activity> T open(OrderDetailsOfSellerActivity detail, int button, Class<T> screen) {
		detail.findViewById(button).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Checks the started class, then builds that screen from the same intent.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(OrderDetailsOfSellerActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}
}
