// Stand-in for MPAndroidChart's LineDataSet (Maven Central does not serve MPAndroidChart): the entries of
// one line with its label, colours and curve style. The chart draws nothing (see LineChart), so none
// of them is kept.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

	public LineDataSet(List<Entry> entries, String label) {
	}

	public void setDrawCubic(boolean drawCubic) {
	}

	public void setColor(int color) {
	}

	public void setCircleColor(int circleColor) {
	}
}
