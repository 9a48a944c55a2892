// Stand-in for MPAndroidChart's XAxis (see ComponentBase): the axis of the x labels, at the
// top or the bottom of the chart, with a vertical grid line at each label.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class XAxis extends ComponentBase {

	public enum XAxisPosition {
		TOP, BOTTOM
	}

	private XAxisPosition position = XAxisPosition.TOP;
	private int gridColor = Color.GRAY;

	public XAxisPosition getPosition() {
		return position;
	}

	public void setPosition(XAxisPosition position) {
		this.position = position;
	}

	public int getGridColor() {
		return gridColor;
	}

	public void setGridColor(int gridColor) {
		this.gridColor = gridColor;
	}
}
