/*
 * Image viewer page that adds file options and keeps the pager in step with deletions. It
 * registers with ImageFileManager on page enter and unregisters on close. onImageRemoved posts a
 * RemoveFileRunnable, which calls reloadAfterRemove to rebuild the pager, or to close the page
 * once no images remain. optionsDialog holds the current dialog and is dismissed on pause.
 */
package com.seltalin.imagefile;

import android.content.Context;
import android.os.Bundle;

import com.seltalin.R;
import com.seltalin.main.page.PageBase;
import com.seltalin.ui.widget.dialog.ContentDialog;
import com.seltalin.utils.CommonUtils;
import com.seltalin.utils.DialogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ImageFileViewerPage extends ImageViewerPage implements ImageFileListener {

    ContentDialog optionsDialog = null;

    public ImageFileViewerPage(Context context, ArrayList<String> imagePaths,
                               int startPosition, ImagePageAnimData animData) {
        super(context, imagePaths, startPosition, animData);
        pageParam.pageId = 5;
    }

    @Override
    public void onPageEnter(PageBase from, Bundle extras) {
        super.onPageEnter(from, extras);
        ImageFileManager.getInstance().addListener(this);
    }

    @Override
    public Bundle onPageClosed() {
        ImageFileManager.getInstance().removeListener(this);
        return super.onPageClosed();
    }

    @Override
    public void onPause() {
        if (optionsDialog != null) {
            optionsDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void prepare() {
        super.prepare();
        // After the superclass setup, builds the options dialog from
        // R.array.image_viewer_more_array and shows it; FileOptionsListener handles its rows by
        // index.
        optionsDialog = DialogUtils.createOptionsDialog(getContext(), R.string.more,
                R.array.image_viewer_more_array,
                new FileOptionsListener(this));
        optionsDialog.show();
    }

    @Override
    public void onFoldersLoaded(LinkedHashMap<String, ArrayList<String>> folders) {

    }

    @Override
    public void onImageRemoved(String filePath) {
        // Posted instead of called directly, so the reload runs on the view's thread whichever
        // thread reported the removal.
        this.post(new RemoveFileRunnable(this, filePath));
    }

    @Override
    public void onImagesRemoved(List<String> imagePaths) {

    }

    /**
     * filePath is not read; the new position comes only from imagePaths and currentIndex.
     */
    void reloadAfterRemove(String filePath) {
        // When no images are left, the page dismisses itself rather than rebuilding the pager.
        if (!CommonUtils.isNotEmpty(imagePaths)) {
            dismissPage(this);
        } else {
            int size = imagePaths.size();
            // The same index stays put so the next image moves into place; if the last image went,
            // the index is clamped to the new end, e.g. index 4 with 4 images left becomes 3.
            if (currentIndex < size) {
                startPosition = currentIndex;
            } else {
                startPosition = size - 1;
            }
            setupPager();
            loadImage(getCurrentShowImageView(), startPosition, false, null);
        }
    }

    @Override
    public void onImagesAdded(boolean newFolder, List<String> filePaths) {

    }
}
