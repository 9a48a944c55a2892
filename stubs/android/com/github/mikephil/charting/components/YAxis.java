// Stand-in for MPAndroidChart's YAxis (see ComponentBase): a value axis at one side of the chart,
// which draws nothing.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
}
