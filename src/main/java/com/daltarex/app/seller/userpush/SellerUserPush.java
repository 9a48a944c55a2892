/*
 * Shows the seller's push-management screen, wires each row to open its own screen, and closes on
 * the back button. The layout is loaded in onCreate and the views are wired once by initView.
 */
package com.daltarex.app.seller.userpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.mine.seller.SellerUserPushList;
import com.daltarex.app.mine.seller.SellerUserPushNewMessage;
import com.daltarex.app.mine.seller.SellerUserPushPay;

public class SellerUserPush extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_seller_user_push_main);
		initView();
	}

	/**
	 * Looks up every view in the content view set in onCreate, so it must run after setContentView
	 * or the lookups return null. The remaining-count text is a fixed string rendered through
	 * Html.fromHtml, so the font tag becomes a coloured span rather than literal markup.
	 */
	public void initView() {
		TextView title = (TextView) findViewById(R.id.txt_title);
		// 推送列表
		RelativeLayout pushList = (RelativeLayout) findViewById(R.id.push_list);
		// 发新信息
		RelativeLayout newMessage = (RelativeLayout) findViewById(R.id.new_message);

		// 推送列表点击
		pushList.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The push list, new-message and recharge screens are started from the context
				// returned by EWifi.getMainActivity(), not from this activity, so none of them is
				// launched through this activity's own startActivity.
				EWifi.getMainActivity().startActivity(
						new Intent(EWifi.getMainActivity(),
								SellerUserPushList.class));
			}
		});

		// 发新信息点击
		newMessage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				EWifi.getMainActivity().startActivity(
						new Intent(EWifi.getMainActivity(),
								SellerUserPushNewMessage.class));
			}
		});

		// Only the message_pay view opens the recharge screen. Tapping this count text does
		// nothing, even though its text invites a tap.
		TextView howManyMessageCountCanUse = (TextView) findViewById(R.id.tv_how_many_message_count_can_use);
		TextView messagePay = (TextView) findViewById(R.id.message_pay);

		// 消息充值点击
		messagePay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				EWifi.getMainActivity().startActivity(
						new Intent(EWifi.getMainActivity(),
								SellerUserPushPay.class));
			}
		});

		// 设置可用条数
		howManyMessageCountCanUse.setText(Html
				.fromHtml("剩余2条推送可用, <font color=\"#CE592D\">点击充值</font>"));

		// 标题
		title.setVisibility(View.VISIBLE);
		title.setText("推送管理");
		ImageButton imgBtn_left = (ImageButton) findViewById(R.id.imgbtn_left);
		// 返回按钮
		RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		imgBtn_left.setBackgroundResource(R.drawable.fanhui);
		// The listener is on the surrounding RelativeLayout rather than the ImageButton, so a tap
		// anywhere in the back area calls finish and returns to the previous screen.
		rl_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
