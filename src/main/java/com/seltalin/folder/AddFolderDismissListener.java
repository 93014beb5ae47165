/*
 * When the add-folder dialog is dismissed, this passes the page's context and the page name for id
 * 20 to d.b, matching the d.a call made on show.
 */
package com.seltalin.folder;

import android.content.DialogInterface;

import com.seltalin.main.page.PageIdNames;

class AddFolderDismissListener implements DialogInterface.OnDismissListener
{

    final LockFolderPage page;

    AddFolderDismissListener(LockFolderPage page)
    {
        this.page = page;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        com.baidu.mobstat.d.b(page.getContext(), PageIdNames.getPageName(20));
    }
}
