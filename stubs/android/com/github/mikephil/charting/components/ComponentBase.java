// Stand-in for MPAndroidChart's ComponentBase (Maven Central does not serve MPAndroidChart; used by
// ShopSellerCountActivity through LineChart): a chart part that can be switched off. The chart draws
// nothing (see LineChart), so the switch is not kept.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

	public void setEnabled(boolean enabled) {
	}
}
