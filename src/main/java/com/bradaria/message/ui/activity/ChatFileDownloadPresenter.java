/*
 * Lets a chat screen start, resume, pause, reset and open downloads of a file, storing each
 * download record through DownloadIndexManager and handing the transfer to a CourseDownloadService
 * found through ARouter. requestDownload, resumeDownload and resetDownload compare the stored
 * record with the files on disk, update the record, refresh the screen, and in most branches call
 * startTimer. The timer fires every second and submits pollStatus to a single-thread executor.
 * pollStatus rereads the record for currentTask and posts it to the activity on the UI thread, and
 * it cancels the timer once the status reaches 4. currentTask is the shared state, and it is
 * always assigned before startTimer runs.
 */
package com.bradaria.message.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.greendao.dao.DownloadCoursewareManager;
import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.DownloadIndexManager;
import com.bradaria.core.greendao.dao.DownloadIndexEntity;
import com.bradaria.core.service.courseService.CourseDownloadService;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.DensityUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatFileDownloadPresenter {
    private ChatFileDownloadActivity activity;
    /**
     * Replaced on each startTimer call after the previous timer is cancelled, so this presenter
     * runs at most one timer.
     */
    private Timer timer;
    private DownloadIndexManager downloadTaskDao;
    /**
     * Download watched by the polling timer. pollStatus reads its id, so every call to startTimer
     * is preceded by an assignment here.
     */
    private DownloadIndexEntity currentTask;
    private DownloadCoursewareManager chatMessageDao;
    /**
     * A single worker thread, so the database reads of successive polls run one at a time and in
     * order.
     */
    private ExecutorService executor;

    /**
     * Filled either by the ARouter injection in the constructor or lazily by getDownloadService.
     */
    CourseDownloadService courseDownloadService;

    public ChatFileDownloadPresenter(ChatFileDownloadActivity activity) {
        this.activity = activity;
        ARouter.getInstance().inject(this);
        downloadTaskDao = new DownloadIndexManager(activity);
        chatMessageDao = new DownloadCoursewareManager(activity);
        executor = Executors.newFixedThreadPool(1);
    }

    /**
     * 在主线程刷新下载状态
     */
    private void updateUi(DownloadIndexEntity entity) {
        Activity host = activity;
        // Posts nothing when no activity is attached.
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, although updateUi is also called from the executor
                // thread in pollStatus.
                activity.updateDownloadStatus(entity);
            }
        });
    }

    /**
     * 发起下载
     *
     */
    private void startDownload(DownloadIndexEntity entity) {
        if (null == entity) {
            return;
        }
        // Service exceptions are printed and swallowed, so callers still go on to start the
        // polling timer.
        try {
            getDownloadService().startDownload(activity, entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停下载
     *
     */
    private void pauseDownload(DownloadIndexEntity entity) {
        if (null == entity) {
            return;
        }
        try {
            getDownloadService().pauseDownload(activity, entity, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status 2 is written and persisted after the pause request, even when the service call
        // threw.
        entity.setStatus(2);
        getDownloadTaskDao().updateEntity(entity);
    }

    /**
     * 开始下载
     */
    public void requestDownload(DownloadIndexEntity entity) {
        if (null == entity) {
            return;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.showToast(activity, "该设备没有SD卡，请插入SD卡再使用下载功能！");
        }
        // Final location of the file under the external storage root. The in-progress copy is this
        // path with ".sunland" appended.
        String path = Environment.getExternalStorageDirectory().toString() + "/hushuo/" + entity.getFileName();
        // The stored record is matched by the caller's file path. Without a stored record the
        // method only logs and returns.
        DownloadIndexEntity tempEntity = downloadTaskDao.findByFilePath(entity.getFilePath());
        if (tempEntity == null) {
            Log.e("ChatFileDPresenter", "get download index entity is null");
            return;
        }
        if (DensityUtils.isFileDownloaded(entity.getFileName())) {
            // 文件已存在：已完成则直接刷新，否则标记为下载完成
            if (tempEntity.getStatus() != null && tempEntity.getStatus() == 4) {
                updateUi(tempEntity);
            } else {
                // The record is rewritten as finished. Setting endPos to the size lets the
                // endPos/size check in openFile pass.
                tempEntity.setAddTime(entity.getAddTime());
                tempEntity.setStatus(4);
                tempEntity.setEndPos(entity.getSize());
                tempEntity.setHasOpen(false);
                tempEntity.setFilePath(path);
                updateUi(tempEntity);
                downloadTaskDao.updateEntity(tempEntity);
            }
        } else {
            // A partial file on disk is what decides between resuming and starting over.
            File fileDownloading = new File(path + ".sunland");
            if (fileDownloading.exists()) {
                //做断点续传
                if (tempEntity.getStatus() != null) {
                    // 只有当文件已经下载过一部分再点击才是继续下载，其他情况作为重新下载处理
                    currentTask = tempEntity;
                    updateUi(currentTask);
                    // With continueFlag true, status 2 starts the download and status 3 pauses
                    // it.
                    dispatchDownload(currentTask, true);
                    startTimer();
                    return;
                } else {
                    // A partial file whose record has no status is deleted, and control falls
                    // through to a fresh start.
                    fileDownloading.delete();
                }
            }
            // Fresh start: status 1 and endPos 0 are persisted before startDownload, so the first
            // poll reads the reset record.
            tempEntity.setStatus(1);
            tempEntity.setEndPos(0L);
            tempEntity.setHasOpen(false);
            downloadTaskDao.updateEntity(tempEntity);
            currentTask = tempEntity;
            updateUi(currentTask);
            startDownload(currentTask);
            startTimer();
        }
    }

    /**
     * Builds the service from its ARouter path on first use and caches it in the field.
     */
    private CourseDownloadService getDownloadService() {
        if (courseDownloadService == null) {
            courseDownloadService = (CourseDownloadService) ARouter.getInstance().build("/course/downloadservice").navigation();
        }
        return courseDownloadService;
    }

    /**
     * 继续下载
     */
    public void resumeDownload(DownloadIndexEntity entity) {
        if (null == entity) {
            return;
        }
        // Lookup by file path. A stored status of 4 ends the call without any download.
        DownloadIndexEntity download = downloadTaskDao.findByFilePath(entity.getFilePath());
        // Only refreshes the UI when the stored record already has status 4.
        if (download != null && download.getStatus() != null && download.getStatus() == 4) {
            activity.updateDownloadStatus(download);
            return;
        }

        currentTask = entity;
        // The caller's entity, not the stored record, decides the branch here. A null status
        // counts as never started: it is set to 1 in memory only, then the download starts and
        // polling begins.
        if (entity.getStatus() == null) {
            entity.setStatus(1);
            try {
                getDownloadService().startDownload(activity, entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            startTimer();
        } else {
            // continueFlag true, as in requestDownload: status 2 starts the download
            // and status 3 pauses it.
            dispatchDownload(currentTask, true);
        }
    }

    /**
     * 保存下载记录
     */
    public void saveTask(DownloadIndexEntity entity) {
        downloadTaskDao.save(entity);
    }

    /**
     * The constructor already sets the DAO, so this normally returns that instance.
     */
    private DownloadIndexManager getDownloadTaskDao() {
        if (downloadTaskDao == null) {
            downloadTaskDao = new DownloadIndexManager(activity);
        }
        return downloadTaskDao;
    }

    /**
     * Cancels without clearing the field. startTimer calls this first.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Maps a status to a start or pause action. continueFlag swaps the actions for statuses 2 and
     * 3. Example: status 3 with continueFlag true calls pauseDownload, which stores status 2.
     * Statuses 1 and 5 always start, and any other value does nothing. Callers pass only a
     * non-null status, because switching on a null Integer throws.
     */
    private void dispatchDownload(DownloadIndexEntity entity, boolean continueFlag) {
        if (null == entity) {
            return;
        }
        switch (entity.getStatus()) {
            case 1:
                startDownload(entity);
                break;
            case 2:
                if (continueFlag) {
                    startDownload(entity);
                } else {
                    pauseDownload(entity);
                }
                break;
            case 3:
                if (continueFlag) {
                    pauseDownload(entity);
                } else {
                    startDownload(entity);
                }
                break;
            case 5:
                startDownload(entity);
                break;
        }
    }

    public void resetDownload(DownloadIndexEntity entity) {
        // Deletes the file at the entity's path if it exists. If the delete fails, the only result
        // is a toast; otherwise, or if the file is absent, the record is reset and downloaded
        // again.
        File file = new File(entity.getFilePath());
        if (file.exists()) {
            if(file.delete()){
                entity.setEndPos(0L);
                entity.setHasOpen(false);
                entity.setStatus(1);
                // With a null path, the guard in openFile rejects this entity until a new path is
                // stored.
                entity.setFilePath(null);
                downloadTaskDao.updateEntity(entity);

                currentTask = entity;
                updateUi(currentTask);
                startDownload(currentTask);
                startTimer();
            }else {
                ToastUtils.showToast(this.activity,"请在sunland目录下删除该文件，再尝试下载该文件！");
            }
            return;
        }
        // These steps run only when the file was missing.
        entity.setEndPos(0L);
        entity.setHasOpen(false);
        entity.setStatus(1);
        entity.setFilePath(null);
        downloadTaskDao.updateEntity(entity);

        currentTask = entity;
        updateUi(currentTask);
        startDownload(currentTask);
        startTimer();

    }

    public void openFile(DownloadIndexEntity entity) {
        // Acts only on a non-empty stored path.
        if (entity != null && entity.getFilePath() != null && entity.getFilePath().length() >= 1) {
            // The first open sets hasOpen to true and persists it.
            if (entity.getHasOpen() == null || !entity.getHasOpen()) {
                entity.setHasOpen(true);
                downloadTaskDao.updateEntity(entity);
            }

            //如果是sunland格式就去掉后缀得到实际文件路径
            if (entity.getFilePath().endsWith(".sunland")) {
                // A partial file that has not reached its full size is downloaded again instead of
                // opened. For example, endPos 500 with size 1000 leads to resetDownload.
                if (!entity.getEndPos().equals(entity.getSize())) {
                    resetDownload(entity);
                    return;
                }
                String correctPath = entity.getFilePath();
                    // Removes the last extension, so "a.pdf.sunland" becomes "a.pdf".
                    correctPath = correctPath.substring(0, correctPath.lastIndexOf("."));
                File correctFile = new File(correctPath);
                // If the completed file exists, the record is moved to it; otherwise the download
                // restarts.
                if (correctFile.exists()){
                    entity.setFilePath(correctPath);
                    downloadTaskDao.updateEntity(entity);
                }else {
                    resetDownload(entity);
                    return;
                }
            }
            // Same completeness check for paths without the suffix.
            if (!entity.getEndPos().equals(entity.getSize())) {
                resetDownload(entity);
                return;
            }
            // The intent is built from entity.getDir(), not from filePath.
            Intent intent = DensityUtils.getOpenFileIntent(activity, entity.getDir());
            if (intent != null) {
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from startActivity, such as no app able to handle the intent,
                    // is printed and reported with a toast on the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(activity, "无对应可用应用");
                        }
                    });
                }
            }
        }
    }

    private void pollStatus() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Reads a fresh record by id, so status and progress written by the download
                // service are visible.
                DownloadIndexEntity entity = downloadTaskDao.findById(currentTask.getId().longValue());
                // Status 4 cancels the timer, but this last record is still pushed to the screen.
                if (entity.getStatus() == 4) {
                    stopTimer();
                }
                updateUi(entity);
            }
        });
    }

    /**
     * 定时无线循环，不断观察当前下载任务状态
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 子线程做数据库查询
                pollStatus();
            }
        }, 1000, 1000);
    }

    public void saveMessage(CourseDownloadEntity courseDownloadEntity) {
        chatMessageDao.saveOrUpdate(courseDownloadEntity);
    }
}
