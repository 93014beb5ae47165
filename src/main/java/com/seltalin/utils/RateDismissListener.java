/*
 * When the rating dialog is dismissed, passes the activity and the page name for id 23 from
 * PageIdNames to d.b.
 */
package com.seltalin.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.seltalin.main.page.PageIdNames;

class RateDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Held for the dialog's lifetime so the callback can pass it on.
     */
    private final Activity activity;

    RateDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        com.baidu.mobstat.d.b(activity, PageIdNames.getPageName(23));
    }
}
