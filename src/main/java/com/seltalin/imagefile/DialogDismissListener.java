/*
 * On dialog dismiss, passes the page's context and the page name for id 19 to d.b;
 * DialogShowListener makes the matching d.a call.
 */
package com.seltalin.imagefile;

import android.content.DialogInterface;

import com.seltalin.main.page.PageIdNames;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final ImageFileListPage page;

    DialogDismissListener(ImageFileListPage page) {
        this.page = page;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        com.baidu.mobstat.d.b(page.getContext(), PageIdNames.getPageName(19));
    }
}
