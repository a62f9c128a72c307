/*
 * Keeps a week calendar, a month calendar and a pull-to-refresh list of schedule items in step on
 * one course-schedule screen. onCreate builds the views and the loader, then passes today's
 * formatted date to loadCalendar. onClassDatesLoaded picks the class date for today and requests
 * items around it, and onScheduleLoaded fills the list and scrolls it. A tap on either calendar
 * updates the shared selectedYear/Month/Day, moves the other calendar's pager by the week or month
 * offset and requests items for that day. Scrolling the list moves both calendars to the top
 * item's date, and onScheduleLoaded's direction decides whether results replace, prepend or
 * append.
 */
package com.bradaria.course.ui.calendar;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.bradaria.core.Navigator;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.customView.GuideDialog;
import com.bradaria.core.utils.ActivityReleaseUtils;
import com.bradaria.core.utils.CalendarUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.DateFlagEntity;
import com.bradaria.course.entity.PageDataEntity;
import com.bradaria.course.entity.PageDataEntity.PageDataItem;
import com.bradaria.course.ui.calendar.month.MonthCalendarView;
import com.bradaria.course.ui.calendar.month.MonthView;
import com.bradaria.course.ui.calendar.week.WeekCalendarView;
import com.bradaria.course.ui.calendar.week.WeekView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * Registered under a route path for ARouter navigation. The activity is its own click listener for
 * the header, the month arrows, the mode toggle and the back button.
 */
@Route(path = "/course/newscheduleactivity")
public class NewScheduleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. The L suffix makes the whole product long arithmetic.
     */
    long oneDayMillis = 24L * 60 * 60 * 1000;

    ImageView actionbarButtonBackSchedule;
    TextView actionbarTitleSchedule;
    TextView headerRightTextSchedule;

    //header
    LinearLayout activityCalendarForMonthShowTitleLayout;
    ImageView activityCalendarForMonthLeftOnclick, activityCalendarForMonthRightOnclick;
    TextView monthContent;

    RelativeLayout calendarForMonthDateLayout, activityWeekOrTitleLayout, activityWeekClickToMonthLayout, activityWeekTitleLayout;
    RelativeLayout calendarForMonthViewLayout, nodataLayout;
    RelativeLayout rlNodata;
    TextView tvNodata;
    TextView noDataText;
    ImageView ivNodata;
    ImageView noDataImage;
    TextView weekContentYear, weekContentMonth;
    SunlandNoNetworkLayout noNetLayout;

    RelativeLayout activityCalendarForMonthLayout;
    ImageView activityCalendarForMonthToToday, activityWeekClickToMonth;

    WeekCalendarView wcvCalendar;
    MonthCalendarView mcvCalendar;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private ScheduleCalendarLoader schedulePresenter;
    private ScheduleMainListAdapter scheduleAdapter;

    /**
     * Backing list for the list adapter. onScheduleLoaded replaces, prepends or appends to it, and
     * the scroll listener and scrollToDate read dates from it by adapter position.
     */
    private List<PageDataItem> scheduleItems = new ArrayList<>();

    /**
     * While true, the first scroll event whose top item is not the selected date is dropped, and
     * this flag turns off for good.
     */
    private boolean firstScrollPending = true;

    /**
     * Day the list is centred on. It stays null until onClassDatesLoaded, jumpToDate or selectDate
     * sets it, and both pull directions do nothing while it is null.
     */
    private Date selectedDate;

    PullToRefreshRecyclerView mCoursePtrMainList;
    WeekBarView fragmentScheduleWeekbar;
    /**
     * Month pager index as last settled by a selection. resetMonthPosition returns to it before a
     * month offset is added.
     */
    private int monthPosition;
    /**
     * Week pager index as last settled by a selection, used the same way by resetWeekPosition.
     */
    private int weekPosition;
    private DateFlagEntity selectedClassDate;

    /**
     * Today's date with a 1-based month, so comparisons with selectedMonth use todayMonth - 1. It
     * is set on the first schedule load, and until then all three fields are 0.
     */
    private int todayDay;
    private int todayMonth;
    private int todayYear;

    /**
     * Month pager index before the latest page change. Comparing it with the new index gives the
     * swipe direction for tracking.
     */
    private int lastMonthPosition;


    /**
     * Selected date with a 0-based Calendar month. The week and month offsets are measured from
     * it, so callers read it before setCurrentDate overwrites it.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private SimpleDateFormat dateFormat;
    /**
     * Class dates from the loader. onClassDatesLoaded points both this field and allClassDates at
     * the same list.
     */
    private List<DateFlagEntity> classDates = new ArrayList<>();
    private List<DateFlagEntity> allClassDates;
    /**
     * Pager indexes for today's week and month, captured in initCalendars and restored by the
     * back-to-today paths.
     */
    private int initialMonthPosition;
    private int initialWeekPosition;
    private int lastWeekPosition;
    /**
     * Mirrors the title text. It is true while the title reads 回到今天, and only then does a title
     * click jump back.
     */
    private boolean titleShowsToday;
    /**
     * Index into classDates of the entry matching the selection. It is 0 when nothing matches.
     */
    private int todayIndex;

    private int monthIndex;

    private int weekIndex;
    /**
     * True while the toggle button has switched to month mode.
     */
    private boolean titleToggled = false;
    /**
     * True when the month in view needs six week rows. It is recomputed only while autoAdjustRows
     * is set.
     */
    private boolean isSixRowMonth = true;
    private boolean autoAdjustRows = true;
    private boolean firstLoad = true;

    /**
     * Handles the month calendar. A day tap drives the week calendar to the same day, and a page
     * change only updates the header.
     */
    private DateSelectListener monthClickListener = new DateSelectListener() {
        @Override
        public void onLessonSelected(int year, int month, int day, DateFlagEntity dateFlagEntity) {
            selectedClassDate = dateFlagEntity;
            // The week calendar's listener is detached while it is moved programmatically and
            // re-attached at the end, so callbacks raised by that move are not handled as taps.
            wcvCalendar.setOnCalendarClickListener(null);
            wcvCalendar.selectDay(year, month, day);
            updateTitle(year, month, day, selectedClassDate);
            // Returns the week pager to the page of the old selection, so the offset below is
            // added from the right base.
            resetWeekPosition();
            // Must run before setCurrentDate, because it measures from the old selected fields.
            // For example, an offset of 2 with the pager on item 100 gives newIndex 102.
            int week = CalendarUtils.getWeeksBetween(selectedYear, selectedMonth, selectedDay, year, month, day);
            setCurrentDate(year, month, day);
            int newIndex = week + wcvCalendar.getCurrentItem();
            if (week != 0) {
                wcvCalendar.setCurrentItem(newIndex, false);
            }
            weekPosition = wcvCalendar.getCurrentItem();
            refreshWeekView(newIndex);
            setWeekTitleVisible(true);
            wcvCalendar.setOnCalendarClickListener(weekClickListener);
            // Stores the tapped day as selectedDate and requests upcoming items for it.
            selectDate(year, month, day);
            EventTracker.track(NewScheduleActivity.this, "sc_yuelidate", "schedulepage", UserUtils.getUserId(NewScheduleActivity.this));
        }

        @Override
        public void onLessonChanged(int year, int month, int day, DateFlagEntity dateFlagEntity) {
            wcvCalendar.setOnCalendarClickListener(null);
            wcvCalendar.selectDay(year, month, day);
            updateTitle(year, month, day, selectedClassDate);
            resetWeekPosition();
            int week = CalendarUtils.getWeeksBetween(selectedYear, selectedMonth, selectedDay, year, month, day);
            setCurrentDate(year, month, day);
            int newIndex = week + wcvCalendar.getCurrentItem();
            if (week != 0) {
                wcvCalendar.setCurrentItem(newIndex, false);
            }
            weekPosition = wcvCalendar.getCurrentItem();
            refreshWeekView(newIndex);
            setWeekTitleVisible(true);
            wcvCalendar.setOnCalendarClickListener(weekClickListener);
        }

        @Override
        public void onDateSelected(int year, int month, int day) {
            Log.e("xiaoming", "size:" + wcvCalendar.getHeight());
            updateWeekMode(year, month);
            // A lower index than before logs sc_rightyueli, otherwise sc_leftyueli.
            if (lastMonthPosition > mcvCalendar.getCurrentItem()) {
                EventTracker.track(NewScheduleActivity.this, "sc_rightyueli", "schedulepage", UserUtils.getUserId(NewScheduleActivity.this));
            } else {
                EventTracker.track(NewScheduleActivity.this, "sc_leftyueli", "schedulepage", UserUtils.getUserId(NewScheduleActivity.this));
            }
            lastMonthPosition = mcvCalendar.getCurrentItem();
            // month is 0-based here, so 1 is added for the label.
            monthContent.setText(year + "年" + (month + 1) + "月");
        }
    };

    /**
     * Handles the week calendar. A day tap drives the month calendar to the same day, and a week
     * page change only updates the header.
     */
    private DateSelectListener weekClickListener = new DateSelectListener() {
        @Override
        public void onLessonSelected(int y, int m, int d, DateFlagEntity dateFlagEntity) {
            selectedClassDate = dateFlagEntity;
            mcvCalendar.setOnCalendarClickListener(null);
            mcvCalendar.selectDay(y, m, d);
            updateTitle(y, m, d, selectedClassDate);
            resetMonthPosition();
            // Computed before setCurrentDate replaces selectedYear/selectedMonth. An offset of 1
            // with the month pager on item 50 moves it to 51, and an offset of 0 leaves the pager
            // alone.
            int month = CalendarUtils.getMonthsBetween(selectedYear, selectedMonth, y, m);
            setCurrentDate(y, m, d);
            if (month != 0) {
                int newIndex = month + mcvCalendar.getCurrentItem();
                mcvCalendar.setCurrentItem(newIndex, false);
            }
            monthPosition = mcvCalendar.getCurrentItem();
            refreshMonthView();
            mcvCalendar.setOnCalendarClickListener(monthClickListener);
            // Six rows are recorded when the chosen month spans six calendar weeks.
            if (autoAdjustRows) {
                isSixRowMonth = CalendarUtils.getWeekRows(y, m) == 6;
            }
            weekContentYear.setText("/" + y);
            weekContentMonth.setText("" + (m + 1));
            selectDate(y, m, d);
            EventTracker.track(NewScheduleActivity.this, "sc_rilidate", "schedulepage", UserUtils.getUserId(NewScheduleActivity.this));
        }

        @Override
        public void onLessonChanged(int y, int m, int d, DateFlagEntity dateFlagEntity) {
            mcvCalendar.setOnCalendarClickListener(null);
            mcvCalendar.selectDay(y, m, d);
            updateTitle(y, m, d, selectedClassDate);
            resetMonthPosition();
            int month = CalendarUtils.getMonthsBetween(selectedYear, selectedMonth, y, m);
            setCurrentDate(y, m, d);
            if (month != 0) {
                int newIndex = month + mcvCalendar.getCurrentItem();
                mcvCalendar.setCurrentItem(newIndex, false);
            }
            monthPosition = mcvCalendar.getCurrentItem();
            refreshMonthView();
            mcvCalendar.setOnCalendarClickListener(monthClickListener);
            if (autoAdjustRows) {
                isSixRowMonth = CalendarUtils.getWeekRows(y, m) == 6;
            }
            weekContentYear.setText("/" + y);
            weekContentMonth.setText("" + (m + 1));
        }

        @Override
        public void onDateSelected(int y, int m, int d) {
            // Rows are only re-evaluated when the swiped-to week lies in a different month than
            // the selection.
            if (autoAdjustRows) {
                if (selectedMonth != m) {
                    isSixRowMonth = CalendarUtils.getWeekRows(y, m) == 6;
                }
            }
            weekContentYear.setText("/" + y);
            weekContentMonth.setText("" + (m + 1));
            // A lower index than before logs sc_rightrili, otherwise sc_leftrili.
            if (lastWeekPosition > wcvCalendar.getCurrentItem()) {
                EventTracker.track(NewScheduleActivity.this, "sc_rightrili", "schedulepage", UserUtils.getUserId(NewScheduleActivity.this));
            } else {
                EventTracker.track(NewScheduleActivity.this, "sc_leftrili", "schedulepage", UserUtils.getUserId(NewScheduleActivity.this));
            }
            lastWeekPosition = wcvCalendar.getCurrentItem();
        }
    };
    /**
     * Set to false by a title click so that the next onScrolled call is consumed without moving
     * the calendars.
     */
    private boolean hasInitialScroll = true;

    /**
     * Needs schedulePresenter, so onCreate calls it after initListView. It formats the current
     * time as yyyy-MM-dd for loadCalendar.
     */
    private void initTodayDate() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        schedulePresenter.loadCalendar(dateFormat.format(new Date(System.currentTimeMillis())));
    }

    /**
     * Linear search for the classDates entry whose date string equals the selected date formatted
     * as yyyy-MM-dd. It returns 0 when none matches or the list is empty, and it needs dateFormat
     * and a non-null selectedDate whenever the list has entries.
     */
    private int findTodayIndex() {
        for (int i = 0; i < classDates.size(); ++i) {
            Date date = getSelectedDate();
            String dateString = classDates.get(i).getDate();
            String selectedDateString = dateFormat.format(date);
            if (dateString != null && dateString.equals(selectedDateString)) {
                return i;
            }
        }
        return 0;
    }

    @NonNull
    private RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 点击标题回到今天后，跳过一次滚动事件
                if (!hasInitialScroll) {
                    hasInitialScroll = true;
                    return;
                }

                // 利用布局管理器的查找可视条目
                int index = layoutManager.findFirstVisibleItemPosition();
                // Guards against a stale position after the list was cleared or shrunk.
                if (index == RecyclerView.NO_POSITION || index >= scheduleItems.size())
                    return;
                PageDataItem item = scheduleItems.get(index);
                if (item == null)
                    return;

                String date;
                // Mock items carry their date in hint, and every other type carries it in remark.
                if ("mock".equals(item.getContent())) {
                    date = item.getHint();
                } else {
                    date = item.getRemark();
                }

                if (TextUtils.isEmpty(date))
                    return;
                // A yyyy-MM-dd string splits into year, 1-based month and day. A month part of 03
                // becomes 3 here, and navigateToDate turns it into Calendar month 2.
                String dateArray[] = date.split("-");
                // 仅仅在第一次滑动的时候检测是否是 当前明天，在第一次 加载完成时候
                if (firstScrollPending) {
                    // 如果 RecyclerView 第一次滚动的时候的时间和默认 定位的时间不一致相等那么标志位不在检测 了
                    if (!date.equals(dateFormat.format(selectedDate))) {
                        firstScrollPending = false;
                        return;
                    }
                }

                if (dateArray != null && dateArray.length >= 3)
                    navigateToDate(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]), Integer.parseInt(dateArray[2]), true);
            }
        };
    }

    /**
     * day is a week pager index, not a day of month. If the pager has no current view, the view is
     * taken from the adapter at that index and the pager is moved there.
     */
    private void refreshWeekView(int day) {
        WeekView view = wcvCalendar.getCurrentWeekView();
        if (view != null) {
            view.setSelectedDay(selectedYear, selectedMonth, selectedDay);
            view.applySelection(selectedYear, selectedMonth, selectedDay);
            view.invalidate();
        } else {
            view = wcvCalendar.getWeekAdapter().getWeekView(day);
            if (view == null) return;
            view.setSelectedDay(selectedYear, selectedMonth, selectedDay);
            view.applySelection(selectedYear, selectedMonth, selectedDay);
            view.invalidate();
            wcvCalendar.setCurrentItem(day);
        }
    }

    @NonNull
    private PullToRefreshBase.OnRefreshListener2<RecyclerView> createRefreshListener() {
        return new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (selectedDate == null)
                    return;

                try {
                    schedulePresenter.loadPrevious();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                showLoading();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (selectedDate == null)
                    return;

                try {
                    schedulePresenter.loadNext();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                showLoading();
            }
        };
    }

    /**
     * Creates the loader and list. It must precede bindClickListeners, which attaches the scroll
     * listener to recyclerView, and initTodayDate, which uses the loader.
     */
    private void initListView() {
        schedulePresenter = new ScheduleCalendarLoader(this);
        recyclerView = mCoursePtrMainList.getRefreshableView();
        // Separate labels are set for the pull-from-start and pull-from-end modes.
        mCoursePtrMainList.setRefreshingLabel("下拉显示更多课程", PullToRefreshBase.Mode.PULL_FROM_START);
        mCoursePtrMainList.setRefreshingLabel("上拉显示更多课程", PullToRefreshBase.Mode.PULL_FROM_END);
        // The proxy with start true and end false targets only the top header, whose loading
        // drawable is removed.
        mCoursePtrMainList.getLoadingLayoutProxy(true, false).setLoadingDrawable(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        scheduleAdapter = new ScheduleMainListAdapter(this);
        scheduleAdapter.setItems(scheduleItems);
        recyclerView.setAdapter(scheduleAdapter);
        mCoursePtrMainList.setOnRefreshListener(createRefreshListener());
        // The cast holds because a LinearLayoutManager was set on this RecyclerView above.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    /**
     * Selects today on both calendars and records the resulting pager indexes as initial, last and
     * current positions.
     */
    private void initCalendars() {
        Calendar c = Calendar.getInstance();
        setCurrentDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        mcvCalendar.selectDay(selectedYear, selectedMonth, selectedDay);
        wcvCalendar.selectDay(selectedYear, selectedMonth, selectedDay);

        initialMonthPosition = mcvCalendar.getCurrentItem();
        initialWeekPosition = wcvCalendar.getCurrentItem();
        lastMonthPosition = mcvCalendar.getCurrentItem();
        lastWeekPosition = wcvCalendar.getCurrentItem();
        monthPosition = mcvCalendar.getCurrentItem();
        weekPosition = wcvCalendar.getCurrentItem();
    }

    /**
     * Unlike refreshWeekView, it has no adapter fallback: nothing is redrawn when the month pager
     * has no current view.
     */
    private void refreshMonthView() {
        MonthView view = mcvCalendar.getCurrentMonthView();
        if (view != null) {
            view.setSelectedDay(selectedYear, selectedMonth, selectedDay);
            view.applySelection(selectedYear, selectedMonth, selectedDay);
            view.invalidate();
        }
    }


    /**
     * GuideDialog records under this page's key that it has been shown.
     */
    private boolean isTitleGuideNeeded() {
        return !getSharedPreferences("core_guide_dialog", MODE_PRIVATE).getBoolean("NewScheduleActivity", false);
    }

    /**
     * Runs on every successful load. The preference check limits the dialog to pages where it has
     * not been recorded, and the lifecycle check prevents showing it on a finishing or destroyed
     * activity.
     */
    private void showGuideIfNeeded() {
        if (!isTitleGuideNeeded()) {
            return;
        }
        if (isDestroyed() || isFinishing()) {
            return;
        }
        GuideDialog dialog = new GuideDialog(this, "NewScheduleActivity");
        dialog.setGuideImages(
                R.drawable.activity_calendar_guide_one,
                R.drawable.activity_calendar_guide_two,
                R.drawable.activity_calendar_guide_three,
                R.drawable.activity_calendar_guide_four);
        dialog.show();
    }

    /**
     * Shows either the month or the week calendar, together with the month header and its
     * back-to-today button. It posts to the UI thread, so it can be called from any thread.
     */
    public void setMonthMode(boolean monthMode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wcvCalendar.setVisibility(monthMode ? View.INVISIBLE : View.VISIBLE);
                mcvCalendar.setVisibility(monthMode ? View.VISIBLE : View.INVISIBLE);
                activityCalendarForMonthToToday.setVisibility(monthMode ? View.VISIBLE : View.INVISIBLE);
                activityCalendarForMonthShowTitleLayout.setVisibility(monthMode ? View.VISIBLE : View.INVISIBLE);
                activityCalendarForMonthLayout.setVisibility(monthMode ? View.VISIBLE : View.INVISIBLE);
                activityWeekClickToMonth.setImageResource(monthMode ? R.drawable.new_schedule_icon_close : R.drawable.activity_week_icon_calendar);
            }
        });
    }

    /**
     * Swaps the list for nodataLayout. This is a different view from rlNodata, which showNoNetwork
     * and hideEmptyLayout use.
     */
    public void setNoDataVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nodataLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                mCoursePtrMainList.setVisibility(visible ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * true makes the title read 回到今天 and act as a back-to-today button in onClick, while false
     * restores 课程表.
     */
    public void setTitleToToday(final boolean today) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleShowsToday = today;
                actionbarTitleSchedule.setText(today ? "回到今天" : "课程表");
            }
        });
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setWeekTitleVisible(final boolean value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                weekContentYear.setVisibility(value ? View.VISIBLE : View.GONE);
                weekContentMonth.setVisibility(value ? View.VISIBLE : View.GONE);
            }
        });
    }


    int getTodayIndex() {
        return todayIndex;
    }

    List<DateFlagEntity> getClassDates() {
        return classDates;
    }

    int getWeekIndex() {
        return weekIndex;
    }

    SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    int getMonthIndex() {
        return monthIndex;
    }

    public void hideEmptyLayout() {
        rlNodata.setVisibility(View.GONE);
    }


    /**
     * 初始化月历和周历对象监听事件
     */
    public void initCalendarListeners() {
        // Created here as well as in initTodayDate, so findTodayIndex and the parse calls have a
        // formatter once listeners are bound.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        mcvCalendar.setOnCalendarClickListener(monthClickListener);
        wcvCalendar.setOnCalendarClickListener(weekClickListener);
    }

    /**
     * 绑定控件点击事件
     */
    public void bindClickListeners() {
        activityCalendarForMonthLeftOnclick.setOnClickListener(this);
        activityCalendarForMonthRightOnclick.setOnClickListener(this);
        activityWeekClickToMonthLayout.setOnClickListener(this);
        headerRightTextSchedule.setOnClickListener(this);
        actionbarTitleSchedule.setOnClickListener(this);
        activityCalendarForMonthToToday.setOnClickListener(this);
        actionbarButtonBackSchedule.setOnClickListener(this);
        activityCalendarForMonthLayout.setOnClickListener(this);
        // Requires recyclerView, which initListView assigns.
        recyclerView.addOnScrollListener(createScrollListener());
    }

    /**
     * 检查当前显示的日期和显示选择的日期是不是同一天
     */
    public void checkNotToday() {
        // Only switches the title to back-to-today mode and never switches it off. Before the
        // first load todayYear is 0, so any selection differs.
        if (selectedYear != todayYear || selectedMonth != todayMonth - 1 || selectedDay != todayDay) {
            setTitleToToday(true);
        }
    }

    /**
     * 显示没有网络布局
     */
    public void showNoNetwork() {
        if (isFinishing() || isDestroyed())
            return;
        rlNodata.setVisibility(View.VISIBLE);
        ivNodata.setImageResource(R.drawable.sunland_no_network_pic);
        tvNodata.setText(R.string.no_network_tips);
        // The list is emptied too, so old items don't remain under the no-network message.
        scheduleItems.clear();
        scheduleAdapter.notifyDataSetChanged();
    }

    /**
     * 接收到的日期字符串集合
     */
    public void onClassDatesLoaded(List<DateFlagEntity> dateFlagEntities) throws ParseException, JSONException {
        // A null list leaves all state untouched. An empty list is still stored and pushed to both
        // calendars.
        if (dateFlagEntities == null)
            return;

        allClassDates = dateFlagEntities;
        for (DateFlagEntity dateFlagEntity : allClassDates) {
            String tag = "setClassDateEntityList: " + dateFlagEntity.getDate();
        }
        classDates = dateFlagEntities;
        mcvCalendar.setClassDateList(dateFlagEntities);
        wcvCalendar.setClassDateList(dateFlagEntities);

        // 与当前时间相比最近的那个值就是 当前应该选中的那个值
        long now = System.currentTimeMillis();
        // todayIndex ends on the last entry whose date, parsed to local midnight, is at or before
        // now. Today's own entry qualifies because its midnight has already passed. If no entry
        // qualifies, todayIndex is 0.
        todayIndex = 0;
        for (int i = 0; i < classDates.size(); ++i) {
            String date = classDates.get(i).getDate();
            if (date != null) {
                long temp = dateFormat.parse(date).getTime() - now;
                if (temp <= 0 && temp > -Long.MAX_VALUE)
                    todayIndex = i;
            }
        }

        // Checked after the loop because get(todayIndex) needs at least one element.
        if (dateFlagEntities.isEmpty())
            return;
        String date = dateFlagEntities.get(todayIndex).getDate();
        if (date == null)
            return;
        Date today = dateFormat.parse(date);
        // The chosen class date becomes selectedDate before items around it are requested.
        setSelectedDate(today);
        schedulePresenter.loadAround(today);
    }

    /**
     * 回到当前的日期
     */
    public void resetToToday() {
        // Restores the pagers to the pages captured in initCalendars and selects today. The month
        // view is not redrawn when the week item view is null, because of the early return.
        wcvCalendar.setCurrentItem(initialWeekPosition, false);
        wcvCalendar.selectDay(todayYear, todayMonth - 1, todayDay);
        mcvCalendar.setCurrentItem(initialMonthPosition, false);
        mcvCalendar.selectDay(todayYear, todayMonth - 1, todayDay);
        WeekView weekView = wcvCalendar.getItemView();
        if (weekView == null)
            return;
        weekView.setSelectedDay(todayYear, todayMonth - 1, todayDay);
        weekView.invalidate();
        MonthView monthView = mcvCalendar.getItemView();
        if (monthView == null)
            return;
        monthView.setSelectedDay(todayYear, todayMonth - 1, todayDay);
        monthView.invalidate();
    }

    /**
     * 设置 月历的位置
     */
    public void resetMonthPosition() {
        mcvCalendar.setCurrentItem(monthPosition, false);
    }


    /**
     * 设置 周历的位置
     */
    public void resetWeekPosition() {
        wcvCalendar.setCurrentItem(weekPosition, false);
    }

    public void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
    }

    public void setMonthIndex(int monthIndex) {
        this.monthIndex = monthIndex;
    }

    @Override
    public void onBackPressed() {
        EventTracker.track(this, "sc_back", "schedulepage", UserUtils.getAccountId(this));
        finish();
    }

    /**
     * 点击页面的跳转事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_calendar_for_month_left_onclick) {
            mcvCalendar.setCurrentItem(mcvCalendar.getCurrentItem() - 1);
        } else if (v.getId() == R.id.activity_calendar_for_month_right_onclick) {
            mcvCalendar.setCurrentItem(mcvCalendar.getCurrentItem() + 1);
        } else if (v.getId() == R.id.activity_week_click_to_month_layout) {
            EventTracker.track(this, "sc_yuelibotton", "schedulepage", UserUtils.getUserId(this));
            // The week title shows only outside month mode.
            titleToggled = !titleToggled;
            setMonthMode(titleToggled);
            setWeekTitleVisible(!titleToggled);
        } else if (v.getId() == R.id.headerRightText_schedule) {
            EventTracker.track(NewScheduleActivity.this, "sc_myclass", "schedulepage", UserUtils.getUserId(this));
            ARouter.getInstance().build("/course/courselistactivity").navigation();
        } else if (v.getId() == R.id.actionbarTitle_schedule) {
            // Title clicks do nothing unless the title currently reads 回到今天.
            if (titleShowsToday) {
                EventTracker.track(NewScheduleActivity.this, "sc_title", "schedulepage", UserUtils.getUserId(this));
                setTitleToToday(false);
                setMonthMode(false);
                jumpToDate(todayYear, todayMonth - 1, todayDay);
                resetToToday();
                // The jump scrolls the list, and this makes the scroll listener skip that one
                // event so the calendars are not moved again.
                hasInitialScroll = false;
            }
        } else if (v.getId() == R.id.activity_calendar_for_month_to_today) {
            EventTracker.track(this, "sc_backtoday", "schedulepage", UserUtils.getUserId(this));
            setWeekTitleVisible(true);
            setTitleToToday(false);
            setMonthMode(false);
            // Without class dates there is nothing to load, so only the pagers are returned to
            // today's pages.
            if (allClassDates == null || allClassDates.size() == 0) {
                setMonthMode(false);
                wcvCalendar.setCurrentItem(initialWeekPosition, false);
                mcvCalendar.setCurrentItem(initialMonthPosition, false);
            } else {
                jumpToDate(todayYear, todayMonth - 1, todayDay);
                resetToToday();
            }
        } else if (v.getId() == R.id.actionbarButtonBack_schedule) {
            finish();
        } else if (v.getId() == R.id.activity_calendar_for_month_layout) {
            setMonthMode(false);
            setWeekTitleVisible(true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_schedule);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initCalendars();
        initListView();
        initCalendarListeners();
        bindClickListeners();
        initTodayDate();

        // Each layout pass of either calendar pushes the class dates again, once any have arrived.
        mcvCalendar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (classDates != null && classDates.size() > 0) {
                    mcvCalendar.setClassDateList(classDates);
                }
            }
        });
        wcvCalendar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (classDates != null && classDates.size() > 0) {
                    wcvCalendar.setClassDateList(classDates);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {

        ActivityReleaseUtils.release(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Records whether the newly shown month needs six rows.
     */
    private void updateWeekMode(int y, int m) {
        if (autoAdjustRows) {
            boolean sixRow = CalendarUtils.getWeekRows(y, m) == 6;
            int itemHeight = mcvCalendar.getHeight() / 6;
            if (isSixRowMonth != sixRow) {
                isSixRowMonth = sixRow;
            }
        }
    }

    /**
     * Scrolls to the item whose date is the latest one not after the target. For a target on day
     * 10 and items on days 8, 9 and 12, the differences are 2, 1 and negative, so day 9's item
     * wins. Unparseable dates are skipped, and position 0 is used when nothing qualifies or the
     * list is empty.
     */
    private void scrollToDate(Date date) {
        String s = "scrollToDate out: " + date;
        long minDistance = Long.MAX_VALUE;
        int minIndex = 0;
        for (int i = 0; i < scheduleItems.size(); ++i) {
            PageDataItem item = scheduleItems.get(i);
            String dateString;
            // Here lesson items use remark and all other types use hint, which is the reverse test
            // of the scroll listener.
            if ("lesson".equals(item.getContent())) {
                dateString = item.getRemark();
            } else {
                dateString = item.getHint();
            }
            if (dateString != null) {
                String s1 = "scrollToDate in: " + dateString;
                try {
                    date.getTime();
                    dateFormat.parse(dateString).getTime();
                    long diff = date.getTime() - dateFormat.parse(dateString).getTime();
                    if (diff >= 0 && diff < minDistance) {
                        minIndex = i;
                        minDistance = diff;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        layoutManager.scrollToPositionWithOffset(minIndex, 0);
    }

    /**
     * Sets the shared selection with a 0-based month and writes it to the month header and the
     * week title.
     */
    private void setCurrentDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;

        monthContent.setText(year + "年" + (month + 1) + "月");
        weekContentYear.setText("/" + year);
        weekContentMonth.setText("" + (month + 1));
    }

    /**
     * direction 0 replaces the list, a negative direction prepends the page and a positive one
     * appends it. The list is then scrolled and, after the first load, both calendars follow the
     * reference item.
     */
    public void onScheduleLoaded(PageDataEntity result, int direction, boolean smoothScroll) {
        // 返回数据非法则直接结束
        if (result == null)
            return;

        // 隐藏空布局，关闭加载提示框，显示引导
        hideEmptyLayout();
        hideLoading();
        showGuideIfNeeded();
        // 重新加载时清空列表
        if (direction == 0)
            scheduleItems.clear();

        // 更新课程条目中的返回数据集合对象
        if (result.getData() != null)
            scheduleItems.addAll(direction < 0 ? 0 : scheduleItems.size(), result.getData());
        // 关闭自定义下拉刷新视图对象
        mCoursePtrMainList.onRefreshComplete();
        // 刷新课表列表
        scheduleAdapter.notifyDataSetChanged();

        String remark = null;
        if (scheduleItems.size() == 0) {
            scrollToDate(selectedDate);
        } else {
            // The reference item is the first one for a reload or an earlier page and the last one
            // for a later page.
            PageDataItem item = direction <= 0 ? scheduleItems.get(0) : scheduleItems.get(scheduleItems.size() - 1);
            String dataType = item.getContent();
            if ("lesson".equals(dataType)) {
                remark = item.getRemark();
            } else if ("mock".equals(dataType)) {
                remark = item.getHint();
            } else {
                // Items of other types give an empty remark. For a paging load, parsing it throws
                // a ParseException, which is caught below, so no scroll or navigation follows.
                remark = "";
            }

            if (remark != null) {
                try {
                    String dateArray[];
                    // A reload scrolls to the selected date, while a paging load scrolls to the
                    // reference item's date.
                    if (direction == 0) {
                        scrollToDate(selectedDate);
                        dateArray = dateFormat.format(selectedDate).split("-");
                    } else {
                        scrollToDate(dateFormat.parse(remark));
                        dateArray = remark.split("-");
                    }
                    // The first load only records today's date in the today fields. Later loads
                    // move the calendars with navigateToDate.
                    if (firstLoad) {
                        dateArray = dateFormat.format(selectedDate).split("-");
                        if (dateArray != null && dateArray.length >= 3) {
                            Calendar calendar = Calendar.getInstance();
                            todayYear = calendar.get(Calendar.YEAR);
                            todayMonth = calendar.get(Calendar.MONTH) + 1;
                            todayDay = calendar.get(Calendar.DAY_OF_MONTH);
                            firstLoad = false;
                        }
                    } else {
                        if (dateArray != null && dateArray.length >= 3)
                            navigateToDate(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]), Integer.parseInt(dateArray[2]), smoothScroll);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A toast appears when the page had no data list, or when it was empty and the whole list
        // is empty too.
        if (result.getData() == null || (result.getData().size() == 0 && scheduleItems.size() == 0))
            ToastUtils.showShort(this, "近期没有课程了");
    }

    public void setNoNetworkVisible(final boolean noNet) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noNetLayout.setVisibility(noNet ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The date keeps the current time of day, since only year, month and day are set. The
     * selection and list are then reloaded around it.
     */
    public void jumpToDate(int year, int month, int day) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        date.setTime(calendar.getTimeInMillis());
        setSelectedDate(date);
        setCurrentDate(year, month, day);
        // Refreshes the classDates index that matches the new selection.
        todayIndex = findTodayIndex();

        try {
            schedulePresenter.loadAround(date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always ends the loading and refresh states. A null exception ends there, and a failure whose
     * message equals 请求参数错误 shows nothing else.
     */
    public void onLoadFailed(int direction, Exception exception) {
        hideLoading();
        mCoursePtrMainList.onRefreshComplete();
        if (exception == null)
            return;

        if (!"请求参数错误".equals(exception.getMessage())) {
            ToastUtils.showShort(this, "网络断开连接");
            showNoNetwork();
        }
    }

    public void setSelectedDate(Date date) {
        selectedDate = date;
    }

    /**
     * Like jumpToDate, but it leaves selectedYear/Month/Day to the caller and requests upcoming
     * items instead of items around the day.
     */
    public void selectDate(int year, int month, int day) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        date.setTime(calendar.getTimeInMillis());
        setSelectedDate(date);
        todayIndex = findTodayIndex();
        try {
            schedulePresenter.loadUpcoming(date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * month is 1-based, as parsed from a yyyy-MM-dd string, and is reduced by 1 for every calendar
     * call. smoothScroll first restores both pagers to their last settled pages, so the offsets
     * are added from there.
     */
    public void navigateToDate(int year, int month, int day, boolean smoothScroll) {
        if (smoothScroll) {
            resetMonthPosition();
            resetWeekPosition();
        }
        wcvCalendar.selectDay(year, month - 1, day);
        mcvCalendar.selectDay(year, month - 1, day);
        updateTitle(year, month - 1, day, selectedClassDate);
        // Both offsets are taken from the old selection before setCurrentDate overwrites it.
        int week = CalendarUtils.getWeeksBetween(selectedYear, selectedMonth, selectedDay, year, month - 1, day);
        int mon = CalendarUtils.getMonthsBetween(selectedYear, selectedMonth, year, month - 1);
        setCurrentDate(year, month - 1, day);
        int newIndex = week + wcvCalendar.getCurrentItem();
        if (week != 0) {
            wcvCalendar.setCurrentItem(newIndex, false);
        }
        weekPosition = wcvCalendar.getCurrentItem();
        refreshWeekView(newIndex);
        // Uses the 1-based month as given, so no +1 is needed for the label.
        monthContent.setText(year + "年" + month + "月");
        int newIndex2 = mon + mcvCalendar.getCurrentItem();
        if (mon != 0) {
            mcvCalendar.setCurrentItem(newIndex2, false);
        }
        monthPosition = mcvCalendar.getCurrentItem();
        refreshMonthView();
        if (autoAdjustRows) {
            isSixRowMonth = CalendarUtils.getWeekRows(year, month - 1) == 6;
        }
        weekContentYear.setText("/" + year);
        weekContentMonth.setText("" + month);
        checkNotToday();
    }


    /**
     * Sets the title to 课程表 only when the date is today, and to 回到今天 otherwise. It also leaves
     * month mode if the week calendar is hidden.
     */
    public void updateTitle(int y, int m, int d, DateFlagEntity dateFlagEntity) {
        if (todayYear == y && todayMonth - 1 == m && todayDay == d) {
            setTitleToToday(false);
        } else {
            setTitleToToday(true);
        }
        if (wcvCalendar.getVisibility() == View.INVISIBLE) {
            setMonthMode(false);
        }
    }


}
