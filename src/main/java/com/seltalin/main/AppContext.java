package com.seltalin.main;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.seltalin.db.LockDatabase;
import com.seltalin.folder.LockManager;
import com.seltalin.imagefile.ImageFileManager;
import com.seltalin.main.page.PageNavigator;
import com.seltalin.notification.NotificationController;
import com.seltalin.settings2.AppSettings;
import com.seltalin.utils.LockImageDownloader;
import com.seltalin.utils.LogUtils;
import com.seltalin.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The run's context: the Activity and the modules it set up. The modules that need no database
 * start with the Activity; the image index and the locked data load once the user model has
 * booted.
 */
public class AppContext implements InitCallback {
    private static AppContext instance = null;

    private Activity activity = null;

    private final List<AppModule> modules = new ArrayList<AppModule>();

    private AppContext() {
    }

    public static AppContext getInstance() {
        if (instance == null) {
            synchronized (AppContext.class) {
                if (instance == null) {
                    instance = new AppContext();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;

        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(activity)
                    .imageDownloader(new LockImageDownloader(activity)).build());
        }

        startModule(PageNavigator.getInstance());
        startModule(AppSettings.getInstance());
        startModule(NotificationController.getInstance());
    }

    private void startModule(AppModule module) {
        modules.add(module);
        module.init(this);
    }

    public Context getContext() {
        return activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    /**
     * The user model has booted and the first pages are about to show: the image index and the
     * locked data start loading and this start is counted. Only the first call of a run does this.
     */
    public void prepareBoot() {
        if (ModelManager.getInstance().getState() == ModelState.STATE_RUNNING) {
            return;
        }

        modules.add(LockDatabase.getInstance());
        startModule(ImageFileManager.getInstance());
        startModule(LockManager.getInstance());

        AppSettings settings = AppSettings.getInstance();
        settings.incrementOpenAppTimes();
        if (!settings.isShortcutCreated()) {
            ViewUtils.createShortcut(activity);
            settings.setShortcutCreated(true);
        }
    }

    public void retryBoot() {
        ModelManager.getInstance().bootUserModel();
    }

    /**
     * The last page has closed: the app leaves and its modules are let go.
     */
    public void onAllPagesClosed() {
        for (int i = modules.size() - 1; i >= 0; i--) {
            modules.get(i).release();
        }
        ModelManager.reset();
        instance = null;
        activity.finish();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(String reason) {
        LogUtils.logError("AppContext", "module init failed: " + reason);
    }
}
