/*
 * Banner carousel built from a ViewPager and a bottom caption TextView, both added in the
 * constructor. setItems copies the list, installs a new RollAdapter and shows the first caption.
 * Page changes update the caption through showTitle. While auto roll is allowed, mRollTask moves
 * one page every ROLL_DELAY ms on the main looper, wraps back to the first page and reposts
 * itself. restartRoll and onDetachedFromWindow cancel pending posts, so only one chain runs and
 * none outlives the view.
 */
package com.daltarex.app.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltarex.app.intef.IRollItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：每页显示一个IRollItem的图片和说明文字，允许时每隔3秒自动翻到下一页；
 * 点击图片交给本控件的OnClickListener
 */
public class AutoRollLayout extends FrameLayout {
	private static final long ROLL_DELAY = 3000;
	private ViewPager mViewPager;
	private TextView mTitleTv;
	private List<IRollItem> mItems = new ArrayList<IRollItem>();
	/**
	 * False by default, so nothing rolls until setAllowAutoRoll(true) is called.
	 */
	private boolean mAllowAutoRoll;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	private Runnable mRollTask = new Runnable() {
		@Override
		public void run() {
			// With zero or one item the task stops without reposting. A later setItems or
			// setAllowAutoRoll starts it again.
			if (mAllowAutoRoll && mItems.size() > 1) {
				// The modulo wraps around: with 3 items, page 2 moves to (2+1)%3 = 0.
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mItems.size());
				mHandler.postDelayed(this, ROLL_DELAY);
			}
		}
	};

	public AutoRollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		mViewPager.setId(View.generateViewId());
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mTitleTv = new TextView(context);
		mTitleTv.setTextColor(Color.WHITE);
		// Semi-transparent black strip behind the white caption.
		mTitleTv.setBackgroundColor(0x66000000);
		mTitleTv.setPadding(10, 4, 10, 4);
		addView(mTitleTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTitle(position);
			}
		});
	}

	public void setItems(List<? extends IRollItem> items) {
		// Copied so that later changes to the caller's list do not reach the adapter's count.
		mItems = new ArrayList<IRollItem>(items);
		mViewPager.setAdapter(new RollAdapter());
		showTitle(0);
		restartRoll();
	}

	public void setAllowAutoRoll(boolean allowAutoRoll) {
		mAllowAutoRoll = allowAutoRoll;
		restartRoll();
	}

	private void restartRoll() {
		// Removing first leaves at most one pending roll, even when this is called repeatedly.
		mHandler.removeCallbacks(mRollTask);
		if (mAllowAutoRoll) {
			mHandler.postDelayed(mRollTask, ROLL_DELAY);
		}
	}

	private void showTitle(int position) {
		// The bounds check covers an empty list; the caption then gets null and is hidden.
		String title = position < mItems.size() ? mItems.get(position).getTitleText() : null;
		mTitleTv.setText(title);
		mTitleTv.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
	}

	@Override
	protected void onDetachedFromWindow() {
		mHandler.removeCallbacks(mRollTask);
		super.onDetachedFromWindow();
	}

	private class RollAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is its own ImageView, so the object returned by instantiateItem is the
			// view itself.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(mItems.get(position).getImageUrl(), iv);
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Forwards image taps to the layout, so the host sets one OnClickListener on
					// the layout instead of one on every page.
					AutoRollLayout.this.performClick();
				}
			});
			container.addView(iv);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// A removed page is built again, and its image requested again, when the pager next
			// instantiates that position.
			container.removeView((View) object);
		}
	}
}
