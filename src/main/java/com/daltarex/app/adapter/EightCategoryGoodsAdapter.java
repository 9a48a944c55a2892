/*
 * Binds each Rows entry into a recycled list row: the shop image through ImageLoader, the name,
 * the sales count, five star views set from credit, and a distance line from the app's current
 * latitude and longitude to the row's location, measured with Baidu's DistanceUtil. getView also
 * writes that distance back into the Rows object: 0 while the position reads as unknown, -1 when
 * the row has no location, and the raw metres otherwise. So binding a row changes the list data it
 * reads. The list is held by reference and can be swapped with setInfos. The static distance
 * method is a separate great-circle formula that getView does not use.
 */
package com.daltarex.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.bean.DefaultCategoryBean.ResponseData.Rows;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint("NewApi") 
public class EightCategoryGoodsAdapter  extends BaseAdapter  {
	/**
	 * getView casts this to Activity to reach the application object, so the adapter must be built
	 * with an Activity context.
	 */
	private Context context ;
	 private List<Rows> infos = new ArrayList<Rows>();
	 private LayoutInflater inflater = null;
	/**
	 * Keeps the caller's list object itself, so later changes to that list show up in getCount and
	 * getView.
	 */
	public EightCategoryGoodsAdapter(List<Rows> infos, Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.infos = infos;
		
	}
	@Override
	public int getCount() {
		// Throws NullPointerException if the adapter was given a null list.
		return infos.size();
		
	}

	

	public List<Rows> getInfos() {
		return infos;
	}
	public void setInfos(List<Rows> infos) {
		this.infos = infos;
	}
	@Override
	public Rows getItem(int position) {
		
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Ids are just positions, so an id follows the slot and not the item when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated only when there is no recycled view. Every field below is set
			// again on each bind, so old values from a recycled row do not show through.
			convertView = inflater.inflate( R.layout.recommend_item_new, null);
			
			
			
		}
		EWifi.getMainActivity();
		ImageView image = (ImageView) convertView.findViewById(R.id.shop_img);	
		ImageView one = (ImageView) convertView.findViewById(R.id.iv_xing_one);	
		ImageView two = (ImageView) convertView.findViewById(R.id.iv_xing_two);	
		ImageView three = (ImageView) convertView.findViewById(R.id.iv_xing_three);	
		ImageView four = (ImageView) convertView.findViewById(R.id.iv_xing_four);	
		ImageView five = (ImageView) convertView.findViewById(R.id.iv_xing_five);
		final ImageView [] mStars={one,two,three,four,five}; 
		int max=5,min=1;
		Random random = new Random();
		Rows info = getItem(position);
		int numbertest=random.nextInt(max)%(max-min+1) + min;
		// Only credit values 0 to 5 set the stars; any other value leaves the recycled row's stars
		// as they were. The fifth star, which credit 4 hides, is shown again first.
		mStars[4].setVisibility(View.VISIBLE);
		// Credit n gives the first n stars the xingxing drawable and the rest xingxingl. For
		// example, credit 3 sets stars 0 to 2 to xingxing and stars 3 to 4 to xingxingl.
		switch (info.credit) {
		case 0:
			mStars[0].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxingl));
			mStars[1].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxingl));
			mStars[2].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxingl));
			mStars[3].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxingl));
			mStars[4].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxingl));
			break;
		case 1 :
			mStars[0].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxing));
			mStars[1].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxingl));
			mStars[2].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxingl));
			mStars[3].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxingl));
			mStars[4].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxingl));
			break;
		case 2 :
			mStars[0].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxing));
			mStars[1].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxing));
			mStars[2].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxingl));
			mStars[3].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxingl));
			mStars[4].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxingl));
			break;
		case 3 :
			mStars[0].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxing));
			mStars[1].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxing));
			mStars[2].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxing));
			mStars[3].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxingl));
			mStars[4].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxingl));
			break;
		case 4 :
			// A row with credit 4 hides the fifth star; the next bind of this view shows it again.
			mStars[4].setVisibility(View.GONE);
			mStars[0].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxing));
			mStars[1].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxing));
			mStars[2].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxing));
			mStars[3].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxing));
			mStars[4].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxingl));
			break;
		case 5 :
			mStars[0].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxing));
			mStars[1].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxing));
			mStars[2].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxing));
			mStars[3].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxing));
			mStars[4].setBackground(EWifi.getMainActivity()
					.getResources()
					.getDrawable(R.drawable.xingxing));
			break;

		default:
			break;
		
		}
		TextView name = (TextView) convertView
				.findViewById(R.id.name_tv);		
		final TextView distance = (TextView) convertView.findViewById(R.id.distance);				
		final ImageView mapLocation = (ImageView) convertView.findViewById(R.id.map_location);	
		final EWifi app = (EWifi) ((Activity) context).getApplication();
		final TextView address = (TextView) convertView.findViewById(R.id.address_tv);	
		final TextView salesCount = (TextView) convertView.findViewById(R.id.tv_sales_count);	
		int max1=10000,min1=888;
		Random random1 = new Random();
		int number1=random1.nextInt(max1)%(max1-min1+1) + min1;
		salesCount.setText("销量:"+ info.yxl);
		    			mapLocation.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

			EWifi.getMainActivity();
			}
		}); 



		ImageLoader.getInstance().displayImage(info.dzimageurl,  image);
		name.setText(info.name);


		
		// The current position comes from EWifi's static getters. A longitude of exactly 0.0 is
		// treated below as "position not known yet".
		LatLng currentPosition = new LatLng(EWifi.getLatitude(),EWifi.getLongitude());
		if(info.location!=null){
		// Double.parseDouble throws on a null or non-numeric latitude or longitude string, so the
		// location fields must hold plain decimal numbers.
		LatLng shopPosition = new LatLng(Double.parseDouble(info.location.latitude),Double.parseDouble(info.location.longitude));
		DistanceUtil.getDistance(currentPosition, shopPosition);
		// "#.00" always writes two fraction digits and may leave the integer part empty. For
		// example, 1234.567 becomes "1234.57" and 0.5 becomes ".50".
		DecimalFormat df = new DecimalFormat("#.00");

		   String distanceText=df.format(DistanceUtil.getDistance(currentPosition, shopPosition))+"";

		   System.out.println("str1:"+distanceText);
		   // drop the ".xx" fraction, keeping whole metres
		   distanceText=distanceText.substring(0, distanceText.length()-3);
		   
		   System.out.println("str2:"+distanceText);
		   // The ".00" test is made after the trim above. A distance under 1 m, such as ".50", is
		   // already trimmed to "" here, so it reaches the empty-string branch, which shows empty
		   // text and leaves info.distance unchanged.
		   if(String.valueOf(EWifi.getLongitude()).equals("0.0")||distanceText.equals(".00")){
				distance.setText("正在定位");
				info.distance=0;
		   }else{
		   if(!distanceText.equals("")){
			   // Stores the unrounded metres, not the trimmed text.
			   info.distance = DistanceUtil.getDistance(currentPosition, shopPosition);
				// distanceText now holds whole metres as digits, e.g. "1234" or "56"; under 1000 it is
				// shown in metres.
				if(Integer.valueOf(distanceText)<100){

					   distanceText=distanceText+"M";
				   }else if(Integer.valueOf(distanceText)<1000&&Integer.valueOf(distanceText)>=100){

					   System.out.println("testtest:"+distanceText);
					   distanceText=distanceText+"M";
				   }else if(Integer.valueOf(distanceText)<10000&&Integer.valueOf(distanceText)>=1000){

					   System.out.println("testtest:"+distanceText);
					   // From 1000 to 9999 m the text becomes the first digit, a point and the
					   // next two digits, truncated rather than rounded. For example, "1234"
					   // becomes "1.23KM".
					   distanceText=distanceText.substring(0, 1)+"."+distanceText.substring(1,3)+"KM";
				   }else if(Integer.valueOf(distanceText)<100000&&Integer.valueOf(distanceText)>=10000){

					   System.out.println("testtest:"+distanceText);
					   // From 10000 to 99999 m one decimal digit is kept. For example, "12345"
					   // becomes "12.3KM". Values of 100000 m or more match no branch and are
					   // shown as bare digits with no unit.
					   distanceText=distanceText.substring(0, 2)+"."+distanceText.substring(2,3)+"KM";
				   }
				
			}
		   
			distance.setText(distanceText);
		   }
	}else{

		// -1 marks a row whose shop has no location, as opposed to 0 while locating.
		info.distance=-1;
		distance.setText("无位置");
	}
		
		
		return convertView;
	}
	
    public void updateDistanceOnce() {
    	System.out.println("updateDistanceOnce Near");}
    
    /**
     * Each point's longitude comes before its latitude. This is the haversine form on a sphere of
     * radius 6378137 m. For example, two points one degree of latitude apart on one meridian give
     * a = π/180 and b = 0, so d = R·a ≈ 111319 m.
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
        d = 2
                * R
                * Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1) * Math.cos(lat2)
                        * sb2 * sb2));
        return d;
    }
}
