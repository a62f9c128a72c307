package com.bradaria.course.ui.video;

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
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.RatingBar;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.Navigator;
import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.DownloadCoursewareManager;
import com.bradaria.core.greendao.dao.DownloadTask;
import com.bradaria.core.greendao.entity.GenseeChatEntity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
import com.bradaria.course.coursedata.VodDownloadStore;
import com.bradaria.course.ui.video.newVideo.ChatListener;
import com.bradaria.course.ui.video.newVideo.LiveChatPresenter;
import com.bradaria.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.bradaria.ucapp.R;
import com.talkfun.sdk.event.HtDispatchChatMessageListener;
import com.talkfun.sdk.module.ChatEntity;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The lesson player, opened by Navigator as the app's lists and downloads open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h868dp") // a phone's screen (1080x2280): the player's page and its chat bar fit on it
public class LessonPlayerTest {
    private static final String ADD_SCORE = "mobile_uc/live/addScoreRecord.action";
    private static StandInServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        try {
            // A window of an earlier test class may still have a layout pass queued; it runs here.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } catch (RuntimeException earlier) {
            // not this class's screen
        }
        app = RuntimeEnvironment.getApplication();
        UserUtils.saveLoginInfo(app, new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\",\"token\":\"t1\"}"));
        AppTestSupport.routeFromThisApp();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    private NewVideoOnliveActivity player() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewVideoOnliveActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<NewVideoOnliveActivity> controller = Robolectric.buildActivity(NewVideoOnliveActivity.class, next);
        return controller.setup().get();
    }

    // A live class opened from a course section joins the room; a chat message sent shows in the chat.
    @Test
    public void liveClassJoinsAndChats() throws Exception {
        Navigator.openLessonPlayer("room-5", "直播课", 12L, "", true, 0, 1, -1, "会计", "", "ONLIVE", false, "melsanor", true);
        NewVideoOnliveActivity activity = player();
        TextView state = activity.findViewById(R.id.video_onlive_state);
        assertTrue(await(() -> "直播中".contentEquals(state.getText())));
        EditText input = activity.findViewById(R.id.video_onlive_input);
        input.setText("老师好");
        tap(activity.findViewById(R.id.video_onlive_send));
        TextView chat = activity.findViewById(R.id.video_onlive_chat);
        assertTrue(await(() -> chat.getText().toString().contains("老师好")));
    }

    // A chat message of a live class, timed in seconds, keeps its time in milliseconds.
    @Test
    public void liveChatMessageKeepsItsTime() throws Exception {
        assertEquals(1767225600000L, liveChatAdded("w8", 14L, "老师好").timestamp);
    }

    // A gift message of a live class with no closing tag after its text shows as the gift.
    @Test
    public void liveGiftWithoutClosingTagShows() throws Exception {
        assertEquals("小李学员送给老师Pen礼物*2", liveChatAdded("w9", 15L, "<p>_gift_/301/2/Pen/x").getMessage().toString());
    }

    // A gift message of a live class whose count is no number shows as its text.
    @Test
    public void liveGiftWithoutANumberShowsItsText() throws Exception {
        assertEquals("_gift_/301/two/Pen/x", liveChatAdded("w10", 16L, "<p>_gift_/301/two/Pen/x</p>").getMessage().toString());
    }

    /** Opens a talk-fun live class and gives the chat entry that a received message adds. */
    private GenseeChatEntity liveChatAdded(String room, long courseId, String content) throws Exception {
        Navigator.openLessonPlayer(room, "直播课", courseId, "", false, 0, 1, -1, "会计", "", "ONLIVE", false, "talk-fun", true);
        LiveChatPresenter presenter = ReflectionHelpers.getField(player(), "presenter");
        List<GenseeChatEntity> added = new ArrayList<>();
        presenter.addListener(new ChatListener() {
            @Override
            public void onChatAdded(GenseeChatEntity entity) {
                added.add(entity);
            }
        });
        ((HtDispatchChatMessageListener) presenter).receiveChatMessage(new ChatEntity("1", "2002", "小李", content, "1767225600"));
        return added.get(0);
    }

    // The line switch of a replay, from the screen sheet over the player, tells how it went.
    @Test
    public void replaySwitchesItsLine() throws Exception {
        Navigator.openLessonPlayer("w7", "第二讲", 13L, "", false, 0, 2, -1, "会计", "", "POINT", false, "talk-fun", true);
        NewVideoOnliveActivity activity = player();
        TextView state = activity.findViewById(R.id.video_onlive_state);
        assertTrue(await(() -> "回放中".contentEquals(state.getText())));
        tap(activity.findViewById(R.id.video_onlive_more));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.rl_change_line));
        android.widget.ListView lines = ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getListView();
        await(() -> lines.getChildCount() > 1);
        tapItem(lines, 1);
        assertTrue(await(() -> "切换成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals(1, com.bradaria.course.ui.video.newVideo.dialog.VideoScreenDialog.currentLine);
    }

    // A replay opened from the study plan; "评价" opens the rating, whose labels leave 提交评价 in reach, and it is sent with its score.
    @Test
    public void ratingOfALessonIsSent() throws Exception {
        Navigator.openLessonPlayer("w100", "第一讲", 77L, "", false, 0, 2, -1, "会计", "", "POINT", false, "talk-fun", true);
        NewVideoOnliveActivity activity = player();
        View root = activity.getWindow().getDecorView();
        tap(viewWithText(root, "评价"));
        RatingBar rating = activity.findViewById(R.id.video_feedback_rating);
        rating.setRating(4);
        rating.getOnRatingBarChangeListener().onRatingChanged(rating, 4, true);
        android.view.ViewGroup labels = activity.findViewById(R.id.video_feedback_labels);
        assertTrue(await(() -> labels.getChildCount() == 3));
        Button submit = activity.findViewById(R.id.video_feedback_submit);
        tap(submit);
        assertTrue(await(() -> "已评价".contentEquals(submit.getText())));
        RecordedRequest sent = server.requestsTo(ADD_SCORE).get(0);
        assertEquals("4", AppTestSupport.param(sent, "score"));
        assertEquals("77", AppTestSupport.param(sent, "teachUnitId"));
    }

    // A downloaded make-up lesson played from my downloads shows its courseware PDF in the assets' PDF page.
    @Test
    public void makeUpLessonShowsItsDownloadedCourseware() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "coursebox/mk1.pdf");
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        CourseDownloadEntity courseware = new CourseDownloadEntity();
        courseware.setFileName("mk1.pdf");
        courseware.setFilePath("/makeup/mk1.pdf");
        courseware.setDir(pdf.getParent());
        courseware.setStatus(4);
        new DownloadCoursewareManager(app).saveOrUpdate(courseware);
        DownloadTask task = new DownloadTask();
        task.setDownLoadId("mk-9");
        task.setDownLoadUrl("/makeup/mk1.pdf");
        task.setTeacherName("王老师");
        task.setReadTime("20");
        task.setCourseTime("2026-12-01");
        task.setVodSubject("补课一");
        new VodDownloadStore(app).save(task);

        // As MyDownloadingViewModel opens a finished lesson.
        Navigator.openLessonPlayer("mk-9", "补课一", 9L, "", false, 0, 4, -1, "会计", "", "POINT", true, "talk-fun", true);
        NewVideoOnliveActivity activity = player();
        View root = activity.getWindow().getDecorView();
        assertNotNull(viewWithText(root, "王老师"));
        assertNotNull(viewWithText(root, "推荐阅读20分钟"));
        WebView web = activity.findViewById(R.id.activity_talkfun_video_make_missed_webview);
        assertEquals("file:///android_asset/index.html?pdf=" + pdf, shadowOf(web).getLastLoadedUrl());
        // the page is in the assets, with the PDF.js scripts that it loads
        String page = new String(app.getAssets().open("index.html").readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        for (String script : new String[]{"pdfjs/pdf.min.js", "pdfjs/pdf.worker.min.js"}) {
            assertTrue(page.contains(script));
            app.getAssets().open(script).close();
        }
    }
}
