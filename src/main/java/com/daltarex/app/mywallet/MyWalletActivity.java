/*
 * Shows the wallet screen. onCreate inflates the layout and only then calls initView, which needs
 * the inflated views to find the title and the card row. Tapping the card row opens WalletCard,
 * and tapping the back area finishes this screen.
 */
package com.daltarex.app.mywallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;

public class MyWalletActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_my_wallet);
		initView();
	}

	/**
	 * 当前视图的初始化方法
	 */
	public void initView(){

		//控件初始化
		TextView tvTitle;		// 自定义标题文本
		LinearLayout llCard; // 银行卡

		//控件实例化
		tvTitle = (TextView)findViewById(R.id.txt_title);
		llCard = (LinearLayout) findViewById(R.id.ll_wallet_card);

		//响应点击事件
		llCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The intent is built with, and started from, the activity returned by
				// EWifi.getMainActivity, not from this one.
				EWifi.getMainActivity().startActivity(new Intent(EWifi.getMainActivity(), WalletCard.class));
			}
		});

		//标题文本初始化
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("我的钱包");

		// 标题栏的返回按钮初始化
		ImageButton left = (ImageButton) this
				.findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) this
				.findViewById(R.id.rl_back);
		left.setBackgroundResource(R.drawable.fanhui);
		rlBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyWalletActivity.this.finish();
			}
		});
	}
}
