/*
 * Drives the profile settings screen through its ARouter route, against the shared StandInServer
 * and a user signed in by setUp. Each test navigates, takes the started activity from
 * BbsTestSupport.launchNext and waits for the stored profile's name text before it touches any
 * row. A row is found from its label text and tapped through the label's grandparent. The test
 * then checks the parameter the server received and the text the screen shows. The gender and
 * signature tests open the screen a second time to see that the value comes back on a fresh
 * launch, and the age test answers the system-time call so that the age depends on the server's
 * year.
 */
package com.bradaria.bbs.user;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static com.bradaria.bbs.BbsTestSupport.awaitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.bbs.BbsTestSupport;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The profile settings screen, opened by the route that the coin tasks and the own profile use. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ProfileSettingActivityTest {
    /**
     * Shared server from AppTestSupport; the tests read its recorded requests to see what the
     * screen sent.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        AppTestSupport.clearRequests();
        BbsTestSupport.signIn();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    // The stored profile shows, and a region picked on the wheel is sent and shown.
    @Test
    public void regionPickedIsSavedAndShown() throws Exception {
        // The route path is the one other features use to reach this screen; launchNext then
        // returns the activity this navigation started.
        ARouter.getInstance().build("/bbs/personalsettingactivity").navigation();
        ProfileSettingActivity activity = BbsTestSupport.launchNext();
        View root = activity.findViewById(android.R.id.content);
        // The stored name only appears once the profile has loaded, so rows are tapped after the
        // screen is filled.
        awaitText(root, "小明");

        View regionLabel = viewWithText(root, "地区");
        // The label's grandparent is the view that is tapped, so the click reaches the whole row
        // and not just the label text.
        tap((View) regionLabel.getParent().getParent());
        // Tapping the row opens a wheel dialog, and getLatestDialog picks up the most recently
        // shown dialog.
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((NumberPicker) wheel.findViewById(R.id.np_core_wheel)).setValue(1);
        // The wheel was set to index 1 just above, the entry the checks below expect to be 北京;
        // confirming sends it.
        tap(wheel.findViewById(R.id.tv_core_wheel_confirm));

        String info = "mobile_um/userManage/userInfoManage.action";
        // await idles until some request to the user-info action carries address=北京; anyMatch
        // ignores other requests made to the same path.
        assertTrue(await(() -> server.requestsTo(info).stream().anyMatch(r -> "北京".equals(param(r, "address")))));
        awaitText(root, "北京");
        // Besides the request and the screen, the address must also be stored locally, where
        // UserUtils reads it.
        assertEquals("北京", UserUtils.getAddress(activity));
    }

    // A gender picked in the dialog is sent and shown in the gender row, and again when the screen
    // is opened anew.
    @Test
    public void genderPickedIsShown() throws Exception {
        // The user-info action answers rs 1 with sex FEMALE, so the reply agrees with the pick and
        // a later reload shows 女.
        AppTestSupport.answer("mobile_um/userManage/userInfoManage.action", "{\"rs\":1,\"sex\":\"FEMALE\"}");
        ARouter.getInstance().build("/bbs/personalsettingactivity").navigation();
        ProfileSettingActivity activity = BbsTestSupport.launchNext();
        View root = activity.findViewById(android.R.id.content);
        awaitText(root, "小明");

        View genderLabel = viewWithText(root, "性别");
        tap((View) genderLabel.getParent().getParent());
        // The option is looked up by its text 女 inside the dialog's decor view.
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女"));

        String info = "mobile_um/userManage/userInfoManage.action";
        assertTrue(await(() -> server.requestsTo(info).stream().anyMatch(r -> "FEMALE".equals(param(r, "sex")))));
        awaitText(root, "女");
        // A fresh launch must still show 女, which proves the gender comes back when the screen
        // loads and not only from the row updated in place.
        ARouter.getInstance().build("/bbs/personalsettingactivity").navigation();
        awaitText(BbsTestSupport.launchNext().findViewById(android.R.id.content), "女");
    }

    // A signature saved on its screen shows in the signature row when the profile opens again.
    @Test
    public void savedSignatureIsShown() throws Exception {
        ARouter.getInstance().build("/bbs/personalsettingactivity").navigation();
        ProfileSettingActivity activity = BbsTestSupport.launchNext();
        View root = activity.findViewById(android.R.id.content);
        awaitText(root, "小明");

        // The signature row opens SignatureActivity, which launchNext returns.
        tap((View) viewWithText(root, "个性签名").getParent().getParent());
        SignatureActivity editor = BbsTestSupport.launchNext();
        // The editor is taken as the first child of the save text's parent, and the signature text
        // is set there before saving.
        View save = viewWithText(editor.findViewById(android.R.id.content), "保存");
        ((EditText) ((ViewGroup) save.getParent()).getChildAt(0)).setText("每天进步");
        tap(save);

        // The editor finishing marks the save as done, so the profile is only reopened after it.
        assertTrue(await(editor::isFinishing));
        ARouter.getInstance().build("/bbs/personalsettingactivity").navigation();
        awaitText(BbsTestSupport.launchNext().findViewById(android.R.id.content), "每天进步");
    }

    // The age counts from the server's year, not the device's: born 1990, server time in 2030.
    @Test
    public void ageCountsFromServerYear() throws Exception {
        // The birthday is stored locally, so the age can only change through the year used for
        // today.
        UserUtils.setBirthday(org.robolectric.RuntimeEnvironment.getApplication(), "1990-05-01");
        // The system-time action answers with a fixed epoch-millisecond value, taken in place of
        // the device clock.
        AppTestSupport.answer("mobile_uc/my_lesson/getSysTime.action", "{\"sysTime\":\"1909008000000\"}");
        ARouter.getInstance().build("/bbs/personalsettingactivity").navigation();
        ProfileSettingActivity activity = BbsTestSupport.launchNext();

        // 2030 minus 1990 gives the 40 expected here; a device clock in any other year would show
        // a different number.
        awaitText(activity.findViewById(android.R.id.content), "40");
    }
}
