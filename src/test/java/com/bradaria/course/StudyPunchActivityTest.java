/*
 * Checks the study punch calendar as a user reaches it: HomeActivity is built, its study tab's
 * punch card is tapped, and the intent that tap starts builds StudyPunchActivity. The tests then
 * read the month page in sight of the calendar pager and the punch text and marks, against the
 * calendar requests recorded on the test server or an answer set for them. setUp clears requests,
 * saves a login and turns learn mode on; tearDown restores AppTestSupport's state.
 */
package com.bradaria.course;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static com.bradaria.course.QuestionResultJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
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
    /**
     * Shared by both tests and cleared in setUp.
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
        // Learn mode is on before each test builds HomeActivity, whose study tab it reads.
        UserUtils.setLearnMode(RuntimeEnvironment.getApplication(), true);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    /** The study tab's 学习打卡 card, as a user taps it. */
    private static StudyPunchActivity openFromStudyTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View subjects = home.findViewById(R.id.vp_home_learn);
        // The card's text need not be there once setup returns, so the test waits for it.
        assertTrue(await(() -> viewWithText(subjects, "学习打卡") != null));
        // The tap goes to the bg_img beside the text, found through the text's parent, not to the
        // text itself.
        tap(((View) viewWithText(subjects, "学习打卡").getParent()).findViewById(R.id.bg_img));
        // Read at once without waiting, so the tap must start the page before returning.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(StudyPunchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StudyPunchActivity.class, intent).setup().get();
    }

    /** The month page in sight. */
    private static View shownMonth(StudyPunchActivity punch) {
        ViewPager pager = punch.findViewById(R.id.vp_calendar);
        View shown = null;
        // A ViewPager also keeps neighbouring pages as children; the page in sight is the one
        // whose left edge equals the pager's scroll offset, and null comes back if none matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        return shown;
    }

    // The punch calendar opens on this month and asks for its punches; the whole month shows, its days read, today
    // (the chosen day) too.
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void calendarOpensOnThisMonth() {
        StudyPunchActivity punch = openFromStudyTab();
        View root = punch.getWindow().getDecorView();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so March gives 2 and then 3; the request is matched on
        // this one-based number.
        int month = now.get(Calendar.MONTH) + 1;
        assertTrue(shows(root, now.get(Calendar.YEAR) + "年" + month + "月"));
        // Several calendar requests may be recorded; it is enough that one asks this month.
        assertTrue(await(() -> server.requestsTo("course/studyPunch/getPunchCalendar").stream()
                .anyMatch(r -> String.valueOf(month).equals(param(r, "month")))));

        View shown = shownMonth(punch);
        int last = now.getActualMaximum(Calendar.DAY_OF_MONTH);
        // When today is the month's last day, e.g. the 31st of a 31-day month, that cell reads 今
        // instead of its number.
        String lastDay = last == now.get(Calendar.DAY_OF_MONTH) ? "今" : String.valueOf(last);
        AppTestSupport.assertReadable((TextView) AppTestSupport.viewWithText(shown, lastDay));
        AppTestSupport.assertReadable((TextView) AppTestSupport.viewWithText(shown, "今"));
    }

    // The chosen day's study time and its mark show: today, not punched, and then a finished day that the user picks.
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void chosenDayShowsItsStudyTime() throws Exception {
        Calendar now = Calendar.getInstance();
        // The punched day is the 1st, or the 2nd when today is the 1st, so it never falls on
        // today's cell.
        int day = now.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        // The date joins the year and month of now with the day padded to two digits, e.g. day 1
        // gives "-01" at the end; the study and target times come back below as 40 and 30 minutes.
        AppTestSupport.answer("course/studyPunch/getPunchCalendar", "{\"firstSetDay\":\"2020-01-01\",\"calendarDays\":[{\"status\":1,"
                + "\"targetTime\":1800,\"studyTime\":2400,\"date\":\"" + String.format("%1$tY-%1$tm-%2$02d", now, day) + "\",\"day\":" + day + "}]}");
        StudyPunchActivity punch = openFromStudyTab();
        TextView time = punch.findViewById(R.id.tv_punch_warning);
        // Today is chosen first and is not among the answered days, so it shows 0 minutes.
        assertTrue(await(() -> time.getText().toString().startsWith("今日已学习0分钟")));
        assertTrue(AppTestSupport.shownWithSize(time));
        assertTrue(AppTestSupport.shownWithSize(punch.findViewById(R.id.iv_punch_warning)));

        View done = shownMonth(punch);
        assertTrue(await(() -> viewWithText(done, String.valueOf(day)) != null));
        // The parent of the day's number is tapped, as a user taps the day cell.
        tap((View) viewWithText(done, String.valueOf(day)).getParent());
        assertTrue(await(() -> "今日已学习40分钟，已完成30分钟的目标".contentEquals(time.getText())));
        assertTrue(AppTestSupport.shownWithSize(time));
        // A finished day shows the finish mark, where today showed the warning mark.
        assertTrue(AppTestSupport.shownWithSize(punch.findViewById(R.id.iv_punch_finish)));
    }
}
