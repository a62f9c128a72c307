package com.bradaria.mall;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.app.ui.web.SunlandWebActivity;
import com.bradaria.app.ui.web.WebJsBridge;
import com.bradaria.core.greendao.entity.QuestionEntity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.mall.mall.MallActivity;
import com.bradaria.mall.mall.detail.MallDetailActivity;
import com.bradaria.mall.order.OrderConfirmActivity;
import com.bradaria.mall.question.CommonQuestionListActivity;
import com.bradaria.mall.question.QuestionDetailActivity;
import com.bradaria.server.StandInServer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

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
import org.robolectric.shadows.ShadowDialog;

/** The course mall, a major's detail, its common questions and a question's page. */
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
        AppTestSupport.routeFromThisApp();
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
        AppTestSupport.tap(view);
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

    // The home strip's major opens the mall at its category; the grid lists the majors with their sign-ups, each
    // category tab its own.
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
        tap(findText(root(mall), "成人高考"));
        View adult = mall.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getLong("categoryId") == 3).findFirst().get().getView();
        assertTrue(await(() -> findText(adult, "行政管理") != null));
        assertNull(findText(adult, "汉语言文学"));
    }

    // A major in the grid opens its detail with the exam subjects, its name readable on the header, and the class
    // types; a class type opens its page in the web site's place, whose order button (the bridge's goToOrder) opens the
    // order of that class type.
    @Test
    public void majorOpensDetail() throws Exception {
        MallDetailActivity detail = openDetail();
        assertTrue(await(() -> findText(root(detail), "中国古代文学史") != null));
        assertNotNull(findText(root(detail), "精品班"));
        AppTestSupport.assertReadable(detail.findViewById(com.bradaria.ucapp.R.id.majorNameHeader));
        assertEquals("101", arg(server.requestsTo("bit16/ko/exampleco/app/knowLedgeBaseMajorDetail").get(0), "majorId"));
        tap(findText(root(detail), "精品班"));
        Intent[] web = new Intent[1];
        assertTrue(await(() -> (web[0] = nextApp(SunlandWebActivity.class)) != null));
        Uri link = Uri.parse(web[0].getStringExtra("url"));
        assertTrue(link.toString().startsWith(server.baseUrl() + "web/classtype.html"));
        SunlandWebActivity page = Robolectric.buildActivity(SunlandWebActivity.class, web[0]).setup().get();
        WebView view = page.findViewById(com.bradaria.ucapp.R.id.wv_sunland_web);
        JSONObject item = new JSONObject();
        for (String name : new String[] {"itemNo", "itemName", "itemPrice", "regionId", "regionName"}) {
            item.put(name, link.getQueryParameter(name));
        }
        ((WebJsBridge) shadowOf(view).getJavascriptInterface("JSBridge")).gotoNative("goToOrder", item.toString());
        assertEquals("ITEM1001", nextApp(OrderConfirmActivity.class).getStringExtra("itemNo"));
    }

    // "more" under the detail's questions opens the paged list of the category's questions; a question there
    // opens its own page, text and comments.
    @Test
    public void moreQuestionsOpensList() {
        MallDetailActivity detail = openDetail();
        assertTrue(await(() -> findText(root(detail), "查看更多问题") != null));
        tap(findText(root(detail), "查看更多问题"));
        Intent list = nextApp(CommonQuestionListActivity.class);
        assertNotNull(list);
        CommonQuestionListActivity questions = Robolectric.buildActivity(CommonQuestionListActivity.class, list).setup().get();
        assertTrue(await(() -> findText(root(questions), "自考一年有几次考试") != null));
        tap(findText(root(questions), "自考学历国家承认吗"));
        QuestionDetailActivity page = Robolectric.buildActivity(QuestionDetailActivity.class, nextApp(QuestionDetailActivity.class)).setup().get();
        assertTrue(await(() -> findText(root(page), "学信网上能查到") != null));
        TextView likes = page.findViewById(R.id.question_like_count);
        assertTrue(await(() -> "3".contentEquals(likes.getText())));
        assertNull(findText(root(page), "我考了两年就拿到了"));
        assertEquals("502", arg(server.requestsTo("bit16/ko/sunland/app/topicQuestionGet").get(0), "topicQuestionId"));
    }

    // The question route loads the question by its id and shows it with its like count, its comments, their like
    // counts and replies; a comment's like is sent for that comment and shows the new count, as does the question's;
    // a reply to a comment shows under it.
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
        // one title bar, the page's own with its title, above the question; the like button at the comment bar's end
        assertNull(page.getSupportActionBar());
        assertNotNull(findText(page.findViewById(R.id.question_detail_toolbar), "问题详情"));
        AppTestSupport.assertApart(page.findViewById(R.id.question_detail_toolbar), findText(root(page), "自考本科需要考几门"));
        assertEquals(root(page).getWidth(), page.findViewById(R.id.question_detail_like).getRight());
        assertEquals("501", arg(server.requestsTo("bit16/ko/sunland/app/topicQuestionGet").get(0), "topicQuestionId"));
        View row = (View) findText(root(page), "我考了两年就拿到了").getParent();
        TextView like = row.findViewById(R.id.comment_like);
        assertEquals("3", like.getText().toString());
        assertNotNull(findText(row, "小红：加油！"));
        tap(like);
        assertTrue(await(() -> "4".contentEquals(like.getText())));
        assertEquals("701", arg(server.requestsTo("bit16/ko/sunland/app/questionLikeAdd").get(0), "commentAnswerId"));
        TextView header = page.findViewById(R.id.header_comment_count);
        TextView likes = page.findViewById(R.id.question_like_count);
        assertTrue(await(() -> "5".contentEquals(header.getText()) && "5".contentEquals(likes.getText())));
        tap(page.findViewById(R.id.question_detail_like));
        assertTrue(await(() -> "6".contentEquals(likes.getText())));
        tap(findText(row, "我考了两年就拿到了"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.send_comment_edit)).setText("同意，坚持就行");
        tap(dialog.findViewById(R.id.send_comment_button));
        assertTrue(await(() -> findText(root(page), "学员：同意，坚持就行") != null));
        assertEquals("701", arg(server.requestsTo("bit16/ko/sunland/app/commentAnswerAdd").get(0), "toUid"));
        // the one page of comments came once: the header, the two comments and the footer
        AppTestSupport.settle(500);
        RecyclerView list = (RecyclerView) ((PullToRefreshBase<?>) page.findViewById(R.id.question_detail_list)).getRefreshableView();
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
