package com.seltalin.folder;

import android.content.DialogInterface;

import com.seltalin.settings2.AppSettings;

class EnterTipsConfirmListener implements DialogInterface.OnClickListener
{

    final LockFolderPage page;

    EnterTipsConfirmListener(LockFolderPage page)
    {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The dialog's isNoLongerTipChecked() result is saved as the no-longer-show flag for the enter
        // tips.
        AppSettings.getInstance().setNoLongerShowEnterLockFolderTips(page.enterTipsDialog.isNoLongerTipChecked());
    }
}
