// Stand-in for MPAndroidChart's XAxis (see ComponentBase): the axis of the x labels. The chart
// draws nothing, so its position and grid colour are not kept.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {

	public enum XAxisPosition {
		BOTTOM
	}

	public void setPosition(XAxisPosition position) {
	}

	public void setGridColor(int gridColor) {
	}
}
