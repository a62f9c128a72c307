package com.bradaria.core.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.UserUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the list of opening-screen ads in the background and keeps it in the preferences under
 * {@link #PREF_AD_LIST} (a JSON array, read by the launch screen at the next start). The ad images
 * are prefetched into the image disk cache so they show at once.
 */
public class AdpicGetService extends IntentService {

    public static final String PREF_AD_LIST = "adPicEntityList";
    /** The info type of opening-screen ads in the info list service. */
    public static final int INFO_TYPE_OPENING_AD = 1;
    private static final String TAG = "AdpicGetService";

    public AdpicGetService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        JSONArray ads;
        try (Response response = HttpClient.newRequest()
                .url(ApiUrls.INFO_LIST)
                .addParam("userId", UserUtils.getUserId(this))
                .addIntParam("infoType", INFO_TYPE_OPENING_AD)
                .build()
                .execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Log.w(TAG, "ad list not loaded: HTTP " + response.code());
                return;
            }
            ads = parse(body.string());
        } catch (Exception e) {
            Log.w(TAG, "ad list not loaded", e);
            return;
        }
        if (ads == null) {
            return;
        }
        PreferenceUtils.getInstance(this).putString(PREF_AD_LIST, ads.toString());
        prefetch(ads);
    }

    /** The reply is either the array itself or an object holding it under "data" or "resultMessage". */
    private static JSONArray parse(String body) throws Exception {
        String text = body == null ? "" : body.trim();
        if (text.startsWith("[")) {
            return new JSONArray(text);
        }
        if (text.startsWith("{")) {
            JSONObject json = new JSONObject(text);
            JSONArray array = json.optJSONArray("data");
            return array != null ? array : json.optJSONArray("resultMessage");
        }
        return null;
    }

    private void prefetch(JSONArray ads) {
        if (!Fresco.hasBeenInitialized()) {
            return;
        }
        for (int i = 0; i < ads.length(); i++) {
            JSONObject ad = ads.optJSONObject(i);
            String image = ad == null ? null : ad.optString("infoImage", null);
            if (!TextUtils.isEmpty(image)) {
                Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(Uri.parse(image)), null);
            }
        }
    }
}
