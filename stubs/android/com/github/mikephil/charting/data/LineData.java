// Stand-in for MPAndroidChart's LineData (Maven Central does not serve MPAndroidChart): the x labels and
// the line drawn over them.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {

	private final List<String> xVals;
	private final LineDataSet dataSet;

	public LineData(List<String> xVals, LineDataSet dataSet) {
		this.xVals = xVals;
		this.dataSet = dataSet;
	}

	public List<String> getXVals() {
		return xVals;
	}

	public LineDataSet getDataSet() {
		return dataSet;
	}
}
