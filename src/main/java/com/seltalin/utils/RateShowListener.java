/*
 * Counterpart of RateDismissListener: when the rating dialog is shown, it passes the same activity
 * and page name for id 23 to d.a.
 */
package com.seltalin.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.seltalin.main.page.PageIdNames;

class RateShowListener implements DialogInterface.OnShowListener {

    /**
     * Kept so onShow can pass it on.
     */
    private final Activity activity;

    RateShowListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        com.baidu.mobstat.d.a(activity, PageIdNames.getPageName(23));
    }
}
