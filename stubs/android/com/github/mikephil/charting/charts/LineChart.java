// Stand-in for MPAndroidChart's LineChart (v2 API; Maven Central does not serve the library),
// with the members ShopSellerCountActivity calls. It draws nothing: the screen that shows it cannot
// open (its colours stay hidden), so the setters keep nothing and the getters only
// hand out the parts the screen sets up.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {

	private final XAxis xAxis = new XAxis();
	private final YAxis axisRight = new YAxis();
	private final Legend legend = new Legend();

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(LineData data) {
	}

	public void setDescription(String description) {
	}

	public void setDrawGridBackground(boolean enabled) {
	}

	public void setDrawBorders(boolean enabled) {
	}

	public void setTouchEnabled(boolean enabled) {
	}

	public void setDragEnabled(boolean enabled) {
	}

	public void setScaleEnabled(boolean enabled) {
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
}
