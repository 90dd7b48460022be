/*
 * Stores recorded acceleration runs and braking stops in a local SQLite database, one table for
 * each kind of record. A caller builds the adapter with a Context and calls open(), which creates
 * the helper and keeps a writable database in mDb. It then calls the create, delete and fetch
 * methods, and close() when done. Create methods copy values from a Bundle, keyed by the KEY_
 * constants, into ContentValues and insert a row. Fetch methods return Cursors over a whole table
 * or over one row chosen by _id.
 */
package com.lanridex.apps.carperformancefree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;

public class DbAdapter {
	
    /**
     * Primary key column in both tables, and the column every single-row delete and fetch filters
     * on.
     */
    public static final String KEY_ROWID = "_id";
    
    /**
     * Title and unit exist in both tables; each KEY_ string is both a column name and the Bundle
     * key the create methods read.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_UNIT = "unit";
    
    public static final String KEY_STOPTIME = "stoptime";
    public static final String KEY_STOPDISTANCE = "stopdistance";
    
    public static final String KEY_TOTALDISTANCE = "totaldistance";
    public static final String KEY_RUNTIME = "runtime";
    public static final String KEY_MAXSPEED = "maxspeed";
    
    /**
     * The six accel columns are bigint and are read from the Bundle with getLong.
     */
    public static final String KEY_ACCEL1 = "accel1";
    public static final String KEY_ACCEL2 = "accel2";
    public static final String KEY_ACCEL3 = "accel3";
    public static final String KEY_ACCEL4 = "accel4";
    public static final String KEY_ACCEL5 = "accel5";
    public static final String KEY_ACCEL6 = "accel6";
    
    /**
     * Columns ending in t hold longs and those ending in s hold doubles; the KEY_M1000FT column is
     * named "m1000t", not "m1000ft".
     */
    public static final String KEY_M60FT = "m60ft";
    public static final String KEY_M330FT = "m330ft";
    public static final String KEY_MET = "mEt";
    public static final String KEY_M1000FT = "m1000t";
    public static final String KEY_MQT = "mQt";
    
    public static final String KEY_M60FS = "m60fs";
    public static final String KEY_M330FS = "m330fs";
    public static final String KEY_MES = "mEs";
    public static final String KEY_M1000FS = "m1000s";
    public static final String KEY_MQS = "mQs";
    
    public static final String KEY_CHOICE = "choice";
        
    private static final String TAG = "DbAdapter";
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    
    private static final String DATABASE_NAME = "carperformance";
    /**
     * Raising this makes the next open() run onUpgrade, which throws away every stored row.
     */
    private static final int DATABASE_VERSION = 2;
    
    private static final String DATABASE_TABLE_STOP = "stop";
    private static final String DATABASE_TABLE_RUN = "run";
    
    /**
     * Every column is not null, so a row whose Bundle lacks a title or unit (getString gives null)
     * is rejected and insert returns -1.
     */
    private static final String DATABASE_CREATE_RUN =
    	"create table " + DATABASE_TABLE_RUN + " (_id integer primary key autoincrement, "
        + KEY_TITLE + " text not null, "
        + KEY_UNIT + " text not null, "
        + KEY_MAXSPEED + " double not null, "
        + KEY_TOTALDISTANCE + " double not null, "
        + KEY_RUNTIME + " bigint not null, "
        + KEY_ACCEL1 + " bigint not null, "
        + KEY_ACCEL2 + " bigint not null, "
        + KEY_ACCEL3 + " bigint not null, "
        + KEY_ACCEL4 + " bigint not null, "
        + KEY_ACCEL5 + " bigint not null, "
        + KEY_ACCEL6 + " bigint not null, "
        + KEY_M60FT + " bigint not null, "
        + KEY_M330FT + " bigint not null, "
        + KEY_MET + " bigint not null, "
        + KEY_M1000FT + " bigint not null, "
        + KEY_MQT + " bigint not null, "
        + KEY_M60FS + " double not null, "
        + KEY_M330FS + " double not null, "
        + KEY_MES + " double not null, "
        + KEY_M1000FS + " double not null, "
        + KEY_MQS + " double not null "
        + ");"; 
    
    
    /**
     * The choice column stores an int, read from the Bundle with getInt.
     */
    private static final String DATABASE_CREATE_STOP =
        "create table " + DATABASE_TABLE_STOP + " (_id integer primary key autoincrement, "
        + KEY_TITLE + " text not null, "
        + KEY_UNIT + " text not null, "
        + KEY_CHOICE + " int not null, "
        + KEY_STOPTIME + " bigint not null, "
        + KEY_STOPDISTANCE + " double not null "
        + ");";
        
    private final Context mCtx;

    /**
     * Creates the schema on first open and rebuilds it when DATABASE_VERSION changes.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE_RUN);
            db.execSQL(DATABASE_CREATE_STOP);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // Both tables are dropped before onCreate runs, so the rebuilt schema always matches
            // the current create strings.
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_STOP);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_RUN);
            onCreate(db);
        }
    }    
    
    public DbAdapter(Context ctx) {
        this.mCtx = ctx;
    }
    
    /**
     * Must be called before any create, delete or fetch, since mDb is set only here; returning
     * this allows new DbAdapter(ctx).open().
     */
    public DbAdapter open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDbHelper.close();
    }
    
    /**
     * Returns the new row id, or -1 if the insert fails. A missing numeric key is stored as 0,
     * because Bundle getters default to 0.
     */
    public long createStop(Bundle b) {
    	
        ContentValues initialValues = new ContentValues();
        
        initialValues.put(KEY_TITLE, b.getString(KEY_TITLE));
        initialValues.put(KEY_UNIT, b.getString(KEY_UNIT));
        initialValues.put(KEY_CHOICE, b.getInt(KEY_CHOICE));
        initialValues.put(KEY_STOPTIME, b.getLong(KEY_STOPTIME));
        initialValues.put(KEY_STOPDISTANCE, b.getDouble(KEY_STOPDISTANCE));
        return mDb.insert(DATABASE_TABLE_STOP, null, initialValues);
    }
    
    public long createRun(Bundle b) {
    	
        ContentValues initialValues = new ContentValues();
        
        initialValues.put(KEY_TITLE, b.getString(KEY_TITLE));
        initialValues.put(KEY_UNIT, b.getString(KEY_UNIT));
        
        initialValues.put(KEY_MAXSPEED, b.getDouble(KEY_MAXSPEED));
        initialValues.put(KEY_TOTALDISTANCE, b.getDouble(KEY_TOTALDISTANCE));
        initialValues.put(KEY_RUNTIME, b.getLong(KEY_RUNTIME));
        
        initialValues.put(KEY_ACCEL1, b.getLong(KEY_ACCEL1));
        initialValues.put(KEY_ACCEL2, b.getLong(KEY_ACCEL2));
        initialValues.put(KEY_ACCEL3, b.getLong(KEY_ACCEL3));
        initialValues.put(KEY_ACCEL4, b.getLong(KEY_ACCEL4));
        initialValues.put(KEY_ACCEL5, b.getLong(KEY_ACCEL5));
        initialValues.put(KEY_ACCEL6, b.getLong(KEY_ACCEL6));
        
        initialValues.put(KEY_M60FT, b.getLong(KEY_M60FT));
        initialValues.put(KEY_M330FT, b.getLong(KEY_M330FT));
        initialValues.put(KEY_MET, b.getLong(KEY_MET));
        initialValues.put(KEY_M1000FT, b.getLong("m1000ft"));
        initialValues.put(KEY_MQT, b.getLong(KEY_MQT));
        
        initialValues.put(KEY_M60FS, b.getDouble(KEY_M60FS));
        initialValues.put(KEY_M330FS, b.getDouble(KEY_M330FS));
        initialValues.put(KEY_MES, b.getDouble(KEY_MES));
        initialValues.put(KEY_M1000FS, b.getDouble("m1000fs"));
        initialValues.put(KEY_MQS, b.getDouble(KEY_MQS));
        
        return mDb.insert(DATABASE_TABLE_RUN, null, initialValues);
    }

    /**
     * The id is joined straight into the where clause, for example "_id=5". Returns true when at
     * least one row was removed; since _id is the primary key, that is at most one.
     */
    public boolean deleteStop(long rowId) {
    	
    	return mDb.delete(DATABASE_TABLE_STOP, KEY_ROWID + "=" + rowId, null) > 0;

    }
    
    public boolean deleteRun(long rowId) {
    	
    	return mDb.delete(DATABASE_TABLE_RUN, KEY_ROWID + "=" + rowId, null) > 0;
    }

    

    /**
     * Null arguments select all columns and give no order clause, so row order is whatever SQLite
     * returns.
     */
    public Cursor fetchAllStops() {
        return mDb.query(DATABASE_TABLE_STOP, null, null, null, null, null, null);
    }
    
    public Cursor fetchAllRuns() {
        return mDb.query(DATABASE_TABLE_RUN, null, null, null, null, null, null);
    }

    /**
     * A distinct query by _id, then moveToFirst so the caller can read columns at once. If no row
     * matches, the cursor is empty and column reads fail, so callers should check getCount.
     */
    public Cursor fetchStop(long rowId) throws SQLException {
        Cursor mCursor =
            mDb.query(true, DATABASE_TABLE_STOP, null, KEY_ROWID + "=" + rowId, null,
                    null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;   
    }
    
    /**
     * Works the same way as fetchStop, but on the run table.
     */
    public Cursor fetchRun(long rowId) throws SQLException {
        Cursor mCursor =
            mDb.query(true, DATABASE_TABLE_RUN, null, KEY_ROWID + "=" + rowId, null,
                    null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;    	
    }
      
}
