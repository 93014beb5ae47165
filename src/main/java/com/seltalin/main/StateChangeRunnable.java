/*
 * Carries a target state onto the UI thread's handler, where run hands it to
 * ModelManager.changeState to notify listeners.
 */
package com.seltalin.main;

class StateChangeRunnable implements Runnable {
    final ModelManager manager;
    private final ModelState state;

    StateChangeRunnable(ModelManager manager, ModelState state) {
        this.manager = manager;
        this.state = state;
    }

    @Override
    public void run() {
        manager.changeState(state);
    }
}
