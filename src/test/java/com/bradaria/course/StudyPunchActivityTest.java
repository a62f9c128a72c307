package com.bradaria.course;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.course.QuestionResultJobsTest.shows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.studypunch.StudyPunchActivity;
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

import java.util.Calendar;

/** The study punch page that the study tab's punch card opens. */
@RunWith(RobolectricTestRunner.class)
public class StudyPunchActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    // The punch calendar opens on this month and asks for its punches; the whole month shows, its days read, today
    // (the chosen day) too.
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void calendarOpensOnThisMonth() {
        StudyPunchActivity punch = Robolectric.buildActivity(StudyPunchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyPunchActivity.class)).setup().get();
        View root = punch.getWindow().getDecorView();
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH) + 1;
        assertTrue(shows(root, now.get(Calendar.YEAR) + "年" + month + "月"));
        assertTrue(await(() -> server.requestsTo("course/studyPunch/getPunchCalendar").stream()
                .anyMatch(r -> String.valueOf(month).equals(param(r, "month")))));

        ViewPager pager = punch.findViewById(R.id.vp_calendar);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        int last = now.getActualMaximum(Calendar.DAY_OF_MONTH);
        String lastDay = last == now.get(Calendar.DAY_OF_MONTH) ? "今" : String.valueOf(last);
        AppTestSupport.assertReadable((TextView) AppTestSupport.viewWithText(shown, lastDay));
        AppTestSupport.assertReadable((TextView) AppTestSupport.viewWithText(shown, "今"));
    }
}
