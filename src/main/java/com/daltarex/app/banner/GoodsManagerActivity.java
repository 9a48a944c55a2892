/*
 * Shows the seller's goods in a pull-to-refresh list, filtered by two popup choices: a status with
 * two labels and a sort order with four labels. The choices live in two static label-to-Boolean
 * maps, and getCurrentItemSelctedUrl turns them into one of eight WebConstrant URLs, to which each
 * load appends a page number. Requests run on plain background threads through NetControlCenter,
 * and results are applied on the UI thread via runOnUiThread. Page-1 loads on create, restart or
 * filter change replace goodslist and the adapter, pull-down refills the list in place, and
 * pull-up appends the next page. Tapping a row stores the goods id in SharedPreferences and opens
 * the detail screen.
 */
package com.daltarex.app.banner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.adapter.GoodSortItemChoiceAdapter;
import com.daltarex.app.adapter.GoodsItemChoiceAdpater;
import com.daltarex.app.adapter.IsSellerAndLastAdapter;
import com.daltarex.app.bean.IsSellerAndLastGoodsBeans;
import com.daltarex.app.constant.WebConstrant;
import com.daltarex.app.netcontrol.NetControlCenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen for managing goods; it needs initItem to run before any URL is built, because
 * getCurrentItemSelctedUrl unboxes values read from both status maps.
 */
public class GoodsManagerActivity extends BaseActivity {

    /**
     * Status labels in display order; index 0 and 1 are what getCurrentItemSelctedUrl tests, and
     * the status popup's row position indexes this list directly.
     */
    private ArrayList<String> itemOne;
    /**
     * Selected flag per status label, keyed by the label text itself. After initItem or any popup
     * pick exactly one entry is true. Being static, it is shared by every instance, and each
     * onCreate replaces it with a fresh map.
     */
    private static HashMap<String, Boolean> itemOneStatus;
    /**
     * Adapter for the status popup rows; it is given the live itemOneStatus map each time the
     * popup opens.
     */
    private GoodsItemChoiceAdpater goodsItemChoiceAdpater;
    private TextView tvSales;
    private TextView tvNewOrder;
    /**
     * The pull-to-refresh list that hosts the goods adapter; all three load paths set or notify
     * its adapter and end its refreshing state.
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
     * This is the same list object the adapter shows. Pull-down refills it in place, and item
     * clicks read it with the list position. It is empty, with its adapter set, until the first
     * load returns, so pull gestures before that point fill an empty list.
     */
    private List<IsSellerAndLastGoodsBeans.ResponseData.Goodslist> goodslist = new ArrayList<IsSellerAndLastGoodsBeans.ResponseData.Goodslist>();
    /**
     * This counter is static, so it is shared by every instance of this screen. A pull-up requests
     * page loadMoreDataTime + 1 and then increments the counter. Every load of page 1 (the first
     * load, a return to the screen, a refresh or a filter change) puts it back to 1. For example, after a reset the first pull-up asks for page 2 and leaves the
     * counter at 2, and the next one asks for page 3.
     */
    private static int loadMoreDataTime = 1;   //默认为1,代表第一次是从第一页开始加载（加载第一页的数据），接下来累加加载下一页的所有数据
    /**
     * Adapter over goodslist. Page-1 loads that replace goodslist also build a new adapter, so
     * this field and goodslist must be swapped together or clicks and paging would read a
     * different list than the one shown.
     */
    private IsSellerAndLastAdapter isSellerAndLastAdapter;
    /**
     * Selected flag per sort label, keyed by label text, with the same one-true rule and static
     * sharing as itemOneStatus.
     */
    private static HashMap<String, Boolean> itemTwoStatus;
    /**
     * Sort labels in display order; positions 0 to 3 map to the newest, sales, price and
     * collection URL variants in getCurrentItemSelctedUrl.
     */
    private ArrayList<String> itemTwo;

    /**
     * Adapter for the sort popup rows, refreshed with itemTwoStatus each time that popup opens.
     */
    private GoodSortItemChoiceAdapter itemTwoChoiceAdapter;
    /**
     * Row lists of the two popups; each is reassigned to a freshly inflated view every time its
     * popup is shown.
     */
    private ListView lvGoods;
    private ListView lvOrder;
    /**
     * Views bound by ViewUtils.inject in onCreate; they are null until that call, and initView
     * relies on it having run first.
     */
    @ViewInject(R.id.ll_back)
    View ll_back;
    @ViewInject(R.id.ll_search_foods_name)
    View ll_search_foods_name;
    @ViewInject(R.id.tv_add_foods)
    TextView tv_add_foods;
    @ViewInject(R.id.tv_foods_class)
    TextView tv_foods_class;
    @ViewInject(R.id.tv_foods_manager)
    TextView tv_foods_manager;

    /**
     * Each return to this screen from a stopped state reloads page 1, so the list shows the
     * current server data and paging starts over.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadFirstPage();
    }

    /**
     * Loads page 1 of the filter pair the labels show, in the background. Needs initItem to have
     * run, because it reads the selected URL.
     */
    private void loadFirstPage() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                // Reloads page 1 of the filter pair the labels show. A null result leaves the
                // current list and adapter untouched.
                final IsSellerAndLastGoodsBeans isSellerAndLastGoodsBeans = (IsSellerAndLastGoodsBeans) NetControlCenter.getInstance().doGetWithServer(getCurrentItemSelctedUrl() + "&page=" + "1", params, IsSellerAndLastGoodsBeans.class);
                if (isSellerAndLastGoodsBeans != null) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            goodslist = isSellerAndLastGoodsBeans.responseData.goodslist;
                            loadMoreDataTime = 1;
                            isSellerAndLastAdapter = new IsSellerAndLastAdapter(goodslist, GoodsManagerActivity.this);
                            //使用下拉刷新的那么我们设置adapter方式改变
                            mPullRefreshListView.setAdapter(isSellerAndLastAdapter);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The order matters: the adapter is attached to the still-empty goodslist first, initItem
     * builds the maps that getCurrentItemSelctedUrl reads, and only then does the first load
     * start.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager);
        ViewUtils.inject(this);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Attaching an adapter over the empty list gives the pull handlers and item clicks a valid
        // adapter before the first response arrives.
        isSellerAndLastAdapter = new IsSellerAndLastAdapter(goodslist, this);
        mPullRefreshListView.setAdapter(isSellerAndLastAdapter);
        initItem();
        // Loads the first page in the background, once the filter labels and maps exist.
        loadFirstPage();
        // initView must come after ViewUtils.inject, because its shared click listener is set on
        // the injected views.
        initView();
        initData();


        // OnRefreshListener2 gives separate callbacks for pulling down from the top and pulling up
        // from the bottom of the list.
        mPullRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // The request runs off the UI thread; if it returns null, only the refreshing
                // state is ended and the current list stays as it is.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        HashMap<String, String> params = new HashMap<String, String>();
                        final IsSellerAndLastGoodsBeans isSellerAndLastGoodsBeansUpdate =
                                (IsSellerAndLastGoodsBeans) NetControlCenter.getInstance().doGetWithServer(getCurrentItemSelctedUrl() + "&page=" + "1", params, IsSellerAndLastGoodsBeans.class);
                        if (isSellerAndLastGoodsBeansUpdate != null) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    //刷新数据的时候需要先清空之前数据（或者进行添加前进行判断）然后重新加载数据 
                                    goodslist.clear();
                                    // Copying into the same list object, rather than assigning a
                                    // new one, keeps the adapter and the click handler reading the
                                    // list that is on screen.
                                    for (int i = 0; i < isSellerAndLastGoodsBeansUpdate.responseData.goodslist.size(); i++) {
                                        goodslist.add(isSellerAndLastGoodsBeansUpdate.responseData.goodslist.get(i));
                                    }
                                    // the list restarts at page 1, so the next load-more fetches page 2
                                    loadMoreDataTime = 1;
                                    // The adapter receives the list again before
                                    // notifyDataSetChanged, so it redraws from goodslist even
                                    // after a page-1 load has swapped in a new adapter.
                                    isSellerAndLastAdapter.setGoodslist(goodslist);
                                    isSellerAndLastAdapter.notifyDataSetChanged();
                                    // Ending the refresh here hides the pull header; without it
                                    // the list would stay in its refreshing state.
                                    mPullRefreshListView.onRefreshComplete();
                                    Toast.makeText(GoodsManagerActivity.this, "刷新数据成功!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // A null result posts refreshComplete so the pull gesture still
                            // finishes on the UI thread.
                            runOnUiThread(refreshComplete);
                        }
                    }
                }).start();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                System.out.println("进来时:" + loadMoreDataTime);
                // The URL is built on the UI thread before the counter changes. Example: with
                // loadMoreDataTime at 1, this asks for page 2 and the next line leaves the counter
                // at 2.
                String lastUrl = getCurrentItemSelctedUrl() + "&page=" + (loadMoreDataTime + 1);
                loadMoreDataTime++;
                // The background thread reads lastUrl, a local captured before the increment, so a
                // later change to the counter does not alter this request.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        HashMap<String, String> params = new HashMap<String, String>();
                        final IsSellerAndLastGoodsBeans isSellerAndLastGoodsBeansMore = (IsSellerAndLastGoodsBeans) NetControlCenter.getInstance().doGetWithServer(lastUrl, params, IsSellerAndLastGoodsBeans.class);
                        if (isSellerAndLastGoodsBeansMore != null) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // New items are appended after the existing ones, so earlier
                                    // pages stay in place and the list grows by one page per pull.
                                    for (int i = 0; i < isSellerAndLastGoodsBeansMore.responseData.goodslist.size(); i++) {
                                        goodslist.add(isSellerAndLastGoodsBeansMore.responseData.goodslist.get(i));
                                    }
                                    isSellerAndLastAdapter.setGoodslist(goodslist);
                                    isSellerAndLastAdapter.notifyDataSetChanged();
                                    mPullRefreshListView.onRefreshComplete();
                                    Toast.makeText(GoodsManagerActivity.this, "加载更多数据成功!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // With no answer, the pull-up gesture is ended the same way as a
                            // failed refresh, and the list keeps its current rows.
                            runOnUiThread(refreshComplete);
                        }
                    }
                }).start();
            }
        });
        // The clicked row is looked up as position - 1 in goodslist. Example: a click reported at
        // position 1 reads index 0, the first goods item.
        mPullRefreshListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(GoodsManagerActivity.this, GoodDetailsActivity.class);
                // The goods id is passed to the detail screen through the "config" preferences,
                // not through the Intent.
                SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
                // commit writes synchronously, so the id is stored before startActivity hands
                // control to GoodDetailsActivity.
                sp.edit().putString("gid", goodslist.get(position - 1).id).commit();
                startActivity(intent);
            }
        });
    }


    /**
     * Picks the list URL from the two selections: the status map chooses the isSeller or unSeller
     * group, and the sort map chooses the variant inside it. Example: the defaults (status 0, sort
     * 0) give isSellerAndLastGood; choosing status 1 and sort 2 gives unSellerAndOrderByPrice.
     * Callers append "&page=N" directly to the result.
     */
    private String getCurrentItemSelctedUrl() {
        String url = "";
        // Each test unboxes a Boolean from the map, so every label in itemOne and itemTwo must
        // have an entry; initItem and the popup handlers put all of them.
        if (itemOneStatus.get(itemOne.get(0))) {
            if (itemTwoStatus.get(itemTwo.get(0))) {
                url = WebConstrant.isSellerAndLastGood;
            } else if (itemTwoStatus.get(itemTwo.get(1))) {
                url = WebConstrant.isSellerAndOrderBySales;
            } else if (itemTwoStatus.get(itemTwo.get(2))) {
                url = WebConstrant.isSellerAndOrderByPrice;
            } else if (itemTwoStatus.get(itemTwo.get(3))) {
                System.out.println("测试" + WebConstrant.isSellerAndOrderByCollection);
                url = WebConstrant.isSellerAndOrderByCollection;
            }
        } else if (itemOneStatus.get(itemOne.get(1))) {
            if (itemTwoStatus.get(itemTwo.get(0))) {
                url = WebConstrant.unSellerAndLastGood;
            } else if (itemTwoStatus.get(itemTwo.get(1))) {
                url = WebConstrant.unSellerAndOrderBySales;
            } else if (itemTwoStatus.get(itemTwo.get(2))) {
                url = WebConstrant.unSellerAndOrderByPrice;
            } else if (itemTwoStatus.get(itemTwo.get(3))) {
                url = WebConstrant.unSellerAndOrderByCollection;
            }
        }
        // Falls through to the starting value only when no entry in a map is true, which the
        // one-true rule of the maps does not produce.
        return url;
    }

    /**
     * Builds the two label lists, their popup adapters and their status maps with the first entry
     * of each selected. It must run before getCurrentItemSelctedUrl and before either popup is
     * opened.
     */
    private void initItem() {
        itemOne = new ArrayList<String>();
        itemOne.add("销售中");
        itemOne.add("未上架");

        // The adapter is created before its map exists and receives the map through setItemStatus
        // below.
        goodsItemChoiceAdpater = new GoodsItemChoiceAdpater(this, itemOne);
        itemOneStatus = new HashMap<String, Boolean>();

        itemOneStatus.put(itemOne.get(0), true);// 默认选中第1项
        itemOneStatus.put(itemOne.get(1), false);

        goodsItemChoiceAdpater.setItemStatus(itemOneStatus);

        itemTwo = new ArrayList<String>();
        itemTwo.add("最新排序");
        itemTwo.add("销量排序");
        itemTwo.add("售价排序");
        itemTwo.add("收藏排序");
        // The sort adapter is built the same way as the status adapter: labels first, map attached
        // after it is filled.
        itemTwoChoiceAdapter = new GoodSortItemChoiceAdapter(this, itemTwo);
        itemTwoStatus = new HashMap<String, Boolean>();

        itemTwoStatus.put(itemTwo.get(0), true);// 默认选中第1项
        itemTwoStatus.put(itemTwo.get(1), false);
        itemTwoStatus.put(itemTwo.get(2), false);
        itemTwoStatus.put(itemTwo.get(3), false);

        // The adapter gets the same map instance that the popup handlers later clear and refill,
        // and it is set again on each popup open.
        itemTwoChoiceAdapter.setItemStatus(itemTwoStatus);
    }

    /**
     * Returns the live static status map itself, so a caller sees the current selection and any
     * change it makes reaches this screen.
     */
    public HashMap<String, Boolean> getItemOneStatus() {
        return itemOneStatus;
    }

    /**
     * Wires the two filter controls to their popups and the header and action views to one shared
     * listener. rlSales opens the status popup and tvNewOrder opens the sort popup.
     */
    protected void initView() {
        super.initView();
        RelativeLayout rlSales = (RelativeLayout) findViewById(R.id.rl_sales);
        tvSales = (TextView) findViewById(R.id.tv_sales);
        tvNewOrder = (TextView) findViewById(R.id.new_order);
        RelativeLayout rlLast = (RelativeLayout) findViewById(R.id.rl_last);
        RelativeLayout rlDefine = (RelativeLayout) findViewById(R.id.rl_define);
        // Opening the sort popup hands the current map to its adapter first, so the rows show the
        // choice made last time.
        tvNewOrder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only prints each sort flag to standard output; nothing else reads this loop.
                for (int i = 0; i < itemTwoStatus.size(); i++) {
                    System.out.println("tvNewOrder:" + itemTwoStatus.get(itemTwo.get(i)));
                }
                itemTwoChoiceAdapter.setItemStatus(itemTwoStatus);
                showPopupWindowTwo(view);
            }

            /**
             * 点击弹出popupwindow选择条目
             */
            private void showPopupWindowTwo(View parent) {
                // A new popup view is inflated on every click, so each popup has its own list and
                // its own click handler bound to that popup.
                View view = LayoutInflater.from(GoodsManagerActivity.this).inflate(
                        R.layout.sales_pop_up_window, null);
                lvOrder = (ListView) view.findViewById(R.id.lv_goods);
                lvOrder.setAdapter(itemTwoChoiceAdapter);
                // 创建一个PopuWindow对象
                final PopupWindow popupWindow = new PopupWindow(view,
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
                // The popup is focusable, because of the true passed to its constructor, and
                // touchable. The interceptor returns false, so touches are passed on to the
                // popup's views as usual.
                popupWindow.setTouchable(true);
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });

                // A background drawable is set on the popup. PopupWindow needs one before a touch
                // outside it can close it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // 弹出popwindow
                popupWindow.showAsDropDown(parent, 0, 20);

                // A pick updates the label, closes the popup, rewrites itemTwoStatus so that only
                // the chosen entry is true, and reloads page 1 with the new URL.
                lvOrder.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The chosen label is shown on the control, so the label and the map agree
                        // after each pick.
                        tvNewOrder.setText(itemTwo.get(position) + "");
                        popupWindow.dismiss();
                        // Clearing before the puts leaves exactly four entries with one true.
                        // Example: position 2 sets only the price sort to true, and the URL
                        // becomes the OrderByPrice variant of the current status group.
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

                        // The map is updated on the UI thread before this thread starts, so
                        // getCurrentItemSelctedUrl in the thread already sees the new sort.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                HashMap<String, String> params = new HashMap<String, String>();

                                // A local, so another load running at the same time cannot
                                // replace it before the UI runnable reads it.
                                final IsSellerAndLastGoodsBeans isSellerAndLastGoodsBeans = (IsSellerAndLastGoodsBeans) NetControlCenter.getInstance().doGetWithServer(getCurrentItemSelctedUrl() + "&page=" + "1", params, IsSellerAndLastGoodsBeans.class);
                                if (isSellerAndLastGoodsBeans != null) {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            // keep goodslist in step with the shown list for clicks and paging
                                            goodslist = isSellerAndLastGoodsBeans.responseData.goodslist;
                                            loadMoreDataTime = 1;
                                            // A new adapter is built over the new list, so
                                            // pull-down and pull-up work on this adapter from now
                                            // on.
                                            isSellerAndLastAdapter = new IsSellerAndLastAdapter(goodslist, GoodsManagerActivity.this);
                                            mPullRefreshListView.setAdapter(isSellerAndLastAdapter);
                                            // A counter reset to 1 here means the next pull-up
                                            // requests page 2 of the new filter.
                                            isSellerAndLastAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                });
            }
        });

        // The status popup follows the same steps as the sort popup, with two entries instead of
        // four.
        rlSales.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                for (int i = 0; i < itemOneStatus.size(); i++) {
                    System.out.println("rlSafe:" + itemOneStatus.get(itemOne.get(i)));
                }
                // The adapter receives the live map before the rows are shown, so the checked row
                // matches the last pick.
                goodsItemChoiceAdpater.setItemStatus(itemOneStatus);
                showPopupWindowOne(view);
            }

            /**
             * 点击弹出popupwindow选择条目
             */
            private void showPopupWindowOne(View parent) {
                View view = LayoutInflater.from(GoodsManagerActivity.this).inflate(
                        R.layout.sales_pop_up_window, null);
                lvGoods = (ListView) view.findViewById(R.id.lv_goods);
                lvGoods.setAdapter(goodsItemChoiceAdpater);
                // 创建一个PopuWindow对象
                final PopupWindow popupWindow = new PopupWindow(view,
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
                popupWindow.setTouchable(true);
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });

                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // 弹出popwindow
                popupWindow.showAsDropDown(parent, 0, 20);

                lvGoods.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The chosen status label is written to tvSales, and the popup closes
                        // before the reload starts.
                        tvSales.setText(itemOne.get(position) + "");
                        popupWindow.dismiss();

                        // Any position other than 0 selects the second status; the list has only
                        // two rows, so this covers both choices.
                        if (position == 0) {
                            itemOneStatus.clear();
                            itemOneStatus.put(itemOne.get(0), true);
                            itemOneStatus.put(itemOne.get(1), false);
                        } else {
                            itemOneStatus.clear();
                            itemOneStatus.put(itemOne.get(0), false);
                            itemOneStatus.put(itemOne.get(1), true);
                        }

                        // Reloads page 1 for the new status while keeping the current sort choice,
                        // because the URL reads both maps.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                HashMap<String, String> params = new HashMap<String, String>();

                                final IsSellerAndLastGoodsBeans isSellerAndLastGoodsBeans = (IsSellerAndLastGoodsBeans) NetControlCenter.getInstance().doGetWithServer(getCurrentItemSelctedUrl() + "&page=" + "1", params, IsSellerAndLastGoodsBeans.class);
                                if (isSellerAndLastGoodsBeans != null) {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            // keep goodslist in step with the shown list for clicks and paging
                                            goodslist = isSellerAndLastGoodsBeans.responseData.goodslist;
                                            loadMoreDataTime = 1;
                                            // Swapping the list and the adapter together keeps
                                            // item clicks and appended pages on the list that is
                                            // shown.
                                            isSellerAndLastAdapter = new IsSellerAndLastAdapter(goodslist, GoodsManagerActivity.this);
                                            mPullRefreshListView.setAdapter(isSellerAndLastAdapter);
                                            isSellerAndLastAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                });
            }
        });

        // One listener serves five views and switches on the view id. Back finishes the screen and
        // the add control opens FxOrZyActivity; the other three show a short toast only.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_back:
                        finish();
                        break;
                    case R.id.ll_search_foods_name:
                        // The toast uses the application context from EWifi rather than this
                        // activity.
                        Toast.makeText(EWifi.getApp().getApplicationContext(), "跳转到搜索商品名称", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.tv_add_foods:
                        // An explicit Intent is built with setClass and carries no extras, so
                        // FxOrZyActivity starts with no data from this screen.
                        Intent intent = new Intent();
                        intent.setClass(GoodsManagerActivity.this, FxOrZyActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.tv_foods_class:
                        Toast.makeText(EWifi.getApp().getApplicationContext(), "商品分类", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.tv_foods_manager:
                        Toast.makeText(EWifi.getApp().getApplicationContext(), "批量管理", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        // These five views are the ones bound by ViewUtils.inject; they are null unless the
        // injection in onCreate has run first.
        ll_back.setOnClickListener(listener);
        ll_search_foods_name.setOnClickListener(listener);
        tv_add_foods.setOnClickListener(listener);
        tv_foods_class.setOnClickListener(listener);
        tv_foods_manager.setOnClickListener(listener);
    }

    /**
     * Only calls the base implementation; it runs last in onCreate, after the first load thread
     * has been started.
     */
    @Override
    protected void initData() {
        super.initData();

    }

}
