/*
 * Wires four buttons of the main layout to the speedometer, run, stored-runs and preferences
 * screens; setContentView must come first, since opens looks each button up in that layout.
 */
package com.lanridex.apps.carperformancefree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

//The launcher: each button opens one of the app's screens.
public class MainMenu extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		opens(R.id.Button01, Speedometer.class);
		opens(R.id.Button03, RunInterface.class);
		opens(R.id.Button04, RunList.class);
		opens(R.id.Button05, Preferences.class);
	}

	private void opens(int buttonId, final Class<?> screen) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// screen is captured from the final parameter, so each button keeps its own target
				// and every click starts a new instance.
				startActivity(new Intent(MainMenu.this, screen));
			}
		});
	}

}
