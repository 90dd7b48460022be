/*
 * Tests the Speedometer screen through the GpsReceiver stub; gps and fix are shared with the other
 * tests. One test checks the satellite text and colour and the mph reading and needle angle. The
 * other follows the GPS-off path through the location settings and checks that the destroyed
 * screen stops listening.
 */
package com.lanridex.apps.carperformancefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import gps.GpsReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SpeedometerTest {

	static GpsReceiver gps() {
		// Shadow.extract gives the GpsReceiver only while that stub is the shadow Robolectric uses
		// for LocationManager; otherwise the cast in the return fails.
		return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
	}

	static Location fix(float speed) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setSpeed(speed);
		// Accuracy 5 is a default that RunInterfaceTest.fix overrides.
		location.setAccuracy(5);
		return location;
	}

	@Test
	public void showsEachFixInMphAndCountsSatellites() {
		Speedometer activity = Robolectric.setupActivity(Speedometer.class);
		TextView info = activity.findViewById(R.id.tv_info);

		gps().setSatellites(7, 3);
		assertEquals(" Satellites in Range: 7, Fixed:3", info.getText().toString());
		// Three fixed satellites are expected in yellow, four in green.
		assertEquals(Color.YELLOW, info.getCurrentTextColor());
		gps().setSatellites(7, 4);
		assertEquals(Color.GREEN, info.getCurrentTextColor());

		gps().simulateLocation(fix(10));
		shadowOf(Looper.getMainLooper()).idle();
		// 10 m/s × 2.237 gives 22.37 mph.
		assertEquals("22.37", ((TextView) activity.findViewById(R.id.tv_speed)).getText().toString());
		float angle = ReflectionHelpers.getField(activity.findViewById(R.id.sv1), "mAngle");
		// The needle angle is read from the view's mAngle field by reflection and is expected to
		// be the mph reading times 1.21.
		assertEquals(22.37 * 1.21, angle, 0.01);
	}

	@Test
	public void gpsOffOpensTheLocationSettingsAndTheSpeedometerWaitsForTheReturn() {
		gps().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// Only create is run, so the GPS-off text and the settings intent are checked as onCreate
		// leaves them.
		ActivityController<Speedometer> controller = Robolectric.buildActivity(Speedometer.class).create();
		Speedometer activity = controller.get();
		TextView info = activity.findViewById(R.id.tv_info);
		assertEquals("GPS Off", info.getText().toString());
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(activity).getNextStartedActivity().getAction());

		controller.start().resume().pause().stop(); // the settings screen comes in front
		assertFalse(activity.isFinishing());
		gps().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		controller.restart().resume();
		gps().simulateLocation(fix(10));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("22.37", ((TextView) activity.findViewById(R.id.tv_speed)).getText().toString());

		controller.pause().stop().destroy();
		gps().setSatellites(7, 4);
		// After destroy, a satellite report is expected to leave the text unchanged, since no
		// listener of this screen remains.
		assertEquals("Starting GPS", info.getText().toString());
	}

}
