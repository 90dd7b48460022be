/*
 * Builds its screen from R.xml.preferences; the values chosen are saved to the default shared
 * preferences, which other screens read.
 */
package com.lanridex.apps.carperformancefree;

import android.os.Bundle;
import android.preference.PreferenceActivity;

//Units, accuracy, start compensation and sounds, stored in the default shared preferences.
public class Preferences extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

}
