/*
 * Shows a lecture's introduction in a dialog over the live video screen. In portrait it is sized
 * as a bottom sheet; in any other mode it is a right-hand panel. During onCreate the views are
 * bound, a presenter is created with this dialog, and the presenter is asked to load data. The
 * public methods showCourse, updateRecommendedList, setNoDataVisible and setNoNetworkVisible take
 * the loaded results. showCourse stores the lesson in lectureEntity, and the calendar reminder
 * methods need that before they act. Tapping a recommended item opens the lesson player and, when
 * the host is a NewVideoOnliveActivity, leaves its room and finishes it.
 */
package com.bradaria.course.ui.video.newVideo.dialog;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.bradaria.core.greendao.entity.LessonDetail2;
import com.bradaria.core.Navigator;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.customView.BaseDialog;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.ScreenUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.entity.LecturesCourseHistoryEntity;
import com.bradaria.course.entity.LecturesCourseLiveEntity;
import com.bradaria.course.entity.LecturesMyEntity;
import com.bradaria.course.entity.BaseIdEntity;
import com.bradaria.course.exam.LecturesSpacingDecoration;
import com.bradaria.course.R;
import com.bradaria.course.ui.free.lectures.LecturesAddCalendarDialog;
import com.bradaria.course.ui.free.lectures.LecturesListActivity;
import com.bradaria.course.ui.free.lectures.LecturesListAdapter;
import com.bradaria.course.ui.video.ExpandableTextViewL;
import com.bradaria.course.ui.video.IntroductionPresenter;
import com.bradaria.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.bradaria.course.util.CalendarEventHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on its own buttons and also receives entry taps from the recommended list
 * adapter. Several actions cast hostActivity to NewVideoOnliveActivity, so the dialog expects to
 * be shown from that screen; with any other host those casts throw ClassCastException.
 */
public class LectureIntroductionDialog extends BaseDialog implements LecturesListAdapter.EntryClickListener, View.OnClickListener {

    /**
     * screenMode:
     *      0 -> 竖屏
     *      其他 -> 横屏
     */
    private int screenMode;
    /**
     * Host screen used for resources, analytics, navigation and UI-thread posting; the update
     * methods return silently when it is null.
     */
    private Activity hostActivity;
    /**
     * Id of the lecture this dialog describes. It goes to the presenter, analytics, sharing and
     * calendar status events; the calendar open request uses the id inside lectureEntity instead.
     */
    private int courseId;
    private IntroductionPresenter presenter;
    private ExpandableTextViewL courseIntroduceContent;
    private TextView teacherName;
    private TextView teacherIntroduce;
    private TextView courseSystemContent;
    private TextView courseFromContent;
    private TextView youCanGetItContent;
    private RecyclerView recommendedList;
    private LecturesListAdapter recommendedAdapter;
    private ImageView changeLineButton;
    private ImageView backButton;
    private SimpleDraweeView layoutImage;
    private LinearLayout layoutUnimageContainer;
    private RelativeLayout noDataLayout;
    private SunlandNoNetworkLayout noNetworkLayout;
    private SimpleDraweeView teacherHeadView;
    private RelativeLayout teacherHeadLayout;
    private TextView shareButton;
    /**
     * Lesson last passed to showCourse; it stays null until then, so calendar updates are ignored
     * before the details arrive.
     */
    private LessonDetail2 lectureEntity;
    /**
     * Created on the first call to showCalendarDialog and reused on later calls.
     */
    private LecturesAddCalendarDialog calendarDialog;

    /**
     * Section titles and separator lines that showCourse hides when the section they belong to has
     * no data.
     */
    private TextView youCanGetItLine;
    private TextView youCanGetIt;
    private TextView courseSystemLine;
    private TextView courseSystemTitle;
    private TextView courseFromLine;
    private TextView courseFromTitle;
    private TextView recommendedLine;
    private TextView teacherIntroduceTitle;

    /**
     * Only stores the arguments; views are looked up in onCreate, so showCourse and the other view
     * methods must not be called before the dialog is created.
     */
    public LectureIntroductionDialog(@NonNull Activity context, int themeResId, int screenMode, int courseId) {
        super(context, themeResId);
        this.hostActivity = context;
        this.screenMode = screenMode;
        this.courseId = courseId;
    }

    @Override
    public void onClick (View v) {
        int id = v.getId();
        if (id == R.id.introduction_course_share_btn) {
            if (hostActivity == null) {
                return;
            }
            // Logs the share tap with the course id, then opens sharing for the same id.
            EventTracker.trackEventWithId(hostActivity, "click_introduction_share", "freeclass", courseId);
            Navigator.shareLecture(courseId);
        } else if (id == R.id.dialog_back) {
            cancel();
        } else if (id == R.id.iv_more_operation_changeline) {
            // Closes the dialog, then restores the host player's controls and hides the navigation
            // bar.
            cancel();
            ((NewVideoOnliveActivity) hostActivity).restorePlayerControls();
            ((NewVideoOnliveActivity) hostActivity).hideNavigationBar();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: initViews looks up the change-line button that bindOperationButton
        // and adjustWindowLayout use next, so calling them first would hit a null field.
        setContentView(R.layout.dialog_introduction_layout);
        initViews();
        bindOperationButton();
        adjustWindowLayout();
    }

    private void initViews () {
        youCanGetItContent = findViewById(R.id.introduction_you_can_git_it_content);
        youCanGetIt = findViewById(R.id.introduction_you_can_git_it);
        youCanGetItLine = findViewById(R.id.introduction_you_can_git_it_line);
        courseIntroduceContent = findViewById(R.id.introduction_course_introduce_title_content);
        teacherName = findViewById(R.id.introduction_teacher_name);
        teacherIntroduceTitle = findViewById(R.id.introduction_teacher_introduce_title);
        courseSystemLine = findViewById(R.id.introduction_course_system_line);
        teacherIntroduce = findViewById(R.id.introduction_teacher_introduce);
        courseSystemContent = findViewById(R.id.introduction_course_system_title_content);
        courseSystemTitle = findViewById(R.id.introduction_course_system_title);
        courseFromLine = findViewById(R.id.introduction_course_from_line);
        courseFromContent = findViewById(R.id.introduction_course_from_title_content);
        courseFromTitle = findViewById(R.id.introduction_course_from_title);
        recommendedLine = findViewById(R.id.introduction_course_recommended_line);
        teacherHeadView = findViewById(R.id.introduction_teacher_head_view);
        recommendedList = findViewById(R.id.introduction_course_recommended_list);
        changeLineButton = findViewById(R.id.iv_more_operation_changeline);
        backButton = findViewById(R.id.dialog_back);
        shareButton = findViewById(R.id.introduction_course_share_btn);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        recommendedList.setLayoutManager(new LinearLayoutManager(hostActivity));
        // The 20 dp spacing is converted to pixels for the current density, e.g. 20 * 3.0 = 60 px
        // on a density of 3.0.
        recommendedList.addItemDecoration(new LecturesSpacingDecoration(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, hostActivity.getResources().getDisplayMetrics())));

        recommendedAdapter = new LecturesListAdapter(hostActivity);
        // Taps on adapter entries come back to this dialog's onLiveItemClick, onHistoryItemClick
        // and onMyItemClick.
        recommendedAdapter.setEntryClickListener(this);
        recommendedList.setAdapter(recommendedAdapter);

        layoutImage = findViewById(R.id.introduction_layout_image);
        layoutUnimageContainer = findViewById(R.id.introduction_layout_unimage_layout);
        noDataLayout = findViewById(R.id.introduction_no_data_layout);
        noNetworkLayout = findViewById(R.id.introduction_no_network_layout);
        teacherHeadLayout = findViewById(R.id.introduction_teacher_head_view_layout);

        // Loading starts only after the adapter and every view are in place, so the update methods
        // have all the views they touch.
        presenter = new IntroductionPresenter(hostActivity, this);
        presenter.setCourseId(courseId);
        presenter.loadData();

    }

    private void bindOperationButton() {
        changeLineButton.setOnClickListener(this);
    }

    /**
     * Portrait (screenMode 0) docks a full-width, 400 dp high panel at the bottom; any other mode
     * docks a full-height, 377 dp wide panel at the right edge. Both branches hide the change-line
     * button. Being public, it can be called again after setScreenMode to apply a new mode.
     */
    public void adjustWindowLayout() {
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Returns without changing the window when it has no attributes.
        if (params == null) {
            return;
        }
        if (screenMode == 0) {
            win.setWindowAnimations(R.style.rightInRightOut);
            win.setGravity(Gravity.BOTTOM);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = (int) DensityUtils.dp2px(hostActivity, 400);
            win.setAttributes(params);
            changeLineButton.setVisibility(View.GONE);
        } else {
            win.setWindowAnimations(R.style.rightInRightOut);
            win.setGravity(Gravity.RIGHT);
            params.width = (int) DensityUtils.dp2px(hostActivity, 377);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            win.setAttributes(params);
            changeLineButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the mode; the window keeps its size until adjustWindowLayout runs again.
     */
    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    /**
     * Fills the sections from the lesson: detail type 1 uses the text layout, and any other type
     * uses a single detail image. A null lesson is ignored and leaves lectureEntity as it was.
     */
    public void showCourse(LessonDetail2 course) {
        if (course == null) {
            return;
        }
        lectureEntity = course;
        if (course.getLessonDetailType() == 1) {
            // An empty harvest text hides its separator, title and content rather than leaving a
            // blank section.
            if (TextUtils.isEmpty(course.getLessonHarvest())) {
                youCanGetItLine.setVisibility(View.GONE);
                youCanGetItContent.setVisibility(View.GONE);
                youCanGetIt.setVisibility(View.GONE);
            } else {
                youCanGetItContent.setText(course.getLessonHarvest());
            }

            // An empty remark shows a placeholder text instead of hiding the section.
            if (TextUtils.isEmpty(course.getLessonRemark())) {
                courseIntroduceContent.setText("暂无简介");
            } else {
                courseIntroduceContent.setText(course.getLessonRemark());
            }

            // Without a teacher name, the teacher title, the following separator and the head
            // image are hidden.
            if (TextUtils.isEmpty(course.getTeacherName())) {
                teacherIntroduceTitle.setVisibility(View.GONE);
                courseSystemLine.setVisibility(View.GONE);
                teacherHeadLayout.setVisibility(View.GONE);
            } else {
                teacherName.setText(course.getTeacherName());
                teacherIntroduce.setText(course.getTeacherRemark());
                teacherHeadView.setImageURI(course.getTeacherImgUrl());
            }
        } else {
            // Image layout: the text container and teacher head are hidden, and the image is
            // loaded from the lesson's detail URL.
            layoutUnimageContainer.setVisibility(View.GONE);
            teacherHeadLayout.setVisibility(View.GONE);
            AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    if (imageInfo == null || hostActivity == null) {
                        return;
                    }
                    // Once the image arrives it is resized to the screen width, keeping its aspect
                    // ratio. For example, a 750 x 1500 image on a 1080 px wide screen gets a
                    // height of 1500 * 1080 / 750 = 2160 px.
                    int layoutWidth = ScreenUtils.getScreenWidth(hostActivity);
                    int height = imageInfo.getHeight();
                    int width = imageInfo.getWidth();
                    int layoutHeight = (int) ((float) (height * layoutWidth) / width);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
                    layoutImage.setLayoutParams(params);
                }
            });

            // The builder is cast to Fresco's pipeline builder to set the URI; the built
            // controller carries the size listener above.
            AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) builder).setUri(course.getLessonDetailUrl()).build();
            layoutImage.setVisibility(View.VISIBLE);
            layoutImage.setController(controller);
        }

        // This section and the next one apply to both layouts. An empty value hides its title and
        // content along with the separator that follows it.
        if (TextUtils.isEmpty(course.getLessonSeries())) {
            courseSystemTitle.setVisibility(View.GONE);
            courseFromLine.setVisibility(View.GONE);
            courseSystemContent.setVisibility(View.GONE);
        } else {
            courseSystemContent.setText(course.getLessonSeries());
        }

        if (TextUtils.isEmpty(course.getLessonSource())) {
            courseFromTitle.setVisibility(View.GONE);
            courseFromContent.setVisibility(View.GONE);
            recommendedLine.setVisibility(View.GONE);
        } else {
            courseFromContent.setText(course.getLessonSource());
        }

        // Final switch between the two containers: type 1 shows the text container and hides the
        // image, and any other type does the reverse.
        setImageLayoutVisible(course.getLessonDetailType() == 1);
    }

    /**
     * Posts through runOnUiThread so it can be called from any thread; nothing happens when the
     * host is null.
     */
    public void setNoNetworkVisible (final boolean visible) {
        if (hostActivity == null) {
            return;
        }
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noNetworkLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Adds the reminder according to the saved calendar mode. Mode 0 means no choice has been made
     * yet, so the choice dialog opens and nothing is stored. Mode 1 writes an event to the system
     * calendar. In every mode except 0, the lesson is then marked as applied and the change is
     * posted on EventBus, even when the calendar insert returns no id.
     */
    private void addToCalendar(String str) {
        if (hostActivity == null || lectureEntity == null || str == null) {
            return;
        }
        if (UserUtils.getCalendarMode(hostActivity) == 0) {//如果没做出选择，弹窗
            showCalendarDialog(str);
            return;
        }
        if (UserUtils.getCalendarMode(hostActivity) == 1) {//如果是系统日历
            //获取开始和结束的毫秒数
            long begin = TimeUtils.toMillis(lectureEntity.getBeginTime());
            // Start and end are the lesson's time strings converted to milliseconds.
            long end =  TimeUtils.toMillis(lectureEntity.getEndTime());
            long id = CalendarEventHelper.insertCourseEvent(
                    hostActivity.getContentResolver(), begin, end, lectureEntity.getLessonName(), str);
            // A positive row id means the insert worked; only then is the course-open request
            // sent, with the lesson's own course id.
            if (id > 0) {
                EventTracker.trackEvent(hostActivity, "System_authorize_success", "Authorize_Calendar_system");
                CalendarEventHelper.sendCourseOpenRequest(hostActivity.getApplicationContext(), String.valueOf(lectureEntity.getCourseId()));
            } else {
                EventTracker.trackEvent(hostActivity, "System_authorize_fail", "Authorize_Calendar_system");
            }
        }

        lectureEntity.setApplyStatus(1);
        EventBus.getDefault().post(new LecturesListActivity.CalendarStatusEvent(this.courseId, 1));
    }

    /**
     * Keeps the two containers in opposite states; posting through runOnUiThread lets it be called
     * off the UI thread, and the post runs at once when already on it.
     */
    private void setImageLayoutVisible (final boolean visible) {
        if (hostActivity == null) {
            return;
        }
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutUnimageContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                layoutImage.setVisibility(visible ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Shows or hides the empty-data layout on the UI thread; it is ignored when the host is null.
     */
    public void setNoDataVisible(final boolean visible) {
        if (hostActivity == null) {
            return;
        }
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noDataLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Dismiss hook: gives the host player its controls back and hides the navigation bar, casting
     * the host to NewVideoOnliveActivity.
     */
    @Override
    protected void onDialogDismiss() {
        ((NewVideoOnliveActivity) hostActivity).restorePlayerControls();
        ((NewVideoOnliveActivity) hostActivity).hideNavigationBar();
    }

    /**
     * Live recommendations open as live lessons. The analytics event carries this dialog's course
     * id, not the clicked one.
     */
    @Override
    public void onLiveItemClick(LecturesCourseLiveEntity lecturesCourseLiveEntity) {
        if (lecturesCourseLiveEntity == null) {
            return;
        }
        EventTracker.trackEventWithId(hostActivity, "click_recommend", "freeclass", courseId);
        jumpToCourse(lecturesCourseLiveEntity.getStartTime(), lecturesCourseLiveEntity.getCourseId(),
                lecturesCourseLiveEntity.getCourseTitle(), lecturesCourseLiveEntity.getTeacherName(), true,
                lecturesCourseLiveEntity.getStatus(), lecturesCourseLiveEntity.getPointIndex(),
                lecturesCourseLiveEntity.getSortIndex(), lecturesCourseLiveEntity.getLectureTitle());
    }

    /**
     * Opens the lesson player for the clicked course, typed ONLIVE or POINT according to isLive.
     * When the host is a NewVideoOnliveActivity, it then leaves the current room and finishes the
     * host.
     */
    private void jumpToCourse(String startTime, int courseId, String courseTitle,
                              String teacherName, boolean isLive, int status, int pointIndex,
                              int sortIndex, String lectureTitle) {
        Navigator.openLessonPlayer(teacherName, courseTitle, courseId,
                "", true, 0, status, pointIndex,
                "", "", isLive ? "ONLIVE" : "POINT", false,
                startTime, true);

        if (hostActivity != null && hostActivity instanceof NewVideoOnliveActivity) {
            ((NewVideoOnliveActivity) hostActivity).leaveCurrentRoom();
            hostActivity.finish();
        }
    }

    /**
     * History recommendations open as POINT lessons and pass the lecturer name as the teacher.
     */
    @Override
    public void onHistoryItemClick(LecturesCourseHistoryEntity lecturesCourseHistoryEntity) {
        if (lecturesCourseHistoryEntity == null) {
            return;
        }

        EventTracker.trackEventWithId(hostActivity, "click_recommend", "freeclass", courseId);
        jumpToCourse(lecturesCourseHistoryEntity.getStartTime(), lecturesCourseHistoryEntity.getCourseId(),
                lecturesCourseHistoryEntity.getCourseTitle(), lecturesCourseHistoryEntity.getLecturerName(), false,
                lecturesCourseHistoryEntity.getStatus(), lecturesCourseHistoryEntity.getPointIndex(),
                lecturesCourseHistoryEntity.getSortIndex(), lecturesCourseHistoryEntity.getLectureTitle());
    }

    /**
     * Own lessons open as live, with the point index fixed at 1 and sortIndex2 as the sort index;
     * unlike the other two handlers, no analytics event is sent.
     */
    @Override
    public void onMyItemClick(LecturesMyEntity lecturesMyEntity) {
        if (lecturesMyEntity == null) {
            return;
        }
        jumpToCourse(lecturesMyEntity.getStartTime(), lecturesMyEntity.getCourseId(),
                lecturesMyEntity.getCourseTitle(), lecturesMyEntity.getTeacherName(), true, lecturesMyEntity.getStatus(), 1, lecturesMyEntity.getSortIndex2(), lecturesMyEntity.getLectureTitle());
    }

    /**
     * Null or empty lists are ignored, so the previous items stay on screen. New items go in as
     * the adapter's second list with an empty first list, and then the whole list is redrawn.
     */
    public void updateRecommendedList(List<BaseIdEntity> list) {
        if (list == null || list.size() <= 0) {
            return;
        }

        recommendedAdapter.setData(new ArrayList<>(), list);
        recommendedAdapter.notifyDataSetChanged();
    }

    /**
     * 日历事件
     * @param status 1 添加日历提醒，其他值 删除日历提醒
     */
    public void updateCalendarReminder(int status, String str) {
        // Needs a lesson from showCourse and non-null text; otherwise the request is dropped.
        if (lectureEntity == null || str == null) {
            return;
        }

        if (1 == status) {
            //添加日历提醒，并更新Entity中的状态
            addToCalendar(str);
        } else {
            //删除日历提醒，更新Entity中的状态并通知列表
            if (hostActivity == null) {
                return;
            }
            // The system event is removed only in system-calendar mode, matched by lesson name and
            // text. The lesson is marked as not applied, and the change is posted, in every mode.
            if (UserUtils.getCalendarMode(hostActivity) == 1) {
                CalendarEventHelper.removeCourseEvent(hostActivity.getContentResolver(), lectureEntity.getLessonName(), str);
            }
            lectureEntity.setApplyStatus(0);
            EventBus.getDefault().post(new LecturesListActivity.CalendarStatusEvent(this.courseId, 0));
        }
    }

    /**
     * Builds the choice dialog only once. Its confirm callback keeps the text from that first
     * call, so later calls reuse the earlier text; confirming runs addToCalendar again.
     */
    private void showCalendarDialog(final String str) {
        if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed() || str == null) {
            return;
        }

        if (calendarDialog == null) {
            calendarDialog = new LecturesAddCalendarDialog(hostActivity, R.style.shareDialogTheme, null, new LecturesAddCalendarDialog.OnConfirmListener() {
                @Override
                public void onConfirm(LecturesCourseLiveEntity dragonCourse) {
                    addToCalendar(str);
                }
            });
        }
        // The host state is checked again before showing, and a dialog that is already on screen
        // is not shown twice.
        if (!hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
            if (!calendarDialog.isShowing()) {
                calendarDialog.show();
            }
        }
    }
}
