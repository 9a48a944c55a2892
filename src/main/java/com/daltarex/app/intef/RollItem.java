/*
 * Plain holder implementing IRollItem: the constructor stores the image URL and title exactly as
 * given, null included, and each getter returns its field.
 */
package com.daltarex.app.intef;

public class RollItem implements IRollItem {
    String imageUrl;
    String titleText;

    public RollItem(String imageUrl, String titleText) {
        super();
        this.imageUrl = imageUrl;
        this.titleText = titleText;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getTitleText() {
        return titleText;
    }
}
