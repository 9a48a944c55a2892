/*
 * Shows and edits the signed-in user's profile. It fills the head picture and nickname from SPUtil
 * preferences, lets the user pick a new picture by camera or gallery through CapturePhoto, and
 * uploads it. The upload path runs selectImage, then the capture intent, then onActivityResult,
 * then uploadImage. uploadImage reads the file whose path is stored under SPConstrant.HEADPIC,
 * hex-encodes it, posts it on a worker thread and stores the returned URL and image id. The save
 * button posts the profile fields, including that stored image id, through xUtils HttpUtils, while
 * nickname, introductions and address are edited in other activities and the nickname is reloaded
 * in onResume.
 */
package com.daltarex.app.mine.setting;

import com.daltarex.app.utils.ConfigUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.banner.AddressManagerActivity;
import com.daltarex.app.banner.NickNameActivity;
import com.daltarex.app.banner.PersonalIntroductionsActivity;
import com.daltarex.app.bean.UploadHeadBean;
import com.daltarex.app.camera.CapturePhoto;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.constant.WebConstrant;
import com.daltarex.app.netcontrol.NetControlCenter;
import com.daltarex.app.utils.CompressImageUtils;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.app.utils.SimpleUtils;
import com.daltarex.app.view.CircleImageView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PersonalInfoActivity extends Activity {
	/**
	 * These four fields are filled by ViewUtils.inject in onCreate, so they are null until then;
	 * initView sets listeners on three of them and must run after the injection.
	 */
	@ViewInject(R.id.imgbtn_left)
	ImageButton imgbtn_left;
	@ViewInject(R.id.ll_nickname)
	View ll_nickname;
	@ViewInject(R.id.rl_personal_introductions)
	View rl_personal_introductions;
	@ViewInject(R.id.rl_address)
	View rl_address;
	/**
	 * On each save, uid and logoimgid are overwritten from preferences, while realname, sex and
	 * email are sent with these initial values; nick, telephone, address and signatrue are
	 * shadowed by locals in the save listener, so these field values are not what gets sent.
	 */
	private String uid = "45";// 用户ID
	private String nick = "";// 昵称
	private String realname = "";// 真实姓名
	private String sex = "1";// 性别
	private String telephone = "";// 手机号码
	private String logoimgid = "";// 头像对应的ID
	private String address = "";// 地址
	private String signatrue = "";// 个性签名
	private String email = "";// 用户邮箱

	/* 上传头像 */
	private CircleImageView imageView;
	/**
	 * Created in onCreate; onActivityResult asks it which action was launched last.
	 */
	private CapturePhoto capture;
	/**
	 * Rebuilt on every upload and passed to CompressImageUtils.CompressImage.
	 */
	private ArrayList<File> files;

	/**
	 * 选择图片
	 */
	private void selectImage(final int id) {
		// onClick matches the chosen item by its text, so a label here and its comparison below
		// must be changed together.
		final CharSequence[] items = { "从拍照中获取", "从相册中选取", "取消" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择照片");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals("从拍照中获取")) {
					// Action code 1 is used for the first item and 2 for the second;
					// onActivityResult tests for 2 to take the gallery path, and id is the clicked
					// view's id.
					capture.dispatchTakePictureIntent(1, id);
				} else if (items[item].equals("从相册中选取")) {
					capture.dispatchTakePictureIntent(2, id);
				} else if (items[item].equals("取消")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	/*
	 * 拍照或相册选取后的回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed capture returns without uploading.
		if (resultCode == RESULT_OK) {

			// The gallery result carries its picture as a URI in data; both branches end in
			// uploadImage, which reads the picture from the path stored under SPConstrant.HEADPIC
			// rather than from the intent.
			if (capture.getActionCode() == 2) {
				// 相册回调获取到的图片
				Uri dataUri = data.getData();

				// A null URI skips handleMediaPhoto but still goes on to uploadImage.
				if (dataUri != null) {
					capture.handleMediaPhoto(dataUri, imageView);
				}
				uploadImage();
			} else {
				uploadImage();
			}
		}
	}

	/**
	 * 上传用户头像
	 */
	private void uploadImage() {
		// 文件列表
		files = new ArrayList<File>();
		files.clear();
		// 网络是否可用
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isAvailable()) {
			Toast.makeText(getBaseContext(), "网络不可用", Toast.LENGTH_SHORT).show();
		}
		// 文件路径
		File file = new File(SPUtil.getString(this, SPConstrant.HEADPIC));
		// A missing or zero-length file falls to the toast in the else branch and nothing is sent.
		if (file.exists() && file.length() > 0) {
			files.add(file);
			// 压缩文件
			CompressImageUtils.CompressImage(this, files, 1);
			try {
				FileInputStream fis = new FileInputStream(file);
				byte[] b = new byte[fis.available()];
				fis.read(b);
				fis.close();
				// Final so the worker Runnable can capture it; it becomes the filecontent
				// parameter.
				final String imgStr = SimpleUtils.byte2hex(b);
				// doPostWithServer returns the parsed bean directly, so it runs on this new thread
				// and all view work goes back through runOnUiThread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						// 请求参数
						HashMap<String, String> params = new HashMap<String, String>();
						// The uid comes from the int preference "uuid", which SettingActivity sets
						// to 0 on logout, so a logged-out upload sends "0".
						params.put("uid", SPUtil.getInt(PersonalInfoActivity.this, "uuid") + "");
						System.out.println("upload:"+SPUtil.getInt(PersonalInfoActivity.this, "uuid"));
						params.put("filename", file.getName());
						
						System.out.println("upload:"+file.getName());
						params.put("filecontent", imgStr);
						final UploadHeadBean uploadHeadBean = (UploadHeadBean) NetControlCenter
								.getInstance().doPostWithServer(
										WebConstrant.upLoadHeadImage, params,
										UploadHeadBean.class);
						// A null result shows nothing to the user.
						if (null != uploadHeadBean) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(
											PersonalInfoActivity.this,
											uploadHeadBean.message,
											Toast.LENGTH_SHORT).show();
									//返回上传头像的地址ImageUrl 
									if(uploadHeadBean.message.equals("上传成功")) {
										//save the image url
										SPUtil.put(PersonalInfoActivity.this,
												"head_pic_url", uploadHeadBean.responseData.image.imageurl);
										// logoimg_id is read back with SPUtil.getInt by the save
										// button and sent as logoimgid.
										SPUtil.put(PersonalInfoActivity.this, "logoimg_id", uploadHeadBean.responseData.image.id);
										Toast.makeText(EWifi.getApp().getMainActivity(),
												"返回的地址"+uploadHeadBean.responseData.image.imageurl, Toast.LENGTH_SHORT).show();
									}
									// Runs for any message, so when the upload did not succeed the
									// previously stored URL is shown again.
									ImageLoader.getInstance().displayImage(
											SPUtil.getString(PersonalInfoActivity.this, "head_pic_url"), imageView);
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

	@Override
	protected void onStart() {
		super.onStart();
		SPUtil.getString(this, "head_pic_url");
		// Runs on every start, so coming back from the nickname, introduction or address screens
		// shows the latest stored head picture.
		ImageLoader.getInstance().displayImage(SPUtil.getString(this, "head_pic_url"), imageView);
	}

	/**
	 * 获取文件格式
	 * 
	 * @param fileName 文件名
	 * @return 从最后一个点开始的扩展名
	 */
	private String getFileType(String fileName) {
		// Keeps the dot, e.g. "head.jpg" gives ".jpg"; a name with no dot makes lastIndexOf return
		// -1, and substring(-1) throws StringIndexOutOfBoundsException.
		return fileName.substring(fileName.lastIndexOf("."), fileName.length());
	}

	// End 上传头像
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mine_personal_info);
		// setContentView must come before ViewUtils.inject and initView so that the injected and
		// looked-up views exist.
		capture = new CapturePhoto(this);
		ViewUtils.inject(this);
		initView();
	}

	public void initView() {
		imageView = (CircleImageView) findViewById(R.id.upload_head);
		ImageLoader.getInstance().displayImage(
				SPUtil.getString(this, "head_pic_url"), imageView);
		TextView tvTitle = (TextView) findViewById(R.id.txt_title);
		final LinearLayout llUploadHead = (LinearLayout) findViewById(R.id.rl_upload_head);
		llUploadHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The view id travels through selectImage to capture.dispatchTakePictureIntent.
				int targetID = v.getId();
				selectImage(targetID);
			}
		});
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("个人信息");
		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		TextView button = (TextView) findViewById(R.id.tv_button);
		button.setText("保存");
		View rl_button = findViewById(R.id.rl_button);
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		String name = SPUtil.getString(EWifi.getApp().getMainActivity(),
				SPConstrant.NICKNAME);
		// The nickname is set only when it is non-empty; "".equals(null) is false, so a null
		// passes the first test and is stopped by the second.
		if (!("".equals(name)) && name != null) {
			tv_nickname.setText(name);
		}
		rl_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Preferences are reread on every click, so edits made in the other screens are
				// sent without restarting this activity.
				int iUid = SPUtil.getInt(EWifi.getApp().getMainActivity(), "uuid");// 用户ID，所有的都要用到。
				uid = Integer.toString(iUid);
				String nick = SPUtil.getString(EWifi.getApp().getMainActivity(),
						SPConstrant.NICKNAME);// 昵称
				String signatrue = SPUtil.getString(EWifi.getApp().getMainActivity(),
						SPConstrant.INTRODUCTIONS);// 个性签名
				String telephone = SPUtil.getString(EWifi.getApp().getMainActivity(),
						SPConstrant.NUMBER);// 电话号码
				String address = " ";// 地址
				// An empty or null nickname, or a logged-out state, shows a toast instead of
				// sending the request.
				if (!("".equals(nick)) && nick != null) {
					if (EWifi.getIsLogin()) {
						int logoimg_id = SPUtil.getInt(EWifi.getApp().getMainActivity(),
								"logoimg_id");
						logoimgid = Integer.toString(logoimg_id);
						final HttpUtils utils = new HttpUtils();
						RequestParams params = new RequestParams();
						params.addBodyParameter("uid", uid);
						params.addBodyParameter("nick", nick);
						params.addBodyParameter("realname", realname);
						params.addBodyParameter("sex", sex);
						params.addBodyParameter("telephone", telephone);
						params.addBodyParameter("logoimgid", logoimgid);
						params.addBodyParameter("address", address);
						params.addBodyParameter("signatrue", signatrue);
						params.addBodyParameter("email", email);
						// The callback runs on the UI thread, since xUtils delivers onSuccess and
						// onFailure there, so it can show toasts directly.
						utils.send(HttpRequest.HttpMethod.POST,
								ConfigUtils.getHost() + "EwifiSystem_web/userinfo/add.do",
								params, new RequestCallBack<String>() {

									private String json;

									@Override
									public void onSuccess(
											ResponseInfo<String> responseInfo) {
										json = responseInfo.result;
										String message;
										String code;
										try {
											code = new JSONObject(json)
													.getString("code");
											message = new JSONObject(json)
													.getString("message");
											// Only code "1001" shows the server message; other
											// codes and JSON parse errors give no feedback.
											if ("1001".equals(code)) {
												Toast.makeText(
														EWifi.getApp().getMainActivity(),
														message,
														Toast.LENGTH_SHORT)
														.show();
											}
										} catch (Exception e) {
										}
									}

									@Override
									public void onFailure(HttpException error,
											String msg) {
										// Covers transport and HTTP errors reported by xUtils, not
										// failure codes in a successful response.
										Toast.makeText(
												EWifi.getApp().getMainActivity(),
												"修改失败", Toast.LENGTH_SHORT)
												.show();
									}
								});
					} else {
						Toast.makeText(EWifi.getApp().getMainActivity(), "登录异常",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "昵称为空",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		left.setBackgroundResource(R.drawable.fanhui);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonalInfoActivity.this.finish();
			}
		});
		rlBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonalInfoActivity.this.finish();
			}
		});
		ll_nickname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent nickNameIntent = new Intent(PersonalInfoActivity.this,
						NickNameActivity.class);
				startActivity(nickNameIntent);
			}
		});
		rl_personal_introductions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent introductionsIntent = new Intent(
						PersonalInfoActivity.this,
						PersonalIntroductionsActivity.class);
				startActivity(introductionsIntent);
			}
		});
		rl_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent addressIntent = new Intent(PersonalInfoActivity.this,
						AddressManagerActivity.class);
				startActivity(addressIntent);
			}
		});
	}

	/**
	 * Assigned in initView from onCreate, which runs before onResume, so onResume can use it.
	 */
	private TextView tv_nickname;

	@Override
	protected void onResume() {
		super.onResume();
		String name = SPUtil.getString(EWifi.getApp().getMainActivity(),
				SPConstrant.NICKNAME);
		// Unlike initView, this sets the text even when the stored nickname is empty.
		tv_nickname.setText(name);
	}
}
