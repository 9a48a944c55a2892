/*
 * Binds a list of RecommendShopInfo records to rows built from the recommend_item_new layout. The
 * constructor keeps the list and context and hands the adapter to the application object through
 * EWifi.getApp().setLvAdapter. For each row, getView loads the shop image with Picasso, paints a
 * five-star rating from the credit string, and shows the sales count and wifi icon. It also turns
 * the distance between the app's current coordinates and the shop into a metre or kilometre label.
 * Inflation, image loading and drawables go through EWifi.getMainActivity() rather than the stored
 * context.
 */
package com.daltarex.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.bean.RecommendShopInfo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class LvAdapter extends BaseAdapter {

    /**
     * Set from the row's credit on each getView call and read only within that call, so every row
     * overwrites it.
     */
    private int starCount;
    /**
     * Kept by reference, so getCount and getItem index straight into the caller's list and a null
     * list makes getCount throw.
     */
    List<RecommendShopInfo> list;
    Context context;

    public LvAdapter(Context _context, List<RecommendShopInfo> _list) {
        list = _list;
        context = _context;
        // Registers this instance with the application object so other code can reach it after
        // construction.
        EWifi.getApp().setLvAdapter(this);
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
        // The row position doubles as the id, so ids follow list order rather than the shop
        // itself.
        return position;
    }

    /**
     * View.setBackground needs API level 16, and the NewApi lint suppression covers those calls in
     * the star switch.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(EWifi.getMainActivity());

        View rowView = null;

        // convertView is ignored, so every call inflates a fresh row and no star, visibility or
        // text state carries over from an earlier row. Passing null as parent means the item's
        // root layout params are not resolved against the ListView.
        rowView = inflater.inflate(R.layout.recommend_item_new, null);

        ImageView iv_tjsj = null;
        iv_tjsj = (ImageView) rowView.findViewById(R.id.shop_img);

        RecommendShopInfo item = list.get(position);
        String dzImageUrl = item.getDzimageurl();
        Picasso.with(EWifi.getMainActivity()).load(dzImageUrl)
                .into(iv_tjsj);

        ImageView view = null;
        view = (ImageView) rowView.findViewById(R.id.shop_img);
        ImageView ivXingOne = (ImageView) rowView.findViewById(
                R.id.iv_xing_one);
        ImageView ivXingTwo = (ImageView) rowView.findViewById(
                R.id.iv_xing_two);
        ImageView ivXingThree = (ImageView) rowView
                .findViewById(R.id.iv_xing_three);
        ImageView ivXingFour = (ImageView) rowView
                .findViewById(R.id.iv_xing_four);
        ImageView ivXingFive = (ImageView) rowView.findViewById(
                R.id.iv_xing_five);
        ImageView isWifi = (ImageView) rowView.findViewById(R.id.iv_wifi_icon);
        ImageView[] ivXing = {ivXingOne, ivXingTwo, ivXingThree, ivXingFour, ivXingFive};
        // Credit is a numeric string, so Integer.valueOf throws NumberFormatException on
        // non-numeric text. A null credit counts as zero stars.
        if(item.getCredit()!= null){
            starCount = Integer.valueOf(item.getCredit());
        }else{
            starCount = 0;
        }

        // For a count N from 0 to 5, the first N stars get the xingxing drawable and the rest
        // xingxingl, with all five visible. For example, credit "3" fills stars one to three and
        // leaves four and five as xingxingl. A value outside 0 to 5 hits default and leaves the
        // layout's own star backgrounds.
        switch (starCount) {
            case 0:
                ivXing[0].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxingl));
                ivXing[1].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxingl));
                ivXing[2].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxingl));
                ivXing[3].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxingl));
                ivXing[4].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxingl));
                ivXing[0].setVisibility(View.VISIBLE);
                ivXing[1].setVisibility(View.VISIBLE);
                ivXing[2].setVisibility(View.VISIBLE);
                ivXing[3].setVisibility(View.VISIBLE);
                ivXing[4].setVisibility(View.VISIBLE);
                break;

            case 1:
                ivXing[0].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxing));
                ivXing[1].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxingl));
                ivXing[2].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxingl));
                ivXing[3].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxingl));
                ivXing[4].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxingl));
                ivXing[0].setVisibility(View.VISIBLE);
                ivXing[1].setVisibility(View.VISIBLE);
                ivXing[2].setVisibility(View.VISIBLE);
                ivXing[3].setVisibility(View.VISIBLE);
                ivXing[4].setVisibility(View.VISIBLE);
                break;

            case 2:
                ivXing[0].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxing));
                ivXing[1].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxing));
                ivXing[2].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxingl));
                ivXing[3].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxingl));
                ivXing[4].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxingl));
                ivXing[0].setVisibility(View.VISIBLE);
                ivXing[1].setVisibility(View.VISIBLE);
                ivXing[2].setVisibility(View.VISIBLE);
                ivXing[3].setVisibility(View.VISIBLE);
                ivXing[4].setVisibility(View.VISIBLE);
                break;

            case 3:
                ivXing[0].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxing));
                ivXing[1].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxing));
                ivXing[2].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxing));
                ivXing[3].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxingl));
                ivXing[4].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxingl));
                ivXing[0].setVisibility(View.VISIBLE);
                ivXing[1].setVisibility(View.VISIBLE);
                ivXing[2].setVisibility(View.VISIBLE);
                ivXing[3].setVisibility(View.VISIBLE);
                ivXing[4].setVisibility(View.VISIBLE);
                break;

            case 4:
                ivXing[0].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxing));
                ivXing[1].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxing));
                ivXing[2].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxing));
                ivXing[3].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxing));
                ivXing[4].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxingl));
                ivXing[0].setVisibility(View.VISIBLE);
                ivXing[1].setVisibility(View.VISIBLE);
                ivXing[2].setVisibility(View.VISIBLE);
                ivXing[3].setVisibility(View.VISIBLE);
                ivXing[4].setVisibility(View.VISIBLE);
                break;

            case 5:
                ivXing[0].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxing));
                ivXing[1].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxing));
                ivXing[2].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxing));
                ivXing[3].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxing));
                ivXing[4].setBackground(EWifi.getMainActivity().getResources()
                        .getDrawable(R.drawable.xingxing));
                ivXing[0].setVisibility(View.VISIBLE);
                ivXing[1].setVisibility(View.VISIBLE);
                ivXing[2].setVisibility(View.VISIBLE);
                ivXing[3].setVisibility(View.VISIBLE);
                ivXing[4].setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        TextView distanceTV = (TextView) rowView.findViewById(R.id.distance);
        TextView nameTV= (TextView) rowView.findViewById(R.id.name_tv);
        nameTV.setText(item.getName());
        TextView sales_countTV = (TextView) rowView.findViewById(
                R.id.tv_sales_count);
        // Yxl is appended to the sales label as it is, and null falls back to a count of 0.
        if(item.getYxl() != null){
            sales_countTV.setText("销量:" + item.getYxl() );
        }else{
            sales_countTV.setText("销量:0");
        }

        LinearLayout yhj = (LinearLayout) rowView.findViewById(R.id.yhj);
        // Iswifi 1 (free WiFi) shows the wifi icon and 0 hides it, keeping its space; any other
        // value leaves the layout default. A non-numeric value throws NumberFormatException.
        if(item.getIswifi() != null){
            if(Integer.valueOf(item.getIswifi()) == 1){
                isWifi.setVisibility(View.VISIBLE);
            }else if(Integer.valueOf(item.getIswifi()) == 0){
                isWifi.setVisibility(View.INVISIBLE);
            }
        }

        // The current position comes from the application object's stored coordinates, and a
        // longitude of 0.0 is treated below as having no fix yet.
        LatLng currentPosition = new LatLng(EWifi.getApp().getLatitude(), EWifi
                .getApp().getLongitude());
        if (item.getLocation() != null) {
            System.out.println(item.getLocation().getLatitude());
            // Shop coordinates are strings parsed with Double.valueOf, so non-numeric text throws
            // NumberFormatException.
            LatLng shopPosition = new LatLng(Double.valueOf(item.getLocation()
                    .getLatitude()), Double.valueOf(item.getLocation()
                    .getLongitude()));
            System.out.println("距离:"
                    + DistanceUtil.getDistance(currentPosition, shopPosition));
            // The distance, treated as metres, is formatted with two decimals, and the last three
            // characters are then cut to keep the integer part. For example, 1234.567 becomes
            // "1234.57" and then "1234".
            DecimalFormat df1 = new DecimalFormat("#.00");

            String distanceText = df1
                    .format(DistanceUtil.getDistance(currentPosition, shopPosition));
            distanceText = distanceText.substring(0, distanceText.length() - 3);

            // A longitude of exactly 0.0 shows the locating placeholder in place of the computed
            // distance.
            if (String.valueOf(EWifi.getApp().getLongitude())
                    .equals("0.0")) {
                distanceTV.setText("正在定位");
            } else {

                // under one metre the integer part is empty
                if (!distanceText.equals("")) {
                    // Below 1000 the metre count gets an M suffix. From 1000 to 9999 the digits
                    // are split into kilometres with two decimals, so "1234" becomes "1.23KM".
                    // From 10000 to 99999 one decimal is kept, so "12345" becomes "12.3KM". Digits
                    // are truncated, not rounded, and 100000 or more matches no branch, so the
                    // bare number is shown without a unit.
                    if (Integer.valueOf(distanceText) < 100) {
                        distanceText = distanceText + "M";
                    } else if (Integer.valueOf(distanceText) < 1000
                            && Integer.valueOf(distanceText) >= 100) {
                        distanceText = distanceText + "M";
                    } else if (Integer.valueOf(distanceText) < 10000
                            && Integer.valueOf(distanceText) >= 1000) {
                        distanceText = distanceText.substring(0, 1) + "." + distanceText.substring(1, 3)
                                + "KM";
                    } else if (Integer.valueOf(distanceText) < 100000
                            && Integer.valueOf(distanceText) >= 10000) {
                        distanceText = distanceText.substring(0, 2) + "." + distanceText.substring(2, 3)
                                + "KM";
                    }
                }

                distanceTV.setText(distanceText);
            }

        } else {
            // A shop with no location record shows the no-location text in place of a distance.
            distanceTV.setText("无位置");
        }

        return rowView;
    }

    private CharSequence CountDistance(String latitude, String longitude) {
        return null;
    }
}
