/*
 * Shows one page of nearby goods or nearby shops in a pull list, picked by the "type" argument.
 * bindAction reads that type and starts the matching loader. If the stored latitude or longitude
 * is zero, the loader first runs a one-shot location fix, which calls the same loader again. A
 * good response is parsed on a worker thread into a list the fragment owns, and a delayed message
 * to a main-looper Handler then shows the list, the empty text or the panels. Tapping a row opens
 * a goods or shop detail screen using that row's id.
 */
package com.daltarex.app.fragment;

import com.daltarex.app.utils.ConfigUtils;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.daltarex.app.EWifi;
import com.daltarex.app.LocationService;
import com.daltarex.app.R;
import com.daltarex.app.adapter.NearGoodsAdapter;
import com.daltarex.app.adapter.NearShopAdapter;
import com.daltarex.app.banner.GoodDetailsActivity;
import com.daltarex.app.banner.XListView;
import com.daltarex.app.bean.NearGoodsInfo;
import com.daltarex.app.bean.NearShopInfo;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.http.HttpRequestDAO;
import com.daltarex.app.http.IStringRequestCallback;
import com.daltarex.app.http.JsonParse;
import com.daltarex.app.mall.shop.detail.ShopDeatilIndexActivity;
import com.daltarex.app.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class FoundItemFragment extends FirstBaseFragment implements XListView.IXListViewListener, NearShopAdapter.clickDelegate {
	private XListView mXlistView;
	private List<NearShopInfo> nearShops = new ArrayList<NearShopInfo>();
	private List<NearGoodsInfo> nearGoods = new ArrayList<NearGoodsInfo>();
	/**
	 * CITYID, LONGITUDE and LATITUDE are literal tokens that each request swaps out with
	 * String.replace. Distance, page and pagesize stay fixed, so only the first page of 10 results
	 * is ever asked for.
	 */
	private static final String NEARBY_SHOP_URL = ConfigUtils.getHost() + "service_web/app/nearby/merchant/list.do?city_id=CITYID&sort_id=0&circle_id=0&longitude=LONGITUDE&latitude=LATITUDE&distance=1000&page=1&pagesize=10";
	private static final String NEARBY_GOODS_URL = ConfigUtils.getHost() + "service_web/app/nearby/good/list.do?city_id=CITYID&sort_id=0&circle_id=0&longitude=LONGITUDE&latitude=LATITUDE&distance=1000&page=1&pagesize=10";

	/**
	 * Created lazily on the first non-empty parse. Its concrete class follows mType, and the item
	 * click listener casts items to match.
	 */
	private BaseAdapter mAdapter;
	private Handler mHandler;
	private TextView mToastTv;
	private LinearLayout mProgressLly;
	private openUrlListenner listenner;

	public void setOpenUrlListenner(openUrlListenner listenner) {
		this.listenner = listenner;
	}

	/**
	 * Set once in bindAction. It picks the loader, the empty-result text, the adapter class, the
	 * detail screen opened on a tap and what locate reloads.
	 */
	private int mType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		resId = R.layout.founditem;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void initView() {
		// 1: adapter created, 2: data refreshed, 3: nothing found, 4: show list
		mHandler = new Handler(getActivity().getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					mProgressLly.setVisibility(View.GONE);
					mToastTv.setVisibility(View.GONE);
					mXlistView.setVisibility(View.VISIBLE);
					mXlistView.setAdapter(mAdapter);
					break;
				case 2:
					mProgressLly.setVisibility(View.GONE);
					mToastTv.setVisibility(View.GONE);
					mXlistView.setVisibility(View.VISIBLE);
					// the list may be a new view of this page, without the adapter yet
					mXlistView.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged();
					break;
				case 3:
					mProgressLly.setVisibility(View.GONE);
					mToastTv.setVisibility(View.VISIBLE);
					mToastTv.setText(mType == FoundFragment_adxing.NEAR_GOODS ? "没找到相关商品" : "没找到相关店铺");
					mXlistView.setVisibility(View.GONE);
					break;
				case 4:
					mProgressLly.setVisibility(View.GONE);
					mToastTv.setVisibility(View.GONE);
					mXlistView.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		mXlistView = (XListView) findViewById(R.id.pull_refresh_list);
		mToastTv = (TextView) findViewById(R.id.toast_tv);
		mProgressLly = (LinearLayout) findViewById(R.id.progress_parent_lly);
		// a new view of this page loads at once
		lastClickTime = 0;
	}

	@Override
	public void bindAction() {
		// Load-more is off, and both pull callbacks only end the gesture, so data loads only from
		// bindAction or from a location fix.
		mXlistView.setPullLoadEnable(false);
		mXlistView.setXListViewListener(this);
		// If the key is absent, getInt gives 0, and a load starts only if one of the two constants
		// equals that.
		mType = getArguments().getInt("type");
		switch (mType) {
		case FoundFragment_adxing.NEAR_SHOP:
			getNearByShop();
			break;
		case FoundFragment_adxing.NEAR_GOODS:
			System.out.println("FoundFragment_adxing.NEAR_GOODS:");
			getNearByGoods();
			break;

		default:
			break;
		}
		mXlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (mType) {
				case FoundFragment_adxing.NEAR_GOODS:

					// Subtracting one maps list position 1 to adapter item 0.
					NearGoodsInfo goods = (NearGoodsInfo) mAdapter.getItem(position - 1);
					// The goods id goes to the detail screen through shared preferences under GID,
					// while shops pass their id as an intent extra.
					SPUtil.put(EWifi.getApp().getMainActivity(), SPConstrant.GID, goods.getId());
					startActivity(new Intent(EWifi.getApp().getMainActivity(), GoodDetailsActivity.class));
					break;
				default:
					// Covers the shop type and any other mType value.
					NearShopInfo shop = (NearShopInfo) mAdapter.getItem(position - 1);
					Intent intent = new Intent(EWifi.getApp().getMainActivity(), ShopDeatilIndexActivity.class);
					intent.putExtra(SPConstrant.MID, shop.getId());
					startActivity(intent);
					break;
				}

			}

		});

	}

	@Override
	public void onLoadMore() {
		// Ends the refresh animation without asking for new data.
		mXlistView.refreshComplete();
	}

	@Override
	public void onRefresh() {
		mXlistView.refreshComplete();
	}

	/**
	 * Each view of this page has its own 5-second window (initView starts it afresh), so a page made anew loads at once.
	 */
	private long lastClickTime;

	// true when called again within 5 seconds of the last accepted call
	public boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Example: with lastClickTime at 0, timeD is the whole epoch time in ms, far over 5000, so
		// the call is accepted. A second call 2000 ms later returns true and leaves lastClickTime
		// as it was, so the window counts from the last accepted call. A timeD of zero or less is
		// accepted.
		if (0 < timeD && timeD < 5000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	private void getNearByGoods() {
		System.out.println("FoundItem HttpRequestDAO one");
		double lat = EWifi.getLatitude();
		double lng = EWifi.getLongitude();
		// A zero in either coordinate counts as no fix. This path returns before the progress
		// panel is shown.
		if (lat == 0 || lng == 0) {
			locate();
			return;
		}
		mProgressLly.setVisibility(View.VISIBLE);
		// Each request fills the placeholders of the static URL with the current position.
		final String nearbyGoodsUrl = NEARBY_GOODS_URL.replace("CITYID", "3401").replace("LONGITUDE", lng + "").replace("LATITUDE", lat + "");
		// A call inside the window sends nothing, and the progress panel made visible above stays
		// as it is.
		if (isFastDoubleClick()) {
		} else {
			System.out.println("FoundItem HttpRequestDAO two");
			HttpRequestDAO.getInstance().request(nearbyGoodsUrl, null, getActivity(), new IStringRequestCallback() {

				@Override
				public void onSuccess(int succCode, final String data) {
					new Thread() {
						public void run() {
							// Parsing runs off the main thread and refills the same list the
							// adapter reads, emptied of what an earlier view of this page loaded.
							// The UI sees the change only after message 1 or 2 arrives.
							nearGoods.clear();
							JsonParse.parseNearByGoods(data, nearGoods);
							System.out.println("getNearByGoods data" + data);
							// Empty result sends message 3. The first non-empty result builds the
							// adapter before sending message 1, so the handler finds it set. Any
							// later result reuses the adapter and sends message 2.
							if (nearGoods.size() == 0) {
								mHandler.sendEmptyMessageDelayed(3, 1000);
							} else if (mAdapter == null) {
								mAdapter = new NearGoodsAdapter(getActivity(), nearGoods);
								mHandler.sendEmptyMessageDelayed(1, 1000);
							} else {
								mHandler.sendEmptyMessageDelayed(2, 1000);

							}

						};
					}.start();
				}

				@Override
				public void onFailure(int errCode, String errMsg) {
					// A failure shows fixed text in the toast view and leaves the list's
					// visibility unchanged.
					mProgressLly.setVisibility(View.GONE);
					mToastTv.setVisibility(View.VISIBLE);
					mToastTv.setText("数据请求失败");
				}
			});
		}

	}

	private void getNearByShop() {
		double lat = EWifi.getLatitude();
		double lng = EWifi.getLongitude();

		// Here the progress panel is shown before the zero-coordinate check, so it stays up while
		// locate() waits for a fix. getNearByGoods checks first.
		mProgressLly.setVisibility(View.VISIBLE);
		if (lat == 0 || lng == 0) {
			locate();
			return;
		}
		// The shop path has no isFastDoubleClick guard, so each call sends a request.
		String nearbyShopUrl = NEARBY_SHOP_URL.replace("CITYID", "3401").replace("LONGITUDE", lng + "").replace("LATITUDE", lat + "");
		HttpRequestDAO.getInstance().request(nearbyShopUrl, null, getActivity(), new IStringRequestCallback() {

			@Override
			public void onSuccess(int succCode, final String data) {

				new Thread() {
					public void run() {
						System.out.println("nearShop:" + data);
						nearShops.clear();
						JsonParse.parseNearByShop(data, nearShops);
						if (nearShops.size() == 0) {
							mHandler.sendEmptyMessageDelayed(3, 1000);
						} else if (mAdapter == null) {
							mAdapter = new NearShopAdapter(getActivity(), nearShops);
							mHandler.sendEmptyMessageDelayed(1, 1000);
							((NearShopAdapter) mAdapter).setDelegate(FoundItemFragment.this);

						} else {
							mHandler.sendEmptyMessageDelayed(2, 1000);
						}

					};
				}.start();

			}

			@Override
			public void onFailure(int errCode, String errMsg) {
				mProgressLly.setVisibility(View.GONE);
				mToastTv.setVisibility(View.VISIBLE);
				mToastTv.setText("数据请求失败");
			};
		});
	}

	public interface openUrlListenner {
		public void openShop(String url);

		public void openGoods(String url);
	}

	/**
	 * 还没有定位结果（先打开了发现页，商城页的定位服务还没有启动）：定位一次，有了经纬度再加载
	 */
	private void locate() {
		// Each locate call builds its own client on the application context. The client is stopped
		// in its first fix callback, so one locate leads to at most one reload.
		final LocationClient client = new LocationClient(getActivity().getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll");// 设置坐标系类型
		client.setLocOption(option);
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				client.stop();
				// 已离开页面或没有定位结果时不加载
				if (getActivity() == null || !LocationService.saveFix(location)) {
					return;
				}
				// The reload goes through the same loader, which reads the coordinates that
				// saveFix has just stored.
				if (mType == FoundFragment_adxing.NEAR_GOODS) {
					getNearByGoods();
				} else {
					getNearByShop();
				}
			}

			@Override
			public void onReceivePoi(BDLocation poiLocation) {
			}
		});
		client.start();
	}

	@Override
	public void openLocation(NearShopInfo shop) {

	}
}
