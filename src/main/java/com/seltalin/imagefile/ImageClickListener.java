/*
 * Receives single taps on a ZoomableImageView, with the tapped view passed in.
 */
package com.seltalin.imagefile;

public interface ImageClickListener {
    public void onImageClick(ZoomableImageView imageView);
}
