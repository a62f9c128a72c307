/*
 * Runs as an IntentService that starts, resumes, pauses and deletes offline video downloads for
 * Gensee, talk-fun and melsanor, keeping one DownloadTask row per download id in taskStore. Each
 * intent carries a serialized task and an optional downStatus action. A task not yet in the store
 * first gets a token request; the reply then starts the download and the row is saved. Later
 * progress reaches the same rows through the Gensee listener methods, PlaybackObserver for
 * talk-fun and applyMelsanorState for melsanor. Those paths share taskStore and accessToken.
 * Status 3 is written when data flows, 2 on pause, 4 on finish and 5 on errors.
 */
package com.bradaria.course.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.download.ErrorCode;
import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vod.VodSite;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.dao.DownloadTask;
import com.bradaria.core.utils.AppConfig;
import com.bradaria.core.utils.NotificationHelper;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.coursedata.VodDownloadStore;
import com.bradaria.course.util.EntityFinder;
import com.melsanor.melsanor_live_sdk.offline.OfflineManager;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.talkfun.sdk.offline.PlaybackDownloader;
import com.talkfun.sdk.offline.http.DownLoadManager;
import com.talkfun.sdk.offline.http.PreDownLoad;
import com.talkfun.sdk.offline.mode.DownloadInfoMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDownloadService extends IntentService implements VodDownLoader.OnDownloadListener, VodSite.OnVodListener, ErrorCode {
    private VodSite vodSite;
    private VodDownLoader vodDownLoader;
    /**
     * Task that onVodDetail fills with the VOD's size, start date and duration before it starts
     * that task's Gensee download.
     */
    private DownloadTask currentVod;
    private ServiceType serviceType = ServiceType.WEBCAST;
    private ServiceType serviceTypeTr = ServiceType.TRAINING;
    // 视频下载存储
    VodDownloadStore taskStore;
    /**
     * Action taken from the current intent. Null resumes, and "stop", "stopAll" and "delete" pause
     * or remove. Any other value does nothing.
     */
    private String downStatus = null;
    /**
     * Token from the most recent token reply. OfflineDownloadListener copies it when it is
     * created, so a later reply does not change the token stored for a download that is already
     * running.
     */
    String accessToken;
    private EntityFinder entityFinder = new EntityFinder();
    /**
     * Talk-fun observers registered by startTalkFunTask, keyed by download id.
     */
    private HashMap<String, PlaybackObserver> observers = new HashMap<>();

    public VideoDownloadService() {
        this("VideoDownloadService");
    }

    public VideoDownloadService(String name) {
        super(name);
        // The store is built in the constructor with the service itself as its context, so it
        // exists before any intent or SDK callback arrives.
        taskStore = new VodDownloadStore(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The talk-fun downloader is set up once per process, with one download thread and a 90
        // second connect timeout.
        if (!PlaybackDownloader.getInstance().isInited()) {
            PlaybackDownloader.getInstance().init(this);
            PlaybackDownloader.getInstance().setDownLoadThreadSize(1);
            PlaybackDownloader.getInstance().seConnectTimeOut(90);
        }
        // The melsanor manager is initialised again on every intent, before any branch below can
        // call it.
        OfflineManager.getInstance().init(getApplicationContext(),3);
        if (AppConfig.getInstance().isRelease()) {
            OfflineManager.getInstance().setEnvironment(LiveNetEnv.Env.RELEASE);
        } else {
            OfflineManager.getInstance().setEnvironment(LiveNetEnv.Env.RELEASE);
        }

        GenseeConfig.isNeedChatMsg = true;
        GenseeConfig.isDocDataPng = true;
        vodDownLoader = VodDownLoader.instance(VideoDownloadService.this, VideoDownloadService.this, null);
        // Gensee downloads resume and move on to the next one. A failure is only logged, so the
        // intent's own task is still handled.
        try {
            vodDownLoader.download();
            vodDownLoader.setAutoDownloadNext(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadTask task = (DownloadTask) intent.getSerializableExtra("VodDownLoadMyEntity");
        downStatus = intent.getStringExtra("downStatus");

        // An intent without a task or a download id ends here, after the SDK setup above has
        // already run.
        if (task == null || task.getDownLoadId() == null) return;
        DownloadTask taskHasCache = taskStore.findByDownloadId(task.getDownLoadId());
        // Only the subject "talk-fun" takes this branch. Every other subject goes through the
        // melsanor token path below.
        if (task.getVodSubject().equals("talk-fun")) {
            if (taskHasCache == null) {
                // talkfun 数据库中还没有这个任务
                task.setNStatus(1);
                if (task.getIsMakeUp()) {
                    // Make-up lessons use a separate token endpoint. Both replies start the
                    // download through startTalkFunTask.
                    requestMakeUpToken(task);
                } else {
                    requestJoinToken(task);
                }
                // The row is saved with status 1 right after the request is issued. The reply
                // handlers update this same task object.
                taskStore.save(task);
            } else {
                Log.e("jinlong", "downingStatus" + downStatus);
                // A null downStatus is mapped to "" because a switch on a null String throws
                // NullPointerException.
                switch (downStatus != null ? downStatus : "") {
                    case "": // 请求继续下载
                        // An explicit empty downStatus also lands on this case, so only a null one
                        // actually resumes.
                        if (downStatus != null) break;
                        PlaybackObserver observer = new PlaybackObserver();
                        observer.setEntity(taskHasCache);
                        String downLoadId = taskHasCache.getDownLoadId();
                        if (TextUtils.isEmpty(downLoadId)) break;
                        // If the downloader still knows the id, the download is restarted
                        // directly. Otherwise it is appended again with the token stored on the
                        // row.
                        if (PlaybackDownloader.getInstance().getDownLoadInfo(downLoadId) != null) {
                            startTalkFunDownload(downLoadId);
                        } else {
                            startTalkFunTask(taskHasCache, taskHasCache.getToken());
                        }
                        // The observer is registered after the start call and is not kept in
                        // observers. The row is then marked as status 1.
                        PlaybackDownloader.getInstance().addDownLoadObserver(downLoadId, observer);
                        taskHasCache.setNStatus(1);
                        taskStore.replace(taskHasCache);
                        break;
                    case "stop": // 请求暂停下载
                        downLoadId = taskHasCache.getDownLoadId();
                        if (TextUtils.isEmpty(downLoadId)) break;
                        // When the downloader knows the id, status 2 is set only in memory; the
                        // pause itself reaches the row through the observer's state 2. Otherwise
                        // status 2 is saved straight away.
                        if (PlaybackDownloader.getInstance() != null && PlaybackDownloader.getInstance().getDownLoadInfo(downLoadId) != null) {
                            taskHasCache.setNStatus(2);
                            pauseTalkFunDownload(downLoadId);
                        } else {
                            taskHasCache.setNStatus(2);
                            taskStore.save(taskHasCache);
                            break;
                        }
                        break;
                    case "stopAll": // 请求暂停全部下载
                        stopAllDownloads();
                        break;
                    case "delete": // 请求删除
                        deleteTask(taskHasCache);
                        break;
                    default:
                        break;
                }
            }
        } else {
            if (taskHasCache == null) {
                // 数据库中还没有这个任务
                task.setNStatus(1);
                requestLiveToken(task);
                taskStore.save(task);
            } else {
                Log.e("jinlong", "downingStatus" + downStatus);
                switch (downStatus != null ? downStatus : "") {
                    case "": // 请求继续下载
                        // As above, only a null downStatus resumes.
                        if (downStatus != null) break;
                        if (TextUtils.isEmpty(taskHasCache.getDownLoadId()))
                            break;
                        // Resuming asks for a fresh token, and LiveTokenCallback then starts the
                        // melsanor download again under the task's ids.
                        requestLiveToken(task);
                        taskHasCache.setNStatus(1);
                        taskStore.replace(taskHasCache);
                        break;
                    case "stop": // 请求暂停下载
                        String downLoadId = taskHasCache.getDownLoadId();
                        if (TextUtils.isEmpty(downLoadId)) break;
                        // With a manager present, the paused status comes back through
                        // DownloadInfoObserver. Only the else branch saves status 2 here.
                        if (OfflineManager.getInstance() != null) {
                            taskHasCache.setNStatus(2);
                            pauseMelsanorDownload(downLoadId);
                        } else {
                            taskHasCache.setNStatus(2);
                            taskStore.save(taskHasCache);
                            break;
                        }
                        break;
                    case "stopAll": // 请求暂停全部下载
                        stopAllDownloads();
                        break;
                    case "delete": // 请求删除
                        // The melsanor download is deleted only if the manager still knows it. The
                        // row is removed either way.
                        deleteMelsanorTask(taskHasCache);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * On a failed request or a missing access_token the error is logged, and the task is stored
     * with status 5.
     */
    private void requestMakeUpToken(final DownloadTask task) {
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.addCommonParams();
        requestBuilder.url(UrlConfig.getPlatformUrl() + "player-war/pt_uc/newLive/getJoinRoomTokenForMakeUp.action");
        requestBuilder.addParam("userId", (Object) UserUtils.getUserId(this));
        requestBuilder.addParam("teachUnitId", (Object) task.getCourseId());
        // The make-up request also sends the task's download id as the webcast id, which the plain
        // join request does not.
        requestBuilder.addParam("playWebcastId", (Object) task.getDownLoadId());
        requestBuilder.addParam("joinType", (Object) "1");
        requestBuilder.setContext(this);
        requestBuilder.build().execute(new JsonCallback3() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("jinlong", "getToken : onError");
                task.setNStatus(5);
                taskStore.replace(task);
            }

            @Override
            public void onResponse(JSONObject response, int id) {

                try {
                    // getString throws JSONException when access_token is absent, and that sends
                    // the task to status 5 instead of starting a download.
                    accessToken = response.getString("access_token");
                    startTalkFunTask(task, accessToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                    task.setNStatus(5);
                    taskStore.replace(task);
                }
            }
        });
    }

    /**
     * Mirrors talk-fun progress for one task into taskStore. The default empty task is replaced
     * through setEntity before the observer is registered.
     */
    class PlaybackObserver implements DownLoadManager.DownLoadObserver {
        DownloadTask entity = new DownloadTask();

        public void setEntity(DownloadTask entity) {
            this.entity = entity;
        }

        @Override
        public void onDownLoadInfoChange(DownloadInfoMode mode) {
            // The total size is written before the id check, so an update for a different id still
            // rewrites this entity's size.
            entity.setVideoSizes(mode.totalSize);
            taskStore.replace(entity);
            if (mode.id.equals(entity.getDownLoadId())) {
                DownloadTask task = taskStore.findByDownloadId(entity.getDownLoadId());
                // If the row is gone, it is saved again only while the downloader still holds the
                // download. After a deletion, later updates are dropped.
                if (task == null) {
                    if (PlaybackDownloader.getInstance().getDownLoadInfo(entity.getDownLoadId()) != null) {
                        applyTalkFunState(mode, entity, this);
                        taskStore.save(entity);
                    }
                    return;
                }
                applyTalkFunState(mode, task, this);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDLError(String id, int errCode) {
        String msg = "下载失败  gensee : " + errCode;
        DownloadTask task = taskStore.findByDownloadId(id);
        if (task == null) return;
        switch (errCode) {
            case -201:
                notifyDownloadError(Integer.parseInt(task.getCourseId()), task.getVodSubject(), "Gensee " + "没有调用getVodObject");
                break;
            case 5:
                notifyDownloadError(Integer.parseInt(task.getCourseId()), task.getVodSubject(), "Gensee " + "对象为空");
                break;
            case 6:
                notifyDownloadError(Integer.parseInt(task.getCourseId()), task.getVodSubject(), "Gensee " + "下载地址为空");
                break;
            case 12:
                notifyDownloadError(Integer.parseInt(task.getCourseId()), task.getVodSubject(), "Gensee " + "license(点播并发) 满");
                break;
            case 4:
                notifyDownloadError(Integer.parseInt(task.getCourseId()), task.getVodSubject(), "Gensee " + "目标不存在");
                break;
            case 3:
                notifyDownloadError(Integer.parseInt(task.getCourseId()), task.getVodSubject(), "Gensee " + "SD卡异常");
                break;
            case 9:
                notifyDownloadError(Integer.parseInt(task.getCourseId()), task.getVodSubject(), "Gensee " + "SD或传入的存储目录不可用");
                break;
            case 7:
                notifyDownloadError(Integer.parseInt(task.getCourseId()), task.getVodSubject(), "Gensee " + "下载失败");
                break;
            default:
                break;
        }
        task.setNStatus(5);
        taskStore.replace(task);
    }

    @Override
    public void onDLFinish(String id, String filePath) {
        String msg = "onDLFinish : id " + id + " path :" + filePath;
        DownloadTask task = taskStore.findByDownloadId(id);
        if (task == null) return;
        // Completion stores status 4 together with the local file path the downloader reports.
        task.setNStatus(4);
        task.setLocalPath(filePath);
        taskStore.replace(task);
    }

    @Override
    public void onDLPosition(String id, int span) {
        String msg = "onDLPosition : " + id;
        DownloadTask entity = taskStore.findByDownloadId(id);
        if (entity == null) return;
        // The Gensee span is stored directly as the percent.
        entity.setNPercent(span);
        taskStore.replace(entity);
    }

    @Override
    public void onDLPrepare(String id) {
        DownloadTask task = taskStore.findByDownloadId(id);
        // The Gensee entity is looked up in the downloader's own list to copy its metadata onto
        // the stored task.
        VodDownLoadEntity entity = entityFinder.findEntity(id, vodDownLoader.getDownloadList());
        if (task == null) return;
        task.setNStatus(3);
        // The stored id moves to the entity's id when it has one. Without an entity, only the
        // status and id are written.
        if (entity == null || entity.getDownLoadId() == null) {
            task.setDownLoadId(id);
        } else {
            task.setDownLoadId(entity.getDownLoadId());
        }
        if (entity == null) {
            taskStore.replace(task);
            return;
        }
        task.setNickName(TextUtils.isEmpty(entity.getNickName()) ? "" : entity.getNickName());
        task.setConnectSvr(entity.getConnectSvr());
        // The user and site ids are parsed from the entity's values with Long.valueOf, which
        // throws on a non-numeric value.
        task.setUserId(Long.valueOf(entity.getUserId()));
        task.setNPercent(entity.getnPercent());
        task.setNReserved1(Integer.valueOf(entity.getnReserved1()));
        task.setNReserved2(Integer.valueOf(entity.getnReserved2()));
        task.setSReserved3(entity.getsReserved3());
        task.setSReserved4(entity.getsReserved4());
        task.setUUID(entity.getUUID());
        task.setIsOpen(false);
        task.setSiteId(Long.valueOf(entity.getSiteId()));
        task.setUserId(Long.valueOf(entity.getUserId()));
        taskStore.replace(task);
    }

    @Override
    public void onDLStart(String id) {
        DownloadTask task = taskStore.findByDownloadId(id);
        if (task == null) return;
        // Status 3 is also set by onDLPrepare, so prepare and start both mark the task as active.
        task.setNStatus(3);
        taskStore.replace(task);
    }

    @Override
    public void onDLStop(String id) {
        String msg = "onDLStop : " + id;
        DownloadTask task = taskStore.findByDownloadId(id);
        if (task == null) return;
        // Gensee stops are stored as status 2, the same paused value the stop intents write.
        task.setNStatus(2);
        taskStore.replace(task);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        startService(new Intent(VideoDownloadService.this, DownLoadingChangeNetService.class));
        initDownloader();

        // The result of the Gensee site initialisation is ignored.
        VodSite.init(getApplicationContext(), new OnTaskRet() {
            @Override
            public void onTaskRet(boolean success, int code, String message) {
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void initDownloader() {
        PlaybackDownloader.getInstance().init(getApplicationContext());
        PlaybackDownloader.getInstance().setDownLoadThreadSize(1);
    }

    @Override
    public void onVodDetail(VodObject vodObject) {
        // A null detail skips the metadata but still starts the download.
        if (vodObject != null) {
            long duration = vodObject.getDuration();
            long endTime = vodObject.getEndTime();
            long beginTime = vodObject.getStartTime();
            long length = vodObject.getStorage();
            currentVod.setNLength(vodObject.getStorage());
            currentVod.setCourseTime(formatDate(vodObject.getStartTime()));
            // The total time is the end time minus the start time, cast to int.
            currentVod.setTotalTime((int) (vodObject.getEndTime() - vodObject.getStartTime()));
            taskStore.replace(currentVod);
        }
        startGenseeDownload(currentVod);
    }

    @Override
    public void onVodErr(int errCode) {
    }

    @Override
    public void onVodObject(String vodId) {
        // Asking for the detail leads to onVodDetail, which then starts the Gensee download.
        vodSite.getVodDetail(vodId);
    }

    @Override
    public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {

    }

    @Override
    public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {

    }

    private void startGenseeDownload(DownloadTask task) {
        // Gensee downloads are started by id alone. Progress arrives through the onDL callbacks.
        vodDownLoader.download(task.getDownLoadId());
    }

    private void requestLiveToken(final DownloadTask task) {
        String teachUnitId;
        // Regular lessons send the course id as teach unit id, while make-up lessons send the
        // download id. LiveTokenCallback receives the same value.
        if (!task.getIsMakeUp()) {
            teachUnitId = task.getCourseId();
        } else {
            teachUnitId = task.getDownLoadId();
        }
        String liveId = task.getDownLoadId();
        // A live id of "0" is sent as "-1". Any other id, including null, is sent as is.
        if ("0".equals(liveId)) {
            liveId = "-1";
        }
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(UrlConfig.getPlayerUrl() + "player-war/player/mbToken");
        requestBuilder.addParam("teachUnitId", (Object) teachUnitId);
        requestBuilder.addParam("type", (Object) "download");
        requestBuilder.addParam("live_id", (Object) liveId);
        requestBuilder.setContext(this);
        // The reply is handled by LiveTokenCallback, which writes accessToken and starts the
        // melsanor download.
        requestBuilder.build().execute(new LiveTokenCallback(this, task, teachUnitId));
    }

    private void requestJoinToken(final DownloadTask task) {
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.addCommonParams();
        // This matches requestMakeUpToken without the webcast id. The same failure rules give
        // status 5.
        requestBuilder.url(UrlConfig.getPlatformUrl() + "player-war/pt_uc/newLive/getJoinRoomToken.action");
        requestBuilder.addParam("userId", (Object) UserUtils.getUserId(this));
        requestBuilder.addParam("teachUnitId", (Object) task.getCourseId());
        requestBuilder.addParam("joinType", (Object) "1");
        requestBuilder.setContext(this);
        requestBuilder.build().execute(new JsonCallback3() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("jinlong", "getToken : onError");
                task.setNStatus(5);
                taskStore.replace(task);
            }

            @Override
            public void onResponse(JSONObject response, int id) {

                try {
                    accessToken = response.getString("access_token");
                    startTalkFunTask(task, accessToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                    task.setNStatus(5);
                    taskStore.replace(task);
                }
            }
        });
    }

    public void startTalkFunDownload(String downLoadId) {
        // Resumes a download the talk-fun downloader already holds. New downloads must go through
        // startTalkFunTask first.
        PlaybackDownloader.getInstance().startDownload(downLoadId);
    }

    /**
     * Pauses every stored task by subject and then writes each row back unchanged. A null task or
     * an empty id is skipped, and later tasks are still paused.
     */
    public void stopAllDownloads() {
        // Each stored task is paused by its subject through the matching SDK. A subject outside
        // the three is only saved again.
        List<DownloadTask> list = taskStore.getAll();
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) continue;
            if (TextUtils.isEmpty(list.get(i).getDownLoadId())) continue;
            if (list.get(i).getVodSubject().equals("gensee")) {
                vodDownLoader.stop(list.get(i).getDownLoadId());
            } else if (list.get(i).getVodSubject().equals("talk-fun")) {
                pauseTalkFunDownload(list.get(i).getDownLoadId());
            } else if (list.get(i).getVodSubject().equals("melsanor")) {
                pauseMelsanorDownload(list.get(i).getDownLoadId());
            }
            // Statuses are not changed here. Paused states come back later through the SDK
            // callbacks and observers.
            taskStore.save(list.get(i));
        }
    }

    public void deleteMelsanorTask(DownloadTask task) {
        // The SDK copy is deleted only when the id is set and the manager still has it. The row is
        // removed either way.
        if (task.getDownLoadId() != null && OfflineManager.getInstance() != null && OfflineManager.getInstance().getDownLoadInfo(task.getDownLoadId()) != null) {
            OfflineManager.getInstance().deleteDownload(task.getDownLoadId());
        }
        taskStore.delete(task);
    }

    public void pauseMelsanorDownload(String downloadID) {
        // An empty id is ignored. The melsanor pause is sent only if
        // PlaybackDownloader.getInstance() returns non-null.
        if (TextUtils.isEmpty(downloadID)) return;
        if (PlaybackDownloader.getInstance() != null) {
            OfflineManager.getInstance().pauseDownload(downloadID);
        }
    }
    public void pauseTalkFunDownload(String downloadID) {
        // An empty id is ignored, so no SDK call is made for it.
        if (TextUtils.isEmpty(downloadID)) return;
        if (PlaybackDownloader.getInstance() != null) {
            PlaybackDownloader.getInstance().pauseDownload(downloadID);
        }
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone. A formatting
     * error leaves an empty string.
     */
    private String formatDate(long dateTime) {
        String str = "";
        Date srcDate = new Date(dateTime);
        try {
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
            str = simpleDate.format(srcDate);
            System.out.println(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public void notifyDownloadError(int courseId, final String videoName, String type) {
        // Sends a failure notice for this course with the subject as video name and the error text
        // as type.
        NotificationHelper.send(this, UserUtils.getAccount(this), 3, courseId, "Android视频下载失败", type, videoName, "", 1);
    }

    public void deleteTask(DownloadTask task) {
        // The talk-fun files are removed only when the downloader knows the id. The row is deleted
        // in every case.
        if (task.getDownLoadId() != null && PlaybackDownloader.getInstance() != null && PlaybackDownloader.getInstance().getDownLoadInfo(task.getDownLoadId()) != null) {
            PlaybackDownloader.getInstance().deleteDownload(task.getDownLoadId());
        }
        taskStore.delete(task);
    }

    public void applyTalkFunState(DownloadInfoMode mode, DownloadTask task, DownLoadManager.DownLoadObserver downLoadObserver) {
        // Talk-fun states map to stored status: 1 becomes 3, 2 becomes 2, 3 becomes 1, 4 becomes 5
        // with a notification and 5 becomes 4. State 0 updates only the percent.
        switch (mode.state) {
            case 0:
                // The percent is 0 when nothing is done, 100 once finished reaches total, and
                // otherwise finish/total*100 truncated: 250 of 1000 gives 25. Checking zero first
                // keeps 0/0 out, and a total of 0 with data done gives 100.
                if (mode.finishSize == 0) {
                    task.setNPercent(0);
                } else if (mode.finishSize >= mode.totalSize) {
                    task.setNPercent(100);
                } else {
                    task.setNPercent((int) ((mode.finishSize * 1.0f / mode.totalSize * 1.0f) * 100));
                }
                taskStore.replace(task);

                break;
            case 1:
                task.setNPercent((int) mode.finishSize);
                task.setNStatus(3);
                task.setNLength(mode.totalSize);
                if (mode.finishSize == 0) {
                    task.setNPercent(0);
                } else if (mode.finishSize >= mode.totalSize) {
                    task.setNPercent(100);
                } else {
                    task.setNPercent((int) ((mode.finishSize * 1.0f / mode.totalSize * 1.0f) * 100));
                }
                taskStore.replace(task);
                break;
            case 2:
                task.setNStatus(2);
                if (mode.finishSize == 0) {
                    task.setNPercent(0);
                } else if (mode.finishSize >= mode.totalSize) {
                    task.setNPercent(100);
                } else {
                    task.setNPercent((int) ((mode.finishSize * 1.0f / mode.totalSize * 1.0f) * 100));
                }
                taskStore.replace(task);
                break;
            case 3:
                task.setNStatus(1);
                taskStore.replace(task);
                break;
            case 4:
                notifyDownloadError(Integer.parseInt(task.getCourseId()), task.getVodSubject(), "Talk-fun " + "下载失败");
                task.setNStatus(5);
                taskStore.replace(task);
                break;
            case 5:
                task.setNStatus(4);
                task.setNPercent(100);
                task.setNLength(mode.totalSize);
                task.setTotalTime(mode.duration);
                taskStore.replace(task);
                // Once finished, the observer for this id is dropped, so no more updates rewrite
                // the completed row.
                PlaybackDownloader.getInstance().removeObserver(task.getDownLoadId());
                break;
        }
    }

    /**
     * Maps melsanor states to stored status: 1 becomes 1, 4 becomes 3, 8 becomes 2, 16 becomes 5
     * and 32 becomes 4. State 0 updates only the percent, and other states are ignored.
     */
    public void applyMelsanorState(com.melsanor.melsanor_live_sdk.offline.DownloadInfoMode mode, DownloadTask task) {
        switch (mode.getState()) {
            case 0:
                // Same percent rule as applyTalkFunState: 0 of 0 gives 0, 300 of 1200 gives 25,
                // and 1200 of 1200 gives 100.
                if (mode.getFinish() == 0) {
                    task.setNPercent(0);
                } else if (mode.getFinish() >= mode.getTotalSize()) {
                    task.setNPercent(100);
                } else {
                    task.setNPercent((int) ((mode.getFinish() * 1.0f / mode.getTotalSize() * 1.0f) * 100));
                }
                taskStore.replace(task);
                break;
            case 1:
                task.setNStatus(1);
                taskStore.replace(task);
                break;
            case 4:
                task.setNPercent((int) mode.getFinish());
                task.setNStatus(3);
                task.setNLength(mode.getTotalSize());
                if (mode.getFinish() == 0) {
                    task.setNPercent(0);
                } else if (mode.getFinish() >= mode.getTotalSize()) {
                    task.setNPercent(100);
                } else {
                    task.setNPercent((int) ((mode.getFinish() * 1.0f / mode.getTotalSize() * 1.0f) * 100));
                }
                taskStore.replace(task);
                break;
            case 8:
                task.setNStatus(2);
                if (mode.getFinish() == 0) {
                    task.setNPercent(0);
                } else if (mode.getFinish() >= mode.getTotalSize()) {
                    task.setNPercent(100);
                } else {
                    task.setNPercent((int) ((mode.getFinish() * 1.0f / mode.getTotalSize() * 1.0f) * 100));
                }
                taskStore.replace(task);
                break;
            case 16:
                // Besides status 5, a melsanor failure also sends a notification, which requires a
                // numeric course id.
                notifyDownloadError(Integer.parseInt(task.getCourseId()), task.getVodSubject(), "Talk-fun " + "下载失败");
                task.setNStatus(5);
                taskStore.replace(task);
                break;
            case 32:
                task.setNStatus(4);
                task.setNPercent(100);
                task.setNLength(mode.getTotalSize());
                task.setTotalTime(mode.getDuration());
                taskStore.replace(task);
                // On completion the melsanor observer for this id is removed. DownloadInfoObserver
                // lets state 32 past its one-second throttle so this update is never skipped.
                OfflineManager.getInstance().removeObserver(task.getDownLoadId());
                break;
        }
    }

    public void startTalkFunTask(final DownloadTask task, final String accessToken) {
        // With an empty token nothing is appended and the row keeps whatever status it already
        // has.
        if (!TextUtils.isEmpty(accessToken)) {
            PlaybackDownloader.getInstance().appendDownloadTask(accessToken, task.getDownLoadId(), null, null, new PreDownLoad.OnappendDownloadListener() {
                @Override
                public void fail(int errcode, String msg) {
                    // A failed append shows a toast and deletes the row, so the next intent for
                    // this id starts over as a new task.
                    ToastUtils.show(getApplicationContext(), "下载失败");
                    taskStore.delete(task);
                }

                @Override
                public void success() {
                    // The download is started before the row is saved with status 1, the token and
                    // 0 percent. The observer then tracks it under the same id.
                    PlaybackDownloader.getInstance().startDownload(task.getDownLoadId());
                    PlaybackObserver observer = new PlaybackObserver();
                    task.setNStatus(1);
                    task.setToken(accessToken);
                    task.setNPercent(0);
                    task.setIsOpen(false);
                    taskStore.save(task);
                    observer.setEntity(task);
                    if (task.getNStatus() != 4) {
                        PlaybackDownloader.getInstance().addDownLoadObserver(task.getDownLoadId(), observer);
                        observers.put(task.getDownLoadId(), observer);
                    }
                }
            });
        }
    }
}
