/*
 * Shows a paged grid of goods for one merchant category and lets the user switch among ten sort
 * modes before opening a good's detail screen. onCreate reads the category id from the launching
 * Intent, wires the views in initView and loads the first page through initGood. Each sort change
 * clears beanList, sets the shared field way and calls initGood again. initGood posts the page,
 * sort key and ids, appends the parsed goods to beanList and either attaches or refreshes
 * MyAdapter. When way is 9 the goods are copied into AddFxListTwoBean rows and sorted on the
 * device by distance from the current position, and MyAdapter then reads sortByDistance instead of
 * beanList.
 */
package com.daltarex.app.banner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.view.View.OnClickListener;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.adapter.GroupAddFxAdapter;
import com.daltarex.app.adapter.GroupAddFxTwoAdapter;
import com.daltarex.app.bean.AddFxListBean;
import com.daltarex.app.bean.AddFxListTwoBean;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.intef.URL;
import com.daltarex.app.utils.SPUtil;
import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFxGoodActivity extends BaseActivity {
	private ImageView iv_add_fx_zh;
	private TextView tv_add_fx_zh;
	/**
	 * Both popups are built lazily on their first show and reused afterwards, so the lists inside
	 * them keep their adapters between openings.
	 */
	private PopupWindow popupWindow, popupWindow_two;
	private ListView lv_group;
	private List<String> groups;
	private View view, view_two;
	private GroupAddFxTwoAdapter groupAdapterTwo;
	private ListView lvGroup_two;
	private List<String> groups_two;
	private TextView tv_add_fx_xl;// 销量
	private TextView tv_add_fx_xy;// 信用
	private TextView tv_add_fx_zj;// 最近
	private GridView gv_add_fx;

	private TextView tv_good_add_fx;
	/**
	 * Passed to GroupAddFxTwoAdapter when the sort popup is first built; nothing in this class
	 * changes it from 0.
	 */
	private int flag = 0;
	private MyAdapter adapter;
	/**
	 * Accumulates every page loaded under the current sort mode; sort changes clear it, and its
	 * size decides the next page number in initGood.
	 */
	private List<AddFxListBean> beanList = new ArrayList<AddFxListBean>();
	/**
	 * Sort mode sent to the server: 0 to 6 come straight from the position picked in the sort
	 * popup, 7 is sales, 8 is credit and 9 is nearest, which is sorted locally.
	 */
	private int way = 0;
	/**
	 * Recomputed from beanList.size() at the start of every initGood call, so any value set before
	 * that call is replaced.
	 */
	private int pageInt;
	private String category;
	private String category_id;
	/**
	 * Scroll offset of the grid in pixels, recorded just before the next page is requested.
	 */
	private int y;
	private ArrayList<AddFxListTwoBean> addFxListTwoBeans;
	/**
	 * Starts as an empty list so MyAdapter.getCount returns 0 in mode 9 before any page has been
	 * sorted.
	 */
	private ArrayList<AddFxListTwoBean> sortByDistance = new ArrayList<AddFxListTwoBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_fx_good);
		category = getIntent().getStringExtra("category");
		category_id = getIntent().getStringExtra("category_id");
		initView();
		// initView must run before initGood because the network callback uses adapter and
		// gv_add_fx, which initView sets up.
		initData();
		initGood();
	}

	@Override
	protected void initView() {
		super.initView();
		adapter = new MyAdapter();
		View ll_back_add_fx = findViewById(R.id.ll_back_add_fx);

		tv_good_add_fx = (TextView) findViewById(R.id.tv_good_add_fx);
		EditText et_add_fx = (EditText) findViewById(R.id.et_add_fx);
		View ll_zhangkai_add_fx = findViewById(R.id.ll_zhangkai_add_fx);
		tv_add_fx_zh = (TextView) findViewById(R.id.tv_add_fx_zh);
		iv_add_fx_zh = (ImageView) findViewById(R.id.iv_add_fx_zh);
		tv_add_fx_xl = (TextView) findViewById(R.id.tv_add_fx_xl);
		tv_add_fx_xy = (TextView) findViewById(R.id.tv_add_fx_xy);
		tv_add_fx_zj = (TextView) findViewById(R.id.tv_add_fx_zj);
		gv_add_fx = (GridView) findViewById(R.id.gv_add_fx);
		gv_add_fx.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// 当不滚动时
				case OnScrollListener.SCROLL_STATE_IDLE:
					// 判断滚动到底部
					if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
						Toast.makeText(EWifi.getMainActivity(), "到底", Toast.LENGTH_SHORT).show();
						View c = gv_add_fx.getChildAt(0);
						int firstVisiblePosition = gv_add_fx
								.getFirstVisiblePosition();
						int top = c.getTop();
						// Approximates the scrolled distance from the first visible child,
						// assuming equal row heights; e.g. position 4, height 200 and top -50 give
						// 50 + 800 = 850.
						y = -top + c.getHeight() * firstVisiblePosition;
						// Loads the next page: with beanList holding 20 goods, initGood asks for
						// page 3.
						initGood();
					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		gv_add_fx.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// In mode 9 the grid shows sortByDistance, whose order differs from beanList, so
				// the id must come from the list the grid is actually displaying.
				String id_good = way == 9 ? sortByDistance.get(position).id : beanList.get(position).id;
				// The chosen good id is handed over through shared preferences under GID rather
				// than as an Intent extra.
				SPUtil.put(EWifi.getMainActivity(), SPConstrant.GID, id_good);

				Intent intent = new Intent(AddFxGoodActivity.this,
						GoodDetailsActivity.class);
				intent.putExtra("merchant_id",
						beanList.get(position).merchant_id);
				intent.putExtra("isFromAddFxGoodActivity", "true");
				// commit() writes synchronously, so the flag is already stored when the detail
				// activity starts.
				EWifi.getMainActivity().getSharedPreferences("config", MODE_PRIVATE)
						.edit().putBoolean("isFromMall", false).commit();
				startActivity(intent);
			}
		});
		ll_back_add_fx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		tv_good_add_fx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the goods/shops chooser; picking an entry only changes this label and does
				// not reload the grid.
				showWindow(v);
			}
		});
		ll_zhangkai_add_fx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		tv_add_fx_zh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The active tab is drawn in the accent colour and the other three in grey; each
				// tab handler repeats this pattern with itself highlighted.
				tv_add_fx_zh.setTextColor(Color.parseColor("#FF602A"));
				tv_add_fx_xl.setTextColor(Color.parseColor("#646464"));
				tv_add_fx_xy.setTextColor(Color.parseColor("#646464"));
				tv_add_fx_zj.setTextColor(Color.parseColor("#646464"));
				iv_add_fx_zh.setImageResource(R.drawable.xl_fx_c);

				// No reload here; the grid is refreshed only when an option in the sort popup is
				// picked.
				showWindowTwo(v);

			}
		});
		iv_add_fx_zh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		tv_add_fx_xl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_add_fx_zh.setTextColor(Color.parseColor("#646464"));
				tv_add_fx_xl.setTextColor(Color.parseColor("#FF602A"));
				tv_add_fx_xy.setTextColor(Color.parseColor("#646464"));
				tv_add_fx_zj.setTextColor(Color.parseColor("#646464"));
				// Swaps the arrow icon of the combined tab to its unselected drawable, mirroring
				// what the combined tab sets when it becomes active.
				iv_add_fx_zh.setImageResource(R.drawable.xl_fx);
				way = 7;
				pageInt = pageInt + 1;
				// Clearing before initGood makes the page computation restart at page 1 and makes
				// the callback call setAdapter instead of notifyDataSetChanged.
				beanList.clear();
				initGood();
			}
		});
		tv_add_fx_xy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_add_fx_zh.setTextColor(Color.parseColor("#646464"));
				tv_add_fx_xl.setTextColor(Color.parseColor("#646464"));
				tv_add_fx_xy.setTextColor(Color.parseColor("#FF602A"));
				tv_add_fx_zj.setTextColor(Color.parseColor("#646464"));
				iv_add_fx_zh.setImageResource(R.drawable.xl_fx);
				way = 8;
				beanList.clear();
				initGood();

			}
		});
		tv_add_fx_zj.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_add_fx_zh.setTextColor(Color.parseColor("#646464"));
				tv_add_fx_xl.setTextColor(Color.parseColor("#646464"));
				tv_add_fx_xy.setTextColor(Color.parseColor("#646464"));
				tv_add_fx_zj.setTextColor(Color.parseColor("#FF602A"));
				iv_add_fx_zh.setImageResource(R.drawable.xl_fx);
				// Mode 9 sends no sort key; the ordering is done in the success callback by
				// SortByDistance.
				way = 9;
				beanList.clear();
				initGood();

			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
	}

	private void showWindow(View parent) {
		if (popupWindow == null) {

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.group_add_fx_list, null);
			lv_group = (ListView) view.findViewById(R.id.lvGroup);
			groups = new ArrayList<String>();
			groups.add("商品");
			groups.add("店铺");

			GroupAddFxAdapter groupAdapter = new GroupAddFxAdapter(this, groups);
			lv_group.setAdapter(groupAdapter);
			// 自定义布局大小
			popupWindow = new PopupWindow(view, 170, 133);

		}
		// Focusable, outside-touchable and a background drawable together let a tap outside or the
		// back key dismiss the popup.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Offsets the dropdown by one percent of the screen width; a 1080-pixel-wide display gives
		// 10.
		int xPos = windowManager.getDefaultDisplay().getWidth() / 100;

		popupWindow.showAsDropDown(parent, xPos, 0);
		// The listener is reassigned on every show; it refers to the same groups list and popup
		// each time because both are created once.
		lv_group.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				tv_good_add_fx.setText(groups.get(position));
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
	}

	private void showWindowTwo(View parent) {
		if (popupWindow_two == null) {
			LayoutInflater layoutInflater_two = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			view_two = layoutInflater_two.inflate(R.layout.group_add_fx_list_two,
					null);
			lvGroup_two = (ListView) view_two.findViewById(R.id.lvGroup_two);
			groups_two = new ArrayList<String>();
			groups_two.add("综合排序");
			groups_two.add("新品排序");
			groups_two.add("关注排序");
			groups_two.add("价格从高到低");
			groups_two.add("价格从低到高");
			groups_two.add("佣金从高到低");
			groups_two.add("佣金从低到高");
			// flag is read only when the adapter is first created, so later changes to the field
			// do not reach it.
			groupAdapterTwo = new GroupAddFxTwoAdapter(this, groups_two, flag);
			lvGroup_two.setAdapter(groupAdapterTwo);
			// 自定义布局大小
			WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

			// Full screen width and content height, so the sort list spans the display below the
			// tab.
			popupWindow_two = new PopupWindow(view_two,
					windowManager.getDefaultDisplay().getWidth(),
					LayoutParams.WRAP_CONTENT);
		}
		popupWindow_two.setFocusable(true);
		popupWindow_two.setOutsideTouchable(true);
		popupWindow_two.setBackgroundDrawable(new BitmapDrawable());
		popupWindow_two.showAsDropDown(parent, 0, 0);
		lvGroup_two.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				tv_add_fx_zh.setText(groups_two.get(position));
				// Stores the chosen position under FLAG before the adapter redraws its rows;
				// onDestroy writes 0 back under the same key.
				SPUtil.put(EWifi.getMainActivity(), SPConstrant.FLAG, position);
				groupAdapterTwo.notifyDataSetChanged();
				// The list position becomes the sort mode directly, so the order of groups_two
				// must match the way branches in initGood: 0 default, 1 createtime, 2 collection,
				// 3 price descending, 4 price ascending, 5 rebate descending, 6 rebate ascending.
				way = position;
				beanList.clear();
				initGood();
				if (popupWindow_two != null) {
					popupWindow_two.dismiss();
				}
			}
		});
	}

	private void initGood() {
		// 清空列表后从第1页开始,滑到底部时加载已加载行数之后的下一页
		pageInt = (beanList.size() + 9) / 10 + 1;
		String page = Integer.toString(pageInt);
		String pagesize = "10";
		String createtime = "createtime";
		String collection = "collection";
		String default_price_desc = "default_price_desc";
		String default_price_asc = "default_price_asc";
		String rebate_desc = "rebate_desc";
		String credit = "credit";
		String sales = "sales";
		String merchantsort_id = category_id;
		// The merchant id is stored as an int in shared preferences and sent as its decimal
		// string.
		String merchant_id = String.valueOf(SPUtil.getInt(
				EWifi.getMainActivity(), SPConstrant.MID));
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// Every branch sends page, pagesize, merchantsort_id and merchant_id; modes 1 to 8 add one
		// extra key whose value is the same as its name, while modes 0 and 9 send no extra key.
		if (way == 0) {
			params.addBodyParameter("page", page);
			params.addBodyParameter("pagesize", pagesize);
			params.addBodyParameter("merchantsort_id", merchantsort_id);
			params.addBodyParameter("merchant_id", merchant_id);
		} else if (way == 1) {
			// createtime
			params.addBodyParameter("page", page);
			params.addBodyParameter("pagesize", pagesize);
			params.addBodyParameter("createtime", createtime);
			params.addBodyParameter("merchantsort_id", merchantsort_id);
			params.addBodyParameter("merchant_id", merchant_id);
		} else if (way == 2) {
			// collection
			params.addBodyParameter("page", page);
			params.addBodyParameter("pagesize", pagesize);
			params.addBodyParameter("collection", collection);
			params.addBodyParameter("merchantsort_id", merchantsort_id);
			params.addBodyParameter("merchant_id", merchant_id);
		} else if (way == 3) {
			// default_price_desc
			params.addBodyParameter("page", page);
			params.addBodyParameter("pagesize", pagesize);
			params.addBodyParameter("default_price_desc", default_price_desc);
			params.addBodyParameter("merchantsort_id", merchantsort_id);
			params.addBodyParameter("merchant_id", merchant_id);
		} else if (way == 4) {
			// default_price_asc
			params.addBodyParameter("page", page);
			params.addBodyParameter("pagesize", pagesize);
			params.addBodyParameter("default_price_asc", default_price_asc);
			params.addBodyParameter("merchantsort_id", merchantsort_id);
			params.addBodyParameter("merchant_id", merchant_id);
		} else if (way == 5) {
			// rebate_desc
			params.addBodyParameter("page", page);
			params.addBodyParameter("pagesize", pagesize);
			params.addBodyParameter("rebate_desc", rebate_desc);
			params.addBodyParameter("merchantsort_id", merchantsort_id);
			params.addBodyParameter("merchant_id", merchant_id);
		} else if (way == 6) {
			params.addBodyParameter("page", page);
			params.addBodyParameter("pagesize", pagesize);
			params.addBodyParameter("rebate_asc", "rebate_asc");
			params.addBodyParameter("merchantsort_id", merchantsort_id);
			params.addBodyParameter("merchant_id", merchant_id);
		} else if (way == 7) {
			// sales
			params.addBodyParameter("page", page);
			params.addBodyParameter("pagesize", pagesize);
			params.addBodyParameter("sales", sales);
			params.addBodyParameter("merchantsort_id", merchantsort_id);
			params.addBodyParameter("merchant_id", merchant_id);
		} else if (way == 8) {
			// credit
			params.addBodyParameter("page", page);
			params.addBodyParameter("pagesize", pagesize);
			params.addBodyParameter("credit", credit);
			params.addBodyParameter("merchantsort_id", merchantsort_id);
			params.addBodyParameter("merchant_id", merchant_id);
		} else if (way == 9) {
			// 最近
			params.addBodyParameter("page", page);
			params.addBodyParameter("pagesize", pagesize);
			params.addBodyParameter("merchantsort_id", merchantsort_id);
			params.addBodyParameter("merchant_id", merchant_id);
		}
		// The request runs asynchronously, so beanList and the grid change only later, inside the
		// callback.
		httpUtils.send(HttpRequest.HttpMethod.POST, URL.GET_GOOD_URL, params,
				new RequestCallBack<String>() {
					private String json;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						json = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(json);
							String code = jsonObject.getString("code");
							// Only code 1001 is treated as success; any other code leaves the list
							// and grid unchanged without a message.
							if ("1001".equals(code)) {
								// responseData holds a nested JSON object from which goodslist is
								// read and parsed into AddFxListBean objects with fastjson.
								String responseData = new JSONObject(json)
										.getString("responseData");
								String goodslist = new JSONObject(responseData)
										.getString("goodslist");
								List<AddFxListBean> parseArray = JSON
										.parseArray(goodslist,
												AddFxListBean.class);
								// Appends rather than replaces, so earlier pages stay in the grid;
								// the clear calls in the sort handlers are what start a fresh
								// list.
								beanList.addAll(parseArray);
								if (way == 9) {
									// Rebuilt from the whole of beanList on every page, so the
									// distance sort always covers all loaded goods, not just the
									// newest page.
									addFxListTwoBeans = new ArrayList<AddFxListTwoBean>();
									for (int i = 0; i < beanList.size(); i++) {
										AddFxListTwoBean mAddFxListTwoBean = new AddFxListTwoBean();
										mAddFxListTwoBean.id = beanList.get(i).id;
										mAddFxListTwoBean.location = beanList
												.get(i).merchant.location;
										// Goods without images keep a null imageurl, which getView
										// checks before loading a picture.
										if (beanList.get(i).images.size() > 0) {
											mAddFxListTwoBean.imageurl = beanList
													.get(i).images.get(0).imageurl;
										}
										mAddFxListTwoBean.goodname = beanList
												.get(i).goodname;
										mAddFxListTwoBean.sales = beanList
												.get(i).sales;
										mAddFxListTwoBean.collection = beanList
												.get(i).collection;
										// Promotion and price stay null when deafultgoodmarqu is
										// missing; getView then leaves those price labels as they
										// are.
										if (beanList
												.get(i) .deafultgoodmarqu != null) {
											mAddFxListTwoBean.promotion = beanList
													.get(i).deafultgoodmarqu.promotion;
											mAddFxListTwoBean.price = beanList
													.get(i).deafultgoodmarqu.price;
										}
										// A missing rebate is shown as 0%; otherwise the value
										// gets a % suffix here, so getView can display it without
										// formatting.
										if (beanList.get(i).rebate == null) {
											mAddFxListTwoBean.rebate = "0" + "%";
										} else {
											mAddFxListTwoBean.rebate = beanList
													.get(i).rebate + "%";
										}
										addFxListTwoBeans
												.add(mAddFxListTwoBean);
									}
									sortByDistance = SortByDistance(addFxListTwoBeans);
								}
								// pageInt is still the page just requested; page 1 attaches the
								// adapter to the grid and later pages only notify it of the
								// appended rows.
								if (pageInt > 1) {
									adapter.notifyDataSetChanged();
								} else {
									gv_add_fx.setAdapter(adapter);
								}
							}

						} catch (JSONException e) {
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Network failures only show a short toast; beanList is left as it was, so
						// scrolling to the end again retries the same page.
						Toast.makeText(EWifi.getMainActivity(), "数据请求失败", Toast.LENGTH_SHORT).show();
					}
				});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Puts the stored sort position back to 0 so the next instance's sort popup starts from
		// the first option.
		SPUtil.put(EWifi.getMainActivity(), SPConstrant.FLAG, 0);
	}

	/**
	 * Grid adapter whose data source depends on way: sortByDistance in mode 9, beanList otherwise,
	 * so way must not change between getCount and getView without a notify or reload.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return way == 9 ? sortByDistance.size() : beanList.size();
		}

		@Override
		public Object getItem(int position) {
			return way == 9 ? sortByDistance.get(position)
					: beanList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every item reports id 0; the click handler works from the position and never uses
			// this id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			View view = convertView;
			// Inflates and looks up the child views only for a new cell; recycled cells reuse the
			// ViewHolder stored in the tag.
			if (view == null) {
				view = LayoutInflater.from(EWifi.getMainActivity()).inflate(
						R.layout.add_fx, null);
				viewHolder = new ViewHolder();
				viewHolder.iv_add_fx_gv = (ImageView) view
						.findViewById(R.id.iv_add_fx_gv);
				viewHolder.tv_add_fx_name_gv = (TextView) view.findViewById(R.id.tv_add_fx_name_gv);
				viewHolder.tv_add_fx_yxl_gv = (TextView) view
						.findViewById(R.id.tv_add_fx_yxl_gv);
				viewHolder.tv_add_fx_scl_gv = (TextView) view
						.findViewById(R.id.tv_add_fx_scl_gv);
				viewHolder.tv_add_fx_small_price_gv = (TextView) view
						.findViewById(R.id.tv_add_fx_small_price_gv);
				viewHolder.tv_add_fx_big_price_gv = (TextView) view
						.findViewById(R.id.tv_add_fx_big_price_gv);
				viewHolder.tv_add_fx_fyj_gv = (TextView) view
						.findViewById(R.id.tv_add_fx_fyj_gv);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			// In mode 9 the row reads the flattened bean, whose rebate already carries its %
			// suffix.
			if (way == 9) {
				if (sortByDistance.get(position).imageurl != null) {
					String imageurl = sortByDistance.get(position).imageurl;
					Picasso.with(EWifi.getMainActivity())
							.load(imageurl).into(viewHolder.iv_add_fx_gv);
				}
				viewHolder.tv_add_fx_name_gv.setText(sortByDistance.get(position).goodname);
				viewHolder.tv_add_fx_yxl_gv.setText(new StringBuilder().append(
						sortByDistance.get(position).sales).toString());
				viewHolder.tv_add_fx_scl_gv.setText(new StringBuilder().append(
						sortByDistance.get(position).collection).toString());
				if (sortByDistance.get(position).promotion != null) {
					viewHolder.tv_add_fx_small_price_gv
							.setText("￥"+sortByDistance.get(position).promotion);
				}
				if (sortByDistance.get(position).price != null) {
					viewHolder.tv_add_fx_big_price_gv
							.setText("￥"+sortByDistance.get(position).price);
					// The original price is drawn struck through next to the promotional price.
					viewHolder.tv_add_fx_big_price_gv.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
				}
				if (sortByDistance.get(position).rebate != null) {
					viewHolder.tv_add_fx_fyj_gv
							.setText(sortByDistance.get(position).rebate);
				}
			} else {
				// Only the first image of a good is shown; goods with an empty images list keep
				// whatever image the cell already had.
				if (beanList.get(position).images.size() > 0) {
					String imageurl = beanList.get(position).images.get(0).imageurl;
					Picasso.with(EWifi.getMainActivity())
							.load(imageurl).into(viewHolder.iv_add_fx_gv);
				}
				viewHolder.tv_add_fx_name_gv.setText(beanList.get(position).goodname);
				viewHolder.tv_add_fx_yxl_gv.setText(new StringBuilder().append(
						beanList.get(position).sales).toString());
				viewHolder.tv_add_fx_scl_gv.setText(new StringBuilder().append(
						beanList.get(position).collection).toString());
				if (beanList.get(position).deafultgoodmarqu != null) {
					viewHolder.tv_add_fx_small_price_gv
							.setText("￥"+beanList.get(position).deafultgoodmarqu.promotion);
					viewHolder.tv_add_fx_big_price_gv
							.setText("￥"+beanList.get(position).deafultgoodmarqu.price);
					viewHolder.tv_add_fx_big_price_gv.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
				}

				// Same rule as in the distance copy: a null rebate is shown as 0%.
				if (beanList.get(position).rebate == null) {
					viewHolder.tv_add_fx_fyj_gv.setText("0" + "%");
				} else {
					viewHolder.tv_add_fx_fyj_gv.setText(new StringBuilder()
							.append(beanList.get(position).rebate).append("%")
							.toString());
				}
			}
			return view;
		}

	}

	/**
	 * Caches the seven child views of one grid cell so findViewById runs only when the cell is
	 * inflated.
	 */
	private class ViewHolder {
		private ImageView iv_add_fx_gv;
		private TextView tv_add_fx_name_gv;
		private TextView tv_add_fx_yxl_gv;
		private TextView tv_add_fx_scl_gv;
		private TextView tv_add_fx_small_price_gv;
		private TextView tv_add_fx_big_price_gv;
		private TextView tv_add_fx_fyj_gv;

	}

	/**
	 * Sorts the given list in place by distance from the device position and returns the same list
	 * object; goods without a location come last.
	 */
	public ArrayList<AddFxListTwoBean> SortByDistance(
			ArrayList<AddFxListTwoBean> listda) {
		/**
		 * 创建比较器对象.
		 */
		Comparator<AddFxListTwoBean> comparator = new Comparator<AddFxListTwoBean>() {
			@Override
			public int compare(AddFxListTwoBean s1, AddFxListTwoBean s2) {
				// Distances are recomputed and written into both beans on every comparison, so
				// each bean's distance reflects the device position at sort time.
				int r = 0;
				AddFxListTwoBean mAddFxListTwoBean1 = getDistance(s1);
				AddFxListTwoBean mAddFxListTwoBean2 = getDistance(s2);
				// -1 marks a missing location; comparing in reverse order puts it last, e.g. s1 at
				// -1 and s2 at 500 gives Double.compare(500, -1) = 1, so s1 goes after s2.
				if (mAddFxListTwoBean1.distance == -1 || mAddFxListTwoBean2.distance == -1) {
					// 没有位置的排在最后
					r = Double.compare(mAddFxListTwoBean2.distance, mAddFxListTwoBean1.distance);
				} else {
					System.out.println("s1.distance:" + mAddFxListTwoBean1.distance
							+ "s2.distance:" + mAddFxListTwoBean2.distance);
					// Both distances are known, so nearer goods come first in ascending order.
					r = Double.compare(mAddFxListTwoBean1.distance, mAddFxListTwoBean2.distance);
				}
				return r;
			}

			// Fills in the bean's distance field and returns the same bean; the location strings
			// must parse as doubles or parseDouble throws.
			private AddFxListTwoBean getDistance(AddFxListTwoBean s1) {
				if (null != s1.location) {
					// 初始化坐标
					LatLng ll1 = new LatLng(
							EWifi.getLatitude(),
							EWifi.getLongitude());
					LatLng ll = new LatLng(Double.parseDouble(s1.location.latitude),
							Double.parseDouble(s1.location.longitude));
					DistanceUtil.getDistance(ll1, ll);
					DecimalFormat df = new DecimalFormat("#.00");
					// Formats with two decimals and the next step drops the last three characters,
					// so 1234.567 becomes 1234.57 and then 1234.
					String dis = df.format(DistanceUtil.getDistance(ll1, ll));
					// 截取
					dis = dis.substring(0, dis.length() - 3);

					// A device longitude of exactly 0.0 sets the distance to 0, so every located
					// good ties at 0 in that case.
					if (String.valueOf(EWifi.getLongitude()).equals("0.0") || dis.equals(".00")) {
						s1.distance = 0;
					} else if (dis.equals("")) {

					} else {
						// The stored value is the full double from the distance call, not the
						// shortened string.
						s1.distance = DistanceUtil.getDistance(ll1, ll);
					}

				} else {
					// Goods whose merchant has no location get -1, which the comparator treats as
					// farthest.
					s1.distance = -1;
				}
				return s1;
			}
		};
		/**
		 * 调用工具类的排序方法.
		 */
		Collections.sort(listda, comparator);
		return listda;
	}

}
