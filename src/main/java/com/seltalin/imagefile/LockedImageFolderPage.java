/*
 * Shows the images of one folder so the user can select and lock them. With a LockFolder it locks
 * the selection straight into that folder; without one it asks for a password first. While entered
 * it follows ImageFileManager: it deselects removed images and refreshes the grid through posted
 * runnables. On close it drops the folder's entries from the image loader memory cache. Taps on
 * images open a FolderViewerPage.
 */
package com.seltalin.imagefile;

import android.content.Context;
import android.os.Bundle;

import com.seltalin.R;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.folder.FolderLockController;
import com.seltalin.main.page.PageBase;
import com.seltalin.utils.CommonUtils;
import com.seltalin.utils.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LockedImageFolderPage extends AbstractImageFilePage implements ImageFileListener {
    private File folderFile = null;
    private FolderLockController lockController = null;

    private LockFolder lockFolder = null;
    private int folderMode = 0;

    public LockedImageFolderPage(LockFolder lockFolder, Context context, ImagePageAnimData animData, ArrayList<String> imagePaths) {
        super(context, animData, imagePaths);
        this.lockFolder = lockFolder;
        // The folder decides both the lock path in onLockClick and the page id: 18 with a folder
        // and 4 without.
        if (lockFolder != null) {
            folderMode = 1;
            pageParam.pageId = 18;
        } else {
            folderMode = 0;
            pageParam.pageId = 4;
        }
        pageParam.hideAnimType = -1;
        pageParam.showAnimType = -1;

        // The title is the parent directory of the first image. With an empty list, folderFile
        // stays null.
        if (CommonUtils.isNotEmpty(this.imagePaths)) {
            folderFile = new File(imagePaths.get(0)).getParentFile();
            titleText.setText(folderFile.getName());
        }

        lockController = new FolderLockController(this);
    }

    @Override
    public void onPageEnter(PageBase fromPage, Bundle data) {
        // Listener registration is paired with its removal in onPageClosed.
        ImageFileManager.getInstance().addListener(this);
        super.onPageEnter(fromPage, data);
    }

    @Override
    public Bundle onPageClosed() {
        ImageFileManager.getInstance().removeListener(this);
        // Guarded by the same non-empty check that set folderFile, so folderFile is not null here.
        if (CommonUtils.isNotEmpty(imagePaths)) {
            MemoryCacheUtils.removeFromCache(FileUtils.toUriString(folderFile.getAbsolutePath()),
                    ImageLoader.getInstance().getMemoryCache());
            System.gc();
        }
        return super.onPageClosed();
    }

    @Override
    public void onResult(Bundle data, int requestCode) {
        // requestCode 6 returns the folder chosen to lock into. The selection is copied before it
        // is handed over.
        if (requestCode == 6 && data != null) {
            LockFolder lockFolder = data.getParcelable("bundle_select_one_folder");
            if (lockFolder != null) {
                lockController.lockFolder(lockFolder, new ArrayList<String>(selectedPaths));
            }
        }
        super.onResult(data, requestCode);
    }

    @Override
    public void onPause() {
        // Closes any dialogs the controller has open before pausing.
        if (lockController != null) lockController.dismissDialogs();
        super.onPause();
    }

    @Override
    public void onLockClick() {
        // Does nothing without a selection. super.onLockClick runs only after a lock path has been
        // started.
        if (CommonUtils.isNotEmpty(selectedPaths)) {
            com.baidu.mobstat.d.a(getContext(), "10000", "CLICK_LOCK_FILE_LABLE");
            switch (folderMode) {
                case 0:
                    lockController.showPasswordDialog(getResources().getString(R.string.enter_select_lock_flder_dialog_title),
                            getResources().getString(R.string.lock_dialog_password_input_hint));
                    break;
                case 1:
                    lockController.lockFolder(lockFolder, new ArrayList<String>(selectedPaths));
                    break;
            }
            super.onLockClick();
        }
    }

    @Override
    protected ImageViewerPage createViewerPage(int position, ImagePageAnimData animData, ImageItemView item) {
        // The viewer gets this folder's full path list and starts at the tapped position.
        return new FolderViewerPage(this, getContext(), imagePaths, position, animData, item);
    }

    @Override
    public void onFoldersLoaded(LinkedHashMap<String, ArrayList<String>> folderMap) {
        // unuseful
    }

    @Override
    public void onImageRemoved(String path) {
        // Deselects first, so the removed image is no longer selected when the grid is refreshed.
        deselect(path);
        refreshImageList();
    }

    private void refreshImageList() {
        // Posted so the title bar and the adapter update on the UI thread.
        post(new RefreshImageListRunnable(this));
    }

    @Override
    public void onImagesRemoved(List<String> paths) {
        deselectAll(paths);
        refreshImageList();
    }

    @Override
    public void onImagesAdded(boolean newFolder, List<String> paths) {
        if (imagePaths.indexOf(paths.get(0)) >= 0) {
            // this folder is just the folder, to which the paths are added
            post(new NotifyImageListRunnable(this));
        }
    }
}
