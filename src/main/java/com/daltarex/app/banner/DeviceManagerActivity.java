/*
 * Shows the device management menu and, when the router entry is tapped, decides which device
 * screen to open. The tap posts the stored uuid as uid to the device-list endpoint; on a reply
 * whose outer code is "1001" and inner code "200", the device rows are counted. One or more
 * devices opens DeviceControlActivity, zero opens DeviceAddActivity, and a reply with other codes
 * opens nothing.
 */
package com.daltarex.app.banner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.bean.DeviceBean;
import com.daltarex.app.intef.URL;
import com.daltarex.app.seller.devicecontrol.DeviceAddActivity;
import com.daltarex.app.seller.devicecontrol.DeviceControlActivity;
import com.daltarex.app.utils.SPUtil;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceManagerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_manager);
		
		initView();
		initData();

	}
	/**
	 * Looks up the title-bar and menu views with findViewById, sets the title and back icon, and
	 * attaches the click handlers.
	 */
	protected void initView() {
		super.initView();
		ImageButton imgbtn_left = (ImageButton) findViewById(R.id.imgbtn_left);
		View rl_back = findViewById(R.id.rl_back);
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		View ll_lu_manager = findViewById(R.id.ll_lu_manager);
		View ll_yi_jiesao = findViewById(R.id.ll_yi_jiesao);
		txt_title.setText("设备管理");
		imgbtn_left.setImageResource(R.drawable.fanhui);
		// 返回按钮
		rl_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DeviceManagerActivity.this.finish();
			}
		});
		//路由器管理
		ll_lu_manager.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				// The uuid is read with the main activity as context rather than this screen, then
				// sent as a decimal string.
				int uuid = SPUtil.getInt(EWifi.getMainActivity(), "uuid");
				
				String uid = Integer.toString(uuid);
				// 1.查询设备列表
				HttpUtils utils = new HttpUtils();
				RequestParams params = new RequestParams();
				params.addBodyParameter("uid", uid);
				utils.send(HttpRequest.HttpMethod.POST,
						// 2.接口地址
						URL.GET_DEVICE_URL,
						params, new RequestCallBack<String>() {
							
							private String json;
							
							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								
								json = responseInfo.result;
								
								// 3.解析返回结果，判断是否有设备
								try {
									// Parsed with org.json to check the codes first; responseData
									// is read as text and parsed again to reach its own code
									// field. A malformed reply throws JSONException, which is
									// caught, so nothing opens.
									JSONObject jsonObject = new JSONObject(json);
									String code = jsonObject.getString("code");
									if ("1001".equals(code)) {
										// 成功
										String responseData = jsonObject.getString("responseData");
										JSONObject responseObject = new JSONObject(responseData);
										
										String code2 = responseObject.getString("code");
										if("200".equals(code2)){
											// Only after both codes match is the whole reply
											// mapped onto DeviceBean with fastjson, whose row
											// count picks the screen to open.
											DeviceBean deviceBean = JSON.parseObject(json, DeviceBean.class);
											
											//判断设备数量
											int size = deviceBean.responseData.rows.size();
											
											//至少有一台设备进入列表页面，否则进入添加页面
											if(size >= 1){
												//跳到列表页面
												startActivity(new Intent(DeviceManagerActivity.this,DeviceControlActivity.class));
												
											}else{
											//跳到添加页面
												startActivity(new Intent(DeviceManagerActivity.this,DeviceAddActivity.class));
											}
											
											
										}
										
									}
								} catch (JSONException e) {
								      }


								
								
								
							}
							
							@Override
							public void onFailure(HttpException error, String msg) {
								
							}
						});
					}
				});

		//已结算
		ll_yi_jiesao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				
			}
		});
	}
	protected void initData() {
		super.initData();
	}

}
