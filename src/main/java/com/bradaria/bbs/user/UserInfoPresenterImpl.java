/*
 * Sends profile changes and the server time request through the HTTP client and reports the
 * results to a UserInfoCallback. syncSysTime fetches the server timestamp, passes it to
 * onSysTimeSynced and then triggers calculateAge. The update methods post to the same
 * user-management endpoint; the gender, birthday and address updates fill one profile field and
 * send the others as null. On a response they write the new value into UserUtils storage and,
 * except for updateShowCollege, push it to the callback. destroy nulls context and callback, and
 * the response handlers check these before using them.
 */
package com.bradaria.bbs.user;

import android.content.Context;

import com.bradaria.core.api.http.GetRequestBuilder;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.PostRequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.utils.UserUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenterImpl implements UserInfoPresenter{
    private static final String TAG = "m";
    /**
     * Set true in onBefore, so a second syncSysTime while a request is pending or after success
     * returns at once; onError clears it so a later call retries.
     */
    private boolean sysTimeSynced = false;
    private UserInfoCallback callback;
    private Context context;

    public UserInfoPresenterImpl(UserInfoCallback callback, Context context){
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void destroy() {
        context = null;
        callback = null;
    }

    @Override
    public void syncSysTime() {
        //同步系统时间戳
        if (sysTimeSynced) {
            return;
        }
        JsonCallback sysTimeCallback = new JsonCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Runs calculateAge before the server replies, using the device-clock year, so an
                // age shows even if the request fails.
                sysTimeSynced = true;
                if (callback != null) callback.calculateAge();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // A null response or a destroyed callback leaves the device-clock year and the age
                // computed in onBefore in place.
                if (response != null && callback != null) {
                    sysTimeSynced = true;
                    String sysTime;
                    try {
                        sysTime = response.getString("sysTime");
                        callback.onSysTimeSynced(sysTime);
                        callback.calculateAge();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                sysTimeSynced = false;
            }
        };

        GetRequestBuilder builder = HttpClient.get();
        builder.url("mobile_uc/my_lesson/getSysTime.action");
        builder.build().execute(sysTimeCallback);
    }

    @Override
    public void updateGender(String gender){
        JsonCallback genderCallback = new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                String newSex = response.optString("sex", "");
                if (context != null){
                    UserUtils.setSex(context, newSex);
                }
                if (callback != null){
                    callback.setGender(UserUtils.getSex(context));
                }
            }
        };

        PostRequestBuilder builder = HttpClient.post();
        builder.url("mobile_um/userManage/userInfoManage.action");
        builder.setContext(context);
        // Unchanged fields go as explicit nulls, so only sex carries a value in this request.
        builder.addParam("nickName", (Object) null);
        builder.addParam("sex", (Object) gender);
        builder.addParam("birthday", (Object) null);
        builder.addParam("signature", (Object) null);
        builder.addParam("address", (Object) null);
        builder.build().execute(genderCallback);
    }

    @Override
    public void updateBirthday(final StringBuilder birthday, final int age){
        // After destroy this returns without sending, because userId is read from the context.
        if (context == null) {
            return;
        }
        JsonCallback birthdayCallback = new JsonCallback() {

            @Override
            public void onResponse(JSONObject response, int id) {
                if (context != null){
                    UserUtils.setBirthday(context, birthday.toString());
                }
                if (callback != null) callback.setAge(age);
            }
        };
        PostRequestBuilder builder3 = HttpClient.post();
        builder3.url("mobile_um/userManage/userInfoManage.action");
        builder3.addParam("userId", (Object) UserUtils.getUserId(context));
        builder3.addParam("nickName", (Object) null);
        builder3.addParam("sex", (Object) null);
        builder3.addParam("birthday", (Object) birthday.toString());
        builder3.addParam("signature", (Object) null);
        builder3.addParam("address", (Object) null);
        builder3.build().execute(birthdayCallback);
    }

    @Override
    public void updateAddress(final String address){
        if (context == null) {
            return;
        }
        JsonCallback addressCallback = new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (context != null){
                    UserUtils.setAddress(context, address);
                }
                if (callback != null) callback.setAddress(address);
            }
        };
        PostRequestBuilder builder2 = HttpClient.post();
        builder2.url("mobile_um/userManage/userInfoManage.action");
        builder2.addParam("userId", (Object) UserUtils.getUserId(context));
        builder2.addParam("nickName", (Object) null);
        builder2.addParam("sex", (Object) null);
        builder2.addParam("birthday", (Object) null);
        builder2.addParam("signature", (Object) null);
        builder2.addParam("address", (Object) address);
        builder2.build().execute(addressCallback);
    }

    @Override
    public void updateShowCollege(final boolean show){
        if (context == null) {
            return;
        }
        JsonCallback showCollegeCallback = new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (context == null) {
                    return;
                }
                UserUtils.setShowAcademy(context, show);
            }
        };
        PostRequestBuilder builder = HttpClient.post();
        builder.url("mobile_um/userManage/userInfoManage.action");
        builder.addParam("userId", (Object) UserUtils.getUserId(context));
        builder.addIntParam("showAcademy", show ? 1 : 0);
        builder.build().execute(showCollegeCallback);
    }
}
