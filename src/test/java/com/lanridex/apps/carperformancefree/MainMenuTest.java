/*
 * Drives the app across screens: menu buttons to their activities, a unit preference to the
 * speedometer's reading and dial, and stored runs from the list to the result screen.
 */
package com.lanridex.apps.carperformancefree;

import static com.lanridex.apps.carperformancefree.SpeedometerTest.gps;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.ListPreference;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void eachButtonOpensItsScreen() {
		MainMenu menu = Robolectric.setupActivity(MainMenu.class);
		int[] buttons = { R.id.Button01, R.id.Button03, R.id.Button04, R.id.Button05 };
		Class<?>[] screens = { Speedometer.class, RunInterface.class, RunList.class, Preferences.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// activity started by that click.
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void unitsSetOnThePreferencesScreenGiveKphOnTheSpeedometer() {
		Preferences preferences = Robolectric.setupActivity(Preferences.class);
		((ListPreference) preferences.findPreference("list_preference")).setValue("1");

		Speedometer speedometer = Robolectric.setupActivity(Speedometer.class);
		// Setting the ListPreference value saves "1" to the default shared preferences before the
		// speedometer is created; a 10 m/s fix is then expected as 10 × 3.6 = 36.0 kph.
		gps().simulateLocation(SpeedometerTest.fix(10));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("36.0", ((TextView) speedometer.findViewById(R.id.tv_speed)).getText().toString());
		// mSpeedo is read by reflection as a static field of SpeedoView, so renaming it or making
		// it per instance breaks this test.
		Drawable dial = ReflectionHelpers.getStaticField(SpeedoView.class, "mSpeedo");
		assertEquals(R.drawable.speedometer_kph, shadowOf(dial).getCreatedFromResId());
	}

	@Test
	public void storedRunsListOpensTheChosenRun() {
		RunList empty = Robolectric.setupActivity(RunList.class);
		assertEquals(0, empty.getListAdapter().getCount());

		DbAdapter db = RunResultInterfaceTest.openDb();
		db.createRun(DbAdapterTest.titled("Morning run"));
		long evening = db.createRun(DbAdapterTest.titled("Evening run"));
		db.close();

		RunList list = Robolectric.setupActivity(RunList.class);
		ListView view = list.getListView();
		// Laying out the list makes it create its row views, without which getChildAt finds none;
		// row 1 is expected to be the second run stored.
		view.layout(0, 0, 320, 480);
		assertEquals("Evening run", ((TextView) view.getChildAt(1).findViewById(R.id.text1)).getText().toString());
		shadowOf(view).performItemClick(1);

		Intent opened = shadowOf(list).getNextStartedActivity();
		// performItemClick hands on the adapter's row id, so the row extra must equal the id
		// createRun gave the evening run.
		assertEquals(evening, opened.getLongExtra("row", 0));
		RunResultInterface run = Robolectric.buildActivity(RunResultInterface.class, opened).setup().get();
		assertEquals("Evening run", ((TextView) run.findViewById(R.id.tv_title)).getText().toString());
	}

}
