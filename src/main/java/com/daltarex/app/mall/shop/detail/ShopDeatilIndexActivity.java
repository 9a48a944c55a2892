/*
 * Shows one shop's detail screen: the merchant id from the launching Intent and the login-derived
 * user id are stored in shared preferences and posted to the merchant lookup, whose reply fills
 * the name, bartender and focus texts and the follow state. Five radio-button tabs map to fragment
 * indexes 0 to 4, and setSelect shows one fragment in a single container, creating each on first
 * use and hiding the others. The follow panel calls the add or remove endpoint on a worker thread
 * and posts its result back with runOnUiThread. Guests are sent to the login screen, and onRestart
 * repeats the lookup so the follow state matches the login state on return.
 */
package com.daltarex.app.mall.shop.detail;

import com.daltarex.app.utils.ConfigUtils;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.LoginActivity;
import com.daltarex.app.R;
import com.daltarex.app.bean.PayAttentionToTheBusiness;
import com.daltarex.app.bean.ShopHome;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.netcontrol.NetControlCenter;
import com.daltarex.app.utils.SPUtil;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.HashMap;

public class ShopDeatilIndexActivity extends FragmentActivity implements
		OnClickListener {

	/**
	 * Tab buttons; each click goes through onClick(View), which maps the button to a fragment
	 * index and moves the indicator line.
	 */
	private RadioButton dianp;
	private RadioButton qbsp;
	private RadioButton xpsj;
	private RadioButton dphd;
	private RadioButton dpjj;
	private ImageButton left;

	@Override
	@SuppressLint("NewApi")
	protected void onRestart() {
		// Runs when the screen comes back into view, for example after the login screen, so uid
		// and the follow label are worked out again; mid is reused from onCreate rather than read
		// from the Intent.
		super.onRestart();
		// The stored int becomes the request's string id, e.g. 42 gives "42"; guests send "0"
		// instead.
		if (EWifi.getIsLogin()) {
			uid = SPUtil.getInt(this, "uuid") + "";
		} else {
			tvGuanzhu.setText("未关注");
			uid = "0";
		}

		// Rewritten on every restart so the stored shop and user ids match the shop shown here.
		SPUtil.put(EWifi.getMainActivity(), SPConstrant.SHOP_MID, mid);// 浏览的店铺，SP "mid"留给卖家自己的店铺
		SPUtil.put(EWifi.getMainActivity(), "uid", uid + "");
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("mid", mid + "");
		params.addBodyParameter("uid", uid);
		utils.send(
				HttpMethod.POST,
				ConfigUtils.getHost() + "EwifiSystem_web/app/merchant/getbyid.do",
				params, new RequestCallBack<String>() {
					private String json;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						json = responseInfo.result;
						// A malformed reply or a null responseData or merchant throws inside this
						// block and is caught, so the views keep whatever text they already had.
						try {
							ShopHome shopHome = JSON.parseObject(json,
									ShopHome.class);
							tv_shop_detail_shop_name
									.setText(shopHome.responseData.merchant.name);
							tv_shop_detail_shop_bartender
									.setText(shopHome.responseData.merchant.bartender);
							tv_shop_detail_shop_focus
									.setText(shopHome.responseData.merchant.focus);
							isFocus = shopHome.responseData.isFocus;
							// Only the followed case changes the label and icon; the not-followed
							// label comes from the guest branch above or from the layout.
							if (isFocus) {
								tvGuanzhu.setText("已关注");
								ivGuanzhu.setBackground(getResources()
										.getDrawable(R.drawable.dp_gz));
							}
						} catch (Exception e) {

						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(EWifi.getMainActivity(), "详情页数据请求失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	private LinearLayout llGuanZhu;
	private ImageView ivGuanzhu;
	private TextView tvGuanzhu;
	/**
	 * Decides whether a follow-panel click sends the add or the remove request; set from each
	 * merchant lookup and flipped after each add or remove reply.
	 */
	private Boolean isFocus = false;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tabs' fragments are created by setSelect alone: fragments the FragmentManager would
		// restore after a recreation (rotation) are not kept, or they would overlap the new ones.
		super.onCreate(null);
		setContentView(R.layout.shop_detail_index);
		System.out.println("shopDetilindexActivity");
		// Every view lookup here has to finish before initView, because its performClick already
		// uses the indicator lines and main_tab_group.
		dianp = (RadioButton) findViewById(R.id.dianp);
		selcteLineOne = (ImageView) findViewById(R.id.select_line_one);

		llGuanZhu = (LinearLayout) findViewById(R.id.ll_guanzhu);

		selcteLineTwo = (ImageView) findViewById(R.id.select_line_two);
		ivGuanzhu = (ImageView) findViewById(R.id.iv_guanzhu);
		tvGuanzhu = (TextView) findViewById(R.id.tv_guanzhu);
		selcteLineThree = (ImageView) findViewById(R.id.select_line_three);
		selcteLineFour = (ImageView) findViewById(R.id.select_line_four);
		selcteLineFive = (ImageView) findViewById(R.id.select_line_five);

		main_tab_group = (RadioGroup) findViewById(R.id.main_tab_group);

		tv_shop_detail_shop_name = (TextView) findViewById(R.id.tv_shop_detail_shop_name);
		tv_shop_detail_shop_bartender = (TextView) findViewById(R.id.tv_shop_detail_shop_bartender);
		tv_shop_detail_shop_focus = (TextView) findViewById(R.id.tv_shop_detail_shop_focus);

		qbsp = (RadioButton) findViewById(R.id.qbsp);
		xpsj = (RadioButton) findViewById(R.id.xpsj);
		dphd = (RadioButton) findViewById(R.id.dphd);
		dpjj = (RadioButton) findViewById(R.id.dpjj);
		left = (ImageButton) findViewById(R.id.ll_back);
		left.setBackgroundResource(R.drawable.fanhui);
		left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Logged-in users toggle the follow state according to isFocus; guests get the login
		// screen started from the main activity instead.
		llGuanZhu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                 if(EWifi.getIsLogin()){
				if (isFocus) {
					// doPostWithServer returns the parsed reply directly, so it blocks; it runs on
					// a new thread because Android forbids network calls on the UI thread.
					Runnable mRunnable=new Runnable() {
						
						@Override
						public void run() {
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("mid", mid + "");
							params.put("uid", uid);
							final PayAttentionToTheBusiness cancelGuanZhuBean = (PayAttentionToTheBusiness) NetControlCenter
									.getInstance()
									.doPostWithServer(
											ConfigUtils.getHost() + "EwifiSystem_web/app/merchant/loseFoucs.do",
											params,PayAttentionToTheBusiness.class);
							// A null reply shows nothing and leaves isFocus unchanged.
							if (cancelGuanZhuBean != null) {
									// Toasts and view changes must happen on the UI thread, so the
									// result is handed back here.
									runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												Toast.makeText(ShopDeatilIndexActivity.this,cancelGuanZhuBean.message, Toast.LENGTH_SHORT)
												.show();
												if (cancelGuanZhuBean.message.equals("取消关注成功")) {
													tvGuanzhu.setText("未关注");
												}
												// isFocus becomes false whatever the message says,
												// so the next click sends the add request; the label
												// only changes on the exact success text.
												isFocus = false;
											}
										});
						
							}
						}
					};
					
					new Thread(mRunnable).start();
					
				} else {
					
					Runnable mRunnable=new Runnable() {
						
						@Override
						public void run() {
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("mid", mid + "");
							params.put("uid", uid);
							final PayAttentionToTheBusiness addGuanZhuBean = (PayAttentionToTheBusiness) NetControlCenter
									.getInstance().doPostWithServer(
											ConfigUtils.getHost() + "EwifiSystem_web/app/merchant/addFoucs.do", params,PayAttentionToTheBusiness.class);
							if (addGuanZhuBean != null) {
									runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												Toast.makeText(ShopDeatilIndexActivity.this,addGuanZhuBean.message, Toast.LENGTH_SHORT)
														.show();
												if (addGuanZhuBean.message.equals("关注成功")) {
													tvGuanzhu.setText("已关注");
												}
												// Mirrors the remove branch: the flag always becomes
												// true, while the label changes only when the
												// message matches the success text.
												isFocus = true;
												
											}
										});
					
							}
						}
					};
					
					new Thread(mRunnable).start();
					
				}
			}else{
				EWifi.getMainActivity().startActivity(
						new Intent(EWifi.getApp().getMainActivity(),
								LoginActivity.class));
			}
			}
		});

		// Called before mid is read, so tab 0's fragment is already added when the merchant id is
		// parsed and stored.
		initView();
		// 商家的唯一标识
		Intent intent = getIntent();
		// A missing or non-numeric extra makes Integer.valueOf throw NumberFormatException, ending
		// onCreate here.
		mid = Integer.valueOf(intent.getStringExtra(SPConstrant.MID));

		if (EWifi.getIsLogin()) {
			uid = SPUtil.getInt(this, "uuid") + "";
		} else {
			tvGuanzhu.setText("未关注");
			uid = "0";
		}

		SPUtil.put(EWifi.getMainActivity(), SPConstrant.SHOP_MID, mid);// 浏览的店铺，SP "mid"留给卖家自己的店铺
		SPUtil.put(EWifi.getMainActivity(), "uid", uid + "");
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("mid", mid + "");
		params.addBodyParameter("uid", uid);
		utils.send(
				HttpMethod.POST,
				ConfigUtils.getHost() + "EwifiSystem_web/app/merchant/getbyid.do",
				params, new RequestCallBack<String>() {
					private String json;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						json = responseInfo.result;
						try {
							ShopHome shopHome = JSON.parseObject(json,
									ShopHome.class);
							 // A null merchant name falls back to a fixed shop name; the lookup in
							 // onRestart has no such fallback.
							 if (shopHome.responseData.merchant.name == null)
							 { tv_shop_detail_shop_name.setText("一点生活"); } else
							tv_shop_detail_shop_name
									.setText(shopHome.responseData.merchant.name);
							tv_shop_detail_shop_bartender
									.setText(shopHome.responseData.merchant.bartender);
							tv_shop_detail_shop_focus
									.setText(shopHome.responseData.merchant.focus);
							isFocus = shopHome.responseData.isFocus;
							if (isFocus) {
								tvGuanzhu.setText("已关注");
								ivGuanzhu.setBackground(getResources()
										.getDrawable(R.drawable.dp_gz));
							}
						} catch (Exception e) {

						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(EWifi.getMainActivity(), "详情页数据请求失败",
								Toast.LENGTH_SHORT).show();
					}
				});

	}

	/**
	 * Registers this activity as the tabs' click listener, then performClick on the first tab runs
	 * onClick, which selects fragment 0 and checks its button.
	 */
	private void initView() {
		dianp.setOnClickListener(this);
		qbsp.setOnClickListener(this);
		xpsj.setOnClickListener(this);
		dphd.setOnClickListener(this);
		dpjj.setOnClickListener(this);

		// 默认显示商家首页
		dianp.performClick();

	}

	// 选中标签下方的指示线
	private ImageView selcteLineOne;
	private ImageView selcteLineTwo;
	private ImageView selcteLineThree;
	private ImageView selcteLineFour;
	private ImageView selcteLineFive;

	private RadioGroup main_tab_group;
	private int mid;// 商家标识
	private String uid;// 用户标识
	private TextView tv_shop_detail_shop_name;
	private TextView tv_shop_detail_shop_bartender;
	private TextView tv_shop_detail_shop_focus;

	// 选中商品分类按钮
	private void setCheckedButton(View view) {
		main_tab_group.check(view.getId());
	}

	@Override
	public void onClick(View v) {
		// Case order differs from index order: qbsp selects 1 and xpsj selects 2. Each case shows
		// exactly one indicator line, e.g. dphd gives index 3 with line four visible. INVISIBLE
		// rather than GONE keeps each line's space, so the tab row does not shift.
		switch (v.getId()) {
		case R.id.dianp:// 商家首页
			setSelect(0);
			selcteLineOne.setVisibility(View.VISIBLE);
			selcteLineTwo.setVisibility(View.INVISIBLE);
			selcteLineThree.setVisibility(View.INVISIBLE);
			selcteLineFour.setVisibility(View.INVISIBLE);
			selcteLineFive.setVisibility(View.INVISIBLE);
			setCheckedButton(v);
			break;
		case R.id.xpsj:// 新品上架
			setSelect(2);
			selcteLineOne.setVisibility(View.INVISIBLE);
			selcteLineTwo.setVisibility(View.INVISIBLE);
			selcteLineThree.setVisibility(View.VISIBLE);
			selcteLineFour.setVisibility(View.INVISIBLE);
			selcteLineFive.setVisibility(View.INVISIBLE);
			setCheckedButton(v);
			break;
		case R.id.dphd:// 店铺活动
			setSelect(3);
			selcteLineOne.setVisibility(View.INVISIBLE);
			selcteLineTwo.setVisibility(View.INVISIBLE);
			selcteLineThree.setVisibility(View.INVISIBLE);
			selcteLineFour.setVisibility(View.VISIBLE);
			selcteLineFive.setVisibility(View.INVISIBLE);
			setCheckedButton(v);
			break;
		case R.id.qbsp:// 全部商品
			setSelect(1);
			selcteLineOne.setVisibility(View.INVISIBLE);
			selcteLineTwo.setVisibility(View.VISIBLE);
			selcteLineThree.setVisibility(View.INVISIBLE);
			selcteLineFour.setVisibility(View.INVISIBLE);
			selcteLineFive.setVisibility(View.INVISIBLE);
			setCheckedButton(v);
			break;
		case R.id.dpjj:// 店铺简介
			setSelect(4);
			selcteLineOne.setVisibility(View.INVISIBLE);
			selcteLineTwo.setVisibility(View.INVISIBLE);
			selcteLineThree.setVisibility(View.INVISIBLE);
			selcteLineFour.setVisibility(View.INVISIBLE);
			selcteLineFive.setVisibility(View.VISIBLE);
			setCheckedButton(v);
			break;
		default:
			break;
		}
	}

	// 隐藏所有Fragment
	private void hide(FragmentTransaction ft) {
		if (shopIndexFragment != null) {
			ft.hide(shopIndexFragment);
		}
		if (allGoodsFragment != null) {
			ft.hide(allGoodsFragment);
		}

		if (newGoodsFragment != null) {
			ft.hide(newGoodsFragment);
		}

		if (shopActionFragment != null) {
			ft.hide(shopActionFragment);
		}

		if (shopBriefFragment != null) {
			ft.hide(shopBriefFragment);
		}

	}

	/**
	 * Each stays null until its tab is first selected, then holds the same instance for the
	 * activity's life.
	 */
	Fragment shopIndexFragment = null;
	Fragment allGoodsFragment = null;
	Fragment newGoodsFragment = null;
	Fragment shopActionFragment = null;
	Fragment shopBriefFragment = null;

	/**
	 * First selection of a tab adds a new fragment to fl_content; later selections only show it,
	 * so it keeps its state. For example, tapping tab 2 twice adds NewGoodsFragment once and then
	 * only re-shows it. An index outside 0 to 4 hides all fragments and shows none.
	 */
	private void setSelect(int tab) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// 使用隐藏替代替换
		hide(ft);
		switch (tab) {
		case 0:
			if (shopIndexFragment == null) {
				shopIndexFragment = new ShopIndexFragment();
				ft.add(R.id.fl_content, shopIndexFragment);
			}
			ft.show(shopIndexFragment);
			break;

		case 1:
			if (allGoodsFragment == null) {
				allGoodsFragment = new AllGoodsFragment();
				ft.add(R.id.fl_content, allGoodsFragment);
			}
			ft.show(allGoodsFragment);
			break;
		case 2:
			if (newGoodsFragment == null) {
				newGoodsFragment = new NewGoodsFragment();
				ft.add(R.id.fl_content, newGoodsFragment);
			}
			ft.show(newGoodsFragment);
			break;
		case 3:
			if (shopActionFragment == null) {
				shopActionFragment = new ShopActionFragment();
				ft.add(R.id.fl_content, shopActionFragment);
			}
			ft.show(shopActionFragment);
			break;
		case 4:
			if (shopBriefFragment == null) {
				shopBriefFragment = new ShopBriefFragment();
				ft.add(R.id.fl_content, shopBriefFragment);
			}
			ft.show(shopBriefFragment);
			break;
		}
		// commit schedules the transaction rather than running it at once; calling it after the
		// activity has saved its state throws IllegalStateException.
		ft.commit();
	}

}
