/*
 * Exercises rows of the Mine tab: the head-teacher row while IM is offline and while it is online
 * with two consult sessions, the banners, and the new-version badge with the settings row.
 * openMineTab builds Home and taps the tab. started and clickable help find launched screens and
 * tappable ancestors. IM sign-in, the consult and session tables and sticky EventBus events all
 * outlive an activity. tearDown therefore logs IM out, empties those tables and drops sticky
 * events, so one test's state does not carry into the next.
 */
package com.bradaria.app.ui.main;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.tapItem;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.app.DaoSession;
import com.bradaria.app.ui.launching.LaunchingActivity;
import com.bradaria.app.ui.web.SunlandWebActivity;
import com.bradaria.core.UserUpdateEvent;
import com.bradaria.core.greendao.dao.DatabaseManager;
import com.bradaria.core.service.channelservice.SingleChannelService;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.ConsultSessionListActivity;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.chat.sunconsult.ConsultChatActivityrv;
import com.bradaria.router.messageservice.IMCallback;
import com.bradaria.ucapp.R;

import org.greenrobot.eventbus.EventBus;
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

/** The head-teacher row (with its consult list), the banners and the new-version badge of the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineTabRowsTest {
    /**
     * The application, set in setUp and used for preferences, IM, the database and the
     * application's started-activity record.
     */
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started for the class; its handle is unused because no test here inspects
        // requests.
        AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        app = RuntimeEnvironment.getApplication();
        UserUtils.saveLoginInfo(app, new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        SimpleImManager.getInstance().logOut();
        // Both consult and session tables are emptied because the connected-IM test fills them.
        DaoSession db = DatabaseManager.getDaoSession(app);
        db.getConsultSessionEntityDao().deleteAll();
        db.getSessionEntityDao().deleteAll();
        EventBus.getDefault().removeAllStickyEvents();
        AppTestSupport.restore();
    }

    private static HomeActivity openMineTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(4));
        return home;
    }

    /** Whether a screen of this class has been started, through the application (ARouter) or the activity. */
    private boolean started(HomeActivity home, String name) {
        // Each getNextStartedActivity call consumes an intent. The application's intents are
        // searched first, since ARouter starts screens through it, and then the activity's.
        // Intents without a component are skipped, and any intents after a match stay queued.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && name.equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && name.equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Climbs parents until a view with a click listener is found. If none has one, it returns the
     * topmost view reached.
     */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    // With a head teacher but no IM connection (signed out of IM) the row asks to try later.
    @Test
    public void teacherRowWhileImIsOfflineAsksToTryLater() {
        // Forces IM offline whatever an earlier test left behind, so the row takes its
        // no-connection path.
        SimpleImManager.getInstance().logOut();
        UserUtils.setHasTeacher(app, true);
        HomeActivity home = openMineTab();
        tap(home.findViewById(R.id.tv_teacher));
        assertEquals("当前网络不佳，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    // With the data's two consults the row opens the list of both by name, and a row opens its chat.
    @Test
    public void teacherRowWithTwoConsultsListsThemByName() throws Exception {
        AppTestSupport.routeFromThisApp();
        // the user enters the app signed in, which logs the IM in
        SimpleImManager.getInstance().setAppContext(app);
        // The IM callback is looked up through ARouter; init is called before prepare, as happens
        // when a signed-in user enters the app.
        IMCallback im = (IMCallback) ARouter.getInstance().build("/message/IMCallbackImpl").navigation();
        im.init(app);
        im.prepare();
        UserUtils.setHasTeacher(app, true);
        HomeActivity home = openMineTab();
        SingleChannelService channel = (SingleChannelService) ARouter.getInstance().build("/message/SingleChannelServiceImpl").navigation();
        // The tap must wait until the channel is online and holds both sessions; an earlier tap
        // could take the offline path that the first test shows.
        assertTrue(await(() -> channel.isOnline() && channel.getConsultSessions().size() == 2));
        tap(home.findViewById(R.id.tv_teacher));
        // The row navigates through ARouter, so the intent is read from the application rather
        // than from Home.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ConsultSessionListActivity.class.getName(), next.getComponent().getClassName());

        // Building from the intent the row sent keeps any extras it carried.
        ConsultSessionListActivity list = Robolectric.buildActivity(ConsultSessionListActivity.class, next).setup().get();
        View root = list.getWindow().getDecorView();
        assertNotNull(viewWithText(root, "Ms Gao"));
        View row = viewWithText(root, "Accounting");
        // viewWithText returns the row view whose parent is the ListView; getPositionForView maps
        // it to its adapter position for tapItem.
        ListView rows = (ListView) row.getParent();
        tapItem(rows, rows.getPositionForView(row));
        assertEquals(ConsultChatActivityrv.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // The two banners of infoList show, and a web banner opens its page.
    @Test
    public void bannersShowAndOpenTheirPage() {
        HomeActivity home = openMineTab();
        View banners = home.findViewById(R.id.mine_banner_clyt);
        // The banner block stays hidden until infoList has loaded, so the test waits for it.
        assertTrue(await(() -> banners.getVisibility() == View.VISIBLE));
        View banner = home.findViewById(R.id.mine_banner);
        assertTrue(await(() -> banner.findViewById(R.id.mine_ads_item_img) != null));
        // The image itself may have no listener, so the tap goes to its nearest clickable
        // ancestor.
        tap(clickable(banner.findViewById(R.id.mine_ads_item_img)));
        // Checks both started-activity records, because a banner may launch through either the
        // application or the activity.
        assertTrue(await(() -> started(home, SunlandWebActivity.class.getName())));
    }

    // The version check made at launch finds 4.4.0, and the Mine tab shows the new-version badge; 设置 opens the
    // settings under their title.
    @Test
    public void newerVersionShowsBadge() {
        // The launch screen makes the version check and posts a sticky UserUpdateEvent. Because it
        // is sticky, Home, built later, still receives it.
        Robolectric.buildActivity(LaunchingActivity.class).setup();
        assertTrue(await(() -> EventBus.getDefault().getStickyEvent(UserUpdateEvent.class) != null));
        assertEquals("4.4.0", EventBus.getDefault().getStickyEvent(UserUpdateEvent.class).getVersionName());
        HomeActivity home = openMineTab();
        // No wait is needed here: the sticky event already exists when the tab binds.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_new_version).getVisibility());
        tap(home.findViewById(R.id.ll_setting));
        // The settings screen is built from the intent Home started for the 设置 row.
        AccountSettingActivity setting = Robolectric.buildActivity(AccountSettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("设置", ((TextView) setting.findViewById(R.id.actionbarTitle)).getText().toString());
    }
}
