/*
 * Passes batch progress on to the caller's callback. When the batch finishes, it refreshes
 * listeners and drops the successfully locked paths from ImageFileManager.
 */
package com.seltalin.folder;

import com.seltalin.imagefile.ImageFileManager;

class LockPathsProgressHandler implements TaskProgressListener {
    final LockPathsTask task;

    LockPathsProgressHandler(LockPathsTask lockPathsTask) {
        task = lockPathsTask;
    }

    @Override
    public void onProgress(long completed, long total) {
        if (task.callback != null) {
            task.callback.onProgress(completed, total);
        }
    }

    @Override
    public void onFinished(long completed, long total) {
        task.manager.notifyDataChanged();

        // Strips the failures from task.paths, which is the caller's own list, so only locked
        // paths are removed.
        task.paths.removeAll(task.failedPaths);
        ImageFileManager.getInstance().removeImages(task.paths);

        if (task.callback != null) {
            task.callback.onComplete(completed, total, task.failedPaths);
        }
    }
}
