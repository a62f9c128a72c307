// Stand-in for the live and replay video SDK: replay downloads and audio addresses.
package com.melsanor.melsanor_live_sdk.offline;

import android.content.Context;

import com.melsanor.melsanor_live_sdk.offline.entity.AudioInfo;
import com.melsanor.melsanor_live_sdk.offline.listener.AudioCallback;
import com.melsanor.melsanor_live_sdk.offline.listener.DownLoadObserver;
import com.melsanor.melsanor_live_sdk.offline.listener.OfflineListener;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A download writes the replay description (room id, app id, stream address) to
 * files/melsanor_offline/&lt;liveId&gt;/replay.json in four steps on a worker thread, telling the
 * observer of that live id each step (waiting, downloading with the bytes written, finished).
 * No video is fetched.
 */
public class OfflineManager {
    private static final OfflineManager instance = new OfflineManager();
    private static final long STEP_MS = 200;
    private static final int STEPS = 4;

    private final Map<String, DownloadInfoMode> downloads = new ConcurrentHashMap<>();
    private final Map<String, DownLoadObserver> observers = new ConcurrentHashMap<>();
    private final Map<String, ScheduledFuture<?>> running = new ConcurrentHashMap<>();
    private final Map<String, byte[]> contents = new ConcurrentHashMap<>();
    private ScheduledExecutorService executor;
    private Context context;
    private int maxTasks = 1;

    private OfflineManager() {
    }

    public static OfflineManager getInstance() {
        return instance;
    }

    public synchronized void init(Context context, int maxTasks) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        this.maxTasks = Math.max(1, maxTasks);
        if (executor == null) {
            executor = Executors.newScheduledThreadPool(this.maxTasks);
        }
    }

    public void setEnvironment(LiveNetEnv.Env env) {
        LiveNetEnv.setEnv(env);
    }

    public DownloadInfoMode getDownLoadInfo(String liveId) {
        return liveId == null ? null : downloads.get(liveId);
    }

    public void addDownLoadObserver(String liveId, DownLoadObserver observer) {
        if (liveId != null && observer != null) {
            observers.put(liveId, observer);
        }
    }

    public void removeObserver(String liveId) {
        if (liveId != null) {
            observers.remove(liveId);
        }
    }

    /**
     * Adds (or resumes) the download of a replay. The listener hears success before the first
     * progress step.
     */
    public synchronized void startDownload(String token, String appId, String liveId, OfflineListener listener) {
        if (context == null || executor == null) {
            if (listener != null) listener.fail("OfflineManager is not initialised", new IllegalStateException("init not called"));
            return;
        }
        if (liveId == null || liveId.trim().isEmpty() || token == null || token.isEmpty()) {
            if (listener != null) listener.fail("Missing live id or token", new IllegalArgumentException(String.valueOf(liveId)));
            return;
        }
        final String id = liveId.trim();
        DownloadInfoMode mode = downloads.get(id);
        if (mode == null) {
            mode = new DownloadInfoMode(id);
            String json = "{\"liveId\":\"" + id + "\",\"appId\":\"" + (appId == null ? "" : appId)
                    + "\",\"url\":\"" + LiveNetEnv.getStreamUrl(id) + "\"}";
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            contents.put(id, bytes);
            mode.totalSize = bytes.length;
            mode.filePath = new File(new File(new File(context.getFilesDir(), "melsanor_offline"), id), "replay.json").getPath();
            downloads.put(id, mode);
        }
        if (listener != null) {
            listener.success();
        }
        if (mode.state == DownloadInfoMode.STATE_FINISHED || running.containsKey(id)) {
            return;
        }
        mode.state = DownloadInfoMode.STATE_WAITING;
        final DownloadInfoMode target = mode;
        running.put(id, executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                step(target);
            }
        }, STEP_MS, STEP_MS, TimeUnit.MILLISECONDS));
    }

    private void step(DownloadInfoMode mode) {
        if (mode.state == DownloadInfoMode.STATE_WAITING) {
            mode.state = DownloadInfoMode.STATE_DOWNLOADING;
        } else {
            long next = Math.min(mode.totalSize, mode.finish + Math.max(1, mode.totalSize / STEPS));
            mode.finish = next;
            if (next >= mode.totalSize) {
                try {
                    write(mode);
                    mode.state = DownloadInfoMode.STATE_FINISHED;
                } catch (IOException e) {
                    LogUtils.log("offline download failed: " + e);
                    mode.state = DownloadInfoMode.STATE_FAILED;
                }
                ScheduledFuture<?> future = running.remove(mode.liveId);
                if (future != null) future.cancel(false);
            }
        }
        DownLoadObserver observer = observers.get(mode.liveId);
        if (observer != null) {
            observer.onDownLoadInfoChange(mode);
        }
    }

    private void write(DownloadInfoMode mode) throws IOException {
        File file = new File(mode.filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(contents.get(mode.liveId));
        } finally {
            out.close();
        }
    }

    public synchronized void pauseDownload(String liveId) {
        DownloadInfoMode mode = getDownLoadInfo(liveId);
        if (mode == null) return;
        ScheduledFuture<?> future = running.remove(mode.liveId);
        if (future != null) future.cancel(false);
        if (mode.state != DownloadInfoMode.STATE_FINISHED) {
            mode.state = DownloadInfoMode.STATE_PAUSED;
            DownLoadObserver observer = observers.get(mode.liveId);
            if (observer != null) observer.onDownLoadInfoChange(mode);
        }
    }

    public synchronized void deleteDownload(String liveId) {
        DownloadInfoMode mode = getDownLoadInfo(liveId);
        if (mode == null) return;
        ScheduledFuture<?> future = running.remove(mode.liveId);
        if (future != null) future.cancel(false);
        downloads.remove(mode.liveId);
        observers.remove(mode.liveId);
        contents.remove(mode.liveId);
        if (mode.filePath != null) {
            File file = new File(mode.filePath);
            if (file.exists() && !file.delete()) {
                LogUtils.log("cannot delete " + file);
            }
        }
    }

    /**
     * Answers with the audio address of a replay, taken from the settings.
     */
    public void getAudioInfo(String token, String appId, String roomId, AudioCallback callback) {
        if (callback == null) return;
        if (roomId == null || roomId.trim().isEmpty() || token == null || token.isEmpty()) {
            callback.onAudioCallbackFailed("Missing room id or token");
            return;
        }
        callback.onAudioCallback(new AudioInfo(LiveNetEnv.getAudioUrl(roomId.trim())));
    }
}
