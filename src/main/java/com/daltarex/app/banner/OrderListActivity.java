/*
 * Shows the buyer's orders as five swipeable tabs, each backed by its own fragment, and opens on
 * the tab whose index was saved under SPConstrant.INDEX. onCreate sets the window and layout,
 * injects the annotated views, wires the header in initView, and builds fragmentList. Only then
 * does it attach the adapter, so the adapter never sees an empty list. TITLE and fragmentList run
 * in parallel: position n gets the nth title and the nth fragment.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.fragment.AllOrderFragment;
import com.daltarex.app.fragment.NoEvaluateFragment;
import com.daltarex.app.fragment.NoShipmentFragment;
import com.daltarex.app.fragment.NoTakeFragment;
import com.daltarex.app.fragment.ObligationFragment;
import com.daltarex.app.utils.SPUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 交易中心，订单列表界面
 * 
 */
public class OrderListActivity extends FragmentActivity {
	/**
	 * getCount returns this length, so it must equal the size of fragmentList, or getItem throws
	 * IndexOutOfBoundsException.
	 */
	private static final String[] TITLE = { "全部", "待付款", "待发货","待收货","待评价" };

	private View rl_back;// 返回按钮
	private ImageButton imgbtn_left;
	private TextView txt_title;
	private ImageView iv_qr_scan;
	private LinearLayout ll_zhankai;


	@ViewInject(R.id.orderlist_tpi)
	TabPageIndicator orderlist_tpi;

	@ViewInject(R.id.orderlist_view_pager)
	ViewPager orderlist_view_pager;

	private List<Fragment> fragmentList;
	
	/**
	 * The tab to open on, parsed in onCreate; it should fall within 0–4 to match TITLE.
	 */
	private int index;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.activity_orderlist);
		// Integer.valueOf throws NumberFormatException if the stored string is null or not a
		// number, so a value must have been saved before this screen opens.
		index=Integer.valueOf(SPUtil.getString(EWifi.getApp().getMainActivity(), SPConstrant.INDEX));
		// Injection fills the @ViewInject fields from the layout, so it must come after
		// setContentView.
		ViewUtils.inject(this);
		// 调用布局设置初始化界面
		initView();

		// 创建Fragment队列，将Fragment添加进入队列。
		fragmentList = new ArrayList<Fragment>();
		// This order must match TITLE: the fragment at position 0 goes under 全部, position 1 under
		// 待付款, and so on.
		Fragment allOrderFragment = new AllOrderFragment();
		fragmentList.add(allOrderFragment);
		Fragment obligationFragment = new ObligationFragment();
		fragmentList.add(obligationFragment);
		Fragment noShipmentFragment = new NoShipmentFragment();
		fragmentList.add(noShipmentFragment);
		Fragment noTakeFragment = new NoTakeFragment();
		fragmentList.add(noTakeFragment);
		Fragment noEvaluateFragment = new NoEvaluateFragment();
		fragmentList.add(noEvaluateFragment);

		TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(
				getSupportFragmentManager());
		// The adapter reads fragmentList, so the list has to be filled before this call.
		orderlist_view_pager.setAdapter(adapter);
		orderlist_tpi.setViewPager(orderlist_view_pager);
		// 选中保存的页面
		orderlist_tpi.onPageSelected(index);
		
		// 设置ViewPager 滑动页面的事件监听。
		orderlist_tpi.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	protected void initView() {
		rl_back = findViewById(R.id.rl_back);
		imgbtn_left = (ImageButton) findViewById(R.id.imgbtn_left);
		imgbtn_left.setImageResource(R.drawable.fanhui);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("订单列表");
		
		iv_qr_scan = (ImageView) findViewById(R.id.iv_qr_scan);
		// INVISIBLE, unlike GONE, keeps the icon's space in the header layout.
		iv_qr_scan.setVisibility(View.INVISIBLE);
		ll_zhankai = (LinearLayout) findViewById(R.id.ll_zhankai);
		rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderListActivity.this.finish();
			}
		});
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
			// For positions 0–4 the modulo has no effect; position 2 gives 待发货.
			return TITLE[position % TITLE.length];
		}

		@Override
		public int getCount() {
			return TITLE.length;
		}
	}

}
