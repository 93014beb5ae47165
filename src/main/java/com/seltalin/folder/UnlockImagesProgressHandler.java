/*
 * Progress is passed on only when the host has a callback. At the end, the host's state is applied
 * in order: images are trimmed, changes are announced, and unlocked paths are registered.
 */
package com.seltalin.folder;

import com.seltalin.imagefile.ImageFileManager;

/**
 * Handles the end of an UnlockImagesTask batch and forwards progress to its callback.
 */
class UnlockImagesProgressHandler implements TaskProgressListener
{

    final UnlockImagesTask host;

    UnlockImagesProgressHandler(UnlockImagesTask task)
    {
        host = task;
    }

    @Override
    public void onProgress(long completed, long total)
    {
        if (host.callback != null)
        {
            host.callback.onProgress(completed, total);
        }
    }

    @Override
    public void onFinished(long completed, long total)
    {
        // Failed images are removed first, so notifyImagesChanged receives only the images that
        // did unlock. The unlocked paths then go to ImageFileManager, and the callback gets the
        // failed list.
        host.images.removeAll(host.failedImages);
        host.manager.notifyImagesChanged(host.images);

        ImageFileManager.getInstance().addImages(host.unlockedPaths);
        if (host.callback != null)
        {
            host.callback.onComplete(completed, total, host.failedImages);
        }
    }
}
