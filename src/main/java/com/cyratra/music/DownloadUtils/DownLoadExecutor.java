package com.cyratra.music.DownloadUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * 下载任务线程池：同时最多执行 3 个下载任务；cancel 只能取消还未开始执行的任务。
 */
public class DownLoadExecutor {
    private static ExecutorService executor;
    private static final Map<Runnable, Future<?>> futures = new ConcurrentHashMap<>();

    public static synchronized void execute(Runnable task) {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(3);
        }
        futures.put(task, executor.submit(task));
    }

    public static boolean cancel(Runnable task) {
        Future<?> f = futures.remove(task);
        return f != null && f.cancel(false);
    }

    public static synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        futures.clear();
    }
}
