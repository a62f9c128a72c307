/*
 * Checks the lecture share poster. The test opens the share route from the home screen with a
 * course id through ARouter. It then takes that started intent and builds the share screen from
 * it. The test checks that the QR code image loads and that the share-info request carries the
 * course id. Tapping the WeChat button must end in a toast, because the device has no WeChat. A
 * shared server records the requests, and each test clears that log and saves a login first.
 */
package com.bradaria.course.ui.free.lectures;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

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

/** The poster of a free lecture with its QR code, shared to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class LecturesShareActivityTest {
    /**
     * Shared by the class and read through requestsTo, so the request checks below depend on setUp
     * clearing the log.
     */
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

    @Test
    public void posterWithQrCodeIsSharedToWechatFriends() {
        // The route that Navigator.openCourseShare opens, from the home screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // withInt puts 301 into the intent as courseId, and the share-info request must echo it
        // back as id.
        ARouter.getInstance().build("/course/LecturesShareActivity").withInt("courseId", 301).navigation(home);
        Intent intent;
        // ARouter may have started other activities first, and some of them may be implicit with
        // no component, so queued intents are drained until the share screen's one turns up.
        do {
            intent = shadowOf(home).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null
                || !LecturesShareActivity.class.getName().equals(intent.getComponent().getClassName())));
        assertEquals(LecturesShareActivity.class.getName(), intent.getComponent().getClassName());
        LecturesShareActivity share = Robolectric.buildActivity(LecturesShareActivity.class, intent).setup().get();
        SimpleDraweeView qrCode = share.findViewById(R.id.lectures_share_qrcode);
        // The image is set only after the share info comes back from the server, so it is awaited
        // rather than checked at once.
        assertTrue(await(() -> qrCode.getHierarchy().hasImage()));
        assertEquals("301", param(server.requestsTo("app/shareInfo").get(0), "id"));
        // type 1 is the value sent for this share route, and is checked as sent.
        assertEquals("1", param(server.requestsTo("app/shareInfo").get(0), "type"));
        // The captured poster goes to WeChat, which this device does not have.
        tap(share.findViewById(R.id.lectures_share_ll_wechat));
        // The toast comes after the poster is captured, so it is awaited instead of read straight
        // after the tap.
        assertTrue(await(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast())));
    }
}
