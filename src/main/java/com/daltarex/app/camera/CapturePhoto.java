/*
 * Starts the camera or the gallery for a photo on behalf of an activity and records the photo
 * file's path under SPConstrant.HEADPIC. For the camera, the target file is created and its path
 * saved before launching. For the gallery, the Uri returned to the activity must be passed to
 * handleMediaPhoto, which copies the image into the album folder, saves the path and shows a
 * downsampled preview. getActionCode tells the result handler which of the two was last started.
 */
package com.daltarex.app.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.utils.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选取照片；照片文件的路径存入SPUtil的SPConstrant.HEADPIC，供上传时读取
 */
public class CapturePhoto {
	private static final String ALBUM_NAME = "EWifi";
	private Activity activity;
	private int actionCode;
	/**
	 * The album folder is a named subfolder of the shared public Pictures directory.
	 */
	private AlbumStorageDirFactory albumStorageDirFactory = new AlbumStorageDirFactory() {
		@Override
		public File getAlbumStorageDir(String albumName) {
			return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
		}
	};

	public CapturePhoto(Activity activity) {
		this.activity = activity;
	}

	/**
	 * @param action 1 拍照，2 从相册选取
	 * @param viewId 显示照片的控件id，作为请求码
	 */
	public void dispatchTakePictureIntent(int action, int viewId) {
		actionCode = action;
		Intent intent;
		// Any action other than 1 opens the gallery, not only 2.
		if (action == 1) {
			// 相机把照片直接写到这个文件，返回时不带数据，所以先记下路径
			File f = createImageFile();
			SPUtil.put(activity, SPConstrant.HEADPIC, f.getAbsolutePath());
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
		}
		// The view id serves as the request code, so the activity's result handler can tell which
		// ImageView the result belongs to.
		activity.startActivityForResult(intent, viewId);
	}

	public int getActionCode() {
		return actionCode;
	}

	/**
	 * 把相册选取的照片复制到相册目录（上传前的压缩不会改动原图），记下路径并显示
	 */
	public void handleMediaPhoto(Uri uri, ImageView imageView) {
		File f = createImageFile();
		try {
			InputStream in = activity.getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(f);
			byte[] buffer = new byte[8192];
			int n;
			// Copies in 8 KB chunks until read returns -1. Any exception, including one from a
			// null stream, is logged and the method returns before the path is stored.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		SPUtil.put(activity, SPConstrant.HEADPIC, f.getAbsolutePath());
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Decodes at a quarter of the width and height, so a 4000x3000 photo becomes 1000x750 in
		// memory.
		opts.inSampleSize = 4;
		Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), opts);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	private File createImageFile() {
		File dir = albumStorageDirFactory.getAlbumStorageDir(ALBUM_NAME);
		// mkdirs returns false when the folder already exists, and the result is ignored. Only the
		// path is built here; no file is created.
		dir.mkdirs();
		return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
	}
}
