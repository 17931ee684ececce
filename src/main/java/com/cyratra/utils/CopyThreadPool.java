/*
 * Static shared executor for background tasks, created lazily on the first execute and rebuilt
 * whenever the previous one has been shut down. All methods act on the single poolExecutor field.
 * cancel and contains only see tasks still waiting in the queue, not ones already running.
 */
package com.cyratra.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CopyThreadPool
{
    private static ThreadPoolExecutor poolExecutor = null;
    //线程池核心线程数
    private static final int mCorePoolSize = 1;
    //线程池里最大线程数
    private static final int mMaximumPoolSize = 2;
    //空闲线程存活的时间（单位：毫秒）
    private static final long mKeepAliveTime = 5;

    /**
     * 执行传入的Runnable
     *
     * @param run 传入的任务
     */
    public static synchronized void execute(Runnable run)
    {

        if (run == null)
            return;
        if (poolExecutor == null || poolExecutor.isShutdown())
        {
            // With an unbounded queue, ThreadPoolExecutor only adds threads beyond the core size
            // when the queue is full, which never happens, so tasks run one at a time in
            // submission order.
            poolExecutor = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, mKeepAliveTime, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
                    new ThreadPoolExecutor.AbortPolicy());

        }

        poolExecutor.execute(run);
    }

    /**
     * 从等待池中取消任务
     *
     * @param run 要取消的任务
     * @return 成功/失败
     */
    public static synchronized boolean cancel(Runnable run)
    {
        boolean result = false;
        // The test is true while the pool is running or still terminating, and false once it has
        // fully terminated.
        if (poolExecutor != null && (!poolExecutor.isShutdown() || poolExecutor.isTerminating()))
        {
            result = poolExecutor.getQueue().remove(run);
        }
        return result;
    }

    /**
     * 是否在任务缓存队列里
     *
     * @param run 要查询的任务
     * @return 是/否在线程池中
     */
    public static synchronized boolean contains(Runnable run)
    {
        boolean result = false;
        if (poolExecutor != null && (!poolExecutor.isShutdown() || poolExecutor.isTerminating()))
        {
            result = poolExecutor.getQueue().contains(run);
        }
        return result;
    }

    public static void stop()
    {
        if (poolExecutor != null && (!poolExecutor.isShutdown() || poolExecutor.isTerminating()))
        {
            // shutdownNow interrupts the running task and discards queued ones; the next execute
            // then builds a new pool.
            poolExecutor.shutdownNow();
        }
    }

    public static synchronized void shutdown()
    {
        if (poolExecutor != null && (!poolExecutor.isShutdown() || poolExecutor.isTerminating()))
        {
            poolExecutor.shutdownNow();
        }
    }
}
