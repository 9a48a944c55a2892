// Stand-in for the Baidu location SDK's LocationClientOption, which no registry serves:
// the settings LocationClient reads (GPS on/off, address wanted). The coordinate type and the
// scan span are kept but not used: fixes are the device's own (WGS84) and come once per request.
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	boolean needAddress;
	String coorType;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
