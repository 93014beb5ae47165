/*
 * showAddFolderDialog posts this after the dialog's animation duration, and it calls
 * getFocusShowKeyboard on the dialog's edit text.
 */
package com.seltalin.folder;

import com.seltalin.ui.widget.textview.TipsAnimEditText;

class FocusKeyboardRunnable implements Runnable
{

    final LockFolderPage page;
    private final TipsAnimEditText editText;

    FocusKeyboardRunnable(LockFolderPage page, TipsAnimEditText editText)
    {
        this.page = page;
        this.editText = editText;
    }

    @Override
    public void run()
    {
        editText.getFocusShowKeyboard();
    }
}
