/*
 * Contract for an item that carries an image URL and a caption.
 */
package com.daltarex.app.intef;

public interface IRollItem {
    /**
     * 获得ImageView的地址
     */
    public String getImageUrl();

    /**
     * 获得说明文字
     */
    public String getTitleText();
}
