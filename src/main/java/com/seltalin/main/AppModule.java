package com.seltalin.main;

/**
 * A part of the app that AppContext sets up for a run and lets go when the last page closes.
 */
public abstract class AppModule {

    public AppModule() {
    }

    public abstract void init(InitCallback callback);

    public abstract void release();
}
