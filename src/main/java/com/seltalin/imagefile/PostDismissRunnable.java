/*
 * Starts the list page's entry animation; it is posted with a 200 ms delay after the password
 * dialog is dismissed.
 */
package com.seltalin.imagefile;

class PostDismissRunnable implements Runnable {
    final PasswordVerifiedCallback callback;

    PostDismissRunnable(PasswordVerifiedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.page.startAnimIn();
    }
}
