/*
 * When the add-folder dialog is shown, this passes the page's context and the page name for id 20
 * to d.a, matching the d.b call made on dismiss.
 */
package com.seltalin.folder;

import android.content.DialogInterface;

import com.seltalin.main.page.PageIdNames;

class AddFolderShowListener implements DialogInterface.OnShowListener
{

    final LockFolderPage page;

    AddFolderShowListener(LockFolderPage page)
    {
        this.page = page;
    }

    @Override
    public void onShow(DialogInterface dialog)
    {
        com.baidu.mobstat.d.a(page.getContext(), PageIdNames.getPageName(20));
    }
}
