/*
 * Process-wide singleton that names the database file "imageLock.db" and keeps a SparseArray of
 * table managers, with folders at key 0 and image files at key 1. After the base open succeeds,
 * open calls createTables on managers from that array, and createTables uses IF NOT EXISTS, so
 * reopening keeps existing rows. release also drops the singleton.
 */
package com.seltalin.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.seltalin.db.manager.DaoManager;
import com.seltalin.db.manager.LockFolderManager;
import com.seltalin.db.manager.LockImageFileManager;

public class LockDatabase extends BaseDatabase {

    /**
     * volatile so the double-checked lookup in getInstance cannot see a partly built instance.
     */
    private static volatile LockDatabase instance = null;

    private SparseArray<DaoManager> daoManagers = null;

    private LockDatabase() {
        daoManagers = new SparseArray<>();
        daoManagers.put(0, new LockFolderManager());      // 文件夹
        daoManagers.put(1, new LockImageFileManager());   // 图片文件
    }

    /**
     * 获取单例对象
     */
    public static LockDatabase getInstance() {
        if (instance == null) {
            synchronized (LockDatabase.class) {
                if (instance == null) {
                    instance = new LockDatabase();
                }
            }
        }
        return instance;
    }

    @Override
    public void release() {
        super.release();
        // super.release closes the database. The next getInstance builds new managers, and the
        // database must be opened again.
        instance = null;
    }

    /**
     * @param index 0：文件夹；1：图片文件
     */
    public DaoManager getDaoManager(int index) {
        // Any index other than 0 or 1 yields null from the SparseArray.
        return daoManagers.get(index);
    }

    @Override
    protected String getDatabaseName() {
        return "imageLock.db";
    }

    @Override
    public boolean open() {
        boolean isSuccess = super.open();
        if (isSuccess) {
            SQLiteDatabase database = getDaoMaster().getDatabase();
            for (int index = 0; index < 1; index++) {
                daoManagers.get(index).createTables(database);
            }
        }
        return isSuccess;
    }
}
