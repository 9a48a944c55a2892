// Stand-in for MPAndroidChart's Legend (see ComponentBase): the legend under the chart, which
// draws nothing.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
