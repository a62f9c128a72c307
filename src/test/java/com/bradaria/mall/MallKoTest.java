/*
 * Drives the free KO class flow through real activities under Robolectric: the class strip on
 * Home, then the detail page's timetable, its confirm dialog and the sign-up order. Each test
 * builds an activity and waits with await for content that comes from server answers. It then taps
 * views and checks started intents, toasts, dialogs found by fragment tag and the requests the
 * shared server recorded. The server starts once for the class. setUp clears recorded requests and
 * saves a signed-in user before every test, and tearDown calls restore after each one.
 */
package com.bradaria.mall;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.mall.MallBrowseTest.arg;
import static com.bradaria.mall.MallBrowseTest.findText;
import static com.bradaria.mall.MallBrowseTest.next;
import static com.bradaria.mall.MallBrowseTest.root;
import static com.bradaria.mall.MallBrowseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.mall.ko.detail.KoClassDetailActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The free KO classes on Home and the free sign-up. */
@RunWith(RobolectricTestRunner.class)
public class MallKoTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        // The server is static, so requests are cleared before every test. Without this, isEmpty
        // checks such as the invalidCache one in the already-signed-up test could see calls from
        // earlier tests.
        AppTestSupport.clearRequests();
        // Every test starts signed in with this account record.
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject(
                "{\"userId\":\"1001\",\"userAuth\":\"a1\",\"token\":\"t1\",\"stuId\":\"2001\",\"mobile\":\"13800000000\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    // The Home strip lists the KO classes; a closed one says it opens soon, an open one opens its page.
    @Test
    public void homeStripOpensOpenClassOnly() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The strip fills in only after the server answers, so the test waits for the first title
        // before tapping. A bare findText here could return null.
        assertTrue(await(() -> findText(root(home), "学位英语冲刺课") != null));
        tap(findText(root(home), "学位英语冲刺课"));
        // The closed class answers the tap with a toast instead of opening its page.
        assertEquals("稍后开放，敬请期待", ShadowToast.getTextOfLatestToast());
        tap(findText(root(home), "自考备考公开课"));
        Intent detail = next(home, KoClassDetailActivity.class);
        // The class number and the second value travel as bundleData and bundleDataExt. They are
        // the same pair, KO1001 and 31, that the other tests pass to createIntent.
        assertEquals("KO1001", detail.getStringExtra("bundleData"));
        assertEquals("31", detail.getStringExtra("bundleDataExt"));
    }

    // The timetable shows each lesson's times; signing up places the order, refreshes the account and ends in "报名成功".
    @Test
    @Config(qualifiers = "h2000dp")
    public void signUpEndsInSuccess() {
        // The qualifier gives this test a screen 2000dp high. createIntent builds the same kind of
        // intent Home sent, so the page loads class KO1001 as if opened from the strip.
        KoClassDetailActivity page = Robolectric.buildActivity(KoClassDetailActivity.class,
                KoClassDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "KO1001", "31")).setup().get();
        // The enrolment count arrives with the class detail, so seeing it means the detail answer
        // has been applied before anything is tapped.
        assertTrue(await(() -> findText(root(page), "320人已报名") != null));
        // only the checked first tab's divider paints its line
        android.view.ViewGroup tabs = page.findViewById(R.id.ko_tab_layout);
        // getCurrent resolves a state-based background to the drawable for the view's present
        // state. A GradientDrawable here and a ColorDrawable on the second tab therefore show
        // which tab is checked.
        assertTrue(tabs.getChildAt(0).findViewById(R.id.lectures_tab_division).getBackground().getCurrent() instanceof android.graphics.drawable.GradientDrawable);
        assertTrue(tabs.getChildAt(1).findViewById(R.id.lectures_tab_division).getBackground().getCurrent() instanceof android.graphics.drawable.ColorDrawable);
        RecyclerView lessons = page.findViewById(R.id.lectures_recycleview);
        // RecyclerView binds only rows near the visible area, so the last lesson is scrolled into
        // place before its time text can be found.
        lessons.scrollToPosition(lessons.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> findText(lessons, "2026-12-20 (周日)  19:00-21:00") != null));
        tap(page.findViewById(R.id.ko_detail_signin_submit));
        assertTrue(await(() -> page.getSupportFragmentManager().findFragmentByTag("confirm") != null));
        DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("confirm");
        tap(confirm.getDialog().findViewById(R.id.ko_dialog_confirm));
        // Each request check waits because the order and the account refresh are sent after the
        // tap returns. productNo must carry the class number the page was opened with.
        assertTrue(await(() -> !server.requestsTo("bit16/thor/sunland/app/koPlaceOrder").isEmpty()));
        assertEquals("KO1001", arg(server.requestsTo("bit16/thor/sunland/app/koPlaceOrder").get(0), "productNo"));
        assertTrue(await(() -> !server.requestsTo("login/account/invalidCache").isEmpty()));
        // Advancing the main looper's clock by 2 s runs work posted with a delay inside that
        // window. After that, the progress dialog is expected to show the success text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // If no fragment is tagged progress at this point, the next line fails with a
        // NullPointerException rather than a clean assertion.
        DialogFragment progress = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("progress");
        assertTrue(await(() -> findText(progress.getDialog().getWindow().getDecorView(), "报名成功") != null));
        // There is no wait here: by the time the success text shows, the getAccount request must
        // already be recorded.
        assertTrue(!server.requestsTo("login/account/getAccount").isEmpty());
    }

    // rs -1 from the order means the user is already signed up: a notice, no account refresh.
    @Test
    public void repeatedSignUpShowsAlreadySignedUp() throws Exception {
        AppTestSupport.answer("bit16/thor/sunland/app/koPlaceOrder", "{\"rs\":-1,\"resultMessage\":\"\"}");
        KoClassDetailActivity page = Robolectric.buildActivity(KoClassDetailActivity.class,
                KoClassDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "KO1001", "31")).setup().get();
        assertTrue(await(() -> findText(root(page), "320人已报名") != null));
        tap(page.findViewById(R.id.ko_detail_signin_submit));
        assertTrue(await(() -> page.getSupportFragmentManager().findFragmentByTag("confirm") != null));
        tap(((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("confirm")).getDialog()
                .findViewById(R.id.ko_dialog_confirm));
        // The notice is searched for across every fragment's dialog rather than by tag. The check
        // needs a DialogFragment whose dialog exists and whose window holds the text.
        assertTrue(await(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment
                && ((DialogFragment) f).getDialog() != null
                && findText(((DialogFragment) f).getDialog().getWindow().getDecorView(), "你已报名过该课程") != null)));
        // Checking that a call is absent needs time for it to have happened. settle(300) lets
        // pending work run before invalidCache is asserted empty.
        AppTestSupport.settle(300);
        assertTrue(server.requestsTo("login/account/invalidCache").isEmpty());
    }

    // An order answer with no body closes the progress and says the network failed.
    @Test
    public void emptyOrderAnswerClosesProgress() throws Exception {
        // An empty reply body is the case the page must treat as a network failure.
        AppTestSupport.answer("bit16/thor/sunland/app/koPlaceOrder", "");
        KoClassDetailActivity page = Robolectric.buildActivity(KoClassDetailActivity.class,
                KoClassDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "KO1001", "31")).setup().get();
        assertTrue(await(() -> findText(root(page), "320人已报名") != null));
        tap(page.findViewById(R.id.ko_detail_signin_submit));
        assertTrue(await(() -> page.getSupportFragmentManager().findFragmentByTag("confirm") != null));
        tap(((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("confirm")).getDialog()
                .findViewById(R.id.ko_dialog_confirm));
        assertTrue(await(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        // A null lookup shows the progress dialog fragment was removed, not only hidden.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("progress") == null);
    }
}
