/*
 * Runs a countdown on a TextView. Each tick disables it and shows the remaining whole seconds;
 * finishing re-enables it and sets the end text. CountDownTimer supplies the timing, and the
 * shorter constructors fix the length at TIME_COUNT with one-second ticks. The color constructor
 * adds optional text colors and a layout that becomes clickable again at the end. A color of 0
 * leaves the text color unchanged.
 */
package com.daltarex.app.utils;

import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyCountTimer extends CountDownTimer{  
	  
	public static final int TIME_COUNT = 121000;//时间防止从119s开始显示
	
	private TextView btn;
	

	private String endText;
	private int normalColor;
	private int timingColor;
	
	private LinearLayout llGet;
  
	/**
	 *@param millisInFuture  
	 *    The number of millis in the future from the call  
	 *    总共的计时时长
	 *    
	 *@param countDownInterval  
	 *    The interval along the way to receive  
	 *    onTick(long)callbacks.
	 *    每次计时的间隔时间
	 *    
	 * @param btn 设置点击按钮
	 * @param endText 计时结束时设置的字符串文字
	 */  
	    public MyCountTimer(long millisInFuture, long countDownInterval,TextView btn, String endText) {  
	        super(millisInFuture, countDownInterval);  
	        this.btn = btn;  
	        this.endText = endText;  
	    }  
	    /**
	     * Uses TIME_COUNT and 1000 ms ticks with an end text chosen by the caller.
	     */
	    public MyCountTimer(TextView btn, String endText) {  
	        super(TIME_COUNT, 1000);  
	        this.btn = btn;  
	        this.endText = endText; 
	    }  
	    public MyCountTimer(TextView btn) {  
	        super(TIME_COUNT, 1000);  
	        this.btn = btn;  
	        this.endText = "获取短信验证码";
	    }
	    /**
	     * Delegates to the one-argument constructor, so the end text is the default prompt.
	     */
	    public MyCountTimer(TextView tv_varify, int normalColor,int timingColor, LinearLayout llGet) {
	    	this(tv_varify);
	    	this.llGet=llGet;
			this.normalColor = normalColor;
			this.timingColor = timingColor;
		}  
	    
	    @Override  
	    public void onFinish() {  
	        // Zero means unset, so constructors without colors leave the text color alone.
	        if(normalColor!=0)
	        btn.setTextColor(normalColor);
	        btn.setText(endText);  
	        btn.setEnabled(true);
	        // Only the color constructor sets llGet; for the others it is null and skipped.
	        if (llGet != null) {
	            llGet.setClickable(true);
	        }
	    }  
	  
	    @Override  
	    public void onTick(long millisUntilFinished) {  
	    	 if(timingColor!=0){
	    	     btn.setTextColor(timingColor);
	    	     // Text size 16 is applied only when a timing color was given.
	    	     btn.setTextSize(16);
	    	 }
	        btn.setEnabled(false);  
	        // Integer division truncates; for example, 120999 ms left shows 120s.
	        btn.setText(millisUntilFinished / 1000+"s");  
	    }
}
