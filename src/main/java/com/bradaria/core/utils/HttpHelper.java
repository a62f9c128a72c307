/*
 * Keeps server JSON replies as files in an http_cache folder under the app cache dir, one file per
 * key and optional user id. saveCache, loadCache and deleteCache all build the path with file()
 * and queue their disk work on one single-thread executor. Operations therefore run in call order,
 * so a load queued after a save sees that save's content. loadCache answers on the main thread,
 * while saves and deletes report nothing and drop I/O errors.
 */
package com.bradaria.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small disk cache of server replies, so lists show at once on the next start. Each entry is a
 * JSON object stored under a key (usually the request address), optionally per user. Reads run
 * in the background and answer on the main thread (null when there is no entry).
 */
public final class HttpHelper {

    public interface JsonObjectCallback {
        void onResult(JSONObject json);
    }

    private static final String DIR = "http_cache";
    /**
     * One thread handles all cache I/O; this ordering is what lets a read follow an earlier write.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpHelper() {
    }

    private static File file(Context context, String key, String userId) {
        File dir = new File(context.getCacheDir(), DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is DensityUtils.encrypt of the key plus "#" and the user id when one is given.
        // So key "k" with user "7" uses encrypt("k#7"), a separate file from the shared entry
        // encrypt("k").
        String name = DensityUtils.encrypt(key + (userId == null ? "" : "#" + userId));
        return new File(dir, name + ".json");
    }

    public static void saveCache(Context context, String key, JSONObject json) {
        saveCache(context, key, null, json);
    }

    public static void saveCache(Context context, String key, String userId, JSONObject json) {
        if (context == null || key == null || json == null) {
            return;
        }
        final File target = file(context.getApplicationContext(), key, userId);
        // The JSON becomes bytes here, on the calling thread, so later changes to json do not
        // reach the file.
        final byte[] data = json.toString().getBytes(StandardCharsets.UTF_8);
        IO.execute(() -> {
            // FileOutputStream truncates, so each save replaces the previous entry; a failed write
            // is dropped silently.
            try (OutputStream out = new FileOutputStream(target)) {
                out.write(data);
            } catch (IOException ignored) {
            }
        });
    }

    public static void saveJson(Context context, String key, JSONObject json) {
        saveCache(context, key, json);
    }

    public static void loadCache(Context context, String key, JsonObjectCallback callback) {
        loadCache(context, key, null, callback);
    }

    public static void loadCache(Context context, String key, String userId, JsonObjectCallback callback) {
        if (context == null || key == null) {
            // Bad input still gets an answer, but synchronously on the calling thread.
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        final File source = file(context.getApplicationContext(), key, userId);
        IO.execute(() -> {
            JSONObject json = null;
            if (source.isFile()) {
                try (InputStream in = new FileInputStream(source)) {
                    // A missing file, an unreadable file, or text that is not a JSON object all
                    // end as a null result.
                    json = new JSONObject(StreamUtils.readString(in, "UTF-8"));
                } catch (Exception ignored) {
                }
            }
            final JSONObject result = json;
            if (callback != null) {
                // With a null callback the file is still read, but nothing is posted.
                MAIN.post(() -> callback.onResult(result));
            }
        });
    }

    public static void readJson(Context context, String key, JsonObjectCallback callback) {
        loadCache(context, key, callback);
    }

    /** Removes the user's entry; needs the application to be set in {@link AppConfig}. */
    public static void deleteCache(String key, String userId) {
        // No context is passed, so the one held by AppConfig is used; if that is null, the call
        // does nothing.
        Context context = AppConfig.getInstance().getContext();
        if (context == null || key == null) {
            return;
        }
        final File target = file(context, key, userId);
        IO.execute(() -> {
            // The delete is queued behind any earlier saves and loads on the same thread.
            if (target.exists()) {
                target.delete();
            }
        });
    }
}
