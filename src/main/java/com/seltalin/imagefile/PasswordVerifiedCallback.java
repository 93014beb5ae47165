/*
 * After the password is verified, dismisses the enter-folder dialog and 200 ms later starts the
 * page's entry animation through PostDismissRunnable.
 */
package com.seltalin.imagefile;

import com.seltalin.folder.PasswordVerifyCallback;

class PasswordVerifiedCallback implements PasswordVerifyCallback {
    final ImageFileListPage page;

    PasswordVerifiedCallback(ImageFileListPage page) {
        this.page = page;
    }

    @Override
    public void onCompleted() {
        // 取消密码输入对话框
        page.enterFolderDialog.dismiss();
        page.postDelayed(new PostDismissRunnable(this), 200);
    }
}
