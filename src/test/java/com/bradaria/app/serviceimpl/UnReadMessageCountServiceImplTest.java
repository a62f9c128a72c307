/*
 * Checks that an unread count handed to the service found under the route path reaches the home
 * screen. A login is saved and the home activity is set up, the service gets a count of 7, and the
 * main looper runs the work it posted. The home screen's control bar must then hold a view whose
 * text is exactly "7".
 */
package com.bradaria.app.serviceimpl;

import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertNotNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.router.messageservice.UnReadMessageCountService;
import com.bradaria.ucapp.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The unread-count bridge that the message part reaches by its route. */
@RunWith(RobolectricTestRunner.class)
public class UnReadMessageCountServiceImplTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Starts or takes over the shared server and clears its request log once, before any test
        // of this class runs.
        AppTestSupport.server();
    }

    // A count handed to the service by its route shows on Home's message tab.
    @Test
    public void countFromRouteShowsOnMessageTab() throws Exception {
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        UnReadMessageCountService service = (UnReadMessageCountService) ARouter.getInstance()
                .build("/app/UnReadMessageCountServiceImpl").navigation();
        service.updateUnReadCount(7, true);
        // Runs what the service posted to the main looper, so the bar's text has been set before
        // the lookup below.
        ShadowLooper.idleMainLooper();
        assertNotNull(viewWithText(home.findViewById(R.id.layoutControlBar), "7"));
    }
}
