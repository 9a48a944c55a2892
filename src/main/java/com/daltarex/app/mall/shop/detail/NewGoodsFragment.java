/*
 * Shows a shop's goods in a list. Once the view exists, it reads the shop id from SPUtil, posts it
 * with paging and sort parameters to the recommend endpoint, and parses the reply with fastjson
 * into the newGood field. That field is shared state: the inner adapter and the item click handler
 * both index newGood.responseData.goodslist by row position, so they work only after a parse has
 * succeeded. An empty list swaps the list for the rl_no_hot placeholder, and a failed request
 * shows a toast. Tapping a row stores the good's id in SPUtil under GID and opens
 * GoodDetailsActivity.
 */
package com.daltarex.app.mall.shop.detail;

import com.daltarex.app.utils.ConfigUtils;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.banner.GoodDetailsActivity;
import com.daltarex.app.bean.NewGood;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.utils.SPUtil;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.squareup.picasso.Picasso;

/**
 * 店铺New商品
 */
public class NewGoodsFragment extends BaseFragment{
	
	private ListView lv_shop_new_goods;
	private NewGood newGood;
	/**
	 * These values are sent as body parameters: page 1 with a page size of 100, so one request
	 * asks for up to 100 goods and page is never advanced in this class. createtime is sent with
	 * the literal value createtime.
	 */
	private String page = "1";
	private String pagesize = "100";
	private String createtime = "createtime";
	private RelativeLayout rl_no_hot;//暂无热销
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout id is stored in the resId field inherited from BaseFragment before the super
		// call, which returns the view.
		resId = R.layout.activity_shop_new_goods;
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lv_shop_new_goods = (ListView) view.findViewById(R.id.lv_shop_new_goods);
		rl_no_hot = (RelativeLayout) view.findViewById(R.id.rl_no_hot);
		
		//点击的跳转页
		lv_shop_new_goods.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int posion, long id) {
				
				// The row position indexes the same goodslist the adapter reads, so row 0 maps to
				// goodslist.get(0). Rows exist only after the adapter is set, which happens only
				// after a successful parse with a non-empty list.
				String idStr = newGood.responseData.goodslist.get(posion).id;
				// The id is handed over through SPUtil under GID rather than as an Intent extra,
				// so it is written before the activity starts.
				SPUtil.put(EWifi.getApp().getMainActivity(), SPConstrant.GID, idStr);
				startActivity(new Intent(EWifi.getApp().getMainActivity(),  GoodDetailsActivity.class));
				
			}
		});
		
		
		// The stored shop id int is sent as a string, so 42 becomes "42".
		final String mid = String.valueOf(SPUtil.getInt(EWifi.getApp().getMainActivity(), SPConstrant.SHOP_MID)); 
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("mid", mid);
		params.addBodyParameter("page", page);
		params.addBodyParameter("pagesize", pagesize);
		params.addBodyParameter("createtime", createtime);
		params.addBodyParameter("issell", "1");
		httpUtils.send(HttpMethod.POST, 
				ConfigUtils.getHost() + "EwifiSystem_web/app/goods/recommend.do", 
				params,
				new RequestCallBack<String>() {

					private String json;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						
						json = responseInfo.result;
						
						try {
							
							// Any exception from here on, such as from malformed JSON or a null
							// responseData or goodslist, is caught below and leaves both views as
							// they were.
							newGood = JSON.parseObject(json, NewGood.class);
							
							// With zero goods, the list is hidden and the placeholder is shown.
							// Otherwise a new adapter is bound, and it reads the newGood field
							// directly.
							if (newGood.responseData.goodslist.size() == 0) {
								rl_no_hot.setVisibility(View.VISIBLE);
								lv_shop_new_goods.setVisibility(View.GONE);
							}else {
								MyAdapter myAdapter = new MyAdapter();
								lv_shop_new_goods.setAdapter(myAdapter);
							}
							
							
						} catch (Exception e2) {}
						
					}

		@Override
		public void onFailure(HttpException error, String msg) {
			// Only this toast reacts to failure; newGood keeps its previous value, which is null
			// on the first load.
			Toast.makeText(EWifi.getApp().getMainActivity(),
					"数据请求失败", Toast.LENGTH_SHORT).show();
		}
			
			
		});
	
		
	}
	
	/**
	 * The adapter has no list of its own and reads the newGood field, so it must be created only
	 * after newGood holds a parsed response.
	 */
	private class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return newGood.responseData.goodslist.size();
		}

		@Override
		public Object getItem(int position) {
			
			return newGood.responseData.goodslist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; the click handler uses the position, not this id.
			return 0;
		}

		@Override
		public View getView(int posion, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View view = null;
			// Each row is inflated once and then recycled, with its ViewHolder kept in the view
			// tag so findViewById runs only on inflation.
			if (convertView == null) {
				view = LayoutInflater.from(EWifi.getApp().getMainActivity()).inflate(R.layout.item_shop_new_goods, null);
				holder = new ViewHolder();
				holder.iv_new_good = (ImageView) view.findViewById(R.id.iv_new_good);
				holder.tv_new_good_name = (TextView) view.findViewById(R.id.tv_new_good_name);
				holder.tv_new_good_small_price = (TextView) view.findViewById(R.id.tv_new_good_small_price);
				holder.tv_new_good_big_price = (TextView) view.findViewById(R.id.tv_new_good_big_price);
				holder.tv_new_good_xiaoliang = (TextView) view.findViewById(R.id.tv_new_good_xiaoliang);
				holder.tv_new_good_shoucang = (TextView) view.findViewById(R.id.tv_new_good_shoucang);
				view.setTag(holder);
			}else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			// Only the first image is loaded; a good with an empty images list passes null, so no
			// image url is requested.
			Picasso.with(EWifi.getApp().getMainActivity())
			.load(newGood.responseData.goodslist.get(posion).images.isEmpty() ? null
					: newGood.responseData.goodslist.get(posion).images.get(0).imageurl)
			.into(holder.iv_new_good);
			holder.tv_new_good_name.setText(newGood.responseData.goodslist.get(posion).goodname);
			// When pricing data exists, the promotion goes in the small price and the original
			// price in the big price, which is drawn struck through.
			if (newGood.responseData.goodslist.get(posion).deafultgoodmarqu != null) {
				holder.tv_new_good_small_price.setText(""+newGood.responseData.goodslist
						.get(posion).deafultgoodmarqu.promotion);
				holder.tv_new_good_big_price.setText(""+newGood.responseData.goodslist
						.get(posion).deafultgoodmarqu.price);
				holder.tv_new_good_big_price.getPaint()
				.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}else{
				// Both prices are cleared so that a recycled row does not keep the previous good's
				// prices, and the strike-through is set here too so every row has the same style.
				holder.tv_new_good_small_price.setText("");
				holder.tv_new_good_big_price.setText("");
				holder.tv_new_good_big_price.getPaint()
				.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}
			
			holder.tv_new_good_xiaoliang.setText(
					String.valueOf(newGood.responseData.goodslist.get(posion).sales));
			holder.tv_new_good_shoucang.setText(
					String.valueOf(newGood.responseData.goodslist.get(posion).collection));
			
			return view;
		}
		
	}

	/**
	 * Holds one row's child views so getView can rebind a recycled row without looking them up
	 * again.
	 */
	private class ViewHolder{
		//商品图片
		private ImageView iv_new_good;
		//商品名称
		private TextView tv_new_good_name;
		//现价
		private TextView tv_new_good_small_price;
		//原价
		private TextView tv_new_good_big_price;
		//销量
		private TextView tv_new_good_xiaoliang;
		//收藏
		private TextView tv_new_good_shoucang;
		
	}

}
