/*
 * Shows the seller's order management screen as five tabs of order lists and records the selected
 * tab so the order-detail screen can adapt to it. Each page change writes the tab position as a
 * string under SPConstrant.ORDEROFSELLER. OrderDetailsOfSellerActivity reads that string as its
 * state code, so the order of TITLE and fragmentList defines what "0" to "4" mean there. The views
 * are bound by xUtils injection, which must run after setContentView and before initView attaches
 * listeners.
 */
package com.daltarex.app.banner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.fragment.AlreadyColoseFragment;
import com.daltarex.app.fragment.AlreadyOkFragment;
import com.daltarex.app.fragment.NoShipmentOfSellerFragment;
import com.daltarex.app.fragment.ObligationOfSellerFragment;
import com.daltarex.app.fragment.RefundFragment;
import com.daltarex.app.utils.SPUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 交易中心，订单管理的界面
 * 
 */
public class OrderManagerActivity extends FragmentActivity {
	/**
	 * Each position doubles as the detail screen's state code: 0 待发货, 1 未付款, 2 退款单, 3 已完成, 4 已关闭.
	 * Reordering these entries changes that mapping.
	 */
	private static final String[] TITLE = { "待发货", "未付款", "退款单","已完成","已关闭" };

	@ViewInject(R.id.ll_order_manager_back)
	View ll_order_manager_back;// 返回按钮

	@ViewInject(R.id.ll_zhangkai)
	View ll_zhangkai;// 展开

	@ViewInject(R.id.ll_search_buyer_name)
	View ll_search_buyer_name;// 搜索商品
	@ViewInject(R.id.ordermanager_tpi)
	TabPageIndicator ordermanager_tpi;

	@ViewInject(R.id.ordermanager_view_pager)
	ViewPager ordermanager_view_pager;

	private List<Fragment> fragmentList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.activity_order_manager);

		// initView sets listeners on the injected fields, so injection must run first, or those
		// fields are still null.
		ViewUtils.inject(this);
		// 调用布局设置初始化界面
		initView();

		// 创建Fragment队列，将Fragment添加进入队列。
		fragmentList = new ArrayList<Fragment>();
		// These are added in the same order as TITLE, so each tab shows the list its label names.
		fragmentList.add(new NoShipmentOfSellerFragment());
		fragmentList.add(new ObligationOfSellerFragment());
		fragmentList.add(new RefundFragment());
		fragmentList.add(new AlreadyOkFragment());
		fragmentList.add(new AlreadyColoseFragment());

		TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(
				getSupportFragmentManager());
		ordermanager_view_pager.setAdapter(adapter);
		ordermanager_tpi.setViewPager(ordermanager_view_pager);

		// The listener is set on the indicator, which passes page changes on from the pager it was
		// bound to just above.
		ordermanager_tpi.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// For example, swiping to the 退款单 tab stores "2", so the next detail screen opened
			// shows the refund layout.
			@Override
			public void onPageSelected(int position) {
				// 保存当前选中的页面，供订单详情界面使用
				SPUtil.put(EWifi.getApp().getMainActivity(), SPConstrant.ORDEROFSELLER, String.valueOf(position));
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		
	}
	private void initView() {
		// One listener serves all three header views and tells them apart by id.
		View.OnClickListener ocl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ll_order_manager_back:// 返回按钮
					OrderManagerActivity.this.finish();
					break;
				case R.id.ll_zhangkai:
					Toast.makeText(EWifi.getApp().getMainActivity(), "...", Toast.LENGTH_SHORT).show();
					break;
				case R.id.ll_search_buyer_name:
					// The search entry only shows a toast for now and opens no screen.
					Toast.makeText(EWifi.getApp().getMainActivity(), "跳转到搜索商品名称", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
		ll_order_manager_back.setOnClickListener(ocl);// 返回
		ll_search_buyer_name.setOnClickListener(ocl);// 搜索商品
		ll_zhangkai.setOnClickListener(ocl);
	}

	// 返回Fragment队列数据的适配器，显示Fragment页面。
	private class TabPageIndicatorAdapter extends FragmentPagerAdapter {
		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// getCount limits positions to 0–4, so the modulo has no effect; position 4 gives 已关闭.
			return TITLE[position % TITLE.length];
		}

		@Override
		public int getCount() {
			return TITLE.length;
		}
	}

}
