// Stand-in for MPAndroidChart's LineData (Maven Central does not serve MPAndroidChart): the x labels and
// the line over them. The chart draws nothing (see LineChart), so neither is kept.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {

	public LineData(List<String> xVals, LineDataSet dataSet) {
	}
}
