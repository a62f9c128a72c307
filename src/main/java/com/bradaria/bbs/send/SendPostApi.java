/*
 * Sends a new post to the server and keeps a per-user draft of it in the HttpHelper cache.
 * submitPost combines the album ids, the text, the uploaded image links and the mentioned users
 * with device, location and area parameters. It reports the outcome to the owning
 * SectionSendPostActivity, through onPostSuccess or onSubmitCancelled. saveDraft, loadDraft and
 * clearDraft all use the same fixed cache key plus the user id, so a draft written by one is read
 * or removed by the others. A loaded draft is passed back to the activity through restoreDraft.
 */
package com.bradaria.bbs.send;

import android.os.Build;
import android.text.TextUtils;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.span.at.AtUserEntity;
import com.bradaria.core.utils.AreaUtils;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.HttpHelper;
import com.bradaria.core.utils.JsonUtils2;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SendPostApi {

    private SectionSendPostActivity activity;

    public SendPostApi(SectionSendPostActivity context) {
        activity = context;
    }

    public void clearDraft() {
        // The key must match the one used in saveDraft and loadDraft, or the stored draft would
        // not be removed.
        String key = "app://sunland/sendpost/draft";
        HttpHelper.deleteCache(key, UserUtils.getUserId(activity));
    }

    public void submitPost(final int classId,
                           final int subclassId, final String content, String readOnlyRichContent,
                           ImageLink[] allImgLinks, List<AtUserEntity> userInfoList) {

        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(ApiUrls.SEND_POST);

        requestBuilder.addParam("userId", UserUtils.getUserId(activity));
        requestBuilder.addIntParam("albumParentId", classId);
        requestBuilder.addIntParam("albumChildId", subclassId);
        requestBuilder.addParam("postSubject", "");
        requestBuilder.addParam("content", content);

        // The rich text is sent only when users are mentioned. Without mentions, the server gets
        // only the plain content.
        if (! CollectionUtils.isEmpty(userInfoList)) {

            requestBuilder.addParam("richText", readOnlyRichContent);
        }

        // externalLinks is a 1/0 flag telling whether postLinks is present. For example, two
        // uploaded images send externalLinks=1 along with a JSON array of two links.
        if (allImgLinks != null && allImgLinks.length != 0) {
            requestBuilder.addIntParam("externalLinks", 1);
            requestBuilder.addParam("postLinks", ImageLink.toJsonArray(allImgLinks));
        } else {
            requestBuilder.addIntParam("externalLinks", 0);
        }

        if (! CollectionUtils.isEmpty(userInfoList)) {

            requestBuilder.addParam("userInfoList", AtUserEntity.toJsonArray(userInfoList));
        }

        requestBuilder.addParam("deviceType", Build.MANUFACTURER + " " + Build.MODEL);
        requestBuilder.setContext(activity);
        String lonLat = UserUtils.getLonLat(activity);
        // When no location is stored, "-1;-1" is sent as a placeholder.
        requestBuilder.addParam("lonLat", TextUtils.isEmpty(lonLat) ? "-1;-1" : lonLat);
        requestBuilder.addIntParam("sourceType", 1);

        String provinceName = UserUtils.getProvinceName(activity);
        requestBuilder.addParam("provinceName", provinceName);
        // The province id is looked up from the stored province name, and the city id is looked up
        // from that province id plus the city name, so both ids follow the stored names.
        int provinceId = AreaUtils.getProvinceId(provinceName);
        requestBuilder.addIntParam("provinceId", provinceId);
        String cityName = UserUtils.getCityName(activity);
        requestBuilder.addParam("cityName", cityName);
        requestBuilder.addParam("cityId", AreaUtils.getCityId(provinceId, cityName));

        JsonCallback2 callback = new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (activity != null) {
                    // Every failure path ends here: network errors, a null body, or an rs other
                    // than 1. The activity is told the submission was cancelled.
                    activity.onSubmitCancelled();
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    onError(null, null, 0);
                    return;
                }
                // rs == 1 means success. postMasterId defaults to 0, and any nonzero isHide is
                // passed to the activity as true.
                int result = response.optInt("rs", 0);
                String description = response.optString("rsdesp");
                int postIdLong = response.optInt("postMasterId", 0);
                int isHide = response.optInt("isHide", 0);

                if (result == 1) {
                    ToastUtils.show(activity, "发帖成功");
                    if (activity != null) {
                        activity.onPostSuccess(postIdLong, isHide != 0,
                                content);
                    }
                } else {
                    // When the server returns a description on failure, it is shown before the
                    // shared error handling runs.
                    if (!TextUtils.isEmpty(description)) {
                        ToastUtils.show(activity, description);
                    }
                    onError(null, null, 0);
                }
            }
        };

        requestBuilder.build().execute(callback);
    }

    /**
     * 保存草稿
     */
    public void saveDraft(String readOnlyRichContent,
                          List<PhotoInfo> photoInfos, List<AtUserEntity> userInfoList) {
        String key = "app://sunland/sendpost/draft";

        JSONObject json = new JSONObject();
        // A JSONException is ignored, so whatever fields were already put are still saved.
        try {
            json.put("richText", readOnlyRichContent);
            // postLinks is written only when there are photos. loadDraft then reads a missing
            // array for drafts without images.
            if (!CollectionUtils.isEmpty(photoInfos)) {
                json.put("postLinks", PhotoInfo.parseList2Json(photoInfos));
            }
            json.put("userInfoList", AtUserEntity.toJsonArray(userInfoList));
        } catch (JSONException e) {
        }

        HttpHelper.saveCache(activity, key, UserUtils.getUserId(activity), json);
    }

    /**
     * 加载草稿
     */
    public void loadDraft() {
        String key = "app://sunland/sendpost/draft";
        HttpHelper.JsonObjectCallback callback = new HttpHelper.JsonObjectCallback() {

            @Override
            public void onResult(JSONObject response) {
                // A null cache result, meaning no draft, leaves the activity as it is. Otherwise
                // the text, the photos and the mentioned users are restored together.
                if (response != null) {
                    //设置内容
                    String draftContent = JsonUtils2.getString(response, "richText");
                    // 设置图片
                    List<PhotoInfo> photoInfos = PhotoInfo.parseJsonArray(JsonUtils2.getJsonArray(response, "postLinks"));
                    // @的用户列表
                    ArrayList<AtUserEntity> userInfoList = AtUserEntity.parseJsonArray(JsonUtils2.getJsonArray(response, "userInfoList"));
                    activity.restoreDraft(draftContent, photoInfos, userInfoList);
                }
            }
        };
        HttpHelper.loadCache(activity, key, UserUtils.getUserId(activity), callback);
    }

}
