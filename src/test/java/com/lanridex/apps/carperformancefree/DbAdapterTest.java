/*
 * Checks DbAdapter's run and stop tables against a database opened through
 * RunResultInterfaceTest.openDb; the counts assume each test starts with an empty database, and
 * every test closes what it opened.
 */
package com.lanridex.apps.carperformancefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbAdapterTest {

	/**
	 * Builds the smallest bundle the tests store, a title and unit "0"; passing a null title gives
	 * the refused case.
	 */
	static Bundle titled(String title) {
		Bundle b = new Bundle();
		b.putString(DbAdapter.KEY_TITLE, title);
		b.putString(DbAdapter.KEY_UNIT, "0");
		return b;
	}

	@Test
	public void runsAreCreatedFetchedAndDeleted() {
		DbAdapter db = RunResultInterfaceTest.openDb();
		Bundle b = titled("First");
		b.putLong(DbAdapter.KEY_MQT, 14250);
		long first = db.createRun(b);
		long second = db.createRun(titled("Second"));

		// Columns are read without moving the cursor, so fetchRun is expected to return it already
		// on the run's row.
		Cursor run = db.fetchRun(first);
		assertEquals("First", run.getString(run.getColumnIndexOrThrow(DbAdapter.KEY_TITLE)));
		assertEquals(14250, run.getLong(run.getColumnIndexOrThrow(DbAdapter.KEY_MQT)));
		assertEquals(2, db.fetchAllRuns().getCount());
		assertTrue(db.deleteRun(first));
		// A second delete of the same id must report false, and afterwards the deleted run is gone
		// while the other one stays.
		assertFalse(db.deleteRun(first));
		assertEquals(0, db.fetchRun(first).getCount());
		assertEquals(1, db.fetchRun(second).getCount());
		db.close();
	}

	@Test
	public void stopsAreCreatedFetchedAndDeleted() {
		DbAdapter db = RunResultInterfaceTest.openDb();
		Bundle b = titled("Brake test");
		b.putInt(DbAdapter.KEY_CHOICE, 2);
		b.putLong(DbAdapter.KEY_STOPTIME, 3100);
		b.putDouble(DbAdapter.KEY_STOPDISTANCE, 38.5);
		long stop = db.createStop(b);

		Cursor fetched = db.fetchStop(stop);
		assertEquals("Brake test", fetched.getString(fetched.getColumnIndexOrThrow(DbAdapter.KEY_TITLE)));
		assertEquals(38.5, fetched.getDouble(fetched.getColumnIndexOrThrow(DbAdapter.KEY_STOPDISTANCE)), 0);
		assertEquals(1, db.fetchAllStops().getCount());
		assertTrue(db.deleteStop(stop));
		assertEquals(0, db.fetchAllStops().getCount());
		db.close();
	}

	@Test
	public void aRunOrStopWithoutTitleIsRefused() {
		DbAdapter db = RunResultInterfaceTest.openDb();
		assertEquals(-1, db.createRun(titled(null)));
		assertEquals(-1, db.createStop(titled(null)));
		// Shows that the refused run left no row behind.
		assertEquals(0, db.fetchAllRuns().getCount());
		db.close();
	}

}
