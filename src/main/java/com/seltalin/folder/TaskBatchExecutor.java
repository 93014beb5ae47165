/*
 * Runs a batch of Boolean tasks on a fixed pool and reports progress to one listener. executeTasks
 * resets the counters, stores the listener and batch size, then wraps each task in a
 * ProgressFutureTask whose done() updates these shared fields. A new batch is refused while a pool
 * thread is still running a task.
 */
package com.seltalin.folder;

import com.nostra13.universalimageloader.core.assist.deque.LinkedBlockingDeque;
import com.seltalin.utils.LogUtils;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskBatchExecutor
{

    ThreadPoolExecutor executor = null;
    TaskProgressListener listener = null;
    AtomicInteger completedCount = null;
    // Tasks of the batch that have ended, and the batch's size: done() reads these, as the pool
    // counts a task as completed only after its done() has returned.
    final AtomicInteger finishedCount = new AtomicInteger(0);
    int taskTotal = 0;

    public TaskBatchExecutor()
    {
        // Five core and five maximum threads with an unbounded deque, so submissions queue instead
        // of being rejected.
        executor = new ThreadPoolExecutor(5, 5, 1000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>());
    }

    public void executeTasks(List<Callable<Boolean>> tasks, TaskProgressListener listener)
    {
        // getActiveCount is an approximate count of threads running tasks.
        if (executor.getActiveCount() > 0)
        {
            LogUtils.logWarning("executeTasks", "while executing,can not execute new task");
        }
        else
        {
            // The success counter is created once and reset for each later batch.
            if (completedCount == null)
            {
                completedCount = new AtomicInteger(0);
            }
            else
            {
                completedCount.set(0);
            }

            // Listener, counters and total are set before any submission, so even the first task
            // to end sees this batch's values. An empty list submits nothing, so no callback is
            // ever made.
            this.listener = listener;
            finishedCount.set(0);
            taskTotal = tasks.size();
            for (Callable<Boolean> task : tasks)
            {
                executor.submit(new ProgressFutureTask(this, task));
            }
        }
    }

}
