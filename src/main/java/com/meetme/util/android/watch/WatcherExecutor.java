/*
 * A scheduled thread pool that works in try-with-resources, because close shuts it down and blocks
 * until every task has finished.
 */
package com.meetme.util.android.watch;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class WatcherExecutor extends ScheduledThreadPoolExecutor implements AutoCloseable {

    public WatcherExecutor(int corePoolSize) {
        super(corePoolSize);
    }

    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
    }

    @Override
    public final void close() {
        if ((java.util.concurrent.ExecutorService) this != ForkJoinPool.commonPool()) {
            boolean terminated = isTerminated();
            if (!terminated) {
                shutdown();
                boolean interrupted = false;
                // Waits in one-day slices until the pool terminates. The first interrupt during
                // the wait calls shutdownNow, which interrupts running tasks, and the loop keeps
                // waiting anyway.
                while (!terminated) {
                    try {
                        terminated = awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // Restores the caller's interrupt flag, which was cleared when the
                // InterruptedException was caught.
                if (interrupted)
                    Thread.currentThread().interrupt();
            }
        }
    }
}
