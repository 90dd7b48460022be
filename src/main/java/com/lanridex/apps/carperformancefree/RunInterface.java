/*
 * Measures a car's acceleration run from GPS fixes and hands the results to RunResultInterface.
 * The GPS status listener counts satellites used in the fix and, with the accuracy and speed
 * copied from location updates, enables the Start button only when the fix is good enough and the
 * car is standing still. After Start is pressed, onLocationChanged waits for a non-zero speed,
 * takes that fix as the origin and feeds speed and distance into updateStatusMph or
 * updateStatusKph. Those methods stamp each speed and distance milestone once and refresh the
 * speedometer and labels. A second press of the button packs every milestone into an Intent and
 * finishes this screen.
 */
package com.lanridex.apps.carperformancefree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class RunInterface extends Activity implements LocationListener {

	/**
	 * Location reports speed in metres per second and distance in metres, so these factors convert
	 * to feet, km/h, mph, kilometres and miles.
	 */
	private static final double MTOFEET = 3.2808399;
	private static final double MSTOKPH = 3.6;
	private static final double MSTOMPH = 2.23693629;
	private static final double MTOKM = 0.001;
	private static final double MTOMILE = 0.000621371192;

	private LocationManager mLocMan;
	/**
	 * Start values of 100 and 1 keep the standstill and accuracy test in the status listener
	 * failing until the first fix replaces them with real readings.
	 */
	private float mAccuracy = 100;
	private float mLocationSpeed = 1;
	private boolean mGpsReady = false;
	/**
	 * mPrefSats is the number of satellites that must be used in the fix, and it also selects the
	 * accuracy limit mPrefAccuracy in onCreate.
	 */
	private int mPrefSats, mNbSat, mNbSatFix , mPrefAccuracy;
	private GpsStatus mLastGpsStatus;
	private boolean mRunStarted = false, mGpsCalled = false,
			mGoodLocation = false, mUseSound = false, mMoving = false;

	private SoundManager mSoundManager;
	private SharedPreferences app_preferences;

	private TextView mTvTime, mTvSpeed, mTvInfo;
	private ImageButton btnStart;
	private ImageView mIv100, mIv60, mIv60ft, mIv330ft, mIv1000ft, mIvE, mIvQ;

	/**
	 * Milestone times are milliseconds since mTime. Zero means the milestone has not been reached,
	 * which is why each update tests for zero first, so only the first crossing is recorded.
	 */
	private long mTime = 0, m20m, m40m, m60m, m80m, m100m, m120m, mEt, mQt,
			m20k, m60k, m100k, m120k, m160k, m200k, m60ft, m330ft, m1000ft;

	private Location mStart;
	/**
	 * Speeds captured at the 60, 330, 660, 1000 and 1320 ft marks are stored in the run's display
	 * unit, mph or km/h.
	 */
	private double mMaxSpeed, mTotalDistance, m60fs, m330fs, m1000fs, mQs, mEs;
	/**
	 * mComp is a number of milliseconds added to every elapsed time through the way mTime is set.
	 */
	private int mComp, mSpeedMultiplier = 1;
	private char mUnit;

	private SpeedoView mSpeedo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.run);
		mSpeedo = (SpeedoView) findViewById(R.id.sv1);

		app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// '0' selects mph and '1' selects km/h; only the first character of the stored string is
		// used.
		mUnit = app_preferences.getString("list_preference", "0").charAt(0);
		mUseSound = app_preferences.getBoolean("useSound", true);
		// The stored string must be a whole number, or parseInt throws NumberFormatException and
		// onCreate fails.
		mComp = Integer.parseInt(app_preferences.getString("comp", "1800"));

		if (app_preferences.getBoolean("speedMulti", false))
			mSpeedMultiplier = 1;
		
		mPrefSats = Integer.parseInt(app_preferences.getString("accuracy", "3"));
		
		// Preference 2 allows 19 m of reported accuracy, 3 allows 9 m and 5 allows 5 m. Any other
		// value leaves mPrefAccuracy at 0.
		if(mPrefSats == 2)
			mPrefAccuracy = 19;
		else if(mPrefSats == 3)
			mPrefAccuracy = 9;
		else if(mPrefSats == 5)
			mPrefAccuracy = 5;

		// Sound 0 marks each milestone and sound 1 marks the 1320 ft mark.
		mSoundManager = new SoundManager();
		mSoundManager.initSounds(getBaseContext());
		mSoundManager.addSound(0, R.raw.s);
		mSoundManager.addSound(1, R.raw.sq);

		mTvSpeed = (TextView) findViewById(R.id.tv_speed);
		mTvTime = (TextView) findViewById(R.id.tv_time);
		mTvInfo = (TextView) findViewById(R.id.tv_info);

		mIv60 = (ImageView) findViewById(R.id.iv_0to60);
		mIv100 = (ImageView) findViewById(R.id.iv_0to100);
		mIv60ft = (ImageView) findViewById(R.id.iv_60);
		mIv330ft = (ImageView) findViewById(R.id.iv_330);
		mIv1000ft = (ImageView) findViewById(R.id.iv_1000);
		mIvE = (ImageView) findViewById(R.id.iv_18);
		mIvQ = (ImageView) findViewById(R.id.iv_14);

		// In km/h mode the two speed icons are reused for 0–100 and 0–160 km/h; updateStatusKph
		// lights them.
		if (mUnit == '1') {
			mIv60.setImageResource(R.drawable.t0to100k_off);
			mIv100.setImageResource(R.drawable.t0to160k_off);
		}

		btnStart = (ImageButton) findViewById(R.id.btn_start);
		// The button stays unclickable until the status listener calls ready(true).
		ready(false);

		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first press after a good fix only arms the run. Any later press ends the run
				// and opens the results, whether or not counting has begun.
				if (mGpsReady && !mRunStarted) {
					mRunStarted = true;
					btnStart.setBackgroundResource(R.drawable.stop_btn);
					mTvInfo.setText("Count will start when you move");
				} else if (mRunStarted)
					callResultsIntent();

			}

		});

		// The status listener is registered before startListening, so satellite events from the
		// first GPS start are caught.
		mLocMan = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		mLocMan.addGpsStatusListener(onGpsStatusChange);
		startListening();

		msgDialog();
	}

	//Show Dialog Message on first run..
	private void msgDialog(){
		// app_preferences is switched here to this activity's private preferences, which hold only
		// the showDialog flag. The settings in the default preferences have already been read
		// above.
		app_preferences = getPreferences(MODE_PRIVATE);
		if(app_preferences.getBoolean("showDialog", true)){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Instructions")
			.setMessage("Car performance is designed to measure your performance figures accurately. To ensure that please read the following pointers:\n\n- Choose your accuracy preference from the preferences menu.\n\n- The higher level of accuracy choice, the longer it will take to get a fix.\n\n- You must be standstill for the GPS to get a lock.\n\nFor more information, refer to the help option in the main menu.")
			.setCancelable(true)
			.setPositiveButton("Don't show again", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					SharedPreferences.Editor e = app_preferences.edit();
					e.putBoolean("showDialog", false);
					e.commit();
				}
			})
			.setNegativeButton("Back", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();

			alert.show();
		}
	}

	/**
	 * mGpsReady set here is what the Start button's click handler checks, and it also stops the
	 * satellite count in the status listener.
	 */
	private void ready(boolean r) {
		if (r) {
			mGpsReady = true;
			btnStart.setBackgroundResource(R.drawable.start_on);
			btnStart.setClickable(true);
			mTvInfo.setTextColor(Color.GREEN);
		} else {
			mGpsReady = false;
			btnStart.setBackgroundResource(R.drawable.start_off);
			btnStart.setClickable(false);
			mTvInfo.setTextColor(Color.WHITE);
		}
	}

	private void callLocationIntent() {
		Intent intent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivity(intent);
	}

	@Override
	public void onLocationChanged(Location location) {

		// Fixes pass through three phases. Before readiness they only record accuracy and speed,
		// after Start they wait for motion, and once moving they drive the timing.
		if (!mGoodLocation) {

			mAccuracy = location.getAccuracy();
			mLocationSpeed = location.getSpeed();

		} else if (mRunStarted && !mMoving) { // if the run button has been
												// pressed, start counter when
												// moving
			if (location.getSpeed() > 0)
				mMoving = true;

		} else if (mMoving) {

			// The first fix with motion becomes the origin, and every later distance is measured
			// as a straight line from it.
			if (mStart == null)
				mStart = location;

			// Example: with mComp 1800, a milestone reached 4000 ms after this fix is recorded as
			// 5800 ms.
			if (mTime == 0)
				mTime = (System.currentTimeMillis() - mComp);

			// The multiplier scales only the speed used for milestones and display; mMaxSpeed
			// below keeps the raw speed.
			if (mUnit == '0')
				updateStatusMph(location.getSpeed() * mSpeedMultiplier,
						location.distanceTo(mStart));
			else
				updateStatusKph(location.getSpeed() * mSpeedMultiplier,
						location.distanceTo(mStart));

			mTvInfo.setText("Counting");

			if (location.getSpeed() > mMaxSpeed)
				mMaxSpeed = location.getSpeed();

			// This is the straight-line distance to the origin from the latest fix, not the length
			// of the path driven.
			mTotalDistance = location.distanceTo(mStart);
		}
	}

	private void startListening() {
		// The location settings screen is opened at most once. After mGpsCalled is set, later
		// calls request updates even while GPS is still off.
		if (!mLocMan.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& !mGpsCalled) {
			mGpsCalled = true;
			mTvInfo.setText("GPS Off");
			callLocationIntent();
			Toast.makeText(getApplicationContext(),
					"Please Enable The GPS", Toast.LENGTH_LONG).show();
		} else {
			// A minimum time and distance of 0 asks for every GPS fix.
			mLocMan.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
					this);
			mTvInfo.setText("Starting GPS");
		}
	}

	private void stopListening() {
		if (mLocMan != null)
			mLocMan.removeUpdates(this);
	}

	public void updateStatusMph(float speed, float distanceFromStart) {
		// Each threshold sits 0.01 below the round figure so float rounding does not miss it. For
		// example, 26.82 m/s times 2.23693629 gives about 59.995, which passes the 60 mph test.
		if (m20m == 0 && ((speed * MSTOMPH) >= 19.99)) {
			m20m = System.currentTimeMillis() - mTime;
		}
		if (m40m == 0 && ((speed * MSTOMPH) >= 39.99)) {
			m40m = System.currentTimeMillis() - mTime;
		}
		if (m60m == 0 && ((speed * MSTOMPH) >= 59.99)) {
			m60m = System.currentTimeMillis() - mTime;
			mIv60.setImageResource(R.drawable.t0to60_on);
			if (mUseSound)
				mSoundManager.playSound(0);
		}
		if (m80m == 0 && ((speed * MSTOMPH) >= 79.99)) {
			m80m = System.currentTimeMillis() - mTime;
		}
		if (m100m == 0 && ((speed * MSTOMPH) >= 99.99)) {
			m100m = System.currentTimeMillis() - mTime;
			mIv100.setImageResource(R.drawable.t0to100_on);
			if (mUseSound)
				mSoundManager.playSound(0);
		}
		if (m120m == 0 && ((speed * MSTOMPH) >= 119.99)) {
			m120m = System.currentTimeMillis() - mTime;
		}
		// Distance marks are tested in feet: 60 ft is about 18.29 m, and 660 and 1320 ft are an
		// eighth and a quarter of a mile.
		if (m60ft == 0 && ((distanceFromStart * MTOFEET) >= 59.99)) {
			m60ft = System.currentTimeMillis() - mTime;
			m60fs = (speed * MSTOMPH);
			mIv60ft.setImageResource(R.drawable.et60_on);
			if (mUseSound)
				mSoundManager.playSound(0);
		}
		if (m330ft == 0 && ((distanceFromStart * MTOFEET) >= 329.99)) {
			m330ft = System.currentTimeMillis() - mTime;
			m330fs = (speed * MSTOMPH);
			mIv330ft.setImageResource(R.drawable.et330_on);
			if (mUseSound)
				mSoundManager.playSound(0);
		}
		if (mEt == 0 && ((distanceFromStart * MTOFEET) >= 659.99)) {
			mEt = System.currentTimeMillis() - mTime;
			mEs = (speed * MSTOMPH);
			mIvE.setImageResource(R.drawable.et18_on);
			if (mUseSound)
				mSoundManager.playSound(0);
		}
		if (m1000ft == 0 && ((distanceFromStart * MTOFEET) >= 999.99)) {
			m1000ft = System.currentTimeMillis() - mTime;
			m1000fs = (speed * MSTOMPH);
			mIv1000ft.setImageResource(R.drawable.et1000_on);
			if (mUseSound)
				mSoundManager.playSound(0);
		}
		if (mQt == 0 && ((distanceFromStart * MTOFEET) >= 1319.99)) {
			mQt = System.currentTimeMillis() - mTime;
			mQs = (speed * MSTOMPH);
			mIvQ.setImageResource(R.drawable.et14_on);
			if (mUseSound)
				mSoundManager.playSound(1);
		}

		// The speedometer, speed label and running time are refreshed on every moving fix, even
		// when no milestone is crossed.
		mSpeedo.setSpeed((float) (speed * MSTOMPH));
		mTvSpeed.setText("" + formatSpeed(speed * MSTOMPH));
		mTvTime.setText(formatTime((System.currentTimeMillis() - mTime)));
	}

	public void updateStatusKph(float speed, float distanceFromStart) {

		// This method works like updateStatusMph but uses km/h thresholds. The 0–100 and 0–160
		// km/h marks light the icons held in mIv60 and mIv100.
		if (m20k == 0 && ((speed * MSTOKPH) >= 19.99)) {
			m20k = System.currentTimeMillis() - mTime;
		}
		if (m60k == 0 && ((speed * MSTOKPH) >= 59.99)) {
			m60k = System.currentTimeMillis() - mTime;
		}
		if (m100k == 0 && ((speed * MSTOKPH) >= 99.99)) {
			m100k = System.currentTimeMillis() - mTime;
			mIv60.setImageResource(R.drawable.t0to100k_on);
			if (mUseSound)
				mSoundManager.playSound(0);
		}
		if (m120k == 0 && ((speed * MSTOKPH) >= 119.99)) {
			m120k = System.currentTimeMillis() - mTime;
		}
		if (m160k == 0 && ((speed * MSTOKPH) >= 159.99)) {
			m160k = System.currentTimeMillis() - mTime;
			mIv100.setImageResource(R.drawable.t0to160k_on);
			if (mUseSound)
				mSoundManager.playSound(0);
		}
		if (m200k == 0 && ((speed * MSTOKPH) >= 199.99)) {
			m200k = System.currentTimeMillis() - mTime;
		}
		// Distance marks stay in feet in km/h mode; only the captured speed is converted to km/h.
		if (m60ft == 0 && ((distanceFromStart * MTOFEET) >= 59.99)) {
			m60ft = System.currentTimeMillis() - mTime;
			m60fs = (speed * MSTOKPH);
			mIv60ft.setImageResource(R.drawable.et60_on);
			if (mUseSound)
				mSoundManager.playSound(0);
		}
		if (m330ft == 0 && ((distanceFromStart * MTOFEET) >= 329.99)) {
			m330ft = System.currentTimeMillis() - mTime;
			m330fs = (speed * MSTOKPH);
			mIv330ft.setImageResource(R.drawable.et330_on);
			if (mUseSound)
				mSoundManager.playSound(0);
		}
		if (mEt == 0 && ((distanceFromStart * MTOFEET) >= 659.99)) {
			mEt = System.currentTimeMillis() - mTime;
			mEs = (speed * MSTOKPH);
			mIvE.setImageResource(R.drawable.et18_on);
			if (mUseSound)
				mSoundManager.playSound(0);
		}
		if (m1000ft == 0 && ((distanceFromStart * MTOFEET) >= 999.99)) {
			m1000ft = System.currentTimeMillis() - mTime;
			m1000fs = (speed * MSTOKPH);
			mIv1000ft.setImageResource(R.drawable.et1000_on);
			if (mUseSound)
				mSoundManager.playSound(0);
		}
		if (mQt == 0 && ((distanceFromStart * MTOFEET) >= 1319.99)) {
			mQt = System.currentTimeMillis() - mTime;
			mQs = (speed * MSTOKPH);
			mIvQ.setImageResource(R.drawable.et14_on);
			if (mUseSound)
				mSoundManager.playSound(1);
		}

		mSpeedo.setSpeed((float) (speed * MSTOKPH));
		mTvSpeed.setText("" + formatSpeed(speed * MSTOKPH));
		mTvTime.setText(formatTime((System.currentTimeMillis() - mTime)));

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	/**
	 * For 65432 ms, seconds is 5 and minutes is 1, so sPad becomes "0". The hundreds and tens
	 * digits of the millisecond string, '4' and '3', give "1:05.43".
	 */
	private String formatTime(long time) {
		String formatedTime = String.valueOf(time);
		int seconds = (int) ((time / 1000) % 60);
		int minutes = (int) (time / 1000 / 60);
		String sPad = "";
		if (seconds < 10) {
			sPad = "0";
		}

		// The two characters taken are the tenths and hundredths of a second, so the time is
		// truncated rather than rounded. A value shorter than three digits, such as 45, gives
		// "0:00.00".
		if (formatedTime.length() >= 3) {
			formatedTime = new StringBuilder(String.valueOf(minutes))
					.append(":").append(sPad).append(seconds).append(".")
					.append(formatedTime.charAt(formatedTime.length() - 3))
					.append(formatedTime.charAt(formatedTime.length() - 2))
					.toString();
		} else if (formatedTime.length() > 2) {
			formatedTime = "0:00.0" + formatedTime.charAt(0);
		} else
			formatedTime = "0:00.00";

		return formatedTime;
	}

	/**
	 * Rounds to two decimals and returns a boxed Double, which the speed label turns into text.
	 */
	private Double formatSpeed(double speed) {
		return Math.round(speed * 100.0) / 100.0;
	}

	/**
	 * Sends either the mph or the km/h speed milestones, chosen by mUnit, together with all
	 * distance marks and mUnit itself, so the results screen knows how to label them.
	 */
	void callResultsIntent() {
		Intent intent = new Intent(this, RunResultInterface.class);

		// runTime is added only once counting has set mTime, so a run stopped before moving
		// carries no run time.
		if (mTime > 0)
			intent.putExtra("runTime", (System.currentTimeMillis() - mTime));

		if (mUnit == '1') {
			intent.putExtra("m20k", m20k);
			intent.putExtra("m60k", m60k);
			intent.putExtra("m100k", m100k);
			intent.putExtra("m120k", m120k);
			intent.putExtra("m160k", m160k);
			intent.putExtra("m200k", m200k);
			// Max speed is rounded in metres per second before conversion, so the sent value can
			// have more than two decimals. Total distance is rounded in metres and then converted
			// to kilometres or miles.
			intent.putExtra("maxSpeed",
					(formatSpeed(mMaxSpeed) * (MSTOKPH)));
			intent.putExtra("totalDistance",
					(formatSpeed(mTotalDistance) * (MTOKM)));
		} else {
			intent.putExtra("m20m", m20m);
			intent.putExtra("m40m", m40m);
			intent.putExtra("m60m", m60m);
			intent.putExtra("m80m", m80m);
			intent.putExtra("m100m", m100m);
			intent.putExtra("m120m", m120m);
			intent.putExtra("maxSpeed",
					(formatSpeed(mMaxSpeed) * (MSTOMPH)));
			intent.putExtra("totalDistance",
					(formatSpeed(mTotalDistance) * (MTOMILE)));
		}

		intent.putExtra("m60ft", m60ft);
		intent.putExtra("m60fs", m60fs);
		intent.putExtra("m330ft", m330ft);
		intent.putExtra("m330fs", m330fs);
		intent.putExtra("m1000ft", m1000ft);
		intent.putExtra("m1000fs", m1000fs);
		intent.putExtra("mQt", mQt);
		intent.putExtra("mQs", mQs);
		intent.putExtra("mEt", mEt);
		intent.putExtra("mEs", mEs);
		intent.putExtra("mUnit", mUnit);

		startActivity(intent);

		// Finishing here removes the run screen, so going back does not return to a run that has
		// ended.
		finish();
	}

	private final GpsStatus.Listener onGpsStatusChange = new GpsStatus.Listener() {
		public void onGpsStatusChanged(int event) {
			// Passing the previous GpsStatus lets LocationManager fill in the same object instead
			// of creating a new one on each event.
			mLastGpsStatus = mLocMan.getGpsStatus(mLastGpsStatus);
			switch (event) {
			case GpsStatus.GPS_EVENT_STOPPED:
				mTvInfo.setTextColor(Color.WHITE);
				mTvInfo.setText("GPS Off");
				// Before a run, readiness is checked again once GPS is back; a run keeps its Stop.
				if (!mRunStarted) {
					mGoodLocation = false;
					ready(false);
				}
				break;
			case GpsStatus.GPS_EVENT_STARTED:
				mTvInfo.setText("Starting GPS");
				break;
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
				// Satellites are counted only until the fix is accepted; after that, status events
				// change nothing.
				if (!mGpsReady) {
					mNbSat = 0;
					mNbSatFix = 0;
					for (GpsSatellite sat : mLastGpsStatus.getSatellites()) {
						mNbSat++;
						if (sat.usedInFix()) {
							mNbSatFix++;
						}
					}
					mTvInfo.setTextColor(Color.YELLOW);
					mTvInfo.setText(" Satellites in Range: " + mNbSat
							+ ", Fixed:" + mNbSatFix);
					// Example: with preference 3, the fix is accepted once at least 3 satellites
					// are used, reported accuracy is 9 m or less, and the last speed was 0. If the
					// satellites suffice but accuracy or speed does not, the user is told to stand
					// still.
					if (!mRunStarted && !mGoodLocation
							&& mNbSatFix >= mPrefSats) { //Set preference here
						if (mAccuracy <= mPrefAccuracy //Set Accuracy here
								&& mLocationSpeed <= 0) {
							mGoodLocation = true;
							ready(true);
							mTvInfo.setTextColor(Color.GREEN);
							mTvInfo.setText("Fixed, Press 'Start' When Ready");
						}else
							mTvInfo.setText("You Must be Standstill");
					}
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Location updates and the status listener are both removed, so no callback reaches the
		// views after the activity is destroyed.
		this.stopListening();
		mLocMan.removeGpsStatusListener(onGpsStatusChange);
		mSoundManager = null;
		finish();
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		// Leaving the screen ends the run: location updates stop and the activity finishes. While
		// GPS is off after startListening opened the location settings, it stays for the return.
		this.stopListening();
		if (!mGpsCalled || mLocMan.isProviderEnabled(LocationManager.GPS_PROVIDER))
			finish();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Location updates are requested again when the screen comes back, for example on
		// returning from the location settings screen.
		this.startListening();
		super.onResume();
	}

	/**
	 * Provider status changes are not used; readiness comes only from the GPS status listener.
	 */
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
