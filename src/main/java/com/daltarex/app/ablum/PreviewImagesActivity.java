/*
 * Shows the picked images in a ViewPager, with a title like "2/5". The list comes from Bitmp or
 * BitmpTwo depending on "isFromTwo". The delete button removes the current entry from that list,
 * resets the adapter so pages are rebuilt, and keeps the position in range. Removing the last
 * image closes the screen. Each page decodes its file scaled to the screen width, and falls back
 * to the item's stored bitmap.
 */
package com.daltarex.app.ablum;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 预览已选的商品图片(isFromTwo为true时是描述图片),可删除当前图片。
 * 删除直接作用于Bitmp/BitmpTwo,返回时不带RESULT_OK,由调用者刷新
 */
public class PreviewImagesActivity extends Activity {
	/**
	 * The list returned by getList. Removals are made on it directly, and no result data is sent
	 * back.
	 */
	private ArrayList<PickImg> imgList;
	private ViewPager vp_preview;
	private TextView txt_title;
	private PreviewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_images);
		if (getIntent().getBooleanExtra("isFromTwo", false)) {
			imgList = BitmpTwo.getList();
		} else {
			imgList = Bitmp.getList();
		}
		txt_title = (TextView) findViewById(R.id.txt_title);
		TextView tv_button = (TextView) findViewById(R.id.tv_button);
		tv_button.setText("删除");
		findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.rl_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteCurrent();
			}
		});

		vp_preview = (ViewPager) findViewById(R.id.vp_preview);
		adapter = new PreviewAdapter();
		vp_preview.setAdapter(adapter);
		vp_preview.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTitle();
			}
		});
		// Opens at the page given in "extra_current_pic", or the first page.
		vp_preview.setCurrentItem(getIntent().getIntExtra("extra_current_pic", 0));
		// Called here because going to page 0 on a fresh pager does not fire onPageSelected, so
		// the title would stay blank.
		showTitle();
	}

	private void deleteCurrent() {
		int current = vp_preview.getCurrentItem();
		// The bounds check avoids removing when the pager position is past the end of the list.
		if (current < imgList.size()) {
			imgList.remove(current);
		}
		if (imgList.size() == 0) {
			finish();
			return;
		}
		// Setting the adapter again makes the ViewPager drop and rebuild its pages. A plain notify
		// would keep stale pages, since the default getItemPosition reports them unchanged.
		vp_preview.setAdapter(adapter);
		// Stays on the same index, or the new last one. Example: with 3 images and page 2 deleted,
		// size becomes 2 and the pager moves to min(2,1)=1.
		vp_preview.setCurrentItem(Math.min(current, imgList.size() - 1));
		showTitle();
	}

	private void showTitle() {
		txt_title.setText((vp_preview.getCurrentItem() + 1) + "/" + imgList.size());
	}

	/**
	 * 按屏幕宽度缩小后读取图片
	 */
	private Bitmap decode(PickImg pickImg) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pickImg.path, options);
		int width = ScreenUtils.getScreenW(this);
		options.inSampleSize = 1;
		// Only the width is checked, and a zero screen width skips scaling. Example: a
		// 3000-pixel-wide image on a 1080 screen: 3000/2=1500≥1080 gives 2, then 3000/4=750 stops,
		// so it decodes 1500 wide.
		while (width > 0 && options.outWidth / (options.inSampleSize * 2) >= width) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(pickImg.path, options);
		// If the file cannot be decoded, the bitmap kept in the PickImg is used, and it may itself
		// be null.
		return bitmap == null ? pickImg.img : bitmap;
	}

	private class PreviewAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imgList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(PreviewImagesActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Decoding runs on the main thread each time the pager creates a page.
			Bitmap bitmap = decode(imgList.get(position));
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				imageView.setImageResource(R.drawable.default_feed);
			}
			container.addView(imageView);
			// The ImageView itself is the page key that isViewFromObject compares.
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
