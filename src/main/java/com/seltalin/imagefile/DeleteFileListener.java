/*
 * Deletes the image at the path captured at construction through the shared ImageFileManager when
 * the dialog calls onClick; the button index is not checked.
 */
package com.seltalin.imagefile;

import android.content.DialogInterface;

class DeleteFileListener implements DialogInterface.OnClickListener {
    final FileOptionsListener options;
    private final String filePath;

    DeleteFileListener(FileOptionsListener options, String filePath) {
        this.options = options;
        this.filePath = filePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImageFileManager.getInstance().deleteImage(this.filePath);
    }
}
