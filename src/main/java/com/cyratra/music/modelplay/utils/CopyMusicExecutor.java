/*
 * Lazily creates one shared ThreadPoolExecutor for copy tasks, builds a new one after a shutdown,
 * and exposes queue removal, lookup and shutdown. The queue is an unbounded LinkedBlockingQueue,
 * so the pool never grows past its single core thread and tasks run one at a time in submission
 * order.
 */
package com.cyratra.music.modelplay.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 本地歌曲copy 的线程池管理类 单线程线程池
 */

public class CopyMusicExecutor {


    private static ThreadPoolExecutor copyMusicPoolExecutor;

    private static final int mCorePoolSize = 1;   //核心线程池
    /**
     * The maximum size and keep-alive only matter when the queue refuses a task, which an
     * unbounded queue never does; keep-alive is given in milliseconds.
     */
    private static final int mMaximumPoolSize = 5;  //最大扩容线程池
    private static final long mKeepAliveTime = 5L;  //扩容线程存活时间

    /**
     * Null tasks are ignored, and after stop or shutdown the next execute builds a fresh pool.
     */
    public synchronized static void execute(Runnable runnable) {
        if (runnable == null) return;
        if (copyMusicPoolExecutor == null || copyMusicPoolExecutor.isShutdown()) {
            copyMusicPoolExecutor = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, mKeepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                    Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
        }

        copyMusicPoolExecutor.execute(runnable);
    }


    /**
     * Only removes a task still waiting in the queue. A running task is not interrupted, and false
     * means the task was not queued.
     */
    public synchronized static boolean cancel(Runnable task) {
        if (copyMusicPoolExecutor != null) {
            if (!copyMusicPoolExecutor.isShutdown() || copyMusicPoolExecutor.isTerminating()) {
                return copyMusicPoolExecutor.getQueue().remove(task);
            }
        }
        return false;
    }

    public synchronized static boolean contains(Runnable task) {
        if (copyMusicPoolExecutor != null) {
            if (!copyMusicPoolExecutor.isShutdown() || copyMusicPoolExecutor.isTerminating()) {
                return copyMusicPoolExecutor.getQueue().contains(task);
            }
        }
        return false;
    }


    /**
     * shutdownNow interrupts the running task and drops queued ones; like shutdown, this method
     * is synchronized.
     */
    public synchronized static void stop() {
        if (copyMusicPoolExecutor != null) {
            if (!copyMusicPoolExecutor.isShutdown() || copyMusicPoolExecutor.isTerminating()) {
                copyMusicPoolExecutor.shutdownNow();
            }
        }
    }


    public synchronized static void shutdown(){

        if(copyMusicPoolExecutor!=null){
            if(!copyMusicPoolExecutor.isShutdown()||copyMusicPoolExecutor.isTerminating()){
                copyMusicPoolExecutor.shutdownNow();
            }
        }

    }

}
