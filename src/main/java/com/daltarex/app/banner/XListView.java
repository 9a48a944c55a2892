/*
 * ListView with a pull-to-refresh header: a TextView added as a non-selectable first row whose
 * height grows as the user drags down at the top of the list. onTouchEvent tracks raw Y between
 * moves, resizes the header and switches its label. On release past REFRESH_HEIGHT it holds the
 * header at that height, sets mRefreshing and calls the listener's onRefresh. Until
 * refreshComplete is called, further pulls are ignored.
 */
package com.daltarex.app.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新的ListView。第0行是下拉刷新的头部，所以数据下标是position-1
 */
public class XListView extends ListView {
	/** 头部拉出超过这个高度（像素）松手时刷新 */
	private static final int REFRESH_HEIGHT = 120;
	private TextView mHeaderView;
	private IXListViewListener mListener;
	/**
	 * -1 means no gesture is in progress; it is reset on every action other than down and move.
	 */
	private float mLastY = -1;
	private boolean mRefreshing;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderView = new TextView(context);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderView.setText("下拉刷新");
		setHeaderHeight(0);
		// The header starts at zero height, so it stays hidden until pulled.
		addHeaderView(mHeaderView, null, false);
	}

	/**
	 * 没有“查看更多”，唯一的调用处传false
	 */
	public void setPullLoadEnable(boolean enable) {
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	/**
	 * 刷新或加载结束后调用，收起头部
	 */
	public void refreshComplete() {
		mRefreshing = false;
		mHeaderView.setText("下拉刷新");
		setHeaderHeight(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Half the finger movement is applied. A 60-pixel drag grows the header by 30, so the
			// drag must exceed 240 pixels to pass the 120-pixel threshold.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int height = mHeaderView.getLayoutParams().height;
			// The header takes the move only when not refreshing, scrolled to the top, and either
			// already open or moving down. Returning true then skips super, so the list does not
			// scroll.
			if (!mRefreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
				setHeaderHeight(Math.max(0, (int) (height + deltaY / 2)));
				mHeaderView.setText(mHeaderView.getLayoutParams().height > REFRESH_HEIGHT ? "松开刷新" : "下拉刷新");
				return true;
			}
			break;
		// Up, cancel and every other action end the gesture and either start a refresh or collapse
		// the header.
		default:
			mLastY = -1;
			if (!mRefreshing && mHeaderView.getLayoutParams().height > REFRESH_HEIGHT && mListener != null) {
				mRefreshing = true;
				mHeaderView.setText("正在刷新...");
				// The header is held open at REFRESH_HEIGHT while refreshing, until
				// refreshComplete collapses it.
				setHeaderHeight(REFRESH_HEIGHT);
				mListener.onRefresh();
			} else if (!mRefreshing) {
				setHeaderHeight(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderHeight(int height) {
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
		if (lp == null) {
			lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
		}
		lp.height = height;
		mHeaderView.setLayoutParams(lp);
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
