/*
 * Receives a batch's progress after each task and a final report once the last task ends.
 */
package com.seltalin.folder;

public interface TaskProgressListener
{

    void onProgress(long completed, long total);

    void onFinished(long completed, long total);

}
