/*
 * Checks how RunResultInterface shows a run, either one just finished and passed as extras by
 * finishedRun in either unit, or one stored and opened by row id. openDb and storedRuns give other
 * tests their database access, and storedRuns closes its cursor and database.
 */
package com.lanridex.apps.carperformancefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RunResultInterfaceTest {

	static String text(RunResultInterface activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A just-finished run as RunInterface hands it on: 0-20 and 60 ft reached, nothing more. */
	static Intent finishedRun(char unit) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RunResultInterface.class);
		// 83456 ms is expected on screen as 1:23.45, so the time is cut, not rounded, to
		// hundredths.
		intent.putExtra("runTime", 83456L);
		// The 0-20 split uses the key m20k in kph and m20m in mph, matching the unit extra.
		intent.putExtra(unit == '1' ? "m20k" : "m20m", 2345L);
		intent.putExtra("maxSpeed", 27.837);
		intent.putExtra("totalDistance", 0.25);
		// Only 0-20 and 60 ft are given, so the other splits are expected to show as n/a.
		intent.putExtra("m60ft", 2100L);
		intent.putExtra("m60fs", 31.456);
		intent.putExtra("mUnit", unit);
		return intent;
	}

	static DbAdapter openDb() {
		// open is expected to return the adapter itself, so the call chains.
		return new DbAdapter(RuntimeEnvironment.getApplication()).open();
	}

	static int storedRuns() {
		DbAdapter db = openDb();
		Cursor runs = db.fetchAllRuns();
		int count = runs.getCount();
		runs.close();
		db.close();
		return count;
	}

	@Test
	public void showsAJustFinishedRunInMphOrKph() {
		RunResultInterface mph = Robolectric.buildActivity(RunResultInterface.class, finishedRun('0')).setup().get();
		assertEquals("0 - 20 mph: ", text(mph, R.id.tv_t0to20));
		assertEquals("2.345 seconds", text(mph, R.id.tv_0to20));
		assertEquals("n/a seconds", text(mph, R.id.tv_0to40));
		// 2100 ms shows as 2.1 and 31.456 rounds to 31.46, followed by the unit label.
		assertEquals("2.1 @ 31.46 mph", text(mph, R.id.tv_60ft));
		assertEquals("n/a @ n/a mph", text(mph, R.id.tv_14));
		assertEquals("27.84 mph", text(mph, R.id.tv_maxspeed));
		assertEquals("0.25 mi", text(mph, R.id.tv_distance));
		assertEquals("1:23.45", text(mph, R.id.tv_time));

		RunResultInterface kph = Robolectric.buildActivity(RunResultInterface.class, finishedRun('1')).setup().get();
		// In kph the labels change, so the tv_t0to40 slot reads 0 - 60 kph, and distance is shown
		// in km.
		assertEquals("0 - 60 kph: ", text(kph, R.id.tv_t0to40));
		assertEquals("2.345 seconds", text(kph, R.id.tv_0to20));
		assertEquals("2.1 @ 31.46 kph", text(kph, R.id.tv_60ft));
		assertEquals("0.25 km", text(kph, R.id.tv_distance));
	}

	@Test
	public void saveRunFromTheMenuStoresItUnderItsTitle() {
		RunResultInterface activity = Robolectric.buildActivity(RunResultInterface.class, finishedRun('0')).setup().get();
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Save Run", menu.getItem(0).getTitle().toString());
		// Clicking through the shadow runs the activity's own menu item handler.
		shadowOf(activity).clickMenuItem(menu.getItem(0).getItemId());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText title = (EditText) shadowOf(dialog).getView();
		assertTrue(title.getText().toString().startsWith("Run at "));
		title.setText("Quarter mile at the strip, second try");
		// The field keeps 30 characters, so the 37-character title is cut to Quarter mile at the
		// strip, sec.
		assertEquals(30, title.getText().length());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.isFinishing());
		DbAdapter db = openDb();
		// Id 1 assumes the saved run is the first row of a fresh database.
		Cursor run = db.fetchRun(1);
		assertEquals("Quarter mile at the strip, sec", run.getString(run.getColumnIndexOrThrow(DbAdapter.KEY_TITLE)));
		// The stored 60 ft time shows that the extras were saved along with the title.
		assertEquals(2100, run.getLong(run.getColumnIndexOrThrow(DbAdapter.KEY_M60FT)));
		run.close();
		db.close();
	}

	@Test
	public void backOffersToSaveAndDontSaveStoresNothing() {
		RunResultInterface activity = Robolectric.buildActivity(RunResultInterface.class, finishedRun('0')).setup().get();
		// Only a key-down of Back is sent; it is expected to open the Save Run dialog instead of
		// leaving.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Save Run", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.isFinishing());
		// Don't save finishes the screen with no row written.
		assertEquals(0, storedRuns());
	}

	@Test
	public void showsAStoredRunWithoutSaveRun() {
		Bundle b = new Bundle();
		b.putString(DbAdapter.KEY_TITLE, "Sunday run");
		b.putString(DbAdapter.KEY_UNIT, "1");
		b.putDouble(DbAdapter.KEY_MAXSPEED, 101.5);
		b.putLong(DbAdapter.KEY_ACCEL3, 7120);
		// m1000ft and m1000fs are plain strings, so the stored 1000 ft split shows only while they
		// match DbAdapter's column names.
		b.putLong("m1000ft", 11800);
		b.putDouble("m1000fs", 140.25);
		DbAdapter db = openDb();
		long row = db.createRun(b);
		db.close();

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RunResultInterface.class).putExtra("row", row);
		RunResultInterface activity = Robolectric.buildActivity(RunResultInterface.class, intent).setup().get();
		assertEquals("Sunday run", text(activity, R.id.tv_title));
		assertEquals("0 - 100 kph: ", text(activity, R.id.tv_t0to60));
		// 7120 ms from KEY_ACCEL3 shows as 7.12 seconds under the kph label 0 - 100 kph.
		assertEquals("7.12 seconds", text(activity, R.id.tv_0to60));
		assertEquals("11.8 @ 140.25 kph", text(activity, R.id.tv_1000ft));
		assertEquals("101.5 kph", text(activity, R.id.tv_maxspeed));
		// A run opened by row id offers no Save Run menu, so onCreateOptionsMenu returns false.
		assertFalse(activity.onCreateOptionsMenu(new RoboMenu(activity)));
	}

}
