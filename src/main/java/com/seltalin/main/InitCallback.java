package com.seltalin.main;

/**
 * Hears how a module's init ended.
 */
public interface InitCallback {

    void onSuccess();

    void onFailure(String reason);
}
