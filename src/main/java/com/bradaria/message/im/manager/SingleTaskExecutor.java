/*
 * Lazily created singleton that runs submitted tasks one after another, in submission order, on
 * one worker thread.
 */
package com.bradaria.message.im.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleTaskExecutor {
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SingleTaskExecutor instance;

    private ExecutorService executor;

    private SingleTaskExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static SingleTaskExecutor getInstance() {
        if (instance == null) {
            synchronized (SingleTaskExecutor.class) {
                if (instance == null) {
                    instance = new SingleTaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        // Null tasks are dropped instead of making the executor throw.
        if (task == null) {
            return;
        }
        executor.execute(task);
    }
}
