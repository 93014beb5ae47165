/*
 * Runs on the worker thread from bootUserModel, initialising LockDatabase with the manager as its
 * InitCallback.
 */
package com.seltalin.main;

import com.seltalin.db.LockDatabase;

class UserModelBootRunnable implements Runnable {
    final ModelManager manager;

    UserModelBootRunnable(ModelManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        LockDatabase.getInstance().init(manager);
    }
}
