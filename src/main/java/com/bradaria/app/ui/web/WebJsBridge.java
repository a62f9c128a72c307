/*
 * Connects JavaScript in a WebView to native screens, user data, sharing, payment, encryption and
 * posting. The methods annotated with @JavascriptInterface (doAction, getData and gotoNative, with
 * their shorter overloads) parse JSON arguments and switch on an action name. Android calls these
 * methods off the main thread, so UI work goes through WebViewCallbacks.runOnUiThread or
 * WebView.post, and only when the context implements WebViewCallbacks. Results go back to the page
 * by loading a script that calls a function name taken from the callback JSON, such as
 * succeedCallback or failedCallback. The callbackData field is shared state: several actions store
 * their callback JSON there and later listeners read it, so the most recent storing action decides
 * which page functions run. A picture post runs postPicFeed, which captures the page and sets the
 * album id fields, then sendPicturePost, uploadPicAndSend and sendFeedPost, with loadingDialog
 * shown across the whole chain.
 */
package com.bradaria.app.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

import com.bradaria.bbs.send.SectionSendPostActivity;
import com.bradaria.bbs.share.SunlandShareDialog;
import com.bradaria.core.ActivityNavigator;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.QuestionNavigator;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.crypto.CryptoUtils;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.UploadRequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.api.http.callback.StringResponseCallback;
import com.bradaria.core.json.AlbumJsonParser;
import com.bradaria.core.greendao.dao.ConcernedAlbumsEntity;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.ui.customView.TextLoadingDialog;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.AreaUtils;
import com.bradaria.core.utils.BitmapLoader;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.DialogUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.FileDownloader;
import com.bradaria.core.utils.ImageUtils;
import com.bradaria.core.utils.ShareHelper;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.core.utils.WeChatAuthHelper;
import com.bradaria.core.utils.CacheManager;
import com.bradaria.core.utils.pay.WeChatPay;
import com.bradaria.ucapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebJsBridge implements SectionSendPostActivity.SendPostListener {
    /**
     * Host screen. Features that need the activity, such as the title, share button, close button
     * and screenshots, act only when this object implements WebViewCallbacks and are skipped
     * without notice otherwise.
     */
    private Context context;
    /**
     * Target of every callback script sent back to the page. Most calls wrap loadUrl in post so it
     * runs on the WebView's own thread.
     */
    private WebView webView;
    /**
     * Created by the first picture post and then reused. sendPicturePost shows it, and whichever
     * later step ends the chain dismisses it.
     */
    private TextLoadingDialog loadingDialog;

    /**
     * Callback names of the latest action that stored them. The listener methods, the share dialog
     * and sendFeedPost read it, so a newer action replaces the target of one still pending.
     */
    private JSONObject callbackData = null;
    /**
     * Album ids for a picture post. postPicFeed writes them (0 when absent) and sendPicturePost
     * reads them once the album list arrives, where 0 and 0 means use the user's first album.
     */
    private int parentAlbumId, childAlbumId;

    public WebJsBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * Opens the payment screen with one string read from the parsed params. A null object, as left
     * by a parse failure in gotoNative, does nothing.
     */
    private void showMessage(JSONObject jsonObject) {
        if (jsonObject == null)
            return;

        String message = jsonObject.optString("");
        QuestionNavigator.openPay(context, message);
    }

    /**
     * Runs the page's succeedCallback from the callbackData field, so that field must already have
     * been set by an earlier action. A missing key makes getString throw, which is caught and
     * logged. Posting keeps loadUrl on the WebView's thread.
     */
    @Override
    public void onSendSucceeded() {
        try {
            String callback = callbackData.getString("succeedCallback");
            if (callback != null && !TextUtils.isEmpty(callback)){
                final String jsScript = "" + callback + "()";
                webView.post(() -> webView.loadUrl(jsScript));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as onSendSucceeded but runs the failedCallback name.
     */
    @Override
    public void onSendCancelled() {
        try {
            String callback = callbackData.getString("failedCallback");
            if (callback != null && !TextUtils.isEmpty(callback)){
                final String jsScript = "" + callback + "()";
                webView.post(() -> webView.loadUrl(jsScript));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Main action entry point. callbackJson and dataJson are parsed separately, and a parse
     * failure only logs and leaves that object null. Each case therefore checks the objects it
     * needs and returns early, running no callback, when one is missing.
     */
    @JavascriptInterface
    public void doAction(String action, String callbackJson, String dataJson) {
        if (action == null){
            return;
        }
        // This local shadows the field. Only the cases that assign this.callbackData make their
        // callbacks visible to later listeners.
        JSONObject callbackData = null;
        if (callbackJson != null) {
            try {
                callbackData = new JSONObject(callbackJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonData = null;
        if (dataJson != null) {
            try {
                jsonData = new JSONObject(dataJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        switch (action) {
            case "actionShare":
                if (jsonData == null || callbackData == null)
                    return;

                // The callbacks are stored before the dialog opens because the dialog's share
                // listener calls runSucceedCallback, which reads the field. The dialog is built on
                // the UI thread, and the final copies let the lambda capture the parsed objects.
                this.callbackData = callbackData;
                if (context instanceof WebViewCallbacks) {
                    final JSONObject finalJsonData = jsonData;
                    final JSONObject finalCallbackData = callbackData;
                    ((WebViewCallbacks) context).runOnUiThread(() -> showShareDialog(finalJsonData, finalCallbackData));
                }
                break;
            case "actionSetTitle":
                if (jsonData == null)
                    return;

                // setPageTitle ignores a missing or empty title.
                setPageTitle(jsonData);
                break;
            case "actionPostNormalFeed":
                if (jsonData == null || callbackData == null)
                    return;

                // These callbacks are later run by onSendSucceeded or onSendCancelled.
                this.callbackData = callbackData;
                postNormalFeed(jsonData);
                break;
            case "actionPostPicFeed":
                if (jsonData == null)
                    return;
                // Unlike the normal feed case, the callback object may be null here. It is still
                // stored, replacing any earlier one, and sendFeedPost checks it for null before
                // using it.
                this.callbackData = callbackData;
                postPicFeed(jsonData);
                break;
            case "closeWindow":
                // The window controls below are forwarded to the activity directly, without
                // runOnUiThread.
                if (context instanceof WebViewCallbacks) {
                    ((WebViewCallbacks) context).closeWindow();
                }
                break;
            case "showShareButton":
                if (context instanceof WebViewCallbacks) {
                    ((WebViewCallbacks) context).setShareButtonVisible(true);
                }
                break;
            case "hideShareButton":
                if (context instanceof WebViewCallbacks) {
                    ((WebViewCallbacks) context).setShareButtonVisible(false);
                }
                break;
            case "courseJumpToMiniProgram":
                if (jsonData == null || callbackData == null)
                    return;

                // Each share field defaults to empty, and miniType defaults to release. The image
                // loads first. Both the success and failure handlers share on the UI thread, the
                // failure handler with a null bitmap, so a broken image url still shares.
                this.callbackData = callbackData;
                String title = jsonData.optString("title", "");
                String content = jsonData.optString("content", "");
                String url = jsonData.optString("url", "");
                String imgUrl = jsonData.optString("imgUrl", "");
                String path = jsonData.optString("miniProgramOriginalId", "");
                String miniPath = jsonData.optString("miniProgramPath", "");
                String miniType = jsonData.optString("miniType", "release");


                BitmapLoader.load(imgUrl, new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                        if (context instanceof WebViewCallbacks) {
                            ((WebViewCallbacks) context).runOnUiThread(() -> ShareHelper.shareMiniProgram(context, url, path, miniPath, title, content, bitmap, miniType));
                        }
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        if (context instanceof WebViewCallbacks) {
                            ((WebViewCallbacks) context).runOnUiThread(() -> ShareHelper.shareMiniProgram(context, url, path, miniPath, title, content, null, miniType));
                        }
                    }
                });
                break;
            case "setShareContent":
                if (jsonData == null || callbackData == null)
                    return;

                this.callbackData = callbackData;
                // Both objects are handed to the activity on the UI thread, and the activity
                // decides how to use them.
                if (context instanceof WebViewCallbacks) {
                    final JSONObject finalJsonData = jsonData;
                    final JSONObject finalCallbackData = callbackData;
                    ((WebViewCallbacks) context).runOnUiThread(() -> ((WebViewCallbacks) context).setShareContent(finalJsonData, finalCallbackData));
                }
                break;

            case "shareScreenShot":
                if (callbackData == null)
                    return;

                this.callbackData = callbackData;
                // Only the callback object is needed. The finishScreenShotCallback name is passed
                // as it is to the activity's shareScreenShot.
                String finishScreenShotCallback = callbackData.optString("finishScreenShotCallback");
                if (context instanceof WebViewCallbacks) {
                    ((WebViewCallbacks) context).runOnUiThread(() -> ((WebViewCallbacks) context).shareScreenShot(finishScreenShotCallback));
                }
                break;
            case "delCloseBtn":
                if (context instanceof WebViewCallbacks) {
                    ((WebViewCallbacks) context).runOnUiThread(() -> ((WebViewCallbacks) context).removeCloseButton());
                }
                break;
            case "setAlertContent":
                // callbackData must be present although only jsonData is read. Title and content
                // default to empty through optString and are passed to the activity with the true
                // flag.
                if (jsonData == null || callbackData == null)
                    return;
                String messageTitle = jsonData.optString("title");
                String messageContent = jsonData.optString("content");
                if (context instanceof WebViewCallbacks) {
                    ((WebViewCallbacks) context).setAlertContent(true, messageTitle, messageContent);
                }
                break;
            case "encrypt":
                // Encrypts the raw dataJson text, not the parsed object, so input that is not JSON
                // still works. On success, a javascript: script calls succeedCallback with the
                // ciphertext as one single-quoted argument. Empty input, or any exception from
                // encryption, runs failedCallback instead.
                if (callbackData == null)
                    return;
                if (TextUtils.isEmpty(dataJson)){
                    runFailedCallback(callbackData);
                    break;
                }
                String encryptedData;
                try {
                    encryptedData = CryptoUtils.encrypt(dataJson, CryptoUtils.DEFAULT_KEY);
                    String succeedCallback = callbackData.optString("succeedCallback");
                    final String jsScript = "javascript:" + succeedCallback + "('" + encryptedData + "')";
                    webView.post(() -> webView.loadUrl(jsScript));
                } catch (Exception e) {
                    runFailedCallback(callbackData);
                }
                break;
            case "deEncrypt":
                // Same flow as encrypt but decrypts with the same default key, and the plain text
                // becomes the quoted argument.
                if (callbackData == null)
                    return;
                if (TextUtils.isEmpty(dataJson)){
                    runFailedCallback(callbackData);
                    break;
                }
                String decodeData;
                try {
                    decodeData = CryptoUtils.decrypt(dataJson, CryptoUtils.DEFAULT_KEY);
                    String succeedCallback = callbackData.optString("succeedCallback");
                    final String jsScript = "javascript:" + succeedCallback + "('" + decodeData + "')";
                    webView.post(() -> webView.loadUrl(jsScript));
                } catch (Exception e) {
                    runFailedCallback(callbackData);
                }
                break;
            case "saveResumeToPhotos":
                // Decodes a base64 image from one field of the data and saves it to the photo
                // album. callbackData must be present, but no callback runs.
                if (jsonData == null || callbackData == null)
                    return;

                String imageBase64String = jsonData.optString("");
                byte[] imageBytes = DensityUtils.decodeBase64(imageBase64String);
                DensityUtils.saveImageToAlbum(context, imageBytes);
                break;

            case "doOpenMiniProgram":
                if (jsonData == null)
                    return;

                // The original id and path go to the navigator with fixed arguments, through the
                // application context.
                String userName = jsonData.optString("miniProgramOriginalId");
                String miniProgramPath = jsonData.optString("miniProgramPath");

                ActivityNavigator.navigate(context.getApplicationContext(), 5, "jumpMiniProgram", 0, "", miniProgramPath, userName);
                break;
            case "hideBackButton":
                if (context instanceof WebViewCallbacks) {
                    ((WebViewCallbacks) context).hideBackButton();
                }
                break;
            case "goToWXPay":
                if (jsonData == null)
                    return;
                // The success callback name stays null when no callback object was sent.
                String successCallback = null;
                if (callbackData != null)
                    successCallback = callbackData.optString("succeedCallback");

                // Payment fields missing from the data are passed as null, because null is the
                // fallback given to optString.
                String partnerId = jsonData.optString("partnerid", null);
                String prepayId = jsonData.optString("prepayid", null);
                String packageValue = jsonData.optString("package", null);
                String nonceStr = jsonData.optString("nonceStr", null);
                String timeStamp = jsonData.optString("timeStamp", null);
                String paySign = jsonData.optString("paySign", null);

                WeChatPay.launchWeChatPay(context, partnerId, prepayId,
                        packageValue, nonceStr, timeStamp, paySign, successCallback);
                break;
            case "wxAuthenticate":
                // The auth request is made only when a non-empty success callback name is given.
                // That name is cached under a fixed key before the request starts.
                if (callbackData != null) {
                    String succeedCallback = callbackData.optString("succeedCallback");
                    if (!TextUtils.isEmpty(succeedCallback)) {
                        CacheManager.getInstance().putString("wx_auth_call_back_success", succeedCallback);
                        WeChatAuthHelper.requestAuth(context, false, context.getString(R.string.wx_app_not_installed_tips));
                    }
                }
                break;
            case "downloadImgUrl":
                // A url key must be present and not JSON null. callbackData may be null, and then
                // the download still runs but no callback follows.
                if (jsonData == null || !jsonData.has("url") || jsonData.isNull("url")) {
                    return;
                }
                downloadImage(jsonData.optString("url"), callbackData);
                break;
            case "openWxScan":
                openWeChatScan();
                break;
            case "sharePoster":
                // sharePlatForm 1 downloads the poster and shows a toast on success. Value 2
                // downloads it and then shares the saved file as an image. Any other value, or
                // missing data, does nothing. Each download callback returns null as its result.
                if (jsonData != null) {
                    String sharePlatForm = jsonData.optString("sharePlatForm");
                    String sharePostUrl = jsonData.optString("imgUrl");
                    if ("1".equals(sharePlatForm)) {

                        FileDownloader.download(context, sharePostUrl, null, ((isSuccess, outputFile) -> {
                            if (isSuccess) {
                                ToastUtils.showSuccessToast(context, "");
                            }
                            return null;
                        }));
                    } else if ("2".equals(sharePlatForm)) {
                        FileDownloader.download(context, sharePostUrl, null, ((isSuccess, outputFile) -> {
                            if (isSuccess) {
                                ShareHelper.shareImage(context, ImageUtils.fromFile(outputFile));
                            }
                            return null;
                        }));
                    }
                }
                break;
            // Accepted but ignored, so the page does not get the unknown-action toast for it.
            case "permitSwipe":
                break;

            // Any unrecognised action shows the generic notice.
            default:
                showNotice();
                break;
        }
    }

    /**
     * Returns a string to the page right away. With a null action it builds one combined JSON of
     * userInfo, deviceInfo, the encrypted token and location; otherwise it returns only the named
     * part. A user who is not logged in gets an empty string for every case except location.
     */
    @JavascriptInterface
    public String getData(String action, String params) {
        String reVal = "";
        // Computed once up front for both the combined and the userInfo paths. If encryption
        // throws, the exception is ignored and the variable keeps its initial value.
        String encryptedUserId = "";
        try {
            encryptedUserId = CryptoUtils.encrypt(UserUtils.getUserId(context), CryptoUtils.DEFAULT_KEY);
        } catch (Exception e) {
            // ignored exception
        }

        // Combined payload shaped like
        // {"userInfo":{...},"deviceInfo":{...},"token":"...","location":{...}}. Each section has
        // its own try, so a failure in one still returns the others.
        if (action == null) {
            if (!UserUtils.isLogin(context)) {
                return "";
            }

            JSONObject reDataJson = new JSONObject();
            JSONObject userInfoJson = new JSONObject();
            try {
                userInfoJson.put("userName", UserUtils.getUserName(context));
                userInfoJson.put("userId", UserUtils.getUserId(context));
                userInfoJson.put("encryptedUserId", encryptedUserId);
                userInfoJson.put("gender", UserUtils.getSex(context));
                userInfoJson.put("nickName", UserUtils.getNickName(context));
                userInfoJson.put(AppState.KEY_USER_DETAIL, UserUtils.getUserDetail(context));
                userInfoJson.put("address", UserUtils.getAddress(context));
                userInfoJson.put("birthday", UserUtils.getBirthday(context));
                userInfoJson.put("district", UserUtils.getDistrict(context));
                userInfoJson.put(AppState.KEY_USER_EXTRA, UserUtils.getUserExtra(context));
                userInfoJson.put("isWifi", DensityUtils.isWifi(context));
                userInfoJson.put("userAuth", UserUtils.getUserAuth(context));

                reDataJson.put("userInfo", userInfoJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //deviceInfo
            JSONObject deviceInfoJson = new JSONObject();
            try {
                // osVersion carries the API level, for example android-33 on an API 33 device.
                deviceInfoJson.put("osVersion", "android-" + Build.VERSION.SDK_INT);
                deviceInfoJson.put("appVersion", DensityUtils.getAppVersion(context));
                deviceInfoJson.put("app", "exampleclient");
                reDataJson.put("deviceInfo", deviceInfoJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //Token
            String token = UserUtils.getToken(context);
            try {
                reDataJson.put("token", CryptoUtils.encrypt(token, CryptoUtils.TOKEN_KEY));
            } catch (Exception e) {
                e.printStackTrace();
            }

            //location
            JSONObject locationJson = new JSONObject();
            // Location is stored as longitude;latitude. For example, 121.47;31.23 gives longitude
            // 121.47 and latitude 31.23, both as strings. With fewer than two parts the location
            // key is left out.
            String locationString = UserUtils.getLocation(context);
            String[] locationArray = locationString.split(";");
            if (locationArray.length > 1) {
                try {
                    locationJson.put("longitude", locationArray[0]);
                    locationJson.put("latitude", locationArray[1]);
                    reDataJson.put("location", locationJson);
                } catch (JSONException ignored) {
                }
            }
            reVal = reDataJson.toString();
            return reVal;
        }

        // Output object shared by the named cases below.
        JSONObject reJson = new JSONObject();

        switch (action) {
            // Same keys as the userInfo section of the combined payload, but at the top level.
            case "userInfo":
                if (!UserUtils.isLogin(context)) {
                    return "";
                }

                try {
                    reJson.put("userName", UserUtils.getUserName(context));
                    reJson.put("userId", UserUtils.getUserId(context));
                    reJson.put("encryptedUserId", encryptedUserId);
                    reJson.put("gender", UserUtils.getSex(context));
                    reJson.put("nickName", UserUtils.getNickName(context));
                    reJson.put(AppState.KEY_USER_DETAIL, UserUtils.getUserDetail(context));
                    reJson.put("address", UserUtils.getAddress(context));
                    reJson.put("birthday", UserUtils.getBirthday(context));
                    reJson.put("district", UserUtils.getDistrict(context));
                    reJson.put(AppState.KEY_USER_EXTRA, UserUtils.getUserExtra(context));
                    reJson.put("isWifi", DensityUtils.isWifi(context));
                    reJson.put("userAuth", UserUtils.getUserAuth(context));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                reVal = reJson.toString();
                break;

            // Returns the bare encrypted token, not JSON. If encryption throws, the initial value
            // of reVal is returned.
            case "token":
                if (!UserUtils.isLogin(context)) {
                    return "";
                }
                String token = UserUtils.getToken(context);
                try {
                    reVal = CryptoUtils.encrypt(token, CryptoUtils.TOKEN_KEY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Requires login although nothing user-specific is returned.
            case "deviceInfo":
                if (!UserUtils.isLogin(context)) {
                    return "";
                }

                try {
                    reJson.put("osVersion", "android-" + Build.VERSION.SDK_INT);
                    reJson.put("appVersion", DensityUtils.getAppVersion(context));
                    reJson.put("app", "exampleclient");
                } catch (JSONException e) {
                }
                reVal = reJson.toString();
                break;

            // The only case available without login. With no usable location it returns an empty
            // JSON object, {}.
            case "location":
                String locationString = UserUtils.getLocation(context);
                String[] locationArray = locationString.split(";");
                if (locationArray.length > 1) {
                    try {
                        reJson.put("longitude", locationArray[0]);
                        reJson.put("latitude", locationArray[1]);
                    } catch (JSONException e) {
                    }
                }
                reVal = reJson.toString();
                break;

            // Unknown actions from a logged-in user show the notice and return reVal unchanged.
            default:
                if (!UserUtils.isLogin(context)) {
                    return "";
                }

                showNotice();
                break;
        }

        return reVal;
    }

    /**
     * Overload for calls from the page with one argument; it forwards with a null second argument.
     */
    @JavascriptInterface
    public String getData(String action) {
        return getData(action, null);
    }
    /**
     * A call with no arguments resolves through getData(null) to getData(null, null), which
     * returns the combined payload.
     */
    @JavascriptInterface
    public String getData() {
        return getData(null);
    }

    /**
     * Overload with one argument; it forwards with null params.
     */
    @JavascriptInterface
    public void gotoNative(String targetUrl) {
        gotoNative(targetUrl, null);
    }

    /**
     * Navigation entry point. targetUrl names the screen, and params, when given, is JSON. In most
     * cases a parse failure leaves jsonObject null, and the open helper then returns without
     * navigating.
     */
    @JavascriptInterface
    public void gotoNative(String targetUrl, String params) {
        if (targetUrl == null){
            return;
        }
        JSONObject jsonObject = null;
        switch (targetUrl) {
            case "gotoLogin":
                if (params != null) {
                    try {
                        // Stores the params as the shared callbackData before sign-in opens. If
                        // they fail to parse, the previous callbackData stays.
                        callbackData = new JSONObject(params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                openSignIn();
                break;
            case "gotoSignin":
                openSignIn();
                break;
            case "gotoSectionDetail":
                // Cases that need params return early when params is null.
                if (params == null)
                    return;
                try {
                    jsonObject = new JSONObject(params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                openSectionDetail(jsonObject);
                break;
            case "gotoFeedSearch":
                // Without params, search opens with no keyword. With params that fail to parse,
                // nothing opens, because openFeedSearch returns on null.
                if (params == null) {
                    openEmptyFeedSearch();
                }else {
                    try {
                        jsonObject = new JSONObject(params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    openFeedSearch(jsonObject);
                }
                break;
            case "gotoFeedDetail":
                if (params == null)
                    return;

                try {
                    jsonObject = new JSONObject(params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                openFeedDetail(jsonObject);
                break;
            case "gotoFeedSend":
                // These targets take no params.
                PostNavigator.openSendPost(context);
                break;
            case "gotoQuestionLibrary":
                Navigator.openQuestionLibrary();
                break;
            case "gotoIntelligentPractice":
                Navigator.openIntelligentPractice();
                break;
            case "goToQuestionAnalysis":
                if (params == null)
                    return;
                try {
                    jsonObject = new JSONObject(params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                openQuestionAnalysis(jsonObject);
                break;

            case "goToOrder":
                if (params == null)
                    return;
                try {
                    jsonObject = new JSONObject(params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                openOrder(jsonObject);
                break;
            case "goToPay":
                if (params == null)
                    return;
                try {
                    jsonObject = new JSONObject(params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // showMessage reads one field of the parsed params.
                showMessage(jsonObject);
                break;
            case "goToPayWithoutInfo":
                // params holds an encrypted string under param. It is decrypted with DEFAULT_KEY,
                // and the result opens the payment screen. Any exception, such as bad JSON or a
                // failed decryption, is logged and nothing opens; an empty decrypted value is
                // ignored.
                if (params == null)
                    return;
                try {
                    String realParams = new JSONObject(params).optString("param");
                    realParams = CryptoUtils.decrypt(realParams,
                            CryptoUtils.DEFAULT_KEY);
                    if (!TextUtils.isEmpty(realParams)) {
                        if (context != null)

                            QuestionNavigator.openPay(context, realParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                // Unknown targets get the generic notice.
                showNotice();
                break;
        }
    }

    /**
     * Opens sign-in by route path through ARouter. gotoLogin stores callbacks before this, while
     * gotoSignin does not.
     */
    private void openSignIn(){
        ARouter.getInstance()
                .build("/app/sunlandsigninactivity")
                .navigation();
    }

    /**
     * Missing keys fall back to defaults: strings to empty through optString, price to 0.0 and
     * regionId to 0, so the order screen still opens for partial data.
     */
    private void openOrder(JSONObject jsonObject) {
        if (jsonObject == null)
            return;

        String nItemNo = jsonObject.optString("itemNo");
        String nItemName = jsonObject.optString("itemName");
        double itemPrice = jsonObject.optDouble("itemPrice", 0);
        int regionId = jsonObject.optInt("regionId", 0);
        String regionName = jsonObject.optString("regionName");

        QuestionNavigator.openOrder(context, nItemNo, nItemName, itemPrice, regionId, regionName);
    }


    /**
     * A missing title makes getString throw, which is caught, and an empty title returns without
     * touching the header. The update goes through runOnUiThread because this runs on the bridge
     * thread.
     */
    private void setPageTitle(JSONObject jsonObject) {
        if (jsonObject == null)
            return;

        String title = "";
        try {
            title = jsonObject.getString("title");
        } catch (JSONException e) {
        }

        if (TextUtils.isEmpty(title))
            return;

        if (context instanceof WebViewCallbacks) {
            final String finalTitle = title;
            ((WebViewCallbacks) context).runOnUiThread(() -> ((WebViewCallbacks) context).setTitleText(finalTitle));
        }
    }

    /**
     * Posts failedCallback with no arguments. The encrypt and decrypt cases pass their local
     * callback object here, not the field.
     */
    private void runFailedCallback(JSONObject callbackData){
        final String jsScript = "" + callbackData.optString("failedCallback") + "()";
        webView.post(() -> webView.loadUrl(jsScript));
    }

    /**
     * Generic toast shown for any unknown action or target.
     */
    private void showNotice() {
        ToastUtils.showToast(context, "");
    }

    /**
     * A user who is not logged in gets the login dialog and nothing else. Fields are read with
     * getString and getInt, so a missing key throws and is caught. The album id fields are reset
     * to 0 in that case, so ids from an earlier post are not reused.
     */
    private void postPicFeed(JSONObject jsonObject) {
        String content = "";
        if (!UserUtils.isLogin(context)) {
            DialogUtils.showLoginDialog(context);
            return;
        }
        String pType = "";
        try {
            pType = jsonObject.getString("type");
        } catch (JSONException e) {

        }

        try {
            parentAlbumId = jsonObject.getInt("parentId");
        } catch (JSONException e) {
            parentAlbumId = 0;
        }

        try {
            childAlbumId = jsonObject.getInt("childId");
        } catch (JSONException e) {
            childAlbumId = 0;
        }

        String title = "";
        try {
            title = jsonObject.getString("title");
        } catch (JSONException e) {
        }

        try {
            content = jsonObject.getString("content");
        } catch (JSONException e) {
        }


        List<String> imagePaths = null;
        try {
            JSONArray imagePathsArray = jsonObject.getJSONArray("");
            imagePaths = parseStringArray(imagePathsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the declaration type continues to the capture and send. A missing type leaves pType
        // at its starting value, which does not match, so nothing is posted.
        if (pType.equals("declaration")) {
            if (context instanceof WebViewCallbacks) {
                final String sendTitle = title;
                final String sendContent = content;
                ((WebViewCallbacks) context).getWebView().post(() -> {

                    /*public Picture capturePicture
                    (): Capture the current content of this view and return a Picture that can be replayed later. If this view currently has a hardware rendering layer, the return Picture does not support streaming through Picture.getRecordingCanvas().*/
                    Picture picture = ((WebViewCallbacks) context).getWebView().capturePicture();
                    // The bitmap is sized to the captured picture and uses RGB_565 at 2 bytes per
                    // pixel. A 1080 by 5000 capture therefore needs 1080 × 5000 × 2 = 10,800,000
                    // bytes. Capture and drawing run inside the runnable posted to the WebView's
                    // thread.
                    Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);

                    picture.draw(canvas);

                    // Starts the network chain. Title and content were copied into finals before
                    // the post so the runnable can capture them.
                    sendPicturePost(sendTitle, sendContent, bitmap);
                });
            }
        }
    }

    /**
     * Opens the native send-post screen prefilled from the page data. The local album ids shadow
     * the fields and default to 0 when missing, so this path never changes the ids used by picture
     * posts.
     */
    private void postNormalFeed(JSONObject jsonObject) {
        if (!UserUtils.isLogin(context)) {
            DialogUtils.showLoginDialog(context);
            return;
        }

        int parentAlbumId = 0, childAlbumId = 0;
        try {
            parentAlbumId = jsonObject.getInt("parentId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            childAlbumId = jsonObject.getInt("childId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringBuilder title = new StringBuilder();
        if (jsonObject.has("title") && !jsonObject.isNull("title")) {
            title.append(jsonObject.optString("title"));
        }

        // Text values stay null when a key is missing or JSON null. albumName becomes the section
        // name and is empty when missing.
        String content = null;
        if (jsonObject.has("content") && !jsonObject.isNull("content")) {
            content = jsonObject.optString("content");
        }

        String hintContent = null;
        if (jsonObject.has("hintContent") && !jsonObject.isNull("hintContent")) {
            hintContent = jsonObject.optString("hintContent");
        }

        StringBuilder sectionName = new StringBuilder();
        if (jsonObject.has("albumName") && !jsonObject.isNull("albumName")) {
            sectionName.append(jsonObject.optString("albumName"));
        }

        PostNavigator.openSendPostInSection(context, parentAlbumId, childAlbumId, sectionName.toString(), content, hintContent);

    }

    /**
     * Uses the albumId and childAlbumId keys, unlike parentId and childId in the posting actions.
     * A missing id is logged and passed as 0.
     */
    private void openSectionDetail(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        int parentAlbumId = 0, childAlbumId = 0;
        try {
            parentAlbumId = jsonObject.getInt("albumId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            childAlbumId = jsonObject.getInt("childAlbumId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostNavigator.openSection(parentAlbumId, childAlbumId);
    }

    /**
     * A missing keyword becomes empty, so search still opens.
     */
    private void openFeedSearch(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        String searchKey = null;
        try {
            searchKey = jsonObject.getString("keyword");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostNavigator.openFeedSearch(searchKey == null ? "" : searchKey);
    }

    private void openEmptyFeedSearch() {
        PostNavigator.openFeedSearch("");
    }

    /**
     * postMasterId is required. If it is missing or not an int, the exception is logged and no
     * screen opens.
     */
    private void openFeedDetail(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        try {
            PostNavigator.openFeedDetail(jsonObject.getInt("postMasterId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * When the download finishes, runs succeedCallback or failedCallback according to the result.
     * A null callbackData skips the callback but not the download. runJsCallback posts the script,
     * so the thread the result arrives on does not matter.
     */
    private void downloadImage(String url, JSONObject callbackData){
        FileDownloader.download(context,url, null, ((isSuccess, outputFile) -> {
            if (callbackData == null) {
                return null;
            }
            String callback;
            if (isSuccess) {
                callback = callbackData.optString("succeedCallback");
            } else {
                callback = callbackData.optString("failedCallback");
            }
            runJsCallback(webView, callback);
            return null;
        }));
    }

    /**
     * If the context, the package manager or a launch intent for the package is missing, shows the
     * fixed toast and returns.
     */
    private void openWeChatScan() {
        if (context == null || context.getPackageManager() == null
                || context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm") == null) {
            ToastUtils.showToast(context, "\u60a8\u5c1a\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u524d\u5f80\u5e94\u7528\u5e02\u573a\u4e0b\u8f7d\u5b89\u88c5");
            return;
        }
        // The launch intent is fetched again rather than kept from the check. It gets the scanner
        // shortcut extra, the VIEW action, and NEW_TASK with CLEAR_TOP. NEW_TASK is required when
        // starting an activity from a context that is not an Activity.
        Intent scanIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        scanIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        scanIntent.setAction("android.intent.action.VIEW");
        scanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(scanIntent);
    }

    /**
     * Runs on the UI thread by way of runOnUiThread in doAction. Each missing field stays empty
     * because its getString failure is caught.
     */
    private void showShareDialog(JSONObject jsonObject, JSONObject callbackData) {
        String title = "";
        String content = "";
        String shareContentUrl = "";
        String imageUrl = "";

        try {
            title = jsonObject.getString("title");
        } catch (JSONException e) {
        }

        try {
            content = jsonObject.getString("content");
        } catch (JSONException e) {
        }

        try {
            shareContentUrl = jsonObject.getString("url");
        } catch (JSONException e) {
        }

        try {
            imageUrl = jsonObject.getString("imgUrl");
        } catch (JSONException e) {
        }

        // The channel code defaults to 6 when absent.
        int weChatShareMode = jsonObject.optInt("channel", 6);


        // Holds the original url for setShareChannels, while the dialog's own share url is the
        // rebuilt one from buildShareUrl.
        JSONObject shareItemPlatforms = new JSONObject();
        try {
            shareItemPlatforms.put("url", shareContentUrl);
        } catch (JSONException ignored) {
        }


        SunlandShareDialog.ShareDialogBuilder dialogBuilder = new SunlandShareDialog.ShareDialogBuilder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setContent(content);
        String finalShareUrl = buildShareUrl(shareContentUrl);
        dialogBuilder.setShareUrl(finalShareUrl);

        dialogBuilder.setShareChannels(weChatShareMode, shareItemPlatforms, 9);


        // The image list is set only when imgUrl is non-empty.
        if (!TextUtils.isEmpty(imageUrl)) {
            ArrayList<String> images = new ArrayList<>();
            images.add(imageUrl);
            dialogBuilder.setImageUrls(images);
        }
        // Platform codes 2 and 4 record a tracking event and then run the page's success callback.
        // Code 8 runs the callback only, and any other code does nothing. runSucceedCallback reads
        // the callbackData field stored by actionShare.
        dialogBuilder.setOnShareListener(platform -> {
            switch (platform) {
                case 2:
                case 4:
                    EventTracker.track(context, "share_h5", "H5_page");
                    runSucceedCallback();
                    break;
                case 8:
                    runSucceedCallback();
                    break;
            }
        });

        dialogBuilder.build().show();
    }

    // Appends the encrypted user id and the encoded page url to the shared link.
    private String buildShareUrl(String url) {
        // If encrypting the id throws, the plain user id is used instead, so the link still
        // carries an id.
        String encryptedUserId = "";
        try {
            encryptedUserId = "" + CryptoUtils.encrypt(UserUtils.getUserId(context)
                    , CryptoUtils.DEFAULT_KEY);
        } catch (Exception e) {
            encryptedUserId = "" + UserUtils.getUserId(context);
        }
        // URL-encodes with UTF-8, so a/b?c=1 becomes a%2Fb%3Fc%3D1. UTF-8 is a standard Java
        // charset, so the catch is not expected to run. appendShareParams then gets the raw url,
        // the encoded url, the id and a fixed shorturl parameter.
        String encodeUrl = "";
        try {
            encodeUrl = "" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String finalShareUrl = DensityUtils.appendShareParams(url, encodeUrl,
                "", encryptedUserId, "shorturl=AcwP");
        return finalShareUrl;
    }


    /**
     * First network step of the picture post: fetches the album list at CONCERNED_ALBUMS for the
     * user. The loading dialog opens in onBefore and stays up through upload and sending; the
     * error and empty-result paths here dismiss it.
     */
    public void sendPicturePost(String title, String content, Bitmap bitmap) {
        final Context acontext = context;
        RequestBuilder albumRequestBuilder = HttpClient.newRequest();
        albumRequestBuilder.url(ApiUrls.CONCERNED_ALBUMS);
        albumRequestBuilder.addCommonParams();
        albumRequestBuilder.addIntParam("userId", UserUtils.getUserIntId(acontext));
        albumRequestBuilder.setContext(acontext);
        albumRequestBuilder.build().execute(new JsonArrayCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // A single dialog is reused. Dismissing one already visible and then showing it
                // restarts it.
                if (loadingDialog == null) {
                    loadingDialog = new TextLoadingDialog(context, "");
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog.show();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                if (response == null) {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    return;
                }
                List<ConcernedAlbumsEntity> albumsEntityList = AlbumJsonParser.parseAlbums(response);
                // With at least one album: if the page gave no ids (both 0), the first album's
                // targetId and type become the parent and child ids; otherwise the ids stored in
                // the fields are used. An empty or unparsable list dismisses the dialog and stops.
                if (albumsEntityList != null && albumsEntityList.size() >= 1) {
                    ConcernedAlbumsEntity firstEntityTab = albumsEntityList.get(0);
                    if (parentAlbumId == 0 && childAlbumId == 0) {
                        uploadPicAndSend(firstEntityTab.getTargetId(), firstEntityTab.getType(), title, content, bitmap);
                    } else {
                        uploadPicAndSend(parentAlbumId, childAlbumId, title, content, bitmap);
                    }
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Converts the bitmap to bytes and writes them to a fixed cache file, which each call
     * overwrites. It then uploads that file as multipart field data named picture, with all three
     * timeouts set to the same long value.
     */
    private void uploadPicAndSend(final int parentId, final int childId, final String title, final String content, Bitmap bitmap) {

        byte[] data = ImageUtils.toBytes(bitmap);
        // The upload sends a file, so the picture is written to the cache first.
        File picture = new File(context.getCacheDir(), "js_upload_picture.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            // If writing fails, the method returns before any upload.
            return;
        }

        UploadRequestBuilder uploadRequestBuilder = HttpClient.newUploadRequest();
        uploadRequestBuilder.addCommonParams();
        uploadRequestBuilder.url(ApiUrls.UPLOAD_PICTURE);
        uploadRequestBuilder.addFile("data", "picture", picture);
        com.zhy.http.okhttp.request.RequestCall httpCall = uploadRequestBuilder.build();
        httpCall.readTimeOut(300000L);
        httpCall.writeTimeOut(300000L);
        httpCall.connTimeOut(300000L);
        httpCall.execute(new JsonArrayCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                // The uploaded image links go to sendFeedPost together with the album ids and the
                // text.
                List<ImageLink> imageLinks = ImageLink.parseList(response);
                sendFeedPost(parentId, childId, title, content, imageLinks);
            }
        });
    }

    /**
     * Final step: posts the feed with user, album, text, device and location details. onAfter
     * dismisses the loading dialog. onError and onResponse run failedCallback or succeedCallback
     * from the shared callbackData, calling loadUrl directly without post.
     */
    private void sendFeedPost(int parentId, int childId, String title, String content, List<ImageLink> imageLinks) {

        RequestBuilder albumRequestBuilder = HttpClient.newRequest();
        albumRequestBuilder.url(ApiUrls.SEND_POST);
        albumRequestBuilder.addCommonParams();
        albumRequestBuilder.addParam("userId", UserUtils.getUserId(context));
        albumRequestBuilder.addIntParam("albumParentId", parentId);
        albumRequestBuilder.addIntParam("albumChildId", childId);
        albumRequestBuilder.addParam("postSubject", title);
        albumRequestBuilder.addParam("content", content);
        // externalLinks is 1 only when at least one image link came back, and then postLinks
        // carries them as a JSON array. Otherwise it is 0 and no postLinks is sent.
        if (imageLinks == null || imageLinks.size() == 0) {
            albumRequestBuilder.addIntParam("externalLinks", 0);
        } else {
            albumRequestBuilder.addIntParam("externalLinks", 1);
            albumRequestBuilder.addParam("postLinks", ImageLink.toJsonArray(imageLinks));
        }

        albumRequestBuilder.addParam("osVersion", "android-" + Build.VERSION.SDK_INT);
        albumRequestBuilder.addParam("appVersion", DensityUtils.getAppVersion(context));
        albumRequestBuilder.addParam("deviceType", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
        String lonLat = UserUtils.getLocation(context);
        // A missing location is sent as -1;-1, keeping the longitude;latitude form.
        albumRequestBuilder.addParam("lonLat", TextUtils.isEmpty(lonLat) ? "-1;-1" : lonLat);
        albumRequestBuilder.addIntParam("sourceType", 1);

        String provinceName = UserUtils.getProvinceName(context);
        albumRequestBuilder.addParam("provinceName", provinceName);
        // The province id is looked up from the saved province name, and the city id from that
        // province id plus the city name, so both depend on the names stored for the user.
        int provinceId = AreaUtils.getProvinceId(provinceName);
        albumRequestBuilder.addIntParam("provinceId", provinceId);
        String cityName = UserUtils.getCityName(context);
        albumRequestBuilder.addParam("cityName", cityName);
        albumRequestBuilder.addParam("cityId", AreaUtils.getCityId(provinceId, cityName));

        albumRequestBuilder.build().execute(new StringResponseCallback() {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callbackData != null) {
                    try {
                        String callback = callbackData.getString("failedCallback");
                        if (callback != null && !TextUtils.isEmpty(callback)){
                            final String jsScript = "" + callback + "()";
                            webView.loadUrl(jsScript);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Any non-empty response text is shown as a toast before the success callback
                // runs.
                if (response != null && response.length() > 0){
                    ToastUtils.showToast(context, response);
                }
                if (callbackData != null) {
                    try {
                        String callback = callbackData.getString("succeedCallback");
                        if (callback != null && !TextUtils.isEmpty(callback)){
                            final String jsScript = "" + callback + "()";
                            webView.loadUrl(jsScript);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Converts the array to strings and skips any index whose getString throws. A null or empty
     * array gives an empty list, never null.
     */
    private List<String> parseStringArray(JSONArray jsonArray) {
        List<String> stringList = new ArrayList<>();
        if (jsonArray != null) {
            int length = jsonArray.length();
            if (length >= 1) {
                for (int i = 0; i < length; i++) {
                    try {
                        stringList.add(jsonArray.getString(i));
                    } catch (JSONException e) {
                    }
                }
            }
        }
        return stringList;
    }

    /**
     * Reads the callbackData field, so it runs whatever callbacks the most recent storing action
     * left there. That field must not be null.
     */
    private void runSucceedCallback() {
        try {
            String callback = callbackData.getString("succeedCallback");
            if (callback != null && !TextUtils.isEmpty(callback)){
                final String jsScript = "" + callback + "()";
                webView.post(() -> webView.loadUrl(jsScript));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing ids become 0 through optInt. The third argument is a fixed 2 passed to the
     * navigator.
     */
    public void openQuestionAnalysis(JSONObject jsonObject) {
        if (jsonObject == null)
            return;

        int recordId = jsonObject.optInt("recordId");
        int pushQuestionId = jsonObject.optInt("pushQuestionId");
        Navigator.showQuestionAnalysis(recordId, pushQuestionId, 2);

    }

    /**
     * Static, so any code holding a WebView can call back into the page. It runs the named
     * function with no argument.
     */
    public static void runJsCallback(WebView webView, String callback) {
        runJsCallbackWithArg(webView, callback, null);
    }

    /**
     * Builds name() or name('arg'): callback onDone with arg ok gives onDone('ok'), and a null or
     * empty arg gives onDone(). The script is posted, so loadUrl runs on the WebView's thread
     * whatever thread calls this.
     */
    public static void runJsCallbackWithArg(WebView webView, String callback, String arg) {
        String jsScript = "" + callback;
        if (TextUtils.isEmpty(arg)) {
            jsScript += "()";
        } else {
            jsScript += "('" + arg + "')";
        }
        final String finalJsScript = jsScript;
        webView.post(() -> webView.loadUrl(finalJsScript));
    }
}
