/*
 * Logs the user in and stores the session for other screens. onCreate sets up the title bar, a
 * "register" button that swaps this screen for the registration screen, and fills the fields with
 * the last saved user. login() checks the trimmed input and posts it to the login interface. On a
 * success code it calls saveUser, which writes user fields to SPUtil, sets the app's user entity
 * and login flag, and then closes the screen. Any other reply or a network failure only shows a
 * toast.
 */
package com.daltarex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.bean.UserEntity;
import com.daltarex.app.bean.UserLoginInfo;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.constant.WebConstrant;
import com.daltarex.app.utils.ConfigUtils;
import com.daltarex.app.utils.SPUtil;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 用户登录：成功后保存登录状态和用户信息，返回上一个界面
 */
public class LoginActivity extends Activity {
	private EditText etUserName;
	private EditText etPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		((TextView) findViewById(R.id.txt_title)).setText("登录");
		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		left.setBackgroundResource(R.drawable.fanhui);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		rlBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 注册
		((TextView) findViewById(R.id.tv_button)).setText("注册");
		findViewById(R.id.rl_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LoginActivity.this, UserRegisterFirstActivity.class));
				// Finishing means Back from registration does not lead back to this login screen.
				finish();
			}
		});
		etUserName = (EditText) findViewById(R.id.username_edit);
		etPassword = (EditText) findViewById(R.id.password_edit);
		// 显示上次登录的用户
		try {
			// If reading the saved user throws IOException, the fields are left empty and the
			// screen still works.
			UserEntity lastUser = ConfigUtils.getInstance(this).getLoginUser();
			etUserName.setText(lastUser.getUserName());
			etPassword.setText(lastUser.getUserPass());
		} catch (IOException e) {
			e.printStackTrace();
		}
		Button btnLogin = (Button) findViewById(R.id.btn_login);
		btnLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		// Both values are trimmed, so input made only of spaces counts as empty and is rejected
		// below.
		final String username = etUserName.getText().toString().trim();
		final String password = etPassword.getText().toString().trim();
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			Toast.makeText(this, "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// The server expects the form fields "username" and "userpass".
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("userpass", password);
		new AsyncHttpClient().post(WebConstrant.loginInterface, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				UserLoginInfo info = new GsonBuilder().create().fromJson(response.toString(), UserLoginInfo.class);
				// Success needs code 1001 and a non-null nested user. A success code without a
				// user object takes the else branch and shows whatever message came back.
				if (info.code == 1001 && info.responseData != null && info.responseData.user != null) {
					// The stored password is the trimmed text the user typed, not a value taken
					// from the response.
					saveUser(info.responseData.user, password);
					Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					// For a failed login, the server's message is shown as is, and the screen
					// stays open so the user can retry.
					Toast.makeText(LoginActivity.this, info.message, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// This covers HTTP errors and no connection. Nothing is saved, so the login state
				// stays as it was.
				Toast.makeText(LoginActivity.this, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 保存其他界面读取的登录信息
	 */
	private void saveUser(UserLoginInfo.ResponseData.User user, String password) {
		// The user id is kept under "uuid", separate from the SPConstrant keys used below.
		SPUtil.put(this, "uuid", user.id);
		UserLoginInfo.ResponseData.User.Userinfo userinfo = user.userinfo;
		if (userinfo != null) {
			SPUtil.put(this, "logoimg_id", userinfo.logoimg_id);
			if (userinfo.nick != null) {
				// The nickname is written under both NICKNAME and NAME. Null fields are skipped so
				// older values under those keys are kept.
				SPUtil.put(this, SPConstrant.NICKNAME, userinfo.nick);
				SPUtil.put(this, SPConstrant.NAME, userinfo.nick);
			}
			if (userinfo.telephone != null) {
				SPUtil.put(this, SPConstrant.NUMBER, userinfo.telephone);
			}
			if (userinfo.signature != null) {
				SPUtil.put(this, SPConstrant.INTRODUCTIONS, userinfo.signature);
			}
		}
		UserEntity entity = new UserEntity();
		// The numeric id is stored as a string in the entity.
		entity.setId(String.valueOf(user.id));
		entity.setUserName(user.username);
		entity.setUserPass(password);
		EWifi.getApp().setUserInfo(entity);
		// The login flag is set only after the user entity is in place, so code that checks the
		// flag can read the user.
		EWifi.setIsLogin(true);
	}
}
