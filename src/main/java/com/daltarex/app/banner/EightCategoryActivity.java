/*
 * Shows a pull-to-refresh list of merchants for one category and lets the user narrow it through
 * four tab popups: category, shangQuan (circle id), sort order, and three on/off filters. The
 * merchants come page by page from the sortmerchantlist.do endpoint. onCreate builds the
 * first-page URL from intent extras. init then starts the first load, builds the sort and filter
 * popups, and requests the shangQuan and category lists; their callbacks build the remaining
 * popups and attach the tab listeners. Each popup choice updates shared state, sets isClicked and
 * calls getNewPost, which refetches page 1 from the URL that getCurrentItemSelctedUrl composes.
 * Network calls run on plain threads or callbacks, and their results reach the views through
 * runOnUiThread.
 */
package com.daltarex.app.banner;

import com.daltarex.app.utils.ConfigUtils;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.adapter.CategoryAdapterNew;
import com.daltarex.app.adapter.EightCategoryGoodsAdapter;
import com.daltarex.app.adapter.FirstClassAdapter;
import com.daltarex.app.adapter.SecondClassAdapter;
import com.daltarex.app.adapter.ShaiXuanAdapter;
import com.daltarex.app.bean.DefaultCategoryBean;
import com.daltarex.app.bean.DefaultCategoryBean.ResponseData;
import com.daltarex.app.bean.FirstClassItem;
import com.daltarex.app.bean.MoreCategory;
import com.daltarex.app.bean.SecondClassItem;
import com.daltarex.app.bean.ShangQuanBean;
import com.daltarex.app.constant.WebConstrant;
import com.daltarex.app.http.HttpRequestDAO;
import com.daltarex.app.http.IStringRequestCallback;
import com.daltarex.app.intef.URL;
import com.daltarex.app.netcontrol.NetControlCenter;
import com.daltarex.app.utils.ScreenUtils;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class EightCategoryActivity extends Activity {
	private TextView mainTab1TV, tvShangQuan, tvPaiXu, tvShaiXuan;
	private LinearLayout llMeishi, llShangQuan, llPaixu, llShaixuan,
			llShaiXuan2;
	private ListView leftLV, rightLV;
	private PopupWindow popupWindow, shangQuanPopupWindow, paiXuPopupWindow,
			shaiXuanPopupWindow;
	/**
	 * Flat, alternating sequence filled by getCategory: a String parent name followed by an
	 * ArrayList<String> of its child names. The hot group comes first, then one pair per category.
	 * splitCategoryList separates the two kinds again.
	 */
	private ArrayList<Object> list = new ArrayList<Object>();
	/**
	 * One ArrayList<Integer> of child ids per parent, in the same order as the parents in list, so
	 * index i here lines up with bigItem index i in initData.
	 */
	private ArrayList<Object> littleItemIds = new ArrayList<Object>();
	/**
	 * Parent names, and the toString() form of each child-name list, as built by
	 * splitCategoryList; initData parses the second kind back into names.
	 */
	private ArrayList<String> bigItem, littleItem;

	private ArrayList<SecondClassItem> secondList1;
	private List<FirstClassItem> firstList, ShangQuanFirstList,
			PaiXuFirstList, ShaiXuanFirstList;
	private ArrayList<String> shangQuanList;

	private List<SecondClassItem> secondList;
	private FirstClassAdapter firstAdapter;
	private CategoryAdapterNew categoryAdapter;
	private View darkView;
	private Animation animIn, animOut;

	private PullToRefreshListView mPullRefreshListView;
	private EightCategoryGoodsAdapter eightCategoryGoodsAdapter;
	/**
	 * sort_id sent by getCurrentItemSelctedUrl. It is "0" until a category popup choice stores the
	 * chosen second id, which is "-1" when a parent without children is picked.
	 */
	private String CategoryResult = "0";
	/**
	 * circle_id for the composed URL. It starts at "0" and is replaced by the id of the chosen
	 * shangQuan entry; the leading entry of that list also has id 0.
	 */
	private String circleId = "0";
	/**
	 * Filter suffix of the query; getCurrentItemSelctedUrl empties it and rebuilds it from the
	 * shared flags on every call.
	 */
	private String shaixuanParams = "&isrz=0&ylonline=0&iswifi=0&isyhhd=0";
	/**
	 * Highest page number loaded into the list. Page-1 loads set it to 1, and each pull-up raises
	 * it by one.
	 */
	private int loadMoreDataTime = 1;

	private ArrayList<Integer> shangQuanItemId;
	/**
	 * Four flags added in init; handleResultShaiXuan indexes them by firstId - 1, where the filter
	 * ids run 1 to 3.
	 */
	private ArrayList<Boolean> shaiXuanStatus = new ArrayList<Boolean>();
	/**
	 * First-page URL built in onCreate. It is used for the first load, and for pull-down until the
	 * user makes any popup choice.
	 */
	private String initUrl = "";
	private boolean isFromMoreCategory;
	/**
	 * Sort choice from the sort popup. Values 1, 2 and 3 select a client-side sort in getNewPost;
	 * 0 or any other value keeps the order the server sends.
	 */
	private int paixuSelected = 0;
	private DefaultCategoryBean defaultCategoryBean;
	/**
	 * Rows shown by the adapter. A page-1 load replaces this list, and a pull-up appends to it.
	 */
	List<ResponseData.Rows> defaultCategoryList;

	/**
	 * Set by every popup choice; from then on a pull-down refetches with the composed URL instead
	 * of initUrl.
	 */
	private boolean isClicked = false;
	/**
	 * Three flags, one per filter popup entry, published to the app object in onCreate. The filter
	 * popup toggles them there, and getCurrentItemSelctedUrl turns them into isrz, iswifi and
	 * isyhhd.
	 */
	private ArrayList<Boolean> selectedShaiXuanStatus = new ArrayList<Boolean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eight_category);
		// Resets the app-wide selected category position to -1, so a position stored earlier does
		// not carry into this screen.
		EWifi.getApp().setSelectedMeishiLeftLvPosition(-1);

		// Three false flags, one per filter entry. They must be in the shared list before
		// getCurrentItemSelctedUrl or the filter popup reads indexes 0 to 2, or get() throws.
		selectedShaiXuanStatus.add(false);
		selectedShaiXuanStatus.add(false);
		selectedShaiXuanStatus.add(false);
		EWifi.getApp().setSelectedShaiXuanStatus(selectedShaiXuanStatus);

		TextView tvTitle = (TextView) findViewById(R.id.txt_title);
		llShaiXuan2 = (LinearLayout) findViewById(R.id.ll_shaixuan);

		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		left.setBackgroundResource(R.drawable.fanhui);
		rlBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EightCategoryActivity.this.finish();
			}
		});
		mainTab1TV = (TextView) findViewById(R.id.main_tab1);
		isFromMoreCategory = getIntent().getBooleanExtra(
				"isFromMoreCategory", false);
		// Two entry modes. From the more-category screen, the given id goes into sort_id with
		// parent_id=1. Otherwise the id goes into parent_id with sort_id=0, so isFromWhatCategory
		// 5 gives ...sort_id=0&parent_id=5&circle_id=0&isrz=0...&page=1&pagesize=10. A missing
		// extra becomes 0.
		if (isFromMoreCategory == true) {
			initUrl = ConfigUtils.getHost() + "EwifiSystem_web/app/merchant/sortmerchantlist.do?city_id=3401&sort_id="
					+ getIntent().getIntExtra(
							"isFromMoreCategoryWhat", 0)
					+ "&parent_id=1&circle_id=0&isrz=0&ylonline=0&iswifi=0&isyhhd=0&page=1&pagesize=10";
		} else {
			initUrl = ConfigUtils.getHost() + "EwifiSystem_web/app/merchant/sortmerchantlist.do?city_id=3401&sort_id=0&parent_id="
					+ getIntent().getIntExtra(
							"isFromWhatCategory", 0)
					+ "&circle_id=0&isrz=0&ylonline=0&iswifi=0&isyhhd=0&page=1&pagesize=10";
		}

		tvTitle.setText(getIntent().getStringExtra(
				"CategoryName"));
		mainTab1TV.setText(getIntent().getStringExtra(
				"CategoryName"));
		// init looks up the pull-to-refresh list, so it runs only after setContentView.
		init();
	}

	private void init() {

		// 初始化shaixuan状态变量

		shaiXuanStatus.add(false);
		// These four adds, with the one before them, fill shaiXuanStatus before any filter click
		// can index it.
		shaiXuanStatus.add(false);
		shaiXuanStatus.add(false);
		shaiXuanStatus.add(false);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// The first page loads in the background. The sort and filter popups are built at once,
		// while the shangQuan and category popups wait for their own responses.
		getDefaultData();

		// 实例化popup内容
		initPaiXuPopup();
		initShaiXuanPopup();
		getShangQuan();

		getCategory();
	}

	/** 获取默认数据 */
	private void getDefaultData() {
		// Runs the blocking GET off the UI thread. A null result leaves the list without an
		// adapter, and onPullUpToRefresh checks for exactly that state.
		new Thread(new Runnable() {

			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				defaultCategoryBean = NetControlCenter
						.getInstance().doGetWithServer(initUrl, params,
								DefaultCategoryBean.class);
				if (defaultCategoryBean != null) {
					// Adapter creation and setAdapter touch views, so they run back on the UI
					// thread.
					EightCategoryActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// 获取服务器的数据
							defaultCategoryList = defaultCategoryBean.responseData.rows;
							eightCategoryGoodsAdapter = new EightCategoryGoodsAdapter(
									defaultCategoryList, EightCategoryActivity.this);
							mPullRefreshListView
									.setAdapter(eightCategoryGoodsAdapter);
						}
					});
				}
			}
		}).start();

		// The refresh listener is registered now, before the first page has arrived, so a pull can
		// start while the first load is still pending.
		mPullRefreshListView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						new Thread(new Runnable() {

							@Override
							public void run() {

								String url;
								// Before any choice, initUrl is used; it already carries page=1,
								// and &page=1 is appended again. After a choice, the composed URL
								// has no page of its own, and the appended &page=1 supplies it.
								if (isClicked) {
									System.out.println("下拉操作1");
									url = getCurrentItemSelctedUrl();

								} else {
									System.out.println("下拉操作2");
									url = initUrl;
								}

								HashMap<String, String> params = new HashMap<String, String>();
								// Restarts the page count, because this load replaces the list
								// instead of appending to it.
								loadMoreDataTime = 1;
								defaultCategoryBean = NetControlCenter
										.getInstance().doGetWithServer(
												url + "&page=" + 1, params,
												DefaultCategoryBean.class);
								if (defaultCategoryBean != null) {
									EightCategoryActivity.this
											.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													// 获取新服务器的数据
													defaultCategoryList = defaultCategoryBean.responseData.rows;
													eightCategoryGoodsAdapter = new EightCategoryGoodsAdapter(
															defaultCategoryList, EightCategoryActivity.this);
													mPullRefreshListView
															.setAdapter(eightCategoryGoodsAdapter);
													mPullRefreshListView
															.onRefreshComplete();
												}
											});
								} else {
									// No response: the spinner stops, and the rows already shown
									// stay as they are.
									completeRefresh();
								}
							}
						}).start();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Nothing shown yet (the first page failed): load the first page instead.
						if (eightCategoryGoodsAdapter == null) {
							onPullDownToRefresh(refreshView);
							return;
						}
						// Pull-up always uses the composed URL. With no choice made yet, it yields
						// the same parameters as initUrl, only without the page.
						System.out.println("进来时:" + loadMoreDataTime);
						String CurrentItemSelectedUrl = getCurrentItemSelctedUrl();

						CurrentItemSelectedUrl += "&page="
								+ (loadMoreDataTime + 1);

						// Copied into a final local because the worker thread's Runnable can only
						// capture effectively final variables.
						final String lastUrl = CurrentItemSelectedUrl;
						// The counter counts the pages shown; pulling down and a new selection
						// reset it to 1. The first pull-up requests page 2, and the next one
						// requests page 3.
						loadMoreDataTime++;

						new Thread(new Runnable() {

							@Override
							public void run() {
								HashMap<String, String> params = new HashMap<String, String>();
								defaultCategoryBean = NetControlCenter
										.getInstance().doGetWithServer(
												lastUrl, params,
												DefaultCategoryBean.class);
								if (defaultCategoryBean != null) {
									EightCategoryActivity.this
											.runOnUiThread(new Runnable() {
												@Override
												public void run() {
													// 获取新服务器的数据
													for (int i = 0; i < defaultCategoryBean.responseData.rows
															.size(); i++) {
														// Each row of the new page is appended to the shown
														// list. The adapter is kept, not replaced as on
														// page-1 loads. An empty page appends nothing but
														// still counts, so the next pull-up asks for the
														// page after it.
														defaultCategoryList
																.add(defaultCategoryBean.responseData.rows
																		.get(i));
													}
													eightCategoryGoodsAdapter
															.setInfos(defaultCategoryList);
													eightCategoryGoodsAdapter
															.notifyDataSetChanged();
													mPullRefreshListView
															.onRefreshComplete();
													Toast.makeText(
															EightCategoryActivity.this,
															"加载更多数据成功!",
															Toast.LENGTH_SHORT)
															.show();
												}
											});

								} else {
									// the page did not arrive: the next pull-up asks for it again
									loadMoreDataTime--;
									// Here the counter was lowered first. For example, a failed
									// request for page 3 leaves it at 2, so the next pull-up asks
									// for page 3 again.
									completeRefresh();
								}
							}
						}).start();

					}
				});
	}

	/** Ends the list's refresh when its request got no answer, so the spinner does not hang. */
	private void completeRefresh() {
		// Callers are worker threads, and onRefreshComplete touches the view, so it is posted to
		// the UI thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mPullRefreshListView.onRefreshComplete();
			}
		});
	}

	/**
	 * Builds the list URL from the current selections, without a page parameter; callers append
	 * &page=N. For example, normal mode with extra 5, sort_id 12, circle 3, and filters 0 and 2 on
	 * gives
	 * ...city_id=3401&parent_id=5&sort_id=12&circle_id=3&isrz=1&ylonline=0&iswifi=0&isyhhd=1&pagesize=10.
	 */
	private String getCurrentItemSelctedUrl() {
		// Emptied first so the flags from an earlier call are not appended a second time.
		shaixuanParams = "";

		// 根据筛选状态拼接参数
		if (EWifi.getApp().getSelectedShaiXuanStatus().get(
				0)) {
			shaixuanParams += "&isrz=1";
		} else {
			shaixuanParams += "&isrz=0";
		}
		// ylonline is always sent as 0. Shared flags 0, 1 and 2 map to isrz, iswifi and isyhhd in
		// that order.
		shaixuanParams += "&ylonline=0";
		if (EWifi.getApp().getSelectedShaiXuanStatus().get(
				1)) {
			shaixuanParams += "&iswifi=1";
		} else {
			shaixuanParams += "&iswifi=0";
		}
		if (EWifi.getApp().getSelectedShaiXuanStatus().get(
				2)) {
			shaixuanParams += "&isyhhd=1";
		} else {
			shaixuanParams += "&isyhhd=0";
		}
		// 拼接当前选中条件的url
		String url;
		// Normal mode: parent_id comes from the intent, and sort_id is CategoryResult exactly as
		// stored.
		if ((isFromMoreCategory == false)) {
			System.out.println("mCategoryResult：" + CategoryResult);
			url = ConfigUtils.getHost() + "EwifiSystem_web/app/merchant/sortmerchantlist.do?city_id=3401&parent_id="
					+ getIntent().getIntExtra("isFromWhatCategory",
							0)
					+ "&sort_id="
					+ CategoryResult
					+ "&circle_id="
					+ circleId
					+ shaixuanParams
					+ "&pagesize=" + 10;
		} else {
			System.out
					.println("从更多来" + CategoryResult);
			// As in the initial URL, the chosen category is the sort_id (parent_id stays 1) until
			// another one is picked from the category popup.
			url = ConfigUtils.getHost() + "EwifiSystem_web/app/merchant/sortmerchantlist.do?city_id=3401&parent_id=1"
					+ "&sort_id="
					+ (CategoryResult.equals("0") ? getIntent().getIntExtra(
							"isFromMoreCategoryWhat", 0) + "" : CategoryResult)
					+ "&circle_id="
					+ circleId
					+ shaixuanParams + "&pagesize=" + 10;
		}
		System.out.println("当前的url:" + url);
		return url;
	}

	/** 设置一级分类的内容 */
	private void initPaiXuPopup() {

		// The three fixed sort entries. Their ids 1 to 3 become paixuSelected and pick the
		// comparator in getNewPost. They are built with null children, so every click takes the
		// direct branch below.
		PaiXuFirstList = new ArrayList<FirstClassItem>();
		PaiXuFirstList.add(new FirstClassItem(1, "好评优先", null));
		PaiXuFirstList.add(new FirstClassItem(2, "销量最高", null));
		PaiXuFirstList.add(new FirstClassItem(3, "离我最近", null));

		// Setup shared by the three single-list popups: white list, full screen width and
		// focusable. Setting a background drawable is what lets a touch outside the popup close it
		// on the platform's PopupWindow.
		paiXuPopupWindow = new PopupWindow(this);
		View view = LayoutInflater.from(this).inflate(
				R.layout.popup_shangquan_layout, null);
		leftLV = (ListView) view.findViewById(R.id.pop_listview_left);
		leftLV.setBackgroundColor(Color.WHITE);
		paiXuPopupWindow.setContentView(view);
		paiXuPopupWindow.setBackgroundDrawable(new PaintDrawable());
		paiXuPopupWindow.setFocusable(true);
		// A starting height of two thirds of the screen, replaced below by the measured height of
		// the rows.
		paiXuPopupWindow.setHeight(ScreenUtils.getScreenH(this) * 2 / 3);
		paiXuPopupWindow.setWidth(ScreenUtils.getScreenW(this));
		paiXuPopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				darkView.startAnimation(animOut);
				darkView.setVisibility(View.GONE);
				leftLV.setSelection(0);
			}
		});
		// This local shadows the field firstAdapter. The click listener below works on this sort
		// adapter, not on the category one.
		final FirstClassAdapter firstAdapter = new FirstClassAdapter(this,
				PaiXuFirstList);

		leftLV.setAdapter(firstAdapter);
		leftLV.setSelection(firstAdapter.getSelectedPosition());
		firstAdapter.notifyDataSetChanged();

		ListAdapter mAdapter = leftLV.getAdapter();

		if (mAdapter != null) {
			// Sums each row measured without constraints, then adds the dividers between rows. For
			// example, three rows of 120 px with 2 px dividers give 360 + 2 * 2 = 364, and the
			// popup takes that height so it wraps its rows.
			int totalHeight = 0;
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View mView = mAdapter.getView(i, null, null);

				mView.measure(
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

				// Accumulate the height of individual items within your list
				// adapter.
				totalHeight += mView.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = leftLV.getLayoutParams();
			params.height = totalHeight + (leftLV.getDividerHeight())
					* (mAdapter.getCount() - 1);
			paiXuPopupWindow.setHeight(params.height);
			leftLV.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					List<SecondClassItem> children = PaiXuFirstList.get(
							position).getSecondList();
					// A leaf entry: close the popup, mark the row selected, and apply the choice
					// with secondId -1, because sort entries have no second level.
					if (children == null || children.size() == 0) {

						EightCategoryActivity.this.paiXuPopupWindow.dismiss();
						firstAdapter.setSelectedPosition(position);

						int firstId = PaiXuFirstList.get(position).getId();
						String selectedName = PaiXuFirstList.get(position)
								.getName();
						handleResultPaiXu(firstId, -1, selectedName);

					} else {
						FirstClassAdapter adapter = (FirstClassAdapter) parent
								.getAdapter();
						if (adapter.getSelectedPosition() != position) {
							adapter.setSelectedPosition(position);
							adapter.notifyDataSetChanged();
						}
					}
				}
			});
		}
	}

	/** 设置一级分类的内容 */
	private void initShaiXuanPopup() {

		// The three filter entries. Click position 0 to 2 indexes the shared flags, and id 1 to 3
		// is passed on to handleResultShaiXuan.
		ShaiXuanFirstList = new ArrayList<FirstClassItem>();
		ShaiXuanFirstList.add(new FirstClassItem(1, "店铺是否认证", null));
		ShaiXuanFirstList.add(new FirstClassItem(2, "是否有免费wifi", null));
		ShaiXuanFirstList.add(new FirstClassItem(3, "是否有优惠活动", null));

		shaiXuanPopupWindow = new PopupWindow(this);
		View view = LayoutInflater.from(this).inflate(
				R.layout.popup_shangquan_layout, null);
		leftLV = (ListView) view.findViewById(R.id.pop_listview_left);
		leftLV.setBackgroundColor(Color.WHITE);
		shaiXuanPopupWindow.setContentView(view);
		shaiXuanPopupWindow.setBackgroundDrawable(new PaintDrawable());
		shaiXuanPopupWindow.setFocusable(true);
		shaiXuanPopupWindow.setHeight(ScreenUtils.getScreenH(this) * 2 / 3);
		shaiXuanPopupWindow.setWidth(ScreenUtils.getScreenW(this));
		shaiXuanPopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				darkView.startAnimation(animOut);
				darkView.setVisibility(View.GONE);
				leftLV.setSelection(0);
			}
		});
		// Also shadows the field firstAdapter. notifyDataSetChanged on it after a toggle redraws
		// the filter rows.
		final ShaiXuanAdapter firstAdapter = new ShaiXuanAdapter(this,
				ShaiXuanFirstList);
		leftLV.setAdapter(firstAdapter);
		leftLV.setSelection(firstAdapter.getSelectedPosition());
		firstAdapter.notifyDataSetChanged();

		ListAdapter mAdapter = leftLV.getAdapter();

		if (mAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View mView = mAdapter.getView(i, null, null);

				mView.measure(
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

				// Accumulate the height of individual items within your list
				// adapter.
				totalHeight += mView.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = leftLV.getLayoutParams();
			params.height = totalHeight + (leftLV.getDividerHeight())
					* (mAdapter.getCount() - 1);
			shaiXuanPopupWindow.setHeight(params.height);
			leftLV.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					List<SecondClassItem> children = ShaiXuanFirstList.get(
							position).getSecondList();
					// A click flips the shared flag at the clicked position from false to true or
					// back, before handleResultShaiXuan counts the flags and refetches.
					if (children == null || children.size() == 0) {
						// false-->true //true-->false

						EWifi.getApp().getSelectedShaiXuanStatus()
								.set(position,
										!EWifi.getApp()
												.getSelectedShaiXuanStatus()
												.get(position));
						EightCategoryActivity.this.shaiXuanPopupWindow.dismiss();
						firstAdapter.notifyDataSetChanged();
						int firstId = ShaiXuanFirstList.get(position).getId();
						String selectedName = ShaiXuanFirstList.get(position)
								.getName();
						handleResultShaiXuan(firstId, -1, selectedName);

					} else {
						FirstClassAdapter adapter = (FirstClassAdapter) parent
								.getAdapter();
						if (adapter.getSelectedPosition() != position) {
							adapter.setSelectedPosition(position);
							adapter.notifyDataSetChanged();
						}
					}
				}
			});
		}
	}

	/** 设置一级分类的内容 */
	private void getShangQuan() {
		// Asks for up to 1000 entries in one page. On success, it builds ShangQuanFirstList and
		// only then the popup, so the second tab does nothing until this response arrives. On
		// failure, it only shows a toast.
		HttpRequestDAO
				.getInstance()
				.request(URL.GET_SHANGQUAN_URL + "?cid=3401&page=1&pagesize=1000",
						null, EWifi.getMainActivity(),
						new IStringRequestCallback() {

							@Override
							public void onFailure(int code, String error) {
								netError();
							}

							private void netError() {
								Toast.makeText(EWifi.getMainActivity(),
										"网络错误", Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onSuccess(int code, String data) {
								Gson gson = new GsonBuilder().create();

								shangQuanItemId = new ArrayList<Integer>();
								ShangQuanBean shangQuan = gson.fromJson(data,
										ShangQuanBean.class);
								shangQuanList = new ArrayList<String>();
								ShangQuanFirstList = new ArrayList<FirstClassItem>();
								// A leading entry with id 0, so choosing it sends circle_id=0.
								ShangQuanFirstList.add(new FirstClassItem(0,
										"全部商圈", null));
								// Adds one entry per returned row, in order, carrying the row's id
								// and name, up to responseData.total.
								for (int i = 0; i < shangQuan.responseData.total; i++) {
									ShangQuanFirstList
											.add(new FirstClassItem(
													shangQuan.responseData.rows
															.get(i).id,
													shangQuan.responseData.rows
															.get(i).name,
													null));

								}

								// The popup exists only after this response arrives; until then
								// tab2OnClick does nothing.
								initShangQuanPop();

							}
						});
	}

	/**
	 * Built like the other single-list popups, but its rows are not measured, so it keeps the
	 * two-thirds screen height however many entries there are.
	 */
	private void initShangQuanPop() {
		shangQuanPopupWindow = new PopupWindow(this);
		View view = LayoutInflater.from(this).inflate(
				R.layout.popup_shangquan_layout, null);
		leftLV = (ListView) view.findViewById(R.id.pop_listview_left);
		leftLV.setBackgroundColor(Color.WHITE);
		shangQuanPopupWindow.setContentView(view);
		shangQuanPopupWindow.setBackgroundDrawable(new PaintDrawable());
		shangQuanPopupWindow.setFocusable(true);
		shangQuanPopupWindow.setHeight(ScreenUtils.getScreenH(this) * 2 / 3);
		shangQuanPopupWindow.setWidth(ScreenUtils.getScreenW(this));
		shangQuanPopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				darkView.startAnimation(animOut);
				darkView.setVisibility(View.GONE);
				leftLV.setSelection(0);
			}
		});
		System.out.println("shangQuanFirstList:" + ShangQuanFirstList.size());
		final FirstClassAdapter firstAdapter = new FirstClassAdapter(this,
				ShangQuanFirstList);
		leftLV.setAdapter(firstAdapter);
		leftLV.setSelection(firstAdapter.getSelectedPosition());
		firstAdapter.notifyDataSetChanged();
		leftLV.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A leaf entry hands its id to handleResultShangquan, which stores it as circleId;
				// the leading entry gives 0.
				List<SecondClassItem> children = ShangQuanFirstList.get(
						position).getSecondList();
				if (children == null || children.size() == 0) {
					EightCategoryActivity.this.shangQuanPopupWindow.dismiss();
					firstAdapter.setSelectedPosition(position);

					int firstId = ShangQuanFirstList.get(position).getId();
					String selectedName = ShangQuanFirstList.get(position)
							.getName();
					handleResultShangquan(firstId, -1, selectedName);

				} else {
					FirstClassAdapter adapter = (FirstClassAdapter) parent
							.getAdapter();
					if (adapter.getSelectedPosition() != position) {
						adapter.setSelectedPosition(position);
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	/**
	 * Builds the two-column category popup. The left column shows parents through the field
	 * firstAdapter; the right column shows the children of the selected parent. It needs initData
	 * to have run first, and firstList must be non-empty because it reads firstList.get(0).
	 */
	private void initPopup() {
		popupWindow = new PopupWindow(this);
		View view = LayoutInflater.from(this).inflate(R.layout.popup_layout,
				null);
		leftLV = (ListView) view.findViewById(R.id.pop_listview_left);
		leftLV.setBackgroundColor(Color.WHITE);
		rightLV = (ListView) view.findViewById(R.id.pop_listview_right);
		popupWindow.setContentView(view);
		popupWindow.setBackgroundDrawable(new PaintDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setHeight(ScreenUtils.getScreenH(this) * 2 / 3);
		popupWindow.setWidth(ScreenUtils.getScreenW(this));
		// Uses the field adapter, which is kept across rebuilds, so the left selection survives
		// each new popup that tab1OnClick creates.
		leftLV.setAdapter(firstAdapter);
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				darkView.startAnimation(animOut);
				darkView.setVisibility(View.GONE);
			}
		});
		ListAdapter mAdapter = leftLV.getAdapter();

		if (mAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View mView = mAdapter.getView(i, null, leftLV);

				mView.measure(
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

				// Accumulate the height of individual items within your list
				// adapter.
				totalHeight += mView.getMeasuredHeight();

			}
			ViewGroup.LayoutParams params = leftLV.getLayoutParams();
			params.height = totalHeight + (leftLV.getDividerHeight())
					* (mAdapter.getCount() - 1);
			popupWindow.setHeight(params.height);

			// secondList is the backing list of secondAdapter. updateSecondListView refills it in
			// place instead of making a new adapter.
			secondList = new ArrayList<SecondClassItem>();

			secondList.addAll(firstList.get(0).getSecondList());
			final SecondClassAdapter secondAdapter = new SecondClassAdapter(
					this, secondList);
			rightLV.setAdapter(secondAdapter);

			// Restores the selected parent and loads its children, so reopening the popup shows
			// the earlier parent's column.
			leftLV.setSelection(firstAdapter.getSelectedPosition());
			firstAdapter.notifyDataSetChanged();
			updateSecondListView(firstList.get(
					firstAdapter.getSelectedPosition()).getSecondList(),
					secondAdapter);

			leftLV.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					List<SecondClassItem> children = firstList.get(position)
							.getSecondList();
					// A parent with no children, such as one whose list was "[]", is chosen
					// directly; the -1 second id becomes CategoryResult "-1".
					if (children == null || children.size() == 0) {
						EightCategoryActivity.this.popupWindow.dismiss();
						int firstId = firstList.get(position).getId();
						String selectedName = firstList.get(position).getName();
						handleResult(firstId, -1, selectedName);

					} else {
						FirstClassAdapter adapter = (FirstClassAdapter) parent
								.getAdapter();
						// Selecting another parent only swaps the right column; nothing is fetched
						// until a child is picked.
						if (adapter.getSelectedPosition() != position) {
							adapter.setSelectedPosition(position);
							adapter.notifyDataSetChanged();
							updateSecondListView(children, secondAdapter);
						}

					}
				}
			});

			rightLV.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					EightCategoryActivity.this.popupWindow.dismiss();
					// The parent comes from the left column's selected position, and the child id
					// and name come from that parent's list at the clicked position.
					int firstPosition = firstAdapter.getSelectedPosition();
					int firstId = firstList.get(firstPosition).getId();
					int secondId = firstList.get(firstPosition)
							.getSecondList().get(position).getId();
					String selectedName = firstList.get(firstPosition)
							.getSecondList().get(position).getName();
					secondAdapter.setSelectedPosition(position);
					handleResult(firstId, secondId, selectedName);
				}
			});
		}

	}

	private void tab1OnClick() {// 分类
		// Rebuilds the category popup on every click, then shows it below the divider line.
		initPopup();
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			popupWindow.showAsDropDown(findViewById(R.id.main_div_line));
			popupWindow.setAnimationStyle(-1);
			// Fades in the dimming overlay. Each popup's dismiss listener fades it out and hides
			// it again.
			darkView.startAnimation(animIn);
			darkView.setVisibility(View.VISIBLE);

		}
	}

	private void tab2OnClick() {// 商圈
		// The popup exists only once the trade areas have arrived.
		if (shangQuanPopupWindow == null) {
			return;
		}
		if (shangQuanPopupWindow.isShowing()) {
			shangQuanPopupWindow.dismiss();
		} else {
			// Drops down 8 px below the tab's layout.
			shangQuanPopupWindow.showAsDropDown(
					findViewById(R.id.ll_shangquan), 0, 8);
			shangQuanPopupWindow.setAnimationStyle(-1);
			darkView.startAnimation(animIn);
			darkView.setVisibility(View.VISIBLE);
		}
	}

	private void tab3OnClick() {// 排序
		// The tab listeners are attached only after the category response, and by then init has
		// already built this popup.
		if (paiXuPopupWindow.isShowing()) {
			paiXuPopupWindow.dismiss();
		} else {
			paiXuPopupWindow
					.showAsDropDown(findViewById(R.id.ll_paixu), 0, 8);
			paiXuPopupWindow.setAnimationStyle(-1);
			darkView.startAnimation(animIn);
			darkView.setVisibility(View.VISIBLE);

		}
	}

	private void tab4OnClick() {// 筛选
		if (shaiXuanPopupWindow.isShowing()) {
			shaiXuanPopupWindow.dismiss();
		} else {
			shaiXuanPopupWindow.showAsDropDown(
					findViewById(R.id.ll_shaixuan), 0, 8);
			shaiXuanPopupWindow.setAnimationStyle(-1);
			darkView.startAnimation(animIn);
			darkView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * One click handler that dispatches by view id to the four tab handlers. getCategory attaches
	 * a separate instance to each tab text view.
	 */
	class OnClickListenerImpl implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_tab1:
				EightCategoryActivity.this.tab1OnClick();
				break;
			case R.id.tv_shangquan:
				EightCategoryActivity.this.tab2OnClick();
				break;
			case R.id.tv_paixu:
				EightCategoryActivity.this.tab3OnClick();
				break;

			case R.id.tv_shaixuan:
				EightCategoryActivity.this.tab4OnClick();
				break;
			}
		}
	}

	private void updateSecondListView(List<SecondClassItem> list,
			SecondClassAdapter secondAdapter) {
		// Refills secondList in place, then notifies the adapter, because the adapter keeps a
		// reference to this same list.
		secondList.clear();
		secondList.addAll(list);
		secondAdapter.notifyDataSetChanged();
	}

	/**
	 * Records a category choice. The 1-based parent id goes to the app object, the second id goes
	 * to CategoryResult, and the tab text changes to the chosen name in the highlight colour. It
	 * shows two toasts with the ids, then refetches page 1.
	 */
	private void handleResult(int firstId, int secondId, String selectedName) {
		isClicked = true;
		String text = "first id:" + firstId + "," + "second id:" + secondId;
		EWifi.getApp().setSelectedMeishiLeftLvPosition(
				firstId);
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		CategoryResult = secondId + "";
		System.out.println("mCategoryResult：" + CategoryResult);
		Toast.makeText(this, "categoryResult" + CategoryResult,
				Toast.LENGTH_SHORT).show();

		mainTab1TV.setText(selectedName);
		mainTab1TV.setTextColor(Color.parseColor("#3AA238"));

		getNewPost();
	}

	/**
	 * Refetches page 1 for the current selections on a worker thread, then replaces the list and
	 * the adapter. For sort choices 1 to 3, it sorts just this page on the client. Pages appended
	 * later by pull-up keep server order. A null response leaves the list unchanged.
	 */
	private void getNewPost() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				// Page 1 becomes the only page shown, so a later pull-up asks for page 2.
				loadMoreDataTime = 1;
				defaultCategoryBean = NetControlCenter
						.getInstance().doGetWithServer(
								getCurrentItemSelctedUrl() + "&page=" + 1,
								params, DefaultCategoryBean.class);
				if (defaultCategoryBean != null) {
					EightCategoryActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// 获取新服务器的数据
							defaultCategoryList = defaultCategoryBean.responseData.rows;
							System.out.println("paixuSelected:"+ paixuSelected);
							switch (paixuSelected) {
							case 1:
								// Higher credit first. For example, credits 5 and 9 give 9 - 5 >
								// 0, so the 9 row comes before the 5 row.
								Comparator<ResponseData.Rows> sortByCredit = new Comparator<ResponseData.Rows>() {

									@Override
									public int compare(ResponseData.Rows s1,
											ResponseData.Rows s2) {
										int result;

										if (s1.credit != s2.credit) {
											result = s2.credit - s1.credit;
										} else {
											result = 0;
										}

										return result;
									}

								};
								Collections.sort(defaultCategoryList,
										sortByCredit);

								break;
							case 2:
								// Same pattern as credit, on yxl, highest first.
								Comparator<ResponseData.Rows> sortByYxl = new Comparator<ResponseData.Rows>() {

									@Override
									public int compare(ResponseData.Rows s1,
											ResponseData.Rows s2) {

										int result;

										if (s1.yxl != s2.yxl) {
											result = s2.yxl - s1.yxl;
										} else {
											result = 0;
										}

										return result;
									}

								};

								Collections
										.sort(defaultCategoryList, sortByYxl);
								break;
							case 3:
								// Nearest first. The difference is truncated to int, so 350.8 and
								// 120.2 give 230 and the 120.2 row leads, while distances less
								// than 1 apart compare as equal.
								Comparator<ResponseData.Rows> sortByDistance = new Comparator<ResponseData.Rows>() {

									@Override
									public int compare(ResponseData.Rows s1,
											ResponseData.Rows s2) {
										
										// Fills the distance of the first row and, when that row
										// has a location, of the second; the result depends on the
										// values just stored.
										ResponseData.Rows s11 = getDistance(s1);
										int result;
										if (s11.distance == -1) {
											result = (int) s2.distance;
										} else {
											ResponseData.Rows s22 = getDistance(s2);
											System.out
													.println("s1.distance:"
															+ s11.distance
															+ "s2.distance:"
															+ s22.distance);

											if (s11.distance != s22.distance) {
												result = (int) (s11.distance - s22.distance);
											} else {
												result = 0;
											}
										}
										return result;
									}

									// Sets info.distance and returns the same row: -1 when the row
									// has no location, and 0 when the device longitude is exactly
									// 0.0. Otherwise it stores the computed distance. The location
									// strings must parse as doubles, or the sort throws
									// NumberFormatException.
									private ResponseData.Rows getDistance(ResponseData.Rows info) {
										if (info.location != null) {
											LatLng sourceLatlng = new LatLng(
													EWifi.getApp()
															.getLatitude(),
													EWifi.getApp()
															.getLongitude());
											LatLng endLatlng = new LatLng(
													Double.parseDouble(info.location.latitude),
													Double.parseDouble(info.location.longitude));
											DecimalFormat decimalFormat=new DecimalFormat("#.00"); //构造方法的字符格式这里如果小数不足2位,会以0补足.
											String p = decimalFormat.format(DistanceUtil.getDistance(sourceLatlng, endLatlng)); //format 返回的是字符串
											// Drops the point and two decimals, leaving the
											// whole-number part. For example, 1234.567 formats as
											// "1234.57" and becomes "1234", while any value below
											// 1 formats as ".xx" and becomes empty.
											p = p.substring(0, p.length()-3);
											if (String.valueOf(EWifi.getApp()
													.getLongitude()).equals(
													"0.0")|| p.equals(".00")) {
												info.distance = 0d;
											} else {
												// An empty whole-number part leaves the row's
												// previous distance value in place.
												if (!p.equals("")) {
													info.distance = DistanceUtil.getDistance(
															sourceLatlng,
															endLatlng);
												}
											}

										} else {
											info.distance = -1d;
										}

										return info;
									}

								};
								Collections.sort(defaultCategoryList,
										sortByDistance);
								break;
							default:
								break;
							}
							// A fresh adapter over the new, possibly sorted list.
							eightCategoryGoodsAdapter = new EightCategoryGoodsAdapter(
									defaultCategoryList,
									EightCategoryActivity.this);
							mPullRefreshListView
									.setAdapter(eightCategoryGoodsAdapter);
							eightCategoryGoodsAdapter.notifyDataSetChanged();
						}
					});

				}
			}

		}).start();
	}

	/**
	 * Returns 2 when val1 is less than val2, and 1 when it is equal or greater. For example, 1.5
	 * and 2.0 give 2, while 2.0 and 2.0 give 1.
	 */
	public int Doublecompare(BigDecimal val1, BigDecimal val2) {
		int result = 1;
		if (val1.compareTo(val2) < 0) {
			result = 2;
		}
		if (val1.compareTo(val2) == 0) {
			result = 1;
		}
		if (val1.compareTo(val2) > 0) {
			result = 1;
		}
		return result;
	}

	private void handleResultShangquan(int firstId, int secondId,
			String selectedName) {
		isClicked = true;
		String text = "first id:" + firstId + "," + "second id:" + secondId;
		// Stores the chosen id as circleId and shows its name on the tab; the refetch then sends
		// circle_id with that id.
		circleId = firstId + "";
		tvShangQuan.setText(selectedName);

		getNewPost();
	}

	private void handleResultPaiXu(int firstId, int secondId, String selectedName) {
		isClicked = true;
		String text = "first id:" + firstId + "," + "second id:" + secondId;

		tvPaiXu.setText(selectedName);
		// paixuSelected takes ids 1 to 3 here. getNewPost reads it only after the refetch returns,
		// to sort that page.
		paixuSelected = firstId;

		getNewPost();
	}

	

	private void handleResultShaiXuan(int firstId, int secondId,
			String selectedName) {
		isClicked = true;
		
		String text = "first id:" + firstId + "," + "second id:" + secondId;

		shaiXuanStatus.set(firstId - 1, shaiXuanStatus.get(firstId - 1));

		// Counts the flags now on in the shared list, which the popup toggled before this call.
		// For example, two filters on gives j = 2 and the quan_2 icon; none on removes the icon.
		int j = 0;
		for (int i = 0; i < EWifi.getApp().getSelectedShaiXuanStatus()
				.size(); i++) {
			if (EWifi.getApp().getSelectedShaiXuanStatus().get(i)) {
				j++;
			}
		}

		if (j == 0) {
			tvShaiXuan.setCompoundDrawables(null, null, null, null);

		} else {

			// A starting value in case the count matches none of the branches below; the shared
			// list holds three flags, so j stays between 0 and 3.
			Drawable drawable = getResources().getDrawable(R.drawable.quan_1);

			if (j == 1) {
				drawable = getResources().getDrawable(R.drawable.quan_1);
			} else if (j == 2) {
				drawable = getResources().getDrawable(R.drawable.quan_2);
			} else if (j == 3) {
				drawable = getResources().getDrawable(R.drawable.quan_3);
			}

			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth() / 3,
					drawable.getMinimumHeight() / 3);
			tvShaiXuan.setCompoundDrawables(drawable, null, null, null);
		}
		// Refetches page 1 with the new flags in the composed URL.
		getNewPost();
	}

	/**
	 * Rebuilds firstList from bigItem, littleItem and littleItemIds. Parent i gets id i + 1, so
	 * the hot group is id 1. Its children pair the i-th parsed name list with littleItemIds[i] by
	 * position. Each id list must hold at least as many ids as there are names, or get(j) throws.
	 */
	private void initData() {
		System.out.println("bigItem.size()" + bigItem.size());

		firstList = new ArrayList<FirstClassItem>();
		for (int i = 0; i < bigItem.size(); i++) {
			ArrayList<FirstClassItem> firstListNew = new ArrayList<FirstClassItem>();

			secondList1 = new ArrayList<SecondClassItem>();
			// Only k == i matches, so parent i always takes the child list at the same index, and
			// the loop stops there.
			for (int k = 0; k < littleItem.size(); k++) {
				if (k == i) {
					// Strips the brackets from the toString() form and splits on commas. For
					// example "[A, B]" gives "A" and " B", so every name after the first keeps its
					// leading space. A name that itself contains a comma would split into extra
					// pieces. An empty list "[]" gives no names.
					String[] littleItemArrays = littleItem.get(k).equals("[]") ? new String[0] : littleItem.get(k).toString()
							.substring(1, (littleItem.get(k).length() - 1))
							.split(",");

					for (int j = 0; j < littleItemArrays.length; j++) {
						ArrayList<Integer> itemIds = (ArrayList<Integer>) littleItemIds
								.get(i);
						System.out.println("内部:i:" + i + " k:" + k + " j:" + j
								+ " littleItemIds" + littleItemIds.size()
								+ " itemIds.size" + itemIds.size());

						secondList1.add(new SecondClassItem(itemIds.get(j),
								littleItemArrays[j]));
					}
					System.out.println("myTest:"
							+ littleItem.get(k).toString()
									.substring(1, (littleItem.get(k).length() - 1)));
					break;
				}
			}

			// Ids are 1-based and follow the order of bigItem.
			firstListNew.add(new FirstClassItem(i + 1, bigItem.get(i),
					secondList1));
			firstList.addAll(firstListNew);

			// Recreated on each pass, so the adapter left after the loop wraps the full firstList.
			// With no parents, none is created, and firstAdapter stays null.
			firstAdapter = new FirstClassAdapter(this, firstList);
		}

	}

	/**
	 * Looks up the tab text views, the dim overlay and the fade animations. The tab handlers and
	 * every popup dismiss listener use these, and they are set only once the category response has
	 * arrived.
	 */
	private void initUI() {
		tvShangQuan = (TextView) findViewById(R.id.tv_shangquan);
		tvPaiXu = (TextView) findViewById(R.id.tv_paixu);
		tvShaiXuan = (TextView) findViewById(R.id.tv_shaixuan);

		llMeishi = (LinearLayout) findViewById(R.id.ll_meishi);
		llShangQuan = (LinearLayout) findViewById(R.id.ll_shangquan);
		darkView = findViewById(R.id.main_darkview);
		animIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
		animOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);
	}

	/**
	 * 获取类型
	 */
	private void getCategory() {
		// Fetches the category tree. onSuccess flattens it into list and littleItemIds, a hot
		// group first and then one group per category, each with its children. The UI thread then
		// splits the lists, builds firstList, looks up the views, builds the category popup and
		// attaches the tab listeners. If the request fails, only a toast appears and the tabs stay
		// inactive.
		HttpRequestDAO
				.getInstance()
				.request(WebConstrant.MoreCategory,
						null, EWifi.getMainActivity(),
						new IStringRequestCallback() {

							@Override
							public void onFailure(int code, String error) {
								netError();
							}

							private void netError() {
								Toast.makeText(EWifi.getMainActivity(),
										"网络错误", Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onSuccess(int code, String data) {
								Gson gson = new GsonBuilder().create();
								ArrayList<Integer> littleItemId = new ArrayList<Integer>();
								MoreCategory moreCategory = gson.fromJson(data,
										MoreCategory.class);
								ArrayList<String> hotRowNames = new ArrayList<String>();
								ArrayList<String> categoryNames = new ArrayList<String>();

								// Loops to getHottotal(), but no further than the hot rows
								// returned.
								for (int i = 0; i < Math.min(moreCategory
										.getResponseData().getHottotal(), moreCategory
										.getResponseData().getHotrows().size()); i++) {
									hotRowNames.add(moreCategory
											.getResponseData().getHotrows()
											.get(i).getName());
									littleItemId.add(moreCategory
											.getResponseData().getHotrows()
											.get(i).getId());

								}

								// The hot group's ids go in at index 0, to line up with the hot
								// parent name added next at bigItem 0.
								littleItemIds.add(littleItemId);
								list.add("热门");
								list.add(hotRowNames);

								// Loops to total in the same way, no further than the rows.
								for (int i = 0; i < Math.min(moreCategory.responseData.total,
										moreCategory.responseData.rows.size()); i++) {
									categoryNames
											.add(moreCategory.responseData.rows
													.get(i).getName());

									Log.e("MoreFragment", "普通大类:"
											+ moreCategory.responseData.rows
													.get(i).getName());

								}
								// Runs over categoryNames, which is capped at rows.size(), so
								// rows.get(j) stays in range.
								for (int j = 0; j < categoryNames.size(); j++) {
									ArrayList<String> childrenNames = new ArrayList<String>();
									// 每个大类使用自己的小类id集合
									littleItemId = new ArrayList<Integer>();
									for (int k = 0; k < moreCategory.responseData.rows
											.get(j).children.size(); k++) {
										childrenNames
												.add(moreCategory.responseData.rows
														.get(j).children.get(k).name);

										littleItemId
												.add(moreCategory.responseData.rows
														.get(j).children.get(k).id);
									}

									// The name and the child names are added as a pair, keeping
									// list strictly alternating for splitCategoryList.
									list.add(categoryNames.get(j));
									list.add(childrenNames);
									littleItemIds.add(littleItemId);
									System.out.println("littleItemIds.size()"
											+ littleItemIds.size());
								}
								// Posted through the main activity's runOnUiThread, which runs on
								// the application's main thread, the thread that owns this
								// activity's views.
								EWifi.getMainActivity().runOnUiThread(
										new Runnable() {

											@Override
											public void run() {
												// 把数据分为两个集合
												splitCategoryList(list);
												// 初始化数据，实例化一级分类
												initData();
												initUI();
												initPopup();
												// Every tab gets its own instance, and all of them
												// dispatch the same way by view id.
												OnClickListenerImpl tabListener = new OnClickListenerImpl();
												mainTab1TV
														.setOnClickListener(tabListener);
												tabListener = new OnClickListenerImpl();
												tvPaiXu.setOnClickListener(tabListener);
												tabListener = new OnClickListenerImpl();
												tvShangQuan
														.setOnClickListener(tabListener);
												tabListener = new OnClickListenerImpl();
												tvShaiXuan
														.setOnClickListener(tabListener);
											}
										});
							}

						});

	}

	/**
	 * Strings become parent names, and every other element is stored by toString(); for example, a
	 * list of A and B becomes "[A, B]". Order is kept, so index i of both lists pairs a parent
	 * with its children as long as list alternates.
	 */
	private void splitCategoryList(ArrayList<Object> list2) {
		bigItem = new ArrayList<String>();
		littleItem = new ArrayList<String>();

		for (int i = 0; i < list2.size(); i++) {
			if (list2.get(i) instanceof String) {
				System.out.println("大分类" + list2.get(i).toString());
				bigItem.add(list2.get(i).toString());
			} else {
				System.out.println("小分类:"
						+ list2.get(i).toString());
				littleItem.add(list2.get(i).toString());
			}
		}
	}
}
