/*
 * Pairs an image file path with a Bitmap field that stays null until assigned.
 */
package com.daltarex.app.ablum;

import android.graphics.Bitmap;

public class PickImg {
    public Bitmap img ;
    public String path ;

    public PickImg(String path) {
        this.path = path ;
    }
}
