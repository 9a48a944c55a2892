/*
 * Shows the user's followed shops in a pull-to-refresh list loaded page by page from the server.
 * onCreate wires the pull handlers, starts the page-1 load, then injects the annotated views and
 * sets up the title bar and clicks. Each request runs on a new thread and hands its parsed result
 * to the UI thread, which either binds a new adapter or swaps the list for the empty-state view.
 * The static rows list and page counter link the first load to pull-up, which appends each later
 * page to rows and rebinds the list to it.
 */
package com.daltarex.app.banner;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.R;
import com.daltarex.app.adapter.CollectionMerchantAdapter;
import com.daltarex.app.bean.CollectionMerchantBean;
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
 * @description 关注的店铺页面
 */
public class AttentionShopActivity extends BaseActivity {
	/**
	 * Filled by ViewUtils.inject in onCreate, so these stay null until that call; initView is the
	 * first code that reads them.
	 */
	@ViewInject(R.id.iv_zhankai)
	ImageView iv_zhankai;
	@ViewInject(R.id.ll_zhankai)
	View ll_zhankai;
	@ViewInject(R.id.tv_goshopping)
	TextView tv_goshopping;
	@ViewInject(R.id.ll_no_attentionshop)
	View ll_no_attentionshop;
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Holds every row collected so far; replaced with a new list on each onCreate and, being
	 * static, shared by all instances of this screen. The first load and pull-up add to it, while
	 * pull-down leaves it untouched.
	 */
	public static ArrayList<CollectionMerchantBean.ResponseData.Rows> rows;
	private LinearLayout llNoAttentionshop;
	// 上拉加载的页码
	private static int LoadMoreDataTime = 0;
	// Ends the pull's refreshing state when a request brings no answer.
	private Runnable refreshComplete = new Runnable() {
		@Override
		public void run() {
			mPullRefreshListView.onRefreshComplete();
		}
	};
	
	@ViewInject(R.id.rl_back)
	View rl_back;
	@ViewInject(R.id.txt_title)
	TextView txt_title;
	@ViewInject(R.id.iv_qr_scan)
	ImageView iv_qr_scan;
	@ViewInject(R.id.imgbtn_left)
	ImageButton imgbtn_left;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attentionshop);
		rows = new ArrayList<CollectionMerchantBean.ResponseData.Rows>();
		// Page 1 is what getAttentionShops fetches, so the first pull-up raises this to 2 before
		// its request.
		LoadMoreDataTime = 1;
		// Found with findViewById rather than injected, so it is set before the first load starts
		// and does not depend on the later inject call.
		llNoAttentionshop = (LinearLayout) findViewById(R.id.ll_no_attentionshop);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.collection_merchant_list);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				new Thread(new Runnable() {
					
					@Override
					public void run() {
						HashMap<String, String> params = new HashMap<String, String>();
						// Pull-down always asks for page 1 and binds the list to that response
						// alone; the URL is the base string, the stored uuid and the page, e.g.
						// uuid 42 ends in 42&page=1.
						final CollectionMerchantBean collectionMerchantBean = NetControlCenter
								.getInstance().doGetWithServer(
										WebConstrant.pageMerchant + SPUtil.getInt(AttentionShopActivity.this, "uuid") + "&page="+"1",
										params, CollectionMerchantBean.class);

						if (collectionMerchantBean != null) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {

									if (collectionMerchantBean.responseData.rows
											.size() != 0) {
										llNoAttentionshop.setVisibility(View.GONE);
										 
										 final CollectionMerchantAdapter collectionMerchantAdapter = new 	CollectionMerchantAdapter(AttentionShopActivity.this, collectionMerchantBean.responseData.rows);
										 mPullRefreshListView.setAdapter(collectionMerchantAdapter);
										 
										 // Activity.runOnUiThread runs the action at once when
										 // already on the UI thread, so the adapter is notified
										 // and the refresh indicator cleared right after
										 // setAdapter.
										 runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												collectionMerchantAdapter.notifyDataSetChanged();
												mPullRefreshListView.onRefreshComplete();
												                                          
											}
										 });
									}else {
										mPullRefreshListView.setVisibility(View.GONE);
										llNoAttentionshop.setVisibility(View.VISIBLE);
										mPullRefreshListView.onRefreshComplete();
									}
								}
							});
							} else {
								// A null result gives nothing to show; only the refresh indicator
								// is stopped and the list keeps its current content.
								runOnUiThread(refreshComplete);
							}
						}
					}).start();
			}
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Raised on the UI thread before the worker reads it, e.g. after the first load it
				// becomes 2, and a later pull-up asks for 3 if this one succeeds.
				LoadMoreDataTime++;
				(new Thread(new Runnable() {
					public void run() {

						HashMap<String, String> params = new HashMap<String, String>();
						final CollectionMerchantBean collectionMerchantBean = NetControlCenter
								.getInstance().doGetWithServer(
										WebConstrant.pageMerchant + SPUtil.getInt(AttentionShopActivity.this, "uuid")
												+ "&page="
												+ LoadMoreDataTime, params,
										CollectionMerchantBean.class);
						
						if (collectionMerchantBean != null) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {

									if (collectionMerchantBean.responseData.rows
											.size() != 0) {
										System.out.println("myRows.size()" + rows.size());
										llNoAttentionshop.setVisibility(View.GONE);
										if (rows != null) {
											
											// Each item of the new page goes to the end of rows,
											// and a fresh adapter over rows replaces the old one,
											// so the list shows all rows collected so far in
											// order.
											for (int i = 0; i <collectionMerchantBean.responseData.rows.size(); i++) {
												
												rows.add(collectionMerchantBean.responseData.rows.get(i));
											}
										}
										 final CollectionMerchantAdapter collectionMerchantAdapter = new 	CollectionMerchantAdapter(AttentionShopActivity.this, rows);
										 
										 mPullRefreshListView.setAdapter(collectionMerchantAdapter);
										 
										 runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												collectionMerchantAdapter.notifyDataSetChanged();
												mPullRefreshListView.onRefreshComplete();
												                                           
											}
										 });
									} else {
										// An empty page adds nothing; the list is rebound to the
										// rows already held, and only a null rows hides it behind
										// the empty-state view.
										if (rows != null) {
										 final CollectionMerchantAdapter collectionMerchantAdapter = new 	CollectionMerchantAdapter(AttentionShopActivity.this, rows);
										 mPullRefreshListView.setAdapter(collectionMerchantAdapter);
										 
										 runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												collectionMerchantAdapter.notifyDataSetChanged();
												mPullRefreshListView.onRefreshComplete();
												                                          
											}
										  });
										}else {
											mPullRefreshListView.setVisibility(View.GONE);
											llNoAttentionshop.setVisibility(View.VISIBLE);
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
		// Its result is posted to the UI thread, which is busy in onCreate, so the injection and
		// initView below finish before that result is applied.
		getAttentionShops();
		// Must come before initView, which sets text, images and listeners on the injected fields.
		ViewUtils.inject(this);
		initView();
		initData();
	}
	/**
	 * Routes back, expand and go-shopping clicks through one listener keyed on view id; back
	 * closes the screen and the other two only show a toast.
	 */
	protected void initView() {
		super.initView();
		imgbtn_left.setImageResource(R.drawable.fanhui);
		txt_title.setText("关注的店铺");
		iv_qr_scan.setVisibility(View.INVISIBLE);
		View.OnClickListener ocl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.rl_back:
					finish();
					break;
				case R.id.ll_zhankai:
					Toast.makeText(getApplicationContext(), "...", Toast.LENGTH_SHORT).show();
					break;
				case R.id.tv_goshopping:
					Toast.makeText(getApplicationContext(), "去逛逛", Toast.LENGTH_SHORT).show();
					break;
					
				}
			}
		};
		rl_back.setOnClickListener(ocl);
		tv_goshopping.setOnClickListener(ocl);
		ll_zhankai.setOnClickListener(ocl);
	}
	/**
	 * Loads page 1 once for the first display; its rows are copied into rows so pull-up can append
	 * later pages, while the adapter is bound to the response list itself. No refresh is running
	 * yet, so a null reply is simply dropped.
	 */
	private void getAttentionShops() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				final CollectionMerchantBean collectionMerchantBean = NetControlCenter
						.getInstance().doGetWithServer(
								WebConstrant.pageMerchant + SPUtil.getInt(AttentionShopActivity.this, "uuid") + "&page="+"1",
								params, CollectionMerchantBean.class);

				if (collectionMerchantBean != null) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							if (collectionMerchantBean.responseData.rows
									.size() != 0) {
								llNoAttentionshop.setVisibility(View.GONE);
								rows.addAll(collectionMerchantBean.responseData.rows);
								 
								 final CollectionMerchantAdapter collectionMerchantAdapter = new 	CollectionMerchantAdapter(AttentionShopActivity.this, collectionMerchantBean.responseData.rows);
								 mPullRefreshListView.setAdapter(collectionMerchantAdapter);
								 
								 runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										collectionMerchantAdapter.notifyDataSetChanged();
										mPullRefreshListView.onRefreshComplete();
										                                          
									}
								 });
							}else {
								mPullRefreshListView.setVisibility(View.GONE);
								llNoAttentionshop.setVisibility(View.VISIBLE);
							}
						}
					});
					}
				}
			}).start();
	}
	protected void initData() {
		super.initData();
	}

}
