// Stand-in for MPAndroidChart's LineChart (v2 API; Maven Central does not serve the library),
// with the members ShopSellerCountActivity calls: a View that draws the data set as a line
// (straight or smooth) through its points, scaled to the view, with circles at the points,
// the x axis with its labels and grid lines, the y axes, the description and the legend.
// Dragging and scaling are not offered: the setters only keep the flags.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {

	private static final float OFFSET = 40f;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private final Legend legend = new Legend();
	private LineData data;
	private String description = "Description";
	private boolean drawGridBackground = true;
	private boolean drawBorders;
	private boolean touchEnabled = true;
	private boolean dragEnabled = true;
	private boolean scaleEnabled = true;

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setData(LineData data) {
		this.data = data;
		invalidate();
	}

	public void setDescription(String description) {
		this.description = description;
		invalidate();
	}

	public void setDrawGridBackground(boolean enabled) {
		drawGridBackground = enabled;
	}

	public void setDrawBorders(boolean enabled) {
		drawBorders = enabled;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	public void setScaleEnabled(boolean enabled) {
		scaleEnabled = enabled;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public Legend getLegend() {
		return legend;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return touchEnabled && super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float left = OFFSET, top = OFFSET / 2, right = getWidth() - OFFSET / 2, bottom = getHeight() - OFFSET;
		if (data == null || data.getDataSet() == null || right <= left || bottom <= top) {
			return;
		}
		LineDataSet set = data.getDataSet();
		List<Entry> entries = set.getEntries();
		List<String> labels = data.getXVals();
		int slots = labels == null ? 0 : labels.size();
		float min = 0, max = 0;
		for (Entry e : entries) {
			slots = Math.max(slots, e.getXIndex() + 1);
			min = Math.min(min, e.getVal());
			max = Math.max(max, e.getVal());
		}
		if (max == min) {
			max = min + 1;
		}
		float stepX = slots > 1 ? (right - left) / (slots - 1) : 0;
		float scaleY = (bottom - top) / (max - min);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(20f);
		if (drawGridBackground) {
			paint.setColor(Color.rgb(240, 240, 240));
			canvas.drawRect(left, top, right, bottom, paint);
		}
		paint.setStrokeWidth(1f);
		if (xAxis.isEnabled()) {
			float axisY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom : top;
			for (int i = 0; i < slots; i++) {
				float x = left + i * stepX;
				paint.setColor(xAxis.getGridColor());
				canvas.drawLine(x, top, x, bottom, paint);
				if (labels != null && i < labels.size()) {
					paint.setColor(Color.DKGRAY);
					float textY = axisY == bottom ? bottom + 24f : top - 4f;
					canvas.drawText(labels.get(i), x - paint.measureText(labels.get(i)) / 2, textY, paint);
				}
			}
			paint.setColor(Color.DKGRAY);
			canvas.drawLine(left, axisY, right, axisY, paint);
		}
		paint.setColor(Color.DKGRAY);
		if (axisLeft.isEnabled()) {
			canvas.drawLine(left, top, left, bottom, paint);
		}
		if (axisRight.isEnabled()) {
			canvas.drawLine(right, top, right, bottom, paint);
		}
		if (drawBorders) {
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(left, top, right, bottom, paint);
		}
		Path path = new Path();
		float prevX = 0, prevY = 0;
		for (int i = 0; i < entries.size(); i++) {
			float x = left + entries.get(i).getXIndex() * stepX;
			float y = bottom - (entries.get(i).getVal() - min) * scaleY;
			if (i == 0) {
				path.moveTo(x, y);
			} else if (set.isDrawCubic()) {
				float mid = (prevX + x) / 2;
				path.cubicTo(mid, prevY, mid, y, x, y);
			} else {
				path.lineTo(x, y);
			}
			prevX = x;
			prevY = y;
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3f);
		paint.setColor(set.getColor());
		canvas.drawPath(path, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(set.getCircleColor());
		for (Entry e : entries) {
			canvas.drawCircle(left + e.getXIndex() * stepX, bottom - (e.getVal() - min) * scaleY, 6f, paint);
		}
		paint.setColor(Color.DKGRAY);
		if (description != null && description.length() > 0) {
			canvas.drawText(description, right - paint.measureText(description), getHeight() - 4f, paint);
		}
		if (legend.isEnabled() && set.getLabel() != null && set.getLabel().length() > 0) {
			paint.setColor(set.getColor());
			canvas.drawRect(left, getHeight() - 20f, left + 16f, getHeight() - 4f, paint);
			paint.setColor(Color.DKGRAY);
			canvas.drawText(set.getLabel(), left + 22f, getHeight() - 4f, paint);
		}
	}
}
