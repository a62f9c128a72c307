/*
 * Exercises the launch screen: app-wide setup, the countdown that leads to sign-in or Home, device
 * registration and its retries, cached ads, a refused location permission, and deep links. Tests
 * build LaunchingActivity from a launcher or VIEW intent, advance the main looper's clock with
 * waitSeconds to make the countdown and retry delays elapse, and read the next started screen from
 * the Robolectric shadow. setUp removes the stored ad list and deep-link flag and resets
 * HomeActivity's static deep-link fields, so that a value set in one test is not seen by the next.
 * Requests recorded by the shared server are cleared before each test.
 */
package com.bradaria.app.ui.launching;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.settle;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.base.BaseApplication;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.greendao.entity.AdPic;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchingActivityTest {
    /**
     * Endpoint paths, used to look up recorded requests and to make an endpoint fail.
     */
    private static final String REGISTER = "login/util/registeredDevice.action";
    private static final String EXTEND_AUTH = "mobile_um/userManage/extendUserAuth.action";
    private static StandInServer server;
    /**
     * Refreshed in setUp so it is always the current test's application object.
     */
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() {
        AppTestSupport.clearRequests();
        app = RuntimeEnvironment.getApplication();
        // remove returns the preferences helper, which allows the chained removal of both keys.
        PreferenceUtils.getInstance(app).remove("adPicEntityList").remove("aMlinkSuccess");
        HomeActivity.hasPendingDeeplink = false;
        HomeActivity.pendingDeeplinkUri = null;
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    private void grantLocation() {
        // Tests that grant both location permissions go straight to the countdown, and the refusal
        // test leaves them out to reach the permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static void signIn() throws Exception {
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(),
                new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\",\"token\":\"t1\",\"stuId\":\"2001\"}"));
    }

    private static ActivityController<LaunchingActivity> launch(Intent intent) {
        // setup() runs the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(LaunchingActivity.class, intent).setup();
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static void waitSeconds(int seconds) {
        // idleFor moves the paused main looper's clock forward and runs every delayed task that
        // falls due, so timers elapse without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String nextScreen(Activity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call sees
        // only later starts; null means nothing was started or the intent has no component.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    // The application object starts the network stack and the image pipeline the screens use.
    @Test
    public void coldStartSetsUpHttpClientAndImagePipeline() {
        assertTrue(app instanceof BaseApplication);
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // Expected client values: a 20 s connect timeout, a 30 s read timeout and four network
        // interceptors.
        assertEquals(20_000, client.connectTimeoutMillis());
        assertEquals(30_000, client.readTimeoutMillis());
        assertEquals(4, client.networkInterceptors().size());
        assertTrue(Fresco.hasBeenInitialized());
    }

    // A new user waits out the countdown and lands on the sign-in screen.
    @Test
    public void newUserIsLedToSignInAfterCountdown() {
        grantLocation();
        LaunchingActivity activity = launch(launcher()).get();
        // Nothing is started after 2 s but sign-in is started after 4 s, so the countdown ends
        // somewhere between 2 and 4 seconds.
        waitSeconds(2);
        assertNull(nextScreen(activity));
        waitSeconds(2);
        assertEquals(SunlandSignInActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    // A signed-in user goes to Home, and the session is extended with the stored user.
    @Test
    public void signedInUserGoesHomeAndSessionIsExtended() throws Exception {
        signIn();
        grantLocation();
        LaunchingActivity activity = launch(launcher()).get();
        // The same 4 s that lead a new user to sign-in lead a signed-in user to Home.
        waitSeconds(4);
        assertEquals(HomeActivity.class.getName(), nextScreen(activity));
        // The extend request is sent asynchronously, so the test waits for it before reading index
        // 0.
        assertTrue(await(() -> !server.requestsTo(EXTEND_AUTH).isEmpty()));
        RecordedRequest extend = server.requestsTo(EXTEND_AUTH).get(0);
        assertEquals("1001", param(extend, "userId"));
        assertEquals("a1", param(extend, "userAuth"));
    }

    // The device is registered at launch and the uuid the server gives is stored.
    @Test
    public void deviceRegistrationStoresUuid() {
        // Neither location nor a user is set here, so registration does not wait for either of
        // them.
        launch(launcher());
        // The stored uuid must become 1001, the value that comes from the server's registration
        // answer.
        assertTrue(await(() -> UserUtils.getDeviceUuid(app) == 1001));
        RecordedRequest register = server.requestsTo(REGISTER).get(0);
        assertEquals("android", param(register, "os"));
        assertTrue(server.requestsTo(EXTEND_AUTH).isEmpty());
    }

    // A failing registration is sent again five times (after 0, 5, 10, 15, 20 s), then given up.
    @Test
    public void deviceRegistrationIsRetriedFiveTimes() {
        // Every registration request now fails, which starts the retry path.
        AppTestSupport.fail(REGISTER);
        launch(launcher());
        // Six requests are the first one plus five retries. Each pass waits for request n, lets
        // its failure be handled, then jumps 20 s, more than any 5 s gap between attempts, so the
        // next one can fire.
        for (int i = 1; i <= 6; i++) {
            final int n = i;
            assertTrue("request " + n, await(() -> server.requestsTo(REGISTER).size() >= n));
            settle(200);
            waitSeconds(20);
        }
        // A further minute with the count still at six shows that no seventh attempt is made.
        waitSeconds(60);
        settle(300);
        assertEquals(6, server.requestsTo(REGISTER).size());
    }

    // "skip" goes on at once, without waiting for the countdown.
    @Test
    public void skipGoesOnBeforeCountdownEnds() {
        grantLocation();
        LaunchingActivity activity = launch(launcher()).get();
        // The countdown label doubles as the skip button.
        tap(activity.findViewById(R.id.tv_timer_launching_act));
        assertEquals(SunlandSignInActivity.class.getName(), nextScreen(activity));
    }

    // The first cached ad whose window covers now is shown; a tap hands it to Home.
    @Test
    public void tappedAdIsTheFirstWhoseWindowCoversNow() throws Exception {
        signIn();
        grantLocation();
        // Worked example: ad 1 ended an hour ago, while ads 2 and 3 both cover now. The first
        // covering ad in list order wins, so ad 2 is handed on and not ad 3.
        long hour = 3600_000L;
        long now = System.currentTimeMillis();
        String ads = "[" + ad(1, now - 3 * hour, now - hour) + "," + ad(2, now - hour, now + hour) + ","
                + ad(3, now - hour, now + 2 * hour) + "]";
        PreferenceUtils.getInstance(app).putValue("adPicEntityList", ads);
        LaunchingActivity activity = launch(launcher()).get();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_copyright).getVisibility());
        tap(activity.findViewById(R.id.iv_ad_launching_act));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home receives the ad as the serializable extra "showPic".
        assertEquals(2, ((AdPic) home.getSerializableExtra("showPic")).getInfoId());
    }

    // With only expired ads the logo is shown and a tap on the picture does nothing.
    @Test
    public void withoutCurrentAdTheLogoShowsAndTapDoesNothing() {
        grantLocation();
        long now = System.currentTimeMillis();
        // One ad that ended an hour ago, so no cached ad covers now.
        PreferenceUtils.getInstance(app).putValue("adPicEntityList", "[" + ad(1, now - 7200_000L, now - 3600_000L) + "]");
        LaunchingActivity activity = launch(launcher()).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_copyright).getVisibility());
        tap(activity.findViewById(R.id.iv_ad_launching_act));
        // The ad view ignores taps when no ad is shown.
        assertNull(nextScreen(activity));
    }

    // Location refused for good → settings dialog; "cancel" still goes on.
    @Test
    public void refusedLocationShowsSettingsDialogWhoseCancelGoesOn() {
        // Without granted location nothing follows after 4 s, because the screen has asked for the
        // permission instead.
        LaunchingActivity activity = launch(launcher()).get();
        waitSeconds(4);
        assertNull(nextScreen(activity));
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // Robolectric does not answer permission requests itself, so the result is delivered by
        // hand with both permissions denied.
        activity.onRequestPermissionsResult(1,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Tapping the cancel button still leads on to sign-in.
        tap(viewWithText(dialog, "取消"));
        assertEquals(SunlandSignInActivity.class.getName(), nextScreen(activity));
    }

    // A deep link is handed to Home and its visit is reported with the attribution key.
    @Test
    public void deepLinkIsHandedToHomeAndReported() {
        grantLocation();
        // The link carries pagedetail and the updata key, which the visit report must repeat.
        Uri link = Uri.parse("ucapp://open/detail?pagedetail=coupon&updata=u42");
        LaunchingActivity activity = launch(new Intent(Intent.ACTION_VIEW, link)).get();
        tap(activity.findViewById(R.id.tv_timer_launching_act));
        assertEquals(link, HomeActivity.pendingDeeplinkUri);
        assertTrue(HomeActivity.hasPendingDeeplink);
        // The aMlinkSuccess flag was removed in setUp, so it becoming true shows the report
        // finished during this test.
        assertTrue(await(() -> PreferenceUtils.getInstance(app).getBoolean("aMlinkSuccess", false)));
        assertEquals("u42", param(server.requestsTo("activity/mlink_upgrade/addAppPVUVRecord").get(0), "updata"));
    }

    /**
     * Builds one ad's JSON, with start and end written as "yyyy-MM-dd HH:mm:ss" in the default
     * time zone, the text form the cached list holds.
     */
    private static String ad(int id, long start, long end) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return "{\"infoId\":" + id + ",\"infoImage\":\"http://127.0.0.1:1/ad" + id + ".png\",\"startTime\":\""
                + f.format(new Date(start)) + "\",\"endTime\":\"" + f.format(new Date(end)) + "\"}";
    }
}
