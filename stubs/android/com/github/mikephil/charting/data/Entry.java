// Stand-in for MPAndroidChart's Entry (Maven Central does not serve MPAndroidChart): one value at an
// x index. The chart draws nothing (see LineChart), so neither is kept.
package com.github.mikephil.charting.data;

public class Entry {

	public Entry(float val, int xIndex) {
	}
}
