package com.seltalin.folder;

import android.content.Context;

import com.seltalin.db.generated.LockFolder;
import com.seltalin.imagefile.ImagePageAnimData;

import java.util.List;

class LockFolderAnimPage extends LockFilePage
{

    final LockFolderPage page;

    LockFolderAnimPage(LockFolderPage page, Context context, ImagePageAnimData animData, LockFolder folder, List images)
    {
        super(context, animData, folder, images);
        this.page = page;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        // Once the list is laid out, not animating, its first image has loaded and the page is not
        // exiting, the hand-over from the folder page runs.
        if (!pageView.getImageRecyclerView().isAnimating() && pageView.getImageRecyclerView().isFirstImageLoaded() && !isExiting())
        {
            page.finishFolderAnim(this);
        }
    }
}
