package com.bradaria.app.ui.launching;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.launching.account.SubmitAppealActivity;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SunlandSignInActivityTest {
    private static final String LOGIN = "login/userManage/login";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
        AppTestSupport.clearRequests();
    }

    private static SunlandSignInActivity signIn(String mobile, String password) {
        SunlandSignInActivity activity = Robolectric.buildActivity(SunlandSignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_sign_in_phone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_sign_in_password)).setText(password);
        activity.findViewById(R.id.btn_sign_in).performClick();
        return activity;
    }

    // A4: the account is checked by the server, the session stored, and Home opened as a new task.
    @Test
    public void signInStoresSessionAndOpensHome() {
        SunlandSignInActivity activity = signIn("13800000000", "secret1");
        assertTrue(await(activity::isFinishing));
        RecordedRequest login = server.requestsTo(LOGIN).get(0);
        assertEquals("13800000000", param(login, "mobile"));
        assertEquals("secret1", param(login, "password"));
        assertTrue(UserUtils.isLoggedIn(activity));
        assertEquals("1001", UserUtils.getUserId(activity));
        assertEquals("a1", UserUtils.getUserAuth(activity));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    // A4: a refusal shows the server's reason and leaves the user signed out, free to try again.
    @Test
    public void refusalShowsServerMessage() throws Exception {
        AppTestSupport.answer(LOGIN, "{\"rs\":0,\"resultMessage\":\"密码错误，还可尝试4次\"}");
        SunlandSignInActivity activity = signIn("13800000000", "wrong");
        assertTrue(await(() -> "密码错误，还可尝试4次".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserUtils.isLoggedIn(activity));
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.btn_sign_in).isEnabled());
    }

    // A4: a failed request shows the general failure and enables the button again.
    @Test
    public void networkFailureShowsGeneralMessage() {
        AppTestSupport.fail(LOGIN);
        SunlandSignInActivity activity = signIn("13800000000", "secret1");
        String failed = activity.getString(R.string.sign_in_failed);
        assertTrue(await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(activity.findViewById(R.id.btn_sign_in).isEnabled());
        assertFalse(UserUtils.isLoggedIn(activity));
    }

    // A4: a number that is not 11 digits starting with 1 is refused before anything is sent.
    @Test
    public void wrongPhoneNumberIsRefusedLocally() {
        SunlandSignInActivity activity = signIn("2380000000", "secret1");
        assertEquals(activity.getString(R.string.sign_in_phone_invalid), ShadowToast.getTextOfLatestToast());
        AppTestSupport.settle(300);
        assertTrue(server.requestsTo(LOGIN).isEmpty());
    }

    // A5 entry: the appeal link opens the appeal screen.
    @Test
    public void appealLinkOpensAppeal() {
        SunlandSignInActivity activity = Robolectric.buildActivity(SunlandSignInActivity.class).setup().get();
        activity.findViewById(R.id.tv_sign_in_appeal).performClick();
        assertEquals(SubmitAppealActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
