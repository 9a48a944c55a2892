/*
 * Lists the merchants of the trading area saved in shared preferences, ten per page, in a
 * pull-to-refresh list. Each page is appended to shangHuList, which the single adapter reads for
 * every row. Pulling up asks for the next page. Pulling down only redraws the rows already loaded.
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
import com.daltarex.app.bean.ShangHuListBean;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.utils.SPUtil;
import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShangQuanShangHu extends BaseFragment {

	private PullToRefreshListView lvShanghu;
	private MyAdapter adapter;
	private static int loadMoreDataTime = 1;
	/**
	 * Grows by one page per successful response and is never cleared in this class. After pages 1,
	 * 2 and 3 succeed, it holds up to 30 merchants.
	 */
	private List<ShangHuListBean> shangHuList = new ArrayList<ShangHuListBean>();
	/**
	 * Holds only the rows of the most recent response, not the running total.
	 */
	private List<ShangHuListBean> shangHuListBeans;
	/**
	 * The number of the next page to request. It starts at 1, so the first call from onViewCreated
	 * asks for page 1.
	 */
	private int pageInt = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		resId = R.layout.fragment_shangquan_shanghu;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The request goes out before adapter and lvShanghu are assigned. Both are set on the
		// following lines of this same method.
		getShangHuData();

		adapter = new MyAdapter();

		lvShanghu = (PullToRefreshListView) mRootView
				.findViewById(R.id.lv_shanghu);
		lvShanghu.setAdapter(adapter);

		lvShanghu
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						loadMoreDataTime = loadMoreDataTime + 1;
						// 加载下一页
						pageInt++;
						getShangHuData();
						Toast.makeText(EWifi.getApp().getMainActivity(),
								"加载更多数据成功!", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pulling down sends no request. It only redraws the rows already in
						// shangHuList and ends the refresh animation.
						adapter.notifyDataSetChanged();
						lvShanghu.onRefreshComplete();
						Toast.makeText(EWifi.getApp().getMainActivity(),
								"刷新数据成功!", Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void getShangHuData() {
		String circle_id = SPUtil.getString(EWifi.getApp().getMainActivity(),
				SPConstrant.MALLSHANGQUANID);
		// The page and page size go as string body parameters. With pageInt at 2, the request
		// sends page "2" and pagesize "10".
		String page = Integer.toString(pageInt);
		String pagesize = "10";
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("circle_id", circle_id);
		params.addBodyParameter("page", page);
		params.addBodyParameter("pagesize", pagesize);
		utils.send(
				HttpRequest.HttpMethod.POST,
				ConfigUtils.getHost() + "EwifiSystem_web/app/merchant/listbycircle.do",
				params, new RequestCallBack<String>() {
					private String json;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						json = responseInfo.result;
						try {
							String datas = new JSONObject(json)
									.getString("responseData");
							String rows = new JSONObject(datas)
									.getString("rows");
							// The rows array is pulled out as JSON text and parsed into beans. A
							// missing field or malformed body throws, skips the append, and adds
							// no rows.
							shangHuListBeans = JSON.parseArray(rows,
									ShangHuListBean.class);
							shangHuList.addAll(shangHuListBeans);
							// The adapter set in onViewCreated redraws the list from shangHuList and
							// keeps its scroll position.
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
						}
						// The refresh indicator is stopped whether or not parsing succeeded. This
						// null check guards against lvShanghu not yet being assigned.
						if (lvShanghu != null) {
							lvShanghu.onRefreshComplete();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// the page failed: the next pull-up asks for it again
						pageInt--;
						if (lvShanghu != null) {
							lvShanghu.onRefreshComplete();
						}
						Toast.makeText(EWifi.getApp().getMainActivity(),
								"数据请求失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count follows shangHuList directly, so each append shows up on the next
			// notifyDataSetChanged.
			return shangHuList.size();
		}

		@Override
		public Object getItem(int position) {
			return shangHuList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = null;
			ViewHolder holder = null;
			// New rows are inflated and their views cached in the tag. Recycled rows reuse the
			// cached views, and each row gets its image and name rebound.
			if (convertView == null) {
				v = LayoutInflater.from(EWifi.getApp().getMainActivity())
						.inflate(R.layout.item_shanghu, null);
				holder = new ViewHolder();
				holder.iv_shanghu = (ImageView) v.findViewById(R.id.iv_shanghu);
				holder.tv_shanghu_name = (TextView) v
						.findViewById(R.id.tv_shanghu_name);
				v.setTag(holder);
			} else {
				v = convertView;
				holder = (ViewHolder) v.getTag();
			}

			Picasso.with(EWifi.getApp().getMainActivity())
					.load(shangHuList.get(position).dzimageurl)
					.into(holder.iv_shanghu);
			holder.tv_shanghu_name.setText(shangHuList.get(position).name);
			return v;
		}

	}

	private class ViewHolder {
		private ImageView iv_shanghu;
		private TextView tv_shanghu_name;
	}
}
