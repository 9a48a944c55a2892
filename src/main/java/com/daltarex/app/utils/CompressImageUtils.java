/*
 * Shrinks image files in place by decoding each one and rewriting it as a low-quality JPEG.
 * CompressImage works through up to three files in order. It moves to the next file only while the
 * previous rewrite made its file smaller. getSDCardImg does the decoding, and savePic does the
 * decode, re-encode and overwrite. The last decoded bitmap and the last output size stay in static
 * fields shared by all callers.
 */
package com.daltarex.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.xutils.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CompressImageUtils {
	private static BitmapUtils bitmapUtils;
	private static  boolean isComplated = false;
	private static long afterLength ;
	private static Bitmap  bitmap;

	public static void CompressImage(final Context context,
			ArrayList<File> files, int len) {
		System.out.println("CompressImage");
		bitmapUtils = new BitmapUtils(context);
		// Only len values 1, 2 and 3 do anything; any other value returns without touching a file,
		// and len is not checked against files.size().
		if (len == 1) {
			savePic(files.get(0));
		} else if (len == 2) {
			// A later file is processed only when savePic reported that the earlier one shrank, so
			// a failed decode or a file that grew stops the chain.
			if (savePic(files.get(0))) {
				savePic(files.get(1));
			}
		} else if (len == 3) {
			if (savePic(files.get(0))) {
				if (savePic(files.get(1))) {
					savePic(files.get(2));
				}
			}
		}

	}

	/**
	 * True only when the first size is strictly smaller; equal sizes give false.
	 */
	protected static  boolean compareFileSize(long fileSizeOne, long fileSizeTwo) {
		if (fileSizeOne < fileSizeTwo) {
			return true;
		} else {
			return false;
		}
	}


	public static Bitmap getSDCardImg(String imagePath) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel instead of four and drops alpha, which halves decoded
		// memory; decodeFile returns null when the file cannot be decoded.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		return BitmapFactory.decodeFile(imagePath, opt);

	}

	public static Boolean savePic(File file) {
		 long beforeLength = file.length();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	
		// A file that cannot be decoded returns false before anything is written, so the original
		// file is left as it was.
		bitmap = getSDCardImg(file.getAbsolutePath());
		if (bitmap == null) {
			return false;
		}
		// Quality 40 of 100; the whole encoded image is held in memory before the file is
		// overwritten.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
		System.out.println("mSize:" + baos.toByteArray().length);
		try {
			// Opening the stream truncates the original file, so from here on the source image is
			// replaced by the JPEG bytes.
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
			 afterLength = file.length();
			// Example: a 500000-byte photo rewritten to 120000 bytes returns true. If the JPEG
			// comes out larger, the file still holds the new bytes but false is returned. Any
			// exception while writing also returns false.
			if(beforeLength>afterLength){
				return true;
			}else{
			return false;
			}
		} catch (Exception e) {

			return false;
		}
	}

}
