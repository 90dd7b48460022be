/*
 * Live GPS speedometer screen. Location fixes are converted from metres per second to mph or kph
 * by the saved unit preference and passed to both the dial view and the speed text. A GPS status
 * listener reports how many satellites are in view and how many are used in the fix. Listening
 * starts in onCreate and onResume and stops in onPause and onDestroy. If GPS is off the first
 * time, the location settings screen is opened instead.
 */
package com.lanridex.apps.carperformancefree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.Toast;

public class Speedometer extends Activity implements LocationListener {

	private SpeedoView mSpeedo;
	private TextView mTvInfo, mTvSpeed;
	private LocationManager mLocMan;
	private GpsStatus mLastGpsStatus;
	/**
	 * Factors from the metres per second of Location.getSpeed, e.g. 10 m/s is 22.37 mph or 36 kph.
	 */
	private static final double MSTOMPH = 2.23693629;
	private static final double MSTOKPH = 3.6;
	private char mUnit;
	private int mNbSat, mNbSatFix;
	/**
	 * Set once the settings screen has been opened, so it opens only once and onPause knows not to
	 * finish while the user is there.
	 */
	private boolean mGpsCalled = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.speedo);
		mSpeedo = (SpeedoView) findViewById(R.id.sv1);
		mTvSpeed = (TextView) findViewById(R.id.tv_speed);
		mTvInfo = (TextView) findViewById(R.id.tv_info);

		mUnit = PreferenceManager.getDefaultSharedPreferences(this).getString(
				"list_preference", "0").charAt(0);

		mLocMan = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		mLocMan.addGpsStatusListener(onGpsStatusChange);

		startListening();
	}

	private void callLocationIntent() {
		
		Intent intent = new Intent(
				Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivity(intent);

	}

	// Listens for Gps Updates
	private final GpsStatus.Listener onGpsStatusChange = new GpsStatus.Listener() {
		@Override
		public void onGpsStatusChanged(int event) {
			// Passing the previous status back lets getGpsStatus refill the same object instead of
			// making a new one.
			mLastGpsStatus = mLocMan.getGpsStatus(mLastGpsStatus);

			switch (event) {
			case GpsStatus.GPS_EVENT_STARTED:
				mTvInfo.setText("Starting GPS");
				break;

			case GpsStatus.GPS_EVENT_STOPPED:
				mTvInfo.setTextColor(Color.WHITE);
				mTvInfo.setText("GPS Off");
				break;

			case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
				mNbSat = 0;
				mNbSatFix = 0;

				// Counts the satellites in range and those used in the fix.
				for (GpsSatellite satellite : mLastGpsStatus.getSatellites()) {
					mNbSat++;
					if (satellite.usedInFix())
						mNbSatFix++;
				}

				mTvInfo.setTextColor(Color.YELLOW);
				// Four or more satellites in the fix turn the text green; fewer leave it yellow.
				if (mNbSatFix >= 4)
					mTvInfo.setTextColor(Color.GREEN);

				mTvInfo.setText(" Satellites in Range: " + mNbSat + ", Fixed:"
						+ mNbSatFix);

				break;
			}
		}
	};

	@Override
	public void onLocationChanged(Location location) {

		// Switches between mph and kph based on the set preferences.
		if (mUnit == '0') {
			// '0' means mph, the same default the unit preference is read with in onCreate.
			mSpeedo.setSpeed((float) (location.getSpeed() * MSTOMPH));
			mTvSpeed.setText("" + formatSpeed(location.getSpeed() * MSTOMPH));
		} else {
			mSpeedo.setSpeed((float) (location.getSpeed() * MSTOKPH));
			mTvSpeed.setText("" + formatSpeed(location.getSpeed() * MSTOKPH));
		}

	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	private void startListening() {
		// Once mGpsCalled is set, later calls register for updates even with GPS still off.
		if (!mLocMan.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& !mGpsCalled) {
			mGpsCalled = true;
			mTvInfo.setText("GPS Off");
			callLocationIntent();
			Toast.makeText(getApplicationContext(), "Please Enable The GPS",
					Toast.LENGTH_LONG).show();
		} else {
			// Zero minimum time and distance ask for every fix the GPS produces.
			mLocMan.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
					this);
			mTvInfo.setText("Starting GPS");
		}
	}

	private void stopListening() {
		if (mLocMan != null)
			mLocMan.removeUpdates(this);
	}

	@Override
	protected void onDestroy() {
		stopListening();
		// The status listener is added only in onCreate, so it is removed here rather than in
		// onPause.
		mLocMan.removeGpsStatusListener(onGpsStatusChange);
		finish();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Pausing stops updates and also finishes, so leaving the screen ends this activity. While
		// GPS is off after startListening opened the location settings, it stays for the return.
		stopListening();
		if (!mGpsCalled || mLocMan.isProviderEnabled(LocationManager.GPS_PROVIDER))
			finish();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Re-registers the updates that onPause removed.
		startListening();
		super.onResume();
	}

	
	private Double formatSpeed(double speed) {
		// Rounds to hundredths, e.g. 22.3693 becomes 22.37; the boxed result is joined into the
		// speed text.
		return Math.round(speed * 100) / 100.0;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

	}

}
