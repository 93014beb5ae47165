/*
 * Checks that TaskBatchExecutor reports progress counts in order and the finished report last,
 * even when tasks end almost together. Two tasks return true and false. The listener records each
 * report and counts down a latch expected three times: two progress reports and one finish.
 */
package com.seltalin.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The batch runner under every lock and unlock, whose reports the progress dialog shows. */
public class TaskBatchExecutorTest {

    @Test
    public void countsAreReportedInOrderAndTheResultLastWhenTasksEndTogether() throws Exception {
        // Synchronized because the listener may be called from worker threads.
        List<String> heard = Collections.synchronizedList(new ArrayList<String>());
        CountDownLatch reports = new CountDownLatch(3);
        List<Callable<Boolean>> tasks = Arrays.<Callable<Boolean>>asList(() -> true, () -> false);
        new TaskBatchExecutor().executeTasks(tasks, new TaskProgressListener() {
            @Override
            public void onProgress(long completed, long total) {
                if (completed == 1) {
                    // The other task ends while the first count is still being reported.
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                heard.add(completed + "/" + total);
                reports.countDown();
            }

            @Override
            public void onFinished(long completed, long total) {
                heard.add("succeeded " + completed + " of " + total);
                reports.countDown();
            }
        });
        // Waits at most 10 seconds, so a missing report fails the test instead of hanging it.
        assertTrue(reports.await(10, TimeUnit.SECONDS));
        // onFinished counts 1 of 2 because only the task returning true counts as succeeded.
        assertEquals(Arrays.asList("1/2", "2/2", "succeeded 1 of 2"), heard);
    }
}
