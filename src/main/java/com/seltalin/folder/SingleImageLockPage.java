/*
 * Shows a single image from a path and offers to lock or unlock it. When prepare runs, it opens an
 * options dialog whose list depends on whether the path is a lock file, and choices go through
 * SingleImageLockClickListener. Pages opened from there report back through onResult: a chosen
 * folder locks the image with lockController, and a chosen path unlocks it there. Closing uses
 * finishPage instead of the inherited dismissal.
 */
package com.seltalin.folder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.seltalin.R;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.imagefile.ImageViewerPage;
import com.seltalin.main.page.PageBase;
import com.seltalin.ui.widget.dialog.ContentDialog;
import com.seltalin.utils.AnimUtils;
import com.seltalin.utils.DialogUtils;
import com.seltalin.utils.FileUtils;

import java.util.ArrayList;

/**
 * 显示单个图片并提供锁定或解锁操作的页面
 */
public class SingleImageLockPage extends ImageViewerPage
{

    private ContentDialog moreDialog = null;
    FolderLockController lockController = null;

    public SingleImageLockPage(Context context, String path)
    {
        // The base viewer gets no image list, and the one-element path list is set right after.
        // That list is the only one, so index 0 is the image in every later use.
        super(context, null, 0, null);

        pageParam.pageId = 9;
        pageParam.showAnimType = 1;
        pageParam.hideAnimType = 3;

        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        imagePaths = list;

        setBackgroundResource(R.color.image_viewer_bkg_to);
        viewerTitleBar.setCheckBoxVisibility(View.GONE);

        // The controller is created with this page and used for the password dialog, locking and
        // unlocking.
        lockController = new FolderLockController(this);
    }

    @Override
    public void onPageShown()
    {
        AnimUtils.scaleFadeRotateAnim(backButton, 300, true).start();
        loadImage(getCurrentShowImageView(), viewPager.getCurrentItem(), false, null);
        super.onPageShown();
    }

    @Override
    protected void prepare()
    {
        super.prepare();
        // Whether the image counts as locked decides both which options array is shown and which
        // branch the click listener takes.
        boolean isLockedImage = FileUtils.isLockFile(imagePaths.get(0));

        moreDialog = DialogUtils.createOptionsDialog(getContext(), R.string.more,
                isLockedImage ? R.array.other_open_lock_image_req_more_array : R.array.other_open_normal_image_req_more_array,
                new SingleImageLockClickListener(this, isLockedImage));
        // The options dialog opens as soon as the page is prepared, and onPause dismisses it.
        moreDialog.show();
    }

    @Override
    public void onPause()
    {
        if (moreDialog != null)
        {
            moreDialog.dismiss();
        }

        if (lockController != null)
        {
            // The controller's dialogs are dismissed along with the options dialog.
            lockController.dismissDialogs();
        }

        super.onPause();
    }

    @Override
    public void onResult(Bundle result, int requestType)
    {
        switch (requestType)
        {
            case 6:
                if (result != null)
                {
                    // The folder is read from the key LockFolderPage.onPageClosed fills in select
                    // mode, and this one image is locked into it. A null result skips the lock.
                    LockFolder folder = result.getParcelable("bundle_select_one_folder");
                    lockController.lockFolder(folder, imagePaths);
                }
                break;
            // A target path was picked. An empty or missing path is ignored; otherwise this image
            // is unlocked into that path.
            case 10:
                if (result != null)
                {
                    String selectedFolderPath = result.getString("bundle_select_path");
                    if (!TextUtils.isEmpty(selectedFolderPath))
                    {
                        lockController.unlockImage(selectedFolderPath, imagePaths.get(0));
                    }
                }
                break;
        }

        super.onResult(result, requestType);
    }

    @Override
    public void dismissPage(PageBase page)
    {
        // Closing goes through finishPage for this page.
        finishPage(page);
    }

}
