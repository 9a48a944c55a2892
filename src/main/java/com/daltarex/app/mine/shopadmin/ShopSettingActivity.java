/*
 * Edits a merchant's shop profile. On create it starts the first page of the shangquan list
 * request and, on a worker thread, fetches shop info whose fields are shown in the text views and
 * copied into SPUtil. onStart re-reads the same SPUtil keys each time the screen becomes visible,
 * and the save button posts those keys to the merchant update endpoint, so SPUtil is the state
 * shared between loading, display and saving. A head image picked through CapturePhoto comes back
 * in onActivityResult, is hex-encoded and posted, and its returned image id is kept for the next
 * save. Shangquan choices come from a paged list in a dialog backed by listStr and listId.
 */
package com.daltarex.app.mine.shopadmin;

import com.daltarex.app.utils.ConfigUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.banner.ShopAddressActivity;
import com.daltarex.app.banner.ShopAnnouncementActivity;
import com.daltarex.app.banner.TelActivity;
import com.daltarex.app.bean.GetShangquanBean;
import com.daltarex.app.bean.ShopInfoBean;
import com.daltarex.app.bean.UploadHeadBean;
import com.daltarex.app.camera.CapturePhoto;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.constant.WebConstrant;
import com.daltarex.app.mall.MoreActivity;
import com.daltarex.app.netcontrol.NetControlCenter;
import com.daltarex.app.utils.CompressImageUtils;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.app.utils.SimpleUtils;
import com.daltarex.app.view.CircleImageView;
import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see 商家设置
 */
public class ShopSettingActivity extends Activity {
	/**
	 * These views are filled twice: from the server response in initUI and from SPUtil in onStart,
	 * whichever runs last wins.
	 */
	private TextView tvCategory, tvWeiChat, tvContactMobilePhone,
			tvShopAddress, // 店铺地址
			shopName;
	private TextView tv_shangquan_name;
	/**
	 * Assigned on the worker thread in initUI and then read inside the runOnUiThread block it
	 * posts.
	 */
	private ShopInfoBean shopInfoBean;
	private CapturePhoto capture; // 拍照
	private CircleImageView img_head_shop_setting; // 头像

	/**
	 * Read from the launching Intent; when category is present it is stored under
	 * SPConstrant.CATEGORY so onStart can show it again.
	 */
	private String category, category_id;
	/**
	 * Rebuilt on every uploadImage call and holds at most the one head image file.
	 */
	private ArrayList<File> files;
	/**
	 * Stays null until the shangquan dialog is first opened; loadShangQuanPage checks it before
	 * refreshing.
	 */
	private PullToRefreshListView lv_get_shangquan_two;

	/**
	 * listStr and listId are parallel lists: index i in both describes the same row. They are only
	 * appended to, so each loaded page adds to what is already there.
	 */
	List<String> listStr = new ArrayList<String>();
	List<String> listId = new ArrayList<String>();
	/**
	 * Page number sent by the next loadShangQuanPage call; starts at 1 and is raised by one before
	 * each pull-up load.
	 */
	private int page_sq = 1;
	MyAdapter adapter = new MyAdapter();
	/**
	 * Static, so the count is shared by all instances and survives the activity being recreated.
	 */
	private static int loadMoreDataTime = 1; // 加载更多数据的次数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_shop_setting);

		// If this response arrives before the dialog is opened, the rows simply wait in listStr
		// and listId until the adapter is attached.
		loadShangQuanPage(); // 初始化商圈列表

		category = getIntent().getStringExtra("category");
		category_id = getIntent().getStringExtra("category_id");
		capture = new CapturePhoto(this);

		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		shopName = (TextView) findViewById(R.id.shop_name);
		tvCategory = (TextView) findViewById(R.id.tv_category);
		// Only set when the Intent carried a category; otherwise the label is filled later from
		// SPUtil in onStart.
		if(category != null){
			SPUtil.put(EWifi.getMainActivity(), SPConstrant.CATEGORY, category);
			tvCategory.setText(category); // 显示行业类别
			Toast.makeText(EWifi.getMainActivity(), "category_id:" + category_id, Toast.LENGTH_SHORT).show();
		}
		
		tvWeiChat = (TextView) findViewById(R.id.tv_weichat);
		tvContactMobilePhone = (TextView) findViewById(R.id.tv_contact_mobile_phone);
		tvShopAddress = (TextView) findViewById(R.id.tv_shop_address);
		LinearLayout rlWeiXin = (LinearLayout) findViewById(R.id.ll_weichat);

		TextView tvTitle = (TextView) findViewById(R.id.txt_title);
		img_head_shop_setting = (CircleImageView) findViewById(R.id.img_head_shop_setting);
		View ll_shop_announcement = findViewById(R.id.ll_shop_announcement);
		// 联系方式
		View ll_contact = findViewById(R.id.ll_contact);
		// 门店地址
		View ll_shop_address = findViewById(R.id.ll_shop_address);
		View rl_button = findViewById(R.id.rl_button);
		TextView tv_button = (TextView) findViewById(R.id.tv_button);
		// 商铺头像
		View ll_head = findViewById(R.id.ll_head);
		View ll_hylb = findViewById(R.id.ll_hylb);
		View ll_shangquan = findViewById(R.id.ll_shangquan);
		tv_shangquan_name = (TextView) findViewById(R.id.tv_shangquan_name);

		tv_button.setText("保存");
		tvTitle.setText("店铺设置");
		left.setBackgroundResource(R.drawable.fanhui);

		
		ll_shangquan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LinearLayout layout = (LinearLayout) LayoutInflater.from(v.getContext()).inflate(R.layout.get_shangquan_of_dialog, null);
				final Dialog dialog = new AlertDialog.Builder(v.getContext()).create();
				dialog.setCancelable(false);
				// The dialog is shown before its window is configured; clearing the focus flags
				// lets the window take keyboard focus, and the content view set afterwards
				// replaces the default AlertDialog content.
				dialog.show();
				dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				dialog.getWindow().setContentView(layout);
				dialog.setCanceledOnTouchOutside(true); // 点击外部取消对话框显示

				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				// Fixed pixel size, not scaled for screen density.
				params.width = 500;
				params.height = 600;
				dialog.getWindow().setAttributes(params);
				lv_get_shangquan_two = (PullToRefreshListView) layout.findViewById(R.id.lv_get_shangquan_two);
				// The same adapter is reused each time the dialog opens, so rows loaded earlier
				// appear at once.
				lv_get_shangquan_two.setAdapter(adapter);
				lv_get_shangquan_two
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Click positions run one ahead of the list indexes: position 1
								// maps to listStr index 0. The chosen name and id are saved to
								// SPUtil, and the label is then read back from SPUtil rather than
								// set directly.
								String shangquanName = listStr.get(position - 1);
								SPUtil.put(EWifi.getMainActivity(),
										SPConstrant.SHANGQUAN, shangquanName);
								// Concatenating with an empty string turns the id into a String
								// for SPUtil.put.
								String shangquan_ID = listId.get(position - 1)
										+ "";
								SPUtil.put(EWifi.getMainActivity(),
										SPConstrant.SHANGQUANID, shangquan_ID);
								dialog.dismiss();
								tv_shangquan_name.setText(SPUtil.getString(
										EWifi.getMainActivity(),
										SPConstrant.SHANGQUAN));
							}
						});
				lv_get_shangquan_two
						.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
							@Override
							public void onPullUpToRefresh(
									PullToRefreshBase<ListView> refreshView) {
								loadMoreDataTime += 1;
								// Only the page number is changed off the main thread;
								// loadShangQuanPage itself sends an asynchronous request whose
								// callback appends the next page and ends the pull-up indicator.
								new Thread(new Runnable() {
									public void run() {
										page_sq += 1;
										loadShangQuanPage();
									}
								}).start();
							}

							@Override
							public void onPullDownToRefresh(
									PullToRefreshBase<ListView> refreshView) {
								// Pull-down sends no request; it only redraws the rows already
								// loaded and stops the refresh indicator.
								adapter.notifyDataSetChanged();
								lv_get_shangquan_two.onRefreshComplete();
							}
						});
			}
		});
		ll_hylb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShopSettingActivity.this,
						MoreActivity.class);
				// 标记来自店铺设置页面
				intent.putExtra("isFromShopSettingActivity", "true");
				startActivity(intent);
				// This screen is finished after MoreActivity opens, so returning to shop settings
				// runs onCreate and the shop info load again.
				ShopSettingActivity.this.finish();

			

			}
		});
		ll_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clicked view's id is handed to CapturePhoto as the target of the photo
				// request.
				int targetID = v.getId();
				selectImage(targetID);
			}
		});
		rl_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every field is read from SPUtil, not from the text views, so a value only
				// reaches the server once it has been stored under its SPUtil key.
				String name = SPUtil.getString(EWifi.getMainActivity(),
						SPConstrant.SHOPNAME);
				String weixin = SPUtil.getString(EWifi.getMainActivity(),
						SPConstrant.SHOPWEIXIN);
				String shopann = SPUtil.getString(EWifi.getMainActivity(),
						SPConstrant.SHOPANN);
				String shoptel = SPUtil.getString(EWifi.getMainActivity(),
						SPConstrant.SHOPTEL);
				String shopaddress = SPUtil.getString(EWifi.getMainActivity(),
						SPConstrant.SHOPADDRESS);
				String province_num = SPUtil.getString(
						EWifi.getMainActivity(), SPConstrant.PROVINCE_NUM);
				String city_num = SPUtil.getString(EWifi.getMainActivity(),
						SPConstrant.CITY_NUM);
				String contry_num = SPUtil.getString(EWifi.getMainActivity(),
						SPConstrant.CONTRY_NUM);
				String logimg_id = SPUtil.getString(EWifi.getMainActivity(),
						SPConstrant.SHOP_LOGIMG_ID);

				// mid and uuid are stored as ints and converted to strings for the form body; a
				// missing key yields whatever SPUtil.getInt returns as its default.
				int midInt = SPUtil.getInt(EWifi.getMainActivity(),
						SPConstrant.MID); 
				String mid = Integer.toString(midInt);
				int uuidInt = SPUtil.getInt(EWifi.getMainActivity(),
						"uuid");
				String uid = Integer.toString(uuidInt);
				String circle_id = SPUtil.getString(EWifi.getMainActivity(),
						SPConstrant.SHANGQUANID); // 获取商圈ID
				SPUtil.getInt(EWifi.getMainActivity(),
						SPConstrant.ISGUARANTEE);
				

				HttpUtils httputils = new HttpUtils();
				RequestParams requestParams = new RequestParams(); // 提供键值对的参数
				requestParams.addBodyParameter("mid", mid);
				requestParams.addBodyParameter("name", name);
				requestParams.addBodyParameter("address", shopaddress);
				// The same stored phone number is sent as both phone and service_phone.
				requestParams.addBodyParameter("phone", shoptel);
				requestParams.addBodyParameter("user_id", uid);
				requestParams.addBodyParameter("logoimg_id", logimg_id);
				requestParams.addBodyParameter("city_id", city_num);
				requestParams.addBodyParameter("circle_id", circle_id);
				requestParams.addBodyParameter("service_phone", shoptel);
				requestParams.addBodyParameter("weixin", weixin);
				requestParams.addBodyParameter("shop_announcement", shopann);
				requestParams
						.addBodyParameter("province_id", province_num);
				requestParams.addBodyParameter("city_area", contry_num);
				// 参数1：请求方式，请求路径，请求参数
				httputils.send(HttpRequest.HttpMethod.POST, ConfigUtils.getHost() + "EwifiSystem_web/app/merchant/update.do",
						requestParams, new RequestCallBack<String>() {
							private String json;
							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								json = responseInfo.result;
								try {
									JSONObject jsonObject = new JSONObject(json);
									String code = jsonObject
											.getString("code");
									if ("1001".equals(code)) {
										String message = jsonObject
												.getString("message");
										Toast.makeText(
												EWifi.getMainActivity(),
												message, Toast.LENGTH_SHORT).show();
										ShopSettingActivity.this.finish();
									}
								} catch (JSONException e) {
								}
							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								// Reached on transport-level failure, not on a non-"1001" code.
								Toast.makeText(EWifi.getMainActivity(),
										"数据请求失败", Toast.LENGTH_SHORT).show();
							}
						});
			}
		});
		ll_shop_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ShopSettingActivity.this,
						ShopAddressActivity.class));

			}
		});
		ll_contact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ShopSettingActivity.this,
						TelActivity.class));
			}
		});
		ll_shop_announcement.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ShopSettingActivity.this,
						ShopAnnouncementActivity.class));
			}
		});

		// 返回
		rlBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShopSettingActivity.this.finish();
			}
		});

		// 修改店铺名称
		shopName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EWifi.getMainActivity().startActivity(
						new Intent(EWifi.getMainActivity(),
								ShopSettingNameActivity.class));
			}
		});
		// 修改微信
		rlWeiXin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EWifi.getMainActivity().startActivity(
						new Intent(EWifi.getMainActivity(),
								ShopSettingWeChatActivity.class));
			}
		});
		initUI();
	}

	/**
	 * Runs the blocking shop info request on a worker thread. The query is built from the SPUtil
	 * ints, e.g. uuid 12 and mid 5 give "uid=12&mid=5" after the base URL. A null result leaves
	 * every view and SPUtil key as it was; otherwise the views are updated on the main thread.
	 */
	private void initUI() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				shopInfoBean = NetControlCenter.getInstance().doGetWithServer(
						WebConstrant.getShopInfoByUid + "uid="
								+ SPUtil.getInt(ShopSettingActivity.this, "uuid")
								+ "&mid="
								+ SPUtil.getInt(ShopSettingActivity.this, "mid")
								, null, ShopInfoBean.class);
				Log.i("test", "uid:" + SPUtil.getInt(ShopSettingActivity.this, "uuid") + "mid:" + SPUtil.getInt(ShopSettingActivity.this, "mid"));
				if (shopInfoBean != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(ShopSettingActivity.this,
									shopInfoBean.message, Toast.LENGTH_SHORT).show();
							// Server values are also written to SPUtil so onStart and the save
							// button see them. Appending an empty string turns a null field into
							// the text "null", which is why weixin is compared against "null" here
							// and in onStart.
							shopName.setText(shopInfoBean.responseData.merchant.name);
							Log.i("test", "名字：" + shopInfoBean.responseData.merchant.name);
							int isguarantee = shopInfoBean.responseData.merchant.isGuarantee;
							SPUtil.put(EWifi.getMainActivity(), SPConstrant.ISGUARANTEE, isguarantee);
							SPUtil.put(EWifi.getMainActivity(), SPConstrant.SHOPNAME, shopInfoBean.responseData.merchant.name + "");
							
							String wx = shopInfoBean.responseData.merchant.weixin;
							// A missing WeChat value, as null or as the text "null", is shown as a
							// single space instead.
							if("null".equals(wx) || wx == null){ // 判断微信是否为null，不是才赋值到TextView中
								tvWeiChat.setText(" ");
							}else{
								tvWeiChat.setText(wx);
							}
							SPUtil.put(EWifi.getMainActivity(), SPConstrant.SHOPWEIXIN, shopInfoBean.responseData.merchant.weixin + "");
							SPUtil.put(EWifi.getMainActivity(), SPConstrant.SHOPTEL, shopInfoBean.responseData.merchant.phone + "");
							tvContactMobilePhone.setText(shopInfoBean.responseData.merchant.phone);
							tvShopAddress.setText(shopInfoBean.responseData.merchant.address);
							SPUtil.put(EWifi.getMainActivity(), SPConstrant.SHOPADDRESS, shopInfoBean.responseData.merchant.address + "");
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Runs on first start and on every return from the edit screens, showing the cached SPUtil
	 * values; on first start the initUI response usually arrives later and overwrites them.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		SPUtil.getString(this, "head_shop_pic_url");
		ImageLoader.getInstance().displayImage(
				SPUtil.getString(this, "head_shop_pic_url"),
				img_head_shop_setting);
		// 更新店铺名称
		String name = SPUtil.getString(EWifi.getMainActivity(),
				SPConstrant.SHOPNAME);
		shopName.setText(name);
		// 更新微信
		String weixin = SPUtil.getString(EWifi.getMainActivity(),
				SPConstrant.SHOPWEIXIN);
		if(weixin == null || "null".equals(weixin)){
			tvWeiChat.setText(" ");
		}else{
			tvWeiChat.setText(weixin);
		}
	
		// 手机号
		String tel = SPUtil.getString(EWifi.getMainActivity(),
				SPConstrant.SHOPTEL);
		tvContactMobilePhone.setText(tel);
		// 门店地址
		String address = SPUtil.getString(EWifi.getMainActivity(),
				SPConstrant.SHOPADDRESS);
		tvShopAddress.setText(address);
		
		// 行业分类
		String category = SPUtil.getString(EWifi.getMainActivity(),
				SPConstrant.CATEGORY);
		// 商圈
		String shangquanName = SPUtil.getString(EWifi.getMainActivity(),
				SPConstrant.SHANGQUAN);
		tv_shangquan_name.setText(shangquanName);

		tvCategory.setText(category); // 显示行业类别

	}

	// 拍照
	private void selectImage(final int id) {
		// Choices are matched by their label text, so the labels act as action keys; 1 requests
		// the camera and 2 the gallery, matching the action code checked in onActivityResult.
		final CharSequence[] items = { 
				 "从拍照中获取"
				 , "从相册中选取" 
				, "取消" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择照片");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals("从拍照中获取")) {
					capture.dispatchTakePictureIntent(
							1, id);
				} else if (items[item].equals("从相册中选取")) {
					capture.dispatchTakePictureIntent(
							2, id);
				} else if (items[item].equals("取消")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	/**
	 * Only RESULT_OK is handled. For a gallery pick the chosen Uri is shown in the head view
	 * first; every other action code goes straight to uploadImage, which reads the photo path
	 * stored under SPConstrant.HEADPIC.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 2 表示从相册中选取
			if (capture.getActionCode() == 2) {
				Uri targetUri = data.getData();
				if (targetUri != null) {
					capture.handleMediaPhoto(targetUri, img_head_shop_setting);
				}
				uploadImage();

			} else {

				uploadImage();

			}
		}
	}

	private void uploadImage() {
		files = new ArrayList<File>();
		files.clear();
		// 获得系统的管理类对象，获得当前网络状态
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// An unavailable network only shows a toast; the upload still goes ahead.
		if (info == null || !info.isAvailable()) {
			Toast.makeText(getBaseContext(), "网络不可用", Toast.LENGTH_SHORT).show();
		}
		// The file path comes from SPConstrant.HEADPIC; a missing or zero-length file skips the
		// upload and asks the user to take the photo again.
		File file = new File(SPUtil.getString(this, SPConstrant.HEADPIC));
		if (file.exists() && file.length() > 0) {
			files.add(file);
			// 照片压缩
			CompressImageUtils.CompressImage(this, files, 1);
			// 把照片内容转成十六进制字符串传递给服务器
			FileInputStream fis;
			try {
				fis = new FileInputStream(file);
				// The buffer is sized from available() and the whole compressed file is read into
				// memory before encoding.
				byte[] b = new byte[fis.available()];
				fis.read(b);
				fis.close();
				final String imgStr = SimpleUtils.byte2hex(b);
				

				// The post runs on a worker thread because doPostWithServer blocks; a null result
				// shows nothing.
				new Thread(new Runnable() {
					@Override
					public void run() {
						HashMap<String, String> headimgMap = new HashMap<String, String>();
						headimgMap.put("uid", SPUtil.getInt(
								ShopSettingActivity.this, "uuid") + "");
						System.out.println("upload:"
								+ SPUtil.getInt(ShopSettingActivity.this, "uuid"));
						headimgMap.put("filename", file.getName());
						System.out.println("upload:" + file.getName());
						headimgMap.put("filecontent", imgStr);
						final UploadHeadBean uploadHeadBean = (UploadHeadBean) NetControlCenter
								.getInstance()
								.doPostWithServer(WebConstrant.upLoadHeadImage,
										headimgMap, UploadHeadBean.class);

						if (uploadHeadBean != null) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(ShopSettingActivity.this,
											uploadHeadBean.message, Toast.LENGTH_SHORT).show();
									// Only the exact message "上传成功" stores the new URL and id; the
									// image is redisplayed either way, so a failed upload shows
									// the previously stored URL.
									if (uploadHeadBean.message.equals("上传成功")) {
										SPUtil.put(ShopSettingActivity.this,
												"head_shop_pic_url",
												uploadHeadBean.responseData.image.imageurl);
										// This id is later sent as logoimg_id by the save button.
										int log_id = uploadHeadBean.responseData.image.id;
										String log_id_str = Integer
												.toString(log_id);
										SPUtil.put(
												EWifi.getMainActivity(),
												SPConstrant.SHOP_LOGIMG_ID,
												log_id_str);
									}
									ImageLoader.getInstance().displayImage(
											SPUtil.getString(
													ShopSettingActivity.this,
													"head_shop_pic_url"),
											img_head_shop_setting);
								}
							});
						}
					}
				}).start();
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		} else {
			Toast.makeText(this, "程序异常，请尝试再次拍照", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Requests one page of the shangquan list with a fixed cid and page size 10; page_sq 3, for
	 * example, sends page=3 and pagesize=10.
	 */
	public void loadShangQuanPage() {
		String cid = "3401";
		String page_sq_str = Integer.toString(page_sq);
		String pagesize_sq = "10";
		HttpUtils httputils = new HttpUtils();
		RequestParams requestParams = new RequestParams(); // 提供键值对的参数
		requestParams.addBodyParameter("cid", cid);
		requestParams.addBodyParameter("page", page_sq_str);
		requestParams.addBodyParameter("pagesize", pagesize_sq);
		// 参数1：请求方式，请求路径，请求参数
		httputils.send(HttpRequest.HttpMethod.POST, ConfigUtils.getHost() + "EwifiSystem_web/app/circle/getbycid.do",
				requestParams, new RequestCallBack<String>() {
					private String json;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						json = responseInfo.result;
						try {
							GetShangquanBean getShangquanBean = JSON
									.parseObject(json, GetShangquanBean.class);
							// Rows are appended in server order; an exception partway through the
							// loop keeps rows already appended and is swallowed.
							for (int i = 0; i < getShangquanBean.responseData.rows
									.size(); i++) {
								listStr.add(getShangquanBean.responseData.rows
										.get(i).name);
								listId.add(getShangquanBean.responseData.rows
										.get(i).id);
							}
							// The list view is refreshed only if the dialog has been opened at
							// least once.
							if (lv_get_shangquan_two != null) {
								adapter.notifyDataSetChanged(); // 刷新
								lv_get_shangquan_two.onRefreshComplete();
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(EWifi.getMainActivity(), "数据请求失败", Toast.LENGTH_SHORT)
								.show();
					}
				});

	}

	/**
	 * Reads listStr directly, so the row count always equals listStr.size().
	 */
	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return listStr.size();
		}

		@Override
		public Object getItem(int position) {
			return listStr.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; the click handler uses the position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder viewHolder;

			// 第一次加载View
			if (convertView == null) {
				view = LayoutInflater.from(EWifi.getMainActivity()).inflate(
						R.layout.item_get_shangquan, null); // 把类别xml转换成View对象
				viewHolder = new ViewHolder();

				viewHolder.tv_get_shangquan = (TextView) view
						.findViewById(R.id.tv_get_shangquan);
				view.setTag(viewHolder);
			} else {
				// 多次加载View
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}
			viewHolder.tv_get_shangquan.setText(listStr.get(position));
			return view;
		}

	}

	/**
	 * Holds the row's text view so it is looked up once per inflated row.
	 */
	private class ViewHolder {
		private TextView tv_get_shangquan;
	}

}
