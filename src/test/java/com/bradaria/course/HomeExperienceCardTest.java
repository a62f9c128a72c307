package com.bradaria.course;

import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.course.QuestionResultJobsTest.nextStarted;
import static com.bradaria.course.QuestionResultJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.ProvinceManager;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.home.HomeExperienceLayout;
import com.bradaria.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.bradaria.server.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The free-course card. Nothing in the tree hosts it, so the test builds it as a home list
 * would, on a plain screen, and changes the province, on which the card fetches its courses.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeExperienceCardTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.routeFromThisApp();
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    // On a province change the card fetches the free courses and lists them as replays; a
    // replay opens in the lesson player.
    @Test
    public void provinceChangeShowsTheFreeCourses() {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        HomeExperienceLayout card = new HomeExperienceLayout(host);
        host.setContentView(card);
        int province = ProvinceManager.getInstance().getProvinceId() == 31 ? 32 : 31;
        ProvinceManager.getInstance().setProvince(province, "上海");
        assertTrue(shows(card, "往期回顾"));
        assertTrue(shows(card, "会计基础"));
        QuestionResultJobsTest.assertWordsApart((ViewGroup) AppTestSupport.viewWithText(card, "会计基础").getParent());
        assertNotNull(AppTestSupport.viewWithText(card, "第四节"));
        assertNotNull(AppTestSupport.viewWithText(card, "李老师"));
        assertEquals("1001", param(server.requestsTo("bit16/thor/northwind/app/freeFetchUser").get(0), "sunlandUid"));

        // a subject whose lessons have ended replays the last of them; one with none only warns
        AppTestSupport.tap((View) AppTestSupport.viewWithText(card, "会计基础").getParent());
        Intent player = nextStarted(NewVideoOnliveActivity.class.getName());
        assertEquals("tf-9302", player.getStringExtra("content"));
        assertEquals("POINT", player.getStringExtra("playStatus"));
        AppTestSupport.tap((View) AppTestSupport.viewWithText(card, "经济法基础").getParent());
        AppTestSupport.settle(200);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        card.onDestroy();
    }

    // Course cards replaced by a new render count down no more: their ends do not render the
    // card again over the new one.
    @Test
    public void replacedCountdownsDoNotRenderAgain() throws Exception {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        HomeExperienceLayout card = new HomeExperienceLayout(host);
        host.setContentView(card);
        String series = "{\"freeSeriesCourse\":{\"teachers\":[],\"coursePlanInfos\":[%s]}}";
        String subject = "{\"subject\":{\"subjectName\":\"%s\"},\"plans\":[{\"subjectName\":\"%d\",\"title\":\"%d\",\"progress\":%d}]}";
        long now = System.currentTimeMillis();
        // a course starting in 10 minutes counts down to its start; then one in 40 minutes, shown
        // above a replay, counts down to half an hour before it
        AppTestSupport.answer("bit16/thor/northwind/app/freeFetchUser", String.format(series,
                String.format(subject, "会计基础", now + 600000, now + 7800000, 1)));
        card.reset();
        assertTrue(shows(card, "即将开始"));
        AppTestSupport.answer("bit16/thor/northwind/app/freeFetchUser", String.format(series,
                String.format(subject, "经济法基础", now - 7200000, now - 3600000, 4) + ","
                        + String.format(subject, "会计基础", now + 2400000, now + 9600000, 1)));
        card.reset();
        assertTrue(shows(card, "往期重播"));
        AppTestSupport.answer("bit16/thor/northwind/app/freeFetchUser", "{}");
        card.reset();
        ViewGroup container = card.getBinding().container;
        assertTrue(AppTestSupport.await(() -> container.getChildAt(0) instanceof com.bradaria.course.home.ExpCardView));
        View shown = container.getChildAt(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(11));
        assertTrue(shown == container.getChildAt(0));
        card.onDestroy();
    }
}
