/*
 * Shows the settings screen with the stored head picture and display name, a logout button, and a
 * row that opens PersonalInfoActivity. Logout clears the login flag, writes 0 under "uuid", starts
 * LoginActivity from the main activity and finishes this screen. onRestart redisplays the
 * head_pic_url preference so a picture uploaded in PersonalInfoActivity appears on return, and
 * onStart refreshes the name from SPConstrant.NAME.
 */
package com.daltarex.app.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.LoginActivity;
import com.daltarex.app.R;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.app.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SettingActivity extends Activity {
	private CircleImageView headView;
	private RelativeLayout rlUploadhead;
	private TextView tv_name_setting;

	// 重写 onRestart，保证页面back回来之后生效。即修改头像的成功。
	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs only when returning from the stopped state, so onCreate also loads the
		// picture for the first display.
		ImageLoader.getInstance().displayImage(
				SPUtil.getString(this, "head_pic_url"), headView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_setting);

		headView = (CircleImageView) findViewById(R.id.upload_head);
		// 显示用户头像
		ImageLoader.getInstance().displayImage(
				SPUtil.getString(this, "head_pic_url"), headView);
		TextView tvTitle = (TextView) findViewById(R.id.txt_title);
		RelativeLayout rlButton = (RelativeLayout) findViewById(R.id.rl_button);
		rlUploadhead = (RelativeLayout) findViewById(R.id.rl_uplaod_head);
		// 上面显示名称
		tv_name_setting = (TextView) findViewById(R.id.tv_name_setting);
		// 退出登录事件
		rlButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EWifi.setIsLogin(false);
				// 0 is the uid that PersonalInfoActivity reads for uploads and saves until a new
				// login stores another value.
				SPUtil.put(SettingActivity.this, "uuid", 0);
				EWifi.getApp().getMainActivity()
						.startActivity(new Intent(EWifi.getApp().getMainActivity(),
								LoginActivity.class));
				// 关闭设置页面
				SettingActivity.this.finish();
			}
		});
		// 开启个人信息页面
		rlUploadhead.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The main activity starts the intent, while this activity serves only as the
				// intent's context.
				EWifi.getApp()
						.getMainActivity()
						.startActivity(
								new Intent(SettingActivity.this,
										PersonalInfoActivity.class));
			}
		});
		TextView button = (TextView) findViewById(R.id.tv_button);
		button.setText("退出登录");

		tvTitle.setText("设置");
		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		left.setBackgroundResource(R.drawable.fanhui);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingActivity.this.finish();
			}
		});
		rlBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingActivity.this.finish();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		String name = SPUtil.getString(EWifi.getApp().getMainActivity(),
				SPConstrant.NAME);
		// Both Java null and the literal text "null" show the fallback name, while an empty string
		// is shown as is.
		if (null != name && !name.equals("null")) {
			tv_name_setting.setText(name);
		} else {
			tv_name_setting.setText("我的一点生活");
		}
	}
}
