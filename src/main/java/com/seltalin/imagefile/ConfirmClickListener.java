package com.seltalin.imagefile;

import android.content.DialogInterface;

import com.seltalin.settings2.AppSettings;

/**
 * Any button stores the info dialog's isNoLongerTipChecked() result as the tips setting; which is ignored.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ImageFileListPage page;

    ConfirmClickListener(ImageFileListPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 不再显示
        AppSettings.getInstance().setNoLongerShowEnterNormalFolderTips(
                page.infoDialog.isNoLongerTipChecked());
    }
}
