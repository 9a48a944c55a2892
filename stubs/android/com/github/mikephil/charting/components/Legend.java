// Stand-in for MPAndroidChart's Legend (see ComponentBase): the data set's colour and label
// under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
