package com.bradaria.app.ui.main;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.homepage.SunlandProtocolActivity;
import com.bradaria.app.ui.setting.MyCouponsListActivity;
import com.bradaria.app.ui.web.SunlandWebActivity;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static final String AGREEMENT = "mobile_uc/my_protocol/queryNeedSignedAgreementByUserId.action";
    private static final String CHECK_PWD = "login/userManage/checkPwd";
    private static final String REPORT = "activity/mlink_upgrade/addAppReportRecord";
    private static StandInServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        app = RuntimeEnvironment.getApplication();
        UserUtils.saveLoginInfo(app, new JSONObject(
                "{\"userId\":\"1001\",\"userAuth\":\"a1\",\"token\":\"t1\",\"stuId\":\"2001\",\"mobile\":\"13800000000\"}"));
        PreferenceUtils.getInstance(app).remove("deeplinkUri").remove("mlinkSuccess").remove("updata");
        HomeActivity.hasPendingDeeplink = false;
        HomeActivity.pendingDeeplinkUri = null;
        HomeActivity.pendingMlinkUri = null;
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    private static ActivityController<HomeActivity> open(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    private static int page(HomeActivity home) {
        return ((ViewPager) home.findViewById(R.id.homeViewPager)).getCurrentItem();
    }

    private static void tapTab(HomeActivity home, int index) {
        AppTestSupport.tap(((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(index));
    }

    /** Whether the activity has started a screen of this class (the started intents are used up). */
    private static boolean started(HomeActivity home, Class<?> screen) {
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    // The tab bar switches the pages, under no title bar; back returns to the first tab, then leaves the task in place.
    @Test
    public void tabsSwitchPagesAndBackReturnsToFirstTab() {
        HomeActivity home = open(new Intent()).get();
        assertFalse(home.getSupportActionBar().isShowing());
        assertEquals(0, page(home));
        tapTab(home, 4);
        assertEquals(4, page(home));
        home.onBackPressed();
        assertEquals(0, page(home));
        home.onBackPressed();
        assertFalse(home.isFinishing());
    }

    // A learner opens on the study tab, and a push launch on the message tab.
    @Test
    public void startTabFollowsLearnModeAndPush() {
        UserUtils.setLearnMode(app, true);
        assertEquals(1, page(open(new Intent()).get()));
        assertEquals(2, page(open(new Intent().putExtra("WhetherPush", true)).get()));
    }

    // A pending agreement opens the contract page and stops the start-up chain there.
    @Test
    public void pendingAgreementOpensContractPage() throws Exception {
        AppTestSupport.answer(AGREEMENT, "{\"rs\":1,\"needSignedAgreement\":1}");
        HomeActivity home = open(new Intent()).get();
        assertTrue(await(() -> started(home, SunlandProtocolActivity.class)));
        assertEquals("1001", param(server.requestsTo(AGREEMENT).get(0), "userId"));
        AppTestSupport.settle(300);
        assertTrue(server.requestsTo(CHECK_PWD).isEmpty());
    }

    // Without a pending agreement the chain goes on to the password check.
    @Test
    public void noPendingAgreementGoesOnToPasswordCheck() {
        HomeActivity home = open(new Intent()).get();
        assertTrue(await(() -> !server.requestsTo(CHECK_PWD).isEmpty()));
        assertFalse(started(home, SunlandProtocolActivity.class));
    }

    // A link handed over by the launch screen opens its page and is reported once.
    @Test
    public void pendingDeepLinkOpensItsPageAndIsReported() {
        HomeActivity.hasPendingDeeplink = true;
        HomeActivity.pendingDeeplinkUri = Uri.parse("ucapp://open/detail?pagedetail=coupon&updata=u42");
        HomeActivity home = open(new Intent()).get();
        assertTrue(started(home, MyCouponsListActivity.class));
        assertFalse(HomeActivity.hasPendingDeeplink);
        assertTrue(await(() -> PreferenceUtils.getInstance(app).getBoolean("mlinkSuccess", false)));
        assertEquals("u42", param(server.requestsTo(REPORT).get(0), "updata"));
    }

    // A link with a path but no target page only opens the home screen, and is still reported.
    @Test
    public void linkWithoutTargetPageOpensHomeAndIsReported() {
        HomeActivity.hasPendingDeeplink = true;
        HomeActivity.pendingDeeplinkUri = Uri.parse("ucapp://open/detail?updata=u43");
        HomeActivity home = open(new Intent()).get();
        assertEquals(0, page(home));
        assertFalse(HomeActivity.hasPendingDeeplink);
        assertTrue(await(() -> !server.requestsTo(REPORT).isEmpty()));
        assertEquals("u43", param(server.requestsTo(REPORT).get(0), "updata"));
    }

    // A link's web page opens in the app when it is on the app's server or site, and an address of
    // another site is not opened, whether given as the target page's parameter or as the bare link's.
    @Test
    public void webLinkOpensOnlyTheAppsOwnPages() {
        String[] links = {"ucapp://open/detail?pagedetail=webview&param=", "ucapp://open?webview="};
        String[] pages = {UrlConfig.getServer() + "h5/loan", "https://m.studysite.example/notice", "https://www.other.example/notice"};
        for (String link : links) {
            for (String page : pages) {
                HomeActivity.hasPendingDeeplink = true;
                HomeActivity.pendingDeeplinkUri = Uri.parse(link + Uri.encode(page));
                assertEquals(page, !page.contains("other"), started(open(new Intent()).get(), SunlandWebActivity.class));
            }
        }
    }

    // A failed report is kept and sent again on the next resume.
    @Test
    public void failedLinkReportIsRetriedOnNextResume() throws Exception {
        AppTestSupport.fail(REPORT);
        HomeActivity.pendingMlinkUri = Uri.parse("ucapp://open/detail?pagedetail=homepage&updata=u7");
        ActivityController<HomeActivity> home = open(new Intent());
        assertTrue(await(() -> !PreferenceUtils.getInstance(app).getBoolean("mlinkSuccess", true)));
        AppTestSupport.restore();
        home.pause().resume();
        assertTrue(await(() -> PreferenceUtils.getInstance(app).getBoolean("mlinkSuccess", false)));
        assertEquals(2, server.requestsTo(REPORT).size());
        assertEquals("u7", param(server.requestsTo(REPORT).get(1), "updata"));
    }

    // A course-video link checks the lesson first: one with a live provider opens without the paid-content
    // dialog, one without gets the dialog.
    @Test
    public void courseVideoLinkShowsPaidDialogOnlyForLessonWithoutProvider() throws Exception {
        String lesson = "mobile_uc/my_lesson/getTeachUnitById.action";
        HomeActivity.hasPendingDeeplink = true;
        HomeActivity.pendingDeeplinkUri = Uri.parse("ucapp://open/detail?pagedetail=coursevideo&param=7001");
        open(new Intent());
        assertTrue(await(() -> !server.requestsTo(lesson).isEmpty()));
        AppTestSupport.settle(300);
        assertEquals("7001", param(server.requestsTo(lesson).get(0), "courseId"));
        assertFalse(paidDialogShown());

        AppTestSupport.answer(lesson, "{\"rs\":1,\"resultMessage\":{\"teachUnitId\":7001,\"teachUnitName\":\"付费讲座\"}}");
        HomeActivity.hasPendingDeeplink = true;
        HomeActivity.pendingDeeplinkUri = Uri.parse("ucapp://open/detail?pagedetail=coursevideo&param=7001");
        open(new Intent());
        assertTrue(await(HomeActivityTest::paidDialogShown));
    }

    private static boolean paidDialogShown() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppTestSupport.viewWithText(dialog.getWindow().getDecorView(),
                    "本节课程为付费内容，我们为您准备了精彩的讲座，快来观看吧") != null) {
                return true;
            }
        }
        return false;
    }

    // A learner with an MBA package (type 53) is offered the assessment form, which a tap opens.
    @Test
    public void mbaPackageShowsAssessmentEntry() throws Exception {
        UserUtils.setLearnMode(app, true);
        AppTestSupport.answer("course/studyTab/getUserPackages",
                "{\"rs\":1,\"packageList\":[{\"name\":\"MBA联考全程班\",\"totalNum\":53101,\"doneNum\":1,\"rank\":53}]}");
        HomeActivity home = open(new Intent()).get();
        assertTrue(await(() -> home.findViewById(R.id.iv_mba_test).getVisibility() == View.VISIBLE));
        assertEquals(1, server.requestsTo("operationSv/app/stuMbaAssess").size());
        AppTestSupport.routeFromThisApp();
        AppTestSupport.tap(home.findViewById(R.id.iv_mba_test));
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").contains("mba-assess"));
    }

    // Without an MBA package the form is neither asked for nor offered.
    @Test
    public void noMbaPackageNoAssessmentEntry() {
        UserUtils.setLearnMode(app, true);
        HomeActivity home = open(new Intent()).get();
        assertTrue(await(() -> !server.requestsTo("course/studyTab/getSubjectList").isEmpty()));
        AppTestSupport.settle(300);
        assertTrue(server.requestsTo("operationSv/app/stuMbaAssess").isEmpty());
        assertTrue(home.findViewById(R.id.iv_mba_test).getVisibility() != View.VISIBLE);
    }
}
