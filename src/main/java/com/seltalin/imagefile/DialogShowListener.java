/*
 * On dialog show, passes the page's context and the page name for id 19 to d.a, mirroring the
 * dismiss listener's d.b call.
 */
package com.seltalin.imagefile;

import android.content.DialogInterface;

import com.seltalin.main.page.PageIdNames;

class DialogShowListener implements DialogInterface.OnShowListener {
    final ImageFileListPage page;

    DialogShowListener(ImageFileListPage page) {
        this.page = page;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        com.baidu.mobstat.d.a(page.getContext(), PageIdNames.getPageName(19));
    }
}
