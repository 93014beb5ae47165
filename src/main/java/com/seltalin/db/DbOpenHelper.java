/*
 * Ties the generated LockOpenHelper to the BaseDatabase that built it. The upgrade and downgrade
 * hooks only write log lines and never touch db, so a schema version change leaves existing tables
 * and rows as they were. LockDatabase.open creates tables after each successful open.
 */
package com.seltalin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.seltalin.db.generated.LockOpenHelper;

class DbOpenHelper extends LockOpenHelper {
    final BaseDatabase owner;

    /**
     * A null factory makes SQLite use its default cursor factory.
     */
    public DbOpenHelper(BaseDatabase database, Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
        this.owner = database;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("*************************", "onUpgrade");
        Log.d(BaseDatabase.TAG, "■■■数据库升级■■■ " + oldVersion + "->" + newVersion);
        Log.d(BaseDatabase.TAG, "注意清理SyncKey，否则无法同步下来新数据填充数据库");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("*************************", "onDowngrade");
    }
}
