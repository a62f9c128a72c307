/*
 * Drives a course-schedule screen made of a month/week calendar with a lesson list, a year picker,
 * a module list, and an all-courses panel that can expand over the calendar. initViews binds the
 * views and registers the fragment as listener on them. It then asks SchedulePresenter for the
 * year's lessons and the project list. Loaded data comes back through public setters such as
 * setClassDates, setCourseEntities and setScheduleDays. The selected year, month and day are kept
 * in fields so later month reloads reuse them. Most view changes are posted through
 * activity.runOnUiThread, so those methods can be called from any thread.
 */
package com.bradaria.course.ui.calendar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.greendao.dao.DateBaseEntity;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.customView.SunlandLoadingDialog;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.DateFlagEntity;
import com.bradaria.course.entity.PageDataEntity;
import com.bradaria.course.entity.ProjectEntity;
import com.bradaria.course.ui.calendar.schedule.ScheduleLayout;
import com.bradaria.course.ui.calendar.year.CalendarYearListener;
import com.bradaria.course.ui.calendar.year.CalendarYearRecylerView;
import com.bradaria.course.ui.video.LessonVideoListener;
import com.bradaria.course.ui.video.VideoMakeMissdlessonDialog;
import com.bradaria.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.bradaria.course.util.CourseLauncher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements seven listener interfaces so the calendar, year picker, all-date panel, click targets
 * and lesson dialog all call back into this one fragment.
 */
public class NewScheduleFragment extends BaseNewFragment implements CalendarYearListener, DateSelectListener,
        CalendarCallback, ScheduleRefreshListener, View.OnClickListener, ScrollBackListener, LessonVideoListener {
    //总的排课表
    private ScheduleLayout scheduleLayout;

    //自定义月日历和周课程栏
    private WeekBarView weekBar;
    private ListView schedulerList;
    private ImageView backIcon;
    private RelativeLayout selectDateLayout;
    private CalendarYearRecylerView yearRecycler;
    private RelativeLayout yearListLayout;
    private TextView dateText;
    private TextView intentText;
    private RelativeLayout allDateContainer;
    private ScheduleAllDateLayout allDateView;
    private SunlandNoNetworkLayout noNetworkLayout;
    private LinearLayout noTaskLayout;
    private ScheduleCourseAdapter adapter;
    /**
     * True while the all-date list's first visible item is index 0; onScroll writes it and it is
     * read once scrolling comes to rest.
     */
    private boolean atListTop;

    //课程所有模块
    private TextView allDateTitle;
    private LinearLayout allDateLayout;
    private ListView allDateList;

    private LinearLayout allDateListEmpty;

    //课程模块栏
    private ListView dayEventList;

    private LinearLayout dayEventEmpty;
    private ScheduleCourseAdapter allDateAdapter;

    //点击展开的全量课程
    private TextView allDateShowTitle;

    /**
     * Sent as the event value when the today shortcut is used; null until setPageSource is called.
     */
    private String pageSource;
    /**
     * Both course adapters and both item-click handlers index into this list by position, so it
     * has to be replaced together with the adapters, as setCourseEntities does.
     */
    private List<CourseEntity> courseEntities = new ArrayList<>();
    /**
     * Backs the module list; a module tap reads the project at the tapped position.
     */
    private List<ProjectEntity> scheduleDays = new ArrayList<>();
    /**
     * Created only in setScheduleDays, so it stays null until the first module list arrives while
     * an activity is attached.
     */
    private ModuleNameAdapter monthAdapter;
    private SchedulePresenter presenter;
    private SunlandLoadingDialog loadingDialog;
    private TextView noDataText;
    /**
     * Defaults to 0 and is overwritten from user settings in initViews when an activity exists;
     * every presenter load receives it.
     */
    private int firstDayOfWeek = 0;

    //当前选中的年月日
    private int selectedYear, selectedMonth, selectedDay;

    @Override
    @Nullable
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_new_schedule, container, false);
    }

    @Override
    protected void initViews() {
        // The presenter is created first because the click handlers and the initial loads further
        // down all use it.
        presenter = new SchedulePresenter(this);
        if (activity != null) {
            firstDayOfWeek = UserUtils.getFirstDayOfWeek(activity);
        }

        scheduleLayout = (ScheduleLayout) findViewById(R.id.slSchedule);

        noTaskLayout = (LinearLayout) findViewById(R.id.rlNoTask);

        weekBar = (WeekBarView) findViewById(R.id.fragment_schedule_weekbar);
        allDateShowTitle = (TextView) findViewById(R.id.activity_new_schedule_alldate_show_title);

        dateText = (TextView) findViewById(R.id.activity_new_schedule_date);
        backIcon = (ImageView) findViewById(R.id.toolbar_bbs_iv_back);
        allDateTitle = (TextView) findViewById(R.id.activity_new_schedule_all_date_title);
        allDateLayout = (LinearLayout) findViewById(R.id.activity_new_schedule_all_date);

        allDateList = (ListView) findViewById(R.id.activity_new_schedule_all_date_list);

        allDateListEmpty = (LinearLayout) findViewById(R.id.activity_new_schedule_all_date_list_no_data);

        dayEventEmpty = (LinearLayout) findViewById(R.id.item_schedule_all_data_list_no_data);
        intentText = (TextView) findViewById(R.id.toolbar_bbs_tv_intent);
        yearListLayout = (RelativeLayout) findViewById(R.id.fragment_schedule_year_list_layout);
        noNetworkLayout = (SunlandNoNetworkLayout) findViewById(R.id.view_no_network);
        allDateContainer = (RelativeLayout) findViewById(R.id.activity_new_schedule_all_date_layout);
        allDateView = (ScheduleAllDateLayout) findViewById(R.id.activity_new_schedule_all_date_layout_show);
        selectDateLayout = (RelativeLayout) findViewById(R.id.activity_new_schedule_select_date_layout);

        dayEventList = (ListView) findViewById(R.id.item_schedule_all_data_list);
        //设置年历的控制类
        yearRecycler = (CalendarYearRecylerView) findViewById(R.id.pickerView);

        noDataText = (TextView) findViewById(R.id.schedule_no_data_text);

        // The year picker reports its picks back to this fragment as its controller.
        yearRecycler.setController(this);

        scheduleLayout.setOnCalendarClickListener(this);
        scheduleLayout.setWeekBarListener(this);
        scheduleLayout.setOnCalendarChangeMonthOrWeekListener(this);

        intentText.setOnClickListener(this);
        allDateContainer.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        allDateLayout.setOnClickListener(this);

        // The empty layout is shown in place of the list whenever the adapter has no items; the
        // same applies to the module list below.
        allDateList.setEmptyView(allDateListEmpty);

        dayEventList.setEmptyView(dayEventEmpty);

        allDateView.setScrollBackListener(this);

        dayEventList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Requests lessons for the tapped project's id and the stored selected date; the
                // title and highlight update below is posted right after, without waiting for the
                // load.
                presenter.loadLessonsByMonth(firstDayOfWeek, scheduleDays.get(position).getProjectId(), selectedYear, selectedMonth, selectedDay);

                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checks bounds and null again inside the runnable because setScheduleDays
                        // can swap the list before the posted work runs.
                        if (scheduleDays != null && scheduleDays.size() > position && scheduleDays.get(position) != null) {
                            allDateTitle.setText("" + scheduleDays.get(position).getProjectName());
                            if (monthAdapter != null) {
                                monthAdapter.setSelectedIndex(position);
                            }

                            // The expanded-panel title changes only when the module name is
                            // non-empty, so an empty name keeps the previous title.
                            if (!TextUtils.isEmpty(monthAdapter.getModuleName(position))) {
                                allDateShowTitle.setText(monthAdapter.getModuleName(position));
                            }

                            // Closes the module overlay once a module has been chosen.
                            allDateContainer.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });

        allDateList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Index 0 counts as the top even when that first row is only partly visible.
                if (firstVisibleItem == 0) {
                    atListTop = true;
                } else {
                    atListTop = false;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The top flag reaches the panel only when the list is at rest, so it is not
                // pushed on every scroll frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (atListTop) {
                        allDateView.setSelectStatus(true);
                    } else {
                        allDateView.setSelectStatus(false);
                    }
                }
            }
        });

        allDateList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the list's own scrolling and click
                // handling.
                return false;
            }
        });


        // initListeners creates the adapters that setCourseEntities writes into, so it runs before
        // any course data can be delivered; the project list is requested last.
        presenter.loadLessonsByYear(firstDayOfWeek);
        initListeners();
        presenter.loadSecondProjects(firstDayOfWeek);

        // Retry from the no-network view repeats both initial loads with the same first weekday.
        noNetworkLayout.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadLessonsByYear(firstDayOfWeek);
                presenter.loadSecondProjects(firstDayOfWeek);
            }
        });
    }

    /**
     * Does nothing when the activity is finishing or the fragment is detached, so no dialog is
     * touched on a closing window.
     */
    public void dismissLoading() {
        if (!activity.isFinishing() && isAdded()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Creates the dialog lazily on first use and leaves one that is already showing alone. A
     * failed show is printed and swallowed, so a window that cannot host the dialog does not crash
     * the screen.
     */
    public void showLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new SunlandLoadingDialog(activity);
                }
                try {
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows or hides the no-task layout on the UI thread.
     */
    public void setNoTaskVisible(final boolean isShow) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    noTaskLayout.setVisibility(View.VISIBLE);
                } else {
                    noTaskLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows or hides the no-network layout on the UI thread; its refresh listener is set in
     * initViews.
     */
    public void setNoNetworkVisible(final boolean networkVisible) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (networkVisible) {
                    noNetworkLayout.setVisibility(View.VISIBLE);
                } else {
                    noNetworkLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initListeners() {

        // The list lives inside ScheduleLayout, so scheduleLayout must already be bound when this
        // runs.
        schedulerList = scheduleLayout.getSchedulerRecyclerView();
        // Both adapters start with no courses until setCourseEntities fills them.
        adapter = new ScheduleCourseAdapter(activity, null);

        allDateAdapter = new ScheduleCourseAdapter(activity, null);

        schedulerList.setAdapter(adapter);

        allDateList.setAdapter(allDateAdapter);

        schedulerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (courseEntities != null && courseEntities.size() > position) {
                    CourseEntity courseEntity = courseEntities.get(position);
                    if (courseEntity == null) {
                        return;
                    }

                    // A course id of 0 is reported as -1 in the event.
                    EventTracker.onEvent(activity, "click_teach_unit", "schedulepage", courseEntity.getCourseId() == 0 ? -1 : courseEntity.getCourseId());
                    // Sort 1 opens the package screen, using the image field as its title and
                    // falling back to a fixed label when that field is null; every other sort goes
                    // through onCourseClick.
                    if (courseEntity.getSort() == 1) {//1是课程礼包
                        String className = courseEntity.getImage();
                        if (className == null) {
                            className = "课程包";
                        }
                        CourseLauncher.openCoursePackage(activity, className, String.valueOf(courseEntity.getCourseId()));
                    } else {
                        onCourseClick(courseEntity);
                    }
                }

            }
        });

        // Same dispatch as the schedule list, but its event is logged before the bounds check, so
        // it fires even for a position outside courseEntities.
        allDateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventTracker.onEvent(activity, "choose_major", "schedulepage");
                if (courseEntities != null && courseEntities.size() > position) {
                    CourseEntity courseEntity = courseEntities.get(position);
                    if (courseEntity == null) {
                        return;
                    }
                    if (courseEntity.getSort() == 1) {//1是课程礼包
                        String className = courseEntity.getImage();
                        if (className == null) {
                            className = "课程包";
                        }
                        CourseLauncher.openCoursePackage(activity, className, String.valueOf(courseEntity.getCourseId()));


                    } else {
                        onCourseClick(courseEntity);
                    }
                }
            }
        });

    }

    /**
     * Scrolls the calendar to today, shows the week bar and date header, hides the year list and
     * swaps the all-date panel for the calendar.
     */
    public void onTodayClick() {
        /**
         * 当点击今日的时候，显示即可
         */
        scheduleLayout.scrollToToday();

        //埋码点
        EventTracker.onEvent(activity, "click_todayquick", "schedulepage", pageSource);

        setRefreshing(true);

        if (yearListLayout.getVisibility() == View.VISIBLE) {
            yearListLayout.setVisibility(View.GONE);
        }

        // After the step above the year list is never VISIBLE, so this always passes false.
        scheduleLayout.setmIsScrolling(yearListLayout.getVisibility() == View.VISIBLE);

        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                allDateView.setVisibility(View.GONE);
                scheduleLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void resetSchedule() {
        // Delegates to the layout; it is called through one of the implemented listener
        // interfaces.
        scheduleLayout.reset();
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the view id across the four click targets registered in initViews; any
        // other id is ignored.
        int id = v.getId();
        // The module header opens the module overlay.
        if (id == R.id.activity_new_schedule_all_date) {
            if (activity == null) {
                return;
            }
            EventTracker.onEvent(activity, "click_major", "schedulepage");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    allDateContainer.setVisibility(View.VISIBLE);
                }
            });
        } else if (id == R.id.toolbar_bbs_tv_intent) {
            onTodayClick();
        } else if (id == R.id.toolbar_bbs_iv_back) {
            if (activity == null) {
                return;
            }
            EventTracker.onEvent(activity, "click_back", "schedulepage");
            activity.finish();
        } else if (id == R.id.activity_new_schedule_all_date_layout) {
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    allDateContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onScrollBack() {
        // getChildAt(0) is the first visible row; with an empty list there is no child and nothing
        // happens.
        View childAt = allDateList.getChildAt(0);
        if (childAt == null) {
            return;
        }
        // Returns to the calendar only when that row sits flush with the list top.
        if (childAt.getTop() == 0) {
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setRefreshing(true);
                    allDateView.setVisibility(View.GONE);
                    scheduleLayout.setVisibility(View.VISIBLE);
                    // Restores the calendar as the scrolling view and clears the panel's select
                    // status, the reverse of reloadData.
                    scheduleLayout.setIsScrolling(true);
                    allDateView.setSelectStatus(false);
                }
            });
        }
    }

    public void setCourseEntities(List<CourseEntity> courseEntities) {
        // The same list instance goes to the layout and both adapters, so click positions line up
        // with what each adapter shows.
        this.courseEntities = courseEntities;

        scheduleLayout.setCourseEntityList(courseEntities);

        adapter.setCourses(courseEntities);

        allDateAdapter.setCourses(courseEntities);
    }

    public void setScheduleDays(List<ProjectEntity> scheduleDays) {
        this.scheduleDays = scheduleDays;

        // With no activity the list is still stored, but no adapter is built for it.
        if (activity == null) {
            return;
        }

        // A fresh adapter replaces any previous one rather than updating it in place.
        monthAdapter = new ModuleNameAdapter(activity, scheduleDays);

        dayEventList.setAdapter(monthAdapter);
    }

    public void setClassDates(List<DateBaseEntity> classDates) {
        // The calendar and the year picker receive the same class-date list, so both mark the same
        // days.
        scheduleLayout.setClassDateEntityList(classDates);

        yearRecycler.setClassDateEntityList(classDates);
    }

    @Override
    public void onScheduleRefresh() {
        if (presenter == null) {
            return;
        }
        // Reloads the month for the stored selected date with 0 as the project argument, unlike
        // the module tap, which passes the tapped project's id.
        presenter.loadLessonsByMonth(firstDayOfWeek, 0, selectedYear, selectedMonth, selectedDay);
    }

    @Override
    public void scrollToDate(final int year, final int month) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The header and week bar heights are passed in so the layout can offset the month
                // position below them.
                scheduleLayout.scrollToMonth(year, month, selectDateLayout.getHeight(), weekBar.getHeight());
                yearListLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void reloadData() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the all-date panel and hides the calendar, the inverse of onScrollBack.
                allDateView.setVisibility(View.VISIBLE);
                scheduleLayout.setVisibility(View.GONE);
            }
        });
    }

    public void updateMonthTitle(final int year, final int month) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The month is 0-based and shown plus one: month 0 appears as 1 and month 11 as
                // 12.
                dateText.setText(year + "年" + (month + 1) + "月");
            }
        });
    }

    @Override
    public void setRefreshing(final boolean isRefresh) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    weekBar.setVisibility(View.VISIBLE);
                    selectDateLayout.setVisibility(View.VISIBLE);
                } else {
                    weekBar.setVisibility(View.GONE);
                    selectDateLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public void onScheduleReset() {

    }

    /**
     * Logs the click, shows the loading dialog, classifies the day relative to today for extra
     * events, then stores the date and updates the title.
     */
    @Override
    public void onLessonSelected(int year, int month, int day, DateFlagEntity dateFlagEntity) {
        //埋码点上报
        EventTracker.onEvent(activity, "click_date", "schedulepage", year + "-" + month + "-" + day);
        //显示加载框
        showLoading();
        Calendar calendar = Calendar.getInstance();
        // Today's string uses the raw Calendar month with no padding, the same form as
        // clickDayStr, so both parse under the same rules.
        String todayStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)) + "-" + (calendar.get(Calendar.DAY_OF_MONTH));
        String clickDayStr = year + "-" + month + "-" + day;


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date clickDay = sdf.parse(clickDayStr);
            Date currentDay = sdf.parse(todayStr);

            // The millisecond gap divided by 86,400,000 truncates toward zero. Tomorrow (1) and
            // yesterday (-1) are tested first, so click_after covers gaps of 2 to 3 and
            // click_before gaps of -2 to -3. Today and days more than 3 away log no extra event.
            if ((clickDay.getTime() - currentDay.getTime()) / (1000 * 3600 * 24) == 1) {//点击的是明天
                EventTracker.onEvent(activity, "click_tomorrow", "schedulepage", year + "-" + month + "-" + day);
            } else if ((clickDay.getTime() - currentDay.getTime()) / (1000 * 3600 * 24) == -1) {//点击的是昨天
                EventTracker.onEvent(activity, "click_yesterday", "schedulepage", year + "-" + month + "-" + day);
            } else if ((clickDay.getTime() - currentDay.getTime()) / (1000 * 3600 * 24) <= 3 && (clickDay.getTime() - currentDay.getTime()) / (1000 * 3600 * 24) > 0) {//点击的是之后3天内
                EventTracker.onEvent(activity, "click_after", "schedulepage", year + "-" + month + "-" + day);
            } else if ((clickDay.getTime() - currentDay.getTime()) / (1000 * 3600 * 24) < 0 && (clickDay.getTime() - currentDay.getTime()) / (1000 * 3600 * 24) >= -3) {//点击的是之前3天内
                EventTracker.onEvent(activity, "click_before", "schedulepage", year + "-" + month + "-" + day);
            }
        } catch (ParseException e) {
            // A parse failure only skips the relative-day events; the date is still stored below.
            e.printStackTrace();
        }


        //更新选中状态的值
        setSelectedDate(year, month, day);
        //更新月份日期的文字
        updateMonthTitle(year, month);

        // A null flag means the day has no lessons: the empty layout and message are shown and
        // loading is dismissed. Otherwise the dialog shown above stays up.
        if (dateFlagEntity == null) {
            noTaskLayout.setVisibility(View.VISIBLE);
            setEmptyText("今日没有课程了哟");
            dismissLoading();
        }
    }

    public void setEmptyText(final String text) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noDataText.setText(text);
            }
        });
    }

    private void setSelectedDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    @Override
    public void setEmptyState(final boolean state) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state) {
                    yearListLayout.setVisibility(View.VISIBLE);
                } else {
                    yearListLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onCoursewareClicked(String schedule, PageDataEntity.PageDataItem pItem, String openType) {
    }

    @Override
    public void onCoursewareSelected(String schedule, PageDataEntity.PageDataItem pItem, String openType) {
    }

    /**
     * Opens the video screen in point mode with the boolean argument true, then logs the replay
     * event.
     */
    @Override
    public void onLiveReplayClick(String schedule, CourseEntity courseEntity, String openType) {
        openLiveRoom(schedule, courseEntity);

        if (activity == null) {
            return;
        }
        // The event is skipped when no activity is attached; the launch above has its own activity
        // check.
        EventTracker.onEvent(activity, "my_replay_mode", "personalcenter_mycourse", courseEntity.getCourseId());
    }

    @Override
    public void onDateSelected(int startYear, int startMonth, int startDay) {
        // Reloads using the stored selected date rather than the start values passed in.
        presenter.loadLessonsByMonth(firstDayOfWeek, 0, selectedYear, selectedMonth, selectedDay);
    }

    @Override
    public void onLessonChanged(int startYear, int startMonth, int startDay, DateFlagEntity dateFlagEntity) {

    }

    @Override
    public void onLiveClick(String schedule, CourseEntity courseEntity, String openType) {
        // Opens the point-mode video screen first; the event below needs an attached activity.
        startPointActivity(schedule, courseEntity);

        if (activity == null) {
            return;
        }
        EventTracker.onEvent(activity, "my_makeup_mode", "personalcenter_mycourse", courseEntity.getCourseId());
    }

    @Override
    public void onHighMarksCourseSelected(String schedule, CourseEntity courseEntity, String source) {
        // Routed to the same handling as onLiveClick.
        onLiveClick(schedule, courseEntity, source);
    }

    @Override
    public void onMakeUpCourseSelected(String schedule, CourseEntity courseEntity, String source) {
        // Routed to the same handling as onLiveReplayClick.
        onLiveReplayClick(schedule, courseEntity, source);
    }

    /**
     * Needs a non-null course with a non-empty schedule; otherwise a cannot-watch toast is posted.
     */
    public void onCourseClick(final CourseEntity courseEntity) {
        if (courseEntity != null && !TextUtils.isEmpty(courseEntity.getSchedule())) {
            final String schedule = courseEntity.getSchedule();
            final String courseName = courseEntity.getName();
            // The code field is split on its dashes. The first part is appended to the name to
            // form startTime and the second to form endTime, so name N with code A-B gives "N A"
            // and "N B". A null code, or one without a dash, makes the split throw.
            final String courseTime = courseEntity.getCode();
            String startYear = extractYearPart(courseTime);
            String startMonth = extractMonthPart(courseTime);
            final String startTime = courseName + " " + startYear;
            final String endTime = courseName + " " + startMonth;
            int status = courseEntity.getStatus();
            // Status 0 opens the live screen only when TimeUtils reports a difference of at most
            // 60, otherwise it shows a not-started toast. Status 1 opens it at once. Status 3 uses
            // a limit of 30 against endTime. Status 4 goes to replay or a dialog, and any other
            // status does nothing.
            switch (status) {
                case 0:
                    if (TimeUtils.getTimeDifference(startTime) > 60) {
                        ToastUtils.showToast(activity, "直播尚未开始，请稍候");
                    } else {
                        startOnliveActivity(schedule, courseEntity);
                        EventTracker.onEvent(activity, "watch_live", "Homepage_mycourse", courseEntity.getCourseId());
                    }

                    break;
                case 1:
                    startOnliveActivity(schedule, courseEntity);
                    EventTracker.onEvent(activity, "watch_live", "Homepage_mycourse", courseEntity.getCourseId());
                    break;
                case 3:
                    if (activity == null) {
                        return;
                    }
                    // The status-3 time check and the toast or launch run together inside a posted
                    // UI-thread runnable.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TimeUtils.getTimeDifference(endTime) > 30) {
                                ToastUtils.showToast(activity, "课程正在录制中，请稍后观看");
                            } else {
                                startOnliveActivity(schedule, courseEntity);
                            }
                        }
                    });

                    break;
                case 4:
                    // An empty note goes straight to point-mode replay. Otherwise a dialog is
                    // shown with this fragment as its LessonVideoListener, so its choices return
                    // through the listener methods above.
                    if (TextUtils.isEmpty(courseEntity.getNote())) {
                        startPointActivity(schedule, courseEntity);
                        EventTracker.onEvent(activity, "click_replays", "Homepage_mycourse", courseEntity.getCourseId());
                    } else {
                        VideoMakeMissdlessonDialog videoMakeMissdlessonDialog = new VideoMakeMissdlessonDialog(activity,
                                R.style.shareDialogTheme, courseEntity, courseEntity.getImage());
                        videoMakeMissdlessonDialog.setListener(this);
                        videoMakeMissdlessonDialog.show();

                        if (activity == null) {
                            return;
                        }
                        EventTracker.onEvent(activity, "homepage_makeup_mode", "Homepage_mycourse", courseEntity.getCourseId());
                    }

                    break;
                default:
                    break;
            }
        } else {
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(activity, "课程暂时无法观看");
                }
            });

        }
    }

    /**
     * Both branches of the subject check build the same intent, POINT mode with the boolean
     * argument true; that flag is what sets this apart from startPointActivity.
     */
    public void openLiveRoom(String schedule, CourseEntity courseEntity) {
        if (activity == null) {
            return;
        }
        String aiCourseId = courseEntity.getSubject();
        if (TextUtils.isEmpty(aiCourseId)) {
            startActivity(NewVideoOnliveActivity.newIntent(activity, courseEntity, courseEntity.getStatus(), courseEntity.getImage(), "POINT", true, schedule));
        } else {
            startActivity(NewVideoOnliveActivity.newIntent(activity, courseEntity, courseEntity.getStatus(), courseEntity.getImage(), "POINT", true, schedule));
        }
    }

    /**
     * Opens the video screen in ONLIVE mode with the boolean argument false.
     */
    public void startOnliveActivity(String schedule, CourseEntity courseEntity) {
        if (activity == null) {
            return;
        }
        startActivity(NewVideoOnliveActivity.newIntent(activity, courseEntity, courseEntity.getStatus(),
                courseEntity.getImage(), "ONLIVE", false, schedule));
    }

    /**
     * Opens the video screen in POINT mode with the boolean argument false.
     */
    public void startPointActivity(String schedule, CourseEntity courseEntity) {

        if (activity == null) {
            return;
        }
        startActivity(NewVideoOnliveActivity.newIntent(activity, courseEntity, courseEntity.getStatus(), courseEntity.getImage(), "POINT", false, schedule));
    }

    /**
     * Returns the second dash-separated segment, so a string without a dash throws
     * ArrayIndexOutOfBoundsException.
     */
    private String extractMonthPart(String courseTime) {
        return courseTime.split("-")[1];
    }

    /**
     * Returns the first dash-separated segment; a string without a dash is returned whole.
     */
    private String extractYearPart(String courseTime) {
        return courseTime.split("-")[0];
    }
}
