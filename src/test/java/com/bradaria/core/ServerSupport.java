package com.bradaria.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradaria.server.StandInServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in over stubs/server/data and waits for network callbacks. */
public final class ServerSupport {
    private ServerSupport() {
    }

    /** The data folder of the stand-in, found from the working directory upwards. */
    public static File dataDir() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File data = new File(dir, "stubs/server/data");
            if (data.isDirectory()) {
                return data;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/server/data not found");
    }

    /** Starts a server over the project's data and points the app at it. */
    public static StandInServer start() throws IOException {
        return start(dataDir());
    }

    public static StandInServer start(File dataDir) throws IOException {
        return new StandInServer(dataDir).start();
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean await(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return condition.getAsBoolean();
            }
        }
    }

    /** Lets late callbacks arrive, for checks that something did not happen. */
    public static void settle(long millis) {
        await(() -> false, millis);
    }
}
