/*
 * Drives the study plan from the home screen's mine tab and the subject detail page, checking what
 * each shows, the requests it sends and which screen each tap starts. Robolectric does not launch
 * started activities, so next takes the started intent off the shadow and the test builds the
 * target activity from it. openStudyPlan chains these steps from the home screen to a loaded plan.
 * setUp saves a login and calls routeFromThisApp. tearDown logs the IM out and deletes consult and
 * session rows before restore. Several tests climb from a text view to the RecyclerView's direct
 * child to find the row to tap.
 */
package com.bradaria.course.ui.vip.vipCourse;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.app.DaoSession;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.greendao.dao.DatabaseManager;
import com.bradaria.core.service.channelservice.SingleChannelService;
import com.bradaria.core.ui.customView.pickerViewWheel.WheelView;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.chat.sunconsult.ConsultChatActivityrv;
import com.bradaria.router.messageservice.IMCallback;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The study plan and the subject page with its lessons. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanTest {
    /**
     * One server shared by the whole class, fetched once; per-test requests are cleared in setUp.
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
        AppTestSupport.routeFromThisApp();
    }

    @After
    public void tearDown() throws Exception {
        // Undoes what frozenPackageContactsHeadTeacher sets up, the IM login and its consult and
        // session rows; it runs after every test so none of that carries into the next.
        SimpleImManager.getInstance().logOut();
        DaoSession db = DatabaseManager.getDaoSession(RuntimeEnvironment.getApplication());
        db.getConsultSessionEntityDao().deleteAll();
        db.getSessionEntityDao().deleteAll();
        AppTestSupport.restore();
    }

    /** The next activity started towards target, waiting for a route that goes through ARouter's interceptors. */
    private static Intent next(Activity from, Class<?> target) {
        // A one-element array lets the lambda hand back the match, since locals captured by a
        // lambda must be effectively final.
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            // Each poll drains the queue of started activities; intents for other screens are
            // taken off and dropped, so they are not found by a later call.
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                // Implicit intents have no component, so that is checked before comparing class
                // names.
                if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // If await times out, found stays null and the failure shows here rather than in the
        // caller.
        assertNotNull(found[0]);
        return found[0];
    }

    /** Mine tab → study plan, once its subjects show. */
    private static NewCourseListActivity openStudyPlan(HomeActivity home) {
        // Child 4 of the control bar is the mine tab, which holds the study plan entry tapped
        // next.
        tap(((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(4));
        tap(home.findViewById(R.id.tv_study_plan));
        NewCourseListActivity plan = Robolectric.buildActivity(NewCourseListActivity.class,
                next(home, NewCourseListActivity.class)).setup().get();
        // The plan is returned only once its first subject shows, so callers can look up subject
        // rows at once.
        assertTrue(await(() -> viewWithText(plan.getWindow().getDecorView(), "财务管理学") != null));
        return plan;
    }

    // Mine tab → study plan: the first package's days, passed subjects and current term; a subject opens its page;
    // the package chooser switches to another package and its subjects.
    @Test
    public void mineTabStudyPlanShowsCurrentTermAndOpensSubject() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NewCourseListActivity plan = openStudyPlan(home);
        View root = plan.getWindow().getDecorView();
        // The plan is expected to have no support action bar.
        assertNull(plan.getSupportActionBar());
        assertEquals("128", ((TextView) plan.findViewById(R.id.tv_study_day_count)).getText().toString());
        assertEquals("已通过科目1/4个", ((TextView) plan.findViewById(R.id.tv_pass_count)).getText().toString());
        AppTestSupport.assertReadable((TextView) viewWithText(root, "未出勤：1节"));
        // The first subjects request is for package 8801, the first one in the plan.
        assertEquals("8801", param(server.requestsTo("course/lessonUpgrade/getSubjectsByOrdDetailId").get(0), "orderDetailId"));
        View row = viewWithText(root, "财务管理学");
        // Climbs to the RecyclerView's direct child, the item view that takes the tap, since the
        // matched text view may sit deeper inside it.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        Intent detail = next(plan, VipCourseDetailActivity.class);
        // The detail intent carries the tapped subject, 403, and the current package, 8801.
        assertEquals(403, detail.getIntExtra("subjectId", 0));
        assertEquals(8801, detail.getIntExtra("ordDetailId", 0));

        // the package chooser: cancel keeps the package, done switches to the one on the wheel
        tap(plan.findViewById(R.id.ll_current_package));
        // Cancel must not reload subjects, so the request count stays at one.
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        assertEquals(1, server.requestsTo("course/lessonUpgrade/getSubjectsByOrdDetailId").size());
        tap(plan.findViewById(R.id.ll_current_package));
        View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) chooser.findViewById(R.id.wheelView)).setCurrentItem(1);
        tap(viewWithText(chooser, "完成"));
        assertEquals("英语二", ((TextView) plan.findViewById(R.id.tv_current_package)).getText().toString());
        // The reload is asynchronous, so the test polls until a second subjects request has
        // arrived before reading its orderDetailId.
        assertTrue(await(() -> server.requestsTo("course/lessonUpgrade/getSubjectsByOrdDetailId").size() == 2));
        assertEquals("8802", param(server.requestsTo("course/lessonUpgrade/getSubjectsByOrdDetailId").get(1), "orderDetailId"));
        // the package's own subjects
        assertTrue(await(() -> viewWithText(root, "英语二 阅读理解") != null));
    }

    // The subject page lists its lessons; tapping the lesson on air opens the player live.
    @Test
    public void subjectPageOpensLessonOnAirLive() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The same subject 403 and package 8801 that the plan opens in the test above.
        Intent intent = VipCourseDetailActivity.createIntent(host, 403, 8801, 31, 0, "会计专科全程班", "财务管理学",
                "2026-09-01", "2026-12-31", true, new int[]{2, 3}, 501);
        VipCourseDetailActivity page = Robolectric.buildActivity(VipCourseDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "第五章 营运资金管理") != null));
        assertNotNull(viewWithText(root, "财务管理学期中模考"));
        View row = viewWithText(root, "第五章 营运资金管理");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // The tap goes to lesson_item inside the row, not to the row itself.
        tap(row.findViewById(R.id.lesson_item));
        Intent player = next(page, NewVideoOnliveActivity.class);
        assertEquals("ONLIVE", player.getStringExtra(NewVideoOnliveActivity.EXTRA_MODE));
        // 9101 is the course id of the lesson on air that the player must receive.
        assertEquals(9101, (int) ((CourseEntity) player.getParcelableExtra(NewVideoOnliveActivity.EXTRA_COURSE)).getCourseId());
        // The lesson's own courseware
        tap(row.findViewById(R.id.courseware));
        // The courseware dialog lists the lesson's file by its full name; it is dismissed before a
        // second page is built.
        assertTrue(await(() -> viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "第五章营运资金管理讲义.pdf") != null));
        ShadowDialog.getLatestDialog().dismiss();
        // another subject lists its own lessons
        intent = VipCourseDetailActivity.createIntent(host, 401, 8801, 31, 0, "会计专科全程班", "基础会计学",
                "2026-03-01", "2026-06-30", true, new int[]{1}, 501);
        // Subject 401 of the same package must list only its own lessons, as the chapter check of
        // subject 403 below confirms.
        View other = Robolectric.buildActivity(VipCourseDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(other, "第一章 总论") != null));
        // the lessons' attendance tags read on their fills
        AppTestSupport.assertReadable((TextView) viewWithText(other, "未出勤"));
        AppTestSupport.assertReadable((TextView) viewWithText(other, "已出勤"));
        assertNull(viewWithText(other, "第五章 营运资金管理"));
    }

    // The go-to-class button of the lesson on air opens the player live.
    @Test
    public void goToClassButtonOpensLessonOnAir() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VipCourseDetailActivity page = Robolectric.buildActivity(VipCourseDetailActivity.class, VipCourseDetailActivity.createIntent(host,
                403, 8801, 31, 0, "会计专科全程班", "财务管理学", "2026-09-01", "2026-12-31", true, new int[]{2, 3}, 501)).setup().get();
        assertTrue(await(() -> viewWithText(page.getWindow().getDecorView(), "去上课") != null));
        // The tap goes to the label's parent rather than to the text view itself.
        tap((View) viewWithText(page.getWindow().getDecorView(), "去上课").getParent());
        assertEquals("ONLIVE", next(page, NewVideoOnliveActivity.class).getStringExtra(NewVideoOnliveActivity.EXTRA_MODE));
    }

    // A lesson material whose file name has no extension is listed.
    @Test
    public void materialWithoutExtensionIsListed() throws Exception {
        // The answer is keyed to teachUnitId 9101, the lesson whose courseware is opened below;
        // its file path has no extension, and the dialog must still list the name 第五章讲义.
        AppTestSupport.answer("mobile_uc/my_lesson/getAttachmentList@teachUnitId=9101", "{\"attachmentList\":[{\"coursePdfUrL\":"
                + "\"files/attach/working-capital-ch5\",\"coursePdfUrlPrefix\":\"course/\",\"coursePdfId\":7103,\"coursePdfName\":\"第五章讲义\"}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View root = Robolectric.buildActivity(VipCourseDetailActivity.class, VipCourseDetailActivity.createIntent(host, 403, 8801, 31, 0,
                "会计专科全程班", "财务管理学", "2026-09-01", "2026-12-31", true, new int[]{2, 3}, 501)).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "第五章 营运资金管理") != null));
        View row = viewWithText(root, "第五章 营运资金管理");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.courseware));
        assertTrue(await(() -> viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "第五章讲义") != null));
        ShadowDialog.getLatestDialog().dismiss();
    }

    // A subject of a frozen package asks to contact the head teacher, whose consult opens over IM.
    @Test
    public void frozenPackageContactsHeadTeacher() throws Exception {
        // server.data names the folder of stock answers; String.replace changes every isFreezed 0
        // to 1, so every package in the answer comes back frozen.
        Path data = Paths.get(System.getProperty("server.data"));
        AppTestSupport.answer("course/lessonUpgrade/getUserPackages", new String(Files.readAllBytes(
                data.resolve("course/lessonUpgrade/getUserPackages.json")), "UTF-8").replace("\"isFreezed\":0", "\"isFreezed\":1"));
        // The stock login report is reused with the consult list removed, leaving the head
        // teacher's consult as the only session.
        JSONObject sync = new JSONObject(new String(Files.readAllBytes(data.resolve("app/reportLoginType.json")), "UTF-8"));
        sync.remove("skynet_consult_session_list"); // the head teacher's consult alone opens the chat
        AppTestSupport.answer("app/reportLoginType", sync.toString());
        // the user enters the app signed in, which logs the IM in
        SimpleImManager.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        IMCallback im = (IMCallback) ARouter.getInstance().build("/message/IMCallbackImpl").navigation();
        im.init(RuntimeEnvironment.getApplication());
        im.prepare();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SingleChannelService channel = (SingleChannelService) ARouter.getInstance().build("/message/SingleChannelServiceImpl").navigation();
        // Waits until the channel is online and holds exactly one consult session before opening
        // the plan.
        assertTrue(await(() -> channel.isOnline() && channel.getConsultSessions().size() == 1));
        NewCourseListActivity plan = openStudyPlan(home);
        View root = plan.getWindow().getDecorView();
        View row = viewWithText(root, "财务管理学");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        // A frozen subject shows a dialog instead of its page; the chat it starts is read from the
        // application's shadow, not the plan's.
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "联系班主任"));
        assertEquals(ConsultChatActivityrv.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    // The subject pages of lessons not started yet open and list them with their time
    @Test
    public void subjectPagesListLessonsNotStartedYet() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Three subjects across packages 8801 and 8802, each paired by index with its expected
        // lesson in shown.
        Intent[] subjects = {
                VipCourseDetailActivity.createIntent(host, 404, 8801, 31, 0, "会计专科全程班", "管理学原理",
                        "2026-11-01", "2027-01-31", true, new int[]{3}, 501),
                VipCourseDetailActivity.createIntent(host, 421, 8802, 32, 0, "英语二精讲班", "英语二 阅读理解",
                        "2025-09-01", "2026-12-31", false, new int[]{4}, 502),
                VipCourseDetailActivity.createIntent(host, 422, 8802, 32, 0, "英语二精讲班", "英语二 写作",
                        "2025-09-01", "2026-12-31", false, new int[]{4}, 502)};
        // Each pair is a lesson title and the time it must show with, for subjects[i].
        String[][] shown = {{"第一章 管理与管理学", "2026-12-28 19:00-21:00"}, {"第二讲 长难句分析", "2026-12-27 19:00-21:00"},
                {"第二讲 短文写作", "2026-12-29 19:00-21:00"}};
        for (int i = 0; i < subjects.length; i++) {
            View root = Robolectric.buildActivity(VipCourseDetailActivity.class, subjects[i]).setup().get().getWindow().getDecorView();
            // Copied to an effectively final local so the lambda below can read it.
            String[] lesson = shown[i];
            assertTrue(await(() -> viewWithText(root, lesson[0]) != null));
            // The time must appear under the same parent as the title, so it belongs to that
            // lesson row.
            assertNotNull(viewWithText((View) viewWithText(root, lesson[0]).getParent(), lesson[1]));
        }
    }
}
