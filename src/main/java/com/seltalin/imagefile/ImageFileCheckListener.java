/*
 * Check box listener tied to one image path. Checking adds the path to the page's selection,
 * unchecking removes it, and either way the title bar is refreshed.
 */
package com.seltalin.imagefile;

import com.libs.meterialDesign.views.CheckBoxL;

class ImageFileCheckListener implements CheckBoxL.OnCheckListener {

    final ImageFileViewBinder binder;
    private final String imagePath;

    ImageFileCheckListener(ImageFileViewBinder binder, String imagePath) {
        this.binder = binder;
        this.imagePath = imagePath;
    }
    @Override
    public void onCheck(CheckBoxL v, boolean isChecked) {
        if (isChecked){
            binder.page.select(imagePath);
        }
        else {
            binder.page.deselect(imagePath);
        }

        // Runs after both branches so the title bar reflects the new selection.
        binder.page.updateTitleBar();

    }
}
