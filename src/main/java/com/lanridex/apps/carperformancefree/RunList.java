/*
 * Opens the database, lists every stored run by title through a cursor adapter, and on a tap hands
 * that run's row id to RunResultInterface; the database stays open until onDestroy.
 */
package com.lanridex.apps.carperformancefree;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

//Lists the stored runs by title; choosing one shows it in RunResultInterface.
public class RunList extends ListActivity {

	private DbAdapter mDbHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);

		mDbHelper = new DbAdapter(this);
		mDbHelper.open();
		Cursor runs = mDbHelper.fetchAllRuns();
		// Handing the cursor to the activity ties its deactivation and closing to the activity's
		// lifecycle.
		startManagingCursor(runs);

		setListAdapter(new SimpleCursorAdapter(this, R.layout.row, runs,
				new String[] { DbAdapter.KEY_TITLE }, new int[] { R.id.text1 }));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent(this, RunResultInterface.class);
		// id is the cursor's _id for the tapped row, which the result screen gets under the key
		// row.
		intent.putExtra("row", id);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDbHelper.close();
	}

}
