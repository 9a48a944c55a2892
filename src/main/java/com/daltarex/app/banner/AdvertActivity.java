/*
 * Shows an image from the "url" extra and counts down once a second from the "show_time" extra,
 * which defaults to 8, finishing itself when the count reaches zero. A Timer thread decrements
 * showTime and posts message 1 to handler, which updates the label and, at zero, cancels the timer
 * and finishes.
 */
package com.daltarex.app.banner;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.utils.ActivityStack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Timer;
import java.util.TimerTask;

public class AdvertActivity extends Activity {

	private ImageView advertImgView;
	private TextView showTimeLabel;
	
	private Timer timer;
	private DisplayImageOptions options;  
	private ImageLoader imageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getScreenManager().pushActivity(this);
		setContentView(R.layout.activity_advert);
		String imageUrl = getIntent().getStringExtra("url");
		// This overwrites the field's initial 8, so the field initializer matters only if this
		// line is skipped.
		showTime = getIntent().getIntExtra("show_time", 8);
		
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));//初始化全局图片加载器配置
		advertImgView = (ImageView) findViewById(R.id.advert_show_imgview);
		showTimeLabel = (TextView) findViewById(R.id.showtime_label);
		showTimeLabel.setText("正在认证之中。。。" + showTime);
		
		imageLoader.displayImage(imageUrl, advertImgView);
		 
		timer = new Timer();
		TimerTask task = new TimerTask() {
			
			@Override
			public void run() {
				// Decremented on the timer's thread and read in handler; e.g. show_time 3 gives
				// ticks at 1s, 2s and 3s showing 2, 1 and 0, so the screen closes after about
				// three seconds.
				showTime--;
				Message msg = new Message();
				msg.what=1;
				handler.sendMessage(msg);
			}
		};
		
		timer.schedule(task, 1000,1000);
		
		
	}
	
	private int showTime=8;//从8秒开始倒数
	
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what==1){
				showTimeLabel.setText("正在认证之中。。。"+showTime);
				if(showTime==0){
					timer.cancel();
					finish();
				}
				
			}
		}
		
	};
	
}
