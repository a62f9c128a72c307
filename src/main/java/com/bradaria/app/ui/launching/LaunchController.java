/*
 * Decides where the launch screen goes next and reports deep-link launches to the server.
 * LaunchingActivity creates one controller. After the opening ad is tapped it may mark that ad
 * through setShowAdPic and setAdPicEntity, and it then calls navigateNext. Logged-in users go to
 * HomeActivity, carrying the ad when both fields are set, and everyone else goes to the sign-in
 * screen; either way the activity is finished. uploadAppPvUv is independent of navigation and
 * records its outcome in preferences.
 */
package com.bradaria.app.ui.launching;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.api.IdStorage;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.entity.AdPic;
import com.bradaria.core.service.AdpicGetService;
import com.bradaria.core.utils.LogUtils;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.router.messageservice.IMCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class LaunchController {
    private LaunchingActivity activity;
    /**
     * Set together only from an ad tap in the activity; openHome reads both and resetAdState
     * clears both.
     */
    private boolean showAdPic = false;
    private AdPic adPicEntity = null;

    public LaunchController(LaunchingActivity launching) {
        this.activity = launching;
    }

    private void resetAdState() {
        showAdPic = false;
        adPicEntity = null;
    }

    private void openHome() {
        Intent intent = new Intent(activity, HomeActivity.class);
        // The ad is attached only when the flag is set and an entity was given; if either is
        // missing, HomeActivity starts with no extras. The entity travels as a Serializable under
        // "showPic".
        if (showAdPic) {
            if (adPicEntity != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("showPic", adPicEntity);
                intent.putExtras(bundle);
            }
        }
        activity.startActivity(intent);
        // Started after HomeActivity. startService can throw, for instance when the platform
        // refuses a service start, and the catch keeps that from skipping the reset and finish
        // below.
        Intent background = new Intent(activity, AdpicGetService.class);
        try {
            activity.startService(background);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears both ad fields once they have been copied into the intent.
        resetAdState();
        activity.finish();
    }

    public void navigateNext() {
        if (UserUtils.isLoggedIn(activity)) {
            // The route resolves to a plain object. The instanceof check skips prepare when it
            // yields null or another type, and navigation to home continues either way.
            Object service = ARouter.getInstance().build("/message/IMCallbackImpl").navigation();
            if (service instanceof IMCallback) {
                IMCallback imCallback = (IMCallback) service;
                imCallback.prepare();
            }
            openHome();
        } else {
            Intent i = new Intent(activity, SunlandSignInActivity.class);
            activity.startActivity(i);
            activity.finish();
            // Called right after startActivity and finish so the fade replaces the default
            // transition for this switch.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public void setShowAdPic(boolean b) {
        showAdPic = b;
    }

    public void setAdPicEntity(AdPic adPicEntity) {
        this.adPicEntity = adPicEntity;
    }

    /**
     * Sends the deep link's "updata" query parameter with two device identifiers. A transport
     * error, or any "rs" other than 1 (optInt gives 0 when the key is missing), saves the
     * parameter under "aUpdata" and sets "aMlinkSuccess" false. An rs of 1 only sets the flag true
     * and leaves any earlier "aUpdata" in place.
     */
    public void uploadAppPvUv(Uri uri) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("activity/mlink_upgrade/addAppPVUVRecord");
        builder.tag(activity);
        builder.addParam("updata", (Object) uri.getQueryParameter("updata"));
        builder.addParam("deviceId", (Object) IdStorage.Provider.getImei(activity));
        builder.addParam("oaid", (Object) IdStorage.Provider.getOaid(activity));
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(activity);
                preferenceUtils.putValue("aUpdata", uri.getQueryParameter("updata"));
                preferenceUtils.putValue("aMlinkSuccess", false);
                LogUtils.log("wxbnb", "启动页上传失败error");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response.optInt("rs") != 1) {
                    PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(activity);
                    preferenceUtils.putValue("aUpdata", uri.getQueryParameter("updata"));
                    preferenceUtils.putValue("aMlinkSuccess", false);
                    LogUtils.log("wxbnb", "启动页上传失败rs==0");
                } else {
                    PreferenceUtils.getInstance(activity).putValue("aMlinkSuccess", true);
                    LogUtils.log("wxbnb", "启动页上传成功");
                }
            }
        });
    }
}
