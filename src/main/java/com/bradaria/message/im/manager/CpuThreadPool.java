/*
 * Lazily created singleton wrapping a bounded thread pool sized from the processor count, so tasks
 * can run in parallel.
 */
package com.bradaria.message.im.manager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池，线程个数与CPU个数相关
 */
public class CpuThreadPool {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final TimeUnit TIME_UNIT = TimeUnit.SECONDS;

    /**
     * Volatile so that the double-checked locking in getInstance publishes only a fully
     * constructed pool.
     */
    private static volatile CpuThreadPool instance;

    private ExecutorService executor;

    private CpuThreadPool() {
        BlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<Runnable>(1024);
        // Core threads equal CPU_COUNT, and extra threads up to twice that start only once the
        // 1024-slot queue is full. Idle extras end after 1 second, and AbortPolicy throws
        // RejectedExecutionException beyond that; with 4 CPUs, 8 running plus 1024 queued tasks
        // fit before rejection.
        executor = new ThreadPoolExecutor(CPU_COUNT, CPU_COUNT * 2, 1, TIME_UNIT,
                blockingQueue, Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
    }

    public static CpuThreadPool getInstance() {
        if (instance == null) {
            synchronized (CpuThreadPool.class) {
                if (instance == null) {
                    instance = new CpuThreadPool();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        // A null task is ignored, not handed to the executor.
        if (task == null) {
            return;
        }
        executor.execute(task);
    }
}
