package com.daltarex.app.widget;

/**
 * Wheel item 点击监听器接口
 */
public interface OnWheelClickedListener {

	
    /**
     * 当前条目被点击
     * @param wheel wheel view 
     * @param itemIndex item 索引号
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
