/*
 * Draws a horizontal line split by the percentage text: first the reached segment, then the text,
 * then the unreached segment. Progress is clamped to 0..100, and the height comes from the text
 * size.
 */
package com.daltarex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比数字的水平进度条，进度0到100
 */
public class NumberProgressBar extends View {
	private static final int MAX = 100;
	private static final int REACHED_COLOR = 0xfffc554c;
	private static final int UNREACHED_COLOR = 0xffcccccc;
	private int progress;
	private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setColor(REACHED_COLOR);
		// Text size scales with the user's font setting; line width scales with screen density.
		textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
		barPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setProgress(int progress) {
		// Clamped, so 130 becomes 100 and -5 becomes 0. incrementProgressBy goes through the same
		// clamp.
		this.progress = Math.max(0, Math.min(MAX, progress));
		invalidate();
	}

	public void incrementProgressBy(int by) {
		setProgress(progress + by);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is 1.5 times the text size plus padding, e.g. 42 px text gives 63 px.
		int height = (int) (textPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String text = progress + "%";
		float textWidth = textPaint.measureText(text);
		float gap = textPaint.getTextSize() / 3;
		float left = getPaddingLeft();
		float right = getWidth() - getPaddingRight();
		float centerY = getHeight() / 2f;
		// The reached length spans the width minus the text and two gaps. For example, with width
		// 300, text 40 and gap 10, 50% ends at left + 120.
		float reachedEnd = left + (right - left - textWidth - 2 * gap) * progress / MAX;
		barPaint.setColor(REACHED_COLOR);
		canvas.drawLine(left, centerY, reachedEnd, centerY, barPaint);
		float textX = reachedEnd + gap;
		// ascent is negative, so subtracting half of descent+ascent centres the glyphs vertically
		// on centerY.
		canvas.drawText(text, textX, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		barPaint.setColor(UNREACHED_COLOR);
		canvas.drawLine(textX + textWidth + gap, centerY, right, centerY, barPaint);
	}
}
