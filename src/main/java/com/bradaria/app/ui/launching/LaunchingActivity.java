/*
 * Shows the launch screen: an opening ad or the default logo, a three-second countdown with a skip
 * label, and then a location-permission check that leads to navigation. onCreate first fires two
 * background requests, each retried on failure: device registration, and for logged-in users an
 * auth extension. It then builds the views, starts the timer, picks an ad from preferences and
 * starts helper services. The timer's end, the skip label, or a tap on a shown ad each stash any
 * launch deep link for HomeActivity and call checkLocationPermission. PermissionHelper calls back
 * into this activity until onPermissionGranted clears the cache and hands off to LaunchController.
 */
package com.bradaria.app.ui.launching;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.app.util.qastatistics.QaStatisticsService;
import com.bradaria.core.AlbumMaster;
import com.bradaria.core.AppStartup;
import com.bradaria.core.UserUpdateEvent;
import com.bradaria.core.api.FeedbackApi;
import com.bradaria.core.api.IdStorage;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.AdPic;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.CacheManager;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.MiitIdHelper;
import com.bradaria.core.utils.NetworkUtils;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.SettingsIntents;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.im.manager.IMErrorUploadService;
import com.bradaria.ucapp.R;

import permissions.dispatcher.PermissionRequest;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

@Route(path = "/app/LaunchingActivity")
public class LaunchingActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String LOCATION_SETTINGS_DIALOG_TITLE = "请允许获取定位信息";
    private static final String RETRY_TAG_EXTEND_AUTH = "extendUserAuth";
    private static final String RETRY_TAG_REGISTER = "registerDeviceUUID";
    private static final String PREF_AD_LIST = "adPicEntityList";
    private static final int COUNTDOWN_MILLIS = 3000;
    /**
     * Used only as the number shown in the skip label before the first countdown tick updates it.
     */
    private static final long SKIP_BUTTON_DELAY_MILLIS = 3L;
    /**
     * Ticks change the label only when the whole second changes, so about five ticks share each
     * label.
     */
    private static final long COUNTDOWN_TICK_MILLIS = 200L;
    /**
     * The delay before a retry is the retry count so far times this value, so up to
     * RETRY_MAX_COUNT retries follow after 0, 5, 10, 15 and 20 seconds.
     */
    private static final long RETRY_DELAY_MILLIS = 5000L;
    private static final int RETRY_MAX_COUNT = 5;
    /**
     * Request code for the trip to system settings; onActivityResult re-runs the permission check
     * whatever the result code.
     */
    private static final int LOCATION_SETTINGS_REQUEST_CODE = 11;
    private static final java.lang.String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Ad chosen by showOpeningAd, or null when none is inside its time window; null turns off ad
     * tap handling and ad tracking in onClick.
     */
    private AdPic adPicEntity = null;
    private LaunchController launchController;
    private LinearLayout copyrightLayout;
    private CountDownTimer countDownTimer;
    private TextView timerText;
    private SimpleDraweeView adImage;
    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both requests are sent before the task-root check below, so they go out even when this
        // instance finishes at once.
        extendAuthIfLoggedIn();
        registerDevice();
        // An instance started with no data URI that is not the root of its task finishes without
        // showing anything; a launch carrying a data URI always continues.
        if (getIntent().getData() == null) {
            if (!isTaskRoot()) {
                finish();
                return;
            }
        }
        // The platform requires requestWindowFeature to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_launching);
        initViews();
        timerText.setText(getString(R.string.launch_page_skip, SKIP_BUTTON_DELAY_MILLIS));
        startCountdown();
        showOpeningAd();
        // Created here, before the timer's onFinish or any click can reach recordDeeplinkPv or
        // goToNextPage, since those run later on the main thread.
        if (launchController == null) {
            launchController = new LaunchController(this);
        }
        initSdk();
        // Album refresh and startup init run only for a logged-in user.
        if (UserUtils.isLoggedIn(this)) {
            AlbumMaster albumMaster = AlbumMaster.getInstance(getApplicationContext());
            albumMaster.refresh();
            AppStartup.init(getApplicationContext());
        }
        startImErrorUploadService();
        startQaStatisticsService();
        new MiitIdHelper(getApplication(), null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer is still null when onCreate returned early. Otherwise, cancelling stops
        // onFinish from starting the permission check and navigation after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper acts only on its own request code and ignores any other.
        PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    public void checkLocationPermission() {
        PermissionHelper.checkPermissions(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Returning from system settings re-runs the check, which then either proceeds or
            // shows a dialog again.
            case LOCATION_SETTINGS_REQUEST_CODE:
                checkLocationPermission();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tracks the skip when an ad is shown and stashes any deep link for HomeActivity in
            // its static fields and in preferences. It then cancels the timer so onFinish does not
            // start the same check a second time.
            case R.id.tv_timer_launching_act:
                if (adPicEntity != null) {
                    EventTracker.track(LaunchingActivity.this, "skip_ad", "openingpage", adPicEntity.getSkipId());
                }
                Uri deeplinkUri = getIntent().getData();
                if (deeplinkUri != null) {
                    com.bradaria.app.ui.main.HomeActivity.hasPendingDeeplink = true;
                    HomeActivity.pendingDeeplinkUri = deeplinkUri;
                    recordDeeplinkPv(deeplinkUri);
                    PreferenceUtils.getInstance(LaunchingActivity.this).putValue("deeplinkUri", deeplinkUri.toString());
                }
                countDownTimer.cancel();
                checkLocationPermission();
                break;
            // A tap on the default image does nothing. A tap on a shown ad also tells the
            // controller to pass the ad to HomeActivity, then does the same deep-link and timer
            // steps as the skip label.
            case R.id.iv_ad_launching_act:
                if (adPicEntity != null) {
                    EventTracker.track(LaunchingActivity.this, "click_backgroundimage", "openingpage", adPicEntity.getInfoId());
                }
                if (adPicEntity != null) {
                    launchController.setShowAdPic(true);
                    launchController.setAdPicEntity(adPicEntity);
                    Uri deeplinkUri2 = getIntent().getData();
                    if (deeplinkUri2 != null) {
                        HomeActivity.hasPendingDeeplink = true;
                        HomeActivity.pendingDeeplinkUri = deeplinkUri2;
                        recordDeeplinkPv(deeplinkUri2);
                        PreferenceUtils.getInstance(LaunchingActivity.this).putValue("deeplinkUri", deeplinkUri2.toString());
                    }
                    countDownTimer.cancel();
                    checkLocationPermission();
                }
                break;
            // Flips the stored encryption flag and shows the new value; initViews hides this view.
            case R.id.toggle_encrypt:
                boolean encrypted = UserUtils.isEncryptEnabled(this);
                UserUtils.setEncryptEnabled(this, !encrypted);
                com.bradaria.core.utils.ToastUtils.show(this, "加密 = " + !encrypted);
                break;
            default:
                break;
        }
    }

    /**
     * Shown when the system reports that a rationale is due. The only button calls proceed, which
     * asks for the permissions again; the callback holds the activity weakly.
     */
    void showLocationRationale(PermissionRequest callback) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(LaunchingActivity.this);
        builder.setTitle(LOCATION_SETTINGS_DIALOG_TITLE);
        builder.setMessage("我们需要获取定位信息，为您推荐精准信息；否则您将无法正常使用星澜学堂");
        builder.setGravity(Gravity.START);
        builder.setPositiveText("确定");
        builder.setPositiveListener(v -> callback.proceed());
        builder.create().show();
    }

    void retryPermissionCheck() {
        checkLocationPermission();
    }

    /**
     * Shown after a denial when no rationale is due. Confirming opens the system settings screen
     * and expects LOCATION_SETTINGS_REQUEST_CODE back. Cancelling goes on to the next page through
     * onPermissionGranted even without the permission.
     */
    void showLocationSettingsDialog() {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(LaunchingActivity.this);
        builder.setTitle(LOCATION_SETTINGS_DIALOG_TITLE);
        builder.setMessage("由于星澜学堂无法获取定位信息的权限，不能正常运行，请开启权限后再使用星澜学堂。<br>设置路径：系统设置->星澜学堂-> 权限");
        builder.setGravity(Gravity.START);
        builder.setPositiveText("确定");
        builder.setPositiveListener(v -> {
            Intent i = SettingsIntents.Launcher.settingsIntent(LaunchingActivity.this);
            startActivityForResult(i, LOCATION_SETTINGS_REQUEST_CODE);
        });
        builder.setNegativeText("取消");
        builder.setNegativeListener(v -> onPermissionGranted());
        builder.create().show();
    }

    /**
     * Ends each permission path by clearing the cache and then handing off to LaunchController,
     * which navigates and finishes this activity.
     */
    void onPermissionGranted() {
        clearCacheData();
        goToNextPage();
    }

    private void extendAuthIfLoggedIn() {
        if (!UserUtils.isLoggedIn(this)) {
            return;
        }
        extendUserAuth();
    }

    private void clearCacheData() {
        CacheManager.Companion.getInstance(getApplicationContext()).clear();
    }

    private void startCountdown() {
        long countdownMillis = COUNTDOWN_MILLIS;
        countDownTimer = new CountDownTimer(countdownMillis, COUNTDOWN_TICK_MILLIS) {
            // Starts at 3 for 3000 ms. A tick at 2800 ms (second 2) shows 3, one at 1800 ms shows
            // 2, and one at 800 ms shows 1; adding 1 keeps the label from reading 0.
            private int prevSecond = (int) (countdownMillis / 1000);

            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                if (second != prevSecond) {
                    prevSecond = second;
                    timerText.setText(getString(R.string.launch_page_skip, second + 1));
                    String msg = "onTick : millisUntilFinished=" + millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Runs only if neither a click nor onDestroy cancelled the timer. It stashes any
                // deep link the same way the clicks do, then starts the permission check.
                Uri deeplinkUri = getIntent().getData();
                if (deeplinkUri != null) {
                    com.bradaria.app.ui.main.HomeActivity.hasPendingDeeplink = true;
                    HomeActivity.pendingDeeplinkUri = deeplinkUri;
                    recordDeeplinkPv(deeplinkUri);
                    PreferenceUtils.getInstance(LaunchingActivity.this).putValue("deeplinkUri", deeplinkUri.toString());
                }
                checkLocationPermission();
            }
        }.start();
    }

    private void recordDeeplinkPv(Uri uri) {
        // Only deep links whose path is non-null and non-empty are uploaded; callers set the
        // static fields and stored URI regardless.
        if (uri.getPath() != null && !uri.getPath().equals("")) {
            launchController.uploadAppPvUv(uri);
        }
    }

    private void initSdk() {
        UserUpdateEvent.register(this, null);
    }

    private void initViews() {
        versionText = findViewById(R.id.tv_version);
        adImage = findViewById(R.id.iv_ad_launching_act);
        timerText = findViewById(R.id.tv_timer_launching_act);
        copyrightLayout = findViewById(R.id.ll_copyright);
        timerText.setOnClickListener(this);
        adImage.setOnClickListener(this);
        TextView tvEncrypt = findViewById(R.id.toggle_encrypt);
        tvEncrypt.setOnClickListener(this);
        // The encrypt toggle keeps its click listener but starts hidden.
        tvEncrypt.setVisibility(View.GONE);
    }

    private void goToNextPage() {
        launchController.navigateNext();
    }

    private void registerDevice() {
        // Handler() binds to the calling thread's looper, so retries are posted back onto the main
        // thread. retryCount sits in a one-element array so the anonymous callback and the posted
        // lambdas can both change it.
        final Handler handler = new Handler();
        final int[] retryCount = {0};
        postRegisterDevice(new JsonCallback3() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("LaunchingActivity", "{" + RETRY_TAG_REGISTER + "} onError: " + e.getMessage());
                // Retry with a growing delay, a limited number of times
                if (retryCount[0] < RETRY_MAX_COUNT) {
                    // The same callback instance is sent again, so its onError keeps counting
                    // against the shared retryCount.
                    JsonCallback3 self = this;
                    handler.postDelayed(() -> {
                        retryCount[0]++;
                        postRegisterDevice(self);
                    }, retryCount[0] * RETRY_DELAY_MILLIS);
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                String msg = "{" + RETRY_TAG_REGISTER + "} success--->" + response;
                if (response == null) {
                    return;
                }
                JSONObject data = response.optJSONObject("data");
                if (data == null) {
                    return;
                }
                // A missing uuid is saved as -1; a null response or a missing data object saves
                // nothing.
                long uuid = data.optLong("uuid", -1);
                UserUtils.saveDeviceUuid(LaunchingActivity.this, uuid);
            }
        });
    }

    /**
     * Reached only for logged-in users through extendAuthIfLoggedIn; the success response is not
     * used. Retries follow the same schedule as registerDevice.
     */
    private void extendUserAuth() {
        final Handler handler = new Handler();
        final int[] retryCount = {0};
        postExtendUserAuth(new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("LaunchingActivity", "{" + RETRY_TAG_EXTEND_AUTH + "} onError: " + e.getMessage());
                // Sent on every failed attempt, retries included, so one launch can send up to six
                // reports.
                FeedbackApi.submitFeedback(LaunchingActivity.this, "-30", "extendUserAuth onResponse onerror " + e.getMessage());
                // Retry with a growing delay, a limited number of times
                if (retryCount[0] < RETRY_MAX_COUNT) {
                    JsonCallback2 self = this;
                    handler.postDelayed(() -> {
                        retryCount[0]++;
                        postExtendUserAuth(self);
                    }, retryCount[0] * RETRY_DELAY_MILLIS);
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                String msg = "{" + RETRY_TAG_EXTEND_AUTH + "} success:" + response;
            }
        });
    }

    private void showDefaultImage() {
        copyrightLayout.setVisibility(View.VISIBLE);
        versionText.setText("v" + DensityUtils.getVersionName(this));
        adImage.setImageResource(R.drawable.logo_activity_launching_bac);
    }

    private void showOpeningAd() {
        // Reads a JSON list of ads stored under PREF_AD_LIST. A missing value, a parse failure
        // (caught, so the list stays null) or an empty list shows the default image.
        String json = PreferenceUtils.getInstance(this).getString(PREF_AD_LIST, null);
        copyrightLayout.setVisibility(View.GONE);
        if (json == null) {
            showDefaultImage();
            return;
        }
        Gson parser = new Gson();
        Type listType = new TypeToken<List<AdPic>>() {
        }.getType();
        List<AdPic> list = null;
        try {
            list = (List<AdPic>) parser.fromJson(json, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CollectionUtils.isEmpty(list)) {
            showDefaultImage();
            return;
        }
        // Times are parsed in the device's default time zone. The first non-null ad whose start
        // and end both parse and whose window contains now, ends included, is chosen. An ad
        // spanning 1000 to 2000 ms is kept at now = 2000 but skipped at 2001.
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
        for (AdPic adPic : list) {
            if (adPic == null) {
                continue;
            }
            try {
                Date startPic = sdf.parse(adPic.getStartTime());
                Date endPic = sdf.parse(adPic.getEndTime());
                long infoStartTime = startPic.getTime();
                long infoEndTime = endPic.getTime();
                long nowTime = new Timestamp(System.currentTimeMillis()).getTime();
                if (nowTime < infoStartTime || nowTime > infoEndTime) {
                    continue;
                }
                adPicEntity = adPic;
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            // Reached only after adPicEntity was set, because every other path continues; later
            // ads are not examined.
            break;
        }
        if (adPicEntity == null) {
            showDefaultImage();
            return;
        } else {
            // Auto-play lets an animated image play as soon as it loads. The view event is tracked
            // only when an ad is actually shown.
            Uri uri = Uri.parse(adPicEntity.getInfoImage());
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
            builder.setAutoPlayAnimations(true);
            AbstractDraweeController controller = builder.build();
            adImage.setController(controller);
            EventTracker.track(LaunchingActivity.this, "view_openingpage", "openingpage", adPicEntity.getInfoId());
        }
    }

    private void startImErrorUploadService() {
        // A failure to start the service is only logged, so the launch goes on.
        try {
            Intent i = new Intent(LaunchingActivity.this, IMErrorUploadService.class);
            i.setAction("com.sunland.message.im.manager.UPLOAD_ERROR_IMID_ACTION");
            startService(i);
        } catch (Exception e) {
            Log.e("LaunchingActivity", "im error info service start fail");
        }
    }

    private void startQaStatisticsService() {
        try {
            Class<?> cls = QaStatisticsService.class;
            // Started only when the network is connected and the stored flag enables it.
            if (DensityUtils.isNetworkConnected(this) && UserUtils.isQaStatisticsEnabled(this)) {
                startService(new Intent(this, cls));
            }
        } catch (Exception e) {
            Log.e("LaunchingActivity", "qa statistics info service start fail");
        }
    }

    private void postExtendUserAuth(final JsonCallback2 callback) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_um/userManage/extendUserAuth.action");
        builder.addParam("userId", (Object) UserUtils.getUserId(LaunchingActivity.this));
        builder.addParam("userAuth", (Object) UserUtils.getUserAuth(LaunchingActivity.this));
        builder.tag(LaunchingActivity.this);
        builder.build().execute(callback);
    }

    /**
     * Sends device identifiers; registerDevice's callback saves the returned uuid.
     */
    private void postRegisterDevice(final JsonCallback3 callback) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("login/util/registeredDevice.action");
        builder.addParam("imei", (Object) IdStorage.Provider.getImei(LaunchingActivity.this));
        builder.addParam("oaid", (Object) IdStorage.Provider.getOaid(LaunchingActivity.this));
        builder.addParam("androidId", (Object) IdStorage.Provider.getAndroidId(LaunchingActivity.this));
        builder.addParam("macAddress", (Object) NetworkUtils.getMacAddress());
        builder.addParam("serialNumber", (Object) IdStorage.Provider.getSerialNumber(LaunchingActivity.this));
        builder.addParam("deviceModel", (Object) IdStorage.Provider.getDeviceModel());
        builder.addParam("os", (Object) "android");
        builder.addParam("regId", (Object) UserUtils.getRegId(this));
        builder.addParam("appSiteId", (Object) DensityUtils.getAppSiteId(this));
        builder.tag(LaunchingActivity.this);
        builder.setContext(LaunchingActivity.this);
        builder.build().execute(callback);
    }
}
