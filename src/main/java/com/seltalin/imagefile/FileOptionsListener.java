/*
 * Handles the viewer's options dialog: the chosen row index picks an action on the image the pager
 * is showing. Row 0 shares the file, row 1 shows a details dialog, row 2 asks to confirm a delete,
 * and other rows do nothing. Each new dialog replaces page.optionsDialog, so the page's onPause
 * dismisses whichever one is current.
 */
package com.seltalin.imagefile;

import android.content.DialogInterface;
import android.view.Gravity;

import com.seltalin.R;
import com.seltalin.utils.DialogUtils;
import com.seltalin.utils.FileDetailUtils;
import com.seltalin.utils.FileUtils;

import java.io.File;

class FileOptionsListener implements DialogInterface.OnClickListener {
    final ImageFileViewerPage page;

    FileOptionsListener(ImageFileViewerPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The path is read at click time from the pager's current item, so it matches the image
        // showing when the row is picked.
        String filePath = page.imagePaths.get(page.viewPager.getCurrentItem());
        switch (which) {
            case 0:
                FileUtils.shareImage(new File(filePath));
                break;
            case 1:
                page.optionsDialog = DialogUtils.createAlertDialog(page.getContext(),
                        R.string.file_detail_dialog_title, -1, null);
                String details = FileDetailUtils.getFileDetails(page.getContext().getResources(),
                        new File(filePath));
                page.optionsDialog.setMessage(details);
                page.optionsDialog.setMessageGravity(Gravity.LEFT);
                page.optionsDialog.show();
                break;
            case 2:
                // DeleteFileListener keeps this path, so the confirmed delete removes the image
                // that was current when the row was picked, even after a later swipe.
                page.optionsDialog = DialogUtils.createAlertDialog(page.getContext(),
                        R.string.delete_file_dialog_title,
                        -1, R.string.cancel, R.string.ok, new DeleteFileListener(this, filePath));
                page.optionsDialog.show();
                break;
            default:
                break;
        }
    }
}
