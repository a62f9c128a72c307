/*
 * Runs course file downloads for intents that carry a CourseDownloadEntity. A "stop" extra raises
 * a per-file stop flag and writes status 2 to the stored row. Otherwise the stored row is
 * reloaded, marked 1 and given a temp path. Melsanor audio first fetches a token and then an SDK
 * audio URL; every other row queues a direct download of its filePath. Tasks run on a shared
 * three-thread pool, resume from endPos, and stream into the temp file through body2file, which
 * persists progress per chunk and renames the file when it finishes.
 */
package com.bradaria.course.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bradaria.core.api.HttpDownloader;
import com.bradaria.core.api.RangeDownloader;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.DownloadCoursewareManager;
import com.bradaria.core.utils.AppConfig;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.NotificationHelper;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.melsanor.melsanor_live_sdk.offline.OfflineManager;
import com.melsanor.melsanor_live_sdk.offline.entity.AudioInfo;
import com.melsanor.melsanor_live_sdk.offline.listener.AudioCallback;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Handles one intent at a time, but the transfers it starts run on the static executor after
 * onHandleIntent has returned.
 */
public class DownloadCoursewareService extends IntentService {

    /**
     * Keyed by file name and shared by every instance and pool thread, so a stop intent handled
     * later is seen by a running task; each access locks the map itself.
     */
    private static HashMap<String, Boolean> stopFlags = new HashMap<>();

    public DownloadCoursewareService() {
        this("DownloadCoursewareService");
    }

    public DownloadCoursewareService(String name) {
        super(name);
    }

    /**
     * Sums bytes across every body2file call on this instance and is never reset; it is only
     * printed.
     */
    int totalBytes = 0;

    /**
     * Static, so queued downloads outlive each intent; at most three stream at once and the rest
     * wait in the pool's queue.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(3);

    DownloadCoursewareManager dao = new DownloadCoursewareManager(this);

    @Override
    protected void onHandleIntent(Intent intent) {
        // The extra is a deserialized copy, so the code below looks up the stored row rather than
        // trusting its fields.
        CourseDownloadEntity download = (CourseDownloadEntity) intent.getSerializableExtra("DownloadCoursewareEntity");

        // Status 4 is set only when body2file finishes a file, so completed downloads are ignored;
        // a null status passes.
        if (download == null || (download.getStatus() != null && download.getStatus() == 4))
            return;

        boolean stop = intent.getBooleanExtra("stop", false);
        if (stop) {
            setStopFlag(download.getFileName(), stop);
            // Uses the same lookup as the start path (bundle id for audio, file path otherwise);
            // audio without a bundle id finds nothing, so only the flag is set.
            CourseDownloadEntity saved = "audio".equals(download.getCourseType())
                    ? (download.getBundleId() == null ? null : dao.getByBundleId(download.getBundleId()))
                    : dao.getByFilePath(download.getFilePath());
            if (saved != null) {
                saved.setStatus(2);
                dao.update(saved);
            }
            return;
        }

        if (download.getCourseType() == null) {
            return;
        }
        if (download.getCourseType().equals("audio")) {
            if (download.getBundleId() == null) {
                return;
            }
            // Swapping in the stored row brings back its saved endPos and dir, which the tasks use
            // to resume; a missing row stops here.
            download = dao.getByBundleId(download.getBundleId());
        } else {
            download = dao.getByFilePath(download.getFilePath());
        }

        if (download == null)
            return;
        download.setStatus(1);
        download.setHasOpen(false);
        if (download.getAddTime() == null)
            download.setAddTime(System.currentTimeMillis());
        // Only an empty dir gets a new temp path, so a resumed download keeps appending to the
        // same partial file.
        if (download.getDir() == null || download.getDir().length() < 1)
            download.setDir(buildTempFilePath(download));
        dao.update(download);
        // Clearing the flag lets a file stopped earlier run again, and it puts a key in the map
        // before any task checks it.
        setStopFlag(download.getFileName(), false);

        fetchAudioUrlThenDownload(download);

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        // The SDK must be set up here because TokenCallback calls getAudioInfo on it later.
        super.onCreate();
        /// 初始化自建直播sdk
        OfflineManager.getInstance().init(getApplicationContext(), 3);
        if (AppConfig.getInstance().isDebug()) {
            OfflineManager.getInstance().setEnvironment(LiveNetEnv.Env.RELEASE);
        } else {
            OfflineManager.getInstance().setEnvironment(LiveNetEnv.Env.RELEASE);
        }
    }

    private void downloadCourseware(CourseDownloadEntity download) {
        executor.submit(new CoursewareDownloadTask(download));
    }

    /**
     * Paths without the temp suffix are left alone; a missing file leaves the dir and the row
     * unchanged.
     */
    final void renameCompletedFile(CourseDownloadEntity download) {
        if (!download.getDir().endsWith(".zentra"))
            return;
        File file = new File(download.getDir());
        if (file.exists()) {
            // Strips the temp suffix, so "x.mp3.zentra" becomes "x.mp3". The new dir is saved so
            // later lookups find the renamed file.
            download.setDir(download.getDir().substring(0, download.getDir().length() - ".zentra".length()));
            file.renameTo(new File(download.getDir()));
            dao.update(download);
        }
    }

    /**
     * Posts to the main looper because callers run on pool or callback threads, and the toast must
     * be shown from the main thread.
     */
    final void showFileError() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(DownloadCoursewareService.this, "此音频文件有问题，技术人员正在火速排查中！");
            }
        });
    }


    class CoursewareDownloadTask implements Runnable {

        CourseDownloadEntity download;

        CoursewareDownloadTask(CourseDownloadEntity download) {
            this.download = download;
        }

        @Override
        public void run() {
            // Requests from the saved endPos when it is set and nonzero, else from 0; for example,
            // endPos 20480 resumes at byte 20480.
            HttpDownloader.getInstance().download(download.getFilePath(), download.getEndPos() != null && download.getEndPos() != 0 ? download.getEndPos() : 0,
                    new CoursewareDownloadCallback(this));
        }

        class CoursewareDownloadCallback implements RangeDownloader.StreamCallback<ResponseBody> {

            CoursewareDownloadTask task;

            CoursewareDownloadCallback(CoursewareDownloadTask task) {
                this.task = task;
            }

            @Override
            public void onError(int code) {
                // Only a 404 shows the toast and reports a failure notification; every error code
                // still marks the row 5.
                if (code == 404) {
                    showFileError();
                    showDownloadFailedNotification(task.download.getCourseType(), task.download.getBundleId(),
                            task.download.getFileName(), task.download.getFilePath());
                }
                task.download.setStatus(5);
                dao.update(task.download);
            }

            @Override
            public void writeResponseToFile(ResponseBody body) {
                body2file(task.download, body);
            }
        }
    }

    /**
     * Same flow as CoursewareDownloadTask, but it fetches the URL returned by the SDK instead of
     * filePath.
     */
    class AudioDownloadTask implements Runnable {
        CourseDownloadEntity download;
        String realUrl;

        AudioDownloadTask(String url, CourseDownloadEntity download) {
            this.download = download;
            this.realUrl = url;
        }

        @Override
        public void run() {
            HttpDownloader.getInstance().download(realUrl, download.getEndPos() != null && download.getEndPos() != 0 ? download.getEndPos() : 0,
                    new AudioDownloadCallback(this));
        }

        class AudioDownloadCallback implements RangeDownloader.StreamCallback<ResponseBody> {

            AudioDownloadTask downloadTask;

            AudioDownloadCallback(AudioDownloadTask task) {
                this.downloadTask = task;
            }

            @Override
            public void onError(int code) {
                if (code == 404) {
                    showFileError();
                    showDownloadFailedNotification(downloadTask.download.getCourseType(), downloadTask.download.getBundleId(),
                            downloadTask.download.getFileName(), downloadTask.download.getFilePath());
                }
                downloadTask.download.setStatus(5);
                dao.update(downloadTask.download);
            }

            @Override
            public void writeResponseToFile(ResponseBody body) {
                body2file(downloadTask.download, body);
            }
        }
    }

    /**
     * Marks the row 3, streams the body into download.getDir() at the resume offset, and persists
     * progress per chunk; it sets 4 only after a full, unstopped read, and sets 5 on I/O failure.
     */
    void body2file(CourseDownloadEntity download, ResponseBody body) {
        try {
            download.setStatus(3);
            // Size is filled once from the first response and kept on later resumes.
            if (download.getSize() == 0) {
                download.setSize(body.contentLength());
            }
            dao.update(download);
            try {
                // Mode "rw" creates the file if it is absent; a path that can't be opened raises
                // FileNotFoundException and the row becomes 5.
                RandomAccessFile accessFile = new RandomAccessFile(download.getDir(), "rw");
                try {
                    // Seeking to endPos matches the offset the task requested, so resumed bytes
                    // follow the ones already on disk.
                    accessFile.seek(download.getEndPos() != null && download.getEndPos() != 0 ? download.getEndPos() : 0);
                    byte[] buffer = new byte[1024 * 10];
                    int readCount;
                    // Reads 10 KiB at most per pass and ends when read returns -1 or 0.
                    while ((readCount = body.byteStream().read(buffer, 0, buffer.length)) > 0) {
                        // The check runs before the write, so a chunk read after a stop is
                        // discarded and endPos still matches the file length.
                        if (isStopped(download.getFileName()))
                            break;
                        totalBytes += readCount;
                        System.out.println(totalBytes);
                        accessFile.write(buffer, 0, readCount);
                        // Saving after each chunk means a crash resumes from the last written
                        // chunk; for example, endPos 0 plus chunks of 10240 and 5000 gives 15240.
                        download.setEndPos(download.getEndPos() == null ? readCount : download.getEndPos() + readCount);
                        dao.update(download);
                        // The broadcast carries no data; receivers must read progress back from
                        // the database.
                        sendProgressBroadcast();
                    }
                    // The stop check is needed because a stop intent updates a separate copy of
                    // the row, so this object's status is still 3.
                    if (download.getStatus() == 3 && !isStopped(download.getFileName())) {
                        // 下载完成
                        renameCompletedFile(download);
                        download.setStatus(4);
                        dao.update(download);
                    }
                } finally {
                    // Closing in finally frees the file handle even when a read or write throws.
                    accessFile.close();
                }
            } catch (FileNotFoundException e) {
                download.setStatus(5);
                dao.update(download);
                e.printStackTrace();
            }
        } catch (IOException e) {
            download.setStatus(5);
            dao.update(download);
            e.printStackTrace();
        }
    }

    /**
     * Only melsanor-hosted audio needs a token and an SDK lookup to get a playable URL. Everything
     * else downloads filePath directly.
     */
    private void fetchAudioUrlThenDownload(CourseDownloadEntity download) {
        // 自建直播
        if ("melsanor".equals(download.getLiveProvider()) && "audio".equals(download.getCourseType())) {
            // The bundle id is sent as teachUnitId for the token request.
            Integer teachUnitId = download.getBundleId();
            RequestBuilder tokenReq = HttpClient.newRequest();
            tokenReq.url(UrlConfig.getPlayerUrl() + "player-war/player/mbToken");
            tokenReq.addParam("teachUnitId", teachUnitId);
            tokenReq.addParam("type", (Object) "download");
            tokenReq.addIntParam("live_id", -1);
            tokenReq.setContext(this);
            // The request is async; the token and the SDK lookup in TokenCallback decide whether a
            // task is queued.
            tokenReq.build().execute(new TokenCallback(download));
        } else { // 其他直播平台
            downloadCourseware(download);
        }
    }

    /**
     * Holds the row so that each result path, including the nested SDK callback, can update it.
     */
    class TokenCallback extends JsonCallback3 {
        CourseDownloadEntity download;

        TokenCallback(CourseDownloadEntity download) {
            this.download = download;
        }

        @Override
        public void onResponse(JSONObject response, int id) {
            String liveToken = response.optString("liveToken");
            int liveRoomId = response.optInt("liveRoomId");
            // A missing liveRoomId gives optInt's default of 0, which is sent as "0".
            String replacedRoomId = (liveRoomId + "").replace(" ", "");
            OfflineManager.getInstance().getAudioInfo(liveToken, "melsanor_infrastructure_Elive", replacedRoomId,
                    new AudioInfoCallback());
        }

        /**
         * A failed token request marks the row failed (5) with nothing queued.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            download.setStatus(5);
            dao.update(download);
        }

        class AudioInfoCallback implements AudioCallback {

            @Override
            public void onAudioCallback(AudioInfo audio) {
                String url = audio.getUrl();
                // A null or empty URL queues nothing and leaves the row at status 1.
                if (url != null && !url.equals("")) {
                    downloadAudioFromUrl(download, url);
                }
            }

            @Override
            public void onAudioCallbackFailed(String exception) {
                String resultStr = "onAudioCallback: 自建直播sunlands sdk获取音频地址失败" + exception;
                // An SDK lookup failure marks the row 5 without any toast or notification.
                download.setStatus(5);
                dao.update(download);
            }
        }
    }

    /**
     * Queued on the same pool as direct downloads, so it shares the three-thread limit.
     */
    private void downloadAudioFromUrl(CourseDownloadEntity download, String url) {
        executor.submit(new AudioDownloadTask(url, download));
    }

    public void showDownloadFailedNotification(String courseType, int bundleId, String fileName, String filePath) {
        // Only "audio" gets the audio label; every other type is reported as courseware, and a
        // null courseType throws here.
        String courseTypeStr = courseType.equals("audio") ? "音频" : "课件";
        NotificationHelper.reportFailure(this, UserUtils.getUserId(this), 3, bundleId, "Android下载文件失败", courseTypeStr + "下载失败", fileName, filePath, 1);
    }

    final void sendProgressBroadcast() {
        Intent intent = new Intent();
        // Receivers must register for this exact action string to get progress updates.
        intent.setAction("com.sunland.app.service.downcoursewareservice.intent_progress_change");
        sendBroadcast(intent);
    }

    /**
     * Builds paths such as root + "zentra/lesson1.mp3.zentra" for audio or root +
     * "zentra/lesson1.zentra" otherwise; renameCompletedFile later strips the ".zentra".
     */
    private String buildTempFilePath(CourseDownloadEntity download) {
        String dir = DensityUtils.getRootDir() + "zentra/";
        File file = new File(dir);
        // mkdir creates only the last directory level, so the root dir must already exist.
        if (!file.exists())
            file.mkdir();
        if (download.getCourseType().equals("audio")) {
            return DensityUtils.getRootDir() + "zentra/" + download.getFileName() + ".mp3" + ".zentra";
        } else {
            return DensityUtils.getRootDir() + "zentra/" + download.getFileName() + ".zentra";
        }
    }

    /**
     * Called with true by stop intents and with false when a download starts.
     */
    private void setStopFlag(String fileName, boolean stop) {
        synchronized (stopFlags) {
            stopFlags.put(fileName, stop);
        }
    }

    /**
     * Read after every chunk and once more before completion, taking the same lock as setStopFlag.
     */
    private boolean isStopped(String fileName) {
        synchronized (stopFlags) {
            return stopFlags.get(fileName);
        }
    }

}
