package com.seltalin.main;

/**
 * The stages of a run: the user model (the database) is booted while the splash plays, then the
 * app runs.
 */
public enum ModelState {
    STATE_NONE,
    STATE_USER_MODEL_INIT_SUCCESS,
    STATE_USER_MODEL_INIT_FAIL,
    STATE_RUNNING
}
