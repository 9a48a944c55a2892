/*
 * Seller dashboard. onCreate first starts a Baidu location client, then wires the navigation rows
 * and the pull-to-stretch header. It ends with initUi, which fetches the merchant record on a
 * worker thread and binds it on the UI thread. The fetched record lives in sellerByUidBean, which
 * the shop-admin row also reads. The merchant id, sort id and logo URL are saved to preferences,
 * and onRestart redraws the avatar and name from those preferences. The location listener writes
 * the current city into tvGpsAddress until onDestroy stops the client.
 */
package com.daltarex.app.mine.seller;

import com.daltarex.app.utils.ConfigUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.banner.DeviceManagerActivity;
import com.daltarex.app.banner.GoodsManagerActivity;
import com.daltarex.app.banner.OrderManagerActivity;
import com.daltarex.app.bean.SellerByUidBean;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.constant.WebConstrant;
import com.daltarex.app.mall.CityChoiceActivity;
import com.daltarex.app.mine.shopadmin.ShopAdminIndexActivity;
import com.daltarex.app.netcontrol.NetControlCenter;
import com.daltarex.app.seller.userpush.SellerUserPush;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.app.view.CircleImageView;
import com.daltarex.app.view.PullScrollView;
import com.daltarex.seller.count.ShopSellerCountActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

/**
 * 卖家中心
 */
public class SellerCenter extends Activity implements PullScrollView.OnTurnListener {

	private TextView tvShouru;
	private TextView tvGpsAddress;
	private TextView tvXiaoLiang;
	private TextView tvFangke;

	private ImageView mHeadImg;
	private PullScrollView mScrollView;
	private LocationClient mLocClient;
	private LocationClientOption option;
	/**
	 * Created with the activity and registered with the location client in initGPS.
	 */
	private MyLocationListenner myListener = new MyLocationListenner();
	private CityChoiceActivity.MyLocationListener mMyLocationListener;
	private LocationClient mLocationClient;
	/**
	 * Written on the worker thread in initUi and read on the UI thread. It stays null until the
	 * fetch returns, and also stays null if the fetch yields nothing.
	 */
	private SellerByUidBean sellerByUidBean;

	private CircleImageView img_head_sell_center;
	private TextView tv_name_seller_center;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_center);
		initGPS();
		LinearLayout ll_sellerCount = (LinearLayout) findViewById(R.id.seller_count);
		ll_sellerCount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EWifi.getMainActivity().startActivity(new Intent(EWifi.getMainActivity(),ShopSellerCountActivity.class ));
			}
		});
		TextView tvTitle = (TextView) findViewById(R.id.txt_title);
		tvShouru = (TextView) findViewById(R.id.tv_shouru);
		tvGpsAddress = (TextView) findViewById(R.id.tv_gps_address);
		tvXiaoLiang = (TextView) findViewById(R.id.tv_xiaoliang);
		tvFangke = (TextView) findViewById(R.id.tv_fangke);
		mHeadImg = (ImageView) findViewById(R.id.background_img);

		LinearLayout llDevice = (LinearLayout) findViewById(R.id.ll_device);
		LinearLayout llGoodsManger = (LinearLayout) findViewById(R.id.ll_goods_manager);
		LinearLayout llShopAdmin = (LinearLayout) findViewById(R.id.ll_shop_admin);
		LinearLayout llSellerUserPush = (LinearLayout) findViewById(R.id.ll_seller_user_push);
		LinearLayout llBuyer = (LinearLayout) findViewById(R.id.ll_buyer_center);
		LinearLayout llOrderManger = (LinearLayout) findViewById(R.id.ll_order_manager);
		img_head_sell_center = (CircleImageView) findViewById(R.id.img_head_sell_center);
		tv_name_seller_center = (TextView) findViewById(R.id.tv_name_seller_center);
		

		// 买家中心的点击事件
		llBuyer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// "Buyer center" opens no new screen. It only closes this activity and returns to
				// the one beneath it.
				finish();
			}
		});
		// 设备管理的点击事件
		llDevice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SellerCenter.this,DeviceManagerActivity.class);
				startActivity(intent);
			}
		});
		// 店铺管理的点击事件
		llShopAdmin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks short-circuit from outer to inner, so each field is read only after
				// its parent is known to be non-null. If any of the three is missing, the screen
				// opens without the head picture extra.
				if(sellerByUidBean == null || sellerByUidBean.responseData.merchant == null || sellerByUidBean.responseData.merchant.logoimg == null){
					EWifi.getMainActivity().startActivity(new Intent(EWifi.getMainActivity(),ShopAdminIndexActivity.class ));
				}else{
					
					//建立intent，卖家中心的头像传过去
					Intent  intent = new Intent(EWifi.getMainActivity(),ShopAdminIndexActivity.class );
					// Passes the merchant logo URL under the "head_pic_url" key.
					intent.putExtra("head_pic_url", sellerByUidBean.responseData.merchant.logoimg.imageurl);

					EWifi.getMainActivity().startActivity(intent);
				}

			}
		});
		//用户推送
		llSellerUserPush.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EWifi.getMainActivity().startActivity(new Intent(EWifi.getMainActivity(),SellerUserPush.class ));
			}
		});
		//商品管理
		llGoodsManger.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EWifi.getMainActivity().startActivity(new Intent(EWifi.getMainActivity(),GoodsManagerActivity.class ));
			}
		});
		
		//订单管理开启订单详情页
		llOrderManger.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stores "0" under ORDEROFSELLER before opening the order list.
				SPUtil.put(EWifi.getMainActivity(), SPConstrant.ORDEROFSELLER, "0");
				startActivity(new Intent(EWifi.getMainActivity(),OrderManagerActivity.class ));
			}
		});

		mScrollView = (PullScrollView) findViewById(R.id.scroll_view);
		// Attaches the background image as the stretchable header of the pull scroll view. This
		// activity receives its turn callbacks.
		mScrollView.setHeader(mHeadImg);
		mScrollView.setOnTurnListener(this);

		tvTitle.setText("卖家中心");
		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		left.setBackgroundResource(R.drawable.fanhui);
		rl_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 访问网络
		initUi();
	}

	/**
	 * 初始化百度地图
	 */
	private void initGPS() {
		// Built with the application context rather than the activity.
		mLocClient = new LocationClient(getApplicationContext());
		option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a fix every 1000 ms, so updates keep arriving until onDestroy calls stop.
		option.setScanSpan(1000);
		// Address data is requested so that getCity() in the listener has a value.
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.registerLocationListener(myListener);
		mLocClient.start();
	}

	private void initUi() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 获取uid（SharedPreferences）
				int uid = SPUtil.getInt(SellerCenter.this, "uuid");
				String url = ConfigUtils.getHost() + "EwifiSystem_web/app/merchant/getbyuid.do?uid=" + uid;
				// 解析json
				sellerByUidBean = NetControlCenter.getInstance().doGetWithServer(url, null, SellerByUidBean.class);
				// A null result leaves all views untouched.
				if (sellerByUidBean != null) {
					// All view updates are posted back to the UI thread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// 绑定数据
							tvShouru.setText(sellerByUidBean.responseData.ysr + "");
							tvXiaoLiang.setText(sellerByUidBean.responseData.yxl + "");
							tvFangke.setText(sellerByUidBean.responseData.rfwl + "");
							if (sellerByUidBean.responseData.merchant != null) {
								System.out.println("mmid" + sellerByUidBean.responseData.merchant.id);
								// The merchant id is stored under "mid" and also pushed to
								// WebConstrant. The sort id is stored under "merchantsort_id".
								SPUtil.put(SellerCenter.this, "mid", sellerByUidBean.responseData.merchant.id);
								WebConstrant.setMid(sellerByUidBean.responseData.merchant.id);
								SPUtil.put(SellerCenter.this, "merchantsort_id",sellerByUidBean.responseData.merchant.sort_id);
							}
							//显示头像，没有商户或头像时显示默认图片
							if(sellerByUidBean.responseData.merchant == null || sellerByUidBean.responseData.merchant.logoimg == null){
								// Without a merchant or logo, a built-in drawable is shown through
								// ImageLoader.
								ImageLoader.getInstance().displayImage("drawable://2130837845",img_head_sell_center);
							}else{
								// Saving the logo URL under "mHead_pic" lets onRestart show the
								// avatar without fetching again.
								SPUtil.put(EWifi.getApp().getApplicationContext(), "mHead_pic", sellerByUidBean.responseData.merchant.logoimg.imageurl);
								Picasso.with(EWifi.getApp().getApplicationContext()).load(sellerByUidBean.responseData.merchant.logoimg.imageurl).into(img_head_sell_center);
								
							}
							
							//显示名字
							String name = SPUtil.getString(EWifi.getMainActivity(), SPConstrant.NAME);
							// The literal text "null" counts as no name and is replaced by the
							// default label.
							if(!name.equals("null")){
								tv_name_seller_center.setText(name);
							}else{
								tv_name_seller_center.setText("我的一点生活");
							}
						}
					});
				}
			}
		}).start();
	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		//显示头像--------
		img_head_sell_center = (CircleImageView) findViewById(R.id.img_head_sell_center);
		//加载(第二次加载)显示图片
		if(TextUtils.isEmpty(SPUtil.getString(EWifi.getApp().getApplicationContext(), "mHead_pic"))){
			ImageLoader.getInstance().displayImage("drawable://2130837845",img_head_sell_center);
		}else{
			Picasso.with(EWifi.getMainActivity()).load(SPUtil.getString(EWifi.getApp().getApplicationContext(), "mHead_pic")).into(img_head_sell_center);
		}
		//加载(第二次加载)显示用户名
		String name = SPUtil.getString(EWifi.getMainActivity(), SPConstrant.NAME);
		img_head_sell_center = (CircleImageView) findViewById(R.id.img_head_sell_center);
		// Same rule as in initUi: a stored "null" shows the default label.
		if(!name.equals("null")){
			tv_name_seller_center.setText(name);
		}else{
			tv_name_seller_center.setText("我的一点生活");
		}
	}

	/**
	 * Left empty. It exists only to satisfy PullScrollView.OnTurnListener.
	 */
	@Override
	public void onTurn() {

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// 停止定位，不再向已关闭的页面报告位置
		mLocClient.stop();
		super.onDestroy();
	}

	/**
	 * 百度地图
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location is ignored.
			if (location == null) {
			} else {
				// The latitude is compared as text, so only a fix whose latitude prints exactly as
				// "4.9E-324", the string form of Double.MIN_VALUE, is skipped. Any other fix
				// updates the city label.
				if (!String.valueOf(location.getLatitude())
						.equals("4.9E-324")) {
					tvGpsAddress.setText(location.getCity());
					return;
				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	

}
