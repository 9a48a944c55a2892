/*
 * Shows a merchant's recommended goods in a grid. The merchant id comes from the SHOP_MID
 * preference and is sent in a POST request. The JSON reply is parsed into hotGood, which is shared
 * by three parts. The network callback chooses between the empty-state panel and the grid. The
 * adapter reads every row straight from hotGood rather than from a copy. The item click listener
 * looks up the tapped goods id by grid position, stores it in a preference and opens the goods
 * details screen.
 */
package com.daltarex.app.mall.shop.detail;

import com.daltarex.app.utils.ConfigUtils;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.banner.GoodDetailsActivity;
import com.daltarex.app.bean.HotGoods;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.utils.SPUtil;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.Picasso;

/**
 * 商家首页
 * 
 */
public class ShopIndexFragment extends BaseFragment {

	/**
	 * Assigned only in onSuccess. Grid positions map one-to-one onto
	 * hotGood.responseData.goodslist, because the adapter's count is that list's size.
	 */
	private HotGoods hotGood;
	// 获取商品信息
	private GridView lv_shop_index;
	/**
	 * Fixed values, so only the first page of ten goods, sorted by sales, is ever requested.
	 */
	private String page = "1";
	private String pagesize = "10";
	private String sales = "sales";
	private TextView tv_rx;
	private RelativeLayout rl_no_hot;
	private LinearLayout ll_root;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The layout id for the base class is assigned before the super call so that it is in
		// place when that call runs.
		resId = R.layout.shop_detail_hot_goods;
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onViewCreated(android.view.View view,
			android.os.Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	
		
		lv_shop_index = (GridView) view.findViewById(R.id.gv_shop_index);
		tv_rx = (TextView) view.findViewById(R.id.tv_rx);
		rl_no_hot = (RelativeLayout) view.findViewById(R.id.rl_no_hot);
		ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
		//热销商品的条目的点击事件
		lv_shop_index.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					android.view.View view, int position, long id) {
              
				// The position is used directly as the goodslist index. For example, tapping the
				// third cell reads goodslist.get(2).id.
				String idStr = hotGood.responseData.goodslist.get(position).id;
				// The id is handed over through the SPConstrant.GID preference rather than as an
				// Intent extra.
				SPUtil.put(EWifi.getMainActivity(), SPConstrant.GID, idStr);
				startActivity(new  Intent(EWifi.getMainActivity(),GoodDetailsActivity.class ));
			}
		});
		
		// 得到商家id
		String mid = String.valueOf(SPUtil.getInt(EWifi.getMainActivity(), SPConstrant.SHOP_MID));
	    
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The stored merchant id is an int, converted to a string for the form body.
		params.addBodyParameter("mid", mid);
		params.addBodyParameter("page", page);
		params.addBodyParameter("pagesize", pagesize);
		params.addBodyParameter("sales", sales);
		// A fixed flag that limits the request to recommended goods.
		params.addBodyParameter("isrecommend", "1");
		final String url = ConfigUtils.getHost() + "EwifiSystem_web/app/goods/recommend.do";
		
	
		utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
               String json;
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Keeps the raw response body in the callback's own field before parsing.
				json = responseInfo.result;
				try {
					// Any failure here, such as malformed JSON or a missing responseData, is
					// caught and ignored. The screen then shows neither the grid nor the
					// empty-state panel.
					hotGood = JSON.parseObject(json, HotGoods.class);
					// An empty list hides the grid and its heading, shows rl_no_hot and greys the
					// root background. A list of any size above zero gets an adapter instead.
					if(hotGood.responseData.goodslist.size() == 0){
						lv_shop_index.setVisibility(View.GONE);
						tv_rx.setVisibility(View.GONE);
						rl_no_hot.setVisibility(View.VISIBLE);
						
						ll_root.setBackgroundColor(Color.parseColor("#EBEBEB"));
						
					}else{
						
					// 创建适配器
					MyAdapter adapter = new MyAdapter();
					// The adapter is attached only after hotGood holds a non-empty list, since all
					// of its methods index into that list.
					lv_shop_index.setAdapter(adapter);
					}
				} catch (Exception e) {
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Only a toast is shown on failure, so the grid stays empty.
				Toast.makeText(EWifi.getMainActivity(), "数据请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Holds no data of its own. Every method reads the fragment's hotGood field.
	 */
	private class MyAdapter extends BaseAdapter {


		@Override
		public int getCount() {
			return hotGood.responseData.goodslist.size();
		
		}

		@Override
		public Object getItem(int position) {
			return hotGood.responseData.goodslist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Always returns 0. The click listener relies on position, not on this id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
			
    		// A new row is inflated only when no recycled view is passed in. Its holder is kept in
    		// the view's tag so that later binds skip the findViewById calls.
    		if(convertView == null){
    			// 加载布局文件
    			convertView = LayoutInflater.from(EWifi.getMainActivity()).inflate(R.layout.item_shop_index, null);
    		
    			viewHolder = new ViewHolder();
    			viewHolder.iv_hot_good_zy_one = (ImageView) convertView.findViewById(R.id.iv_hot_good_zy_one);
    			viewHolder.iv_hot_good_one = (ImageView) convertView.findViewById(R.id.iv_hot_good_one);
    			viewHolder.tv_hot_good_name_one = (TextView) convertView.findViewById(R.id.tv_hot_good_name_one);
    			viewHolder.tv_hot_good_yxl_one = (TextView) convertView.findViewById(R.id.tv_hot_good_yxl_one);
    			viewHolder.tv_hot_good_scl_one = (TextView) convertView.findViewById(R.id.tv_hot_good_scl_one);
    			viewHolder.tv_hot_good_small_price_one = (TextView) convertView.findViewById(R.id.tv_hot_good_small_price_one);
    			viewHolder.tv_hot_good_big_price_one = (TextView) convertView.findViewById(R.id.tv_hot_good_big_price_one);
    			viewHolder.tv_hot_good_big_yj_one = (TextView) convertView.findViewById(R.id.tv_hot_good_big_yj_one);
    			viewHolder.ll_yj = (LinearLayout) convertView.findViewById(R.id.ll_yj);
    			
    		    //根据来源fromMall显示商城首页和《我的》sharepreferences的
    			SharedPreferences  	sp = EWifi.getMainActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
    			// The isFromMall preference is read only when a row is first inflated. A recycled
    			// row keeps the commission visibility chosen at that time.
    			boolean  isFromMall  = sp.getBoolean("isFromMall", false);
    			if(isFromMall){
    				viewHolder.ll_yj.setVisibility(View.GONE);
    			}else{
    				viewHolder.ll_yj.setVisibility(View.VISIBLE);
    			}
    			
    		
    			convertView.setTag(viewHolder);
    		}else{
    			viewHolder = (ViewHolder) convertView.getTag();
    		}
    		
       		// Prints a line to standard output each time a row is bound.
       		System.out.println("getView2");
    		// 商品图片imageurl
    	   if(hotGood.responseData.goodslist.get(position).images.size() > 0){
           	if(hotGood.responseData.goodslist.get(position).images.get(0).imageurl != null){
           	String url  = hotGood.responseData.goodslist.get(position).images.get(0).imageurl;
           	Picasso.with(EWifi.getMainActivity()).load(url).into(viewHolder.iv_hot_good_one);
           			
        
    		}
        	}
    		//商品名称 goodname
    		viewHolder.tv_hot_good_name_one.setText(hotGood.responseData.goodslist.get(position).goodname);
    		//商品月销量：issell
    		viewHolder.tv_hot_good_yxl_one.setText(hotGood.responseData.goodslist.get(position).issell+"");
    		//商品收藏量：collection
    		viewHolder.tv_hot_good_scl_one.setText(hotGood.responseData.goodslist.get(position).collection+"");  
    		//商品价格 和 促销价
    		viewHolder.tv_hot_good_small_price_one.setText(hotGood.responseData.goodslist.get(position).deafultgoodmarqu.promotion+"");
    		// The price is written to the larger price field, and the promotion value goes to the
    		// smaller one above.
    		viewHolder.tv_hot_good_big_price_one.setText(hotGood.responseData.goodslist.get(position).deafultgoodmarqu.price+"");
    		//中间划线
			viewHolder.tv_hot_good_big_price_one.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// A null rebate is shown as "0%". Otherwise the value gets a percent sign appended, so
			// a rebate of 5 shows "5%".
			if( hotGood.responseData.goodslist.get(position).rebate == null){
				viewHolder.tv_hot_good_big_yj_one.setText("0%");		
			}else{
			viewHolder.tv_hot_good_big_yj_one.setText(hotGood.responseData.goodslist.get(position).rebate+"%");
			}
			
			return convertView;
		
		}
	}
	    /**子类*/
	    private class ViewHolder {
	    	private ImageView iv_hot_good_zy_one;//自营图标
	    	private ImageView iv_hot_good_one;//展示的图片
	    	
	    	private TextView tv_hot_good_name_one;//商品名称
	    	private TextView tv_hot_good_yxl_one;//销量
	    	private TextView tv_hot_good_scl_one;//收藏量
	    	private TextView tv_hot_good_small_price_one;//促销价格
	    	private TextView tv_hot_good_big_price_one;//商品真实价格
	    	private TextView tv_hot_good_big_yj_one;//佣金
	    	/**
	    	 * Hidden or shown once per inflated row, depending on the isFromMall preference.
	    	 */
	    	private LinearLayout ll_yj;//佣金的线性布局
	    }
}
