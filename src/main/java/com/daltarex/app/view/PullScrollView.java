package com.daltarex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * 顶部可下拉拉伸头部图片的ScrollView：在顶部继续下拉时头部图片变高，松手后恢复；
 * 拉伸超过一定距离松手时回调OnTurnListener.onTurn()
 */
public class PullScrollView extends ScrollView {
	/** 手指移动距离与拉伸高度之比 */
	private static final float SCROLL_RATIO = 0.5f;
	/** 拉伸超过这个高度（像素）松手时回调onTurn */
	private static final int TURN_DISTANCE = 100;
	private static final int MAX_STRETCH = 400;

	private ImageView mHeader;
	private int mHeaderHeight;
	private float mStartY;
	private boolean mPulling;
	private int mStretch;
	private OnTurnListener mOnTurnListener;

	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置被拉伸的头部图片
	 */
	public void setHeader(ImageView header) {
		mHeader = header;
	}

	public void setOnTurnListener(OnTurnListener turnListener) {
		mOnTurnListener = turnListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mHeader != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mStartY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mPulling && getScrollY() == 0 && ev.getY() > mStartY) {
					mPulling = true;
					mHeaderHeight = mHeader.getHeight();
					mStartY = ev.getY();
					// 子控件不再收到这次触摸
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				}
				if (mPulling) {
					mStretch = (int) Math.min(MAX_STRETCH, Math.max(0, (ev.getY() - mStartY) * SCROLL_RATIO));
					setHeaderHeight(mHeaderHeight + mStretch);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mPulling) {
					mPulling = false;
					setHeaderHeight(mHeaderHeight);
					if (mStretch > TURN_DISTANCE && mOnTurnListener != null) {
						mOnTurnListener.onTurn();
					}
					mStretch = 0;
					return true;
				}
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
		lp.height = height;
		mHeader.setScaleType(ImageView.ScaleType.CENTER_CROP);
		mHeader.setLayoutParams(lp);
	}

	public interface OnTurnListener {
		void onTurn();
	}
}
