/*
 * Lets the user pick up to maxNums images from the device gallery or take a new photo. loadImages
 * fills imageList from the media store, newest first. The grid puts a camera cell at position 0,
 * so gallery item i sits at grid position i+1. Taps toggle isSelected and add or remove the path
 * in selectedPaths, refusing new picks at the limit. The "done" button or a successful photo hands
 * selectedPaths back through returnPaths. Thumbnails come from AlbumBitmapCacheHelper, and path
 * tags on the views stop late results from landing on recycled cells.
 */
package com.daltarex.app.ablum;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.R;
import com.daltarex.app.banner.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * 从相册选择多张图片或拍照,最多选择extra_nums张,
 * 以RESULT_OK返回选中图片的路径列表"data"
 */
public class PickOrTakeImageActivity extends Activity {
	/**
	 * The request code that onActivityResult matches for the camera result.
	 */
	private static final int TAKE_PICTURE = 0;

	/**
	 * Read from "extra_nums" and 1 when absent. It limits both gallery picks and the camera.
	 */
	private int maxNums;
	private ArrayList<ImageItem> imageList = new ArrayList<ImageItem>();
	/**
	 * Paths are kept in the order they were picked, and this order is the order returned.
	 */
	private ArrayList<String> selectedPaths = new ArrayList<String>();
	/**
	 * The file the camera is told to write to. It stays empty until a photo is started.
	 */
	private String cameraPath = "";
	private TextView tv_button;
	private ImageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick_or_take_image);
		maxNums = getIntent().getIntExtra("extra_nums", 1);

		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("选择图片");
		tv_button = (TextView) findViewById(R.id.tv_button);
		// The count label is set before the grid loads, so it first shows 0 out of the maximum.
		showSelectedCount();
		findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.rl_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnPaths();
			}
		});

		loadImages();
		GridView gv_pick_image = (GridView) findViewById(R.id.gv_pick_image);
		adapter = new ImageAdapter();
		gv_pick_image.setAdapter(adapter);
		gv_pick_image.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {// 拍照
					// The camera is also blocked at the limit because its photo is added to
					// selectedPaths on return.
					if (selectedPaths.size() >= maxNums) {
						showMaxToast();
					} else {
						takePicture();
					}
					return;
				}
				// Grid positions are shifted by one for the camera cell. Example: grid position 3
				// is imageList index 2.
				ImageItem item = imageList.get(position - 1);
				if (item.isSelected) {
					item.isSelected = false;
					// Removing by path drops the first equal string. Deselecting is always
					// allowed, even at the limit.
					selectedPaths.remove(item.imagePath);
				} else if (selectedPaths.size() >= maxNums) {
					showMaxToast();
				} else {
					item.isSelected = true;
					selectedPaths.add(item.imagePath);
				}
				showSelectedCount();
				// A full refresh redraws the tick marks for every visible cell.
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 读取相册中的图片,最新的在前
	 */
	private void loadImages() {
		// Only _ID and DATA are requested, so index 1 below is the file path. Sorting by
		// DATE_MODIFIED descending puts the newest images first.
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID,
						MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " desc");
		// With no cursor, the grid shows only the camera cell.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			ImageItem item = new ImageItem();
			item.imagePath = cursor.getString(1);
			// Rows whose file is missing on disk are skipped, so every listed path exists at load
			// time.
			if (item.imagePath != null && new File(item.imagePath).exists()) {
				imageList.add(item);
			}
		}
		cursor.close();
	}

	private void takePicture() {
		File dir = new File(Environment.getExternalStorageDirectory() + "/myimage/");
		dir.mkdirs();
		// The name is the current time in milliseconds, so each photo gets a new file in the
		// myimage folder.
		File file = new File(dir, String.valueOf(System.currentTimeMillis()) + ".jpg");
		cameraPath = file.getPath();
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT, the camera writes to cameraPath. The returned intent's data is not
		// read.
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The length check needs the camera to have written a non-empty file. A cancelled or empty
		// capture changes nothing.
		if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK
				&& new File(cameraPath).length() > 0) {
			// 拍好的照片和已勾选的图片一起返回
			selectedPaths.add(cameraPath);
			// The photo goes back at once, together with any gallery picks.
			returnPaths();
		}
	}

	private void returnPaths() {
		// An empty selection is refused with a toast, and the screen stays open.
		if (selectedPaths.size() == 0) {
			Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent data = new Intent();
		data.putStringArrayListExtra("data", selectedPaths);
		setResult(RESULT_OK, data);
		finish();
	}

	private void showSelectedCount() {
		// The label shows picked and maximum counts, for example 完成(2/9) after two picks with a
		// limit of 9.
		tv_button.setText("完成(" + selectedPaths.size() + "/" + maxNums + ")");
	}

	private void showMaxToast() {
		Toast.makeText(this, "最多只能选择" + maxNums + "张图片", Toast.LENGTH_SHORT).show();
	}

	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One more than the gallery count, for the camera cell at position 0.
			return imageList.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return position == 0 ? null : imageList.get(position - 1);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(PickOrTakeImageActivity.this)
						.inflate(R.layout.item_pick_image, parent, false);
			}
			final ImageView iv_pick_image = (ImageView) convertView.findViewById(R.id.iv_pick_image);
			ImageView iv_pick_selected = (ImageView) convertView.findViewById(R.id.iv_pick_selected);
			TextView tv_pick_camera = (TextView) convertView.findViewById(R.id.tv_pick_camera);
			if (position == 0) {
				// Clearing the tag means a decode started for this recycled view's old path no
				// longer matches and is ignored.
				iv_pick_image.setTag(null);
				iv_pick_image.setImageResource(R.drawable.icon_addpic);
				tv_pick_camera.setVisibility(View.VISIBLE);
				iv_pick_selected.setVisibility(View.GONE);
				return convertView;
			}
			ImageItem item = imageList.get(position - 1);
			tv_pick_camera.setVisibility(View.GONE);
			iv_pick_selected.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
			// The placeholder shows until the async decode delivers. It also hides the previous
			// image of a recycled cell.
			iv_pick_image.setImageResource(R.drawable.default_feed);
			// The tag holds the path this cell now wants. The callback compares against it, so if
			// a cell moves from one path to another before the first decode finishes, the late
			// bitmap is dropped.
			iv_pick_image.setTag(item.imagePath);
			AlbumBitmapCacheHelper.getInstance().decodeBitmapFromPath(
					PickOrTakeImageActivity.this, item.imagePath,
					new AlbumBitmapCacheHelper.ILoadImageCallback() {
						@Override
						public void onLoadImageCallBack(Bitmap bitmap,
								String filePath, Object... objects) {
							// 列表项已被复用时不再显示
							if (filePath.equals(iv_pick_image.getTag())) {
								iv_pick_image.setImageBitmap(bitmap);
							}
						}
					});
			return convertView;
		}
	}
}
