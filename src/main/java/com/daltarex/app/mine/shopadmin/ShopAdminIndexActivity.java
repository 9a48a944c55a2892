/*
 * Shows a shop owner's goods list under the shop's logo and name, filtered by sale state (on sale
 * or not on shelf) and ordered by one of four sorts picked from two popup lists. initItem builds
 * the two label lists and their true/false choice maps, and getCurrentItemSelctedUrl turns the
 * pair of choices into one of eight endpoint URLs that later requests use with a page number
 * appended. Each request runs on a new thread and hands a non-null answer to the UI thread. That
 * thread either replaces the list and adapter (first load, filter or sort pick), clears and
 * refills the list (pull down), or appends a page (pull up), while loadMoreDataTime tracks the
 * last page loaded. Tapping a row saves the goods id in preferences and opens the detail screen;
 * other buttons open settings, the QR screen or a share popup, or close the screen.
 */
package com.daltarex.app.mine.shopadmin;

import com.daltarex.app.utils.ConfigUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelrito.youtui_template.YtTemplate;
import cn.pelrito.ytcore.data.ShareData;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.adapter.GoodSortItemChoiceAdapter;
import com.daltarex.app.adapter.GoodsItemChoiceAdpater;
import com.daltarex.app.adapter.IsSellerAndLastAdapter;
import com.daltarex.app.banner.GoodDetailsActivity;
import com.daltarex.app.bean.IsSellerAndLastGoodsBeans;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.constant.WebConstrant;
import com.daltarex.app.netcontrol.NetControlCenter;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.app.view.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 店铺管理首页
 */

public class ShopAdminIndexActivity extends Activity {
	/**
	 * The pull-to-refresh list that shows the goods; its refreshing state must be ended by
	 * onRefreshComplete after every pull, success or not.
	 */
	private PullToRefreshListView mPullRefreshListView;
	// Ends the pull's refreshing state when a request brings no answer.
	private Runnable refreshComplete = new Runnable() {
		@Override
		public void run() {
			mPullRefreshListView.onRefreshComplete();
		}
	};
	/**
	 * Goods rows behind the list adapter. Pull down and pull up change this same object in place,
	 * while the first load and each filter or sort pick swap in the list from the answer.
	 */
	private List<IsSellerAndLastGoodsBeans.ResponseData.Goodslist> goodslist = new ArrayList<IsSellerAndLastGoodsBeans.ResponseData.Goodslist>();

	/**
	 * Answer of the first page load from onCreate; written on the worker thread and read on the UI
	 * thread only after the null check.
	 */
	private IsSellerAndLastGoodsBeans isSellerAndLastGoodsBeans;
	private IsSellerAndLastAdapter isSellerAndLastAdapter;

	private GoodsItemChoiceAdpater goodsItemChoiceAdpater;

	/**
	 * Static, so it holds one page count for every instance of this screen. Pull down and every
	 * filter or sort pick set it back to 1.
	 */
	private static int loadMoreDataTime = 1;
	private CircleImageView img_head;
	private TextView tv_nick_shop_admin;

	/**
	 * Empty unless the starting intent carries "head_pic_url"; the logo is only loaded when it is
	 * non-empty.
	 */
	private String headPicUrl = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_admin_index);

		if (getIntent().getStringExtra("head_pic_url") != null) {
			headPicUrl = getIntent().getStringExtra("head_pic_url");
		}
		Toast.makeText(this, headPicUrl, Toast.LENGTH_SHORT).show();
		ImageButton backBtn = (ImageButton) this.findViewById(R.id.ll_back);
		LinearLayout shopSetting = (LinearLayout) this
				.findViewById(R.id.ll_shop_setting);

		mPullRefreshListView = (PullToRefreshListView) this
				.findViewById(R.id.pull_refresh_list_shop_admin);
		img_head = (CircleImageView) this.findViewById(R.id.img_head);
		tv_nick_shop_admin = (TextView) this.findViewById(R.id.tv_nick_shop_admin);
		// An empty list and its adapter until the first page arrives, so pulls made before then
		// have a list to fill.
		isSellerAndLastAdapter = new IsSellerAndLastAdapter(goodslist, this);
		mPullRefreshListView.setAdapter(isSellerAndLastAdapter);
		
		// The first load always uses the "on sale, newest" endpoint, which matches the defaults
		// set in initItem.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				// A null answer is treated as a failed request, and nothing on screen changes.
				isSellerAndLastGoodsBeans = NetControlCenter
						.getInstance()
						.doGetWithServer(
								WebConstrant.isSellerAndLastGood + "&page=1",
								params,
								IsSellerAndLastGoodsBeans.class);
				if (isSellerAndLastGoodsBeans != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The answer's list replaces the placeholder, and a new adapter is
							// built on it so the later in-place refresh paths change what is
							// shown.
							goodslist = isSellerAndLastGoodsBeans.responseData.goodslist;
							isSellerAndLastAdapter = new IsSellerAndLastAdapter(
									goodslist, ShopAdminIndexActivity.this);
							mPullRefreshListView
									.setAdapter(isSellerAndLastAdapter);
						}
					});
				}
			}
		}).start();

		mPullRefreshListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(
						ShopAdminIndexActivity.this,
						GoodDetailsActivity.class);
				// The goods id goes into the "config" preferences under "gid" for the detail
				// screen. The pull-to-refresh list counts its header as row 0, so position 1 is
				// the first goods row, which is index 0 here. commit writes the id before the
				// screen starts.
				getSharedPreferences("config", Activity.MODE_PRIVATE).edit()
						.putString("gid", goodslist.get(position - 1).id)
						.commit();
				startActivity(intent);
			}
		});
		// Without a logo URL the image view keeps whatever the layout gives it.
		if(!TextUtils.isEmpty(headPicUrl)){
			ImageLoader.getInstance().displayImage(
					headPicUrl, img_head);
		}
		
		
		// The shop name is read from preferences through the main activity. A stored text of
		// "null" is shown as a default shop title instead.
		String name = SPUtil.getString(
				EWifi.getApp().getMainActivity(),
				SPConstrant.SHOPNAME);
		if(name.equals("null")){
			tv_nick_shop_admin.setText("一点生活");
		}else{
			tv_nick_shop_admin.setText(name);
		}
		
		// initItem must run before initView and before any pull, because both read the choice maps
		// it builds; getCurrentItemSelctedUrl reads them on worker threads too.
		initItem();
		initView();
		mPullRefreshListView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 重新从第一页开始分页
						loadMoreDataTime = 1;
						new Thread(new Runnable() {
							@Override
							public void run() {
								// The list is emptied on the UI thread once page 1 has arrived. If the
								// request returns null, the list stays as it was and the spinner stops.
								HashMap<String, String> params = new HashMap<String, String>();
								final IsSellerAndLastGoodsBeans isSellerAndLastGoodsBeansUpdate = NetControlCenter
										.getInstance()
										.doGetWithServer(
												getCurrentItemSelctedUrl()
														+ "&page=1",
												params,
												IsSellerAndLastGoodsBeans.class);
								if (isSellerAndLastGoodsBeansUpdate != null) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// Clearing and refilling keeps the adapter's list and
											// this field as one object, so notifyDataSetChanged is
											// enough to redraw.
											goodslist.clear();
											for (int i = 0; i < isSellerAndLastGoodsBeansUpdate.responseData.goodslist
													.size(); i++) {
												goodslist
														.add(isSellerAndLastGoodsBeansUpdate.responseData.goodslist
																.get(i));
											}
											isSellerAndLastAdapter
													.setGoodslist(goodslist);
											isSellerAndLastAdapter
													.notifyDataSetChanged();
											mPullRefreshListView
													.onRefreshComplete();
											Toast.makeText(
													ShopAdminIndexActivity.this,
													"刷新数据成功!",
													Toast.LENGTH_SHORT).show();
										}
									});
								} else {
									runOnUiThread(refreshComplete);
								}
							}
						}).start();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// loadMoreDataTime counts the last page already loaded. If it is 3, this
						// request asks for page 4 and the counter moves to 4 once that page has
						// arrived; a failed request leaves it, so the page is asked for again.
						System.out.println("进来时:" + loadMoreDataTime);
						// The URL comes from the filter and sort chosen at the moment of the pull,
						// so a page from a new pick is never added to a list loaded for an older
						// one unless the pick changes while this request runs.
						String CurrentItemSelectedUrl = getCurrentItemSelctedUrl();
						CurrentItemSelectedUrl += "&page="
								+ (loadMoreDataTime + 1);
						final String lastUrl = CurrentItemSelectedUrl;
						new Thread(new Runnable() {
							@Override
							public void run() {
								HashMap<String, String> params = new HashMap<String, String>();
								final IsSellerAndLastGoodsBeans isSellerAndLastGoodsBeansMore = NetControlCenter
										.getInstance()
										.doGetWithServer(
												lastUrl,
												params,
												IsSellerAndLastGoodsBeans.class);
								if (isSellerAndLastGoodsBeansMore != null) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// The count moves only on the UI thread after a
											// non-null answer. Two pulls in flight at once would
											// both ask for the same next page.
											loadMoreDataTime++;
											for (int i = 0; i < isSellerAndLastGoodsBeansMore.responseData.goodslist
													.size(); i++) {
												// New rows go after the ones already shown, so the
												// list grows by one page per successful pull.
												goodslist
														.add(isSellerAndLastGoodsBeansMore.responseData.goodslist
																.get(i));
											}
											isSellerAndLastAdapter
													.setGoodslist(goodslist);
											isSellerAndLastAdapter
													.notifyDataSetChanged();
											mPullRefreshListView
													.onRefreshComplete();
											Toast.makeText(
													ShopAdminIndexActivity.this,
													"加载更多数据成功!",
													Toast.LENGTH_SHORT).show();
										}
									});
								} else {
									runOnUiThread(refreshComplete);
								}
							}
						}).start();
					}
				});

		// The settings screen is started from the main activity, not from this one.
		shopSetting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				EWifi.getApp().getMainActivity()
						.startActivity(
								new Intent(EWifi.getApp()
												.getMainActivity(),
												ShopSettingActivity.class));
			}
		});

		// The QR screen is opened the same way, through the main activity.
		LinearLayout shopQrCode = (LinearLayout) this
				.findViewById(R.id.ll_shop_qr_code);
		shopQrCode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				EWifi.getApp()
						.getMainActivity()
						.startActivity(
								new Intent(EWifi.getApp()
												.getMainActivity(),
												ShopQrActivity.class));
			}
		});
		// 友推社会化分享
		LinearLayout shopShared = (LinearLayout) this
				.findViewById(R.id.ll_shop_shared);
		shopShared.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 设置分享数据
				String IMAGEURL = ConfigUtils.getHost() + "/EwifiSystem_web/file/images/upload/154_3_1456367228923.png";
				// Each tap builds a new share popup with fresh share data, then shows it.
				YtTemplate blackTemp = new YtTemplate(ShopAdminIndexActivity.this, 1, false);
				ShareData shareData = new ShareData();
				shareData.setAppShare(false);
				shareData.setDescription("友推积分组件");
				shareData.setTitle("友推分享");
				shareData.setText("一点生活，易点生活，最便捷的购物体验，最想不到的使用感觉，快来试试吧 http://203.0.113.10/Appdownload/");
				shareData.setImage(1, IMAGEURL);
				shareData.setTargetUrl("http://203.0.113.10/Appdownload/");

				blackTemp.setShareData(shareData);
				// Sets a fixed popup height and hides the screenshot option before show is called.
				blackTemp.setPopwindowHeight(800);
				blackTemp.setScreencapVisible(false);
				blackTemp.show();
			}
		});

		// The back button only closes this screen.
		backBtn.setBackgroundResource(R.drawable.fanhui);
		backBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ShopAdminIndexActivity.this.finish();
			}
		});
	}

	/**
	 * Builds the filter labels (index 0 on sale, 1 not on shelf) and the sort labels (newest,
	 * sales, price, favourites), each with a map that marks exactly one label true. Both maps are
	 * keyed by the label text, so the labels must stay unique. Defaults are on sale and newest,
	 * which gives the same endpoint the first load in onCreate uses.
	 */
	private void initItem() {
		itemOne = new ArrayList<String>();
		itemOne.add("销售中");
		itemOne.add("未上架");

		// The filter adapter gets its label list here and its choice map on the next lines; the
		// popup click handler gives it the map again before each show.
		goodsItemChoiceAdpater = new GoodsItemChoiceAdpater(this, itemOne);
		itemOneStatus = new HashMap<String, Boolean>();
		itemOneStatus.put(itemOne.get(0), true);// 设置默认选择项
		itemOneStatus.put(itemOne.get(1), false);
		goodsItemChoiceAdpater.setItemStatus(itemOneStatus);
		
		itemTwo = new ArrayList<String>();
		itemTwo.add("最新排序");
		itemTwo.add("销量排序");
		itemTwo.add("售价排序");
		itemTwo.add("收藏排序");

		itemTwoChoiceAdapter = new GoodSortItemChoiceAdapter(this,
				itemTwo);
		itemTwoStatus = new HashMap<String, Boolean>();
		// 默认选择项
		itemTwoStatus.put(itemTwo.get(0), true);
		itemTwoStatus.put(itemTwo.get(1), false);
		itemTwoStatus.put(itemTwo.get(2), false);
		itemTwoStatus.put(itemTwo.get(3), false);
		itemTwoChoiceAdapter.setItemStatus(itemTwoStatus);

	}

	/**
	 * Both popups inflate the same layout, so this list and lvOrder are both found by the id
	 * lv_goods.
	 */
	private ListView lvGoods;
	private ArrayList<String> itemOne;
	/**
	 * Static and keyed by label, so every instance shares one map, and initItem replaces it on
	 * each create. The filter popup edits it and getCurrentItemSelctedUrl reads it.
	 */
	private static HashMap<String, Boolean> itemOneStatus;

	/**
	 * Returns the live filter map, not a copy, so changes made by the caller reach the URL choice.
	 */
	public HashMap<String, Boolean> getItemOneStatus() {
		return itemOneStatus;
	}

	private GoodSortItemChoiceAdapter itemTwoChoiceAdapter;
	private ArrayList<String> itemTwo;
	/**
	 * Sort choice map; it works like the filter map and also holds one true entry among four.
	 */
	private static HashMap<String, Boolean> itemTwoStatus;
	private TextView tvSales;
	private TextView tvNewOrder;
	private ListView lvOrder;

	/**
	 * Wires the filter row and the sort label to their popups. Each pick updates its choice map,
	 * resets paging and reloads page 1 with the new URL.
	 */
	protected void initView() {
		RelativeLayout rlSales = (RelativeLayout) this.findViewById(R.id.rl_sales_shop_admin);//销售中
		tvSales = (TextView) this.findViewById(R.id.tv_sales_shop_admin);
		tvNewOrder = (TextView) this.findViewById(R.id.new_order_shop_admin);//最新排序
		RelativeLayout rlLast = (RelativeLayout) this.findViewById(R.id.rl_last_shop_admin);
		RelativeLayout rlDefine = (RelativeLayout) this.findViewById(R.id.rl_define_shop_admin);
		tvNewOrder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The loop walks itemTwo by index up to the map's size and relies on both holding
				// the same four labels.
				for (int i = 0; i < itemTwoStatus.size(); i++) {
					System.out.println("tvNewOrder:" + itemTwoStatus.get(itemTwo.get(i)));
				}
				// The current map is handed again before each show, so the popup marks the sort
				// chosen last.
				itemTwoChoiceAdapter.setItemStatus(itemTwoStatus);
				showPopupWindowTwo(v);
			}

			private void showPopupWindowTwo(View view) {
				// 一个自定义的布局，作为显示的内容
				View contentView = LayoutInflater.from(
						ShopAdminIndexActivity.this).inflate(
						R.layout.sales_pop_up_window, null);
				lvOrder = (ListView) contentView.findViewById(R.id.lv_goods);
				lvOrder.setAdapter(itemTwoChoiceAdapter);
				// Passing true makes the popup focusable, and with the background set below,
				// outside taps and Back close it.
				final PopupWindow popupWindow = new PopupWindow(contentView,
						android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
				popupWindow.setTouchable(true);
				popupWindow.setTouchInterceptor(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						return false;
						// 这里如果返回true的话，touch事件将被拦截
						// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
					}
				});
				// 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				// 设置好参数之后再show
				popupWindow.showAsDropDown(view, 0, 20);
				// A pick shows its label, closes the popup, marks only that position true, sets
				// paging back to page 1 and reloads.
				lvOrder.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						tvNewOrder.setText(itemTwo.get(position) + "");
						popupWindow.dismiss();
						// Positions follow itemTwo's order. For example, a tap on row 2 marks
						// "售价排序" true, so the next URL is the price-ordered endpoint for the
						// current filter.
						if (position == 0) {
							itemTwoStatus.clear();
							itemTwoStatus.put(itemTwo.get(0), true);
							itemTwoStatus.put(itemTwo.get(1), false);
							itemTwoStatus.put(itemTwo.get(2), false);
							itemTwoStatus.put(itemTwo.get(3), false);
						} else if (position == 1) {
							itemTwoStatus.clear();
							itemTwoStatus.put(itemTwo.get(0), false);
							itemTwoStatus.put(itemTwo.get(1), true);
							itemTwoStatus.put(itemTwo.get(2), false);
							itemTwoStatus.put(itemTwo.get(3), false);
						} else if (position == 2) {
							itemTwoStatus.clear();
							itemTwoStatus.put(itemTwo.get(0), false);
							itemTwoStatus.put(itemTwo.get(1), false);
							itemTwoStatus.put(itemTwo.get(2), true);
							itemTwoStatus.put(itemTwo.get(3), false);
						} else if (position == 3) {
							itemTwoStatus.clear();
							itemTwoStatus.put(itemTwo.get(0), false);
							itemTwoStatus.put(itemTwo.get(1), false);
							itemTwoStatus.put(itemTwo.get(2), false);
							itemTwoStatus.put(itemTwo.get(3), true);
						}
						loadMoreDataTime = 1;
						new Thread(new Runnable() {
							@Override
							public void run() {
								HashMap<String, String> params = new HashMap<String, String>();
								// each request keeps its own answer: another pick's may be null
								final IsSellerAndLastGoodsBeans isSellerAndLastGoodsBeansSorted = NetControlCenter
										.getInstance()
										.doGetWithServer(
												getCurrentItemSelctedUrl()
														+ "&page=1", params,
												IsSellerAndLastGoodsBeans.class);
								if (isSellerAndLastGoodsBeansSorted != null) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// Swaps in a new list and adapter, so later pulls fill
											// the list of this pick and not the old one.
											goodslist = isSellerAndLastGoodsBeansSorted.responseData.goodslist;
											isSellerAndLastAdapter = new IsSellerAndLastAdapter(
													goodslist,
													ShopAdminIndexActivity.this);
											mPullRefreshListView
													.setAdapter(isSellerAndLastAdapter);
											isSellerAndLastAdapter
													.notifyDataSetChanged();
										}
									});
								}
							}
						}).start();

					}
				});
			}
		});
		rlSales.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				for (int i = 0; i < itemOneStatus.size(); i++) {
					System.out.println("rlSafe:" + itemOneStatus.get(itemOne.get(i)));
				}
				goodsItemChoiceAdpater.setItemStatus(itemOneStatus);
				showPopupWindowOne(v);
			}

			private void showPopupWindowOne(View view) {
				// 一个自定义的布局，作为显示的内容
				View contentView = LayoutInflater.from(
						ShopAdminIndexActivity.this).inflate(
						R.layout.sales_pop_up_window, null);
				// The filter popup works the same way as the sort popup, but with two rows and
				// goodsItemChoiceAdpater.
				lvGoods = (ListView) contentView.findViewById(R.id.lv_goods);
				lvGoods.setAdapter(goodsItemChoiceAdpater);
				final PopupWindow popupWindow = new PopupWindow(contentView,
						android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
				popupWindow.setTouchable(true);
				popupWindow.setTouchInterceptor(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						return false;
						// 这里如果返回true的话，touch事件将被拦截
						// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
					}
				});
				// 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				// 设置好参数之后再show
				popupWindow.showAsDropDown(view, 0, 20);
				lvGoods.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						tvSales.setText(itemOne.get(position) + "");
						popupWindow.dismiss();
						// Any row other than 0 selects "not on shelf"; with two labels, row 1 is
						// the only other row.
						if (position == 0) {
							itemOneStatus.clear();
							itemOneStatus.put(itemOne.get(0), true);
							itemOneStatus.put(itemOne.get(1), false);
						} else {
							itemOneStatus.clear();
							itemOneStatus.put(itemOne.get(0), false);
							itemOneStatus.put(itemOne.get(1), true);
						}
						loadMoreDataTime = 1;
						new Thread(new Runnable() {
							@Override
							public void run() {
								HashMap<String, String> params = new HashMap<String, String>();
								// each request keeps its own answer: another pick's may be null
								final IsSellerAndLastGoodsBeans isSellerAndLastGoodsBeansFiltered = NetControlCenter
										.getInstance()
										.doGetWithServer(
												getCurrentItemSelctedUrl()
														+ "&page=1", params,
												IsSellerAndLastGoodsBeans.class);
								if (isSellerAndLastGoodsBeansFiltered != null) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// As with the sort pick, the list and adapter are
											// replaced, and the counter was already set back to 1
											// before the request.
											goodslist = isSellerAndLastGoodsBeansFiltered.responseData.goodslist;
											isSellerAndLastAdapter = new IsSellerAndLastAdapter(
													goodslist,
													ShopAdminIndexActivity.this);
											mPullRefreshListView
													.setAdapter(isSellerAndLastAdapter);
											isSellerAndLastAdapter
													.notifyDataSetChanged();
										}
									});
								}
							}
						}).start();

					}
				});
			}
		});

		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ll_back:
					ShopAdminIndexActivity.this.finish();
					break;
				}
			}
		};
	}

	/**
	 * Picks the endpoint by checking the filter first and then the sort, in label order; the first
	 * true entry wins. For example, "未上架" plus "销量排序" returns unSellerAndOrderBySales. Callers
	 * append "&page=n".
	 */
	private String getCurrentItemSelctedUrl() {
		if (itemOneStatus.get(itemOne.get(0))) {
			if (itemTwoStatus.get(itemTwo.get(0))) {
				return WebConstrant.isSellerAndLastGood;
			} else if (itemTwoStatus.get(itemTwo.get(1))) {
				return WebConstrant.isSellerAndOrderBySales;
			} else if (itemTwoStatus.get(itemTwo.get(2))) {
				return WebConstrant.isSellerAndOrderByPrice;
			} else if (itemTwoStatus.get(itemTwo.get(3))) {
				return WebConstrant.isSellerAndOrderByCollection;
			}
		} else if (itemOneStatus.get(itemOne.get(1))) {
			if (itemTwoStatus.get(itemTwo.get(0))) {
				return WebConstrant.unSellerAndLastGood;
			} else if (itemTwoStatus.get(itemTwo.get(1))) {
				return WebConstrant.unSellerAndOrderBySales;
			} else if (itemTwoStatus.get(itemTwo.get(2))) {
				return WebConstrant.unSellerAndOrderByPrice;
			} else if (itemTwoStatus.get(itemTwo.get(3))) {
				return WebConstrant.unSellerAndOrderByCollection;
			}
		}
		// Reached when neither filter choice is true, or when the filter is set but no sort is.
		// The request URL is then only the page suffix.
		return "";
	}

	/**
	 * Runs when the user comes back to this screen, for example from settings, so a new logo or
	 * shop name saved there shows at once.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		SPUtil.getString(
				this,
				"head_shop_pic_url");
		// A logo uploaded on the settings screen is stored under "head_shop_pic_url"; without one
		// the logo shown at creation stays.
		if(!TextUtils.isEmpty(SPUtil.getString(this, "head_shop_pic_url"))){
			ImageLoader.getInstance().displayImage(
					SPUtil.getString(
							this,
							"head_shop_pic_url"), img_head);
		}
		
		String name = SPUtil.getString(
				EWifi.getApp().getMainActivity(),
				SPConstrant.SHOPNAME);
		// Shows the stored shop name again from the same preference onCreate reads.
		tv_nick_shop_admin.setText(name);
	}
	
}
