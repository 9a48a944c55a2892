/*
 * Shows a shop's profile. On view creation, it posts the stored shop id and user id to the
 * merchant lookup endpoint, then fills in the certification badge, address and business hours from
 * the fastjson-parsed reply. The parsed ShopHome and the service phone are kept in fields that the
 * click handlers read later, so the hotline and introduction rows behave differently before and
 * after a successful response. The review row and the hire-waiter row open their screens without
 * needing loaded data.
 */
package com.daltarex.app.mall.shop.detail;

import com.daltarex.app.utils.ConfigUtils;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.banner.EmployWaiterActivity;
import com.daltarex.app.banner.ShopIntroduceActivity;
import com.daltarex.app.bean.ShopHome;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.utils.SPUtil;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**商家详情 (简介)
 */

public class ShopBriefFragment extends BaseFragment {

	private RelativeLayout rl_pj;
	/**
	 * Stays null until a response parses; the introduction handler checks it before use.
	 */
	private ShopHome shopHome = null;
	private TextView tv_shop_brie_address;// 详细地址
	private TextView yingye_time;
	/**
	 * The service phone is set only when the merchant's authentication value is non-null. A
	 * merchant without that value leaves it null, and the hotline row then shows a toast instead
	 * of calling.
	 */
	private String tel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		resId = R.layout.shop_brief;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		final ImageView iv_renzheng = (ImageView)view.findViewById(R.id.iv_renzheng);
		tv_shop_brie_address = (TextView)view.findViewById(R.id.tv_shop_brie_address);
		yingye_time = (TextView)view.findViewById(R.id.yingye_time);
		
		//店铺评价
		rl_pj = (RelativeLayout)view.findViewById(R.id.rl_pj);
		rl_pj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EWifi.getApp().getMainActivity(), ShopIntroduceActivity.class);
				// The review screen always receives the same fixed text under the jieshao extra,
				// whatever shop is loaded.
				intent.putExtra("jieshao", "暂无店铺评价");
				startActivity(intent);
			}
		});
		
		
		final String mid = String.valueOf(SPUtil.getInt(EWifi.getApp().getMainActivity(), SPConstrant.SHOP_MID)); 
		// The user id is read from SPUtil under the plain key uid, while the shop id uses an
		// SPConstrant key.
		final String uid = SPUtil.getString(EWifi.getApp().getMainActivity(), "uid");
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("mid", mid);
		params.addBodyParameter("uid", uid);
		httpUtils.send(HttpMethod.POST,
				ConfigUtils.getHost() + "EwifiSystem_web/app/merchant/getbyid.do",
				params,
				new RequestCallBack<String>() {

					private String json;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						json = responseInfo.result;
							
							try {
								shopHome = JSON.parseObject(json, ShopHome.class);
								String renzhen = shopHome.responseData.merchant.authentication;
								if (renzhen != null) {
									tel = shopHome.responseData.merchant.service_phone;
									// The real-name badge is set first as the default, so it stays
									// for the values 0, 1 or a negative number. Only values above
									// 1 switch to the certified badge; for example, "2" shows
									// renzheng.
									iv_renzheng.setImageResource(R.drawable.shimingrz);
									// A non-numeric authentication value throws here and jumps to
									// the catch, so the address and business hours below are not
									// filled in.
									int rz = Integer.parseInt(renzhen);
									if (rz == 0) {
										iv_renzheng.setImageResource(R.drawable.shimingrz);
									}
									if (rz > 1) {
										iv_renzheng.setImageResource(R.drawable.renzheng);
									}
								}
								
								tv_shop_brie_address.setText(shopHome.responseData.merchant.address);
								yingye_time.setText(shopHome.responseData.merchant.business_hours);
								
							} catch (Exception e) {}
								
					}

					// Nothing is shown on failure; shopHome and tel stay null, so the introduction
					// row ignores taps and the hotline row shows its toast.
					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});

		//服务热线
		View ll_service_tel = view.findViewById(R.id.ll_service_tel);
		ll_service_tel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (tel != null) {
					Intent intent = new Intent();
					// android.intent.action.CALL places the call directly instead of opening the
					// dialer, which Android allows only with the CALL_PHONE permission.
					intent.setAction("android.intent.action.CALL");
					intent.setData(Uri.parse("tel:" + tel));
					startActivity(intent);
				}
				if (tel == null) {
					Toast.makeText(EWifi.getApp().getMainActivity(), "该店家服务电话为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
		
		
		//商家介绍
		View rl_personal_introductions = view.findViewById(R.id.rl_personal_introductions);
		rl_personal_introductions.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// shop data not loaded yet (or the request failed)
				if (shopHome == null || shopHome.responseData == null) {
					return;
				}
				Intent intent = new Intent(EWifi.getApp().getMainActivity(), ShopIntroduceActivity.class);
				// The merchant introduction is passed under the same jieshao extra key that the
				// review row uses for its fixed text.
				intent.putExtra("jieshao", shopHome.responseData.merchant.introduce);
				startActivity(intent);
			}
		});
		
		
		//聘请服务员
		View rl_employ_waiter = view.findViewById(R.id.rl_employ_waiter);
		rl_employ_waiter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the hire-waiter screen with no extras, whether or not shop data has
				// loaded.
				startActivity(new Intent(EWifi.getApp().getMainActivity(), EmployWaiterActivity.class));
				
			}
		});
		
	}

}
