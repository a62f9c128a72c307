/*
 * Reaches the feedback page as a user does: Mine tab, then the advice row, then
 * SunlandAdviceActivity built from the intent Home started. The test waits for the categories to
 * load, taps one, types the text and submits once the button is enabled. It then checks that the
 * page finishes with a thank-you toast and that the recorded submitAdvice request carries both the
 * category and the text. A login for userId 1001 is saved before each test, and
 * AppTestSupport.restore runs after.
 */
package com.bradaria.app.ui.main.homeadvice;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/** Feedback, opened from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SunlandAdviceActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    /**
     * Climbs to the nearest ancestor with a click listener, because the category label itself may
     * not handle taps.
     */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    // The page opens under its title 意见反馈; pick a category, write the text, submit: the server gets both and
    // the page thanks the user and closes.
    @Test
    public void pickCategoryWriteAndSubmit() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(4));
        tap(home.findViewById(R.id.ll_advice));
        Intent next = shadowOf(home).getNextStartedActivity();
        SunlandAdviceActivity advice = Robolectric.buildActivity(SunlandAdviceActivity.class, next).setup().get();
        View root = advice.getWindow().getDecorView();
        assertEquals("意见反馈", ((TextView) advice.findViewById(R.id.actionbarTitle)).getText().toString());
        // The categories come from the server, so the label is awaited before it is tapped.
        assertTrue(await(() -> viewWithText(root, "课程问题") != null));
        tap(clickable(viewWithText(root, "课程问题")));
        ((EditText) advice.findViewById(R.id.et_advice_content)).setText("直播课偶尔卡顿");
        View submit = advice.findViewById(R.id.btn_advice_submit);
        // Waits for the enabled state instead of assuming the choice and text enable the button at
        // once.
        assertTrue(await(submit::isEnabled));
        tap(submit);
        // Waiting for isFinishing proves that a successful submit closes the page.
        assertTrue(await(advice::isFinishing));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The picked 课程问题 category reaches the server as adviceTypeId 12.
        assertEquals("12", param(server.requestsTo("mobile_um/feedback/submitAdvice").get(0), "adviceTypeId"));
        assertEquals("直播课偶尔卡顿", param(server.requestsTo("mobile_um/feedback/submitAdvice").get(0), "content"));
    }
}
