package com.seltalin.folder;

import com.seltalin.utils.LogUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class ProgressFutureTask extends FutureTask<Boolean>
{

    final TaskBatchExecutor owner;

    ProgressFutureTask(TaskBatchExecutor owner, Callable callable)
    {
        super(callable);
        this.owner = owner;
    }

    /**
     * Called once per task when it ends. Only a true result counts as success; exceptions are
     * logged and count as failures.
     */
    @Override
    protected void done()
    {
        try
        {
            if (get())
            {
                owner.completedCount.incrementAndGet();
            }
        }
        catch (InterruptedException e)
        {
            LogUtils.logException("executeTasks", e);
        }
        catch (ExecutionException e)
        {
            LogUtils.logException("executeTasks", e);
        }

        if (owner.listener != null)
        {
            // One task at a time counts and reports, so the listener hears the counts in order
            // and the result last: a count reported after the result would replace it on screen.
            synchronized (owner)
            {
                // Each ended task counts once, so exactly the last of the batch sees complete ==
                // total, however many end at the same time.
                long complete = owner.finishedCount.incrementAndGet();
                long total = owner.taskTotal;

                owner.listener.onProgress(complete, total);

                if (complete == total)
                {
                    // Passes the number of successes, not the number of tasks that finished.
                    owner.listener.onFinished(owner.completedCount.get(), total);
                }
            }
        }
    }
}
