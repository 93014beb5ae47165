/*
 * Forwards a click on its view to the viewer page's onBackPressed, so the button behaves like
 * back.
 */
package com.seltalin.imagefile;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final ImageViewerPage page;
    BackButtonClickListener(ImageViewerPage page) {
        this.page = page;
    }
    @Override
    public void onClick(View v) {
        page.onBackPressed();
    }
}
