/*
 * Builds the mall home screen. Once the layout exists, it starts a location service, injects the
 * views and sends four independent POST requests to ConfigUtils.getHost(), for banners,
 * recommended goods, hot trade areas and recommended shops, each keyed by city_id. Each success
 * callback reads responseData.rows from the JSON answer, fills a fragment-level list and binds it
 * to its view; the click listeners later read the same lists by position. The request methods
 * share the page and pagesize fields, so the order of calls in onViewCreated decides the page size
 * each one sends.
 */
package com.daltarex.app.fragment;

import com.daltarex.app.utils.ConfigUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.EWifi;
import com.daltarex.app.LocationService;
import com.daltarex.app.R;
import com.daltarex.app.adapter.LvAdapter;
import com.daltarex.app.banner.EightCategoryActivity;
import com.daltarex.app.banner.GoodDetailsActivity;
import com.daltarex.app.bean.LunBoTu;
import com.daltarex.app.bean.RecommendShopInfo;
import com.daltarex.app.bean.ShangQuan;
import com.daltarex.app.bean.TuiJianItem;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.intef.RollItem;
import com.daltarex.app.main.TradingAreaActivity;
import com.daltarex.app.mall.CityChoiceActivity;
import com.daltarex.app.mall.MoreActivity;
import com.daltarex.app.mall.shop.detail.ShopDeatilIndexActivity;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.app.view.AutoRollLayout;
import com.daltarex.app.view.NoScrollListview;
import com.alibaba.fastjson.JSON;
import com.baidu.location.LocationClient;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MallFragment extends BaseFragment {

	/**
	 * Banner carousel. setArlData fills it once the banner answer arrives, and onResume switches
	 * its auto roll on.
	 */
	@ViewInject(R.id.vp)
	AutoRollLayout arl;

	@ViewInject(R.id.food_tv)
	TextView food_tv;

	@ViewInject(R.id.happy_tv)
	TextView happy_tv;

	@ViewInject(R.id.movie_tv)
	TextView movie_tv;

	@ViewInject(R.id.shopping_tv)
	TextView shopping_tv;

	@ViewInject(R.id.hotel_tv)
	TextView hotel_tv;

	@ViewInject(R.id.travel_tv)
	TextView travel_tv;

	@ViewInject(R.id.beauty_tv)
	TextView beauty_tv;

	@ViewInject(R.id.more_tv)
	TextView more_tv;

	@ViewInject(R.id.iv_shopping_cart)
	ImageView iv_shopping_cart;

	/**
	 * Recommended goods grid. setGridView lays it out as a single row with one column per item.
	 */
	@ViewInject(R.id.gv_tuijian)
	GridView gv_tuijian;

	@ViewInject(R.id.iv_down)
	ImageView iv_down;

	@ViewInject(R.id.ll_city_choice)
	View ll_city_choice;

	/**
	 * Recommended shop list. It has no adapter until the recommend answer arrives in setTjsjData.
	 */
	@ViewInject(R.id.lv_tjsj)
	NoScrollListview lv_tjsj;

	@ViewInject(R.id.ll_search)
	View ll_search;

	@ViewInject(R.id.ll_hotshangquan1)
	View ll_hotshangquan1;

	@ViewInject(R.id.ll_hotshangquan2)
	View ll_hotshangquan2;

	@ViewInject(R.id.ll_hotshangquan3)
	View ll_hotshangquan3;

	@ViewInject(R.id.ll_hotshangquan4)
	View ll_hotshangquan4;

	@ViewInject(R.id.iv_hotshangquan1)
	ImageView iv_hotshangquan1;

	@ViewInject(R.id.iv_hotshangquan2)
	ImageView iv_hotshangquan2;

	@ViewInject(R.id.iv_hotshangquan3)
	ImageView iv_hotshangquan3;

	@ViewInject(R.id.iv_hotshangquan4)
	ImageView iv_hotshangquan4;

	@ViewInject(R.id.tv_hotshangquan1_name)
	TextView tv_hotshangquan1_name;

	@ViewInject(R.id.tv_hotshangquan2_name)
	TextView tv_hotshangquan2_name;

	@ViewInject(R.id.tv_hotshangquan3_name)
	TextView tv_hotshangquan3_name;

	@ViewInject(R.id.tv_hotshangquan4_name)
	TextView tv_hotshangquan4_name;

	@ViewInject(R.id.tv_hotshangquan1_address)
	TextView tv_hotshangquan1_address;

	@ViewInject(R.id.tv_hotshangquan2_address)
	TextView tv_hotshangquan2_address;

	@ViewInject(R.id.tv_hotshangquan3_address)
	TextView tv_hotshangquan3_address;

	@ViewInject(R.id.tv_hotshangquan4_address)
	TextView tv_hotshangquan4_address;

	/**
	 * Rebuilt from scratch on every banner answer and handed to arl as a whole.
	 */
	private List<RollItem> items;// 广告轮播图数据集合

	/**
	 * Recommended goods. setData resets it to an empty list before its request. The grid item
	 * listener reads it by position, which matches the grid because GridViewAdapter wraps this
	 * same list.
	 */
	private List<TuiJianItem> tuiJianList;

	/**
	 * Sent unchanged as city_id by all four requests; nothing in this class assigns it again.
	 */
	private String city_id = "3401";

	/**
	 * Sent as page by three requests and never changed here, so each of them always asks for the
	 * first page.
	 */
	private String page = "1";

	/**
	 * Shared by setData, setHotData and setTjsjData. setData writes "7" and setTjsjData writes
	 * "10" before sending, while setHotData sends whatever is current, which is "7" given the call
	 * order in onViewCreated.
	 */
	private String pagesize = "4";

	/**
	 * Recommended shops. It is recreated empty in setTjsjData and read by position when a list row
	 * is tapped.
	 */
	private List<RecommendShopInfo> recommendShopList;

	/**
	 * Hot trade areas. It is empty until the hots answer arrives, and the tile click cases check
	 * its size before each index.
	 */
	private List<ShangQuan> shangQuanList;

	private final Handler svHandler = new Handler();

	private int offsize = 0;

	public LocationClient mLocationClient;

	private TextView tvQuanGuo;

	private LinearLayout llTuiJian;

	private RelativeLayout rlQuanGuo;

	private HorizontalScrollView hsvTuiJian;

	private static final int UPDATE_TIME = 5000;

	private static int LOCATION_COUTNS = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inherited resId is set before delegating, so the base class has the layout id when
		// it builds the root view.
		resId = R.layout.fragment_mall;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Converts dp to pixels with the display density; for example, 104dp at density 3 gives 312
	 * pixels.
	 */
	public float dpToPx(float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Stops the LocationService that onViewCreated started. onResume does not start it again, so
	 * it stays stopped until the view is created anew.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Intent intent = new Intent(EWifi.getApp().getMainActivity(),
				LocationService.class);
		EWifi.getApp().stopService(intent);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registers this fragment with the application object, so code holding the app can reach
		// the mall screen.
		EWifi.getApp().setMallFragment(this);
		// ========================定位==========================
		Intent intent = new Intent(EWifi.getApp().getMainActivity(),
				LocationService.class);
		// The service is started with the main activity as the intent's context, but through the
		// application object.
		EWifi.getApp().startService(intent);

		// Must run before any use of the @ViewInject fields below; until then arl, the tiles and
		// the lists are null.
		ViewUtils.inject(this, view);// 注入控件和资源

		// These views are looked up by hand from mRootView instead of being injected. onResume
		// writes the city name into tvQuanGuo.
		tvQuanGuo = (TextView) mRootView.findViewById(R.id.tv_quanguo);
		llTuiJian = (LinearLayout) mRootView.findViewById(R.id.ll_tuijian);
		hsvTuiJian = (HorizontalScrollView) mRootView
				.findViewById(R.id.hsv_tuijian);
		// Asynchronous; arl only gets items when the banner answer comes back.
		setArlData();
		
		View.OnClickListener ocl = new View.OnClickListener() {
			public void onClick(View v) {
			}
		};
		arl.setOnClickListener(ocl);
		// ========================切换城市==========================
		View.OnClickListener eightListern = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = null;
				// One listener serves every tile and dispatches on the view id. A click from a
				// registered view whose id has no case leaves the switch without doing anything.
				switch (v.getId()) {
				// Both the city row and the down arrow open the same city picker.
				case R.id.ll_city_choice:
					EWifi.getApp().getMainActivity()
							.startActivity(new Intent(EWifi.getApp().getMainActivity(),
									CityChoiceActivity.class));
					break;
				case R.id.iv_down:
					EWifi.getApp().getMainActivity()
							.startActivity(new Intent(EWifi.getApp().getMainActivity(),
									CityChoiceActivity.class));
					break;
				// The seven category tiles each open EightCategoryActivity with a number from 1 to
				// 7, in tile order, and a display name. more_tv opens MoreActivity instead.
				case R.id.food_tv:
					intent = new Intent(EWifi.getApp().getMainActivity(),
							EightCategoryActivity.class);
					intent.putExtra("isFromWhatCategory", 1);
					intent.putExtra("CategoryName", "美食");
					EWifi.getApp().getMainActivity().startActivity(intent);
					break;
				case R.id.happy_tv:
					intent = new Intent(EWifi.getApp().getMainActivity(),
							EightCategoryActivity.class);
					intent.putExtra("isFromWhatCategory", 2);
					intent.putExtra("CategoryName", "娱乐");
					EWifi.getApp().getMainActivity().startActivity(intent);
					break;
				case R.id.movie_tv:
					intent = new Intent(EWifi.getApp().getMainActivity(),
							EightCategoryActivity.class);
					intent.putExtra("isFromWhatCategory", 3);
					intent.putExtra("CategoryName", "电影");
					EWifi.getApp().getMainActivity().startActivity(intent);
					break;
				case R.id.shopping_tv:
					intent = new Intent(EWifi.getApp().getMainActivity(),
							EightCategoryActivity.class);
					intent.putExtra("isFromWhatCategory", 4);
					intent.putExtra("CategoryName", "购物");
					EWifi.getApp().getMainActivity().startActivity(intent);
					break;
				case R.id.hotel_tv:
					intent = new Intent(EWifi.getApp().getMainActivity(),
							EightCategoryActivity.class);
					intent.putExtra("isFromWhatCategory", 5);
					intent.putExtra("CategoryName", "酒店");
					EWifi.getApp().getMainActivity().startActivity(intent);
					break;
				case R.id.travel_tv:
					intent = new Intent(EWifi.getApp().getMainActivity(),
							EightCategoryActivity.class);
					intent.putExtra("isFromWhatCategory", 6);
					intent.putExtra("CategoryName", "旅游");
					EWifi.getApp().getMainActivity().startActivity(intent);
					break;
				case R.id.beauty_tv:
					intent = new Intent(EWifi.getApp().getMainActivity(),
							EightCategoryActivity.class);
					intent.putExtra("isFromWhatCategory", 7);
					intent.putExtra("CategoryName", "丽人");
					EWifi.getApp().getMainActivity().startActivity(intent);
					break;
				case R.id.more_tv:
					EWifi.getApp().getMainActivity().startActivity(new Intent(
							EWifi.getApp().getMainActivity(), MoreActivity.class));
					break;
				// Each hot trade area tile stores its area's id in preferences before the
				// launch, and takes id and name from shangQuanList by position. Tile n reads index
				// n-1; a tap on a tile that has no area yet (no answer, or fewer rows) does nothing.
				case R.id.ll_hotshangquan1:
					if (shangQuanList.size() <= 0) {
						break;
					}
					SPUtil.put(EWifi.getApp().getMainActivity(),
							SPConstrant.MALLSHANGQUANID, shangQuanList.get(0).getId());
					intent = new Intent(EWifi.getApp().getMainActivity(),
							TradingAreaActivity.class);
					intent.putExtra("shangquan_name",
							shangQuanList.get(0).getName());
					EWifi.getApp().getMainActivity().startActivity(intent);
					break;
				case R.id.ll_hotshangquan2:
					if (shangQuanList.size() <= 1) {
						break;
					}
					SPUtil.put(EWifi.getApp().getMainActivity(),
							SPConstrant.MALLSHANGQUANID, shangQuanList.get(1).getId());
					intent = new Intent(EWifi.getApp().getMainActivity(),
							TradingAreaActivity.class);
					intent.putExtra("shangquan_name",
							shangQuanList.get(1).getName());
					EWifi.getApp().getMainActivity().startActivity(intent);
					break;
				case R.id.ll_hotshangquan3:
					if (shangQuanList.size() <= 2) {
						break;
					}
					SPUtil.put(EWifi.getApp().getMainActivity(),
							SPConstrant.MALLSHANGQUANID, shangQuanList.get(2).getId());
					intent = new Intent(EWifi.getApp().getMainActivity(),
							TradingAreaActivity.class);
					intent.putExtra("shangquan_name",
							shangQuanList.get(2).getName());
					EWifi.getApp().getMainActivity().startActivity(intent);
					break;
				case R.id.ll_hotshangquan4:
					if (shangQuanList.size() <= 3) {
						break;
					}
					SPUtil.put(EWifi.getApp().getMainActivity(),
							SPConstrant.MALLSHANGQUANID, shangQuanList.get(3).getId());
					intent = new Intent(EWifi.getApp().getMainActivity(),
							TradingAreaActivity.class);
					intent.putExtra("shangquan_name",
							shangQuanList.get(3).getName());
					EWifi.getApp().getMainActivity().startActivity(intent);
					break;
				}
			}
		};
		food_tv.setOnClickListener(eightListern);
		happy_tv.setOnClickListener(eightListern);
		movie_tv.setOnClickListener(eightListern);
		shopping_tv.setOnClickListener(eightListern);
		hotel_tv.setOnClickListener(eightListern);
		travel_tv.setOnClickListener(eightListern);
		beauty_tv.setOnClickListener(eightListern);
		more_tv.setOnClickListener(eightListern);
		iv_shopping_cart.setOnClickListener(eightListern);
		iv_down.setOnClickListener(eightListern);
		ll_city_choice.setOnClickListener(eightListern);
		ll_hotshangquan1.setOnClickListener(eightListern);
		ll_hotshangquan2.setOnClickListener(eightListern);
		ll_hotshangquan3.setOnClickListener(eightListern);
		ll_hotshangquan4.setOnClickListener(eightListern);

		// Order matters here: setData sets pagesize to "7" before setHotData sends it, and
		// setTjsjData then raises it to "10" for its own request.
		setData();
		AdapterView.OnItemClickListener gtl = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// The goods id is saved under GID in preferences, while the merchant id travels as
				// an intent extra, so the detail screen receives the two by different routes.
				String goodId = tuiJianList.get(position).getId();
				SPUtil.put(EWifi.getApp().getMainActivity(), SPConstrant.GID, goodId);// 存入gid
				Intent intent = new Intent(EWifi.getApp().getMainActivity(),
						GoodDetailsActivity.class);
				intent.putExtra("merchant_id",
						tuiJianList.get(position).getMerchant_id());
				// Launched through the fragment's own startActivity, unlike the other listeners,
				// which go through the main activity.
				startActivity(intent);
			}
		};
		gv_tuijian.setOnItemClickListener(gtl);
		setHotData();
		setTjsjData();

		// ========================搜索==========================
		ll_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), "搜索", Toast.LENGTH_SHORT).show();
			}
		});
		// ========================推荐商家==========================
		lv_tjsj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				System.out.println("test:" + recommendShopList.get(position).getId());
				Intent intent = new Intent(EWifi.getApp().getMainActivity(),
						ShopDeatilIndexActivity.class);
				// commit writes the isFromMall flag synchronously, so it is stored before the shop
				// detail activity starts.
				EWifi.getApp().getMainActivity()
						.getSharedPreferences("config", Context.MODE_PRIVATE)
						.edit().putBoolean("isFromMall", true).commit();
				// The shop id is passed as the MID extra; position indexes recommendShopList, the
				// list LvAdapter was built on.
				intent.putExtra(SPConstrant.MID, recommendShopList.get(position)
						.getId());
				startActivity(intent);
			}
		});
	}

	// ========================推荐商家 tjsj==========================
	private void setTjsjData() {
		// A new empty list is made before the request, and the adapter is only set once rows
		// arrive.
		recommendShopList = new ArrayList<RecommendShopInfo>();
		pagesize = "10";
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("city_id", city_id);
		params.addBodyParameter("page", page);
		params.addBodyParameter("pagesize", pagesize);
		utils.send(
				HttpRequest.HttpMethod.POST,
				ConfigUtils.getHost() + "EwifiSystem_web/app/merchant/recommend.do",
				params, new RequestCallBack<String>() {
					private String json;

					public void onSuccess(ResponseInfo<String> responseInfo) {
						json = responseInfo.result;
						// If responseData or rows is missing, the JSONException is caught
						// silently, no adapter is set and the list stays empty.
						try {
							// 获取responseData
							String responseData = new JSONObject(json)
									.getString("responseData");
							String rows = new JSONObject(responseData)
									.getString("rows");
							List<RecommendShopInfo> result_recommendshop = JSON
									.parseArray(rows,
											RecommendShopInfo.class);
							// Rows are copied one by one into recommendShopList, and a new
							// LvAdapter over that list then replaces any earlier adapter.
							for (int i = 0; i < result_recommendshop.size(); i++) {
								recommendShopList.add(result_recommendshop
										.get(i));
							}
							LvAdapter lv_adapter = new LvAdapter(EWifi
									.getApp().getMainActivity(),
									recommendShopList);
							lv_tjsj.setAdapter(lv_adapter);

						} catch (JSONException e) {
						}
					}

					// Each of the four requests handles failure the same way: a short toast, with
					// the views left as they were.
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(EWifi.getApp().getMainActivity(), "数据请求失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	// ========================热门商圈hot==========================
	private void setHotData() {
		// Reset before the request, so a tile tap while the answer is pending finds an empty list
		// and does nothing.
		shangQuanList = new ArrayList<ShangQuan>();
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("city_id", city_id);
		params.addBodyParameter("page", page);
		// Sends the current pagesize, which is "7" when called from onViewCreated after setData.
		params.addBodyParameter("pagesize", pagesize);
		utils.send(
				HttpRequest.HttpMethod.POST,
				ConfigUtils.getHost() + "EwifiSystem_web/app/circle/hots.do",
				params, new RequestCallBack<String>() {
					private String json;

					public void onSuccess(ResponseInfo<String> responseInfo) {
						json = responseInfo.result;
						try {
							// 获取responseData
							String responseData = new JSONObject(json)
									.getString("responseData");
							String rows = new JSONObject(responseData)
									.getString("rows");
							List<ShangQuan> result_hot = JSON.parseArray(
									rows, ShangQuan.class);
							// Only this parser result is null-checked; a null result leaves
							// shangQuanList empty and all four tiles blank.
							if (result_hot != null) {
								for (int i = 0; i < result_hot.size(); i++) {
									shangQuanList.add(result_hot.get(i));
								}
							}

							// shangQuanList was assigned above, so this check is always true. Tile n
							// shows row n-1; tiles without a row (fewer than four rows) stay empty.
							if (shangQuanList != null) {
								if (shangQuanList.size() > 0) {
									Picasso.with(EWifi.getApp().getMainActivity())
											.load(shangQuanList.get(0).getImageurl())
											.into(iv_hotshangquan1);
									tv_hotshangquan1_name.setText(shangQuanList
											.get(0).getName());
									tv_hotshangquan1_address.setText(shangQuanList
											.get(0).getSummary());
								}
								if (shangQuanList.size() > 1) {
									Picasso.with(EWifi.getApp().getMainActivity())
											.load(shangQuanList.get(1).getImageurl())
											.into(iv_hotshangquan2);
									tv_hotshangquan2_name.setText(shangQuanList
											.get(1).getName());
									tv_hotshangquan2_address.setText(shangQuanList
											.get(1).getSummary());
								}
								if (shangQuanList.size() > 2) {
									Picasso.with(EWifi.getApp().getMainActivity())
											.load(shangQuanList.get(2).getImageurl())
											.into(iv_hotshangquan3);
									tv_hotshangquan3_name.setText(shangQuanList
											.get(2).getName());
									tv_hotshangquan3_address.setText(shangQuanList
											.get(2).getSummary());
								}
								if (shangQuanList.size() > 3) {
									Picasso.with(EWifi.getApp().getMainActivity())
											.load(shangQuanList.get(3).getImageurl())
											.into(iv_hotshangquan4);
									tv_hotshangquan4_name.setText(shangQuanList
											.get(3).getName());
									tv_hotshangquan4_address.setText(shangQuanList
											.get(3).getSummary());
								}
							}

						} catch (JSONException e) {
						}
					}

					public void onFailure(HttpException error, String msg) {
						Toast.makeText(EWifi.getApp().getMainActivity(), "数据请求失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	// ========================推荐 tui jian==========================
	private void setData() {
		// Sets the shared pagesize before building the request, and later requests inherit this
		// value unless they set their own.
		pagesize = "7";
		tuiJianList = new ArrayList<TuiJianItem>();
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("city_id", city_id);
		params.addBodyParameter("page", page);
		params.addBodyParameter("pagesize", pagesize);
		utils.send(
				HttpRequest.HttpMethod.POST,
				ConfigUtils.getHost() + "EwifiSystem_web/app/goods/index/recommend.do",
				params, new RequestCallBack<String>() {
					private String json;

					public void onSuccess(ResponseInfo<String> responseInfo) {
						json = responseInfo.result;
						try {
							// 获取responseData
							String responseData = new JSONObject(json)
									.getString("responseData");
							String rows = new JSONObject(responseData)
									.getString("rows");
							List<TuiJianItem> result_tuijian = JSON.parseArray(
									rows, TuiJianItem.class);
							for (int i = 0; i < result_tuijian.size(); i++) {
								tuiJianList.add(result_tuijian.get(i));
							}
							// Called only after all rows are copied, so the grid's width and
							// column count match the final item count.
							setGridView();
						} catch (JSONException e) {
						}
					}

					public void onFailure(HttpException error, String msg) {
						Toast.makeText(EWifi.getApp().getMainActivity(), "数据请求失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Sizes gv_tuijian from the item count and screen metrics, then binds a new GridViewAdapter
	 * over tuiJianList.
	 */
	private void setGridView() {
		// 设置网格视图的宽度、列宽和列数
		int size = tuiJianList.size();
		DisplayMetrics dm = new DisplayMetrics();
		EWifi.getApp().getMainActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		float density = dm.density;
		// Each item gets 104dp of width; for example, 7 items at density 3 give 7 * 104 * 3 = 2184
		// pixels.
		int gridviewWidth = (int) (size * 104 * density);
		WindowManager wm = (WindowManager) EWifi.getApp().getMainActivity().getSystemService(
				Context.WINDOW_SERVICE);
		// The requested column width is one third of the screen width in pixels, e.g. 1080 / 3 =
		// 360; the grid stretches (or shrinks) the columns to share the 104dp per item above.
		int itemWidth = wm.getDefaultDisplay().getWidth() / 3;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
				LinearLayout.LayoutParams.FILL_PARENT);
		gv_tuijian.setLayoutParams(params);
		gv_tuijian.setColumnWidth(itemWidth);
		gv_tuijian.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		// One column per item lays every recommended good out in a single row.
		gv_tuijian.setNumColumns(size);
		GridViewAdapter adapter = new GridViewAdapter(EWifi.getApp()
				.getMainActivity(), tuiJianList);
		gv_tuijian.setAdapter(adapter);
	}

	/**
	 * Requests the banner list for city_id and turns each row into a RollItem of image url and id
	 * for arl.
	 */
	private void setArlData() {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("city_id", city_id);
		utils.send(
				HttpRequest.HttpMethod.POST,
				ConfigUtils.getHost() + "EwifiSystem_web/app/ad/index/banner.do",
				params, new RequestCallBack<String>() {
					private String json;

					public void onSuccess(ResponseInfo<String> responseInfo) {
						json = responseInfo.result;
						try {
							// 获取responseData
							String responseData = new JSONObject(json)
									.getString("responseData");
							String rows = new JSONObject(responseData)
									.getString("rows");
							List<LunBoTu> lunBoTuList = JSON.parseArray(
									rows, LunBoTu.class);
							// Recreated on each answer, so the carousel shows only the latest
							// banner set.
							items = new ArrayList<RollItem>();
							for (int i = 0; i < lunBoTuList.size(); i++) {
								LunBoTu lunBotu = lunBoTuList.get(i);
								// The image url comes from a nested image object of each banner
								// row, not from the row itself.
								String url = lunBotu.getImage().getImageurl();
								String id = lunBotu.getId();
								items.add(new RollItem(url, id));
							}
							// items was just created, so this check always passes; an answer with
							// no rows gives arl an empty list.
							if (items != null) {
								arl.setItems(items);
							}
						} catch (JSONException e) {
						}
					}

					public void onFailure(HttpException error, String msg) {
						Toast.makeText(EWifi.getApp().getMainActivity(), "数据请求失败",
								Toast.LENGTH_SHORT).show();
					}
				});

	}

	/**
	 * Adapter for the recommended goods grid. It keeps the list reference it is given, and
	 * getItemId returns the position.
	 */
	public class GridViewAdapter extends BaseAdapter {

		Context context;
		// 填充数据的list
		List<TuiJianItem> list;

		// 构造函数
		public GridViewAdapter(Context _context,
				List<TuiJianItem> _list) {
			list = _list;
			context = _context;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a new item view on each call without using convertView, then fills the image
		 * through Picasso along with the name and price of the item at this position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 自定义视图
			View view = LayoutInflater.from(context).inflate(
					R.layout.gv_tuijian_item, null);
			ImageView iv_tuijian = (ImageView) view
					.findViewById(R.id.iv_tuijian);
			TextView tv_tuijian_title = (TextView) view
					.findViewById(R.id.tv_tuijian_title);
			TextView tv_tuijian_price = (TextView) view
					.findViewById(R.id.tv_tuijian_price);

			TuiJianItem item = list.get(position);
			Picasso.with(EWifi.getApp().getMainActivity())
					.load(item.getImageurl()).into(iv_tuijian);
			tv_tuijian_title.setText(item.getName());
			// The price is shown as returned, with the currency character 元 appended.
			tv_tuijian_price.setText(item.getPrice() + "元");
			return view;
		}
	}

	/**
	 * Runs after onViewCreated, so tvQuanGuo and arl are already assigned here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The saved city name replaces the label only when one is stored; otherwise the label
		// keeps its current text.
		if (SPUtil.getString(getActivity(), "current_city") != null) {
			tvQuanGuo.setText(SPUtil.getString(getActivity(), "current_city"));
		}
		// Auto roll is switched on at every resume, whether or not the banner answer has arrived
		// yet.
		arl.setAllowAutoRoll(true);
	}
}
