/*
 * postHideIfNotStacked posts this 100 ms after a refresh, and it sets the folder page to GONE only
 * if another page is still on top.
 */
package com.seltalin.folder;

import android.view.View;

import com.seltalin.main.page.PageNavigator;

class HidePageRunnable implements Runnable
{

    final LockFolderPage page;

    HidePageRunnable(LockFolderPage page)
    {
        this.page = page;
    }

    @Override
    public void run()
    {
        if (!PageNavigator.getInstance().isTopPage(page))
        {
            page.setVisibility(View.GONE);
        }
    }
}
