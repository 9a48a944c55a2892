package com.daltarex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择器：显示WheelAdapter中当前条目及上下各一条；上下拖动换条目，点击当前条目回调点击。
 * 换条目时通知OnWheelChangedListener，拖动开始和结束时通知OnWheelScrollListener
 */
public class WheelView extends View {
	private WheelAdapter adapter;
	private int currentItem;
	private float lastY;
	private float dragged;
	private boolean scrolling;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
	private List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	private float itemHeight() {
		return paint.getTextSize() * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = adapter == null ? 0 : (int) (adapter.getMaximumLength() * paint.getTextSize());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize((int) (itemHeight() * 3), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
		for (int i = -1; i <= 1; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount() || adapter.getItem(index) == null) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.LTGRAY);
			canvas.drawText(adapter.getItem(index), getWidth() / 2f, centerY + i * itemHeight(), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			dragged = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - lastY;
			lastY = event.getY();
			dragged += dy;
			if (!scrolling && Math.abs(dragged) > itemHeight() / 4) {
				scrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			// 每拖动一个条目的高度换一条：向上拖显示后面的条目
			while (Math.abs(dragged) >= itemHeight()) {
				setCurrentItem(currentItem + (dragged < 0 ? 1 : -1));
				dragged += dragged < 0 ? itemHeight() : -itemHeight();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			} else {
				for (OnWheelClickedListener listener : clickingListeners) {
					listener.onItemClicked(this, currentItem);
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
