/*
 * Loads the activities of the trading area whose id is saved in shared preferences and lists them.
 * onViewCreated finds the ListView and sends one POST request. The success callback stores the
 * parsed bean in a field that the adapter reads for every row, and it attaches the adapter only
 * when that bean has rows.
 */
package com.daltarex.app.tradingarea;

import com.daltarex.app.utils.ConfigUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.bean.ShangQuanHuoDongBean;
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

import org.json.JSONObject;

public class ShangQuanHuoDong extends BaseFragment {

	private ListView lv_shangquan_huodong;
	/**
	 * Holds the most recent successful response. It is assigned before any adapter is created, so
	 * MyAdapter never reads it while it is null.
	 */
	private ShangQuanHuoDongBean shangQuanHuoDongBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		resId = R.layout.fragment_shangquan_huodong;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lv_shangquan_huodong = (ListView) view
				.findViewById(R.id.lv_shangquan_huodong);
		getHuoDongData();
	}

	private void getHuoDongData() {
		// The id comes from shared preferences under MALLSHANGQUANID and is sent as the cid body
		// parameter.
		String circle_id = SPUtil.getString(EWifi.getApp().getMainActivity(),
				SPConstrant.MALLSHANGQUANID);
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("cid", circle_id);
		utils.send(
				HttpRequest.HttpMethod.POST,
				ConfigUtils.getHost() + "EwifiSystem_web/app/cirAct/getListByCircleId.do",
				params, new RequestCallBack<String>() {
					private String json;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						json = responseInfo.result;
						try {
							// The status is nested, so it takes two parses. For
							// {"responseData":{"code":"200","rows":[...]}}, getString returns the
							// inner object's JSON text, and parsing that text gives code "200".
							String responseData = new JSONObject(json)
									.getString("responseData");
							String code = new JSONObject(responseData)
									.getString("code");
							// A code of 200 parses the full body into the bean. Code 202 only
							// shows a toast. Any other code, or any exception while parsing,
							// leaves the list as it was.
							if ("200".equals(code)) {
								shangQuanHuoDongBean = JSON.parseObject(json,
										ShangQuanHuoDongBean.class);
								// With zero rows no adapter is set, so the ListView stays empty
								// and shows no message.
								if (shangQuanHuoDongBean.responseData.rows
										.size() > 0) {
									MyAdapter adapter = new MyAdapter();
									lv_shangquan_huodong.setAdapter(adapter);
								}
							} else if ("202".equals(code)) {
								Toast.makeText(
										EWifi.getApp().getApplicationContext(),
										"暂无相关活动", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(EWifi.getApp().getMainActivity(),
								"数据请求失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Sizes and fills the list straight from shangQuanHuoDongBean.responseData.rows, so every
	 * position index refers into that list.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return shangQuanHuoDongBean.responseData.rows.size();
		}

		@Override
		public Object getItem(int position) {
			return shangQuanHuoDongBean.responseData.rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = null;
			ViewHolder holder = null;
			// A recycled convertView already carries its ViewHolder in its tag, so inflating and
			// findViewById run only for new rows. Image, title and time are then rebound for every
			// position.
			if (convertView == null) {
				v = LayoutInflater.from(EWifi.getApp().getMainActivity())
						.inflate(R.layout.item_shangquan_huodong, null);
				holder = new ViewHolder();
				holder.iv_shangquan_huodong_img = (ImageView) v.findViewById(R.id.iv_shangquan_huodong_img);
				holder.tv_shangquan_huodong_title = (TextView) v.findViewById(R.id.tv_shangquan_huodong_title);
				holder.tv_shangquan_huodong_time = (TextView) v.findViewById(R.id.tv_shangquan_huodong_time);
				v.setTag(holder);
			} else {
				v = convertView;
				holder = (ViewHolder) v.getTag();
			}
			
			Picasso.with(EWifi.getApp().getMainActivity())
					.load(shangQuanHuoDongBean.responseData.rows.get(position).ad_image.imageurl)
					.into(holder.iv_shangquan_huodong_img);
			holder.tv_shangquan_huodong_title.setText(shangQuanHuoDongBean.responseData.rows.get(position).title);
			holder.tv_shangquan_huodong_time.setText(shangQuanHuoDongBean.responseData.rows.get(position).createtime);
			return v;
		}

	}

	private class ViewHolder {
		private ImageView iv_shangquan_huodong_img;
		private TextView tv_shangquan_huodong_title;
		private TextView tv_shangquan_huodong_time;
	}
}
