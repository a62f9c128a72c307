/*
 * Drives HomeActivity's start-up pop-up chain by answering single endpoints with canned JSON
 * through AppTestSupport.answer. It then detects which dialog appeared, either from Robolectric's
 * record of shown dialogs or from the fragment manager. Each test shows one step halting the
 * chain, and the requests show the order of the steps: the student-card check comes first, then
 * the satisfaction survey, then the advisor notices, with the welcome dialog when no new notice is
 * left. A later step is shown as never reached when, after settle has let pending work run, no
 * request was made to its endpoint.
 */
package com.bradaria.app.ui.main;

import static com.bradaria.app.AppTestSupport.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.homepage.HomeAdvisorDialog;
import com.bradaria.app.ui.homepage.WelcomeDialog;
import com.bradaria.app.ui.homepage.WxStudentCardDialog;
import com.bradaria.app.ui.homepage.nps.NpsDialog;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The pop-ups of Home's start-up chain, after the agreement and password checks. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupsTest {
    /**
     * Endpoint paths, used both as answer keys and to look up recorded requests.
     */
    private static final String STUDENT_CARD = "mobile_um/userManage/queryStudentCard.action";
    private static final String SURVEY = "mobile_uc/my_lesson/newSatisfactionSurvey.action";
    private static final String ADVISOR = "app/advisor";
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
        UserUtils.saveLoginInfo(app, new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    /**
     * Each call builds and fully sets up a new HomeActivity, which starts the chain again.
     */
    private static HomeActivity openHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Scans every dialog Robolectric recorded as shown, so the result stays true after the dialog
     * is dismissed. isInstance also matches subclasses.
     */
    private static boolean dialogShown(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) {
                return true;
            }
        }
        return false;
    }

    // A student without a student card is asked to bind WeChat; the chain stops there.
    @Test
    public void missingStudentCardAsksToBindWechat() throws Exception {
        // count 0 and hasStudentCard 0 make this user card-less, which triggers the WeChat-binding
        // dialog.
        AppTestSupport.answer(STUDENT_CARD, "{\"rs\":1,\"count\":0,\"hasStudentCard\":0,\"isBindWechat\":0}");
        openHome();
        assertTrue(await(() -> dialogShown(WxStudentCardDialog.class)));
        // settle gives the chain 300 ms to go on, so the empty survey list below means the chain
        // stopped, not that it had not yet run.
        AppTestSupport.settle(300);
        assertTrue(server.requestsTo(SURVEY).isEmpty());
    }

    // A pending satisfaction survey is shown, and the chain stops there.
    @Test
    public void pendingSurveyShowsNps() throws Exception {
        AppTestSupport.answer(SURVEY, "{\"rs\":1,\"resultMessage\":{\"surveyId\":12,\"title\":\"满意度调查\","
                + "\"question\":\"您愿意把我们推荐给朋友吗？\",\"lowText\":\"不愿意\",\"highText\":\"非常愿意\"}}");
        openHome();
        assertTrue(await(() -> dialogShown(NpsDialog.class)));
        AppTestSupport.settle(300);
        // No advisor request proves the NPS dialog ended the chain before the advisor step.
        assertTrue(server.requestsTo(ADVISOR).isEmpty());
    }

    // A new advisor notice is shown instead of the welcome dialog.
    @Test
    public void newAdvisorNoticeIsShown() throws Exception {
        AppTestSupport.answer(ADVISOR, "[{\"infoId\":301,\"infoType\":3,\"name\":\"班主任提醒\",\"infoImage\":\"\"}]");
        HomeActivity home = openHome();
        // The advisor notice is a fragment dialog, so it is found through the activity's fragment
        // manager rather than through ShadowDialog.
        assertTrue(await(() -> home.getFragmentManager().findFragmentByTag("") instanceof HomeAdvisorDialog));
        // Checked without waiting, because the notice replaces the welcome dialog instead of
        // coming after it.
        assertFalse(dialogShown(WelcomeDialog.class));
    }

    // A notice already shown is skipped; the welcome dialog comes instead, and only once.
    @Test
    public void shownNoticeIsSkippedAndWelcomeComesOnce() throws Exception {
        AppTestSupport.answer(ADVISOR, "[{\"infoId\":301,\"infoType\":3,\"name\":\"班主任提醒\",\"infoImage\":\"\"}]");
        // Marks infoId 301 as already shown, the same id as the answered notice, so the chain
        // skips it.
        UserUtils.addStoredId(app, 301);
        openHome();
        assertTrue(await(() -> dialogShown(WelcomeDialog.class)));
        // Clears the shown-dialog record so that the checks below see only the second launch.
        ShadowDialog.reset();
        openHome();
        // Two advisor requests, one per launch, prove the second Home reached the step where the
        // welcome dialog would appear.
        assertTrue(await(() -> server.requestsTo(ADVISOR).size() == 2));
        AppTestSupport.settle(300);
        assertFalse(dialogShown(WelcomeDialog.class));
    }
}
