// Stand-in for the Baidu location SDK's LocationClientOption, which no registry serves:
// the settings LocationClient reads (GPS on/off, address wanted). The coordinate type and the
// scan span are not kept: fixes are the device's own (WGS84) and come once per start().
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	boolean needAddress;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
