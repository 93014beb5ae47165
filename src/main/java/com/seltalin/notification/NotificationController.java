/*
 * Lazily created single app module that fetches the system notification service from the app-wide
 * context when it is built, and reports initialization success to its callback straight away.
 */
package com.seltalin.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.seltalin.main.AppContext;
import com.seltalin.main.AppModule;
import com.seltalin.main.InitCallback;

public class NotificationController extends AppModule {

    private static NotificationController instance = null;

    public static NotificationController getInstance() {
        if (instance == null) {
            synchronized (NotificationController.class) {
                // The check is repeated inside the lock so that two threads that both passed the
                // first check still build only one instance.
                if (instance == null)
                    instance = new NotificationController();
            }
        }
        return instance;
    }

    private NotificationManager notificationManager = null;

    public NotificationController() {
        notificationManager = (NotificationManager)AppContext.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void init(InitCallback callback) {
        // Nothing has to load, so success is reported synchronously, before init returns.
        callback.onSuccess();
    }

    @Override
    public void release() {

    }
}
