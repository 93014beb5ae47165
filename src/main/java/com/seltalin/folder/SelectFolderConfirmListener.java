/*
 * Runs when OK is pressed in the folder confirmation dialog. It records the folder at the tapped
 * position and closes the page, so onPageClosed returns that folder.
 */
package com.seltalin.folder;

import android.content.DialogInterface;

class SelectFolderConfirmListener implements DialogInterface.OnClickListener
{

    final LockFolderPage page;
    private final int position;

    SelectFolderConfirmListener(LockFolderPage page, int position)
    {
        this.page = page;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        page.consumeDialog.dismiss();
        page.selectedFolder = LockManager.getInstance().getFolders().get(position);
        page.dismissPage(page);
    }
}
