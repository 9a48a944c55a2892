/*
 * Shows one shop's recommended goods in a grid. onViewCreated binds the views and calls
 * initAllGoods, which fetches a HotGoods page on a background thread using the shop mid stored
 * through SPUtil. Back on the UI thread, it either shows the no-goods placeholder or attaches a
 * MyAdapter over the fetched list. Tapping a grid cell stores that good's id under SPConstrant.GID
 * and opens GoodDetailsActivity. A sort row, hidden at start, flips an arrow and opens a popup of
 * three sort names; picking one moves the tick and updates the label. allGoodBean is written by
 * the background thread and read by MyAdapter and the grid click handler.
 */
package com.daltarex.app.mall.shop.detail;

import com.daltarex.app.utils.ConfigUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.banner.GoodDetailsActivity;
import com.daltarex.app.bean.HotGoods;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.netcontrol.NetControlCenter;
import com.daltarex.app.utils.SPUtil;
import com.squareup.picasso.Picasso;

public class AllGoodsFragment extends BaseFragment {
    private GridView lv_shop_index;
    private HotGoods allGoodBean;

    private ImageView iv_jiantou;
    private TextView last;
    private RelativeLayout rl_no_hot;

    /**
     * flag is either 1 or 2 and picks the arrow image: 1 shows xia, 2 shows shang. Each click on
     * the sort row flips it, and any touch on the popup sets it back to 1.
     */
    private int flag = 1;
    /**
     * item is the popup row that gets the tick. It starts at 0, so the first sort name is marked
     * until another is picked.
     */
    private int item = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        resId = R.layout.shop_all_goods;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iv_jiantou = (ImageView) view.findViewById(R.id.iv_jiantou);
        last = (TextView) view.findViewById(R.id.last);
        rl_no_hot = (RelativeLayout) view.findViewById(R.id.rl_no_hot);
        View rl_px = view.findViewById(R.id.rl_px);
        // With the row gone, its click listener below only fires if something makes it visible
        // again.
        rl_px.setVisibility(View.GONE);
        // The fetch starts before lv_shop_index is assigned. The grid is only read inside a
        // Runnable posted to the UI thread, and that Runnable runs after this method returns.
        initAllGoods();


        lv_shop_index = (GridView) view.findViewById(R.id.gv_shop_index);

        lv_shop_index.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes goodslist directly because MyAdapter shows goodslist in
                // order. The id is handed to GoodDetailsActivity through SPUtil under
                // SPConstrant.GID rather than as an intent extra.
                String idStr = allGoodBean.responseData.goodslist.get(position).id + "";
                SPUtil.put(EWifi.getApp().getMainActivity(), SPConstrant.GID, idStr);
                startActivity(new Intent(EWifi.getApp().getMainActivity(), GoodDetailsActivity.class));
            }
        });

        rl_px.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips flag between 1 and 2 and sets the matching arrow before the popup opens.
                if (flag == 1) {
                    flag = 2;
                    iv_jiantou.setImageResource(R.drawable.shang);
                } else if (flag == 2) {
                    flag = 1;
                    iv_jiantou.setImageResource(R.drawable.xia);
                }
                showSortPopupWindow(v);
            }
        });


    }

    private void initAllGoods() {
        // The activity is taken now: once the screen is left, getActivity() is null on the thread.
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request asks for page 1 with 10 items for the stored shop mid. When
                // doGetWithServer returns null, nothing on screen changes.
                allGoodBean = NetControlCenter
                        .getInstance()
                        .doGetWithServer(
                                ConfigUtils.getHost() + "EwifiSystem_web/app/goods/recommend.do?mid=" + SPUtil.getInt(activity, SPConstrant.SHOP_MID) + "&page=1&pagesize=10&sales=sales&&issell=1",
                                null, HotGoods.class);
                if (allGoodBean != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty goodslist swaps the grid for the rl_no_hot placeholder.
                            // Otherwise a new MyAdapter is attached, and it reads allGoodBean
                            // directly.
                            if (allGoodBean.responseData.goodslist.size() == 0) {
                                rl_no_hot.setVisibility(View.VISIBLE);
                                lv_shop_index.setVisibility(View.GONE);
                            } else {
                                MyAdapter adapter = new MyAdapter();
                                lv_shop_index.setAdapter(adapter);
                            }

                        }
                    });
                }
            }
        }).start();
    }

    private ListView lvGoods;
    private SortAdapter sortAdapter;
    private ImageView iv_all_good_selected;
    /**
     * The order of these names is the order of the popup rows, and position is used to index them.
     */
    private String[] sortNames = {
            "最新排序", "销量排序", "收藏排序"
    };

    /**
     * Each call inflates a new popup and a new SortAdapter, replacing the lvGoods and sortAdapter
     * fields from the previous call.
     */
    protected void showSortPopupWindow(View view) {
        View contentView = LayoutInflater.from(EWifi.getApp().getMainActivity()).inflate(R.layout.sales_pop_up_window_all, null);
        lvGoods = (ListView) contentView.findViewById(R.id.lv_goods_all);
        sortAdapter = new SortAdapter();
        lvGoods.setAdapter(sortAdapter);
        // 创建一个PopuWidow对象
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        // The interceptor runs for touches that reach the popup and resets flag and the arrow. It
        // returns false so the touch still reaches the rows and item clicks still fire.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                flag = 1;
                iv_jiantou.setImageResource(R.drawable.xia);
                return false;
            }
        });
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 显示PopupWindow
        popupWindow.showAsDropDown(view, 0, 0);
        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                iv_jiantou.setImageResource(R.drawable.xia);
                // item is set before notifyDataSetChanged so the next getView pass puts the tick
                // on the chosen row.
                item = position;
                sortAdapter.notifyDataSetChanged();
                // sortNames is indexed by the popup position, which stays in range because
                // SortAdapter has exactly sortNames.length rows.
                last.setText(sortNames[position]);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Provides one row per entry in sortNames. getItem and getItemId return fixed placeholders
     * because the click handler only uses the position.
     */
    private class SortAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sortNames.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored. Each call also
            // overwrites iv_all_good_selected, so that field ends up holding the last row drawn.
            View view = View.inflate(EWifi.getApp().getMainActivity(), R.layout.goods_all_item_choice, null);
            TextView tv_goods_item_title = (TextView) view.findViewById(R.id.tv_goods_item_title);
            RelativeLayout rl_all_good = (RelativeLayout) view.findViewById(R.id.rl_all_good);
            iv_all_good_selected = (ImageView) view.findViewById(R.id.iv_all_good_selected);
            // The tick is only set on the matching row; the other rows are freshly inflated and
            // keep the image their layout gives them.
            if (item == position) {
                iv_all_good_selected.setImageResource(R.drawable.xuanzhe);
            }
            // The listener logs move and up events and returns false, so it consumes nothing and
            // row clicks still reach lvGoods.
            rl_all_good.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            System.out.println("ACTION_MOVE");
                            break;
                        case MotionEvent.ACTION_UP:
                            System.out.println("ACTION_UP");
                            break;
                    }
                    return false;
                }


            });

            tv_goods_item_title.setText(sortNames[position]);
            return view;
        }

    }

    /**
     * Shows goodslist from allGoodBean in order. It is only created once allGoodBean is non-null
     * with a non-empty goodslist.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allGoodBean.responseData.goodslist.size();
        }

        @Override
        public Object getItem(int position) {
            return allGoodBean.responseData.goodslist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            View view;

            // A new row is inflated only when convertView is null, with its child views cached in
            // the tag; recycled rows reuse the holder.
            if (convertView == null) {

                view = LayoutInflater.from(EWifi.getApp().getMainActivity()).inflate(R.layout.item_shop_index,
                        null);
                viewHolder = new ViewHolder();
                viewHolder.iv_hot_good_zy_one = (ImageView) view
                        .findViewById(R.id.iv_hot_good_zy_one);
                viewHolder.iv_hot_good_one = (ImageView) view
                        .findViewById(R.id.iv_hot_good_one);
                viewHolder.tv_hot_good_name_one = (TextView) view
                        .findViewById(R.id.tv_hot_good_name_one);
                viewHolder.tv_hot_good_yxl_one = (TextView) view
                        .findViewById(R.id.tv_hot_good_yxl_one);
                viewHolder.tv_hot_good_scl_one = (TextView) view
                        .findViewById(R.id.tv_hot_good_scl_one);
                viewHolder.tv_hot_good_small_price_one = (TextView) view
                        .findViewById(R.id.tv_hot_good_small_price_one);
                viewHolder.tv_hot_good_big_price_one = (TextView) view
                        .findViewById(R.id.tv_hot_good_big_price_one);
                viewHolder.tv_hot_good_big_yj_one = (TextView) view
                        .findViewById(R.id.tv_hot_good_big_yj_one);

                viewHolder.ll_yj = (LinearLayout) view.findViewById(R.id.ll_yj);

                // 商家界面显示隐藏佣金
                SharedPreferences sharedPreferences = EWifi.getApp().getMainActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
                boolean isFromMall = sharedPreferences.getBoolean("isFromMall", false);
                if (isFromMall) {
                    viewHolder.ll_yj.setVisibility(View.GONE);
                } else {
                    viewHolder.ll_yj.setVisibility(View.VISIBLE);
                }

                view.setTag(viewHolder);

            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            System.out.println("getView2");
            // Only the first image is loaded. When there are no images or its url is null, the
            // image view keeps whatever a recycled row last showed.
            if (allGoodBean.responseData.goodslist.get(position).images.size() > 0) {
                if (allGoodBean.responseData.goodslist.get(position).images.get(0).imageurl != null) {
                    final String imageUrl = allGoodBean.responseData.goodslist
                            .get(position).images.get(0).imageurl;
                    // Picasso加载图片
                    Picasso.with(EWifi.getApp().getMainActivity()).load(imageUrl).into(viewHolder.iv_hot_good_one);
                }
            }
            viewHolder.tv_hot_good_name_one
                    .setText(allGoodBean.responseData.goodslist.get(position).goodname);

            // issell and collection are shown as numbers, turned into text by concatenating them
            // with an empty string.
            viewHolder.tv_hot_good_yxl_one
                    .setText(allGoodBean.responseData.goodslist.get(position).issell + "");
            viewHolder.tv_hot_good_scl_one
                    .setText(allGoodBean.responseData.goodslist.get(position).collection + "");


            // With no deafultgoodmarqu both price fields are blanked. In either branch the big
            // price is drawn struck through, and the small price shows the promotion value.
            if (allGoodBean.responseData.goodslist.get(position).deafultgoodmarqu == null) {//如果聚客  聚店  价格为空
                viewHolder.tv_hot_good_small_price_one
                        .setText("");

                viewHolder.tv_hot_good_big_price_one
                        .setText("");
                viewHolder.tv_hot_good_big_price_one.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG);

            } else {
                viewHolder.tv_hot_good_small_price_one
                        .setText(allGoodBean.responseData.goodslist.get(position).deafultgoodmarqu.promotion + "");

                viewHolder.tv_hot_good_big_price_one
                        .setText(allGoodBean.responseData.goodslist.get(position).deafultgoodmarqu.price + "");
                viewHolder.tv_hot_good_big_price_one.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG);

            }

            return view;
        }
    }

    /**
     * Caches the views that getView fills, so they are looked up once per inflated row.
     */
    private class ViewHolder {
        private ImageView iv_hot_good_zy_one;
        private ImageView iv_hot_good_one;
        private TextView tv_hot_good_name_one;
        private TextView tv_hot_good_yxl_one;
        private TextView tv_hot_good_scl_one;
        private TextView tv_hot_good_small_price_one;
        private TextView tv_hot_good_big_price_one;
        private TextView tv_hot_good_big_yj_one;
        private LinearLayout ll_yj;//商家综合界面显示隐藏佣金
    }
}
