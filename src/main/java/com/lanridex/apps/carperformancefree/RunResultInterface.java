/*
 * Shows the timing and speed results of one acceleration run. The run is either one just finished
 * and passed in through the intent extras, or one already stored and read back from the database
 * by row id. onCreate picks the source from the "row" extra, where 0 means the run is not stored.
 * loadRun fills the shared fields, and setText formats them into the views in kph or mph. For an
 * unsaved run, both the back key and the menu open saveDialog, which stores the fields through
 * saveRun and then closes the activity.
 */
package com.lanridex.apps.carperformancefree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

//Handles the displaying of the run stats, it can display a just completed run, in which case you have 
//the option to save it to database or display a stored run.
public class RunResultInterface extends Activity {

	/**
	 * Opened in onCreate or saveRun just before use and closed again once the data has been read
	 * or written.
	 */
	private DbAdapter mDbHelper;
	private TextView mTv60ft, mTv330ft, mTv18, mTv1000ft, mTv14;
	private TextView mTv0to20, mTv0to40, mTv0to60, mTv0to80, mTv0to100,
			mTv0to120;
	private TextView mTv0to20t, mTv0to40t, mTv0to60t, mTv0to80t, mTv0to100t,
			mTv0to120t;
	private TextView mTvTitle, mTvMaxSpeed, mTvDistance, mTvTime;
	/**
	 * Database row of the shown run, where 0 means it is not stored; this decides the data source,
	 * the save menu, the back key action and whether the title is shown.
	 */
	private Long mRowId;
	/**
	 * Times from standstill to six target speeds, shown in seconds by formatTime. The targets are
	 * 20, 60, 100, 120, 160 and 200 kph when mUnit is '1', and 20, 40, 60, 80, 100 and 120 mph
	 * otherwise.
	 */
	private long accel1, accel2, accel3, accel4, accel5, accel6;
	private String mTitle;
	/**
	 * '1' selects kph and km in loadRun and setText; any other value is shown as mph and mi.
	 */
	private char mUnit;
	private Bundle bundle;
	private double maxSpeed, mTotalDistance;
	/**
	 * Elapsed times at the marks shown by mTv60ft, mTv330ft, mTv18, mTv1000ft and mTv14, each
	 * paired with the speed field of the same name in the next line.
	 */
	private long mQt, mEt, m1000ft, m60ft, m330ft, runTime;
	private double mQs, mEs, m1000fs, m60fs, m330fs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.runresultinterface);

		mTv60ft = (TextView) findViewById(R.id.tv_60ft);
		mTv330ft = (TextView) findViewById(R.id.tv_330ft);
		mTv18 = (TextView) findViewById(R.id.tv_18);
		mTv1000ft = (TextView) findViewById(R.id.tv_1000ft);
		mTv14 = (TextView) findViewById(R.id.tv_14);
		mTv0to20 = (TextView) findViewById(R.id.tv_0to20);
		mTv0to40 = (TextView) findViewById(R.id.tv_0to40);
		mTv0to60 = (TextView) findViewById(R.id.tv_0to60);
		mTv0to80 = (TextView) findViewById(R.id.tv_0to80);
		mTv0to100 = (TextView) findViewById(R.id.tv_0to100);
		mTv0to120 = (TextView) findViewById(R.id.tv_0to120);
		mTv0to20t = (TextView) findViewById(R.id.tv_t0to20);
		mTv0to40t = (TextView) findViewById(R.id.tv_t0to40);
		mTv0to60t = (TextView) findViewById(R.id.tv_t0to60);
		mTv0to80t = (TextView) findViewById(R.id.tv_t0to80);
		mTv0to100t = (TextView) findViewById(R.id.tv_t0to100);
		mTv0to120t = (TextView) findViewById(R.id.tv_t0to120);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvMaxSpeed = (TextView) findViewById(R.id.tv_maxspeed);
		mTvDistance = (TextView) findViewById(R.id.tv_distance);
		mTvTime = (TextView) findViewById(R.id.tv_time);

		bundle = this.getIntent().getExtras();
		// getLong yields 0 when the extra is absent, so a missing row is treated as an unsaved
		// run.
		mRowId = bundle.getLong("row");

		if (mRowId == 0) {

			loadRun(false);

		} else {

			// open database.
			mDbHelper = new DbAdapter(this);
			// The helper must be open before loadRun(true), which queries through it and closes it
			// when done.
			mDbHelper.open();

			loadRun(true);
		}

		// Runs after loadRun because it only formats the fields that loadRun has filled.
		setText();

	}

	// Creates the save menu option, if the run is not stored yet.
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Returning false for a stored run keeps the menu from showing, so a stored run can't be
		// saved again from here.
		if (mRowId == 0) {
			menu.add(0, 0, 0, "Save Run");
			return true;
		}

		return false;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// Id 0 is the Save Run entry added in onCreateOptionsMenu.
		case 0:
			saveDialog();
			return true;
		}

		return false;

	}

	/**
	 * Copies every loaded field into a Bundle and passes it to createRun as a new run. The unit
	 * char is written as a one-character string, which loadRun turns back into a char with
	 * charAt(0).
	 */
	private void saveRun() {

		// open database.
		mDbHelper = new DbAdapter(this);
		mDbHelper.open();

		Bundle b = new Bundle();
		b.putLong("accel1", accel1);
		b.putLong("accel2", accel2);
		b.putLong("accel3", accel3);
		b.putLong("accel4", accel4);
		b.putLong("accel5", accel5);
		b.putLong("accel6", accel6);
		b.putString("title", mTitle);
		b.putString("unit", "" + mUnit);
		b.putDouble("maxspeed", maxSpeed);
		b.putDouble("totaldistance", mTotalDistance);
		b.putLong("runtime", runTime);

		b.putLong("m60ft", m60ft);
		b.putLong("m330ft", m330ft);
		b.putLong("mEt", mEt);
		b.putLong("m1000ft", m1000ft);
		b.putLong("mQt", mQt);

		b.putDouble("m60fs", m60fs);
		b.putDouble("m330fs", m330fs);
		b.putDouble("mEs", mEs);
		b.putDouble("m1000fs", m1000fs);
		b.putDouble("mQs", mQs);

		long id = mDbHelper.createRun(b);

		// Only a positive id is kept as the row id; otherwise mRowId stays 0.
		if (id > 0) {
			mRowId = id;
		}

		mDbHelper.close();

		Toast.makeText(getApplicationContext(), "Run Stored.", Toast.LENGTH_LONG)
				.show();

	}

	// Load the run data.
	private void loadRun(boolean fromDb) {

		if (fromDb) {
			Cursor run = mDbHelper.fetchRun(mRowId);
			// startManagingCursor ties the cursor to this activity's lifecycle, so it is not
			// closed here.
			this.startManagingCursor(run);
			
			mTitle = run.getString(run.getColumnIndexOrThrow("title"));
			mUnit = run.getString(run.getColumnIndexOrThrow("unit")).charAt(0);
			maxSpeed = run.getDouble(run.getColumnIndexOrThrow("maxspeed"));
			mTotalDistance = run.getDouble(run.getColumnIndexOrThrow("totaldistance"));
			runTime = run.getLong(run.getColumnIndexOrThrow("runtime"));

			accel1 = run.getLong(run.getColumnIndexOrThrow("accel1"));
			accel2 = run.getLong(run.getColumnIndexOrThrow("accel2"));
			accel3 = run.getLong(run.getColumnIndexOrThrow("accel3"));
			accel4 = run.getLong(run.getColumnIndexOrThrow("accel4"));
			accel5 = run.getLong(run.getColumnIndexOrThrow("accel5"));
			accel6 = run.getLong(run.getColumnIndexOrThrow("accel6"));

			m60ft = run.getLong(run.getColumnIndexOrThrow("m60ft"));
			m330ft = run.getLong(run.getColumnIndexOrThrow("m330ft"));
			mEt = run.getLong(run.getColumnIndexOrThrow("mEt"));
			m1000ft = run.getLong(run.getColumnIndexOrThrow("m1000t"));
			mQt = run.getLong(run.getColumnIndexOrThrow("mQt"));

			m60fs = run.getDouble(run.getColumnIndexOrThrow("m60fs"));
			m330fs = run.getDouble(run.getColumnIndexOrThrow("m330fs"));
			mEs = run.getDouble(run.getColumnIndexOrThrow("mEs"));
			m1000fs = run.getDouble(run
					.getColumnIndexOrThrow("m1000s"));
			mQs = run.getDouble(run.getColumnIndexOrThrow("mQs"));

			mDbHelper.close();

		} else {

			// These keys are those of the extras sent with a finished run, and they differ from
			// the ones saveRun writes, e.g. runTime against runtime.
			runTime = bundle.getLong("runTime");

			maxSpeed = bundle.getDouble("maxSpeed");
			mTotalDistance = bundle.getDouble("totalDistance");

			m60ft = bundle.getLong("m60ft");
			m60fs = bundle.getDouble("m60fs");
			m330ft = bundle.getLong("m330ft");
			m330fs = bundle.getDouble("m330fs");
			m1000ft = bundle.getLong("m1000ft");
			m1000fs = bundle.getDouble("m1000fs");

			mQt = bundle.getLong("mQt");
			mQs = bundle.getDouble("mQs");
			mEt = bundle.getLong("mEt");
			mEs = bundle.getDouble("mEs");

			mUnit = bundle.getChar("mUnit");

			// The six accel fields take the metric or imperial thresholds by unit, so the same
			// fields and views serve both units.
			if (mUnit == '1') {

				accel1 = bundle.getLong("m20k");
				accel2 = bundle.getLong("m60k");
				accel3 = bundle.getLong("m100k");
				accel4 = bundle.getLong("m120k");
				accel5 = bundle.getLong("m160k");
				accel6 = bundle.getLong("m200k");

			} else {

				accel1 = bundle.getLong("m20m");
				accel2 = bundle.getLong("m40m");
				accel3 = bundle.getLong("m60m");
				accel4 = bundle.getLong("m80m");
				accel5 = bundle.getLong("m100m");
				accel6 = bundle.getLong("m120m");

			}

		}

	}

	/**
	 * Fills every result view from the fields, choosing kph/km or mph/mi suffixes by mUnit; zero
	 * times and speeds come out as n/a through the format helpers.
	 */
	private void setText() {

		if (mUnit == '1') {

			// The kph thresholds differ from the view names, so the labels are rewritten to show
			// the actual speeds.
			mTv0to20t.setText("0 - 20 kph: ");
			mTv0to40t.setText("0 - 60 kph: ");
			mTv0to60t.setText("0 - 100 kph: ");
			mTv0to80t.setText("0 - 120 kph: ");
			mTv0to100t.setText("0 - 160 kph: ");
			mTv0to120t.setText("0 - 200 kph: ");

			mTv60ft.setText(formatTime(m60ft) + " @ " + formatSpeed(m60fs)
					+ " kph");
			mTv330ft.setText(formatTime(m330ft) + " @ " + formatSpeed(m330fs)
					+ " kph");
			mTv18.setText(formatTime(mEt) + " @ " + formatSpeed(mEs) + " kph");
			mTv1000ft.setText(formatTime(m1000ft) + " @ " + formatSpeed(m1000fs)
					+ " kph");
			mTv14.setText(formatTime(mQt) + " @ " + formatSpeed(mQs) + " kph");

			mTv0to20.setText(formatTime(accel1) + " seconds");
			mTv0to40.setText(formatTime(accel2) + " seconds");
			mTv0to60.setText(formatTime(accel3) + " seconds");
			mTv0to80.setText(formatTime(accel4) + " seconds");
			mTv0to100.setText(formatTime(accel5) + " seconds");
			mTv0to120.setText(formatTime(accel6) + " seconds");

			mTvMaxSpeed.setText(formatSpeed(maxSpeed) + " kph");
			mTvDistance.setText(formatSpeed(mTotalDistance) + " km");

		} else {

			mTv60ft.setText(formatTime(m60ft) + " @ " + formatSpeed(m60fs)
					+ " mph");
			mTv330ft.setText(formatTime(m330ft) + " @ " + formatSpeed(m330fs)
					+ " mph");
			mTv18.setText(formatTime(mEt) + " @ " + formatSpeed(mEs) + " mph");
			mTv1000ft
					.setText(formatTime(m1000ft) + " @ " + formatSpeed(m1000fs)
							+ " mph");
			mTv14.setText(formatTime(mQt) + " @ " + formatSpeed(mQs) + " mph");

			mTv0to20.setText(formatTime(accel1) + " seconds");
			mTv0to40.setText(formatTime(accel2) + " seconds");
			mTv0to60.setText(formatTime(accel3) + " seconds");
			mTv0to80.setText(formatTime(accel4) + " seconds");
			mTv0to100.setText(formatTime(accel5) + " seconds");
			mTv0to120.setText(formatTime(accel6) + " seconds");

			mTvMaxSpeed.setText(formatSpeed(maxSpeed) + " mph");
			mTvDistance.setText(formatSpeed(mTotalDistance) + " mi");

		}

		// Only stored runs have a title; a fresh run keeps the layout's title text.
		if (mRowId != 0)
			mTvTitle.setText(mTitle);

		// The whole run length uses the minutes:seconds form rather than plain seconds.
		mTvTime.setText(formatTimeF(runTime));

	}

	//A Dialog pops up when the back button is pressed, it asks you if you want to save the run.
	private void saveDialog() {
		// Also opened from the Save Run menu item, not only from the back key.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Save Run");

		alert.setMessage("Please give this run a title if you like to save it.");

		// Set an EditText view to get user input
		final EditText input = new EditText(this);
		// Sets the Maximum length of the user's run title
		InputFilter[] FilterArray = new InputFilter[1];
		// Titles are capped at 30 characters as they are typed.
		FilterArray[0] = new InputFilter.LengthFilter(30);
		input.setFilters(FilterArray);
		// Gets the current datetime and makes it readable then sets it as the
		// default text.
		Calendar rightNow = Calendar.getInstance();
		// The default title is "Run at " plus the Date text of the current time, so saving without
		// typing still gives a title.
		input.setText("Run at " + rightNow.getTime());

		alert.setView(input);

		alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				mTitle = input.getText().toString();

				// mTitle must be set before saveRun, which writes it with the other fields; the
				// activity then closes.
				saveRun();

				RunResultInterface.this.finish();

			}
		});

		alert.setNegativeButton("Don't Save", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				// Closing without saving drops the run, since it exists only in this activity's
				// fields.
				RunResultInterface.this.finish();

			}
		});

		alert.show();
	}

	
	/**
	 * Converts milliseconds to seconds as a decimal string, e.g. 6540 gives "6.54"; 0 gives "n/a".
	 */
	private String formatTime(long time) {

		String formatedTime;

		if (time == 0) {
			formatedTime = "n/a";

		} else {
			formatedTime = String.valueOf((double) time / 1000);
		}

		return formatedTime;

	}

	//Formats a time in milliseconds as minutes:seconds.hundredths.
	private String formatTimeF(long time) {

		// Takes the hundredths from the hundreds and tens digits of the millisecond string. For
		// 75430 that is 1 minute, 15 seconds and digits 4 and 3, so 1:15.43; 5432 gives 0:05.43
		// with the seconds padded. Values under 100 have fewer than three digits and give 0:00.00.
		String formatedTime = String.valueOf(time);
		String sPad = "";
		int seconds = (int) ((time / 1000) % 60);
		int minutes = (int) (time / 1000 / 60);

		if (seconds < 10)
			sPad = "0";

		if (formatedTime.length() >= 3)
			formatedTime = new StringBuilder(String.valueOf(minutes))
					.append(":").append(sPad).append(seconds).append(".")
					.append(formatedTime.charAt(formatedTime.length() - 3))
					.append(formatedTime.charAt(formatedTime.length() - 2))
					.toString();
		else if (formatedTime.length() > 2)
			formatedTime = "0:00.0" + formatedTime.charAt(0);
		else
			formatedTime = "0:00.00";

		return formatedTime;

	}

	//Rounds the speed to two decimals, or gives n/a when it is zero.
	private String formatSpeed(double speed) {

		String s;

		if (speed == 0) {
			s = "n/a";
		} else {
			// Rounds half up to hundredths: 57.456 becomes round(5745.6) = 5746, then 57.46.
			s = String.valueOf(Math.round(speed * 100) / 100.0);
		}

		return s;

	}

	// Handles the use of the back button.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes the back key so the default close doesn't happen: an unsaved run
		// gets the save prompt first, and a stored run just closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (mRowId == 0)
				saveDialog();
			else
				finish();

			return true;

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

	}

}
