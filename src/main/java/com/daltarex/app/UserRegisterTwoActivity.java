/*
 * Runs the second registration step, which collects a user name and a password typed twice, then
 * posts them together with the phone number from the first step. The post goes through
 * AsyncHttpClient, and on success the JSON response text is stored in mResponse before message
 * 0x124 is sent to handler. The handler parses that text into RegisterUserBean, shows its message,
 * and when the message equals the success text, opens LoginActivity and finishes.
 */
package com.daltarex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.bean.RegisterUserBean;
import com.daltarex.app.constant.WebConstrant;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 创建一个用户名，密码 和 两次密码
 *
 */
public class UserRegisterTwoActivity extends Activity {

	private String mobileNumber;
	private String mResponse;//存储用户注册时服务器端返回的json解析数据
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register);
		TextView tvTitle = (TextView) findViewById(R.id.txt_title);
		// The number was put here by UserRegisterFirstActivity after the server accepted the SMS
		// code, and it is sent unchanged as "telephone".
		mobileNumber = getIntent().getStringExtra("mobileNumber");
		EditText etUserName = (EditText) findViewById(R.id.username_edit);
		EditText etPassword = (EditText) findViewById(R.id.password_edit);
		EditText etRePassword = (EditText) findViewById(R.id.repassword_edit);
		RelativeLayout rlButton = (RelativeLayout) findViewById(R.id.rl_button);
		
		tvTitle.setText("用户注册");
		ImageButton left = (ImageButton) this.findViewById(R.id.imgbtn_left);
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        left.setBackgroundResource(R.drawable.fanhui);
		
		TextView tvButton = (TextView) findViewById(R.id.tv_button);
		tvButton.setText("确定");

		// 确定
		rlButton.setOnClickListener(new OnClickListener() {
			private String username;
			private String password;
			private String rePassword;
			@Override
			public void onClick(View v) {
				// The user name is not trimmed, unlike both passwords, so a name made only of
				// spaces passes the emptiness test; meanwhile " abc" and "abc" count as matching
				// passwords.
				username = etUserName.getText().toString();
				password = etPassword.getText().toString().trim();
				rePassword = etRePassword.getText().toString().trim();

				// Both passwords must be filled in and equal; the second one is sent as userpass.
				if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)&& !TextUtils.isEmpty(rePassword)) {
					if (!password.equals(rePassword)) {
						Toast.makeText(UserRegisterTwoActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
						return;
					}

					String reqUrl = WebConstrant.MoblieRegister;
					RequestParams params=new RequestParams();
					params.put("username", username);
					// The password and its repeat are equal at this point, so sending rePassword
					// sends the same value as password.
					params.put("userpass", rePassword);
					params.put("telephone", mobileNumber);
					AsyncHttpClient client=new AsyncHttpClient();
					client.post(reqUrl, params, new JsonHttpResponseHandler(){
						@Override
						public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
							// mResponse carries the response from this callback to handleMessage,
							// which parses it on the handler's thread.
							mResponse=response.toString();
							handler.sendEmptyMessage(0x124);
						}
						@Override
						public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
							// A failed post only shows a toast; the form stays filled in so the
							// user can tap again.
							Toast.makeText(UserRegisterTwoActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
						}
					});
				}else {
					Toast.makeText(UserRegisterTwoActivity.this, "不能有未填选项", Toast.LENGTH_SHORT).show();
				}
			}
		});
		rlBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); 
            }
        });
	}
	
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what==0x124) {//注册结果
				//根据服务器返回的字段解析
				Gson gson=new GsonBuilder().create();
				final RegisterUserBean registerUserBean = gson.fromJson(mResponse, RegisterUserBean.class);
				Toast.makeText(UserRegisterTwoActivity.this, registerUserBean.getMessage(), Toast.LENGTH_SHORT).show();
				// Success is decided by an exact match on the message text, not by a code, so any
				// other wording only shows the toast and keeps the user on this form.
				if (registerUserBean.getMessage().equals("注册成功")) {
					Toast.makeText(UserRegisterTwoActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
					startActivity(new Intent(UserRegisterTwoActivity.this, LoginActivity.class));
					// Finishing drops the registration form from the back stack, so back from the
					// login screen does not return here.
					finish();	
				}
			}
		};
	};
}
