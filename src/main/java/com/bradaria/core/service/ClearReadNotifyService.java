/*
 * Sends one request for each queued intent, telling the server that a notice, named by a relation
 * id and a message id, has been read. Callers go through start, or its alias clearRead, which
 * packs both ids into intent extras. onHandleIntent then runs on the IntentService worker thread,
 * reads the ids back and posts them with the user id to CLEAR_READ_URL. A failure is only logged;
 * it is not retried or reported to the caller.
 */
package com.bradaria.core.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.utils.UserUtils;

import okhttp3.Response;

/**
 * Tells the server, in the background, that the user has read a notice, so that it no longer
 * counts as unread.
 */
public class ClearReadNotifyService extends IntentService {

    public static final String CLEAR_READ_URL = ApiUrls.IM_BASE + "clearReadNotify";
    private static final String TAG = "ClearReadNotifyService";
    private static final String EXTRA_REL_ID = "relId";
    private static final String EXTRA_MESSAGE_ID = "messageId";

    public ClearReadNotifyService() {
        super(TAG);
    }

    /**
     * A null context is ignored, so callers need no check of their own. onHandleIntent must read
     * the extras back under the same private keys.
     */
    public static void start(Context context, int relId, int messageId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ClearReadNotifyService.class);
        intent.putExtra(EXTRA_REL_ID, relId);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        context.startService(intent);
    }

    public static void clearRead(Context context, int relId, int messageId) {
        start(context, relId, messageId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Nothing is sent when there is no intent or when UserUtils.isLoggedIn reports false,
        // because the request carries the user's id.
        if (intent == null || !UserUtils.isLoggedIn(this)) {
            return;
        }
        // A missing extra reads as 0, but start always sets both extras.
        int relId = intent.getIntExtra(EXTRA_REL_ID, 0);
        int messageId = intent.getIntExtra(EXTRA_MESSAGE_ID, 0);
        // try-with-resources closes the response on every path. A non-success status and any
        // exception are only logged.
        try (Response response = HttpClient.newRequest()
                .url(CLEAR_READ_URL)
                .addParam("userId", UserUtils.getUserId(this))
                .addParam("relId", relId)
                .addParam("messageId", messageId)
                .build()
                .execute()) {
            if (!response.isSuccessful()) {
                Log.w(TAG, "clear read failed: HTTP " + response.code());
            }
        } catch (Exception e) {
            Log.w(TAG, "clear read failed", e);
        }
    }
}
