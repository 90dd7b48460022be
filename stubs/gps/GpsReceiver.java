// Stand-in for the phone's GPS receiver, a device, for the Robolectric host: not the app's code.
// Robolectric's own LocationManager shadow refuses the GpsStatus calls at SDK 35 and has no
// satellites to report. This one keeps the GpsStatus listeners, answers getGpsStatus from the
// satellites set with setSatellites, and tells the listeners. Fixes go through simulateLocation.
package gps;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

@Implements(LocationManager.class)
public class GpsReceiver extends ShadowLocationManager {

	private final List<GpsStatus.Listener> mListeners = new ArrayList<GpsStatus.Listener>();
	private GnssStatus mStatus = new GnssStatus.Builder().build();

	@Override
	@Implementation
	protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
		if (!mListeners.contains(listener))
			mListeners.add(listener);
		return true;
	}

	@Override
	@Implementation
	protected void removeGpsStatusListener(GpsStatus.Listener listener) {
		mListeners.remove(listener);
	}

	@Implementation
	protected GpsStatus getGpsStatus(GpsStatus status) {
		// Ignores the status argument and always returns a new GpsStatus with a time to first fix
		// of 0, unlike LocationManager, which fills in a GpsStatus passed to it.
		return GpsStatus.create(mStatus, 0);
	}

	/** Puts inRange GPS satellites in view, the first usedInFix of them in the fix, and tells the listeners. */
	public void setSatellites(int inRange, int usedInFix) {
		GnssStatus.Builder builder = new GnssStatus.Builder();
		for (int i = 0; i < inRange; i++)
			builder.addSatellite(GnssStatus.CONSTELLATION_GPS, i + 1, 30, 45, 90, true, true,
					i < usedInFix, false, 0, false, 0);
		mStatus = builder.build();
		for (GpsStatus.Listener listener : new ArrayList<GpsStatus.Listener>(mListeners))
			listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
	}

}
