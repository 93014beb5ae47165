/*
 * Forwards clicks on the floating lock button to the page's onLockClick, which is empty unless a
 * subclass overrides it.
 */
package com.seltalin.imagefile;

import android.view.View;

class FloatButtonClickListener implements View.OnClickListener {
    final AbstractImageFilePage page;

    FloatButtonClickListener(AbstractImageFilePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        this.page.onLockClick();
    }
}
