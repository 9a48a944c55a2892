/*
 * Runs the first registration step, where the user enters a phone number, requests an SMS code and
 * then submits that code. A tap on the code area checks for a network and a non-empty number, then
 * asks the server on a worker thread whether the number is already taken. Only when the returned
 * count is zero does it start the countdown on the code button and request the SMS code. The
 * next-step button sends the number and code to the validation endpoint and, on result code 1001,
 * opens UserRegisterTwoActivity with the trimmed number and finishes. Network calls run on plain
 * background threads, and their UI updates are posted back with runOnUiThread.
 */
package com.daltarex.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.bean.IsMobileCanRegister;
import com.daltarex.app.bean.SmsCodeVerifyBean;
import com.daltarex.app.constant.WebConstrant;
import com.daltarex.app.netcontrol.NetControlCenter;
import com.daltarex.app.utils.MyCountTimer;
import com.daltarex.app.utils.Tools;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

/**
 * 用户注册界面
 * 
 */
public class UserRegisterFirstActivity extends Activity {

	private String state;
	private TextView tvGetVerifyCode;
	private LinearLayout llGetVerifyCode;
	private EditText etPhoneNumber;
	private String mobileNumber;
	private String mResponse;// 存储验证码发送服务器端校验结果

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_first);

		TextView tvTitle = (TextView) findViewById(R.id.txt_title);
		final EditText etVerfiyCode = (EditText) findViewById(R.id.verfiy_code);
		etPhoneNumber = (EditText) findViewById(R.id.phone_number_edit);

		tvTitle.setText("用户注册");

	    ImageButton left = (ImageButton) this.findViewById(R.id.imgbtn_left);
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        left.setBackgroundResource(R.drawable.fanhui);
		tvGetVerifyCode = (TextView) findViewById(R.id.rebind_sms_tv);
	    TextView tvButton = (TextView) findViewById(R.id.tv_button);
	    RelativeLayout rlButton = (RelativeLayout) findViewById(R.id.rl_button);
		llGetVerifyCode = (LinearLayout) findViewById(R.id.rebind_sms_ll);
		// This one dialog is shared by the availability check and the SMS request: it is shown
		// when the check starts and dismissed either by a failed or rejected check or by
		// getVerifyCode's callback.
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("正在努力加载中......");
		pd.setCanceledOnTouchOutside(false);

		llGetVerifyCode.setOnClickListener(new OnClickListener() {

			Boolean isOk=false;
			
			// 点击获取验证码
			@Override
			public void onClick(View v) {
				// Repeated taps within Tools' double-click window are ignored, so one tap
				// starts at most one availability check.
				if (!Tools.isFastDoubleClick()) {
					ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo networkInfo = connectivityManager
							.getActiveNetworkInfo();
					// getActiveNetworkInfo gives null when no network is active, so the null test
					// must come before isAvailable.
					if ((networkInfo != null)&& (networkInfo.isAvailable())) {

						// 获取验证码
						if (TextUtils.isEmpty(etPhoneNumber.getText())) {//判断号码是否为空
							Toast.makeText(getBaseContext(), "请输入手机号",
									Toast.LENGTH_SHORT).show();
						} else {
							isMobileCanRegister();//判断手机号码是否已经重复
						}
						
					} else {
						Toast.makeText(getBaseContext(), "网络不可用",Toast.LENGTH_SHORT).show();
					}
				}
			}
			
			//从后台获取验证码
			private void getVerifyCode(final ProgressDialog pd) {
				pd.show();
				new Thread(new Runnable() {
					@Override
					public void run() {
						HashMap<String, String> params = new HashMap<String, String>();
						// The number is read from the EditText on the worker thread and trimmed,
						// so " 13800000000 " is sent as "13800000000".
						params.put("telephone", etPhoneNumber.getText()
								.toString().trim());
						// This call blocks the worker thread, and its result may be null, which
						// the UI callback below handles.
						final SmsCodeVerifyBean smsCodeVerifyBean = NetControlCenter.getInstance().doGetWithServer(WebConstrant.SmsInterface,params,SmsCodeVerifyBean.class);
						// A null result (no answer) also closes the progress dialog, with a failure toast.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pd.dismiss();
								// The server's own message text is shown as-is, so success and
								// failure wording both come from the backend.
								Toast.makeText(UserRegisterFirstActivity.this, smsCodeVerifyBean != null ? smsCodeVerifyBean.message : "数据请求失败", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}).start();
			
			}
			
			// 判断手机号码是否已经被注册
			private Boolean isMobileCanRegister() {
				pd.show();
				new Thread(new Runnable() {
					@Override
					public void run() {
						HashMap<String, String> params = new HashMap<String, String>();
						// This endpoint takes the number under "phonenum", while the SMS and
						// validation endpoints take it under "telephone".
						params.put("phonenum", etPhoneNumber.getText()
								.toString().trim());
						final IsMobileCanRegister isMobileCanRegister = NetControlCenter
								.getInstance().doGetWithServer(WebConstrant.isMoblieCanRegister, params, IsMobileCanRegister.class);
						// A null result (no answer) closes the progress dialog with a failure toast.
						if (isMobileCanRegister != null) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// A non-zero count, for example 1, means the number is treated
									// as already registered and the flow stops here; only a count
									// of 0 goes on to send the code.
									if (isMobileCanRegister.responseData.count!=0) {
										Toast.makeText(UserRegisterFirstActivity.this, "手机号已经重复!", Toast.LENGTH_SHORT).show();
										pd.dismiss();
									} else {
										isOk=true;
										MyCountTimer timeCount = new MyCountTimer(tvGetVerifyCode, 0xfff30008, Color.WHITE, llGetVerifyCode);
										// Clicks are turned off before the timer starts, so the
										// user cannot send a second SMS request while the
										// countdown runs; the timer is given the same layout it
										// counts down on.
										llGetVerifyCode.setClickable(false);
										timeCount.start();
										// The SMS request reuses pd, which is still showing from
										// the check, so the user sees one continuous loading state
										// across both requests.
										getVerifyCode(pd);
									}
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									pd.dismiss();
									Toast.makeText(UserRegisterFirstActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
				}).start();
				return isOk;
			}
		});
		
		tvButton.setText("下一步");
		//下一步
		rlButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields are trimmed before the emptiness test, so a field holding only
				// spaces counts as empty and shows the warning.
				if (!TextUtils.isEmpty(etPhoneNumber.getText().toString().trim())&& !TextUtils.isEmpty(etVerfiyCode.getText().toString().trim())) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("code", etVerfiyCode.getText().toString().trim());
							// The number is read again at submit time, so whatever is in the field
							// now is what gets validated and passed on, even if it was edited
							// after the code was sent.
							params.put("telephone", etPhoneNumber.getText().toString().trim());
							final SmsCodeVerifyBean smsCodeVerifyBean = NetControlCenter
									.getInstance().doGetWithServer(WebConstrant.ValidateCode, params, SmsCodeVerifyBean.class);
							if (smsCodeVerifyBean != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(UserRegisterFirstActivity.this,smsCodeVerifyBean.message, Toast.LENGTH_SHORT).show();
										// Only result code 1001 counts as success; any other code
										// shows the server message and then the generic failure
										// toast.
										if (smsCodeVerifyBean.getCode()==1001) {//验证成功
											Intent intent = new Intent(UserRegisterFirstActivity.this, UserRegisterTwoActivity.class);
											intent.putExtra("mobileNumber", etPhoneNumber.getText().toString().trim());
											startActivity(intent);
											// Finishing removes this step from the back stack, so
											// pressing back in step two does not return to the
											// code entry.
											finish();
										} else {
											Toast.makeText(UserRegisterFirstActivity.this, "验证失败",Toast.LENGTH_SHORT).show();
										}
									}
								});
							}
						}
					}).start();
				} else {
					Toast.makeText(UserRegisterFirstActivity.this,"手机号码或验证码不能为空!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		rlBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending any request.
                finish(); 
            }
        }); 
	}

	/**
	 * 处理发送验证码和校验验证码的服务器返回结果
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0x124) {// 发送验证码
				// 根据服务器返回的字段解析
				Gson gson = new GsonBuilder().create();
				final SmsCodeVerifyBean smsCodeVerifyBean = gson.fromJson(mResponse,SmsCodeVerifyBean.class);
				System.out.println("结果:"+smsCodeVerifyBean.getMessage());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(UserRegisterFirstActivity.this,smsCodeVerifyBean.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
				// 让验证码发送按钮倒计时
				MyCountTimer timeCount = new MyCountTimer(tvGetVerifyCode,0xfff30008, Color.WHITE, llGetVerifyCode);
				llGetVerifyCode.setClickable(false);
				timeCount.start();

			} else if (msg.what == 0x125) {// 校验

				// 将验证码发到服务器端进行验证
				Gson gson = new GsonBuilder().create();
				final SmsCodeVerifyBean smsCodeVerifyBean = gson.fromJson(mResponse,SmsCodeVerifyBean.class);
				if (smsCodeVerifyBean.getCode() == 1001) { //1001成功 
					// 发送成功后跳到填写用户姓名等的注册页面
					Intent intent = new Intent(UserRegisterFirstActivity.this,UserRegisterTwoActivity.class);
					intent.putExtra("mobileNumber", etPhoneNumber.getText()
							.toString().trim());
					startActivity(intent);
				}  else {
					Toast.makeText(UserRegisterFirstActivity.this, "验证失败",Toast.LENGTH_SHORT).show();
				}
			}
		};
	};

}
