/*
 * Shows a category screen that lists hot tags and then every category with its children. onCreate
 * binds a CategoryAdapterNew to two lists that are still empty, then initData sends one HTTP
 * request for the category list. On success the JSON is parsed with Gson, both lists are filled in
 * step, and the adapter is told to redraw on the main activity's UI thread. On failure only a
 * toast is shown. An intent extra equal to "true" switches the adapter's shop-setting mode on.
 */
package com.daltarex.app.mall;

import com.daltarex.app.utils.ConfigUtils;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.adapter.CategoryAdapterNew;
import com.daltarex.app.bean.MoreCategory;
import com.daltarex.app.http.HttpRequestDAO;
import com.daltarex.app.http.IStringRequestCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class MoreActivity extends Activity{
	private CategoryAdapterNew categoryAdapter;
	private ListView categoryList;

	/**
	 * Entries come in pairs: a header String, then an ArrayList<String> of names under it;
	 * printList tells the two kinds apart with instanceof String.
	 */
	private ArrayList<Object> list = new ArrayList<>();//存放结合
	/**
	 * Ids lined up with list: a 0 for the hot header, the list of hot ids, then for each category
	 * its id and the list of its children's ids, so the adapter reads a row's ids at its position.
	 */
	private ArrayList<Object> idList = new ArrayList<>();
	/**
	 * Only the exact string "true" turns the mode on; onCreate turns a missing extra into "false".
	 */
	private String isFromShopSettingActivity = "";



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_more);
		// getStringExtra returns null when the extra is absent, which is why the null check
		// follows.
		isFromShopSettingActivity = getIntent().getStringExtra("isFromShopSettingActivity");
		if (isFromShopSettingActivity == null){
			isFromShopSettingActivity = "false";
		}


		TextView txt_tittle = (TextView) findViewById(R.id.txt_title);
		txt_tittle.setText("更多");
		categoryList = (ListView) findViewById(R.id.category_list);
		// Both lists are still empty here; onSuccess fills these same list objects later and then
		// calls notifyDataSetChanged on this adapter.
		categoryAdapter = new CategoryAdapterNew(EWifi.getApp(),list,idList);
		categoryList.setAdapter(categoryAdapter);
		categoryAdapter.setMoreActivity(this);

		if (isFromShopSettingActivity.equals("true")){
			categoryAdapter.setIsFromShopSettingActivity(true);
		}else{
			categoryAdapter.setIsFromShopSettingActivity(false);
		}


		ImageButton imgbtn_left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rl_back = (RelativeLayout)findViewById(R.id.rl_back);
		imgbtn_left.setBackgroundResource(R.drawable.fanhui);
		rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		initData();
	}

	/**
	 * 获取分类数据
	 */
	private void initData() {
		getCategory();
	}

	private void getCategory(){
		// page=1 with pagesize=1000 asks for everything in one page, but the loops below still
		// stop at the number of rows actually returned.
		String surl = ConfigUtils.getHost() + "EwifiSystem_web/app/sort/list.do?page=1&pagesize=1000";
		//调用网络接口,拿到数据
		HttpRequestDAO.getInstance().request(surl, null, EWifi.getApp().getMainActivity(), new IStringRequestCallback() {
			@Override
			public void onFailure(int errorType, String error) {
				netError();
			}

			private void netError() {
				//网络错误显示
				Toast.makeText(EWifi.getApp().getMainActivity(), "网络错误", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(int statusCode, String result) {
				Gson gson = new GsonBuilder().create();
				// Gson throws on malformed JSON, and responseData and its row lists are used below
				// without null checks, so the response must contain them.
				final MoreCategory moreCategory = gson.fromJson(result, MoreCategory.class);
				ArrayList<String> categoryHotName = new ArrayList<>();
				ArrayList<String> categoryName = new ArrayList<>();
				// This 0 sits at the index of the "热门" header in list, which keeps both lists the
				// same length.
				idList.add(0);
				ArrayList<Object> hotId = new ArrayList<Object>();
				// Loops to the reported hottotal, but no further than the rows returned (a count can
				// be larger than one page of rows).
				for(int i=0; i<Math.min(moreCategory.getResponseData().getHottotal(), moreCategory.getResponseData().getHotrows().size()); i++){//热门标签类
					// For example, with hottotal 5 and 3 hotrows, i runs 0 to 2 and three names
					// and three ids are added.
					categoryHotName.add(moreCategory.getResponseData().getHotrows().get(i).getName());
					hotId.add(moreCategory.getResponseData().getHotrows().get(i).getId());
				}
				list.add("热门");
				list.add(categoryHotName);
				idList.add(hotId);
				// The same cap applies to total against rows.size().
				for(int i=0; i<Math.min(moreCategory.responseData.total, moreCategory.responseData.rows.size()); i++){//所有分类
					categoryName.add(moreCategory.responseData.rows.get(i).getName());
					Log.e("MoreFragment","普通大类:"+moreCategory.responseData.rows.get(i).getName());
				}
				// Uses the same index into rows, so each row must have a non-null children list.
				for(int i=0;i<categoryName.size();i++){
					ArrayList<String> childName = new ArrayList<>();
					ArrayList<Object> childId = new ArrayList<Object>();
					// A category whose children list is empty still gets a header plus empty name
					// and id lists.
					for(int j=0;j<moreCategory.responseData.rows.get(i).children.size();j++){
						childName.add(moreCategory.responseData.rows.get(i).children.get(j).name);
						childId.add(moreCategory.responseData.rows.get(i).children.get(j).getId());
					}
					// Each category adds two entries to each list. With 2 categories, both lists
					// end with 6 entries: 2 for the hot group and 2 per category.
					list.add(categoryName.get(i));
					list.add(childName);
					idList.add(moreCategory.responseData.rows.get(i).getId());
					idList.add(childId);
				}
				printList(list);
				// The call is posted through the main activity's runOnUiThread, so the adapter is
				// notified on the UI thread whichever thread runs onSuccess.
				EWifi.getApp().getMainActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						categoryAdapter.notifyDataSetChanged();
					}
				});
			}

			// String entries are printed as major categories and list entries as minor ones, all
			// to standard output.
			private void printList(ArrayList<Object> list) {
				for(int i =0;i<list.size();i++){
					if(list.get(i) instanceof String){
						System.out.println("大分类"+list.get(i).toString());
					}else{
						System.out.println("小分类:"+list.get(i).toString());
					}
				}

			}
		});
	}
}
