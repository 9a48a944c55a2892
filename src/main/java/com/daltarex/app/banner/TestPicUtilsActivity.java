/*
 * Test screen that uploads a fixed list of 15 image files one at a time as soon as it starts.
 * onCreate fills files and calls uploadImage. For each existing, non-empty file, uploadImage
 * passes it to CompressImageUtils, reads its bytes on the UI thread and converts them with
 * SimpleUtils.byte2hex. It then queues a POST job on a single-thread executor, so requests go out
 * in list order. Each successful response's image id is appended to ids on the UI thread.
 */
package com.daltarex.app.banner;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.daltarex.app.R;
import com.daltarex.app.bean.UploadHeadBean;
import com.daltarex.app.constant.WebConstrant;
import com.daltarex.app.netcontrol.NetControlCenter;
import com.daltarex.app.utils.CompressImageUtils;
import com.daltarex.app.utils.SimpleUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 多张图片依次上传服务器的测试
 */
public class TestPicUtilsActivity extends Activity {

	/**
	 * One worker thread, so the queued upload jobs run strictly one after another in the order
	 * they were submitted.
	 */
	private ExecutorService singleThreadExecutor;

	private ArrayList<File> files = new ArrayList<File>();
	/**
	 * Written only inside runOnUiThread callbacks, so every change to this list happens on the UI
	 * thread.
	 */
	private ArrayList<Integer> ids = new ArrayList<Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activiity_test_pic);

		singleThreadExecutor = Executors.newSingleThreadExecutor();

		files.clear();
		files.add(new File("/mnt/shared/Image/1.jpg"));
		files.add(new File("/mnt/shared/Image/2.jpg"));
		files.add(new File("/mnt/shared/Image/3.jpg"));
		files.add(new File("/mnt/shared/Image/4.jpg"));
		files.add(new File("/mnt/shared/Image/5.jpg"));
		files.add(new File("/mnt/shared/Image/6.jpg"));
		files.add(new File("/mnt/shared/Image/7.jpg"));
		files.add(new File("/mnt/shared/Image/8.jpg"));
		files.add(new File("/mnt/shared/Image/9.jpg"));
		files.add(new File("/mnt/shared/Image/10.jpg"));
		files.add(new File("/mnt/shared/Image/11.jpg"));
		files.add(new File("/mnt/shared/Image/12.jpg"));
		files.add(new File("/mnt/shared/Image/13.jpg"));
		files.add(new File("/mnt/shared/Image/14.jpg"));
		files.add(new File("/mnt/shared/Image/15.jpg"));

		uploadImage();
	}

	private void uploadImage() {
		// 首先判断网络是否可用
		@SuppressWarnings("static-access")
		ConnectivityManager mConnectivity = (ConnectivityManager) getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
		NetworkInfo info = mConnectivity.getActiveNetworkInfo();
		// 无法访问网络
		if (info == null || !info.isAvailable()) {
			Toast.makeText(getBaseContext(), "网络不可用", Toast.LENGTH_SHORT).show();
		}
		for (int i = 0; i < files.size(); i++) {
			System.out.println("i:" + i);
			final File file = files.get(i);
			// A missing or zero-length file is reported with a toast and is not read or uploaded.
			if (file.exists() && file.length() > 0) {
				ArrayList<File> mFiles = new ArrayList<File>();
				mFiles.add(file);
				// Receives a one-element list and the value 1 before the file is opened, so the
				// bytes read next come from the file as it is after this call.
				CompressImageUtils.CompressImage(TestPicUtilsActivity.this, mFiles, 1);
				try {
					FileInputStream fis = new FileInputStream(file);
					// The buffer size comes from available(), which for a freshly opened local
					// file is the number of bytes left in it.
					byte[] bytes = new byte[fis.available()];
					fis.read(bytes);
					fis.close();

					// The string is built before queuing, so the job captures a finished value;
					// both it and file are final so the anonymous Runnable can use them.
					final String imgStr = SimpleUtils.byte2hex(bytes);
					singleThreadExecutor.execute(new Runnable() {

						@Override
						public void run() {
							HashMap<String, String> params = new HashMap<String, String>();
							// The user id is fixed for this test, while filename and filecontent
							// carry each file's own name and converted bytes.
							params.put("uid", "154");
							params.put("filename", file.getName());
							System.out.println("upload:" + file.getName());
							params.put("filecontent", imgStr);

							NetControlCenter.getInstance().doPostWithServerForListenr(WebConstrant.upLoadHeadImage, params, UploadHeadBean.class,
									new NetControlCenter.OnListening() {

										@Override
										public void onSuccess(Object object) {

											// The cast matches UploadHeadBean.class, which was
											// passed above as the response type.
											final UploadHeadBean uploadHeadBean = (UploadHeadBean) object;

											// Posting to the UI thread keeps every write to ids on
											// that one thread.
											runOnUiThread(new Runnable() {

												@Override
												public void run() {
													System.out.println("ids:" + uploadHeadBean.responseData.image.id + "ids.size:" + ids.size());
													ids.add(uploadHeadBean.responseData.image.id);
												}
											});
										}

										// A failed upload adds nothing, so ids can end up shorter
										// than the number of files sent.
										@Override
										public void onFailed(String result) {

										}
									});
						}
					});

				} catch (FileNotFoundException e) {
				} catch (IOException e) {
				}
			} else {
				Toast.makeText(this, "文件获取异常!", Toast.LENGTH_SHORT).show();
			}
		}
		// Prints the size of ids and each id it holds at the moment the loop has finished queuing
		// the jobs.
		System.out.println("ids.size()" + ids.size());
		for (int i = 0; i < ids.size(); i++) {
			System.out.println("ids:" + String.valueOf(ids.get(i)));
		}
	};
}
