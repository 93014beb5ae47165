/*
 * Image-file records handled through LockImageFileDao, for the manager held at index 1 of
 * LockDatabase. Each record links to its folder: the folder's id and stored name are copied at
 * insert time, and lookups are by folder id, newest first. As in the folder manager, each
 * operation checks readiness first, empty results come back as null, and insert or delete
 * exceptions are logged instead of thrown.
 */
package com.seltalin.db.manager;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.seltalin.db.LockDatabase;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;
import com.seltalin.db.generated.LockImageFileDao;
import com.seltalin.utils.CommonUtils;
import com.seltalin.utils.LogUtils;

import java.util.List;

public class LockImageFileManager extends DaoManager {

    @Override
    public void createTables(SQLiteDatabase database) {
        LockImageFileDao.createTable(database, true);
    }

    private LockImageFileDao getDao() {
        return getSession().getLockImageFileDao();
    }

    public static LockImageFileManager getInstance() {
        return (LockImageFileManager) LockDatabase.getInstance().getDaoManager(1);
    }


    public LockImageFile insertImageFile(String imagefileName, LockFolder folder, String encryptFilePath) {
        // Any empty string, a null folder or a database that is not ready returns null without
        // touching the table.
        if (!isDatabaseReady() || TextUtils.isEmpty(imagefileName) || folder == null || TextUtils.isEmpty(encryptFilePath)) {
            return null;
        }
        LockImageFile insertEntity = null;
        LockImageFileDao dao = getDao();
        insertEntity = new LockImageFile();
        insertEntity.setEncryptFilePath(encryptFilePath);
        insertEntity.setCreateStamp(System.currentTimeMillis());
        insertEntity.setFolderName(folder.getFolderName());
        // The id is null if the folder was never inserted, so the record then carries a null
        // folder id.
        insertEntity.setFolderId(folder.getId());
        insertEntity.setImagefileName(imagefileName);
        try {
            dao.insert(insertEntity);
        } catch (Exception e) {
            LogUtils.logException("insertImageFile", e);
            insertEntity = null;
        }
        // On success the entity holds its new id; after a failure it is null.
        return insertEntity;
    }

    /**
     * 查询指定文件夹下的所有图片文件，该方法按照图片文件生成时间由高到低排序
     */
    public List<LockImageFile> queryByFolderId(long folderId) {
        if (!isDatabaseReady()) {
            return null;
        }
        // Example: folderId 5 gives that folder's files, newest createStamp first, or null when it
        // has none.
        List<LockImageFile> result = getDao().queryBuilder().where(LockImageFileDao.Properties.folderIdProperty.eq(folderId)).orderDesc(LockImageFileDao.Properties.createStampProperty).list();
        if (CommonUtils.isNotEmpty(result)) {
            return result;
        }
        return null;
    }

    /**
     * 删除一个图片文件数据库记录
     */
    public void deleteImageFile(LockImageFile entity) {
        if (!isDatabaseReady() || entity == null) {
            return;
        }
        LockImageFileDao dao = getDao();
        try {
            // Deletion goes by the entity's key; errors are logged and not rethrown.
            dao.delete(entity);
        } catch (Exception e) {
            LogUtils.logException("deleteImageFile", e);
        }
    }
}
