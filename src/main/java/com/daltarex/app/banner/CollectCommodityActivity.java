/*
 * Shows the user's collected goods in a pull-to-refresh list fetched one page at a time. onCreate
 * registers pull-down and pull-up handlers, finds the empty-state view, starts the page-1 load and
 * only then injects the annotated views for initView. Every request runs on its own thread and
 * posts its result to the UI thread, which binds a new adapter or shows the empty-state view. The
 * static rows list and page counter link the first load to pull-up, which adds each later page to
 * rows and rebinds the whole list.
 */
package com.daltarex.app.banner;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.R;
import com.daltarex.app.adapter.CollectionGoodsAdapter;
import com.daltarex.app.bean.CollectionGoodsBean;
import com.daltarex.app.constant.WebConstrant;
import com.daltarex.app.netcontrol.NetControlCenter;
import com.daltarex.app.utils.SPUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * @description 收藏商品页面
 */
public class CollectCommodityActivity extends BaseActivity {
	/**
	 * Set by ViewUtils.inject near the end of onCreate; null before that call.
	 */
	@ViewInject(R.id.tv_collect_goshopping)
	TextView tv_collect_goshopping;
	@ViewInject(R.id.tv_piliang)
	TextView tv_piliang;
	@ViewInject(R.id.ll_back)
	View ll_back;
	@ViewInject(R.id.ll_no_commodity)
	View ll_no_commodity;
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Static, so shared across instances, and replaced with a new list on each onCreate; the first
	 * load and every successful pull-up add to it.
	 */
	public static ArrayList<CollectionGoodsBean.ResponseData.Rows> rows;
	private LinearLayout llNoCommodity;
	// 上拉加载的页码
	private static int LoadMoreDataTime = 0;
	// Ends the pull's refreshing state when a request brings no answer.
	private Runnable refreshComplete = new Runnable() {
		@Override
		public void run() {
			mPullRefreshListView.onRefreshComplete();
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collectcommodity);
		rows = new ArrayList<CollectionGoodsBean.ResponseData.Rows>();
		// Tracks the last page requested by pull-up; 1 matches the page fetched by
		// getCollectGoods.
		LoadMoreDataTime = 1;
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.collection_goods_list);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						new Thread(new Runnable() {

							@Override
							public void run() {
								HashMap<String, String> params = new HashMap<String, String>();
								// Pull-down always requests page 1 and binds the list to that
								// response alone, without touching rows or the page counter.
								final CollectionGoodsBean collectionGoodsBean = NetControlCenter
										.getInstance().doGetWithServer(
												WebConstrant.pageGoodsList + SPUtil.getInt(CollectCommodityActivity.this, "uuid")
														+ "&page=" + "1",
												params, CollectionGoodsBean.class);

								if (collectionGoodsBean != null) {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {

											if (collectionGoodsBean.responseData.rows
													.size() != 0) {
												llNoCommodity.setVisibility(View.GONE);
												
												final CollectionGoodsAdapter collectionGoodsAdapter = new CollectionGoodsAdapter(
														CollectCommodityActivity.this,
														collectionGoodsBean.responseData.rows);
												mPullRefreshListView
														.setAdapter(collectionGoodsAdapter);

												// Already on the UI thread, so runOnUiThread runs
												// this at once: the adapter is notified and the
												// refresh indicator cleared right after setAdapter.
												runOnUiThread(new Runnable() {

													@Override
													public void run() {
														collectionGoodsAdapter
																.notifyDataSetChanged();
														mPullRefreshListView
																.onRefreshComplete();

													}
												});
											} else {
												mPullRefreshListView
														.setVisibility(View.GONE);
												llNoCommodity
														.setVisibility(View.VISIBLE);
												mPullRefreshListView
														.onRefreshComplete();
											}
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
						// Incremented before the worker thread builds its URL, e.g. 1 becomes 2 on
						// the first pull-up; if that request brings no reply the counter drops
						// back to 1.
						LoadMoreDataTime++;
						(new Thread(new Runnable() {
							public void run() {

								HashMap<String, String> params = new HashMap<String, String>();
								final CollectionGoodsBean collectionGoodsBean = NetControlCenter
										.getInstance().doGetWithServer(
												WebConstrant.pageGoodsList + SPUtil.getInt(CollectCommodityActivity.this, "uuid")
														+ "&page="
														+ LoadMoreDataTime,
														params,
														CollectionGoodsBean.class);

								if (collectionGoodsBean != null) {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {

											if (collectionGoodsBean.responseData.rows
													.size() != 0) {
												System.out.println("myRows.size()"
														+ rows.size());
												llNoCommodity.setVisibility(View.GONE);
												if (rows != null) {

													// Appends the new page to rows, so the fresh adapter
													// built over rows shows every page fetched so far in
													// request order.
													for (int i = 0; i < collectionGoodsBean.responseData.rows
															.size(); i++) {

														rows.add(collectionGoodsBean.responseData.rows
																.get(i));
													}
												}
												final CollectionGoodsAdapter collectionGoodsAdapter = new CollectionGoodsAdapter(
														CollectCommodityActivity.this,
														rows);

												mPullRefreshListView
														.setAdapter(collectionGoodsAdapter);

												runOnUiThread(new Runnable() {

													@Override
													public void run() {
														collectionGoodsAdapter
																.notifyDataSetChanged();
														mPullRefreshListView
																.onRefreshComplete();

													}
												});
											} else {
												// With an empty page the list is rebound to the rows
												// already held; only a null rows hides the list
												// behind the empty-state view.
												if (rows != null) {
													final CollectionGoodsAdapter collectionGoodsAdapter = new CollectionGoodsAdapter(
															CollectCommodityActivity.this,
															rows);
													mPullRefreshListView
															.setAdapter(collectionGoodsAdapter);

													runOnUiThread(new Runnable() {

														@Override
														public void run() {
															collectionGoodsAdapter
																	.notifyDataSetChanged();
															mPullRefreshListView
																	.onRefreshComplete();

														}
													});
												} else {
													mPullRefreshListView
															.setVisibility(View.GONE);
													llNoCommodity
															.setVisibility(View.VISIBLE);
												}
											}
										}
									});
								} else {
									// the page was not loaded: the next pull asks for it again
									LoadMoreDataTime--;
									runOnUiThread(refreshComplete);
								}
							}
						})).start();

					}

				});
		// Assigned before getCollectGoods so its UI-thread callback can hide or show this view;
		// the pull handlers above only run once the screen is showing.
		llNoCommodity = (LinearLayout) findViewById(R.id.ll_no_commodity);
		// Its result waits for the UI thread, which is busy in onCreate, so the injection and
		// initView below finish before that result is applied.
		getCollectGoods();

		ViewUtils.inject(this);
		initView();
		initData();
	}

	/**
	 * Loads page 1 once for the first display, copying its rows into rows for later appends; no
	 * refresh is in progress, so a null reply is simply dropped.
	 */
	private void getCollectGoods() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				final CollectionGoodsBean collectionGoodsBean = NetControlCenter
						.getInstance().doGetWithServer(
								WebConstrant.pageGoodsList + SPUtil.getInt(CollectCommodityActivity.this, "uuid") + "&page=" + "1",
								params, CollectionGoodsBean.class);

				if (collectionGoodsBean != null) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							if (collectionGoodsBean.responseData.rows.size() != 0) {
								llNoCommodity.setVisibility(View.GONE);
								rows.addAll(collectionGoodsBean.responseData.rows);

								final CollectionGoodsAdapter collectionGoodsAdapter = new CollectionGoodsAdapter(
										CollectCommodityActivity.this,
										collectionGoodsBean.responseData.rows);
								mPullRefreshListView
										.setAdapter(collectionGoodsAdapter);

								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										collectionGoodsAdapter
												.notifyDataSetChanged();
										mPullRefreshListView
												.onRefreshComplete();

									}
								});
							} else {
								mPullRefreshListView.setVisibility(View.GONE);
								llNoCommodity.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Routes back, batch and go-shopping clicks through one id-keyed listener; back closes the
	 * screen and the other two only show a toast.
	 */
	protected void initView() {
		super.initView();
		View.OnClickListener ocl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ll_back:
					finish();
					break;

				case R.id.tv_piliang:
					Toast.makeText(getApplicationContext(), "批量",
							Toast.LENGTH_SHORT).show();
					break;
				case R.id.tv_collect_goshopping:
					Toast.makeText(getApplicationContext(), "去逛逛",
							Toast.LENGTH_SHORT).show();
					break;

				}
			}
		};
		ll_back.setOnClickListener(ocl);
		tv_collect_goshopping.setOnClickListener(ocl);
		tv_piliang.setOnClickListener(ocl);
	}

	protected void initData() {
		super.initData();
	}

}
