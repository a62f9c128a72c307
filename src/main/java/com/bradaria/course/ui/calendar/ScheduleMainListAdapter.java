/*
 * Feeds a schedule RecyclerView with two kinds of row, lesson rows and mock-exam rows, picked per
 * item from the first character of its content. setItems stores the list and triggers a full
 * rebind. onCreateViewHolder inflates the lesson layout only when the view type equals
 * lessonViewType, and onBindViewHolder hands each PageDataItem to its holder's bind. LessonVH
 * turns its item into a CourseEntity and uses the status code to drive the live, replay, preview,
 * homework, teacher-page and make-up flows. MockVH maps a text label to its views and to exam
 * screens. Both holders use the NewScheduleActivity that the constructor requires as its Context,
 * and mock navigation opens native screens for category "new" and a web page with an exam token
 * for "old".
 */
package com.bradaria.course.ui.calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.Navigator;
import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.greendao.entity.CoursewareMakeUpEntity;
import com.bradaria.core.nodestudy.ChooseStudyDialog;
import com.bradaria.core.utils.AppCache;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.slog.ParamMap;
import com.bradaria.core.utils.slog.SlogUserActionStatisticUtil;
import com.bradaria.course.R;
import com.bradaria.course.entity.PageDataEntity;
import com.bradaria.course.ui.video.LessonVideoListener;
import com.bradaria.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.bradaria.course.ui.vip.CoursewareDialog;
import com.bradaria.course.util.CourseLauncher;
import com.bradaria.course.util.ExamUtils;

import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScheduleMainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once in the constructor. Every flow uses it for resources, toasts, the date format, the
     * fragment manager and starting activities.
     */
    private NewScheduleActivity activity;
    /**
     * Null until setItems is called. While it is null, getItemCount reports 0, so no row is bound.
     */
    private List<PageDataEntity.PageDataItem> items;
    /**
     * onCreateViewHolder compares this with the char code returned by getItemViewType. Any other
     * first character gives a mock row.
     */
    private int lessonViewType = 108;

    /**
     * The context must be a NewScheduleActivity; any other Context makes this cast throw
     * ClassCastException.
     */
    ScheduleMainListAdapter(Context context) {
        activity = (NewScheduleActivity) context;
    }

    /**
     * Holder for a lesson row. bind rebuilds entity from the item, and every click path reads that
     * entity. The button listeners are attached only in bind, after entity is set.
     */
    class LessonVH extends RecyclerView.ViewHolder implements LessonVideoListener, View.OnClickListener {

        TextView time;
        TextView status;
        TextView name;
        TextView packageName;
        TextView btnDownload;
        TextView btnWork;
        TextView btnMakeUp;
        TextView btnPre;
        TextView teacherName;
        SimpleDraweeView protrait;

        View bottomBarDivide;

        /**
         * Rebuilt by toCourseEntity on each bind. The row listener ignores taps while it is still
         * null.
         */
        private CourseEntity entity;

        LessonVH(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the view fields through the LessonVH binding class before the
            // row listener is attached.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(createClickListener());
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id. bind registers this holder on the buttons, the teacher name
            // and the portrait, and taps elsewhere on the row go to createClickListener instead.
            int id = v.getId();
            if (id == R.id.schedule_list_item_course_btn1) {
                downloadLesson();
            } else if (id == R.id.schedule_list_item_course_btn2) {
                // Homework opens only when the button's text is non-null; the text itself is not
                // passed on.
                CharSequence workContent = btnWork.getText();
                if (workContent != null) {
                    String content = workContent.toString();
                    openAssignment();
                }
            } else if (id == R.id.schedule_list_item_course_btn_pre) {
                previewLesson();
            } else if (id == R.id.schedule_list_item_course_btn3) {
                makeUpLesson();
            } else if (id == R.id.schedule_list_item_course_teacherName) {
                openTeacherHome();
            } else if (id == R.id.schedule_list_item_course_portrait) {
                openTeacherHome();
            }
        }

        /**
         * The preview is opened with the course description, which toCourseEntity fills from the
         * item's extra field. A preview event is then recorded.
         */
        private void previewLesson() {
            Navigator.openPreview(entity.getCourseDesc(), "");
            EventTracker.track(activity, "sc_preview", "schedulepage", entity.getCourseId());
        }

        /**
         * A count of 1 opens the course directly, titled by its category or a default. Any other
         * count shows CoursewareDialog with the entity and its image (the package name). Failures
         * are caught and printed, and the download event is tracked either way.
         */
        private void downloadLesson() {
            try {
                if (entity.getCount() == 1) {
                    String title = TextUtils.isEmpty(entity.getCategory()) ? "课程" : entity.getCategory();
                    CourseLauncher.open(activity, title,
                            String.valueOf(entity.getCourseId()));
                } else {
                    CoursewareDialog dialog = new CoursewareDialog(activity, R.style.shareDialogTheme, entity, entity.getImage());
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventTracker.track(activity, "sc_download", "schedulepage", entity.getCourseId());
        }

        private void openTeacherHome() {
            // A teacher id of 0 means there is no personal page, so a toast is posted to the UI
            // thread instead of navigating.
            if (entity.getTeacherId() == 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(activity, "该老师还没有个人主页");
                    }
                });
                return;
            }
            Navigator.openPersonalHome(entity.getTeacherId());
        }

        /**
         * Handles row-level taps. It tracks a class event, opens the course directly for a count
         * of 1, and otherwise needs a non-empty schedule URL before branching on the status code.
         * An empty schedule gives a "cannot watch" toast.
         */
        private View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (entity == null) {
                        return;
                    }

                    // The class event is recorded before any branch, including the count-of-1
                    // shortcut.
                    EventTracker.track(activity, "sc_class", "schedulepage", entity.getCourseId());

                    if (entity.getCount() == 1) {
                        String title = TextUtils.isEmpty(entity.getCategory()) ? "课程" : entity.getCategory();
                        CourseLauncher.open(activity, title, String.valueOf(entity.getCourseId()));
                        return;
                    }

                    if (entity != null && !TextUtils.isEmpty(entity.getSchedule())) {
                        String market_id = String.valueOf(entity.getCourseId());
                        EventTracker.trackValue(activity, "choose_goclass", "subjectpage", "" + market_id);

                        // Example: name "Math" and code "0900-1030" give firstKey "Math 0900" and
                        // secondKey "Math 1030". Status 0 passes the first key to
                        // TimeUtils.getTimeDiff and status 3 passes the second.
                        final String url = entity.getSchedule();
                        final String name = entity.getName() == null ? "" : entity.getName();
                        final String code = entity.getCode() == null ? "" : entity.getCode();
                        final String first = getFirstPart(code);
                        final String second = getSecondPart(code);
                        final String firstKey = name + " " + first;
                        final String secondKey = name + " " + second;

                        int status = entity.getStatus();
                        // Status 0 starts the live player unless getTimeDiff on the first key
                        // exceeds 30, in which case it shows a not-started toast. Status 1 starts
                        // the player at once and 2 does nothing. Status 3 checks the second key on
                        // the UI thread and otherwise toasts that recording is in progress. Status
                        // 4 goes to makeUpLesson and 5 toasts that the course has not opened;
                        // codes not listed do nothing.
                        switch (status) {
                            case 0:
                                if (TimeUtils.getTimeDiff(firstKey) > 30) {
                                    ToastUtils.show(activity, "直播尚未开始");
                                }else {
                                    startLiveVideo(url, entity);
                                }
                                break;
                            case 1:
                                startLiveVideo(url, entity);
                                break;
                            case 2:
                                break;
                            case 3:
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (TimeUtils.getTimeDiff(secondKey) > 30) {
                                            ToastUtils.show(activity, "视频正在录制中");
                                        }else {
                                            startLiveVideo(url, entity);
                                        }
                                    }
                                });
                                break;
                            case 4:
                                makeUpLesson();
                                break;
                            case 5:
                                ToastUtils.show(itemView.getContext(),"课程未开课请稍后观看");
                                break;
                        }
                    } else {
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(activity, "课程暂时无法观看");
                            }
                        });
                    }

                }
            };
        }

        /**
         * Returns the text before the first '-'. A code with no '-' is returned whole, and null or
         * "" gives "".
         */
        private String getFirstPart(String code) {
            if (code == null) return "";
            String[] arr = code.split("-");
            if (arr == null || arr.length == 0) {
                return "";
            }
            return arr[0];
        }

        /**
         * Returns the text between the first and second '-', or "" when the code has no '-'. For
         * "0900-1030-x" it returns "1030".
         */
        private String getSecondPart(String code) {
            if (code == null) return "";
            String[] arr = code.split("-");
            if (arr == null || arr.length < 2) {
                return "";
            }
            return arr[1];
        }

        /**
         * Logs the make-up click to both trackers. A course with no note and a play count of 0
         * starts the recorded video directly; otherwise ChooseStudyDialog lets the user choose how
         * to study.
         */
        private void makeUpLesson() {
            EventTracker.track(activity, "sc_bukebotton", "schedulepage", entity.getCourseId());
            ParamMap map = new ParamMap();
            map.put("lesson_id", entity.getCourseId());
            map.put("pagekey", "schedulepage");
            SlogUserActionStatisticUtil.logAction(activity, "click_go_lesson", map);

            final String url = entity.getSchedule();

            if (TextUtils.isEmpty(entity.getNote()) && entity.getPlayCount() == 0) {
                startRecordedVideo(url, entity);
            } else {
                if (activity == null) {
                    return;
                }
                ChooseStudyDialog dialog = new ChooseStudyDialog();
                Bundle bundle = new Bundle();
                // The dialog gets the entity through AppCache under this key, not through the
                // bundle. The bundle carries only the image (package name), whether a note exists
                // and the play count.
                AppCache.CacheManager.getInstance().put("ChooseStudyDialog_cache_key", entity);
                bundle.putString("packageName", entity.getImage());
                bundle.putBoolean("hasMakeUp", !TextUtils.isEmpty(entity.getNote()));
                bundle.putInt("hasFragment", entity.getPlayCount());
                dialog.setArguments(bundle);
                // Any exception from show is caught and dropped, so the tap then has no visible
                // effect.
                try {
                    dialog.show(activity.getSupportFragmentManager(), "");
                } catch (Exception e) {
                }
            }
        }

        /**
         * Fills the row from one item and changes nothing for a null item. The status switch sets
         * the label and which of btnPre and btnMakeUp show, and a count of 1 then overrides the
         * label. Last, the divider is hidden when all four buttons are gone.
         */
        private void bind(PageDataEntity.PageDataItem data) {
            if (data == null) {
                return;
            }
            entity = toCourseEntity(data);

            if (entity == null) {
                return;
            }

            // The title comes from the item's note and the second line from imageUrl; a null value
            // shows as empty.
            name.setText(data.getNote() == null ? "" : data.getNote());
            packageName.setText(data.getImageUrl() != null ? data.getImageUrl() : "");

            // remark holds the start time in the activity's date format and is shown as month and
            // day followed by the duration text. When remark is empty or fails to parse, time is
            // not set here.
            String beginDateString = data.getRemark();
            if (!TextUtils.isEmpty(beginDateString)) {
                try {
                    Date beginTime = activity.getDateFormat().parse(beginDateString);

                    // The trailing space in the pattern separates the date from the duration that
                    // is appended next.
                    String beginTime_str = new SimpleDateFormat("MM月dd日 ").format(beginTime);
                    time.setText(String.format("%s%s", beginTime_str, data.getDuration()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An icon without an http prefix is treated as a relative path and given a fixed host,
            // so the image view gets an absolute URI. A null icon is passed through unchanged.
            String icon = data.getIcon();
            if (icon != null && !icon.startsWith("http")) {
                String url = "http://files.example" + icon;
                icon = url;
            }
            protrait.setImageURI(icon);
            teacherName.setText(data.getTeacherName());
            btnPre.setOnClickListener(this);
            // The homework button shows only when the item has a subtitle, which becomes the
            // homework id. A timeLimit of 1 picks the done icon; any other value picks the pending
            // one.
            if (TextUtils.isEmpty(data.getSubtitle())) {
                btnWork.setVisibility(View.GONE);
            } else {
                btnWork.setVisibility(View.VISIBLE);
                boolean hasWork = 1 == data.getTimeLimit();
                if (hasWork) {
                    // setBounds is needed because setCompoundDrawables draws with the drawable's
                    // own bounds, which are empty for a freshly loaded drawable.
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.item_new_course_homework_done);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    btnWork.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.item_new_course_homework_image);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    btnWork.setCompoundDrawables(drawable, null, null, null);
                }
            }

            String debug = "bindData: " + data.getGrade() + "  " + data.getDuration();
            btnDownload.setOnClickListener(this);
            btnMakeUp.setOnClickListener(this);
            btnWork.setOnClickListener(this);
            protrait.setOnClickListener(this);
            teacherName.setOnClickListener(this);
            btnMakeUp.setOnClickListener(this);

            int state = data.getStatus();
            // btnMakeUp is hidden before the switch, and no branch below shows it again.
            btnMakeUp.setVisibility(View.GONE);
            switch (state) {

                // Statuses 2 and 3 both show the grey recording label and hide the preview button,
                // while status 1 shows the red live label.
                case 2:
                case 3:
                    status.setTextColor(activity.getResources().getColor(R.color.color_value_cccccc));
                    status.setText("录制中");
                    btnPre.setVisibility(View.GONE);
                    break;
                case 1:
                    status.setTextColor(activity.getResources().getColor(R.color.color_value_ce0000));
                    status.setText("直播中");
                    btnPre.setVisibility(View.GONE);
                    break;
                // For a finished lesson the label becomes attended when type is 1 and not attended
                // otherwise, replacing the replay text set just before.
                case 4:
                    btnMakeUp.setVisibility(TextUtils.isEmpty(data.getSummary()) ? View.GONE : View.GONE);
                    status.setText("重播");
                    btnPre.setVisibility(View.GONE);
                    if (data.getType() == 1) {
                        status.setText("已出勤");
                        status.setTextColor(activity.getResources().getColor(R.color.color_value_666666));
                    } else {
                        status.setText("未出勤");
                        status.setTextColor(activity.getResources().getColor(R.color.color_value_db3434));
                    }
                    break;
                // For an upcoming lesson the preview button is shown in red only when a course
                // description exists. This case never hides the button.
                case 0:
                    status.setTextColor(activity.getResources().getColor(R.color.color_value_f5a623));
                    status.setText("即将开始");
                    if (entity == null) {
                        return;
                    }

                    if (!TextUtils.isEmpty(entity.getCourseDesc())) {
                        btnPre.setVisibility(View.VISIBLE);
                        btnPre.setTextColor(ContextCompat.getColor(activity, R.color.color_value_ce0000));
                        btnPre.setBackgroundResource(R.drawable.common_btn_radius_red_stroke_bg);
                        Drawable drawable = activity.getResources().getDrawable(R.drawable.item_new_course_to_preview_image);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        btnPre.setCompoundDrawables(drawable, null, null, null);
                    }

                    break;
                default:
                    break;
            }

            // A count of 1 overrides whatever label the switch chose and keeps the make-up button
            // hidden; the same count makes taps open the course directly.
            if (entity.getCount() == 1) {
                status.setText("已过服务期");
                status.setTextColor(activity.getResources().getColor(R.color.color_value_666666));
                btnMakeUp.setVisibility(View.GONE);
            }

            // bind never sets btnDownload's visibility, so it counts here with whatever state it
            // already has.
            if (btnDownload.getVisibility() == View.GONE &&
                    btnPre.getVisibility() == View.GONE &&
                    btnMakeUp.getVisibility() == View.GONE
                    && btnWork.getVisibility() == View.GONE) {
                bottomBarDivide.setVisibility(View.GONE);
            } else {
                bottomBarDivide.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onCoursewareClicked(String tag, PageDataEntity.PageDataItem dataItem, String content) {

        }

        /**
         * Opens the player in ONLIVE mode with the entity's current status, its image and the
         * schedule URL. An empty URL or a null entity does nothing.
         */
        public void startLiveVideo(String url, CourseEntity entity) {
            if (activity == null) {
                return;
            }
            if (!TextUtils.isEmpty(url) && entity != null) {
                int status = entity.getStatus();
                Intent intent = NewVideoOnliveActivity.newIntent(activity, entity, status, entity.getImage(),
                        "ONLIVE", false, url);
                activity.startActivity(intent);
            }
        }

        /**
         * The listener callbacks send replay to startPlayback and live to startRecordedVideo.
         */
        @Override
        public void onLiveReplayClick(String lessonUrl, CourseEntity course, String extra) {
            startPlayback(lessonUrl, course);
        }

        @Override
        public void onLiveClick(String lessonUrl, CourseEntity course, String extra) {
            startRecordedVideo(lessonUrl, course);
        }

        /**
         * Whether or not lastStudyTime is set, the player opens in POINT mode with the flag true.
         * An empty URL or a null entity does nothing.
         */
        public void startPlayback(String url, CourseEntity entity) {
            if (activity == null) {
                return;
            }
            if (!TextUtils.isEmpty(url) && entity != null) {
                if (TextUtils.isEmpty(entity.getLastStudyTime())) {

                    Intent intent = NewVideoOnliveActivity.newIntent(activity, entity,
                            entity.getStatus(), entity.getImage(),
                            "POINT", true, url);
                    activity.startActivity(intent);
                } else {
                    Intent intent = NewVideoOnliveActivity.newIntent(activity, entity,
                            entity.getStatus(), entity.getImage(),
                            "POINT", true, url);
                    activity.startActivity(intent);
                }
            }
        }

        /**
         * Works like startPlayback but with the flag false. It is used by makeUpLesson and
         * onLiveClick.
         */
        public void startRecordedVideo(String url, CourseEntity entity) {
            if (activity == null) {
                return;
            }
            if (!TextUtils.isEmpty(url) && entity != null) {
                Intent intent = NewVideoOnliveActivity.newIntent(activity, entity, entity.getStatus(),
                        entity.getImage(), "POINT",
                        false, url);
                activity.startActivity(intent);
            }
        }

        @Override
        public void onCoursewareSelected(String pkey, PageDataEntity.PageDataItem data, String content) {

        }

        /**
         * Opens homework with the entity's content and course id. onClick calls it only when the
         * homework button has text.
         */
        void openAssignment() {
            EventTracker.track(activity, "sc_assignment", "schedulepage", entity.getCourseId());
            Navigator.openHomework(activity,entity.getContent(),entity.getCourseId(),0,true,false);
        }

    }

    /**
     * Holder for a mock-exam row. bind stores the item and shows its title, package and time
     * range, and updateStatus maps its label to the status, timer and exam button. The two click
     * paths map the same label to exam screens.
     */
    class MockVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView time;
        TextView tvStatus;
        TextView name;
        TextView packageName;
        TextView btnMock;
        TextView tvTimer;

        View bottomDivide;

        /**
         * Last bound item. Both click handlers ignore taps while it is null.
         */
        private PageDataEntity.PageDataItem item;

        MockVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(createClickListener());
        }

        /**
         * Applies the views for each label. The exam button is shown first, and an unknown label
         * leaves the other views as they are.
         */
        public void updateStatus(PageDataEntity.PageDataItem data) {
            if (data == null || data.getLabel() == null) {
                return;
            }

            Drawable drawableExamTest = activity.getResources()
                    .getDrawable(R.drawable.item_course_pacakge_exam_parse);

            // The button is made visible before the switch, so a recycled row that was hidden for
            // NOT_START shows it again for any other label.
            btnMock.setVisibility(View.VISIBLE);
            switch (data.getLabel()) {
                case "NOT_START":
                    tvStatus.setText("未开考");
                    tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_value_f5a623));
                    btnMock.setBackgroundResource(R.drawable.common_btn_radius_grey_stroke_bg);
                    // The exam button is hidden only for NOT_START. Other labels keep it
                    // visible.
                    btnMock.setVisibility(View.GONE);

                    // rank is the countdown value passed to ExamUtils. Above 3600 * 24 = 86400 the
                    // timer is hidden, so 90000 hides it and 3600 shows a countdown.
                    if (data.getRank() > 3600 * 24) {
                        tvTimer.setVisibility(View.GONE);
                    } else {
                        tvTimer.setVisibility(View.VISIBLE);
                        String timer = ExamUtils.buildCountdownHtml(data.getRank(), false);
                        tvTimer.setText(Html.fromHtml(timer));
                    }
                    break;
                case "NOT_ATTEND":
                    tvStatus.setText("未参考");
                    btnMock.setText("考试");
                    btnMock.setTextColor(ContextCompat.getColor(activity, R.color.color_value_ce0000));
                    btnMock.setBackgroundResource(R.drawable.common_btn_radius_red_stroke_bg);

                    Drawable drawableExamTestRed = activity.getResources()
                            .getDrawable(R.drawable.item_course_pacakge_exam_to_test);
                    drawableExamTestRed.setBounds(0, 0,
                            drawableExamTestRed.getMinimumWidth(),
                            drawableExamTestRed.getMinimumHeight());

                    btnMock.setCompoundDrawables(drawableExamTestRed, null, null, null);
                    tvStatus.setTextColor(Color.parseColor("#4A4A4A"));
                    tvStatus.setVisibility(View.VISIBLE);
                    tvTimer.setVisibility(View.VISIBLE);
                    tvTimer.setText(Html.fromHtml(ExamUtils.buildCountdownHtml(data.getRank(), true)));
                    break;
                case "NOT_SUBMIT":
                    btnMock.setText("考试");
                    btnMock.setBackgroundResource(R.drawable.common_btn_radius_red_stroke_bg);

                    Drawable drawableExamTestRed1 = activity.getResources().getDrawable(R.drawable.item_course_pacakge_exam_to_test);
                    drawableExamTestRed1.setBounds(0, 0, drawableExamTestRed1.getMinimumWidth(), drawableExamTestRed1.getMinimumHeight());
                    btnMock.setTextColor(ContextCompat.getColor(activity, R.color.color_value_ce0000));
                    btnMock.setCompoundDrawables(drawableExamTestRed1, null, null, null);

                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("未交卷");
                    tvStatus.setTextColor(Color.parseColor("#CE0000"));
                    tvTimer.setVisibility(View.VISIBLE);
                    tvTimer.setText(Html.fromHtml(ExamUtils.buildCountdownHtml(data.getRank(), true)));
                    break;
                case "MARKING":
                    btnMock.setText("解析");
                    btnMock.setTextColor(Color.parseColor("#4A4A4A"));
                    btnMock.setBackgroundResource(R.drawable.common_btn_radius_grey_stroke_bg);
                    Drawable drawableParseTest = activity.getResources().getDrawable(R.drawable.item_course_pacakge_exam_parse);
                    drawableParseTest.setBounds(0, 0, drawableParseTest.getMinimumWidth(), drawableParseTest.getMinimumHeight());
                    btnMock.setCompoundDrawables(drawableParseTest, null, null, null);

                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("阅卷中");
                    tvStatus.setTextColor(Color.parseColor("#4A4A4A"));
                    tvTimer.setVisibility(View.VISIBLE);
                    // Shows how many days remain until the result; resultDays 3 gives "3天后可查看成绩".
                    tvTimer.setText(data.getResultDays() + "天后可查看成绩");
                    break;
                case "COMPLETE":
                    btnMock.setText("解析");
                    btnMock.setTextColor(Color.parseColor("#4A4A4A"));
                    btnMock.setBackgroundResource(R.drawable.common_btn_radius_grey_stroke_bg);

                    Drawable drawableParseTest1 = activity.getResources().getDrawable(R.drawable.item_course_pacakge_exam_parse);
                    drawableParseTest1.setBounds(0, 0, drawableParseTest1.getMinimumWidth(), drawableParseTest1.getMinimumHeight());
                    btnMock.setCompoundDrawables(drawableParseTest1, null, null, null);

                    tvStatus.setVisibility(View.VISIBLE);
                    // subjectName is shown in red, followed by a grey score suffix, and the timer
                    // is hidden.
                    tvStatus.setText(Html.fromHtml("<font color='#CE0000'>" + data.getSubjectName() + "" + "</font><font color='#4A4A4A'>分</font>"));
                    tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_value_ce0000));
                    tvTimer.setVisibility(View.GONE);
                    break;
                case "NOT_ATTEND_EXAM_END":
                    btnMock.setText("解析");
                    btnMock.setTextColor(Color.parseColor("#4A4A4A"));
                    btnMock.setBackgroundResource(R.drawable.common_btn_radius_grey_stroke_bg);

                    Drawable drawableParse2 = activity.getResources().getDrawable(R.drawable.item_course_pacakge_exam_parse);
                    drawableParse2.setBounds(0, 0, drawableParse2.getMinimumWidth(), drawableParse2.getMinimumHeight());
                    btnMock.setCompoundDrawables(drawableParse2, null, null, null);

                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("未参考");
                    tvStatus.setTextColor(Color.parseColor("#4A4A4A"));
                    tvTimer.setVisibility(View.GONE);
                    break;
                case "MARK_FAILED":
                    btnMock.setText("解析");
                    btnMock.setTextColor(Color.parseColor("#4A4A4A"));
                    btnMock.setBackgroundResource(R.drawable.common_btn_radius_grey_stroke_bg);

                    Drawable drawableParse3 = activity.getResources().getDrawable(R.drawable.item_course_pacakge_exam_parse);
                    drawableParse3.setBounds(0, 0, drawableParse3.getMinimumWidth(), drawableParse3.getMinimumHeight());
                    btnMock.setCompoundDrawables(drawableParse3, null, null, null);

                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("阅卷中");
                    tvStatus.setTextColor(Color.parseColor("#4A4A4A"));
                    tvTimer.setVisibility(View.VISIBLE);
                    tvTimer.setText("阅卷加急处理中，请您耐心等待");
                    break;
                default:
                    break;
            }
        }

        /**
         * Handles row-level taps with the same mapping as onClick, except that COMPLETE opens the
         * analysis here but the report from the button.
         */
        private View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item == null) {
                        return;
                    }
                    EventTracker.track(activity, "sc_back", "schedulepage", item.getAttemptCount());
                    // The label must be non-null, because a switch on a null String throws
                    // NullPointerException. NOT_START only shows a toast.
                    switch (item.getLabel()) {
                        case "NOT_ATTEND":
                            openMockTest(item);
                            break;
                        case "NOT_SUBMIT":
                            openMockPaper(item);
                            break;
                        case "MARKING":
                            openMockReport(item);
                            break;
                        case "COMPLETE":
                            openMockAnalysis(item);
                            break;
                        case "NOT_START":
                            showToast("模考暂未开始");
                            break;
                        case "NOT_ATTEND_EXAM_END":
                            openMockReport(item);
                            break;
                        case "MARK_FAILED":
                            openMockReport(item);
                            break;
                        default:
                            break;
                    }
                }
            };
        }

        /**
         * Reacts only to the exam button's id. bind also registers name and packageName with this
         * listener, and taps on them pass through without any action.
         */
        @Override
        public void onClick(View v) {

            if (item == null) {
                return;
            }

            if (v.getId() == R.id.schedule_list_item_mock_btn) {

                switch (item.getLabel()) {
                    case "NOT_ATTEND":
                        openMockTest(item);
                        break;
                    case "NOT_SUBMIT":
                        openMockPaper(item);
                        break;
                    case "MARKING":
                        openMockReport(item);
                        break;
                    case "COMPLETE":
                        openMockReport(item);
                        break;
                    case "NOT_START":
                        showToast("模考暂未开始");
                        break;
                    case "NOT_ATTEND_EXAM_END":
                        openMockReport(item);
                        break;
                    case "MARK_FAILED":
                        openMockReport(item);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Shows the title from place, the package from imageUrl and the start–end range from cover
         * and teacher. An item missing either time returns before updateStatus and the divider
         * update, so those views keep their earlier state.
         */
        public void bind(PageDataEntity.PageDataItem data) {
            if (data == null) {
                return;
            }
            item = data;
            name.setText(data.getPlace() == null ? "" : data.getPlace());
            packageName.setText(data.getImageUrl() != null ? data.getImageUrl() : "");
            btnMock.setOnClickListener(this);
            packageName.setOnClickListener(this);
            name.setOnClickListener(this);

            String startText = data.getCover();
            String endText = data.getTeacher();
            if (TextUtils.isEmpty(startText) || TextUtils.isEmpty(endText)) return;

            try {
                // Both strings are parsed with one pattern, reformatted as month.day hour:minute
                // and joined with " - ". A ParseException is printed and leaves time unchanged,
                // but updateStatus still runs.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:SS", Locale.CHINA);
                Date startDate = simpleDateFormat.parse(startText);
                Date endDate = simpleDateFormat.parse(endText);
                SimpleDateFormat newFormat1 = new SimpleDateFormat("MM.dd HH:mm", Locale.CHINA);

                String startDateString = newFormat1.format(startDate);
                String endDateString = newFormat1.format(endDate);
                time.setText(String.format("%s - %s", startDateString, endDateString));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            MockVH.this.updateStatus(data);

            btnMock.setOnClickListener(this);

            // The divider follows the exam button: it is hidden along with the button for
            // NOT_START and shown otherwise.
            if (btnMock.getVisibility() == View.GONE) {
                bottomDivide.setVisibility(View.GONE);
            } else {
                bottomDivide.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also keeps onBindViewHolder from reading it.
        return items == null ? 0 : items.size();
    }

    // The first character of the item content is used as the view type
    @Override
    public int getItemViewType(int position) {
        // content must be non-null and non-empty, because charAt(0) is read and its char code
        // becomes the view type. Positions past the end fall back to the default type 0, which
        // onCreateViewHolder maps to the mock layout.
        if (items != null && items.size() > position) {
            PageDataEntity.PageDataItem data = items.get(position);
            String content = data.getContent();
            String debug = "getItemViewType: " + content.charAt(0) + " " + position;
            return content.charAt(0);
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items is non-null here because getItemCount returns 0 without it. A holder of any other
        // type is left unbound.
        PageDataEntity.PageDataItem item = items.get(position);
        if (holder instanceof LessonVH) {
            ((LessonVH) holder).bind(item);
        } else if (holder instanceof MockVH) {
            ((MockVH) holder).bind(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Only an exact match with lessonViewType makes a lesson row. Every other type, including
        // the fallback 0, inflates the mock row.
        if (viewType == lessonViewType) {
            View view = inflater.inflate(R.layout.schedule_list_item_course, parent, false);
            return new LessonVH(view);
        } else {
            View view = inflater.inflate(R.layout.schedule_list_item_mock, parent, false);
            return new MockVH(view);
        }
    }

    /**
     * Opens the answer sheet for an unsubmitted mock. An empty category shows a request-failure
     * toast. "new" opens the native paper screen with place, parent id and position, and "old"
     * opens the web route with token=exam added to link. Any other category does nothing.
     */
    private void openMockPaper(PageDataEntity.PageDataItem item) {
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getCategory())) {
            ToastUtils.show(activity, "请求模考信息失败");
            return;
        }

        if (item.getCategory().equals("new")) {
            String place = item.getPlace() == null ? "" : item.getPlace();
            Navigator.openExamPaper(place, item.getParentId(), item.getPosition(), 0);
        } else if (item.getCategory().equals("old")) {
            String paperUrl = item.getLink();
            String url = appendQuery(paperUrl, "token=exam");

            ARouter.getInstance().build("/app/SunlandWebActivity").
                    withString("url", url).
                    withString("tokenType", "EXAM").
                    navigation();
        }
    }

    /**
     * Uses the same category branching as openMockPaper, but opens the native result screen or, on
     * the web, reportUrl.
     */
    private void openMockReport(PageDataEntity.PageDataItem item) {
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getCategory())) {
            ToastUtils.show(activity, "请求模考信息失败");
            return;
        }

        if (!TextUtils.isEmpty(item.getCategory()) && item.getCategory().equals("new")) {
            String place = item.getPlace() == null ? "" : item.getPlace();
            Navigator.openExamResult(place, item.getParentId(), item.getPosition(), 0);
        } else if (!TextUtils.isEmpty(item.getCategory()) && item.getCategory().equals("old")) {
            String reportUrl = item.getReportUrl();
            String url = appendQuery(reportUrl, "token=exam");

            ARouter.getInstance().build("/app/SunlandWebActivity").
                    withString("url", url).
                    withString("tokenType", "EXAM").
                    navigation();
        }
    }

    /**
     * Starts a mock. "new" passes the parent id and question count to the native exam, and "old"
     * opens link on the web with the exam token.
     */
    private void openMockTest(PageDataEntity.PageDataItem item) {
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getCategory())) {
            ToastUtils.show(activity, "请求模考信息失败");
            return;
        }
        if (item.getCategory().equals("new")) {
            Navigator.openExam(item.getParentId(), item.getQuestionCount());
        } else if (item.getCategory().equals("old")) {
            String examUrl = item.getLink();
            String url = appendQuery(examUrl, "token=exam");

            ARouter.getInstance().build("/app/SunlandWebActivity").
                    withString("url", url).
                    withString("tokenType", "EXAM").
                    navigation();
        }
    }

    /**
     * Works like openMockReport, except that the native branch opens the analysis screen. The web
     * branch also loads reportUrl.
     */
    private void openMockAnalysis(PageDataEntity.PageDataItem item) {
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getCategory())) {
            ToastUtils.show(activity, "请求模考信息失败");
            return;
        }
        if (!TextUtils.isEmpty(item.getCategory()) && item.getCategory().equals("new")) {
            String place = item.getPlace() == null ? "" : item.getPlace();
            Navigator.openExamAnalysis(place, item.getParentId(), item.getPosition(), 0);
        } else if (!TextUtils.isEmpty(item.getCategory()) && item.getCategory().equals("old")) {
            String reportUrl = item.getReportUrl();
            String url = appendQuery(reportUrl, "token=exam");

            ARouter.getInstance().build("/app/SunlandWebActivity").
                    withString("url", url).
                    withString("tokenType", "EXAM").
                    navigation();
        }
    }

    /**
     * Adds a query parameter and keeps the scheme, authority, path and fragment. A URL whose query
     * is "a=1" ends up with "a=1&token=exam", and one without a query gets "token=exam". A null
     * argument returns "", and a URL the URI parser rejects is returned unchanged.
     */
    private static String appendQuery(String url, String append) {
        if (url == null || append == null) {
            return "";
        }

        try {
            URI oldUri = new URI(url);
            String newQuery = oldUri.getQuery();
            if (newQuery == null) {
                newQuery = append;
            } else {
                newQuery += "&" + append;
            }

            URI newUri = new URI(oldUri.getScheme(), oldUri.getAuthority(),
                    oldUri.getPath(), newQuery, oldUri.getFragment());
            return newUri.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Keeps the list it is given, not a copy, and rebinds every row. Later changes to that same
     * list show only after another notify.
     */
    public void setItems(List<PageDataEntity.PageDataItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Posts the toast through runOnUiThread, which runs it at once when already on the UI thread.
     */
    public void showToast(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(activity, text);
            }
        });
    }

    /**
     * Copies one list item into a CourseEntity for the player and dialog flows. A type of 1
     * becomes open (attended), a sortOrder of 0 becomes isFree, and a timeLimit of 1 becomes
     * isWorkFinished; imageUrl (the package name) becomes image, weight the course id.
     */
    private CourseEntity toCourseEntity(PageDataEntity.PageDataItem dataItem) {
        if (dataItem == null) {
            return null;
        }
        CourseEntity entity = new CourseEntity();
        entity.setDuration(dataItem.getDuration());
        entity.setName(dataItem.getName());
        entity.setTeacherAvatar(dataItem.getIcon());
        entity.setOpen(dataItem.getType() == 1);
        entity.setTeacherName(dataItem.getTeacherName());
        entity.setIsFree(dataItem.getSortOrder() == 0);
        entity.setImage(dataItem.getImageUrl());
        entity.setStatus(dataItem.getStatus());
        entity.setHomeworkId(dataItem.getSubtitle());
        entity.setCount(dataItem.getCount());
        // level is stored as its decimal string.
        entity.setLevel(String.valueOf(dataItem.getLevel()));
        entity.setRemark(dataItem.getRemark());
        entity.setTag(dataItem.getTag());
        entity.setHasAttachment(dataItem.getFlag());
        entity.setNote(dataItem.getNote());
        entity.setTotalLessons(dataItem.getTotal());
        entity.setSummary(dataItem.getSummary());
        entity.setContent(dataItem.getContent());
        entity.setType(dataItem.getTypeName());
        entity.setSeq(dataItem.getSequence());
        entity.setDetail(dataItem.getDetail());
        entity.setCourseDesc(dataItem.getExtra());
        entity.setRank(dataItem.getOrdinal());
        entity.setCourseId(dataItem.getWeight());
        entity.setTeacherId(dataItem.getTeacherId());
        // A make-up attachment is created only when the item has attachment info, with the
        // attachment's URL stored as the course name.
        PageDataEntity.PageDataItem.AttachmentInfo attachmentInfo = dataItem.getAttachment();
        if (attachmentInfo != null) {
            CoursewareMakeUpEntity makeUp = new CoursewareMakeUpEntity();
            makeUp.setCourseName(attachmentInfo.getUrl());
            entity.setAttachmentForMakeUp(makeUp);
        }
        entity.setIsWorkFinished(dataItem.getTimeLimit() == 1);
        entity.setEndTime(dataItem.getEndDate());
        entity.setTitle(dataItem.getTitle());
        entity.setCode(dataItem.getCode());
        return entity;
    }
}
