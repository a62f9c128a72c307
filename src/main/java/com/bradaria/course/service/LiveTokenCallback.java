/*
 * Handles the reply to a melsanor download-token request: it stores the returned token on the
 * service, picks the id to download under and starts an offline download whose listener gets this
 * callback. A failed request sets the task to status 5 and writes it back.
 */
package com.bradaria.course.service;

import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.dao.DownloadTask;
import com.melsanor.melsanor_live_sdk.offline.OfflineManager;

import okhttp3.Call;

import org.json.JSONObject;

class LiveTokenCallback extends JsonCallback3 {
    final VideoDownloadService service;
    /**
     *  task
     */
    final DownloadTask task;
    /**
     *  teach unit id
     */
    final String teachUnitId;

    LiveTokenCallback(VideoDownloadService videoDownloadService, DownloadTask downloadTask, String id) {
        service = videoDownloadService;
        task = downloadTask;
        teachUnitId = id;
    }

    @Override
    public void onResponse(JSONObject response, int id) {
        service.accessToken = response.optString("liveToken");
        String liveRoomId = response.optInt("liveRoomId") + "";
        // A missing liveRoomId reads as 0 through optInt, which gives "0". Make-up tasks ignore it
        // and use the teach unit id they were requested with.
        String liveId = task.getIsMakeUp() ? teachUnitId : (liveRoomId).replace(" ", "");
        OfflineManager.getInstance().startDownload(service.accessToken, "melsanor_infrastructure_Elive", liveId, new OfflineDownloadListener(this, liveId));
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        task.setNStatus(5);
        service.taskStore.replace(task);
    }
}
