/*
 * Builds one session over a database. It copies the master's per-DAO config for both tables and
 * gives each copy the requested identity scope. It then creates the two DAOs from those copies and
 * registers each under its entity class, so generic session calls can find it.
 */
package com.seltalin.db.generated;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class LockDaoSession extends AbstractDaoSession {

    private final DaoConfig lockFolderConfig;
    private final DaoConfig lockImageFileConfig;

    private final LockFolderDao lockFolderDao;
    private final LockImageFileDao lockImageFileDao;

    public LockDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so the identity scope set on the next line belongs to this session
        // alone, and the master's shared config stays untouched.
        lockFolderConfig = daoConfigMap.get(LockFolderDao.class).clone();
        lockFolderConfig.initIdentityScope(type);

        lockImageFileConfig = daoConfigMap.get(LockImageFileDao.class).clone();
        lockImageFileConfig.initIdentityScope(type);

        lockFolderDao = new LockFolderDao(lockFolderConfig, this);
        lockImageFileDao = new LockImageFileDao(lockImageFileConfig, this);

        // Lets session-level calls that are given an entity pick the matching DAO.
        registerDao(LockFolder.class, lockFolderDao);
        registerDao(LockImageFile.class, lockImageFileDao);
    }
    
    public LockFolderDao getLockFolderDao() {
        return lockFolderDao;
    }

    public LockImageFileDao getLockImageFileDao() {
        return lockImageFileDao;
    }

}
