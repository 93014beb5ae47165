/*
 * Receives each ModelManager state change: the state left, then the state entered.
 */
package com.seltalin.main;

public interface StateListener {

    void onStateChanged(ModelState from, ModelState to);
}
