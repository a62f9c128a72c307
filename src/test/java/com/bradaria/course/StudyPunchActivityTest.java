package com.bradaria.course;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.course.QuestionResultJobsTest.shows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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

    // The punch calendar opens on this month and asks for its punches.
    @Test
    public void calendarOpensOnThisMonth() {
        StudyPunchActivity punch = Robolectric.buildActivity(StudyPunchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyPunchActivity.class)).setup().get();
        View root = punch.getWindow().getDecorView();
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH) + 1;
        assertTrue(shows(root, now.get(Calendar.YEAR) + "年" + month + "月"));
        assertTrue(await(() -> server.requestsTo("course/studyPunch/getPunchCalendar").stream()
                .anyMatch(r -> String.valueOf(month).equals(param(r, "month")))));
    }
}
