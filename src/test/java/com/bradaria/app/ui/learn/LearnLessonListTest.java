package com.bradaria.app.ui.learn;

import static com.bradaria.app.AppTestSupport.assertApart;
import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.greendao.dao.DownloadCoursewareManager;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.service.DownloadCoursewareService;
import com.bradaria.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.bradaria.course.ui.vip.newcoursedownload.CourseDownloadingActivity;
import com.bradaria.ucapp.R;
import com.liulishuo.filedownloader.services.FileDownloadService;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The lessons and the task cards of the selected subject on the study tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp") // a phone's screen, on which the study tab shows its lesson rows
public class LearnLessonListTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        Application app = RuntimeEnvironment.getApplication();
        UserUtils.saveLoginInfo(app, new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\",\"token\":\"t1\"}"));
        UserUtils.setLearnMode(app, true);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    /** The list of the subject page shown in the study tab's pager. */
    private static RecyclerView shownList(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.vp_home_learn);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) {
                return page.findViewById(R.id.rv_course_home_learn_lesson);
            }
        }
        return null;
    }

    private static boolean hasRow(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                return true;
            }
        }
        return false;
    }

    // The subject's two lessons are counted and listed with their teacher and state.
    @Test
    public void selectedSubjectListsItsLessons() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(await(() -> shownList(home) != null && shownList(home).getAdapter().getItemCount() == 8));
        RecyclerView list = shownList(home);
        list.scrollToPosition(7);
        assertTrue(await(() -> viewWithText(list, "全部课程 2 节") != null));
        assertNotNull(viewWithText(list, "第一章 总论"));
        assertNotNull(viewWithText(list, "王老师 12月17日"));
        // The header's download opens the download of this subject's lessons
        View header = rowWith(list, "全部课程 2 节");
        assertNotNull(((android.widget.ImageView) header.findViewById(R.id.iv_download_all_course_header)).getDrawable());
        tap(viewWithText(header, "下载"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDownloadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(302, next.getIntExtra("subjectId", 0));
        assertEquals(53021, next.getIntExtra("classId", 0));
        assertEquals("管理会计", next.getStringExtra("subjectName"));
    }

    /** The row of the list that shows the text. */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (viewWithText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The shown dialog that shows the text, or null. */
    private static android.app.Dialog dialogWith(String text) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && viewWithText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Taps the lesson's row, and the choice when one is given; the player opens in the mode and on the id
     * given, and plays.
     */
    private static NewVideoOnliveActivity tapOpensPlayer(RecyclerView list, String lesson, String choice, String mode, String id, String state) {
        assertTrue(rowWith(list, lesson).isShown());
        tap(rowWith(list, lesson));
        if (choice != null) {
            assertTrue(await(() -> dialogWith(choice) != null));
            tap(viewWithText(dialogWith(choice).getWindow().getDecorView(), choice));
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewVideoOnliveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mode, next.getStringExtra("playStatus"));
        assertEquals(id, next.getStringExtra("content"));
        NewVideoOnliveActivity player = Robolectric.buildActivity(NewVideoOnliveActivity.class, next).setup().get();
        TextView shown = player.findViewById(R.id.video_onlive_state);
        assertTrue(await(() -> state.contentEquals(shown.getText())));
        return player;
    }

    /** Opens Home on the study tab's eight lessons, scrolled down until the row given shows. */
    private static RecyclerView openLessons(String row) throws Exception {
        AppTestSupport.routeFromThisApp();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(await(() -> shownList(home) != null && shownList(home).getAdapter().getItemCount() == 8));
        RecyclerView list = shownList(home);
        list.scrollToPosition(7);
        assertTrue(await(() -> rowWith(list, row) != null));
        return list;
    }

    // The lesson with its replay ready plays the replay (chosen over its make-up); the lesson on air
    // joins the live class; the homework opens.
    @Test
    public void lessonRowsOpenReplayAndLive() throws Exception {
        RecyclerView list = openLessons("第二章 成本性态分析");
        // the row's avatar, name, teacher and date, 资料, 作业 and its button each have a place of their own
        View row = rowWith(list, "第一章 总论");
        assertApart(row.findViewById(R.id.teacher_avatar), row.findViewById(R.id.course_title), row.findViewById(R.id.teacher_name),
                row.findViewById(R.id.course_material), row.findViewById(R.id.home_work), row.findViewById(R.id.course_right_btn));
        tapOpensPlayer(list, "第一章 总论", "看回放", "POINT", "tf-7005", "回放中");
        tapOpensPlayer(list, "第二章 成本性态分析", null, "ONLIVE", "room-7006", "直播中");
        // the first lesson's homework opens its paper
        View homework = viewWithText(rowWith(list, "第一章 总论"), "作业");
        assertTrue(homework.isShown());
        tap(homework);
        assertEquals("7005", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("paperCode"));
    }

    // A replayed lesson cut into knowledge points lists them in its study choice, with how many are mastered.
    @Test
    public void lessonWithFragmentsListsItsKnowledgePoints() throws Exception {
        java.nio.file.Path lessons = java.nio.file.Paths.get(System.getProperty("server.data"),
                "course/studyTab/getTeachUnitsBySubjectId@subjectId=302.json");
        AppTestSupport.answer("course/studyTab/getTeachUnitsBySubjectId@subjectId=302", new String(Files.readAllBytes(lessons),
                StandardCharsets.UTF_8).replace("\"teachUnitId\": 7005,", "\"teachUnitId\": 7005, \"hasFragment\": 1,"));
        RecyclerView list = openLessons("第一章 总论");
        tap(rowWith(list, "第一章 总论"));
        assertTrue(await(() -> dialogWith("看回放") != null));
        assertTrue(await(() -> dialogWith("知识点掌握 3/10") != null));
    }

    // A lesson whose live has ended and whose class time gives only its start tells that the live is over.
    @Test
    public void endedLiveWithOnlyAStartTimeSaysSo() throws Exception {
        java.nio.file.Path lessons = java.nio.file.Paths.get(System.getProperty("server.data"),
                "course/studyTab/getTeachUnitsBySubjectId@subjectId=302.json");
        AppTestSupport.answer("course/studyTab/getTeachUnitsBySubjectId@subjectId=302", new String(Files.readAllBytes(lessons),
                StandardCharsets.UTF_8).replace("\"attendClassDate\": \"2026-12-17\", \"attendClassTime\": \"19:00-21:00\"",
                "\"attendClassDate\": \"2026-12-10\", \"attendClassTime\": \"19:00\"").replace("\"courseLiveStatus\": 1,", "\"courseLiveStatus\": 3,"));
        RecyclerView list = openLessons("第二章 成本性态分析");
        tap(rowWith(list, "第二章 成本性态分析"));
        assertTrue(await(() -> "直播已结束".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    // The lesson's make-up opens the player's make-up page with the lesson's teacher and date,
    // which downloads its PDF and shows it in the assets' PDF page.
    @Test
    public void lessonMakeUpDownloadsAndShowsItsPdf() throws Exception {
        // the binding the platform makes to the downloader's service
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(bind));
        RecyclerView list = openLessons("第一章 总论");
        NewVideoOnliveActivity player = tapOpensPlayer(list, "第一章 总论", "看补播", "POINT", "tf-7005-mk", "回放中");
        assertNotNull(viewWithText(player.getWindow().getDecorView(), "推荐阅读20分钟"));
        // The page's teacher and time lines are the lesson's
        assertEquals("李老师", ((TextView) player.findViewById(R.id.activity_talkfun_video_teacher_name)).getText().toString());
        assertEquals("2026-12-10", ((TextView) player.findViewById(R.id.activity_talkfun_video_recommended_course_time)).getText().toString());
        File pdf = new File(Environment.getExternalStorageDirectory(), "coursebox/管理会计第一章补课讲义.pdf");
        WebView web = player.findViewById(R.id.activity_talkfun_video_make_missed_webview);
        // the downloader hands its answers to the screen at short intervals of the main clock
        assertTrue(await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return ("file:///android_asset/index.html?pdf=" + pdf).equals(shadowOf(web).getLastLoadedUrl());
        }));
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII).startsWith("%PDF-"));
    }

    // The default subject's cards (score, mock exam, question bank, check-in) come before the lessons,
    // the class schedule after them.
    @Test
    public void selectedSubjectShowsItsCards() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(await(() -> shownList(home) != null && hasRow(shownList(home), R.id.tv_estimate_score)));
        RecyclerView list = shownList(home);
        assertTrue(hasRow(list, R.id.iv_mock_exam));
        assertTrue(hasRow(list, R.id.rl_study_punch_ing));
        // the score card's dialog tells the subject's full score
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.improve_scores) != null) {
                tap(list.getChildAt(i).findViewById(R.id.improve_scores));
            }
        }
        assertTrue(await(() -> dialogWith("预测分根据你的听课、做题和测验情况估算，满分 100 分。多听课、多做题，预测分会随之提高。") != null));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> hasRow(list, R.id.tv_show_course_calendar)));
    }

    // A lesson's materials button opens the courseware dialog listing the lesson's attachments;
    // a tap on one downloads it from the server.
    @Test
    public void lessonMaterialsListTheAttachments() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(await(() -> shownList(home) != null && shownList(home).getAdapter().getItemCount() == 8));
        RecyclerView list = shownList(home);
        list.scrollToPosition(7);
        assertTrue(await(() -> hasRow(list, R.id.course_material)));
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.course_material);
            if (button != null && button.isShown()) {
                tap(button);
                break;
            }
        }
        // the home screen's pop-ups may open over it, so the dialog is found by its content
        assertTrue(await(() -> dialogWith("管理会计第一章讲义.pdf") != null));
        android.app.Dialog materials = dialogWith("管理会计第一章讲义.pdf");
        assertNotNull(viewWithText(materials.getWindow().getDecorView(), "管理会计第一章习题.pdf"));
        View row = viewWithText(materials.getWindow().getDecorView(), "管理会计第一章讲义.pdf");
        while (row.getId() != R.id.item_view_courseware_layout) {
            row = (View) row.getParent();
        }
        tap(row);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DownloadCoursewareService.class, start).create().startCommand(0, 1);
        DownloadCoursewareManager downloads = new DownloadCoursewareManager(RuntimeEnvironment.getApplication());
        String file = "course/files/attach/management-accounting-ch1.pdf";
        assertTrue(await(() -> downloads.getByFilePath(file) != null
                && Integer.valueOf(4).equals(downloads.getByFilePath(file).getStatus())));
        materials.dismiss(); // stops the dialog's refresh timer
    }
}
