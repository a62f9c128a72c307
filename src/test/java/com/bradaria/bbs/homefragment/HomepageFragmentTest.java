/*
 * Drives HomeActivity under Robolectric to check the first tab's feed: that it lists the first
 * page of posts, that the first-page request carries a request time, and that unused coupons bring
 * up a button and a popup. Each test builds a fresh HomeActivity and reaches HomepageFragment
 * through feed. It then waits either on the fragment's views or on the requests recorded by a
 * server shared by the whole class. setUp clears the recorded requests and saves a signed-in user
 * before every test, and tearDown calls AppTestSupport.restore after each one.
 */
package com.bradaria.bbs.homefragment;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.bbs.R;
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
import org.robolectric.annotation.Config;

/** The home feed on HomeActivity's first tab, and its unused coupons. */
@RunWith(RobolectricTestRunner.class)
// Tall enough that the posts below the mall and KO strips are laid out.
@Config(qualifiers = "h2000dp")
public class HomepageFragmentTest {
    /**
     * Started once for the class and shared by every test, so its request log carries over between
     * tests unless setUp clears it.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        // The login is saved before any HomeActivity is built, because every test builds its
        // activity only after setUp.
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject(
                "{\"userId\":\"1001\",\"userAuth\":\"a1\",\"token\":\"t1\",\"stuId\":\"2001\",\"mobile\":\"13800000000\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    /**
     * Searches only the activity's top-level fragments, not child fragments, and fails the test if
     * no HomepageFragment is attached once setup is done.
     */
    private static HomepageFragment feed(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomepageFragment) {
                return (HomepageFragment) f;
            }
        }
        throw new AssertionError("no feed");
    }

    // The first tab lists the posts of the first page.
    @Test
    public void feedShowsPosts() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = feed(home).getView();
        // The list fills after the first page is answered, so the test waits for one title before
        // it checks the author and counts of the same page without waiting.
        assertTrue(await(() -> viewWithText(root, "每日一句打卡") != null));
        assertNotNull(viewWithText(root, "夜航船"));
        assertTrue(viewWithText(root, "赞 5") != null && viewWithText(root, "回复 3") != null);
    }

    // The first page is asked for with the time of the request.
    @Test
    public void firstPageRequestCarriesRequestTime() {
        // The activity itself is not kept; only the request log is read.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(await(() -> !server.requestsTo("community/homepagePosts").isEmpty()));
        // Only the presence of reqTime is checked, not its value.
        assertNotNull(AppTestSupport.param(server.requestsTo("community/homepagePosts").get(0), "reqTime"));
    }

    // Two unused coupons show the coupon button and the popup with its picture.
    @Test
    public void unusedCouponsShowButtonAndPopup() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomepageFragment fragment = feed(home);
        View button = fragment.getView().findViewById(R.id.fragment_homepage_btn_coupon);
        assertTrue(await(() -> button.getVisibility() == View.VISIBLE));
        // The popup is looked up in the fragment's child manager by the tag "HomepageFragment",
        // not by its own class name.
        assertTrue(await(() -> fragment.getChildFragmentManager().findFragmentByTag("HomepageFragment") != null));
        HomeCouponDialog dialog = (HomeCouponDialog) fragment.getChildFragmentManager().findFragmentByTag("HomepageFragment");
        ImageView picture = dialog.getView().findViewById(R.id.fragment_home_coupon_imageview);
        // A drawable on the image view shows that the coupon picture was set into the popup.
        assertNotNull(picture.getDrawable());
        // The coupon request filters by the status UNACTIVE.
        assertEquals("UNACTIVE", AppTestSupport.param(
                server.requestsTo("app/userCoupons").get(0), "status"));
    }
}
