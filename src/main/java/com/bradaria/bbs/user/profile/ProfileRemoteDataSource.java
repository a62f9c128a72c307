/*
 * Fetches profile data over HTTP for the presenter. Each method builds a request through
 * HttpClient.newRequest, adds its parameters and executes it with a JsonCallback3. It then reads
 * fields from the JSON reply and reports them to the DataCallback. Missing numeric fields read as
 * 0 through optInt. Relation, chat-info and follow requests send the logged-in user's id from
 * UserUtils next to the viewed user's id.
 */
package com.bradaria.bbs.user.profile;

import android.content.Context;
import android.os.Build;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.PersonDetailEntity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileRemoteDataSource implements ProfileDataSource {
    private Context context;

    public ProfileRemoteDataSource(Context context) {
        // Keeps the application-wide context instead of the caller's Activity, so a request that
        // outlives the screen holds no reference to it.
        this.context = context.getApplicationContext();
    }

    @Override
    public void getTeacherStats(int userId, String userEmail, int userMark, final DataCallback<String[]> callback) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.TEACHER_STATISTICS);
        builder.addParam("teacherId", userId);
        builder.addParam("teacherEmail", userEmail);
        builder.addParam("teacherMark", userMark);
        builder.addCommonParams(context);
        builder.build()
                .execute(new JsonCallback3() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // A null or empty reply returns without calling either callback method, so
                        // the caller gets neither data nor an error.
                        if (response == null || response.length() == 0)
                            return;
                        String impreScore = response.optString("impreScore", "0");
                        final int likesCount = response.optInt("likesCount");
                        final int fansCount = response.optInt("fansCount");
                        // The slot order is likes, fans, impression score. Example:
                        // {"likesCount":5,"fansCount":2} gives {"5","2","0"}, because the missing
                        // score defaults to the string "0".
                        final String[] counts = {likesCount + "", fansCount + "", impreScore + ""};
                        callback.onSuccess(counts);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The base class's error handling runs before the exception is passed to
                        // the caller.
                        super.onError(call, e, i);
                        callback.onError(e);
                    }
                });
    }

    @Override
    public void getTeacherStatus(int userId, final DataCallback<int[]> callback) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/teacher/queryIsTeacherOrVipByUserId.action");
        builder.addParam("userId", userId);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject object, int refId) {
                // A null or empty reply ends here without any callback.
                if (object == null || object.length() < 1)
                    return;
                int isTeacher = object.optInt("isTeacher");
                int identity = object.optInt("identity");
                // The order is {isTeacher, identity}, and an absent field reads as 0. Example:
                // {"isTeacher":1} gives {1, 0}.
                int[] data = {isTeacher, identity};
                callback.onSuccess(data);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void getRelation(int userId, final DataCallback<Integer> callback) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.USER_RELATION);
        // userId is the logged-in user, and peerUserId is the profile being viewed.
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addParam("peerUserId", userId);
        // Client identification uses the SDK level written as "Android-<level>" (SDK 30 gives
        // "Android-30"), the app version and a fixed channel code.
        builder.addParam("osVersion", "Android-" + Build.VERSION.SDK_INT);
        builder.addParam("appVersion", DensityUtils.getAppVersion(context));
        builder.addParam("channelCode", "CS_APP_ANDROID");

        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // An absent relation field reads as 0.
                final int relation = response.optInt("relation");
                callback.onSuccess(relation);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                callback.onError(e);
            }
        });
    }

    @Override
    public void getPersonalInfo(final int userId, final DataCallback<PersonDetailEntity> callback) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_um/userManage/getPersonalInfo");
        builder.addParam("userId", userId);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                // A null or empty reply ends here without any callback.
                if (object == null || object.length() == 0)
                    return;

                try {
                    // getJSONObject throws when "userInfo" is absent. The exception is
                    // reported through onError.
                    JSONObject resultObj = object.getJSONObject("userInfo");
                    PersonDetailEntity data = PersonDetailEntity.parse(resultObj);
                    callback.onSuccess(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(e);
                }
            }
        });
    }

    @Override
    public void getChatInfo(int userId, int userMarkParam, final DataCallback<int[]> callback) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.TEACHER_CHAT_INFO);
        // The logged-in user's id and mark go out as userId and userMark. The viewed profile goes
        // out as teacherId, with userMarkParam as teacherMark.
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addParam("userMark", UserUtils.getUserMark(context));
        builder.addParam("teacherId", userId);
        builder.addParam("teacherMark", userMarkParam);
        builder.addCommonParams(context);

        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                int chatType = response.optInt("chatType");
                final int relation = response.optInt("relation");
                // The order {relation, chatType} is what loadChatInfo reads as data[0] and
                // data[1]; missing fields become 0.
                int[] data = {relation, chatType};
                callback.onSuccess(data);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                callback.onError(e);
            }
        });
    }

    @Override
    public void getUserRankInfo(int userId, final DataCallback<String[]> callback) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_um/personal_homepage/getUserRankInfo");
        builder.addUserParams(context);
        // The viewed profile goes out as personalUserId, after the builder's user parameters.
        builder.addParam("personalUserId", userId);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject object, int id) {
                // optJSONObject returns null when rankInfo is absent or not an object. That case
                // is reported as an error, which makes the presenter fall back to four zeros.
                JSONObject rankObj = object.optJSONObject("rankInfo");
                if (rankObj != null) {
                    int attendTime = rankObj.optInt("attendTime");
                    int questionCount = rankObj.optInt("questionCount");
                    int postAmount = rankObj.optInt("postAmount");
                    int medalCount = rankObj.optInt("medalCount");
                    // The order is attendTime, questionCount, postAmount, medalCount, each as a
                    // decimal string; for example, attendTime 12 becomes "12".
                    String[] data = {attendTime + "", questionCount + "", postAmount + "", medalCount + ""};
                    callback.onSuccess(data);
                } else {
                    callback.onError(new Exception("rankInfo为空"));
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                callback.onError(e);
            }
        });
    }

    @Override
    public void setAttention(int userId, int relation, final DataCallback<Integer> callback) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.ATTENTION_USER);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addParam("attentUserId", userId);
        // The relation argument is sent as attentFlag. The callback receives the relation the
        // server returns, not the flag that was sent.
        builder.addParam("attentFlag", relation);
        builder.addParam("osVersion", "Android-" + Build.VERSION.SDK_INT);
        builder.addParam("appVersion", DensityUtils.getAppVersion(context));
        builder.addParam("channelCode", "CS_APP_ANDROID");
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onError(e);
            }

            @Override
            public void onResponse(JSONObject response, int i) {
                int relation = response.optInt("relation");
                callback.onSuccess(relation);
            }
        });
    }
}
