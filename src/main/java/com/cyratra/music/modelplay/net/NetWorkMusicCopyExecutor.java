/*
 * Runs music copy tasks one at a time, in order, on a single-thread pool with an unbounded queue
 * that is created on first use, and lets callers dequeue, inspect or stop those tasks.
 */
package com.cyratra.music.modelplay.net;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NetWorkMusicCopyExecutor {
    private static final int mCorePoolSize = 1;
    private static final int mMaximumPoolSize = 1;
    /**
     * The unit is milliseconds, but keep-alive only applies to threads above the core size, and
     * with one core and one maximum thread there are none.
     */
    private static final long mKeepAliveTime = 5;
    private static ThreadPoolExecutor copyMusicPoolExecutor = null;

    /**
     * Null tasks are dropped. A missing or shut-down pool is replaced, so tasks submitted after
     * shutdown still run on a new pool. Because the queue is unbounded, AbortPolicy rejects
     * nothing while the pool is running.
     */
    public static synchronized void execute(Runnable controller) {
        if (controller == null) {
            return;
        }
        if (copyMusicPoolExecutor == null || copyMusicPoolExecutor.isShutdown()) {
            copyMusicPoolExecutor = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, mKeepAliveTime,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
                    new ThreadPoolExecutor.AbortPolicy());
        }
        copyMusicPoolExecutor.execute(controller);
    }


    /**
     * Removes a task only while it is still waiting in the queue; a task already running is left
     * alone and the result is false.
     */
    public static synchronized boolean cancel(Runnable controller) {
        if (copyMusicPoolExecutor != null && (!copyMusicPoolExecutor.isShutdown() || copyMusicPoolExecutor.isTerminating())) {
            return copyMusicPoolExecutor.getQueue().remove(controller);
        } else {
            return false;
        }
    }


    public static synchronized boolean contains(Runnable controller) {
        if (copyMusicPoolExecutor != null && (!copyMusicPoolExecutor.isShutdown() || copyMusicPoolExecutor.isTerminating())) {
            return copyMusicPoolExecutor.getQueue().contains(controller);
        } else {
            return false;
        }
    }

    /**
     * shutdownNow interrupts the running task and discards the queued ones; the next execute
     * builds a new pool.
     */
    public static synchronized void stop() {
        if (copyMusicPoolExecutor != null && (!copyMusicPoolExecutor.isShutdown() || copyMusicPoolExecutor.isTerminating())) {
            copyMusicPoolExecutor.shutdownNow();
        }
    }

    public static synchronized void shutdown() {
        if (copyMusicPoolExecutor != null && (!copyMusicPoolExecutor.isShutdown() || copyMusicPoolExecutor.isTerminating())) {
            copyMusicPoolExecutor.shutdownNow();
        }
    }
}
