package com.daltarex.app.widget;

/**
 *Wheel adapter
 */
public interface WheelAdapter {
	
    /**
     * @return 条目数量
     */
    public int getItemsCount();

    /**
     * 得到 wheel 条目
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);
    
    /**
     * 得到字符串的最大长度
     * @return the maximum length of string item
     */
    public int getMaximumLength();
}
