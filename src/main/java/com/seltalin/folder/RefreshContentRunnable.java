/*
 * Runs LockFolderPage.refreshContent; scheduleRefresh posts it.
 */
package com.seltalin.folder;

class RefreshContentRunnable implements Runnable
{

    final LockFolderPage page;

    RefreshContentRunnable(LockFolderPage page)
    {
        this.page = page;
    }

    @Override
    public void run()
    {
        page.refreshContent();
    }
}
