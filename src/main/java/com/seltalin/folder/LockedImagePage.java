/*
 * Viewer for the encrypted images of one locked folder. It builds its pager paths from each
 * image's encrypted file path and opens an options dialog from prepare. While entered, it listens
 * to LockManager, and a deleted image triggers a pager rebuild that is posted to the page's
 * thread.
 */
package com.seltalin.folder;

import android.content.Context;
import android.os.Bundle;

import com.seltalin.R;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;
import com.seltalin.imagefile.ImagePageAnimData;
import com.seltalin.imagefile.ImageViewerPage;
import com.seltalin.main.page.PageBase;
import com.seltalin.ui.widget.dialog.ContentDialog;
import com.seltalin.utils.CommonUtils;
import com.seltalin.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * encrypted image viewer
 *
 */
public class LockedImagePage extends ImageViewerPage implements LockDataListener {
    /**
     * The caller's list, read by index when the options menu acts on the current pager item.
     */
    protected List<LockImageFile> images = null;

    /**
     * The dialog currently open from the menu. MoreMenuClickListener replaces it with the details
     * or delete dialog, and onPause dismisses whichever one is current.
     */
    ContentDialog moreDialog = null;

    LockFolder folder = null;

    public LockedImagePage(Context context, LockFolder folder, List<LockImageFile> images,
            int currentIndex, ImagePageAnimData animData) {
        super(context, null, currentIndex, animData);
        pageParam.pageId = 21;

        this.folder = folder;
        this.images = images;
        // The base constructor received null paths; the actual path list is assigned here from the
        // images.
        imagePaths = collectPaths(images);
    }

    private ArrayList<String> collectPaths(List<LockImageFile> images) {
        ArrayList<String> paths = new ArrayList<String>();
        if (CommonUtils.isNotEmpty(images)) {
            for (LockImageFile image : images) {
                paths.add(image.getEncryptFilePath());
            }
        }
        return paths;
    }

    @Override
    public void onPause() {
        if (moreDialog != null) {
            moreDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onPageEnter(PageBase lastPage, Bundle data) {
        super.onPageEnter(lastPage, data);
        // Registered on enter and removed on close, so a closed page no longer hears of deletions.
        LockManager.getInstance().addListener(this);
    }

    @Override
    public Bundle onPageClosed() {
        LockManager.getInstance().removeListener(this);
        return super.onPageClosed();
    }

    @Override
    protected void prepare() {
        super.prepare();
        // Each prepare builds and shows a new options dialog.
        moreDialog = DialogUtils.createOptionsDialog(getContext(), R.string.more,
                R.array.image_viewer_more_array, new MoreMenuClickListener(this));
        moreDialog.show();
    }

    /**
     * Recomputes the paths from images, and an empty result closes the page. Otherwise the
     * position is clamped: with 5 paths left and currentIndex 5, after the last image was deleted,
     * startPosition becomes 4.
     */
    final void rebuildPager() {
        //rebuild paths
        imagePaths = collectPaths(images);
        if (!CommonUtils.isNotEmpty(imagePaths)) {
            dismissPage(this);
        } else {
            int maxIndex = imagePaths.size();
            if (currentIndex < maxIndex) {
                startPosition = currentIndex;
            } else {
                startPosition = maxIndex - 1;
            }

            setupPager();

            loadImage(getCurrentShowImageView(), startPosition, false, null);
        }
    }

    @Override
    public void onFolderAdded(LockFolder folder) {
    }

    @Override
    public void onFolderRemoved(LockFolder folder) {
    }

    @Override
    public void onImagesChanged(List<LockImageFile> images) {
    }

    @Override
    public void onImageDeleted(int position, LockImageFile image) {
        // Posted so the rebuild runs on the page's thread; the notification can arrive from a
        // worker thread.
        post(new RebuildPagerRunnable(this));
    }

    @Override
    public void onDataChanged() {
    }
}
