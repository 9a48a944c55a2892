package com.daltarex.app.widget;

/**
 * WheelView 滚动监听器接口
 */
public interface OnWheelScrollListener {
	
    /**
     * wheel view 开始滚动
     * @param wheel the wheel view
     */
	 void onScrollingStarted(WheelView wheel);
	    
	 /** 
     * wheel view 完成滚动
     * @param wheel the wheel view
     */
	 void onScrollingFinished(WheelView wheel);
}
