// Stand-in for the Gensee replay (VOD) SDK: replay downloads.
package com.gensee.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A download writes the replay description to &lt;dir&gt;/&lt;id&gt;.vod, where dir is the folder
 * given to instance() or GSVod/DownLoad/0 on external storage, in four steps on a worker thread:
 * onDLPrepare, onDLStart, onDLPosition per step, then onDLFinish with the file name relative to
 * that folder. No video is fetched. Entity status: 0 waiting, 1 downloading, 2 finished, 3 stopped.
 */
public class VodDownLoader {
    private static final long STEP_MS = 200;
    private static final int STEPS = 4;
    private static VodDownLoader instance;

    private final Map<String, VodDownLoadEntity> entities = new ConcurrentHashMap<>();
    private final Map<String, ScheduledFuture<?>> running = new ConcurrentHashMap<>();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private volatile OnDownloadListener listener;
    private volatile File dir;
    private volatile boolean autoDownloadNext;

    public interface OnDownloadListener {
        void onDLPrepare(String id);

        void onDLStart(String id);

        void onDLPosition(String id, int percent);

        void onDLStop(String id);

        void onDLFinish(String id, String filePath);

        void onDLError(String id, int errCode);
    }

    private VodDownLoader() {
    }

    /**
     * The downloader of the process, now reporting to listener. dir may be null for the default
     * folder.
     */
    public static synchronized VodDownLoader instance(Context context, OnDownloadListener listener, String dir) {
        if (instance == null) {
            instance = new VodDownLoader();
        }
        instance.listener = listener;
        instance.dir = dir != null ? new File(dir)
                : new File(new File(new File(Environment.getExternalStorageDirectory(), "GSVod"), "DownLoad"), "0");
        return instance;
    }

    public void setAutoDownloadNext(boolean auto) {
        autoDownloadNext = auto;
    }

    public List<VodDownLoadEntity> getDownloadList() {
        return new ArrayList<>(entities.values());
    }

    /**
     * Starts every download that is not finished, stopped ones included.
     */
    public void download() {
        startWaiting(true);
    }

    private void startWaiting(boolean includeStopped) {
        for (VodDownLoadEntity entity : entities.values()) {
            boolean waiting = entity.status == 0 || (includeStopped && entity.status == 3);
            if (waiting && !running.containsKey(entity.getDownLoadId())) {
                download(entity.getDownLoadId());
            }
        }
    }

    public synchronized void download(String id) {
        final OnDownloadListener callback = listener;
        if (id == null || id.isEmpty()) {
            if (callback != null) callback.onDLError(id, ErrorCode.ERR_TARGET_NOT_EXIST);
            return;
        }
        if (running.containsKey(id)) {
            return;
        }
        VodDownLoadEntity entity = entities.get(id);
        if (entity == null) {
            entity = new VodDownLoadEntity(id);
            entity.fileName = id + ".vod";
            entities.put(id, entity);
        }
        if (entity.status == 2) {
            if (callback != null) callback.onDLFinish(id, entity.fileName);
            return;
        }
        byte[] content = ("{\"vodId\":\"" + id + "\"}").getBytes(StandardCharsets.UTF_8);
        entity.setVideoSizes(content.length);
        entity.status = 1;
        if (callback != null) {
            callback.onDLPrepare(id);
            callback.onDLStart(id);
        }
        final VodDownLoadEntity target = entity;
        final byte[] bytes = content;
        running.put(id, executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                step(target, bytes);
            }
        }, STEP_MS, STEP_MS, TimeUnit.MILLISECONDS));
    }

    private void step(VodDownLoadEntity entity, byte[] content) {
        OnDownloadListener callback = listener;
        String id = entity.getDownLoadId();
        int percent = Math.min(100, entity.getnPercent() + 100 / STEPS);
        entity.setNPercent(percent);
        if (callback != null) callback.onDLPosition(id, percent);
        if (percent < 100) {
            return;
        }
        ScheduledFuture<?> future = running.remove(id);
        if (future != null) future.cancel(false);
        try {
            write(new File(dir, entity.fileName), content);
            entity.status = 2;
            if (callback != null) callback.onDLFinish(id, entity.fileName);
        } catch (IOException e) {
            entity.status = 3;
            entity.setNPercent(0);
            if (callback != null) callback.onDLError(id, ErrorCode.ERR_STORAGE_UNAVAILABLE);
        }
        if (autoDownloadNext) {
            startWaiting(false);
        }
    }

    private static void write(File file, byte[] content) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(content);
        } finally {
            out.close();
        }
    }

    public synchronized void stop(String id) {
        if (id == null) {
            return;
        }
        ScheduledFuture<?> future = running.remove(id);
        VodDownLoadEntity entity = entities.get(id);
        if (future != null) {
            future.cancel(false);
            if (entity != null) entity.status = 3;
        }
        OnDownloadListener callback = listener;
        if (entity != null && callback != null) {
            callback.onDLStop(id);
        }
    }
}
