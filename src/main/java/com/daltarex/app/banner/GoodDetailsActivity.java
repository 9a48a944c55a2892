/*
 * Shows one product's details. onCreate reads the merchant id and product id from shared
 * preferences and builds the views, then sends two separate POST requests. One fetches the product
 * record, which fills the image carousel, prices, shop info and counters. The other fetches a page
 * of detail images, shown through GoodDetailAdapter. The callbacks store their results in
 * goodDetailBean and goodDetailImage, so the click handlers that read goodDetailBean either check
 * for null first or are attached only after it is parsed. When the isFromAddFxGoodActivity extra
 * is "true", ll_add_car is hidden and ll_add_daixiao is shown instead, and tapping it calls addDx.
 */
package com.daltarex.app.banner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.bean.GoodDetailBean;
import com.daltarex.app.bean.GoodDetailImage;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.intef.RollItem;
import com.daltarex.app.intef.URL;
import com.daltarex.app.mall.shop.detail.ShopDeatilIndexActivity;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.app.view.AutoRollLayout;
import com.daltarex.app.view.CircleImageView;
import com.daltarex.app.view.NoScrollListviewTwo;
import com.daltarex.app.view.ScrollViewContainer;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GoodDetailsActivity extends BaseActivity {

	private NoScrollListviewTwo lv_good_detail;
	private LinearLayout llKefu;
	private List<RollItem> items;
	private GoodDetailBean goodDetailBean;
	private AutoRollLayout vp_good_details;
	private CircleImageView img_head;
	private TextView tv_good_detail_name;                     //商品名称
	private TextView tv_good_detail_price_small;              //商品价格
	private TextView tv_good_detail_price_big;                //商品原价
	private TextView tv_good_detail_shop_name;                //商家名称
	private TextView tv_good_detail_shop_address;             //商家地址
	private TextView tv_good_detail_psf;                      //配送费
	private TextView tv_good_detail_guige;                    //规格
	private TextView tv_good_detail_yxl;                      //月销量
	private TextView tv_good_detail_rzm;                      //认证码
	private TextView tv_good_detail_sc;                       //商品收藏总数
	private GoodDetailImage goodDetailImage;

	private LinearLayout llDianpu;

	private LinearLayout llDian;

	private ScrollViewContainer topScroll;

	private View ll_good_detail_gooddetail,ll_image_detail,ll_good_attribute;
	private TextView tv_image_detail,tv_good_attribute;
	private int mid;
	private String merchant_id;
	private String gid;
	private ScrollView slFirst;
	private TextView tvTips;
	private String isFromAddFxGoodActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_details);
		// This must be read before initView runs, because initView uses it to decide which bottom
		// button is visible.
		isFromAddFxGoodActivity = getIntent().getStringExtra("isFromAddFxGoodActivity");
			  int spMid = SPUtil.getInt(EWifi.getMainActivity(), SPConstrant.MID);
			  // The merchant id is stored as an int but sent as a form body parameter, so addDx
			  // needs it as a String.
			  merchant_id = Integer.toString(spMid);
			  gid = SPUtil.getString(EWifi.getMainActivity(), SPConstrant.GID);
			  mid = SPUtil.getInt(EWifi.getMainActivity(), "mid");
		
		initView();
		initData();
		initImages();
		
		slFirst.smoothScrollBy(0, 0);
		lv_good_detail.setClickable(false);
		
	}


	@Override
	protected void initView() {
		super.initView();
		View rl_back = findViewById(R.id.rl_back) ;
		rl_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ImageView imgbtn_left = (ImageView) findViewById(R.id.imgbtn_left);
		topScroll = (ScrollViewContainer) findViewById(R.id.topScroll);
		tvTips = (TextView) findViewById(R.id.tv_tips);

		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		View ll_zhankai = findViewById(R.id.ll_zhankai);
		ImageView iv_zhankai = (ImageView) findViewById(R.id.iv_zhankai);
		TextView right_text = (TextView) findViewById(R.id.right_text);
		ll_image_detail = findViewById(R.id.ll_image_detail);
		ll_good_attribute = findViewById(R.id.ll_good_attribute);
		slFirst = (ScrollView) findViewById(R.id.sl_first);
		tv_image_detail = (TextView) findViewById(R.id.tv_image_detail);

		this.llDianpu = ((LinearLayout)findViewById(R.id.ll_dianpu));
		this.llDian = ((LinearLayout)findViewById(R.id.ll_dian));
		this.llKefu = ((LinearLayout)findViewById(R.id.ll_kefu));
		tv_good_attribute = (TextView) findViewById(R.id.tv_good_attribute);
		img_head = (CircleImageView) findViewById(R.id.img_head);
		this.vp_good_details = ((AutoRollLayout)findViewById(R.id.vp_good_details));
		tv_good_detail_name  = (TextView) findViewById(R.id.tv_good_detail_name);
		tv_good_detail_price_small = (TextView) findViewById(R.id.tv_good_detail_price_small);
		tv_good_detail_price_big = (TextView) findViewById(R.id.tv_good_detail_price_big);
		lv_good_detail = (NoScrollListviewTwo) findViewById(R.id.lv_good_detail);
		ll_good_detail_gooddetail = findViewById(R.id.ll_good_detail_gooddetail);
		tv_good_detail_shop_name = (TextView) findViewById(R.id.tv_good_detail_shop_name);
		tv_good_detail_shop_address = (TextView) findViewById(R.id.tv_good_detail_shop_address);
		tv_good_detail_psf = (TextView) findViewById(R.id.tv_good_detail_psf);
		tv_good_detail_guige = (TextView) findViewById(R.id.tv_good_detail_guige);
		tv_good_detail_yxl = (TextView) findViewById(R.id.tv_good_detail_yxl);
		tv_good_detail_rzm = (TextView) findViewById(R.id.tv_good_detail_rzm) ;
		tv_good_detail_sc = (TextView)findViewById(R.id.tv_good_detail_sc);

		View ll_add_car = findViewById(R.id.ll_add_car) ;
		View ll_add_daixiao = findViewById(R.id.ll_add_daixiao) ;
		// Comparing on the literal means a missing extra (null) does not throw. Only the exact
		// text "true" switches the buttons; any other value keeps the default layout.
		if("true".equals(isFromAddFxGoodActivity)){
			ll_add_car.setVisibility(View.GONE);
			ll_add_daixiao.setVisibility(View.VISIBLE);
		}
		ll_add_daixiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addDx();
			}
		});
		
		llDianpu.setOnClickListener(new View.OnClickListener() {
			   //跳转店铺详情
			@Override
			public void onClick(View v) {
				// no goods detail yet (not answered, or the request failed)
				if (goodDetailBean == null || goodDetailBean.responseData == null) {
					return;
				}
				Intent intent = new Intent(EWifi.getMainActivity() , ShopDeatilIndexActivity.class);
				intent.putExtra(SPConstrant.MID, goodDetailBean.responseData.goods.merchant.id);
				startActivity(intent);
			}
		});
		
		llDian.setOnClickListener(new View.OnClickListener() {
			   //跳转店铺详情
			@Override
			public void onClick(View v) {
				// no goods detail yet (not answered, or the request failed)
				if (goodDetailBean == null || goodDetailBean.responseData == null) {
					return;
				}
				Intent intent = new Intent(EWifi.getMainActivity() , ShopDeatilIndexActivity.class);
				intent.putExtra(SPConstrant.MID, goodDetailBean.responseData.goods.merchant.id);
				startActivity(intent);
			}
		});
		
		
		// 给界面控件填充文字
		rl_back.setVisibility(View.VISIBLE);
		imgbtn_left.setImageResource(R.drawable.fanhui);
		txt_title.setText("商品详情");
		right_text.setVisibility(View.GONE);
		ll_zhankai.setVisibility(View.VISIBLE);
		iv_zhankai.setVisibility(View.VISIBLE);
		ll_image_detail.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View v) {
				// The active tab's text turns orange (#E54E17) and the other tab's turns black.
				// This tab shows the image list and hides the attribute panel; the handler below
				// does the reverse.
				tv_good_attribute.setTextColor(Color.parseColor("#000000"));
				tv_image_detail.setTextColor(Color.parseColor("#E54E17"));
				
				ll_good_detail_gooddetail.setVisibility(View.GONE);
				lv_good_detail.setVisibility(View.VISIBLE);
				
			}
		});
		ll_good_attribute.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View v) {
				tv_good_attribute.setTextColor(Color.parseColor("#E54E17"));
                 tv_image_detail.setTextColor(Color.parseColor("#000000"));
				
				lv_good_detail.setVisibility(View.GONE);
				ll_good_detail_gooddetail.setVisibility(View.VISIBLE);
				
			}
		});


		View.OnClickListener ocl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch(v.getId()){
				case R.id.rl_back:
					finish();
					break;
				}
			}
		};
		// This replaces the listener set earlier on rl_back, so only this one runs, and it also
		// finishes the activity.
		rl_back.setOnClickListener(ocl );
	}

	
	/**
	 * Posts mid and gid. Only a response whose code is "1001" shows the server's message and
	 * closes the screen. Any other code, or JSON that fails to parse, ends silently in the empty
	 * catch. A network failure shows a toast instead.
	 */
	protected void addDx() {
		HttpUtils utils = new HttpUtils();	
		RequestParams params = new RequestParams();
		params.addBodyParameter("mid", merchant_id);
		params.addBodyParameter("gid", gid);
		Toast.makeText(EWifi.getMainActivity(), merchant_id+","+gid, Toast.LENGTH_SHORT).show();
		utils.send(HttpRequest.HttpMethod.POST, URL.ADD_DX_GOOD_URL, params, new RequestCallBack<String>() {
			private String json;
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				  json = responseInfo.result;
				try {
					String code = new JSONObject(json).getString("code");
					if("1001".equals(code)){
					String message = new JSONObject(json).getString("message");
				    Toast.makeText(EWifi.getMainActivity(), message, Toast.LENGTH_SHORT).show();
					finish();
					}
				} catch (Exception e) {
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(EWifi.getMainActivity(), "数据请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	
	}


	/**
	 * Requests page "0" with a page size of "10". The adapter is created only after the response
	 * parses, so goodDetailImage is already set whenever the adapter's methods run. A parse error
	 * or a network failure leaves the list without an adapter.
	 */
	private void initImages() {
		String gid = SPUtil.getString(EWifi.getMainActivity(), SPConstrant.GID);
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		String page = "0";
		String pagesize = "10";
		params.addBodyParameter("gid", gid);
		params.addBodyParameter("page", page);
		params.addBodyParameter("pagesize", pagesize );
		utils.send(HttpRequest.HttpMethod.POST, URL.GET_DETAIL_IMAGES_URL, params, new RequestCallBack<String>() {
			private String json;
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				json = responseInfo.result;
				try {
					goodDetailImage = JSON.parseObject(json, GoodDetailImage.class);
					GoodDetailAdapter adapter = new GoodDetailAdapter();
					lv_good_detail.setAdapter(adapter );
				} catch (Exception e) {
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});

	}
	@Override
	protected void initData() {
		super.initData();
			// This reads the same preference key as onCreate, so it holds the same product id as
			// the gid field.
			String gid = SPUtil.getString(EWifi.getMainActivity(), SPConstrant.GID);
			HttpUtils utils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("gid", gid);
			utils.send(HttpRequest.HttpMethod.POST, URL.GET_GOOD_DETAIL_URL, params, new RequestCallBack<String>() {
				private String json;
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					json = responseInfo.result;
					try {
						goodDetailBean = JSON.parseObject(json, GoodDetailBean.class);
						// If goods or images is null, the exception jumps to the empty catch, and
						// none of the views below are filled.
						int size = goodDetailBean.responseData.goods.images.size();
						//商家头像
						if (goodDetailBean.responseData.goods.merchant.logoimg!=null) {
							ImageLoader.getInstance().displayImage(goodDetailBean.responseData.goods.merchant.logoimg.imageurl, img_head);
						}

						// Each image URL becomes one RollItem with empty text; for example, three
						// product images give a three-page carousel.
						items = new ArrayList<RollItem>();
						for (int i = 0; i < size; i++) {
							String url = goodDetailBean.responseData.goods.images.get(i).imageurl;
							items.add(new RollItem(url, ""));
						}

						vp_good_details.setItems(items);
						tv_good_detail_name.setText(goodDetailBean.responseData.goods.goodname);
						// The promotion value goes into the small price view. The regular price
						// goes into the big view, which is then drawn with strike-through; both
						// are turned into text by concatenating them with "".
						tv_good_detail_price_small.setText(goodDetailBean.responseData.goods.deafultgoodmarqu.promotion+"");
						tv_good_detail_price_big.setText(goodDetailBean.responseData.goods.deafultgoodmarqu.price+"");
						tv_good_detail_price_big.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


						// A null merchant name falls back to a fixed shop label, and a null
						// address shows a single space.
						if (goodDetailBean.responseData.goods.merchant.name==null) {
							tv_good_detail_shop_name.setText("一点生活");
						}else {
							tv_good_detail_shop_name.setText(goodDetailBean.responseData.goods.merchant.name);
						}

						if(goodDetailBean.responseData.goods.merchant.address==null)
						{
							tv_good_detail_shop_address.setText(" ");
						}
						else{
							tv_good_detail_shop_address.setText(goodDetailBean.responseData.goods.merchant.address);
						}

						// A null logistics value shows the free-delivery text instead of a fee.
						if(goodDetailBean.responseData.goods.logistics!=null){
							tv_good_detail_psf.setText("配送费："+goodDetailBean.responseData.goods.logistics);
						}
						else{
							tv_good_detail_psf.setText("配送费：免配送费");
						}

						// The listener is attached only here, so llKefu does nothing until the
						// detail has parsed this far. ACTION_CALL dials the merchant's phone
						// directly, which on Android needs the CALL_PHONE permission.
						llKefu.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + goodDetailBean.responseData.goods.merchant.phone));
								startActivity(intent);
							}
						});

						// This shows at most the first 12 characters. A 20-character description
						// shows characters 0 to 11, and a 5-character one shows all 5. A null
						// description throws, so the counters below stay unset.
						String description = goodDetailBean.responseData.goods.description;
						tv_good_detail_guige.setText("规格："+description.substring(0, Math.min(12, description.length())));
						// A null or empty monthly sales value is shown as "0".
						if (TextUtils.isEmpty(goodDetailBean.responseData.msell)) {
							tv_good_detail_yxl.setText(0+"");
						}else {
							tv_good_detail_yxl.setText(goodDetailBean.responseData.msell);
						}
						tv_good_detail_rzm.setText(goodDetailBean.responseData.dxcount);
						tv_good_detail_sc.setText(goodDetailBean.responseData.mcollent);
					} catch (Exception e) {
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					Toast.makeText(EWifi.getMainActivity(), "数据请求失败", Toast.LENGTH_SHORT).show();
				}
			});

	}

	
	@Override
	public void onResume() {
		super.onResume();
		//开启轮播循环
		vp_good_details.setAllowAutoRoll(true);

	}

	/**
	 * Serves the rows of goodDetailImage straight from the parsed response, so it depends on
	 * initImages having set that field before it is attached to the list.
	 */
	public class GoodDetailAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return  goodDetailImage.responseData.rows.size();
		}

		@Override
		public Object getItem(int position) {
			return goodDetailImage.responseData.rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint({ "NewApi", "ViewHolder" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row with the application context and no parent, without
			// reusing convertView. Picasso then loads that row's imageurl into it.
			View view = LayoutInflater.from(EWifi.getApp().getApplicationContext()).inflate(R.layout.item_good_detail, null);
			ImageView iv_good_detail = (ImageView) view.findViewById(R.id.iv_good_detail);
		  
			Picasso.with(EWifi.getMainActivity()).load(goodDetailImage.responseData.rows.get(position).imageurl).into(iv_good_detail);
			return view;
		}
		
	}
	
}
