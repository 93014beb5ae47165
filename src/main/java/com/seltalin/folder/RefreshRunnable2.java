package com.seltalin.folder;

class RefreshRunnable2 implements Runnable
{

    final LockFolderPage page;

    RefreshRunnable2(LockFolderPage page)
    {
        this.page = page;
    }

    @Override
    public void run()
    {
        // Runs refreshContent later from the page's message queue.
        page.refreshContent();
    }
}
