/*
 * Sets up the greenDAO schema for the two lock tables: createAllTables builds both tables, the
 * constructor registers both DAO classes into daoConfigMap, and each newSession hands that map to
 * a new LockDaoSession.
 */
package com.seltalin.db.generated;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 101): knows all DAOs.
*/
public class LockDaoMaster extends AbstractDaoMaster {
    /**
     * LockOpenHelper also passes this value to SQLite as the database version.
     */
    public static final int SCHEMA_VERSION = 101;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        LockFolderDao.createTable(db, ifNotExists);
        LockImageFileDao.createTable(db, ifNotExists);
    }

    public LockDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LockFolderDao.class);
        registerDaoClass(LockImageFileDao.class);
    }
    
    /**
     * Uses a per-session identity scope by default.
     */
    public LockDaoSession newSession() {
        return new LockDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public LockDaoSession newSession(IdentityScopeType type) {
        return new LockDaoSession(db, type, daoConfigMap);
    }
    
}
