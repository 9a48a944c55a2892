/*
 * City picker. The user taps either the city found by Baidu location or an entry from the
 * city_list array, and saveCity stores the choice under "current_city" in the config preferences
 * and closes the screen. onCreate builds the title bar, the list and the click handlers, then
 * initLocation starts the LocationClient. MyLocationListener fills the located-city label when a
 * result with a city arrives, and that label responds to taps only once locatedCity is set.
 * onDestroy stops the client.
 */
package com.daltarex.app.mall;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.utils.SPUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 选择城市：定位到的城市或列表中的城市，选中后存入"current_city"（商城首页onResume时显示）并返回
 */
public class CityChoiceActivity extends Activity {
	private TextView tvLocatedCity;
	private String[] cities;
	private String locatedCity;
	private LocationClient mLocationClient;
	/**
	 * Created along with the activity so that initLocation can register it. Its callback writes
	 * locatedCity and the label text.
	 */
	private MyLocationListener myListener = new MyLocationListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_choice);

		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText(getString(R.string.city_choice_title));
		ImageButton imgbtn_left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		imgbtn_left.setBackgroundResource(R.drawable.fanhui);
		rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		tvLocatedCity = (TextView) findViewById(R.id.tv_located_city);
		tvLocatedCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 还没有定位结果时不能选
				if (locatedCity != null) {
					saveCity(locatedCity);
				}
			}
		});

		// The adapter and the click handler share this array, so position indexes the same entry
		// that was shown.
		cities = getResources().getStringArray(R.array.city_list);
		ListView lvCity = (ListView) findViewById(R.id.lv_city);
		lvCity.setAdapter(new ArrayAdapter<String>(this, R.layout.item_city, R.id.tv_city_name, cities));
		lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				saveCity(cities[position]);
			}
		});

		initLocation();
	}

	/**
	 * 定位当前城市
	 */
	private void initLocation() {
		mLocationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll");// 设置坐标系类型
		// Asks for address data, which the listener reads through getCity.
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(myListener);
		mLocationClient.start();
	}

	private void saveCity(String city) {
		// SPUtil.put stores the String with putString and commits synchronously before finish
		// runs.
		SPUtil.put(this, "current_city", city);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Stops location updates so the listener no longer writes to this activity's views after
		// it is destroyed.
		mLocationClient.stop();
		super.onDestroy();
	}

	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// 没有定位结果或没有城市时保持"正在定位"
			if (location == null || location.getCity() == null) {
				return;
			}
			locatedCity = location.getCity();
			tvLocatedCity.setText(locatedCity);
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
