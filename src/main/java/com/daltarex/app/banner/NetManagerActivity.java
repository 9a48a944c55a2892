/*
 * Shows a network-management screen with two tabs, online users and all users, above a list.
 * onCreate inflates the layout, then initData injects the annotated views, sets up the shared
 * title bar, attaches a fixed-size list adapter and wires one click listener to both tab layouts;
 * initView adds nothing beyond the base class. Which tab is selected is held only in view
 * visibility: a tab click swaps which underline shows and shows or hides the list.
 */
package com.daltarex.app.banner;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class NetManagerActivity extends BaseActivity {

	@ViewInject(R.id.tv_all_user)TextView tv_all_user;//全部用户名称
	@ViewInject(R.id.ll_all_user)View ll_all_user;//全部用户
	@ViewInject(R.id.v_all_user)View v_all_user;//全部用户下划线
	@ViewInject(R.id.tv_online_user)TextView tv_online_user;//在线用户名称
	@ViewInject(R.id.ll_online_user)View ll_online_user;//在线用户
	@ViewInject(R.id.v_online_user)View v_online_user;//在线用户下划线
	@ViewInject(R.id.lv_netmanager)ListView lv_netmanager;//显示信息listview
	@ViewInject(R.id.imgbtn_left)ImageButton imgbtn_left;//返回键
	@ViewInject(R.id.txt_title)TextView txt_title;//标题栏标题名称
	@ViewInject(R.id.iv_qr_scan)ImageView iv_qr_scan;//二维码扫描
	@ViewInject(R.id.iv_zhankai)ImageView iv_zhankai;//标题栏右边图标
	@ViewInject(R.id.rl_back)View rl_back;//返回键布局

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_netmanager);
		// initData must follow setContentView, because the injection inside it resolves each
		// @ViewInject field against the inflated layout.
		initData();
		initView();
	}

	@Override
	protected void initData() {
		super.initData();
		// Every annotated field stays null until this call, so it has to come before any of the
		// view setup below.
		ViewUtils.inject(this);//注入控件
		
		iv_qr_scan.setVisibility(View.INVISIBLE);//隐藏二维码
		iv_zhankai.setVisibility(View.INVISIBLE);//隐藏右端图标
		imgbtn_left.setImageResource(R.drawable.fanhui);//显示返回键
		txt_title.setText("网络管理");//设置标题
		
		// Only the all-users underline is hidden here, so the all-users tab starts unmarked while
		// the list is shown.
		v_all_user.setVisibility(View.INVISIBLE);//隐藏全部用户下划线
		
		//设置适配器
		Adapter adapter = new Adapter();
		lv_netmanager.setAdapter(adapter);
		
		// One listener serves both tab layouts and picks its action from the clicked view's id.
		View.OnClickListener ocl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ll_online_user:
					v_online_user.setVisibility(View.VISIBLE);
					v_all_user.setVisibility(View.INVISIBLE);
					lv_netmanager.setVisibility(View.VISIBLE);
					break;
				case R.id.ll_all_user:
					v_online_user.setVisibility(View.INVISIBLE);
					v_all_user.setVisibility(View.VISIBLE);
					// The all-users tab has no list of its own; selecting it only hides the shared
					// list.
					lv_netmanager.setVisibility(View.INVISIBLE);
					break;
				case R.id.rl_back:
					Toast.makeText(NetManagerActivity.this, "返回", Toast.LENGTH_SHORT).show();
					break;
				default:
					Toast.makeText(NetManagerActivity.this, v.getId(), Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
		
		ll_online_user.setOnClickListener(ocl);
		ll_all_user.setOnClickListener(ocl);
	}

	@Override
	protected void initView() {
		super.initView();
	}

	
	
	
	//listview适配器
	private class Adapter extends BaseAdapter{

		@Override
		public int getCount() {
			// The row count is fixed at seven and tied to no data; getItem and getItemId return
			// placeholder values.
			return 7;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row from the online-user item layout with no parent;
			// position is not used, so every row shows the layout's own content.
			return View.inflate(NetManagerActivity.this.getApplicationContext(), R.layout.lv_netmanager_onlineuser_item, null);
		}
		
	}
}
