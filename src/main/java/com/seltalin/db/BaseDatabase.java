/*
 * Opens one SQLite file through DbOpenHelper and wraps it in a LockDaoMaster plus one shared
 * LockDaoSession; subclasses only supply the file name. init calls open and reports the outcome to
 * its callback. open sets the ready flag that getSession and isReady check before any DAO work. If
 * the first open fails with an "unable to open database file" error, the file is deleted and a new
 * helper gets one more attempt. release clears ready and closes the helper, so open has to run
 * again before further use.
 */
package com.seltalin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.seltalin.db.generated.LockDaoMaster;
import com.seltalin.db.generated.LockDaoSession;
import com.seltalin.main.AppContext;
import com.seltalin.main.AppModule;
import com.seltalin.main.InitCallback;
import com.seltalin.utils.LogUtils;

import java.io.File;

public abstract class BaseDatabase extends AppModule {

    /**
     * Also used as the log tag by DbOpenHelper.
     */
    static final String TAG = BaseDatabase.class.getName();
    private Context context = null;
    protected DbOpenHelper dbHelper = null;
    protected LockDaoMaster daoMaster = null;
    protected LockDaoSession session = null;
    /**
     * Set true only by a successful open, which also sets daoMaster and session; cleared by a
     * failed open and by release.
     */
    protected boolean ready = false;

    /**
     * The context is taken once, at construction, so AppContext must already hold it when a
     * subclass is built.
     */
    protected BaseDatabase() {
        this.context = AppContext.getInstance().getContext();
    }

    /**
     * 数据库文件名称，由子类提供
     */
    protected abstract String getDatabaseName();

    public LockDaoMaster getDaoMaster() {
        return daoMaster;
    }

    /**
     * Returns null while ready is false, after isReady logs the error. With newSession true, each
     * call builds a fresh session from daoMaster; otherwise it returns the shared session made in
     * open.
     */
    public LockDaoSession getSession(boolean newSession) {
        if (!isReady(true)) {
            return null;
        }
        LockDaoSession ret = null;
        if (newSession) {
            ret = daoMaster.newSession();
        } else {
            ret = session;
        }
        return ret;
    }

    /**
     * 数据库是否可用
     *
     * @param must 如果本次调用期望获得 ready 为 true，则设置为 true 即可输出错误提示语，否则该方法内会屏蔽错误提示语
     */
    public boolean isReady(boolean must) {
        if (!ready && must) {
            LogUtils.logException(TAG, new Exception("数据库还没初始化完毕，当前操作无效"));
        }
        return ready;
    }

    public boolean open() {
        SQLiteDatabase database = null;
        // create database object
        dbHelper = new DbOpenHelper(this, context, getDatabaseName(), null);
        // open database object
        try {
            database = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            // The failed helper is closed before its file may be deleted and opened again below.
            if (dbHelper != null) {
                dbHelper.close();
            }
            // Only the "unable to open database file" case gets a second attempt. Any other
            // SQLiteException leaves database null, so ready ends false.
            if (deleteIfUnopenable(e)) {
                try {
                    dbHelper = new DbOpenHelper(this, context, getDatabaseName(), null);
                    database = dbHelper.getWritableDatabase();
                } catch (SQLiteException e2) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
        }
        // On failure, daoMaster and session are set to null along with ready, so no master or
        // session from an earlier open stays reachable.
        if (database == null) {
            daoMaster = null;
            session = null;
            ready = false;
        } else {
            daoMaster = new LockDaoMaster(database);
            session = daoMaster.newSession();
            ready = true;
        }
        return ready;
    }

    /**
     * Closes the helper and its database; open must run again before the next use.
     */
    @Override
    public void release() {
        ready = false;
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    /**
     * 数据库文件无法打开时，删除旧的数据库文件，以便重新创建
     *
     * @param e 捕获的异常
     * @return 是否删除了旧的数据库文件
     */
    private boolean deleteIfUnopenable(SQLiteException e) {
        // The text is matched in either toString or getMessage. The result is true only when the
        // file existed and delete was called, whatever delete returned.
        boolean checkRet = false;
        if (e != null) {
            String errStr = e.toString();
            String msg = e.getMessage();
            if ((errStr != null && errStr.contains("unable to open database file") || (msg != null && msg.contains("unable to open database file")))) {
                Log.d(TAG, ">>>>> unable to open database file!!!!");
                Log.d(TAG, ">>>>> delete old database file!!!!");
                File file = context.getDatabasePath(getDatabaseName());
                if (file != null && file.exists()) {
                    file.delete();
                    checkRet = true;
                }
            }
        }
        return checkRet;
    }

    /**
     * Failure reaches the callback only as a fixed message; the exception detail goes only to the
     * log.
     */
    @Override
    public void init(InitCallback callback) {
        Log.d(TAG, "load");
        boolean isSuccess = open();
        Log.d(TAG, "load successful : " + isSuccess);
        if (isSuccess) {
            callback.onSuccess();
        } else {
            callback.onFailure("DB init failed");
        }
    }
}
