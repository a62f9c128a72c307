// Stand-in for the live and replay video SDK: base of the room launchers.
package com.melsanor.melsanor_live_sdk.launch;

import android.os.Handler;
import android.os.Looper;

/**
 * The result is posted to the main thread, after the caller has finished setting up.
 */
public abstract class Launcher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LaunchCallback callback;
    private volatile boolean stopped;

    protected Launcher(LaunchCallback callback) {
        this.callback = callback;
    }

    /**
     * Checks the room parameters; the stand-in has no auth server, so any room id with a token
     * is accepted.
     */
    protected abstract LaunchInfo launch() throws LaunchException;

    public void start() {
        stopped = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stopped || callback == null) {
                    return;
                }
                try {
                    callback.onLaunchSuccess(launch());
                } catch (LaunchException e) {
                    callback.onLaunchFailed(e.getMessage(), e, e.code);
                }
            }
        });
    }

    public void stop() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
    }

    protected static class LaunchException extends Exception {
        final int code;

        LaunchException(String message, int code) {
            super(message);
            this.code = code;
        }
    }

    protected static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
