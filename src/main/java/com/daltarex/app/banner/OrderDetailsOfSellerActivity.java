/*
 * Shows one order from the seller's side and shapes both the layout and the button actions by a
 * state code stored under SPConstrant.ORDEROFSELLER, which OrderManagerActivity writes as the
 * position of its selected tab. onCreate inflates the layout, then initView does all the work,
 * then initData. initView reads the code once to hide rows and relabel buttons. The shared click
 * listener reads the code again on every tap to decide what each action button does. Codes "0" to
 * "4" follow the manager's tab order. "3" changes nothing, and any other value, null included,
 * leaves the layout as inflated and gives the three action buttons no effect.
 */
package com.daltarex.app.banner;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.utils.SPUtil;

/**
 * 
 * 卖家订单详情界面
 * 
 */
public class OrderDetailsOfSellerActivity extends BaseActivity {
	private View rl_back;// 返回按钮
	/**
	 * Made visible in initView; tapping it only shows a short toast on the main activity.
	 */
	private View ll_zhankai;//展开按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because every findViewById there depends on it.
		setContentView(R.layout.activity_order_details_of_seller);
		initView(); // 初始化控件
		initData(); // 初始化数据
	}

	@Override
	protected void initView() {
		super.initView();
		rl_back = findViewById(R.id.rl_back);
		ImageView imgbtn_left = (ImageView) findViewById(R.id.imgbtn_left);
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		ll_zhankai = findViewById(R.id.ll_zhankai);
		ll_zhankai.setVisibility(View.VISIBLE);
		ImageView iv_zhankai = (ImageView) findViewById(R.id.iv_zhankai);
		imgbtn_left.setImageResource(R.drawable.fanhui);
		txt_title.setText("订单详情");
		iv_zhankai.setVisibility(View.VISIBLE);
		
		// Of this group, only the state label and the last three action buttons are changed by
		// this class, in the state block at the end of this method.
		final TextView tv_order_dtails_name = (TextView) findViewById(R.id.tv_order_dtails_name);//买家姓名
		final TextView tv_order_dtails_tel = (TextView) findViewById(R.id.tv_order_dtails_tel);//买家电话
		final TextView tv_order_dtails_address = (TextView) findViewById(R.id.tv_order_dtails_address);//买家地址
		final TextView tv_order_dtails_bianhao= (TextView) findViewById(R.id.tv_order_dtails_bianhao);//订单编号
		final TextView tv_order_dtails_buy_time = (TextView) findViewById(R.id.tv_order_dtails_buy_time);//下单时间
		final TextView tv_order_dtails_why_colose = (TextView) findViewById(R.id.tv_order_dtails_why_colose);//订单关闭原因
		final TextView tv_order_dtails_wuliu_number = (TextView) findViewById(R.id.tv_order_dtails_wuliu_number);//物流编号
		final TextView tv_order_dtails_money_way = (TextView) findViewById(R.id.tv_order_dtails_money_way);//付款方式
		final TextView tv_order_dtails_money_time = (TextView) findViewById(R.id.tv_order_dtails_money_time);//付款时间
		final TextView tv_order_dtails_beizhu = (TextView) findViewById(R.id.tv_order_dtails_beizhu);//买家备注
		final TextView tv_order_dtails_yingfukuan = (TextView) findViewById(R.id.tv_order_dtails_yingfukuan);//应付款
		final TextView tv_order_dtails_shishouru = (TextView) findViewById(R.id.tv_order_dtails_shishouru);//实收款
		final TextView tv_order_dtails_yunfei= (TextView) findViewById(R.id.tv_order_dtails_yunfei);//买家运费
		final TextView tv_order_dtails_zdshsj = (TextView) findViewById(R.id.tv_order_dtails_zdshsj);//自动收货时间
		final TextView tv_order_dtails_refund_money = (TextView) findViewById(R.id.tv_order_dtails_refund_money);//退款金额
		final TextView tv_order_dtails_colose_time = (TextView) findViewById(R.id.tv_order_dtails_colose_time);//关闭时间
		final TextView tv_order_dtails_state = (TextView) findViewById(R.id.tv_order_dtails_state);//订单状态
		final TextView tv_order_dtails_wuxuwuliu_one = (TextView) findViewById(R.id.tv_order_dtails_wuxuwuliu_one);//无需物流
		final TextView tv_order_dtails_update_address_one = (TextView) findViewById(R.id.tv_order_dtails_update_address_one);//修改地址
		final TextView tv_order_dtails_fahuo_one = (TextView) findViewById(R.id.tv_order_dtails_fahuo_one);//发货
		
		// Most ll_ rows have a matching line_ divider, and the state block hides the two together
		// so that no stray separators are left.
		final View ll_order_dtails_why_colose= findViewById(R.id.ll_order_dtails_why_colose);
		final View line_why_colose= findViewById(R.id.line_why_colose);
		final View ll_order_dtails_zdshsj= findViewById(R.id.ll_order_dtails_zdshsj);
		final View line_zdshsj= findViewById(R.id.line_zdshsj);
		final View ll_order_dtails_refund_money= findViewById(R.id.ll_order_dtails_refund_money);
		final View line_refund_money= findViewById(R.id.line_refund_money);
		final View ll_order_dtails_colose_time= findViewById(R.id.ll_order_dtails_colose_time);
		final View line_yunfei= findViewById(R.id.line_yunfei);
		final View ll_order_dtails_ddwl= findViewById(R.id.ll_order_dtails_ddwl);
		final View line_ddwl= findViewById(R.id.line_ddwl);
		final View ll_order_dtails_money_way= findViewById(R.id.ll_order_dtails_money_way);
		final View line_money_way= findViewById(R.id.line_money_way);
		final View ll_order_dtails_money_time= findViewById(R.id.ll_order_dtails_money_time);
		final View line_money_time= findViewById(R.id.line_money_time);
		final View ll_order_dtails_shishouru= findViewById(R.id.ll_order_dtails_shishouru);
		final View line_shishouru= findViewById(R.id.line_shishouru);
		
		// One listener serves the back, expand and three action views, dispatching on the view id.
		// The action cases read ORDEROFSELLER again at click time rather than reusing order_state.
		View.OnClickListener ocl = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.rl_back:
					// 返回按钮的跳转界面
					OrderDetailsOfSellerActivity.this.finish();
					break;
				case R.id.ll_zhankai://跳转界面
					//TODO 跳转界面
					Toast.makeText(EWifi.getApp().getMainActivity(), "...", Toast.LENGTH_SHORT).show();
					break;
				case R.id.tv_order_dtails_wuxuwuliu_one:// 无需物流
					
					// In state "1" this button reads 关闭订单, and states "2" and "4" hide it, so a
					// tap can only reach the "0" and "1" branches.
					if ("0".equals(SPUtil.getString(EWifi.getApp().getMainActivity(),SPConstrant.ORDEROFSELLER))) {
						//TODO 无需物流
					}else if ("1".equals(SPUtil.getString(EWifi.getApp().getMainActivity(),SPConstrant.ORDEROFSELLER))) {
						//TODO 修改/无需物流
					} else if ("2".equals(SPUtil.getString(EWifi.getApp().getMainActivity(),SPConstrant.ORDEROFSELLER))) {
					}else if ("4".equals(SPUtil.getString(EWifi.getApp().getMainActivity(),SPConstrant.ORDEROFSELLER))) {
					}
					break;
				case R.id.tv_order_dtails_update_address_one:// 修改地址
					// Codes "0" and "1" both open the address editor. In state "2" this button is
					// relabelled 拒绝 and opens the refusal screen instead. State "4" hides it.
					if ("0".equals(SPUtil.getString(EWifi.getApp().getMainActivity(),SPConstrant.ORDEROFSELLER))) {
						startActivity(new Intent(OrderDetailsOfSellerActivity.this, UpdateAddressActivity.class));
					} else if ("1".equals(SPUtil.getString(EWifi.getApp().getMainActivity(),SPConstrant.ORDEROFSELLER))) {
						startActivity(new Intent(OrderDetailsOfSellerActivity.this, UpdateAddressActivity.class));
					} else if ("2".equals(SPUtil.getString(EWifi.getApp().getMainActivity(),SPConstrant.ORDEROFSELLER))) {
						// 拒绝退款
						startActivity(new Intent(EWifi.getApp().getMainActivity(), RefuseRefundActivity.class));
					}else if ("4".equals(SPUtil.getString(EWifi.getApp().getMainActivity(),SPConstrant.ORDEROFSELLER))) {
					}
					break;
				case R.id.tv_order_dtails_fahuo_one:// 发货，加入选择信息
					// The rightmost button changes meaning by state: "0" opens shipping, "1"
					// (labelled 修改运费) opens the postage editor, "2" (labelled 确认退款) asks for
					// confirmation, and "4" (labelled 删除订单) shows a toast. "3" matches no branch.
					if ("0".equals(SPUtil.getString(EWifi.getApp().getMainActivity(),SPConstrant.ORDEROFSELLER))) {
						//TODO 去发货界面
						startActivity(new Intent(EWifi.getApp().getMainActivity(), ShipmentActivity.class));
					}else if ("1".equals(SPUtil.getString(EWifi.getApp().getMainActivity(),SPConstrant.ORDEROFSELLER))) {
						//TODO 去修改运费
						startActivity(new Intent(EWifi.getApp().getMainActivity(), UpdatePostageActivity.class));
					} else if ("2".equals(SPUtil.getString(EWifi.getApp().getMainActivity(),SPConstrant.ORDEROFSELLER))) {
						// 确认退款
						AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailsOfSellerActivity.this, AlertDialog.THEME_HOLO_LIGHT);
						builder.setTitle("确定退款?");
						builder.setMessage("确认退款后钱款会返回给买家");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override

							public void onClick(DialogInterface dialog, int which) {

							}
						});
						// A null listener still lets the cancel button close the dialog, because
						// AlertDialog buttons dismiss it by themselves.
						builder.setNegativeButton("取消", null);
						AlertDialog alertDialog = builder.create();

						alertDialog.show();
					} else if ("4".equals(SPUtil.getString(EWifi.getApp().getMainActivity(),SPConstrant.ORDEROFSELLER))) {
						//TODO 删除订单
						Toast.makeText(EWifi.getApp().getMainActivity(), "删除订单", Toast.LENGTH_SHORT).show();
					}
					break;
				}
			}
		};
		// The same listener is shared by all five views; the switch in it tells them apart.
		rl_back.setOnClickListener(ocl);
		ll_zhankai.setOnClickListener(ocl);
		tv_order_dtails_wuxuwuliu_one.setOnClickListener(ocl);
		tv_order_dtails_update_address_one.setOnClickListener(ocl);
		tv_order_dtails_fahuo_one.setOnClickListener(ocl);

		// Read once for the layout. For example, if the manager's third tab (position 2) was
		// selected last, the value is "2", so the refund layout appears with 拒绝 and 确认退款.
		String order_state=SPUtil.getString(EWifi.getApp().getMainActivity(),SPConstrant.ORDEROFSELLER);
		// State "0" keeps the default title text and button labels. It only hides the
		// close-reason, auto-receive, refund and close-time rows and the freight divider.
		if ("0".equals(order_state)) {//“0”代表待发货界面
			
			//待发货界面该部分不显示信息
			ll_order_dtails_why_colose.setVisibility(View.GONE);
			line_why_colose.setVisibility(View.GONE);
			ll_order_dtails_zdshsj.setVisibility(View.GONE);
			line_zdshsj.setVisibility(View.GONE);
			ll_order_dtails_refund_money.setVisibility(View.GONE);
			line_refund_money.setVisibility(View.GONE);
			ll_order_dtails_colose_time.setVisibility(View.GONE);
			line_yunfei.setVisibility(View.GONE);
			
		} else if ("1".equals(order_state)) {//“1”代表未付款界面
			//未付款界面该部分不显示信息
			ll_order_dtails_why_colose.setVisibility(View.GONE);
			line_why_colose.setVisibility(View.GONE);
			ll_order_dtails_ddwl.setVisibility(View.GONE);
			line_ddwl.setVisibility(View.GONE);
			ll_order_dtails_money_way.setVisibility(View.GONE);
			line_money_way.setVisibility(View.GONE);
			ll_order_dtails_money_time.setVisibility(View.GONE);
			line_money_time.setVisibility(View.GONE);
			ll_order_dtails_shishouru.setVisibility(View.GONE);
			line_shishouru.setVisibility(View.GONE);
			line_zdshsj.setVisibility(View.GONE);
			ll_order_dtails_refund_money.setVisibility(View.GONE);
			line_refund_money.setVisibility(View.GONE);
			ll_order_dtails_colose_time.setVisibility(View.GONE);
			tv_order_dtails_state.setText("未付款");
			tv_order_dtails_wuxuwuliu_one.setText("关闭订单");
			tv_order_dtails_fahuo_one.setText("修改运费");
			
			
		} else if ("2".equals(order_state)) {//“2”代表退款单界面
			
			//退款单界面该部分不显示信息
			ll_order_dtails_why_colose.setVisibility(View.GONE);
			line_why_colose.setVisibility(View.GONE);
			ll_order_dtails_ddwl.setVisibility(View.GONE);
			line_ddwl.setVisibility(View.GONE);
			ll_order_dtails_money_way.setVisibility(View.GONE);
			line_money_way.setVisibility(View.GONE);
			ll_order_dtails_money_time.setVisibility(View.GONE);
			line_money_time.setVisibility(View.GONE);
			line_refund_money.setVisibility(View.GONE);
			ll_order_dtails_colose_time.setVisibility(View.GONE);
			tv_order_dtails_state.setText("申请退款");
			tv_order_dtails_wuxuwuliu_one.setVisibility(View.GONE);
			tv_order_dtails_update_address_one.setText("拒绝");
			tv_order_dtails_fahuo_one.setText("确认退款");

			
			
		} else if ("3".equals(order_state)) {//“3”代表已完成单界面
			
			
			
		} else if ("4".equals(order_state)) {//“4”代表已关闭界面
			
			//已关闭界面该部分不显示信息
			ll_order_dtails_ddwl.setVisibility(View.GONE);
			line_ddwl.setVisibility(View.GONE);
			ll_order_dtails_money_way.setVisibility(View.GONE);
			line_money_way.setVisibility(View.GONE);
			ll_order_dtails_money_time.setVisibility(View.GONE);
			line_money_time.setVisibility(View.GONE);
			ll_order_dtails_shishouru.setVisibility(View.GONE);
			line_shishouru.setVisibility(View.GONE);
			ll_order_dtails_zdshsj.setVisibility(View.GONE);
			line_zdshsj.setVisibility(View.GONE);
			ll_order_dtails_refund_money.setVisibility(View.GONE);
			line_refund_money.setVisibility(View.GONE);
			tv_order_dtails_state.setText("订单关闭");
			tv_order_dtails_wuxuwuliu_one.setVisibility(View.GONE);
			tv_order_dtails_update_address_one.setVisibility(View.GONE);
			tv_order_dtails_fahuo_one.setText("删除订单");
			
		} 
		
	}
	/**
	 * Called from onCreate after initView; this class adds nothing beyond BaseActivity's own
	 * initData.
	 */
	@Override
	protected void initData() {
		super.initData();
	}

}
