package com.daltarex.app.intef;

public class RollItem implements IRollItem {
    String imageUrl;
    String titlteText;

    public RollItem(String imageUrl, String titlteText) {
        super();
        this.imageUrl = imageUrl;
        this.titlteText = titlteText;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getTitlteText() {
        return titlteText;
    }
}
