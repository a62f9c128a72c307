/*
 * Lazily created, process-wide singleton that runs submitted tasks one at a time, in submission
 * order, on one background thread.
 */
package com.bradaria.message.im.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundTaskExecutor {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile BackgroundTaskExecutor instance;

    private ExecutorService executor;

    private BackgroundTaskExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static BackgroundTaskExecutor getInstance() {
        if (instance == null) {
            synchronized (BackgroundTaskExecutor.class) {
                if (instance == null) {
                    instance = new BackgroundTaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        // A null task is dropped here, because passing it to ExecutorService.execute would throw a
        // NullPointerException.
        if (task == null) {
            return;
        }
        executor.execute(task);
    }
}
