/*
 * Opens the lock database at LockDaoMaster.SCHEMA_VERSION and builds both tables when the database
 * is first created. Subclasses must still supply onUpgrade, which SQLiteOpenHelper leaves
 * abstract.
 */
package com.seltalin.db.generated;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens the database and creates its tables.
 * 
 */
public abstract class LockOpenHelper extends SQLiteOpenHelper {
	public LockOpenHelper(Context context, String name,
			CursorFactory factory) {
		super(context, name, factory, LockDaoMaster.SCHEMA_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("greenDAO",
				"Creating tables for schema version " + LockDaoMaster.SCHEMA_VERSION);

		// false is enough here because onCreate runs only for a newly created database.
		LockDaoMaster.createAllTables(db, false);
	}
}
