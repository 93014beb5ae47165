/*
 * Handles grid item taps. When the tapped item is attached, it marks the page animating, starts an
 * invisible viewer from createViewerPage and makes the navigator's previous page visible. It then
 * hides the item's caption, after which ImagePageEnterListener opens the viewer.
 */
package com.seltalin.imagefile;

import android.view.View;

class ImageFilePageItemListener implements ItemClickCallback {
    final AbstractImageFilePage page;

    ImageFilePageItemListener(AbstractImageFilePage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(ImageItemView itemView, int position) {
        ImagePageAnimData animData = this.page.getAnimDataAt(position);
        if (animData != null) {
            this.page.animating = true;
            itemView.setForbidCaptionAnim(false);
            ImageViewerPage viewerPage = this.page.createViewerPage(position, animData, itemView);
            viewerPage.setAlpha(0.0F);
            this.page.startPage(viewerPage, null);
            this.page.pageNavigator.getPreviousPage().setVisibility(View.VISIBLE);
            itemView.hideCaption(new ImagePageEnterListener(this, viewerPage, itemView));
            // Caption animation is allowed for this hide and forbidden again once hideCaption has
            // been called.
            itemView.setForbidCaptionAnim(true);
        }
    }
}
