// Stand-in for the Baidu location SDK's LocationClient, which no registry serves:
// on start() it reports Android's last known location (GPS if the option
// opens it, then the network and passive providers) to its listeners on the main looper; when the
// option asks for an address, the city and address come from the device's Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		final Location last = lastKnown();
		final boolean address = option.needAddress;
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				final BDLocation location = new BDLocation();
				if (last != null) {
					location.setLatitude(last.getLatitude());
					location.setLongitude(last.getLongitude());
					if (address) {
						fillAddress(location, last);
					}
				}
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (!started) {
							return;
						}
						for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
							listener.onReceiveLocation(location);
						}
					}
				});
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() {
		started = false;
	}

	private Location lastKnown() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		List<String> providers = new ArrayList<String>();
		if (option.openGps) {
			providers.add(LocationManager.GPS_PROVIDER);
		}
		providers.add(LocationManager.NETWORK_PROVIDER);
		providers.add(LocationManager.PASSIVE_PROVIDER);
		for (String provider : providers) {
			try {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					return location;
				}
			} catch (SecurityException e) {
				// no location permission for this provider: try the next one
			} catch (IllegalArgumentException e) {
				// the device has no such provider
			}
		}
		return null;
	}

	private void fillAddress(BDLocation location, Location last) {
		if (!Geocoder.isPresent()) {
			return;
		}
		try {
			List<Address> found = new Geocoder(context).getFromLocation(last.getLatitude(),
					last.getLongitude(), 1);
			if (found != null && !found.isEmpty()) {
				Address a = found.get(0);
				location.setCity(a.getLocality());
				location.setAddrStr(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
			}
		} catch (Exception e) {
			// no address for this fix: city and address stay null
		}
	}
}
