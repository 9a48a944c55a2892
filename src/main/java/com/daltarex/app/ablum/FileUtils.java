/*
 * Writes a bitmap as a JPEG file under the SDPATH folder on external storage, creating the folder
 * first.
 */
package com.daltarex.app.ablum;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils {
	/** 选取的图片解码后保存在这里 */
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/ablum/";

	/**
	 * 把bitmap以JPEG保存为SDPATH下的name.jpg
	 */
	public static void saveRealBitmap(Bitmap bm, String name) {
		try {
			File dir = new File(SDPATH);
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, name + ".jpg"));
			// Quality 90 of 100. A file with the same name is overwritten. Any exception is only
			// printed, so the caller gets no signal that saving failed.
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
