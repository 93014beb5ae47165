package com.seltalin.main;

import android.os.Handler;
import android.os.Looper;

import com.seltalin.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of the run. The user model boots on a worker thread once the splash shows;
 * every state change reaches the listeners on the UI thread.
 */
public class ModelManager implements InitCallback {
    private static ModelManager instance = null;

    private final List<StateListener> listeners = new ArrayList<StateListener>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ModelState state = ModelState.STATE_NONE;

    private ModelManager() {
    }

    public static ModelManager getInstance() {
        if (instance == null) {
            synchronized (ModelManager.class) {
                if (instance == null) {
                    instance = new ModelManager();
                }
            }
        }
        return instance;
    }

    static void reset() {
        instance = null;
    }

    public void addStateListener(StateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    public ModelState getState() {
        return state;
    }

    /**
     * The splash animation has started: the user model boots, unless it already has.
     */
    public void notifySplashShown() {
        if (state == ModelState.STATE_NONE) {
            bootUserModel();
        }
    }

    void bootUserModel() {
        new Thread(new UserModelBootRunnable(this)).start();
    }

    /**
     * Called on the UI thread, so the change is seen at once.
     */
    public void startRunning() {
        changeState(ModelState.STATE_RUNNING);
    }

    @Override
    public void onSuccess() {
        handler.post(new StateChangeRunnable(this, ModelState.STATE_USER_MODEL_INIT_SUCCESS));
    }

    @Override
    public void onFailure(String reason) {
        LogUtils.logError("ModelManager", "user model boot failed: " + reason);
        handler.post(new StateChangeRunnable(this, ModelState.STATE_USER_MODEL_INIT_FAIL));
    }

    /**
     * Listeners may remove themselves while they are told, so they are told over a copy.
     */
    void changeState(ModelState to) {
        ModelState from = state;
        state = to;
        for (StateListener listener : new ArrayList<StateListener>(listeners)) {
            listener.onStateChanged(from, to);
        }
    }
}
