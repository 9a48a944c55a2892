package com.daltarex.app.widget;

/**
 * onWheelChangedListener 接口
 */
public interface OnWheelChangedListener {

	 /** 
     * 通知 wheel view 数据改变
     * @param wheel 源wheel view
     * @param oldValue 老值
     * @param newValue 新值
     */ 
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
