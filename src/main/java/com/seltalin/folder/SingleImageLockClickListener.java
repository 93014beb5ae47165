/*
 * Handles a choice from SingleImageLockPage's options dialog. For a lock file, it opens a
 * FolderSelectPage rooted at the external storage directory to choose where to unlock. For any
 * other image, it asks lockController to show the password dialog.
 */
package com.seltalin.folder;

import android.content.DialogInterface;
import android.os.Environment;

import com.seltalin.R;
import com.seltalin.folderselect.FolderSelectPage;

class SingleImageLockClickListener implements DialogInterface.OnClickListener
{

    final SingleImageLockPage page;
    private final boolean isLockedImage;

    SingleImageLockClickListener(SingleImageLockPage page, boolean isLockedImage)
    {
        this.page = page;
        this.isLockedImage = isLockedImage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Only option index 0 does anything; every other choice leaves the dialog's own behaviour
        // unchanged.
        switch (which)
        {
            case 0:
                if (isLockedImage)
                {
                    page.startPage(new FolderSelectPage(Environment.getExternalStorageDirectory().getAbsolutePath(), page.getContext()), null);
                }
                else
                {
                    page.lockController.showPasswordDialog(page.getResources().getString(R.string.enter_select_lock_flder_dialog_title),
                            page.getResources().getString(R.string.lock_dialog_password_input_hint));
                }
                break;
        }

    }
}
