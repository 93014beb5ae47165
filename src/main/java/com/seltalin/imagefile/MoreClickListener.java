/*
 * Routes a click on its view to the viewer page's prepare method.
 */
package com.seltalin.imagefile;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final ImageViewerPage page;
    MoreClickListener(ImageViewerPage page) {
        this.page = page;
    }
    @Override
    public void onClick(View v) {
        page.prepare();
    }
}
