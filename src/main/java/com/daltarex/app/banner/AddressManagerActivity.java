/*
 * Shows the signed-in user's shipping addresses in a list and lets each row be edited, deleted or
 * made the default. The user id is read as an int under "uuid" through SPUtil and posted as "uid"
 * to the address-list URL. A response whose "code" is "1001" is parsed with fastjson into
 * AddressManager, and its responseData.rows becomes the adapter's data. Row buttons write the
 * pressed row's id into the shared id field before calling deleteAddress or setDefault, which post
 * that id and then call reloadAddresses to fetch and rebind the list. Because onStart reruns
 * initData, the list is fetched again each time this screen becomes visible.
 */
package com.daltarex.app.banner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.bean.AddressManager;
import com.daltarex.app.bean.AddressManagerList;
import com.daltarex.app.intef.URL;
import com.daltarex.app.utils.SPUtil;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

import org.json.JSONObject;

public class AddressManagerActivity extends BaseActivity {

	private View rl_back;
	private View rl_button;
	private ImageButton imgbtn_left;
	private TextView txt_title;
	private ImageView iv_qr_scan;
	private ImageView iv_zhankai;

	private TextView tv_button;
	private ListView lv_address;
	/**
	 * Adapter built by initData; reloadAddresses binds its own local adapter and leaves this field
	 * pointing at the first one.
	 */
	private AddressManagerAdapter adapter;
	
	/**
	 * User id as decimal text, set by initData and reused by reloadAddresses, so reloadAddresses
	 * depends on initData having run first.
	 */
	private String uuidStr;
	private TextView tv_no_address;
	/**
	 * Row last read by getView or a click listener; each listener rereads it from its own captured
	 * position, so the value left by the latest getView call does not decide which row a click
	 * acts on.
	 */
	private AddressManagerList addressManagerList;
	/**
	 * Rows of the latest successful list response; null until the first one arrives, and replaced
	 * as a whole by each reload rather than edited in place.
	 */
	private List<AddressManagerList> list=null;
	/**
	 * Id of the row whose button was pressed last; deleteAddress and setDefault send this field
	 * rather than their position argument, so each listener assigns it just before calling them.
	 */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addressmanager);
		initView();
	
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The views and listeners are bound again on every start, and initData then refetches,
		// which makes addresses added or edited in the other activities appear on return.
		initView();
		initData();
		Toast.makeText(EWifi.getMainActivity(), "显示", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void initView() {
		super.initView();
		tv_button = (TextView) findViewById(R.id.tv_button);
		tv_button.setText("添加新地址");

		rl_button = findViewById(R.id.rl_button);
		rl_back = findViewById(R.id.rl_back);

		imgbtn_left = (ImageButton) findViewById(R.id.imgbtn_left);
		imgbtn_left.setImageResource(R.drawable.fanhui);

		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("管理收获地址");

		iv_qr_scan = (ImageView) findViewById(R.id.iv_qr_scan);
		iv_qr_scan.setVisibility(View.INVISIBLE);
		iv_zhankai = (ImageView) findViewById(R.id.iv_zhankai);
		iv_zhankai.setVisibility(View.INVISIBLE);

		tv_no_address = (TextView) findViewById(R.id.tv_no_address);
		lv_address = (ListView) findViewById(R.id.lv_address);

		// The add screen is started without waiting for a result; a new address shows up only
		// through the refetch in onStart.
		rl_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddressManagerActivity.this,
						AddAddressActivity.class);
				startActivity(intent);
			}
		});
		rl_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		// The stored int becomes plain decimal text, e.g. 42 becomes "42", and that text is sent
		// as the "uid" body parameter.
		int uuid = SPUtil.getInt(EWifi.getMainActivity(), "uuid");
		uuidStr = Integer.toString(uuid);

		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uuidStr);
		utils.send(HttpRequest.HttpMethod.POST,
				URL.GET_ADDRESS_LIST_URL,
				params, new RequestCallBack<String>() {
					private String json;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						json = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(json);
							String code = jsonObject.getString("code");
							// Only a "code" of exactly "1001" is handled; any other code, a
							// missing "code" key or a parse failure (caught and ignored) leaves
							// the current views untouched.
							if ("1001".equals(code)) {
								AddressManager addressManager = JSON
										.parseObject(this.json, AddressManager.class);
								list = addressManager.responseData.rows;
								Log.i("test", list.toString());
								// An empty rows list changes neither view's visibility nor the
								// adapter, so whatever was shown before stays on screen.
								if (list.size() > 0) {
									tv_no_address.setVisibility(View.GONE);
									lv_address.setVisibility(View.VISIBLE);
									adapter = new AddressManagerAdapter(
											EWifi.getMainActivity(), list);
									lv_address.setAdapter(adapter);
								}
							}
							
						} catch (Exception e) {

						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	/**
	 * Binds one AddressManagerList per row: phone, address, default mark, and the default, edit
	 * and delete controls. It keeps the list it was built with, which is the object the activity's
	 * list field held at that moment.
	 */
	private class AddressManagerAdapter extends BaseAdapter {
		Context context;
		List<AddressManagerList> list = null;

		public AddressManagerAdapter(Context ctx, List<AddressManagerList> addresses) {
			list = addresses;
			context = ctx;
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
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
			    ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is not reused, so each row
			// starts from the layout's own state and listeners from an earlier row never carry
			// over.
			View view = LayoutInflater.from(EWifi.getMainActivity()).inflate(
					R.layout.item_address_manager, null);
			TextView tv_address_manager_phone = (TextView) view
					.findViewById(R.id.tv_address_manager_phone);
			TextView tv_address_manager_moren = (TextView) view
					.findViewById(R.id.tv_address_manager_moren);

			TextView tv_address_manager_address = (TextView) view
					.findViewById(R.id.tv_address_manager_address);
			final CheckBox cb_add_type_addressmanager = (CheckBox) view
					.findViewById(R.id.cb_add_type_addressmanager);
			TextView tv_address_manager_edit = (TextView) view
					.findViewById(R.id.tv_address_manager_edit);
			TextView tv_address_manager_delete = (TextView) view
					.findViewById(R.id.tv_address_manager_delete);
			addressManagerList = list.get(position);

			
			// Only a click that leaves the box checked sends a request; unchecking the default row
			// sends nothing, and the box stays unchecked until the next reload redraws it.
			cb_add_type_addressmanager.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					addressManagerList = list.get(position);
					id = addressManagerList.getId();
					boolean checked = cb_add_type_addressmanager.isChecked();
					if(checked){
						setDefault(position);
					}
				}
			});
			
			tv_address_manager_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					addressManagerList = list.get(position);
					id = addressManagerList.getId();
					deleteAddress(position);
					
				}
			});
			// The row's fields go to the edit screen as string extras under "id", "isdefault",
			// "address", "telephone" and "consignee".
			tv_address_manager_edit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					addressManagerList = list.get(position);
					id = addressManagerList.getId();
					String consignee = addressManagerList.getConsignee();
					String isdefaultValue = addressManagerList.getIsdefault();
					String address = addressManagerList.getShipaddr();
					String telephone = addressManagerList.getTelephone();
					Intent intent = new Intent(AddressManagerActivity.this,EditAddAddressActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("isdefault", isdefaultValue);
					intent.putExtra("address", address);
					intent.putExtra("telephone", telephone);
					intent.putExtra("consignee", consignee);
					startActivity(intent);
				}
			});
			
			
			String phone = addressManagerList.getTelephone();
			tv_address_manager_phone.setText(phone);

			String isdefault = addressManagerList.getIsdefault();

			// Only the exact string "1" marks the default: "1" checks the box, while "0", null or
			// any other value clears it and hides the default label.
			if ("1".equals(isdefault)) {
				cb_add_type_addressmanager.setChecked(true);
			} else {
				cb_add_type_addressmanager.setChecked(false);
				tv_address_manager_moren.setVisibility(View.INVISIBLE);
			}
			String address = addressManagerList.getShipaddr();

			tv_address_manager_address.setText(address);

			return view;

		}

	}
	
	/**
	 * Posts the shared id field to the delete URL; on code "1001" it toasts the raw response text
	 * and then refetches the list.
	 */
	protected void deleteAddress(final int position) {

		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		utils.send(HttpRequest.HttpMethod.POST,
				URL.DELETE_ADDRESS_URL,
				params, new RequestCallBack<String>() {
					private String json;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						json = responseInfo.result;
						Log.i("test", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							String code = jsonObject.getString("code");
							if ("1001".equals(code)) {
								Toast.makeText(
										EWifi.getMainActivity(), json,
										Toast.LENGTH_SHORT).show();
								//这里 list 中的条目还没有删除
								if(list.size()==1){
									lv_address.setVisibility(View.GONE);
									tv_no_address.setVisibility(View.VISIBLE);
								}
								
								reloadAddresses();
							}

						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	/**
	 * Posts the user id and the shared id field to the set-default URL and, on code "1001",
	 * refetches so the checkboxes are redrawn from the server's data.
	 */
	protected void setDefault(final int position) {
		int uuid = SPUtil
				.getInt(EWifi.getMainActivity(), "uuid");
		// This local copy shadows the field of the same name; the field itself is not changed
		// here.
		String uuidStr = Integer
				.toString(uuid);
		
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uuidStr);
		params.addBodyParameter("id", id);
		utils.send(HttpRequest.HttpMethod.POST,
				URL.SETDEFAULT_URL,
				params, new RequestCallBack<String>() {
					private String json;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						json = responseInfo.result;
						Log.i("test", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							String code = jsonObject.getString("code");
							if ("1001".equals(code)) {
								reloadAddresses();
							}

						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	/**
	 * Repeats initData's request and parsing, but uses the uuidStr field set there and binds a new
	 * local adapter instead of reassigning the field.
	 */
	protected void reloadAddresses() {

		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		
		params.addBodyParameter("uid", uuidStr);
		utils.send(HttpRequest.HttpMethod.POST,
				URL.GET_ADDRESS_LIST_URL,
				params, new RequestCallBack<String>() {
					private String json;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						json = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(json);
							String code = jsonObject.getString("code");
							if ("1001".equals(code)) {
								AddressManager addressManager = JSON
										.parseObject(json, AddressManager.class);
								list = addressManager.responseData.rows;
								if (list.size() > 0) {
									tv_no_address.setVisibility(View.GONE);
									lv_address.setVisibility(View.VISIBLE);
									AddressManagerAdapter adapter = new AddressManagerAdapter(
											EWifi.getMainActivity(), list);
									lv_address.setAdapter(adapter);
								}
							}
						} catch (Exception e) {

						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

}
