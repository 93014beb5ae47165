/*
 * Callback that receives the tapped grid item and its adapter position.
 */
package com.seltalin.imagefile;

public interface ItemClickCallback {
    void onItemClick(ImageItemView item, int position);
}
