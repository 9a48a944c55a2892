/*
 * Shows a full-screen, two-page introduction before MainActivity. initData builds one ImageView
 * per drawable plus a matching indicator dot. MyPageAdapter hands those prebuilt views to the
 * ViewPager, and MyOnPageChangeListener slides the red dot and shows the start button only on the
 * last page. The start button opens MainActivity and finishes this screen, and onDestroy recycles
 * the bitmaps kept in bitmaps.
 */
package com.daltarex.app.banner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daltarex.app.R;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.utils.ImageLoaderUtils;
import com.daltarex.app.utils.Tools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GuideActivity extends Activity {
	
	int[] imageIds;
	ArrayList<Bitmap> bitmaps;
	List<ImageView> images;
	
	Button startButton;
	LinearLayout llGuidePoint;
	ImageView redPoint;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Tools.setActivityFullScreen(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
        initView();
	}
    
	private void initView() {
		ViewPager vp = (ViewPager) findViewById(R.id.vp);
		llGuidePoint = (LinearLayout) findViewById(R.id.llGuidePoint);
		redPoint = (ImageView) findViewById(R.id.iv_guide_red_point);
		startButton = (Button) findViewById(R.id.startBtn);
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GuideActivity.this,MainActivity.class);
				startActivity(intent);
				GuideActivity.this.finish();
			}
		});
		
		// This must run before setAdapter, because getCount reads images.
		initData();
		vp.setAdapter(new MyPageAdapter());
		vp.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	
	private void initData() {
		imageIds = new int[] { R.drawable.guide_01, R.drawable.guide_02 };
		bitmaps = new ArrayList<Bitmap>();
		images = new ArrayList<ImageView>();
		for (int i = 0; i < imageIds.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The returned bitmap is kept so that onDestroy can recycle it.
			Bitmap bitmap = ImageLoaderUtils.setDrawableSourceOnImageView(this, iv,imageIds[i]);
			bitmaps.add(bitmap);
			images.add(iv);
			
			// 添加小点
			ImageView point = new ImageView(this);
			point.setBackgroundResource(R.drawable.guide_point_normal);
			int pointSize = Tools.dp2px(GuideActivity.this, 10);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointSize);
			// The first dot has no left margin and each later one has a 10dp margin. With 10dp
			// dots, that places the dots 20dp apart, matching the red dot's step in
			// onPageScrolled.
			if (i != 0)
				params.leftMargin = pointSize;
			point.setLayoutParams(params);
			llGuidePoint.addView(point);
		}
	}
	
	class MyPageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;
		}

		/**
		 * Returns the prebuilt view for this position, and that view is also the key object. This
		 * is why isViewFromObject can compare by identity.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = images.get(position);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}

	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// The red dot moves 20dp for each page scrolled. For example, halfway from page 0 to
			// page 1 (position 0, offset 0.5) gives a 10dp left margin.
			int leftMargin = (int) (Tools.dp2px(GuideActivity.this, 20)*(position + positionOffset));
			RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams)GuideActivity.this.redPoint.getLayoutParams());
			params.leftMargin = leftMargin;
			GuideActivity.this.redPoint.setLayoutParams(params);
		}

		@Override
		public void onPageSelected(int position) {
			// With two images, only position 1 shows the start button; any other page hides it.
			if (position == images.size() - 1) {
				startButton.setVisibility(View.VISIBLE);
			} else {
				startButton.setVisibility(View.GONE);
			}
		}

	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Every bitmap stored in initData is recycled once the activity is destroyed.
		if (bitmaps != null) {
			Iterator<Bitmap> iterator = bitmaps.iterator();
			while (iterator.hasNext()) {
				ImageLoaderUtils.recycleImage(iterator.next());
			}
		}
		System.gc();
	}
}
