package com.bradaria.course.service;

import com.bradaria.core.greendao.dao.DownloadTask;
import com.melsanor.melsanor_live_sdk.offline.DownloadInfoMode;
import com.melsanor.melsanor_live_sdk.offline.OfflineManager;
import com.melsanor.melsanor_live_sdk.offline.listener.DownLoadObserver;

/**
 * Mirrors melsanor progress into taskStore. The task it holds is written on every processed
 * update.
 */
class DownloadInfoObserver implements DownLoadObserver {

    /**
     * listener class
     */
    final OfflineDownloadListener listener;

    /**
     * time of the last processed update for this task's id
     */
    private long lastNotifyTime;

    DownloadInfoObserver(OfflineDownloadListener downloadInfoListener) {
        listener = downloadInfoListener;
    }

    @Override
    public void onDownLoadInfoChange(DownloadInfoMode mode) {
        long curTime = System.currentTimeMillis();
        // Updates within 1000 ms of the last processed one are dropped. State 32, the finished
        // state, is never dropped, so completion is always recorded.
        if (curTime - lastNotifyTime < 1000 && mode.getState() != 32) return;
        // Updates for other live ids are ignored and do not reset the throttle timestamp.
        if (mode.liveId.equals(listener.callback.task.getDownLoadId())) {
            listener.callback.task.setVideoSizes(mode.getTotalSize());
            listener.callback.service.taskStore.replace(listener.callback.task);
            DownloadTask task = listener.callback.service.taskStore.findByDownloadId(listener.callback.task.getDownLoadId());
            // If the row was deleted, it is stored again only while OfflineManager still tracks
            // the id.
            if (task == null) {
                if (OfflineManager.getInstance().getDownLoadInfo(listener.callback.task.getDownLoadId()) != null) {
                    listener.callback.service.applyMelsanorState(mode, listener.callback.task);
                    listener.callback.service.taskStore.save(listener.callback.task);
                }
                return;
            }
            listener.callback.service.applyMelsanorState(mode, task);
            lastNotifyTime = System.currentTimeMillis();
        }
    }
}
