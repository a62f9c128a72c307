package com.bradaria.course.service;

import com.bradaria.core.utils.ToastUtils;
import com.melsanor.melsanor_live_sdk.offline.OfflineManager;
import com.melsanor.melsanor_live_sdk.offline.listener.OfflineListener;

/**
 * Receives the result of OfflineManager.startDownload for one task. A failure deletes the stored
 * row.
 */
class OfflineDownloadListener implements OfflineListener {

    /**
     *  callback
     */
    final LiveTokenCallback callback;

    private final String token;

    /**
     * the id the download was started under, which the SDK reports progress with
     */
    private final String liveId;

    OfflineDownloadListener(LiveTokenCallback liveTokenCallback, String liveId) {
        callback = liveTokenCallback;
        token = liveTokenCallback.service.accessToken;
        this.liveId = liveId;
    }

    @Override
    public void fail(String s, Exception e) {
        ToastUtils.show(callback.service.getApplicationContext(), "下载失败");
        callback.service.taskStore.delete(callback.task);
    }

    @Override
    public void success() {
        callback.task.setNStatus(1);
        // The token is taken when this listener is created for the reply that started this
        // download.
        callback.task.setToken(token);
        // The row moves from the requested id to the one the download runs under.
        callback.service.taskStore.delete(callback.task);
        callback.task.setDownLoadId(liveId);
        callback.task.setNPercent(0);
        callback.task.setIsOpen(false);
        callback.service.taskStore.save(callback.task);
        if (callback.task.getNStatus() != 4) {
            // The observer is keyed by the task's downLoadId, which must match the liveId the SDK
            // reports.
            OfflineManager.getInstance().addDownLoadObserver(callback.task.getDownLoadId(), new DownloadInfoObserver(this));
        }
    }
}
