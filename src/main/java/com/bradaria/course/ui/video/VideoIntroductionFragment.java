/*
 * Shows the introduction tab for one course lesson and lets the user sign up for it or share it.
 * onAttach reads the course id and the free/point flags from the arguments, and onCreateView finds
 * the views and starts a VideoIntroductionPresenter request. The public methods bindCourseInfo,
 * setRecommendedCourses, setNoDataVisible and setNoNetworkVisible then fill or toggle the screen.
 * The lesson given to bindCourseInfo is kept in signupEntity, and the sign button, applySignUp and
 * handleSignChange all read and update its apply status. Signing up may also write the lesson into
 * the device calendar, and each status change made here is posted on EventBus as an
 * ApplyStatusEvent for courseId.
 */
package com.bradaria.course.ui.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.bradaria.core.Navigator;
import com.bradaria.core.greendao.entity.LessonDetail2;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ScreenUtils;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.BaseIdEntity;
import com.bradaria.course.entity.LecturesCourseHistoryEntity;
import com.bradaria.course.entity.LecturesCourseLiveEntity;
import com.bradaria.course.entity.LecturesMyEntity;
import com.bradaria.course.exam.LecturesSpacingDecoration;
import com.bradaria.course.ui.free.lectures.LecturesAddCalendarDialog;
import com.bradaria.course.ui.free.lectures.LecturesListActivity;
import com.bradaria.course.ui.free.lectures.LecturesListAdapter;
import com.bradaria.course.util.CalendarEventHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the sign and share buttons, and as the entry-click listener of
 * the recommended-course adapter, whose item clicks open the lesson player.
 */
public class VideoIntroductionFragment extends Fragment implements View.OnClickListener, LecturesListAdapter.EntryClickListener {

    /**
     * Read from the "isFreeVideo" argument; when it and pointVideo are both true, initViews hides
     * the sign button and widens the share button.
     */
    private boolean freeVideo;

    private boolean pointVideo;

    private VideoIntroductionPresenter presenter;

    /**
     * Read from the "courseId" argument in onAttach, and used for the presenter request, analytics
     * values, sharing and ApplyStatusEvent.
     */
    private int courseId;

    /**
     * Host activity, stored by either onAttach overload; methods that need it return early while
     * it is null.
     */
    private Activity activity;

    /**
     * Last lesson passed to bindCourseInfo, or null before that, so sign clicks and
     * handleSignChange do nothing until a lesson is bound; its apply status is changed in place (0
     * means not signed up).
     */
    private LessonDetail2 signupEntity;

    /**
     * Created on the first call to showAddCalendarDialog and reused afterwards, so its confirm
     * listener keeps the course title from that first call.
     */
    private LecturesAddCalendarDialog calendarDialog;

    // 简介界面
    private TextView introContent;

    /**
     * Shows the lesson remark, or a placeholder text when the remark is empty.
     */
    private ExpandableTextViewL introduceContent;

    private TextView teacherName;

    private TextView teacherIntro;

    private TextView systemContent;

    private TextView fromContent;

    private SimpleDraweeView teacherHead;

    /**
     * Detail image used when the lesson detail type is not 1; unimageLayout holds the text layout
     * used for type 1, and the two are shown in turn.
     */
    private SimpleDraweeView layoutImage;

    private TextView recommendedLine;

    private RecyclerView recommendedList;

    private TextView shareBtn;

    private LecturesListAdapter adapter;

    private LinearLayout unimageLayout;

    private RelativeLayout noDataLayout;

    private SunlandNoNetworkLayout networkLayout;

    private TextView gitItTitle;

    private TextView gitItLine;

    private TextView teacherTitle;

    private TextView systemLine;

    private TextView systemTitle;

    private TextView fromTitle;

    private TextView fromLine;

    private RelativeLayout teacherHeadLayout;

    private TextView signBtn;

    /**
     * Asks for calendar access before signing up, and does nothing when the host is finishing or
     * destroyed or the title is null. Confirming the dialog calls applySignUp again with the same
     * title, which then acts on whatever calendar auth state is current.
     */
    private void showAddCalendarDialog(final String courseTitle) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || courseTitle == null) {
            return;
        }
        // Lazily built once; later calls only show the existing dialog.
        if (calendarDialog == null) {
            calendarDialog = new LecturesAddCalendarDialog(activity, R.style.shareDialogTheme, null, new LecturesAddCalendarDialog.OnConfirmListener() {
                @Override
                public void onConfirm(LecturesCourseLiveEntity liveEntity) {
                    applySignUp(courseTitle);
                }
            });
        }

        // The host state is checked again and a dialog already on screen is not shown a second
        // time.
        if (!activity.isFinishing() && !activity.isDestroyed() && !calendarDialog.isShowing()) {
            calendarDialog.show();
        }
    }

    /**
     * Branches on UserUtils.getCalendarAuthState: state 0 opens the calendar dialog and returns
     * without changing the status; state 1 inserts a calendar event and then marks the lesson
     * signed up; any other value skips the calendar but still marks it. For example, state 2 gives
     * no insert, apply status 1, a grey button and an ApplyStatusEvent(courseId, 1).
     */
    private void applySignUp(String courseTitle) {
        if (activity != null && signupEntity != null && courseTitle != null) {
            if (UserUtils.getCalendarAuthState(activity) == 0) {
                showAddCalendarDialog(courseTitle);
            } else {
                if (UserUtils.getCalendarAuthState(activity) == 1) {
                    // Lesson begin and end times are converted to epoch milliseconds for the
                    // calendar insert.
                    long beginTime = TimeUtils.toMillis(signupEntity.getBeginTime());
                    long endTime = TimeUtils.toMillis(signupEntity.getEndTime());
                    long resultCode = CalendarEventHelper.insertCourseEvent(activity.getContentResolver(), beginTime, endTime,
                            signupEntity.getLessonName(), courseTitle);
                    // A positive result from insertCourseEvent counts as success, which is tracked
                    // and also sends a course-open request with the course id as a string.
                    if (resultCode > 0) {
                        EventTracker.trackEvent(activity, "System_authorize_success", "Authorize_Calendar_system");
                        CalendarEventHelper.sendCourseOpenRequest(activity.getApplicationContext(), String.valueOf(signupEntity.getCourseId()));
                    } else {
                        EventTracker.trackEvent(activity, "System_authorize_fail", "Authorize_Calendar_system");
                    }
                }
                // The local status, button and event are updated whether or not the calendar
                // insert succeeded.
                signupEntity.setApplyStatus(1);
                signBtn.setBackgroundColor(Color.parseColor("#d9d9d9"));
                signBtn.setText("已报名");
                EventBus.getDefault().post(new LecturesListActivity.ApplyStatusEvent(courseId, 1));
            }
        }
    }

    /**
     * Posts the change to the UI thread so it can be called from any thread; true shows the text
     * layout and hides the detail image, and false does the reverse.
     */
    private void setImageLayoutVisible(final boolean isShow) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                unimageLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
                layoutImage.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * A null or empty list leaves the current adapter contents as they are; otherwise the adapter
     * gets an empty first list and these entities as the second, then a full refresh.
     */
    public void setRecommendedCourses(List<BaseIdEntity> entities) {
        if (entities == null || entities.size() <= 0) {
            return;
        }
        adapter.setData(new ArrayList<>(), entities);
        adapter.notifyDataSetChanged();
    }

    /**
     * Arguments are read here because initViews, which runs later from onCreateView, needs
     * courseId and both flags; with no arguments they keep 0 and false.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (getArguments() != null) {
            courseId = getArguments().getInt("courseId");
            freeVideo = getArguments().getBoolean("isFreeVideo");
            pointVideo = getArguments().getBoolean("isPointVideo");
        }
    }

    /**
     * The sign button only asks the presenter for the opposite status (0 asks for 1, any other
     * value asks for 0) and leaves the button unchanged; it is ignored until a lesson is bound.
     * The share button opens sharing for courseId.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.introduction_sign_btn) {
            if (signupEntity == null || activity == null) {
                return;
            }
            if (signupEntity.getApplyStatus() == 0) {
                EventTracker.trackEventWithValue(activity, "click_signup", "freeclass ", courseId);
                presenter.changeApplyStatus(signupEntity.getCourseId(), 1);
            } else {
                EventTracker.trackEventWithValue(activity, "click_cancel_signup", "freeclass ", courseId);
                presenter.changeApplyStatus(signupEntity.getCourseId(), 0);
            }
        } else if (id == R.id.introduction_course_share_btn) {
            if (activity == null) {
                return;
            }
            EventTracker.trackEventWithValue(activity, "click_bottom_share", "freeclass ", courseId);
            Navigator.openCourseShare(courseId);
        }
    }

    /**
     * Inflates the layout without attaching it to the container; initViews also starts the data
     * request.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduction_layout, container, false);
        initViews(view);
        return view;
    }

    /**
     * Toggles the no-data layout on the UI thread; nothing happens while there is no host
     * activity.
     */
    public void setNoDataVisible(final boolean isShow) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noDataLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Toggles the no-network layout on the UI thread, under the same host check as
     * setNoDataVisible.
     */
    public void setNoNetworkVisible(final boolean isShow) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                networkLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Live entries open the player in live mode.
     */
    @Override
    public void onLiveItemClick(LecturesCourseLiveEntity liveEntity) {
        if (liveEntity == null) {
            return;
        }
        openLecture(liveEntity.getRoomId(), liveEntity.getSectionId(), liveEntity.getNum(), liveEntity.getCourseName(),
                true, liveEntity.getLessonState(), liveEntity.getPlatform(), liveEntity.getSubjectId(), liveEntity.getSubjectName());
    }

    /**
     * Finds every view, sets up the recommended list and buttons, and starts the presenter request
     * last.
     */
    private void initViews(View view) {
        introContent = (TextView) view.findViewById(R.id.introduction_you_can_git_it_content);
        gitItTitle = (TextView) view.findViewById(R.id.introduction_you_can_git_it);
        gitItLine = (TextView) view.findViewById(R.id.introduction_you_can_git_it_line);
        introduceContent = (ExpandableTextViewL) view.findViewById(R.id.introduction_course_introduce_title_content);
        teacherName = (TextView) view.findViewById(R.id.introduction_teacher_name);
        teacherTitle = (TextView) view.findViewById(R.id.introduction_teacher_introduce_title);
        systemLine = (TextView) view.findViewById(R.id.introduction_course_system_line);
        teacherIntro = (TextView) view.findViewById(R.id.introduction_teacher_introduce);
        systemContent = (TextView) view.findViewById(R.id.introduction_course_system_title_content);
        systemTitle = (TextView) view.findViewById(R.id.introduction_course_system_title);
        fromLine = (TextView) view.findViewById(R.id.introduction_course_from_line);
        fromContent = (TextView) view.findViewById(R.id.introduction_course_from_title_content);
        fromTitle = (TextView) view.findViewById(R.id.introduction_course_from_title);
        recommendedLine = (TextView) view.findViewById(R.id.introduction_course_recommended_line);
        teacherHead = (SimpleDraweeView) view.findViewById(R.id.introduction_teacher_head_view);
        recommendedList = (RecyclerView) view.findViewById(R.id.introduction_course_recommended_list);
        shareBtn = (TextView) view.findViewById(R.id.introduction_course_share_btn);
        recommendedList.setLayoutManager(new LinearLayoutManager(activity));
        // Item spacing is 20dp converted to pixels, for example 60 px on a screen with density 3.
        recommendedList.addItemDecoration(new LecturesSpacingDecoration((int)
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics())));
        adapter = new LecturesListAdapter(activity);
        adapter.setEntryClickListener(this);
        recommendedList.setAdapter(adapter);
        shareBtn.setOnClickListener(this);
        layoutImage = (SimpleDraweeView) view.findViewById(R.id.introduction_layout_image);
        unimageLayout = (LinearLayout) view.findViewById(R.id.introduction_layout_unimage_layout);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.introduction_no_data_layout);
        signBtn = (TextView) view.findViewById(R.id.introduction_sign_btn);
        networkLayout = (SunlandNoNetworkLayout) view.findViewById(R.id.introduction_no_network_layout);
        teacherHeadLayout = (RelativeLayout) view.findViewById(R.id.introduction_teacher_head_view_layout);
        // For a free point video there is no sign-up, so the share button fills the row with white
        // text on a red background.
        if (freeVideo && pointVideo) {
            signBtn.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) shareBtn.getLayoutParams()).width = ViewGroup.LayoutParams.MATCH_PARENT;
            shareBtn.setTextColor(Color.WHITE);
            shareBtn.setBackgroundResource(R.color.color_value_ce0000);
        }
        // The presenter is created and asked for data only after every view field above is
        // assigned, so the binding methods of this fragment can use them.
        presenter = new VideoIntroductionPresenter(activity, VideoIntroductionFragment.this);
        presenter.setCourseId(courseId);
        presenter.requestData();
        signBtn.setOnClickListener(this);
    }

    /**
     * The Activity overload also stores the host, so activity is set through whichever attach
     * callback runs.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Fills the screen from a lesson; a null lesson is ignored and changes nothing.
     */
    public void bindCourseInfo(LessonDetail2 lesson) {
        if (lesson == null) {
            return;
        }
        // Kept so the sign button, applySignUp and handleSignChange can act on this lesson.
        signupEntity = lesson;
        // 类型为1时显示文字简介和讲师信息，否则显示详情图片
        int type = lesson.getLessonDetailType();
        if (type == 1) {
            // An empty harvest text hides its title, divider line and content.
            if (TextUtils.isEmpty(lesson.getLessonHarvest())) {
                gitItLine.setVisibility(View.GONE);
                introContent.setVisibility(View.GONE);
                gitItTitle.setVisibility(View.GONE);
            } else {
                introContent.setText(lesson.getLessonHarvest());
            }
            // An empty remark shows the placeholder text instead of hiding the section.
            if (TextUtils.isEmpty(lesson.getLessonRemark())) {
                introduceContent.setText("暂无简介");
            } else {
                introduceContent.setText(lesson.getLessonRemark());
            }
            // With no teacher name, the teacher title, the systemLine divider and the head layout
            // are hidden.
            if (TextUtils.isEmpty(lesson.getTeacherName())) {
                teacherTitle.setVisibility(View.GONE);
                systemLine.setVisibility(View.GONE);
                teacherHeadLayout.setVisibility(View.GONE);
            } else {
                teacherName.setText(lesson.getTeacherName());
                teacherIntro.setText(lesson.getTeacherRemark());
                teacherHead.setImageURI(lesson.getTeacherImgUrl());
            }
        } else {
            unimageLayout.setVisibility(View.GONE);
            teacherHeadLayout.setVisibility(View.GONE);
            // The Fresco controller gets a listener so the image view can be resized once the real
            // image size is known.
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    // Height is scaled to keep the aspect ratio at full screen width; for a 1080
                    // px screen and a 750x1500 image, the height is 1080*1500/750 = 2160 px.
                    if (imageInfo != null && getActivity() != null) {
                        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
                        int h = imageInfo.getHeight();
                        int w = imageInfo.getWidth();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth,
                                (int) ((float) (screenWidth * h) / (float) w));
                        layoutImage.setLayoutParams(params);
                    }
                }
            });
            AbstractDraweeController controller = builder.setUri(lesson.getLessonDetailUrl()).build();
            layoutImage.setVisibility(View.VISIBLE);
            layoutImage.setController(controller);
        }
        // An empty series hides its title, content and the fromLine divider that follows it.
        if (TextUtils.isEmpty(lesson.getLessonSeries())) {
            systemTitle.setVisibility(View.GONE);
            fromLine.setVisibility(View.GONE);
            systemContent.setVisibility(View.GONE);
        } else {
            systemContent.setText(lesson.getLessonSeries());
        }
        // An empty source hides its title, its content and the recommended divider line.
        if (TextUtils.isEmpty(lesson.getLessonSource())) {
            fromTitle.setVisibility(View.GONE);
            fromContent.setVisibility(View.GONE);
            recommendedLine.setVisibility(View.GONE);
        } else {
            fromContent.setText(lesson.getLessonSource());
        }
        // 设置是否显示图片背景
        setImageLayoutVisible(lesson.getLessonDetailType() == 1);
        // 设置是否已报名的信息
        signBtn.setBackgroundColor(Color.parseColor(lesson.getApplyStatus() == 0 ? "#CE0000" : "#D9D9D9"));
        // Status 0 gives the red sign-up label and any other value the grey signed-up label, the
        // same states that applySignUp and handleSignChange set later.
        signBtn.setText(lesson.getApplyStatus() == 0 ? "报名" : "已报名");
    }

    /**
     * History entries open the player in point (non-live) mode.
     */
    @Override
    public void onHistoryItemClick(LecturesCourseHistoryEntity historyEntity) {
        if (historyEntity == null) {
            return;
        }
        openLecture(historyEntity.getRoomId(), historyEntity.getSectionId(), historyEntity.getNum(), historyEntity.getCourseName(),
                false, historyEntity.getLessonState(), historyEntity.getPlatform(), historyEntity.getSubjectId(), historyEntity.getSubjectName());
    }

    /**
     * Entries from the user's own list open in live mode with platform fixed at 1.
     */
    @Override
    public void onMyItemClick(LecturesMyEntity myEntity) {
        if (myEntity == null) {
            return;
        }
        openLecture(myEntity.getRoomId(), myEntity.getSectionId(), myEntity.getNum(), myEntity.getCourseName(),
                true, myEntity.getLessonState(), 1, myEntity.getSubjectId(), myEntity.getSubjectName());
    }

    /**
     * Opens the lesson player with the room, section, number, name, state and platform, using mode
     * "ONLIVE" when isLive and "POINT" otherwise, then finishes the host activity.
     */
    private void openLecture(String roomId, int sectionId, String num, String courseName, boolean isLive, int lessonState,
                             int platform, int subjectId, String subjectName) {
        Navigator.openLessonPlayer(courseName, num, sectionId, "", true, 0, lessonState, platform, "",
                "", isLive ? "ONLIVE" : "POINT", false, roomId, true);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Applies a sign-up result: state 1 runs applySignUp, and any other value cancels. Cancelling
     * removes the calendar event only when the auth state is 1, then resets the status to 0, shows
     * the red sign-up label and posts ApplyStatusEvent(courseId, 0).
     */
    public void handleSignChange(int state, String courseTitle) {
        if (signupEntity == null || courseTitle == null) {
            return;
        }
        if (1 == state) {
            applySignUp(courseTitle);
        } else {
            if (activity == null) {
                return;
            }
            if (UserUtils.getCalendarAuthState(activity) == 1) {
                CalendarEventHelper.removeCourseEvent(activity.getContentResolver(), signupEntity.getLessonName(), courseTitle);
            }
            signupEntity.setApplyStatus(0);
            signBtn.setBackgroundColor(Color.parseColor("#ce0000"));
            signBtn.setText("报名");
            EventBus.getDefault().post(new LecturesListActivity.ApplyStatusEvent(courseId, 0));
        }
    }
}
