package com.daltarex.app.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The security type decides how a hotspot is connected (open, WEP key, WPA key) and which share screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiAdminTest {

	@Test
	public void wepHotspotIsNotTakenForAnOpenOne() {
		WifiAdmin wifiAdmin = new WifiAdmin(RuntimeEnvironment.getApplication());
		// A WEP capability string must give 3, not the 0 that an open "[ESS]" gives. Mixed
		// WPA/WPA2 gives 1.
		assertEquals(3, wifiAdmin.getSecurity("[WEP][ESS]"));
		assertEquals(0, wifiAdmin.getSecurity("[ESS]"));
		assertEquals(1, wifiAdmin.getSecurity("[WPA-PSK-CCMP+TKIP][WPA2-PSK-CCMP+TKIP][ESS]"));
	}
}
