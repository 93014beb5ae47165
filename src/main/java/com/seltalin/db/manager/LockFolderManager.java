/*
 * Folder operations on the LOCK_FOLDER table through LockFolderDao, for the manager held at index
 * 0 of LockDatabase. The query, insert and delete methods first check that the database is ready;
 * when it is not, they return null or do nothing. List queries return null instead of an empty
 * list. Insert and delete catch and log exceptions, so callers see only a null result or an
 * unchanged table.
 */
package com.seltalin.db.manager;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.seltalin.db.LockDatabase;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockFolderDao;
import com.seltalin.utils.CommonUtils;
import com.seltalin.utils.LogUtils;

import java.util.List;

public class LockFolderManager extends DaoManager {

    @Override
    public void createTables(SQLiteDatabase database) {
        LockFolderDao.createTable(database, true);
    }

    private LockFolderDao getDao() {
        // getSession is null until open succeeds, so this runs only after isDatabaseReady has
        // passed.
        return getSession().getLockFolderDao();
    }

    public static LockFolderManager getInstance() {
        // The cast matches the LockFolderManager that LockDatabase puts at index 0.
        return (LockFolderManager) LockDatabase.getInstance().getDaoManager(0);
    }

    public List<LockFolder> queryAll() {
        if (!isDatabaseReady()) {
            return null;
        }
        // Newest first by createStamp; an empty table gives null.
        List<LockFolder> dbFolders = getDao().queryBuilder().orderDesc(LockFolderDao.Properties.createStamp).list();
        if (CommonUtils.isNotEmpty(dbFolders)) {
            return dbFolders;
        }
        return null;
    }

    /**
     * 新增一个文件夹入库
     */
    public LockFolder insertFolder(String folderName) {
        // A null or empty name inserts nothing.
        if (!isDatabaseReady() || TextUtils.isEmpty(folderName)) {
            return null;
        }
        LockFolder insertEntity = null;
        LockFolderDao dao = getDao();
        insertEntity = new LockFolder();
        // The id stays null, so the insert has SQLite assign it and copies it back into the
        // entity.
        insertEntity.setCreateStamp(System.currentTimeMillis());
        insertEntity.setFolderName(folderName);
        try {
            dao.insert(insertEntity);
        } catch (Exception e) {
            LogUtils.logException("insertFolder", e);
            insertEntity = null;
        }
        // On success the entity carries its new id; on failure null is returned.
        return insertEntity;
    }

    /**
     * 删除文件夹数据库记录
     */
    public void deleteFolder(LockFolder entity) {
        if (!isDatabaseReady() || entity == null) {
            return;
        }
        LockFolderDao dao = getDao();
        try {
            // AbstractDao deletes by the entity's key, its id. Any exception, including one for a
            // missing key, is logged here and not rethrown.
            dao.delete(entity);
        } catch (Exception e) {
            LogUtils.logException("deleteFolder", e);
        }
    }

    /**
     * 查询指定名称的文件夹
     */
    public List<LockFolder> queryByName(String name) {
        if (!isDatabaseReady() || TextUtils.isEmpty(name)) {
            return null;
        }
        // An exact match on the stored FOLDER_NAME column: the name is compared as given, with no
        // decrypt step.
        List<LockFolder> dbFolders = getDao().queryBuilder().where(LockFolderDao.Properties.folderName.eq(name)).orderDesc(LockFolderDao.Properties.createStamp).list();
        if (CommonUtils.isNotEmpty(dbFolders)) {
            return dbFolders;
        }
        return null;
    }

    /**
     * 检测本地数据库是否已经存在了相同的文件夹名称，如果存在本方法会返回 true 否则返回 false
     */
    public boolean isFolderNameExists(String name) {
        List<LockFolder> dbFolders = queryByName(name);
        // False when no row matches, and also when the name is empty or the database is not ready.
        return dbFolders != null;
    }
}
