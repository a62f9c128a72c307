/*
 * Follows the path from HomeActivity's Mine tab to the check-in screen. Tapping the sign-in row
 * only records the next started intent, so the test builds SignCardActivity from that same intent
 * and then checks its title, the rules button, the day numbers shown, and the userId sent with the
 * check-in request. setUp stores a login for user 1001 before each test, which is where that
 * userId comes from.
 */
package com.bradaria.app.ui.signin;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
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

/** The daily check-in, opened from the Mine tab's sign-in row. */
@RunWith(RobolectricTestRunner.class)
public class SignCardActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        // Saved before HomeActivity is built so the Mine tab and the check-in request see user
        // 1001.
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        // Only the reply overrides are reset here. The request log is cleared in setUp instead,
        // before the login is saved.
        AppTestSupport.restore();
    }

    // The row opens the card under its title 签到, which checks the user in and shows the day, the signed days and
    // the rules button.
    @Test
    public void signRowChecksInAndShowsTheDay() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Child 4 of the control bar, the fifth entry, is the Mine tab, which holds the sign-in
        // row.
        tap(((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(4));
        tap(home.findViewById(R.id.rl_sign));
        // Robolectric records the started intent instead of launching it. Building from that
        // intent carries over whatever extras the row set.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SignCardActivity.class.getName(), next.getComponent().getClassName());

        SignCardActivity card = Robolectric.buildActivity(SignCardActivity.class, next).setup().get();
        assertNotNull(viewWithText(card.findViewById(R.id.actionbarTitle), "签到"));
        // Waits for the rules button because it appears only after the check-in reply. The numbers
        // 15 and 6 are then checked without waiting.
        assertTrue(await(() -> viewWithText(card.getWindow().getDecorView(), "签到规则") != null));
        assertNotNull(viewWithText(card.getWindow().getDecorView(), "15"));
        assertNotNull(viewWithText(card.getWindow().getDecorView(), "6"));
        assertEquals("1001", param(server.requestsTo("mobile_um/sign/userSignIn").get(0), "userId"));
    }
}
