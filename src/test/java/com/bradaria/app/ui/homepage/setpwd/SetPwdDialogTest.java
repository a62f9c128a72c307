/*
 * Drives the password dialog that HomeActivity shows after its checkPwd answer sets needUpdatePwd,
 * under Robolectric against the server shared through AppTestSupport. Each test saves a user,
 * queues a checkPwd answer through dialogFor, builds Home and waits until the dialog fragment has
 * a view. It then types into the dialog's fields and checks visibility, the enabled and cancelable
 * state, toasts and the requests recorded for changePwd. setUp calls clearRequests before every
 * test, which the tests count on when they read index 0 or expect an empty list.
 */
package com.bradaria.app.ui.homepage.setpwd;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The password dialog as Home shows it when login/userManage/checkPwd asks for a new password. */
@RunWith(RobolectricTestRunner.class)
public class SetPwdDialogTest {
    /**
     * Endpoint paths, used as keys for queued answers and for looking up recorded requests.
     */
    private static final String CHECK_PWD = "login/userManage/checkPwd";
    private static final String CHANGE_PWD = "login/userManage/changePwd";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        // The user is saved before any test builds Home, which each test does inside dialogFor.
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    /** Opens Home with the server asking for a password (needUpdatePwd) and returns the dialog. */
    private static SetPwdDialog dialogFor(int needUpdatePwd, int popNumber) throws Exception {
        // The answer is queued before the activity is built, so it is already in place for the
        // checkPwd request Home makes. For example, dialogFor(2, 1) queues
        // {"rs":1,"resultMessage":{"needUpdatePwd":2,"updatePwdPopNumber":1}}.
        AppTestSupport.answer(CHECK_PWD, "{\"rs\":1,\"resultMessage\":{\"needUpdatePwd\":" + needUpdatePwd
                + ",\"updatePwdPopNumber\":" + popNumber + "}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A one-element array, because the lambda below may only capture effectively final locals
        // and still has to hand the fragment back.
        SetPwdDialog[] found = new SetPwdDialog[1];
        // Each poll scans every fragment and accepts a SetPwdDialog only once its view exists, so
        // requireView on the returned dialog does not throw.
        assertTrue(await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof SetPwdDialog && f.getView() != null) {
                    found[0] = (SetPwdDialog) f;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /**
     * setText runs the field's text watchers, and the enabled state of the confirm button checked
     * later depends on them.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    // Within the grace logins the user changes the password (or may put it off).
    @Test
    public void changeWithinGraceLoginsSendsOldAndNewPassword() throws Exception {
        // needUpdatePwd 2 with pop number 1 is the grace-login case, where the put-off option
        // tv_after is visible.
        SetPwdDialog dialog = dialogFor(2, 1);
        View root = dialog.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_after).getVisibility());
        assertTrue(((TextView) root.findViewById(R.id.tv_tip)).getText().toString().contains("2次登录内"));
        type(root, R.id.et_pwd_old, "oldpass1");
        type(root, R.id.et_pwd_new, "newpass1");
        type(root, R.id.et_pwd_new_confirm, "newpass1");
        tap(root.findViewById(R.id.btn_confirm));
        // The dialog leaving the fragment manager marks the end of the change, and only then is
        // the request read.
        assertTrue(await(() -> !dialog.isAdded()));
        // get(0) fails the test if no changePwd request was recorded, so this line also checks
        // that one was sent.
        RecordedRequest change = server.requestsTo(CHANGE_PWD).get(0);
        assertEquals("oldpass1", param(change, "oldPwd"));
        assertEquals("newpass1", param(change, "newPwd"));
    }

    // From the third prompt on, the change can't be put off or cancelled.
    @Test
    public void thirdPromptForcesTheChange() throws Exception {
        // Only the pop number differs from the grace-login test (3 instead of 1), so the hidden
        // tv_after and the non-cancelable dialog follow from it.
        SetPwdDialog dialog = dialogFor(2, 3);
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.tv_after).getVisibility());
        assertFalse(dialog.isCancelable());
    }

    // A first-time set asks no old password; confirm waits for two passwords of 6+ characters.
    @Test
    public void firstSetNeedsNoOldPasswordAndSixCharacters() throws Exception {
        // needUpdatePwd 1 is the first-time set, so the old-password row ll_old is hidden.
        View root = dialogFor(1, 0).requireView();
        assertEquals(View.GONE, root.findViewById(R.id.ll_old).getVisibility());
        View confirm = root.findViewById(R.id.btn_confirm);
        assertFalse(confirm.isEnabled());
        // Five characters in both fields ("abc12") keep confirm disabled, and six ("abc123")
        // enable it, which puts the limit at six.
        type(root, R.id.et_pwd_new, "abc12");
        type(root, R.id.et_pwd_new_confirm, "abc12");
        assertFalse(confirm.isEnabled());
        type(root, R.id.et_pwd_new, "abc123");
        type(root, R.id.et_pwd_new_confirm, "abc123");
        assertTrue(confirm.isEnabled());
    }

    // Two different new passwords are refused before anything is sent.
    @Test
    public void differentPasswordsAreRefusedLocally() throws Exception {
        View root = dialogFor(1, 0).requireView();
        type(root, R.id.et_pwd_new, "abc123");
        // The two entries differ only in their last character.
        type(root, R.id.et_pwd_new_confirm, "abc124");
        tap(root.findViewById(R.id.btn_confirm));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Gives an asynchronous request time to reach the server, so the empty check is not passed
        // just by being early.
        AppTestSupport.settle(300);
        assertTrue(server.requestsTo(CHANGE_PWD).isEmpty());
    }

    // A refusal shows the server's reason and keeps the dialog open.
    @Test
    public void refusedChangeShowsReasonAndStays() throws Exception {
        // The refusal answer for changePwd is queued before the dialog opens, so the confirm tap
        // gets rs 0 and its errMsg back.
        AppTestSupport.answer(CHANGE_PWD, "{\"rs\":0,\"errMsg\":\"原密码错误\"}");
        SetPwdDialog dialog = dialogFor(2, 1);
        View root = dialog.requireView();
        type(root, R.id.et_pwd_old, "oldpass9");
        type(root, R.id.et_pwd_new, "newpass1");
        type(root, R.id.et_pwd_new_confirm, "newpass1");
        tap(root.findViewById(R.id.btn_confirm));
        assertTrue(await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // Still added, so a refusal leaves the dialog open for another try.
        assertTrue(dialog.isAdded());
    }
}
