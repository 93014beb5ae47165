package com.seltalin.folder;

import android.content.DialogInterface;

import com.seltalin.settings2.AppSettings;

class LockImageTipsConfirmListener implements DialogInterface.OnClickListener
{

    final LockFolderPage page;
    private final int position;

    LockImageTipsConfirmListener(LockFolderPage page, int position)
    {
        this.page = page;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The confirmation dialog follows the tips. The tip's no-longer-show choice is saved from
        // isNoLongerTipChecked().
        page.showConsumeDialog(position);
        AppSettings.getInstance().setNoLongerShowLockTips(page.lockTipsDialog.isNoLongerTipChecked());
    }
}
