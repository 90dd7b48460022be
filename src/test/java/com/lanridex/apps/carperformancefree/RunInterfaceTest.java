/*
 * Exercises the timed-run screen through the GpsReceiver stub: fix places a fix a given distance
 * north of a fixed start and idles the main looper so it is delivered, status adds a satellite
 * report and returns the info text, and readyRun reaches the state where Start is on. Preferences
 * written with setPreference hold for the activities a test sets up after writing them.
 */
package com.lanridex.apps.carperformancefree;

import static com.lanridex.apps.carperformancefree.SpeedometerTest.gps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RunInterfaceTest {

	private static final double START_LATITUDE = 51.0;

	static void fix(float speed, float accuracy, double metresNorth) {
		Location location = SpeedometerTest.fix(speed);
		location.setAccuracy(accuracy);
		// Dividing by 111195 turns metres into degrees of latitude, so 20 m north adds about
		// 0.00018 degrees to the start.
		location.setLatitude(START_LATITUDE + metresNorth / 111195);
		gps().simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String info(RunInterface run) {
		return ((TextView) run.findViewById(R.id.tv_info)).getText().toString();
	}

	static int image(RunInterface run, int id) {
		// Reads which drawable resource the ImageView shows, so tests can tell the on and off
		// images apart.
		return shadowOf(((ImageView) run.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static void setPreference(String key, String value) {
		// commit writes synchronously, so an activity set up right after reads the new value.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(key, value).commit();
	}

	/** Opens the run screen and gets a standstill fix, so that Start is on. */
	static RunInterface readyRun() {
		RunInterface run = Robolectric.setupActivity(RunInterface.class);
		status(run, 0, 4, 5);
		return run;
	}

	@Test
	public void instructionsShowUntilDontShowAgain() {
		Robolectric.setupActivity(RunInterface.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Instructions", shadowOf(dialog).getTitle().toString());
		// The negative button leaves the dialog to appear again on the next launch, as the second
		// setup checks.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Clearing the recorded dialogs makes the final assertNull prove that no new dialog was
		// shown, rather than finding an older one.
		ShadowAlertDialog.reset();
		Robolectric.setupActivity(RunInterface.class);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Instructions", shadowOf(dialog).getTitle().toString());
		// The positive button is the one expected to stop the dialog for good.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		ShadowAlertDialog.reset();
		Robolectric.setupActivity(RunInterface.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** A fix of this speed and accuracy, then a satellite report with this many of 8 in the fix. */
	static String status(RunInterface run, float speed, float accuracy, int fixed) {
		// The fix is sent before the satellite report, so the returned text is the one left after
		// the report.
		fix(speed, accuracy, 0);
		gps().setSatellites(8, fixed);
		return info(run);
	}

	@Test
	public void startTurnsOnOnlyForAStandstillFixWithEnoughSatellites() {
		RunInterface run = Robolectric.setupActivity(RunInterface.class);
		run.findViewById(R.id.btn_start).performClick();
		assertEquals("Starting GPS", info(run));

		// Two fixed satellites of eight are too few, so the satellite count is shown instead.
		assertEquals(" Satellites in Range: 8, Fixed:2", status(run, 0, 4, 2));
		// With three fixed, a speed above zero or an accuracy of 10 m gets the standstill message;
		// speed 0 at accuracy 9 is accepted and turns the Start image on.
		assertEquals("You Must be Standstill", status(run, 1, 4, 3));
		assertEquals("You Must be Standstill", status(run, 0, 10, 3));
		assertEquals("Fixed, Press 'Start' When Ready", status(run, 0, 9, 3));
		assertEquals(R.drawable.start_on, shadowOf(run.findViewById(R.id.btn_start).getBackground()).getCreatedFromResId());

		run.findViewById(R.id.btn_start).performClick();
		// A second press arms the run, which then waits for movement.
		assertEquals("Count will start when you move", info(run));
	}

	@Test
	public void accuracyPreferenceSetsSatellitesAndMetres() {
		setPreference("accuracy", "2");
		// Accuracy setting 2 is expected to accept 19 m with only two fixed satellites.
		assertEquals("Fixed, Press 'Start' When Ready", status(Robolectric.setupActivity(RunInterface.class), 0, 19, 2));

		setPreference("accuracy", "5");
		RunInterface run = Robolectric.setupActivity(RunInterface.class);
		// Setting 5 is expected to need more than four fixed satellites and to refuse 6 m even
		// with five.
		assertEquals(" Satellites in Range: 8, Fixed:4", status(run, 0, 5, 4));
		assertEquals("You Must be Standstill", status(run, 0, 6, 5));
	}

	@Test
	public void timedRunStampsSplitsAndMarksThenStopShowsResults() {
		RunInterface run = readyRun();
		run.findViewById(R.id.btn_start).performClick();
		fix(3, 4, 0); // first moving fix: counting starts from the next one
		fix(3, 4, 0); // origin, 1.8 s taken off
		fix(27, 4, 20); // 60.4 mph at 65.6 ft
		fix(45, 4, 403); // 100.7 mph at 1322 ft

		assertEquals("100.66", ((TextView) run.findViewById(R.id.tv_speed)).getText().toString());
		assertEquals(R.drawable.t0to60_on, image(run, R.id.iv_0to60));
		assertEquals(R.drawable.et14_on, image(run, R.id.iv_14));
		// The sound pool is reached by reflection through the fields mSoundManager and mSoundPool,
		// so renaming either breaks this test; ShadowSoundPool records which resources were
		// played.
		ShadowSoundPool sounds = Shadow.extract(ReflectionHelpers.getField(ReflectionHelpers.getField(run, "mSoundManager"), "mSoundPool"));
		assertTrue(sounds.wasResourcePlayed(R.raw.s));
		assertTrue(sounds.wasResourcePlayed(R.raw.sq));

		// Pressing Start while counting ends the run, opens RunResultInterface with the splits as
		// extras and finishes the run screen.
		run.findViewById(R.id.btn_start).performClick();
		Intent results = shadowOf(run).getNextStartedActivity();
		assertEquals(RunResultInterface.class.getName(), results.getComponent().getClassName());
		assertEquals('0', results.getCharExtra("mUnit", ' '));
		// Every split reached is expected near 1800 ms, within 1000 ms; m120m stays 0 because the
		// top speed of 100.66 mph never reaches 120.
		assertEquals(1800, results.getLongExtra("m20m", 0), 1000);
		assertEquals(1800, results.getLongExtra("m60m", 0), 1000);
		assertEquals(0, results.getLongExtra("m120m", -1));
		assertEquals(1800, results.getLongExtra("m60ft", 0), 1000);
		assertEquals(60.4, results.getDoubleExtra("m60fs", 0), 0.01);
		assertEquals(1800, results.getLongExtra("m1000ft", 0), 1000);
		assertEquals(1800, results.getLongExtra("mQt", 0), 1000);
		assertEquals(100.66, results.getDoubleExtra("mQs", 0), 0.01);
		assertTrue(run.isFinishing());
	}

	@Test
	public void kphRunStampsKphSplits() {
		setPreference("list_preference", "1");
		RunInterface run = readyRun();
		assertEquals(R.drawable.t0to100k_off, image(run, R.id.iv_0to60));
		run.findViewById(R.id.btn_start).performClick();
		fix(3, 4, 0);
		fix(3, 4, 0);
		// 28 m/s is 100.8 kph, enough for the 0-100 split but not for 120, and 10 m is only 32.8
		// ft, so m60ft stays 0.
		fix(28, 4, 10);

		assertEquals(R.drawable.t0to100k_on, image(run, R.id.iv_0to60));
		run.findViewById(R.id.btn_start).performClick();
		Intent results = shadowOf(run).getNextStartedActivity();
		assertEquals('1', results.getCharExtra("mUnit", ' '));
		assertEquals(1800, results.getLongExtra("m100k", 0), 1000);
		assertEquals(0, results.getLongExtra("m120k", -1));
		assertEquals(0, results.getLongExtra("m60ft", -1));
	}

	@Test
	public void runScreenWaitsForTheLocationSettingsAndLetsGoOfTheGpsWhenDestroyed() {
		// Records the name of each lifecycle callback that the application hands on.
		List<String> events = new ArrayList<String>();
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
				(Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
						new Class<?>[] { Application.ActivityLifecycleCallbacks.class },
						(proxy, method, args) -> {
							events.add(method.getName());
							return null;
						}));
		gps().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		ActivityController<RunInterface> controller = Robolectric.buildActivity(RunInterface.class).setup();
		RunInterface run = controller.get();
		// With GPS off, setup is expected to open the location settings screen.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(run).getNextStartedActivity().getAction());

		controller.pause().stop(); // the settings screen comes in front
		// Pausing and stopping must neither destroy nor finish the run screen while the settings
		// are in front.
		assertTrue(events.contains("onActivityPaused"));
		assertFalse(events.contains("onActivityDestroyed"));
		assertFalse(run.isFinishing());

		gps().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		controller.restart().resume().pause();
		// Once GPS is on and the screen comes back, it is expected to be finishing by the next
		// pause.
		assertTrue(run.isFinishing());
		controller.stop().destroy();
		gps().setSatellites(8, 4);
		// The stub tells only registered listeners, so an unchanged info text after the satellite
		// report shows that the destroyed screen let go of its GPS status listener.
		assertEquals("Starting GPS", info(run));
	}

}
