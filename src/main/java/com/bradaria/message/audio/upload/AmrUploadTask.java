/*
 * Uploads one recorded audio file as a multipart request and reports the outcome through
 * UploadCallback. run checks the path, derives the upload name, and builds the request with common
 * parameters and long timeouts. It then executes the request with the shared JsonArrayCallback,
 * which turns the JSON array response into the first AudioLink or a failure. A null callback
 * silently drops every report.
 */
package com.bradaria.message.audio.upload;

import android.text.TextUtils;

import com.zhy.http.okhttp.request.RequestCall;

import common.lib.android.base.utils.CollectionUtils;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.UploadRequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.message.audio.model.AudioLink;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class AmrUploadTask implements Runnable {
    private String filePath;
    private UploadCallback callback;
    private final JsonArrayCallback uploadCallback = new JsonArrayCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            if (callback != null) {
                callback.onFailure();
            }
        }

        @Override
        public void onResponse(JSONArray response, int id) {
            if (callback == null) {
                return;
            }

            List<AudioLink> linkList = AudioLink.parseList(response);

            // Only the first parsed link counts; a null or empty response, or a null first
            // element, is reported as failure.
            if (!CollectionUtils.isEmpty(linkList) && linkList.get(0) != null) {
                callback.onSuccess(linkList.get(0));
            } else {
                callback.onFailure();
            }
        }

        @Override
        public void inProgress(float percent, long total, int id) {
            super.inProgress(percent, total, id);
            if (callback != null) {
                callback.onProgress(percent);
            }
        }
    };

    public AmrUploadTask(String filePath, UploadCallback callback) {
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(filePath)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        String fileName = "myAudio.amr";
        // The name is the text after the last slash, e.g. /sdcard/rec/a.amr gives a.amr; a path
        // with no slash keeps the default name.
        int index = filePath.lastIndexOf('/');
        if (index != -1) {
            fileName = filePath.substring(index + 1);
        }

        UploadRequestBuilder request = HttpClient.newUploadRequest();
        request.addCommonParams();
        request.url(UrlConfig.getUploadAudioUrl());
        // The file is sent under the form field data with the derived name; its existence is not
        // checked here.
        request.addFile("data", fileName, new File(filePath));
        RequestCall httpCall = request.build();

        // Each of the three timeouts is 300000 ms, five minutes.
        httpCall.readTimeOut(300000L);
        httpCall.writeTimeOut(300000L);
        httpCall.connTimeOut(300000L);
        httpCall.execute(uploadCallback);
    }

    public interface UploadCallback {

        /**
         * Upload success
         */
        void onSuccess(AudioLink data);

        /**
         * Upload failed
         */
        void onFailure();

        /**
         * Upload progress
         */
        void onProgress(float percent);
    }

}
