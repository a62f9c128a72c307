// Stand-in for the TalkFun replay SDK: replay downloads.
package com.talkfun.sdk.offline;

import android.content.Context;

import com.talkfun.sdk.offline.http.DownLoadManager;
import com.talkfun.sdk.offline.http.PreDownLoad;
import com.talkfun.sdk.offline.mode.DownloadInfoMode;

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
 * A download writes the replay description (id, token, duration) to
 * files/talkfun_offline/&lt;id&gt;/replay.json in four steps on a worker thread, telling the
 * observer of that id each step (downloading with the bytes written, then finished). That file
 * is what HtSdk.setIsPlayOffline opens. No video is fetched.
 */
public class PlaybackDownloader {
    private static final PlaybackDownloader instance = new PlaybackDownloader();
    private static final long STEP_MS = 200;
    private static final int STEPS = 4;

    private final Map<String, DownloadInfoMode> downloads = new ConcurrentHashMap<>();
    private final Map<String, DownLoadManager.DownLoadObserver> observers = new ConcurrentHashMap<>();
    private final Map<String, ScheduledFuture<?>> running = new ConcurrentHashMap<>();
    private final Map<String, byte[]> contents = new ConcurrentHashMap<>();
    private ScheduledExecutorService executor;
    private Context context;
    private int threadSize = 1;
    private int connectTimeOut = 30;

    private PlaybackDownloader() {
    }

    public static PlaybackDownloader getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (executor == null) {
            executor = Executors.newScheduledThreadPool(threadSize);
        }
    }

    public synchronized boolean isInited() {
        return context != null && executor != null;
    }

    public synchronized void setDownLoadThreadSize(int size) {
        threadSize = Math.max(1, size);
    }

    /**
     * Connect timeout in seconds; the stand-in opens no connection.
     */
    public synchronized void seConnectTimeOut(int seconds) {
        connectTimeOut = seconds;
    }

    /**
     * The folder where downloaded replays are kept.
     */
    public File getDownloadDir() {
        return context == null ? null : new File(context.getFilesDir(), "talkfun_offline");
    }

    public DownloadInfoMode getDownLoadInfo(String id) {
        return id == null ? null : downloads.get(id);
    }

    public void addDownLoadObserver(String id, DownLoadManager.DownLoadObserver observer) {
        if (id != null && observer != null) {
            observers.put(id, observer);
        }
    }

    public void removeObserver(String id) {
        if (id != null) {
            observers.remove(id);
        }
    }

    /**
     * Adds a replay to the downloads, waiting to be started.
     */
    public synchronized void appendDownloadTask(String token, String id, String title, String thumb,
                                                PreDownLoad.OnappendDownloadListener listener) {
        if (!isInited()) {
            if (listener != null) listener.fail(1, "PlaybackDownloader is not initialised");
            return;
        }
        if (token == null || token.isEmpty() || id == null || id.trim().isEmpty()) {
            if (listener != null) listener.fail(2, "Missing token or id");
            return;
        }
        String key = id.trim();
        if (!downloads.containsKey(key)) {
            DownloadInfoMode mode = new DownloadInfoMode(key);
            byte[] bytes = ("{\"id\":\"" + key + "\",\"token\":\"" + token + "\",\"title\":\""
                    + (title == null ? "" : title) + "\",\"duration\":0}").getBytes(StandardCharsets.UTF_8);
            contents.put(key, bytes);
            mode.totalSize = bytes.length;
            mode.state = DownloadInfoMode.STATE_WAITING;
            mode.filePath = new File(new File(getDownloadDir(), key), "replay.json").getPath();
            downloads.put(key, mode);
        }
        if (listener != null) listener.success();
    }

    public synchronized void startDownload(String id) {
        final DownloadInfoMode mode = getDownLoadInfo(id);
        if (mode == null || executor == null || mode.state == DownloadInfoMode.STATE_FINISHED || running.containsKey(mode.id)) {
            return;
        }
        mode.state = DownloadInfoMode.STATE_DOWNLOADING;
        running.put(mode.id, executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                step(mode);
            }
        }, STEP_MS, STEP_MS, TimeUnit.MILLISECONDS));
    }

    private void step(DownloadInfoMode mode) {
        long next = Math.min(mode.totalSize, mode.finishSize + Math.max(1, mode.totalSize / STEPS));
        mode.finishSize = next;
        if (next >= mode.totalSize) {
            try {
                write(mode);
                mode.state = DownloadInfoMode.STATE_FINISHED;
            } catch (IOException e) {
                mode.state = DownloadInfoMode.STATE_FAILED;
            }
            ScheduledFuture<?> future = running.remove(mode.id);
            if (future != null) future.cancel(false);
        }
        notifyObserver(mode);
    }

    private void notifyObserver(DownloadInfoMode mode) {
        DownLoadManager.DownLoadObserver observer = observers.get(mode.id);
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
            out.write(contents.get(mode.id));
        } finally {
            out.close();
        }
    }

    public synchronized void pauseDownload(String id) {
        DownloadInfoMode mode = getDownLoadInfo(id);
        if (mode == null) return;
        ScheduledFuture<?> future = running.remove(mode.id);
        if (future != null) future.cancel(false);
        if (mode.state != DownloadInfoMode.STATE_FINISHED) {
            mode.state = DownloadInfoMode.STATE_PAUSED;
            notifyObserver(mode);
        }
    }

    public synchronized void deleteDownload(String id) {
        DownloadInfoMode mode = getDownLoadInfo(id);
        if (mode == null) return;
        ScheduledFuture<?> future = running.remove(mode.id);
        if (future != null) future.cancel(false);
        downloads.remove(mode.id);
        observers.remove(mode.id);
        contents.remove(mode.id);
        File file = new File(mode.filePath);
        if (file.exists()) {
            file.delete();
            File dir = file.getParentFile();
            if (dir != null) dir.delete();
        }
    }
}
