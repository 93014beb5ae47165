/*
 * Base for the per-table managers. Each manager creates its own table and reaches its DAO through
 * the shared session of the LockDatabase singleton, after checking that the database is ready.
 */
package com.seltalin.db.manager;

import android.database.sqlite.SQLiteDatabase;

import com.seltalin.db.LockDatabase;
import com.seltalin.db.generated.LockDaoSession;

public abstract class DaoManager {

    /**
     * 数据库是否准备就绪
     */
    public boolean isDatabaseReady() {
        // Logs an error through isReady whenever the database is not open.
        return LockDatabase.getInstance().isReady(true);
    }

    /**
     * 每个 DaoManager 子类负责创建自身的表
     */
    public abstract void createTables(SQLiteDatabase database);

    public LockDaoSession getSession() {
        // Gives null while the database is not ready, so callers check isDatabaseReady first.
        return LockDatabase.getInstance().getSession(false);
    }
}
