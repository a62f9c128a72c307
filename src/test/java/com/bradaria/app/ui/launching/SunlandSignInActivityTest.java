/*
 * Covers the phone-and-password sign-in screen: success stores the session and opens Home, a
 * refusal or network failure shows a message, a malformed number is refused before sending, and
 * the appeal link opens SubmitAppealActivity. The signIn helper builds the screen, fills both
 * fields and taps the button, and the tests then wait on toasts or on finishing and inspect the
 * login request. The success test goes on into Home, where the IM session reached by signing in
 * lets Mine's head-teacher row open the consult chat. tearDown logs IM out and empties the consult
 * and session tables, then restores AppTestSupport and clears recorded requests, so the next test
 * starts without what the success test stored.
 */
package com.bradaria.app.ui.launching;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.app.DaoSession;
import com.bradaria.app.ui.launching.account.SubmitAppealActivity;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.greendao.dao.DatabaseManager;
import com.bradaria.core.service.channelservice.SingleChannelService;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.chat.sunconsult.ConsultChatActivityrv;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SunlandSignInActivityTest {
    /**
     * Login endpoint path, used for queued answers, failures and recorded requests.
     */
    private static final String LOGIN = "login/userManage/login";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @After
    public void tearDown() throws Exception {
        // The IM manager is a singleton that outlives the test, so its login is undone here.
        SimpleImManager.getInstance().logOut();
        DaoSession db = DatabaseManager.getDaoSession(RuntimeEnvironment.getApplication());
        // Both session tables are emptied so that a later test starts with no consult or session
        // rows.
        db.getConsultSessionEntityDao().deleteAll();
        db.getSessionEntityDao().deleteAll();
        AppTestSupport.restore();
        AppTestSupport.clearRequests();
    }

    private static SunlandSignInActivity signIn(String mobile, String password) {
        // Returns right after the tap without waiting, so each caller waits for the result it
        // expects.
        SunlandSignInActivity activity = Robolectric.buildActivity(SunlandSignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_sign_in_phone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_sign_in_password)).setText(password);
        tap(activity.findViewById(R.id.btn_sign_in));
        return activity;
    }

    // The account is checked by the server, the session stored, IM logged in, and Home opened as a new task.
    @Test
    public void signInStoresSessionAndOpensHome() throws Exception {
        // the IM entry service outlives the test's application object; it is handed the current one
        AppTestSupport.routeFromThisApp();
        SimpleImManager.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ((IProvider) ARouter.getInstance().build("/message/IMCallbackImpl").navigation()).init(RuntimeEnvironment.getApplication());
        // the head teacher's consult alone: with the skynet consult too, Mine's row opens the list
        JSONObject sync = new JSONObject(new String(Files.readAllBytes(Paths.get(
                System.getProperty("server.data"), "app", "reportLoginType.json")), "UTF-8"));
        sync.remove("skynet_consult_session_list");
        // The edited body is queued before signing in, so the sign-in flow receives the version
        // with a single consult list.
        AppTestSupport.answer("app/reportLoginType", sync.toString());
        SunlandSignInActivity activity = signIn("13800000000", "secret1");
        // Finishing is the sign that the whole sign-in flow has completed.
        assertTrue(await(activity::isFinishing));
        RecordedRequest login = server.requestsTo(LOGIN).get(0);
        // The login request carries the mobile and password exactly as typed.
        assertEquals("13800000000", param(login, "mobile"));
        assertEquals("secret1", param(login, "password"));
        assertTrue(UserUtils.isLoggedIn(activity));
        assertEquals("1001", UserUtils.getUserId(activity));
        assertEquals("a1", UserUtils.getUserAuth(activity));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // A bit test on the flags, because other flags may be set next to CLEAR_TASK.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The sign-in logged the user into IM, so Mine's head-teacher row opens the consult
        UserUtils.setHasTeacher(activity, true);
        // Home is built from the very intent that the sign-in started.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        SingleChannelService channel = (SingleChannelService) ARouter.getInstance().build("/message/SingleChannelServiceImpl").navigation();
        // Waits until IM is online and exactly one consult session is loaded, which is the single
        // list left in the queued answer.
        assertTrue(await(() -> channel.isOnline() && channel.getConsultSessions().size() == 1));
        tap(((ViewGroup) homeActivity.findViewById(R.id.layoutControlBar)).getChildAt(4));
        tap(homeActivity.findViewById(R.id.tv_teacher));
        // This start is read from the application's shadow and not the activity's, as it is made
        // from Home.
        assertEquals(ConsultChatActivityrv.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    // A refusal shows the server's reason and leaves the user signed out, free to try again.
    @Test
    public void refusalShowsServerMessage() throws Exception {
        // rs 0 marks the refusal, and its resultMessage text must appear unchanged as the toast.
        AppTestSupport.answer(LOGIN, "{\"rs\":0,\"resultMessage\":\"密码错误，还可尝试4次\"}");
        SunlandSignInActivity activity = signIn("13800000000", "wrong");
        assertTrue(await(() -> "密码错误，还可尝试4次".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserUtils.isLoggedIn(activity));
        assertFalse(activity.isFinishing());
        // The button is enabled again, so the user can retry.
        assertTrue(activity.findViewById(R.id.btn_sign_in).isEnabled());
    }

    // A failed request shows the general failure and enables the button again.
    @Test
    public void networkFailureShowsGeneralMessage() {
        // The login endpoint now fails at the network level, unlike the refusal test where the
        // server answers.
        AppTestSupport.fail(LOGIN);
        SunlandSignInActivity activity = signIn("13800000000", "secret1");
        String failed = activity.getString(R.string.sign_in_failed);
        assertTrue(await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(activity.findViewById(R.id.btn_sign_in).isEnabled());
        assertFalse(UserUtils.isLoggedIn(activity));
    }

    // A number that is not 11 digits starting with 1 is refused before anything is sent.
    @Test
    public void wrongPhoneNumberIsRefusedLocally() {
        // Ten digits starting with 2, which breaks both the length rule and the leading-1 rule.
        SunlandSignInActivity activity = signIn("2380000000", "secret1");
        assertEquals(activity.getString(R.string.sign_in_phone_invalid), ShadowToast.getTextOfLatestToast());
        // Gives a request time to arrive, so the empty check means that nothing was sent.
        AppTestSupport.settle(300);
        assertTrue(server.requestsTo(LOGIN).isEmpty());
    }

    // The appeal link opens the appeal screen.
    @Test
    public void appealLinkOpensAppeal() {
        // The appeal link needs no sign-in, so the screen is only built.
        SunlandSignInActivity activity = Robolectric.buildActivity(SunlandSignInActivity.class).setup().get();
        tap(activity.findViewById(R.id.tv_sign_in_appeal));
        assertEquals(SubmitAppealActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
