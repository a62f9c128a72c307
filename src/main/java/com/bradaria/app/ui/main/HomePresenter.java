/*
 * Loads the data for a home screen over HTTP and hands each parsed result to a HomeView. Each
 * public load method builds its own request from HttpClient, adds user and device parameters, and
 * runs it asynchronously. Its callback reads the JSON and, if the view is still set, calls the one
 * matching view method. The methods share only the activity, which supplies ids and hosts the
 * loading indicator and toasts, and the view. None of them needs another's result, so they can be
 * called in any order. Some error paths push default values such as zero counts, so the view is
 * reset rather than left showing old data.
 */
package com.bradaria.app.ui.main;

import android.content.Context;
import android.os.Build;

import com.google.gson.reflect.TypeToken;
import com.bradaria.app.ui.main.studyDialog.StudyTimeEntity;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.crypto.CryptoUtils;
import com.bradaria.core.api.crypto.Md5Utils;
import com.bradaria.core.api.http.GetRequestBuilder;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.FormResultCallback;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.api.http.PostRequestBuilder;
import com.bradaria.core.api.http.RequestBodyTypes;
import com.bradaria.core.greendao.entity.InfoBanner;
import com.bradaria.core.utils.AppConfig;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePresenter {

    private static final String TAG = "l";

    /**
     * Supplies the user and student ids and device info for requests, and the loading indicator
     * and toasts used by loadStudyDuration.
     */
    private HomeActivity activity;
    /**
     * Receiver of every parsed result; each callback checks it for null before calling it, so
     * results that arrive without a view are dropped.
     */
    private HomeView view;

    public HomePresenter(HomeActivity activity, HomeView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Requests the collection, follow, fan and new-fan counts for the current user. A null or
     * empty response is ignored, so the view keeps its earlier counts. A missing key becomes 0
     * through optInt.
     */
    public void loadSocialCounts() {
        RequestBuilder http = HttpClient.newRequest();
        http.url(ApiUrls.CAF_COUNT);
        http.addParam("userId", (Object) UserUtils.getUserId(activity));
        http.addParam("osVersion", (Object) ("Android-"+Build.VERSION.SDK_INT));
        http.addParam("appVersion", (Object) DensityUtils.getVersionName((Context)activity));
        http.addParam("channelCode", (Object) "CS_APP_ANDROID");
        http.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null || response.length() == 0) {
                    return;
                }

                int collectCount = response.optInt("collectCount");
                int attentCount = response.optInt("attentCount");
                int fansCount = response.optInt("fansCount");
                int newFansCount = response.optInt("newFansCount");

                if (view != null) {
                    view.showSocialCounts(collectCount, attentCount, fansCount, newFansCount);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are left to the base callback and the view is not touched.
                super.onError(call, e, id);
            }
        });
    }


    /**
     * Requests banners of info type 6 for the user. FormResultCallback turns the reply into a
     * list, and only a null list is skipped, so an empty list still reaches the view.
     */
    public void loadInfoList() {
        RequestBuilder http = HttpClient.newRequest();
        http.url(ApiUrls.INFO_LIST);
        http.addIntParam("infoType", 6);
        http.addParam("userId", (Object) UserUtils.getUserId(activity));
        http.addDeviceParams(activity);
        http.build().execute(new FormResultCallback<List<InfoBanner>>() {

            @Override
            public void onResponse(List<InfoBanner> response, int id) {

                if (response != null && view != null) {
                    view.showInfoList(response);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Sends a GET with the encrypted student id. The result, red-point value and order list URL
     * reach the view only when flag is 1 and a data object is present. Any other flag leaves the
     * view unchanged.
     */
    public void loadFlowOrder() {

        GetRequestBuilder http = HttpClient.get();
        http.url(UrlConfig.getCwUrl() + "cw/app/haveFlowOrder");
        // If encryption throws, encryptUserId returns the plain user id, and that is what gets
        // sent.
        http.addParam("stuId", encryptUserId());
        http.build().execute(new JsonCallback2() {

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }

                int flag = response.optInt("flag");
                if (flag == 1) {
                    JSONObject data = response.optJSONObject("data");
                    if (data == null) {
                        return;
                    }

                    int result = data.optInt("result");
                    int redPoint = data.optInt("redPoint");
                    String orderListUrl = data.optString("orderListUrl");

                    if (view != null) {
                        view.showFlowOrder(result, redPoint, orderListUrl);
                    }

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * POSTs the student id with user and device params as a text body. The link is shown only when
     * showFlag is the string "1". optString yields "" for a missing key, so a missing flag or any
     * other value calls nothing.
     */
    public void loadPromoLink() {

        PostRequestBuilder http = HttpClient.post();
        http.url(UrlConfig.getApiUrl() + "/operationSv/app/stuMbaSchool");
        http.addParam("stuId", UserUtils.getStuId(activity));
        http.addUserParams();
        http.addDeviceParams();
        http.bodyType(RequestBodyTypes.RequestBodyType.TextBodyType);
        http.build().execute(new JsonCallback2() {

            @Override
            public void onResponse(JSONObject response, int id) {

                if (response == null || view == null) {
                    return;
                }

                JSONObject data = response.optJSONObject("data");
                if (data == null) {
                    return;
                }

                String showFlag = data.optString("showFlag");
                if ("1".equals(showFlag)) {
                    String linkUrl = data.optString("linkUrl");
                    view.showPromoLink(linkUrl);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Asks whether the user has signed in. A hasSignedIn of 1 maps to true. A 0, or a missing key,
     * which optInt also reads as 0, maps to false. Any other number leaves the view unchanged.
     */
    public void loadSignInStatus() {

        String userId = UserUtils.getUserId(activity);

        RequestBuilder http = HttpClient.newRequest();
        http.url("mobile_um/sign/checkUserHadSignedIn");
        http.addParam("userId", (Object) userId);
        http.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject response, int id) {
                int hasSignedIn = response.optInt("hasSignedIn");
                if (view != null) {
                    if (hasSignedIn == 1) {
                        view.setSignedIn(true);
                    } else if (hasSignedIn == 0) {
                        view.setSignedIn(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                // Only a failure that carries a non-null exception resets the view to not signed
                // in.
                if (e == null) {
                    return;
                }

                if (view != null) {
                    view.setSignedIn(false);
                }
            }
        });
    }

    /**
     * Shows the loading indicator, then requests per-package attendance and parses its "list"
     * array into StudyTimeEntity objects for the view. The method returns before showing anything
     * when the activity is null.
     */
    public void loadStudyDuration() {
        if (null == activity) {
            return;
        }
        // 0. 显示进度条
        activity.showLoading();

        // 1. 接口请求
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url("mobile_uc/my_lesson/queryAttendInfoOfPackageByUserId");
        // The userId parameter is filled with the student id here, while the other requests send
        // the user id.
        requestBuilder.addParam("userId", UserUtils.getStuId(activity));
        requestBuilder.addParam("osVersion", (Object) DensityUtils.getOsVersion());
        requestBuilder.addParam("appVersion", (Object) DensityUtils.getAppVersion());
        requestBuilder.addParam("channelCode", (Object) "CS_APP_ANDROID");


        // 2. 异步回调
        requestBuilder.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject response, int id) {
                if (null == response || null == activity) {
                    return;
                }

                // 4. 关闭进度对话框
                activity.hideLoading();

                // When the list is missing or empty, a toast is shown and the view receives
                // nothing.
                if (response.optJSONArray("list") == null || response.optJSONArray("list").length() == 0) {
                    ToastUtils.show(activity, "学习时长数据为空");
                    return;
                }

                JSONArray array = response.optJSONArray("list");
                String jsonStr = array.toString();
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds StudyTimeEntity objects instead of generic maps.
                List<StudyTimeEntity> studyTimeEntities = JsonUtils.fromJson(jsonStr, new TypeToken<List<StudyTimeEntity>>() {

                });
                if (view != null) {
                    // HomeView declares an ArrayList parameter, so the parsed List is cast to
                    // match.
                    view.showStudyTimes((ArrayList<StudyTimeEntity>) studyTimeEntities);
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The loading indicator is hidden before the failure toast, so it does not stay on
                // screen after an error.
                super.onError(call, e, id);
                // 4. 关闭进度对话框
                activity.hideLoading();

                ToastUtils.show(activity, "学习时长数据请求异常");
            }
        });
    }

    /**
     * Requests the user's attendance count and time. A missing key reads as 0. On failure the view
     * gets 0 and 0, so it shows zero rather than stale numbers.
     */
    public void loadAttendInfo() {
        RequestBuilder http = HttpClient.newRequest();
        http.url("mobile_uc/my_lesson/queryAttendInfoByUserId.action");
        http.addParam("userId", (Object) UserUtils.getUserId(activity));
        http.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }

                int attendCount = response.optInt("attendCount");
                long attendTime = response.optLong("attendTime");

                showAttendInfo(attendCount, attendTime);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                showAttendInfo(0, 0l);
            }
        });
    }

    private void showAttendInfo(int count, long time) {
        if (view != null) {
            view.showAttendInfo(count, time);
        }
    }

    /**
     * Requests the user's point total and grade. The reply defaults are 0 for the amount, "0" for
     * the grade code and "" for the grade name. A failure pushes those same defaults to the view.
     */
    public void loadScoreAccount() {
        String userId = UserUtils.getUserId(activity);
        // encryptStr is the MD5 of the user id followed by a fixed suffix, sent next to the plain
        // id.
        String encryptStr = Md5Utils.md5(userId + "{[YOUR_SALT]}");
        RequestBuilder http = HttpClient.newRequest();
        http.url("mobile_um/score_system/getUserCurrentAccount.action");
        http.addParam("userId", (Object) userId);
        http.addParam("encryptStr", (Object) encryptStr);
        http.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // An empty object leaves the view as it was, while the error path resets it to
                // defaults.
                if (response == null || response.length() == 0) {
                    return;
                }

                int totalAmount = response.optInt("totalSunlandAmount", 0);
                String gradeCode = response.optString("gradeCode", "0");
                String gradeName = response.optString("gradeName", "");

                showAccount(totalAmount, gradeCode, gradeName);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                showAccount(0, "0", "");
            }
        });
    }

    /**
     * Encrypts the user id with a key chosen by the debug flag. If encrypt throws, the trace is
     * printed and the unencrypted id is returned.
     */
    private String encryptUserId() {
        String str = UserUtils.getUserId(activity);
        byte[] key = AppConfig.getInstance().isDebug() ? CryptoUtils.DEBUG_KEY : CryptoUtils.RELEASE_KEY;
        try {
            str = CryptoUtils.encrypt(str, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    private void showAccount(int totalAmount, String levelCode, String levelName) {
        if(view != null){
            view.showAccount(totalAmount, levelCode, levelName);
        }
    }

    /**
     * Display contract for the presenter, with one method per load method; each is called only
     * from that request's callback.
     */
    public interface HomeView {

        void showAccount(int totalAmount, String levelCode, String levelName);

        void showInfoList(List<InfoBanner> infoBanners);

        void showSocialCounts(int collectCount, int attentCount, int fansCount, int newFansCount);

        void showFlowOrder(int result, int redPoint, String url);

        void showAttendInfo(int count, long time);

        void showStudyTimes(ArrayList<StudyTimeEntity> studyTimes);

        void showPromoLink(String linkUrl);

        void setSignedIn(boolean isSignedIn);
    }

}
