/*
 * Checks the name typed into the add-folder dialog when OK is pressed. An empty name, or one
 * LockManager already reports as existing, shows a warning inside the edit text and creates
 * nothing. Any other name is passed to addFolder, and the page's new-folder animation runs only if
 * that call returns true.
 */
package com.seltalin.folder;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.seltalin.R;
import com.seltalin.ui.widget.textview.TipsAnimEditText;

class AddFolderConfirmListener implements DialogInterface.OnClickListener
{

    final LockFolderPage page;
    private final TipsAnimEditText editText;

    AddFolderConfirmListener(LockFolderPage page, TipsAnimEditText editText)
    {
        this.page = page;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String inputName = editText.getText();
        if (TextUtils.isEmpty(inputName))
        {
            editText.showWarning(R.string.lock_folder_add_dialog_empty_name_error_tips);
        }
        else if (LockManager.getInstance().folderExists(inputName))
        {
            editText.showWarning(R.string.lock_folder_add_dialog_exist_name_error_tips);
        }
        else
        {
            if (LockManager.getInstance().addFolder(inputName))
            {
                page.animateNewFolder();
            }
            else
            {
                // A false return from addFolder shows the same already-exists warning.
                editText.showWarning(R.string.lock_folder_add_dialog_exist_name_error_tips);
            }
        }
    }
}
