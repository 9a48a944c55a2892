// Stand-in for MPAndroidChart's ComponentBase (Maven Central does not serve MPAndroidChart; used by
// ShopSellerCountActivity through LineChart): a chart part that can be switched off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

	private boolean enabled = true;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
