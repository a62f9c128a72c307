package com.bradaria.mall;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.greendao.entity.QuestionEntity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.mall.mall.MallActivity;
import com.bradaria.mall.mall.detail.MallDetailActivity;
import com.bradaria.mall.question.CommonQuestionListActivity;
import com.bradaria.mall.question.QuestionDetailActivity;
import com.bradaria.server.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** J1, J2, J4, J5: the course mall, a major's detail, its common questions and a question's page. */
@RunWith(RobolectricTestRunner.class)
// Tall enough that the home feed lays out its mall strip whatever the headers above it hold.
@Config(qualifiers = "h2000dp")
public class MallBrowseTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject(
                "{\"userId\":\"1001\",\"userAuth\":\"a1\",\"token\":\"t1\",\"stuId\":\"2001\",\"mobile\":\"13800000000\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    /** The first visible view under root whose text contains the given text, or null. */
    static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A parameter of a request, from its multipart or form body or its query. */
    static String arg(okhttp3.mockwebserver.RecordedRequest request, String name) {
        String[] lines = request.getBody().clone().readUtf8().replace("\r", "").split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].endsWith("name=\"" + name + "\"")) {
                while (i < lines.length - 1 && !lines[i].isEmpty()) {
                    i++;
                }
                return i + 1 < lines.length ? lines[i + 1] : null;
            }
        }
        String value = param(request, name);
        return value != null ? value : request.getRequestUrl().queryParameter(name);
    }

    /** Taps the view, or the nearest parent that takes taps. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The next screen of this class that the activity started. */
    static Intent next(Activity from, Class<?> screen) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    static Intent nextApp(Class<?> screen) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    static MallDetailActivity openDetail() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(await(() -> findText(home.findViewById(R.id.mall_major_list), "汉语言文学") != null));
        tap(findText(home.findViewById(R.id.mall_major_list), "汉语言文学"));
        MallActivity mall = Robolectric.buildActivity(MallActivity.class, next(home, MallActivity.class)).setup().get();
        assertTrue(await(() -> findText(root(mall), "已有1200人报名") != null));
        tap(findText(root(mall), "已有1200人报名"));
        Intent detail = nextApp(MallDetailActivity.class);
        assertEquals(101L, detail.getLongExtra("majorId", 0));
        return Robolectric.buildActivity(MallDetailActivity.class, detail).setup().get();
    }

    // J1: the home strip's major opens the mall at its category; the grid lists the majors with their sign-ups.
    @Test
    public void homeMajorOpensMallGrid() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(await(() -> findText(home.findViewById(R.id.mall_major_list), "汉语言文学") != null));
        tap(findText(home.findViewById(R.id.mall_major_list), "汉语言文学"));
        Intent intent = next(home, MallActivity.class);
        assertEquals(2L, intent.getLongExtra("categoryId", 0));
        MallActivity mall = Robolectric.buildActivity(MallActivity.class, intent).setup().get();
        assertTrue(await(() -> findText(root(mall), "已有1200人报名") != null));
        assertTrue(await(() -> findText(root(mall), "成人高考") != null));
        assertTrue(server.requestsTo("bit16/ko/exampleco/app/knowLedgeBaseMajorList").stream()
                .anyMatch(r -> "2".equals(arg(r, "categoryId"))));
    }

    // J2: a major in the grid opens its detail with the exam subjects and the class types.
    @Test
    public void majorOpensDetail() {
        MallDetailActivity detail = openDetail();
        assertTrue(await(() -> findText(root(detail), "中国古代文学史") != null));
        assertNotNull(findText(root(detail), "精品班"));
        assertEquals("101", arg(server.requestsTo("bit16/ko/exampleco/app/knowLedgeBaseMajorDetail").get(0), "majorId"));
    }

    // J4: "more" under the detail's questions opens the paged list of the category's questions.
    @Test
    public void moreQuestionsOpensList() {
        MallDetailActivity detail = openDetail();
        assertTrue(await(() -> findText(root(detail), "查看更多问题") != null));
        tap(findText(root(detail), "查看更多问题"));
        Intent list = nextApp(CommonQuestionListActivity.class);
        assertNotNull(list);
        CommonQuestionListActivity questions = Robolectric.buildActivity(CommonQuestionListActivity.class, list).setup().get();
        assertTrue(await(() -> findText(root(questions), "自考一年有几次考试") != null));
    }

    // J5: the question route loads the question by its id and shows it with its comments, their like counts and
    // replies; a comment's like is sent for that comment and shows the new count.
    @Test
    public void questionRouteShowsQuestionAndComments() throws Exception {
        QuestionEntity question = new QuestionEntity();
        question.setScore(501);
        ARouter.getInstance().build("/mall/QuestionDetailActivity").withParcelable("question", question)
                .navigation(RuntimeEnvironment.getApplication());
        Intent intent = nextApp(QuestionDetailActivity.class);
        QuestionDetailActivity page = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        assertTrue(await(() -> findText(root(page), "自考本科需要考几门") != null));
        assertTrue(await(() -> findText(root(page), "我考了两年就拿到了") != null));
        assertEquals("501", arg(server.requestsTo("bit16/ko/sunland/app/topicQuestionGet").get(0), "topicQuestionId"));
        View row = (View) findText(root(page), "我考了两年就拿到了").getParent();
        TextView like = row.findViewById(R.id.comment_like);
        assertEquals("3", like.getText().toString());
        assertNotNull(findText(row, "小红：加油！"));
        AppTestSupport.answer("bit16/ko/sunland/app/questionLikeAdd", "{\"rs\":1,\"resultMessage\":{\"likeCount\":4}}");
        like.performClick();
        assertTrue(await(() -> "4".contentEquals(like.getText())));
        assertEquals("701", arg(server.requestsTo("bit16/ko/sunland/app/questionLikeAdd").get(0), "commentAnswerId"));
    }
}
