/*
 * Drives the class calendar page (NewScheduleActivity) and the older schedule fragment
 * (NewScheduleFragment) under Robolectric against the server that AppTestSupport.server() starts
 * once for the class. Each test registers answers for the endpoints with AppTestSupport.answer or
 * fail before the page is built, waits with await until the views show that data, and then reads
 * back the requests the server received to check what the page sent. All dates are built from the
 * real current month, so the marked class days are today and otherDay, and freeDay picks a third
 * day that neither marks. setUp logs user 1001 in, turns learn mode on and zeroes the calendar
 * cache time so each page fetches again; tearDown hands back to AppTestSupport.restore.
 */
package com.bradaria.course.ui.calendar;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.tapItem;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.ui.calendar.month.MonthCalendarView;
import com.bradaria.course.ui.calendar.month.MonthView;
import com.bradaria.course.ui.calendar.schedule.ScheduleLayout;
import com.bradaria.course.ui.calendar.week.WeekCalendarView;
import com.bradaria.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.bradaria.server.StandInServer;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;

/** The class calendar and the older schedule page. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleCalendarTest {
    /**
     * Set once in startServer and shared by every test; the tests use it only to read the requests
     * the pages made.
     */
    private static StandInServer server;
    /**
     * JUnit builds a new instance for each test, so each test works from its own snapshot of now;
     * otherDay is 2 when today is the 1st, otherwise 1.
     */
    private final Calendar today = Calendar.getInstance();
    /** A second class day in today's month. */
    private final int otherDay = today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;

    @BeforeClass
    public static void startServer() throws Exception {
        // Keeping the returned server lets the tests call requestsTo on it.
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        // Emptying the request log here means requestsTo(...).get(0) in a test sees that test's
        // first request, not one left from an earlier test.
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
        UserUtils.setLearnMode(RuntimeEnvironment.getApplication(), true);
        AppTestSupport.routeFromThisApp();
        // The calendar keeps its answer for five minutes; each test asks the server again.
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).putLong("calendar_cache_time", 0L);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    /** A day of today's month without classes. */
    private int freeDay() {
        // Starting at 3 keeps clear of otherDay, which is always 1 or 2, so the loop only has to
        // step past today: today the 3rd gives 4, today the 10th gives 3.
        int day = 3;
        while (day == otherDay || day == today.get(Calendar.DAY_OF_MONTH)) {
            day++;
        }
        return day;
    }

    private String date(int day) {
        // Calendar.MONTH counts from 0, hence the +1; month and day are padded to two digits, so
        // month index 2 and day 5 end in "-03-05", the form the answers and the request check
        // compare against.
        return String.format(Locale.US, "%04d-%02d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, day);
    }

    private static Intent next(Activity from, Class<?> target) {
        // A one-slot array lets the lambda hand the matched intent back out of await.
        Intent[] found = new Intent[1];
        // The page may start the next activity after a posted task, so the search is repeated
        // inside await until a match appears.
        await(() -> {
            Intent next;
            // Each poll drains the queue of started activities, so intents for other classes are
            // thrown away and cannot be matched later.
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // Asserting here makes a missing navigation fail at this point rather than as a null
        // intent in the caller.
        assertNotNull(found[0]);
        return found[0];
    }

    private static View day(View grid, int day) {
        // Day cells are found by the text of their day number, so a grid must hold that number
        // only once for the right cell to come back.
        return viewWithText(grid, String.valueOf(day));
    }

    // Study tab → calendar: the class days are marked, the lessons listed; a day picked in the month lists its classes.
    @Test
    public void calendarMarksClassDaysAndListsPickedDay() throws Exception {
        int dayOfMonth = today.get(Calendar.DAY_OF_MONTH);
        // Flag 1 on otherDay and today makes these the two days expected to be drawn activated in
        // the week and month views.
        AppTestSupport.answer("lessonUpgrade/getTeachUnitCalendar",
                "[{\"date\":\"" + date(otherDay) + "\",\"flag\":1},{\"date\":\"" + date(dayOfMonth) + "\",\"flag\":1}]");
        // The first list answer holds one lesson for today; its title is what the opened page must
        // show.
        AppTestSupport.answer("lessonUpgrade/getLessonAndMockListByDate",
                "[{\"content\":\"lesson\",\"note\":\"第四章 存货管理\",\"remark\":\"" + date(dayOfMonth) + "\",\"status\":0}]");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tapping the home screen's empty calendar entry starts the page, and next() picks up that
        // intent so the page is built as the app would start it.
        tap(home.findViewById(R.id.tv_empty_calendar_home_learn));
        NewScheduleActivity page = Robolectric.buildActivity(NewScheduleActivity.class,
                next(home, NewScheduleActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "第四章 存货管理") != null));
        WeekCalendarView week = page.findViewById(R.id.wcv_calendar_schedule);
        // Waits for the week view to exist and for today's cell to be activated, which follows
        // from the flag in the calendar answer.
        assertTrue(await(() -> week.getCurrentWeekView() != null && day(week.getCurrentWeekView(), dayOfMonth).isActivated()));

        // Tapping the week header switches to the month view, which must then be visible.
        tap(page.findViewById(R.id.activity_week_click_to_month_layout));
        MonthCalendarView month = page.findViewById(R.id.mcv_calendar_schedule);
        assertEquals(View.VISIBLE, month.getVisibility());
        assertTrue(await(() -> month.getCurrentMonthView() != null));
        MonthView grid = month.getCurrentMonthView();
        assertTrue(day(grid, otherDay).isActivated());
        assertFalse(day(grid, freeDay()).isActivated());

        // The list answer is swapped before the tap so the request that the tap sends gets the
        // exam entry for otherDay.
        AppTestSupport.answer("lessonUpgrade/getLessonAndMockListByDate",
                "[{\"content\":\"mock\",\"hint\":\"" + date(otherDay) + "\",\"place\":\"会计学原理模考\",\"imageUrl\":\"会计专科全程班\","
                        + "\"cover\":\"" + date(otherDay) + " 09:00:00\",\"teacher\":\"" + date(otherDay) + " 11:00:00\",\"label\":\"NOT_START\",\"rank\":100000}]");
        // Clearing again makes get(0) below the request sent by the day tap, not the page's first
        // load.
        AppTestSupport.clearRequests();
        tap(day(grid, otherDay));
        assertTrue(await(() -> viewWithText(root, "会计学原理模考") != null));
        // The earlier lesson must be gone, so picking a day replaces the list rather than adding
        // to it.
        assertNull(viewWithText(root, "第四章 存货管理"));
        assertTrue(day(grid, otherDay).isSelected());
        assertEquals(View.VISIBLE, week.getVisibility());
        // The day request carries its date inside the lessonAndMock parameter's JSON text, so the
        // check looks for the quoted date field in it.
        assertTrue(param(server.requestsTo("lessonUpgrade/getLessonAndMockListByDate").get(0), "lessonAndMock")
                .contains("\"date\":\"" + date(otherDay) + "\""));
    }

    private String mock(int day, String name, String label) {
        // Builds a one-entry exam list for the given day, with start at 09:00:00 and end at
        // 11:00:00 on that day and the given label as its state.
        return "[{\"content\":\"mock\",\"hint\":\"" + date(day) + "\",\"place\":\"" + name + "\",\"cover\":\"" + date(day)
                + " 09:00:00\",\"teacher\":\"" + date(day) + " 11:00:00\",\"label\":\"" + label + "\",\"rank\":100000}]";
    }

    // After a day whose mock exam has not started, a picked day whose exam is open shows the exam button again.
    @Test
    public void pickedDayWithAnOpenExamShowsItsExamButton() throws Exception {
        // Both today and otherDay are marked so that otherDay can be tapped in the month grid.
        AppTestSupport.answer("lessonUpgrade/getTeachUnitCalendar", "[{\"date\":\"" + date(otherDay) + "\",\"flag\":1},{\"date\":\""
                + date(today.get(Calendar.DAY_OF_MONTH)) + "\",\"flag\":1}]");
        // Today's exam has the NOT_START label, so the page first lists an exam in that state.
        AppTestSupport.answer("lessonUpgrade/getLessonAndMockListByDate", mock(today.get(Calendar.DAY_OF_MONTH), "会计学原理模考", "NOT_START"));
        NewScheduleActivity page = Robolectric.buildActivity(NewScheduleActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "会计学原理模考") != null));
        tap(page.findViewById(R.id.activity_week_click_to_month_layout));
        MonthCalendarView month = page.findViewById(R.id.mcv_calendar_schedule);
        assertTrue(await(() -> month.getCurrentMonthView() != null));

        // The answer for the next request switches to an exam on otherDay labelled NOT_ATTEND.
        AppTestSupport.answer("lessonUpgrade/getLessonAndMockListByDate", mock(otherDay, "经济法基础模考", "NOT_ATTEND"));
        tap(day(month.getCurrentMonthView(), otherDay));
        assertTrue(await(() -> viewWithText(root, "经济法基础模考") != null));
        // findViewById returns the first view with this id, here the button of the single listed
        // exam.
        assertEquals(View.VISIBLE, page.findViewById(R.id.schedule_list_item_mock_btn).getVisibility());
    }

    // A lesson that carries its make-up attachment is listed like any other.
    @Test
    public void lessonWithAttachmentIsListed() throws Exception {
        // Status 4 with an attachment object is the case under test; the page must still list the
        // lesson's title.
        AppTestSupport.answer("lessonUpgrade/getLessonAndMockListByDate", "[{\"content\":\"lesson\",\"note\":\"第五章 固定资产\",\"remark\":\""
                + date(today.get(Calendar.DAY_OF_MONTH)) + "\",\"status\":4,\"attachment\":{\"url\":\"fixed-assets-makeup.pdf\"}}]");
        NewScheduleActivity page = Robolectric.buildActivity(NewScheduleActivity.class).setup().get();
        assertTrue(await(() -> viewWithText(page.getWindow().getDecorView(), "第五章 固定资产") != null));
    }

    // The calendar's answer failing shows the no-network state in place of the list.
    @Test
    public void calendarFailureShowsNoNetwork() {
        // Only the calendar endpoint fails; the list endpoint keeps whatever answer it has.
        AppTestSupport.fail("lessonUpgrade/getTeachUnitCalendar");
        NewScheduleActivity page = Robolectric.buildActivity(NewScheduleActivity.class).setup().get();
        assertTrue(await(() -> page.findViewById(R.id.no_net_layout_schedule).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_nodata_schedule).getVisibility());
        assertEquals(page.getString(R.string.no_network_tips),
                ((android.widget.TextView) page.findViewById(R.id.tv_nodata_schedule)).getText().toString());
        // No list request is made, so the list is only fetched after the calendar answer succeeds.
        assertTrue(server.requestsTo("lessonUpgrade/getLessonAndMockListByDate").isEmpty());
    }

    // The schedule page marks the year's class days; tapping one lists that month's lessons, and a make-up lesson offers its modes
    // and opens its own make-up material.
    @Test
    public void schedulePageListsLessonsOfPickedClassDay() throws Exception {
        int dayOfMonth = today.get(Calendar.DAY_OF_MONTH);
        // The year endpoint answers with a plain list of date strings; those two days must be
        // drawn activated.
        AppTestSupport.answer("mobile_uc/my_lesson/getLessonListByYear",
                "{\"lessonList\":[\"" + date(otherDay) + "\",\"" + date(dayOfMonth) + "\"]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewScheduleFragment()).commitNow();
        ScheduleLayout schedule = host.findViewById(R.id.slSchedule);
        MonthCalendarView month = schedule.getMonthCalendar();
        // Waits until the month view exists and its otherDay cell is marked from the year answer.
        assertTrue(await(() -> month.getCurrentMonthView() != null && day(month.getCurrentMonthView(), otherDay).isActivated()));
        assertFalse(day(month.getCurrentMonthView(), freeDay()).isActivated());

        tap(day(month.getCurrentMonthView(), dayOfMonth));
        View root = host.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(schedule.getSchedulerRecyclerView(), "课程:第三章 成本核算") != null));
        // The month request's date is not zero-padded, unlike date(): month index 2 and day 5 give
        // the year then "-3-5".
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + dayOfMonth,
                param(server.requestsTo("mobile_uc/my_lesson/getLessonListByMonth").get(0), "date"));
        // The header shows the year, the character for year, the month number from 1 and the
        // character for month.
        assertNotNull(viewWithText(root, today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月"));

        // the finished lesson with a make-up offers the two modes; the make-up one opens it with the make-up flag
        ListView lessons = schedule.getSchedulerRecyclerView();
        // Tapping the first lesson opens a dialog with the viewing modes; the latest dialog is
        // searched for the option text.
        tapItem(lessons, 0);
        View choice = viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "观看补课视频和补课资料");
        // The option's parent row is tapped, not its text view.
        tap((View) choice.getParent());
        Intent player = next(host, NewVideoOnliveActivity.class);
        // The player intent carries the lesson as a CourseEntity with course id 9201 and the
        // make-up flag set true.
        assertEquals(9201, (int) ((CourseEntity) player.getParcelableExtra(NewVideoOnliveActivity.EXTRA_COURSE)).getCourseId());
        assertTrue(player.getBooleanExtra(NewVideoOnliveActivity.EXTRA_FLAG, false));

        // its make-up page shows the lesson's own reading time and downloads its own PDF
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(bind));
        NewVideoOnliveActivity page = Robolectric.buildActivity(NewVideoOnliveActivity.class, player).setup().get();
        // The reading-time text must show as soon as the page is built.
        assertNotNull(viewWithText(page.getWindow().getDecorView(), "推荐阅读25分钟"));
        assertTrue(await(() -> {
            // Each poll moves the main looper on by 100 ms so delayed tasks run, until the server
            // has seen a request for the lesson's own make-up PDF.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return !server.requestsTo("course/files/makeup/cost-accounting-ch3-makeup.pdf").isEmpty();
        }));
    }
}
