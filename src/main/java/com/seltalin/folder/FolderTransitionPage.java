/*
 * An image list page that LockFolderPage.onBackPressed starts at alpha 0. Its first layout sets
 * alpha back to 1 and calls prepare(). Later layouts skip that step because alpha is no longer 0.
 */
package com.seltalin.folder;

import android.content.Context;

import com.seltalin.db.generated.LockFolder;
import com.seltalin.imagefile.ImageFileListPage;

class FolderTransitionPage extends ImageFileListPage
{

    final LockFolderPage page;

    FolderTransitionPage(LockFolderPage page, boolean isForSelect, LockFolder folder, Context context)
    {
        super(isForSelect, folder, context);
        this.page = page;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        if (getAlpha() == 0)
        {
            setAlpha(1);
            prepare();
        }
    }
}
