/*
 * Decodes local resource images as RGB_565 bitmaps and either puts them into an ImageView or wraps
 * them as a Drawable; both loaders go through readBitmap. recycleImage frees a bitmap on request.
 */
package com.daltarex.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.InputStream;

public class ImageLoaderUtils {

	/**
	 * 以省内存的方式读取本地资源图片并显示，返回的Bitmap由调用者在不用时回收
	 */
	public static Bitmap setDrawableSourceOnImageView(Context context, ImageView imageView, int resId) {
		Bitmap bitmap = readBitmap(context, resId);
		imageView.setImageBitmap(bitmap);
		return bitmap;
	}

	/**
	 * 读取本地资源图片为Drawable
	 */
	public static Drawable readRes(Context context, int resId) {
		return new BitmapDrawable(context.getResources(), readBitmap(context, resId));
	}

	public static void recycleImage(Bitmap bitmap) {
		// Null or already recycled bitmaps are ignored, so repeated calls do no harm.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	private static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 takes two bytes per pixel instead of four and drops alpha. Memory is halved, but
		// transparent areas lose their transparency.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}
}
