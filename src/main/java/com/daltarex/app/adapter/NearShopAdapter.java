/*
 * Binds NearShopInfo items to rows of the recommend_item_new layout and reuses convertView when
 * given. Each getView call picks a random star count of 1 to 5 and a random sales figure of 888 to
 * 10000, and loads the shop image through ImageLoader. It labels the distance from the static
 * EWifi coordinates to the shop in metres or kilometres. updateDistanceOnce triggers
 * notifyDataSetChanged so visible rows are rebuilt with the latest coordinates, which also redraws
 * the random values.
 */
package com.daltarex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.bean.NearShopInfo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * “附近”店铺适配器
 */
public class NearShopAdapter extends BaseAdapter {

    private clickDelegate delegate;
    public void setDelegate(clickDelegate delegate)
    {
        this.delegate=delegate;
    }
    private List<NearShopInfo> infos = new ArrayList<NearShopInfo>();
    private LayoutInflater inflater = null;
    private Context context;

    public NearShopAdapter(Context _context, List<NearShopInfo> list) {
        this.context = _context;
        inflater = LayoutInflater.from(context);
        // The list is kept by reference and getCount and getItem read it directly, so the caller
        // must call notifyDataSetChanged after changing it.
        this.infos = list;

    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public NearShopInfo getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.recommend_item_new, null);
        }

        ImageView iv_tjsj = null;
        int randInt;

        iv_tjsj = (ImageView) convertView.findViewById(R.id.shop_img);

        EWifi.getMainActivity();
        ImageView ivXingOne = (ImageView) convertView.findViewById(
                R.id.iv_xing_one);
        ImageView ivXingTwo = (ImageView) convertView.findViewById(
                R.id.iv_xing_two);
        ImageView ivXingThree = (ImageView) convertView
                .findViewById(R.id.iv_xing_three);
        ImageView ivXingFour = (ImageView) convertView
                .findViewById(R.id.iv_xing_four);
        ImageView ivXingFive = (ImageView) convertView.findViewById(
                R.id.iv_xing_five);
        ImageView[] ivXing = {ivXingOne, ivXingTwo, ivXingThree, ivXingFour, ivXingFive};
        Random random = new Random();
        int max = 5;
        int min = 1;
        // nextInt(5) yields 0 to 4, the % 5 leaves it unchanged, and + 1 gives 1 to 5. A fresh
        // value is drawn on every getView call, so a row's stars can change each time it is
        // redrawn.
        randInt = random.nextInt(max) % 5 + min; // 随机产生星星的个数

        // Count N hides stars N+1 to 5 with GONE, and 5 falls into default and hides none.
        switch (randInt) {
            case 1:
                ivXing[1].setVisibility(View.GONE);
                ivXing[2].setVisibility(View.GONE);
                ivXing[3].setVisibility(View.GONE);
                ivXing[4].setVisibility(View.GONE);
                break;
            case 2:
                ivXing[2].setVisibility(View.GONE);
                ivXing[3].setVisibility(View.GONE);
                ivXing[4].setVisibility(View.GONE);
                break;
            case 3:
                ivXing[3].setVisibility(View.GONE);
                ivXing[4].setVisibility(View.GONE);
                break;
            case 4:
                ivXing[4].setVisibility(View.GONE);
                break;
            default:

                break;
        }

        // 得到控件
        TextView nameTV=(TextView) convertView.findViewById(R.id.name_tv); // 店铺名称标签
        TextView distanceTV=(TextView) convertView.findViewById(R.id.distance);
        ImageView mapLocation=(ImageView) convertView.findViewById(
                R.id.map_location);

        // 得到数据
        NearShopInfo info = getItem(position);
        // 设置数据
        TextView addressTV=(TextView) convertView.findViewById(R.id.address_tv);
        TextView sales_countTV = (TextView) convertView.findViewById(
                R.id.tv_sales_count);
        int max1 = 10000;
        int min1 = 888;
        new Random();
        // nextInt(10000) gives 0 to 9999, % 9113 folds 9113 to 9999 back to 0 to 886, and + 888
        // shifts the range to 888 to 10000. For example, 9500 becomes 387 and then 1275. The
        // figure is random and is not read from info.
        int salesCount = random.nextInt(max1) % 9113 + min1;
        sales_countTV.setText("销量:" + salesCount);
        mapLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                EWifi.getMainActivity();
            }

        });

        System.out.println("strImageUrl:" + info.getImageUrl());

        ImageLoader.getInstance().displayImage(info.getImageUrl(), iv_tjsj);
        nameTV.setText(info.getName()); // 设置店铺名称

        // 开始算距离
        LatLng currentPosition = new LatLng(EWifi.getLatitude(), EWifi
                .getLongitude());
        // Shop coordinates come straight from the info object, and DistanceUtil.getDistance
        // returns the distance between the two points, treated here as metres.
        LatLng shopPosition = new LatLng(info.getLatitude(),
                info.getLongitude());
        double dis = DistanceUtil.getDistance(currentPosition, shopPosition);

        System.out.println("hi str:" + EWifi.getLongitude() + ","
                + EWifi.getLatitude() + "," + info.getLongitude() + ","
                + info.getLatitude());

        DecimalFormat df1 = new DecimalFormat("#.00");

        String distanceText = df1.format(dis);
        System.out.println("str1:" + distanceText);
        // Formatting with "#.00" and cutting three characters keeps the integer metres, so 456.789
        // gives "456.79" and then "456". Under one metre the result is empty, and the empty branch
        // below then sets an empty label.
        distanceText = distanceText.substring(0, distanceText.length() - 3);
        System.out.println("str2:" + distanceText);
        // A longitude of exactly 0.0 is treated as having no location fix and shows the locating
        // placeholder.
        if (String.valueOf(EWifi.getLongitude()).equals("0.0") || distanceText.equals(".00")) {
            distanceTV.setText("正在定位");
        } else {

            if (distanceText.equals("")) {

            } else {
                // Below 1000 the count gets an M suffix, 1000 to 9999 becomes "d.ddKM", and 10000
                // to 99999 becomes "dd.dKM". Digits are sliced without rounding, so "4567" becomes
                // "4.56KM". 100000 or more keeps the bare number.
                if (Integer.valueOf(distanceText) < 100) {
                    distanceText = distanceText + "M";
                } else if (Integer.valueOf(distanceText) < 1000
                        && Integer.valueOf(distanceText) >= 100) {
                    System.out.println("testtest:" + distanceText);
                    distanceText = distanceText + "M";
                } else if (Integer.valueOf(distanceText) < 10000
                        && Integer.valueOf(distanceText) >= 1000) {
                    System.out.println("testtest:" + distanceText);
                    distanceText = distanceText.substring(0, 1) + "." + distanceText.substring(1, 3)
                            + "KM";
                } else if (Integer.valueOf(distanceText) < 100000
                        && Integer.valueOf(distanceText) >= 10000) {
                    System.out.println("testtest:" + distanceText);
                    distanceText = distanceText.substring(0, 2) + "." + distanceText.substring(2, 3)
                            + "KM";
                }

            }

            distanceTV.setText(distanceText); // 显示距离
        }
        return convertView;
    }

    public void updateDistanceOnce() {
        System.out.println("updateDistanceOnce Near");
        EWifi.getMainActivity();
        // Rebuilds visible rows so getView recomputes each distance from the current EWifi
        // coordinates, which also redraws the random stars and sales.
        notifyDataSetChanged();
    }

    /*
     * 通过地图定位
     */
    public interface clickDelegate
    {
        void openLocation(NearShopInfo shopInfo);
    }

    /**
     * Computes the haversine great-circle distance in metres with radius 6378137 m, taking
     * longitude before latitude for each point. For two points on one meridian one degree apart: a
     * = π/180, sa2 ≈ 0.0087265, sb2 = 0, and d = 2R·asin(0.0087265) ≈ 111319 m.
     */
    public static double distance(double long1, double lat1, double long2,
                                  double lat2) {

        double a, b, R;

        R = 6378137; // 地球半径

        lat1 = lat1 * Math.PI / 180.0;

        lat2 = lat2 * Math.PI / 180.0;

        a = lat1 - lat2;

        b = (long1 - long2) * Math.PI / 180.0;

        double d;

        double sa2, sb2;

        sa2 = Math.sin(a / 2.0);

        sb2 = Math.sin(b / 2.0);

        d = 2 * R
                * Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1) * Math.cos(lat2)
                * sb2 * sb2));

        return d;

    }

}
