/*
 * Shows a mixed list of course entries in a RecyclerView as three kinds of row: normal lesson
 * rows, status-5 lesson rows with no class yet, and mock-exam rows. The row kind for a position is
 * worked out from the entry's teacher name and status. onCreateContentViewHolder inflates the
 * matching binding, and onBindContentViewHolder hands the shared courses list and the position to
 * that holder's bind. Lesson rows first set the action, courseware and homework views from the
 * status, then read those visibilities back to size the action bar, and route taps to preview,
 * homework, the courseware dialog, a teacher page or the video screen. Mock rows turn the entry's
 * level string into a status line, a button and a click target.
 */
package com.bradaria.course.ui.vip.vipCourse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.nodestudy.ChooseStudyDialog;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.ColorUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.CacheManager;
import com.bradaria.core.utils.slog.ParamMap;
import com.bradaria.core.utils.slog.SlogUserActionStatisticUtil;
import com.bradaria.course.R;
import com.bradaria.course.databinding.ItemMockCourseBinding;
import com.bradaria.course.databinding.ItemNoClassVipCourseDetailBinding;
import com.bradaria.course.databinding.ItemVipCourseDetailBinding;
import com.bradaria.course.entity.PageDataEntity;
import com.bradaria.course.ui.video.LessonVideoListener;
import com.bradaria.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.bradaria.course.ui.vip.CoursewareDialog;

import java.util.List;

/**
 * All three holder types are static nested classes. They get their data only through bind
 * arguments and their own binding, never from adapter fields.
 */
public class VipCourseDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Replaced as a whole by setCourses, and may be null, which counts as zero rows. Both the
     * view-type lookup and every bind index straight into this list, so positions must stay in
     * step with it.
     */
    private List<CourseEntity> courses;

    /**
     * Passed unchanged into the constructor of each lesson-row holder.
     */
    private int holderValue;

    /**
     * Filled from the constructor's classType argument and forwarded to CoursewareDialog when a
     * lesson row's courseware button is tapped.
     */
    private int classId;

    /**
     * Forwarded, together with classId, to CoursewareDialog from lesson rows.
     */
    private String subjectName;

    /**
     * The value argument becomes holderValue and classType is stored as classId. The course list
     * is supplied later through setCourses.
     */
    public VipCourseDetailAdapter(Context context, int value, int classType, String subjectName) {
        holderValue = value;
        this.classId = classType;
        this.subjectName = subjectName;
    }

    /**
     * Keeps the caller's list reference and redraws every row with notifyDataSetChanged. A null
     * list is accepted and shows an empty list.
     */
    public void setCourses(List<CourseEntity> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        // Guards the null list that exists before the first setCourses call or after
        // setCourses(null).
        return courses == null ? 0 : courses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // The viewType values come from getContentItemViewType. Any value other than 0 or 1 gets
        // the mock-exam layout.
        if (viewType == 0) {
            ItemVipCourseDetailBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_vip_course_detail, parent, false);
            return new VipCourseDetailViewHolder(binding, holderValue);
        } else if (viewType == 1) {
            ItemNoClassVipCourseDetailBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_no_class_vip_course_detail, parent, false);
            return new VipCourseDetailNoCourseViewHolder(binding);
        } else {
            ItemMockCourseBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_mock_course, parent, false);
            return new VipCourseDetailMockViewHolder(binding);
        }
    }

    // 0: lesson, 1: lesson with status 5 (no class yet), 2: mock exam
    @Override
    public int getContentItemViewType(int position) {
        // Only an exact "lesson" teacher name marks a lesson row; any other name makes a mock row.
        // For example, "lesson" with status 5 gives 1, "lesson" with status 4 gives 0, and any
        // other name gives 2 whatever the status.
        if (courses.get(position).getTeacherName().equals("lesson")) {
            if (courses.get(position).getStatus() == 5) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 2;
        }

    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not view type, and only lesson rows take classId and
        // subjectName, which they need for the courseware dialog.
        if (holder instanceof VipCourseDetailViewHolder) {
            ((VipCourseDetailViewHolder) holder).bind(courses, position, classId, subjectName);
        } else if (holder instanceof VipCourseDetailNoCourseViewHolder) {
            ((VipCourseDetailNoCourseViewHolder) holder).bind(courses, position);
        } else if (holder instanceof VipCourseDetailMockViewHolder) {
            ((VipCourseDetailMockViewHolder) holder).bind(courses, position);
        }
    }


    /**
     * Also implements LessonVideoListener, whose live and replay callbacks are routed to the same
     * video-opening helpers that jumpToLesson uses.
     */
    public static class VipCourseDetailViewHolder extends RecyclerView.ViewHolder implements LessonVideoListener {
        private ItemVipCourseDetailBinding binding;
        private Context context;

        public VipCourseDetailViewHolder(ItemVipCourseDetailBinding binding, int value) {
            super(binding.getRoot());
            // The context is taken from the inflated root. showToast and the courseware dialog
            // later cast it to Activity, so the row must be inflated with an Activity context.
            this.context = binding.getRoot().getContext();
            this.binding = binding;
        }

        /**
         * Returns the part of a time range before the first "-". For example, "19:00-21:00" gives
         * "19:00", text with no dash is returned whole, and null gives "".
         */
        private String getStartTime(String time) {
            if (time == null) {
                return "";
            }

            String[] startTime = time.split("-");
            if (startTime == null || startTime.length == 0) {
                return "";
            }
            return startTime[0];
        }

        /**
         * Returns the second "-"-separated part. For example, "19:00-21:00" gives "21:00", while
         * "19:00" splits into one piece and so gives "".
         */
        private String getEndTime(String time) {
            if (time == null) {
                return "";
            }
            String[] endTime = time.split("-");
            if (endTime == null || endTime.length < 2) {
                return "";
            }
            return endTime[1];
        }

        /**
         * Fills the teacher header and summary, then lets the status switch decide the attendance
         * tag, time label, homework view and action button. The blocks after the switch read those
         * visibilities back, so they must run after it.
         */
        public void bind(List<CourseEntity> list, int position, int classId, String subjectName) {
            final CourseEntity entity = list.get(position);
            // A null entry leaves the row's views and listeners as they were and returns before
            // any listener is set.
            if (entity == null) return;
            binding.teacherName.setText(entity.getTeacher());
            binding.teacherAvatar.setImageURI(entity.getSubCategory());
            binding.lessonSummary.setText(entity.getSummary());

            // A discount value of exactly 1 shows the courseware button. Any other value uses GONE
            // rather than INVISIBLE, and the placeholder logic below depends on that difference.
            if (entity.getDiscount() == 1) {
                binding.courseware.setVisibility(View.VISIBLE);
            } else {
                binding.courseware.setVisibility(View.GONE);
            }
            // Each status sets its own time text. Status 1 shows "直播中", 2 and 3 show "直播已结束", and
            // only status 4 shows the attendance tag. Status 5 rows use a different holder, so
            // they never reach this switch.
            switch (entity.getStatus()) {
                case 0:
                    binding.attendanceTag.setVisibility(View.GONE);
                    // getName must hold the lesson date in the same format DensityUtils.formatDate
                    // gives for today. When it matches and the code is, for example,
                    // "19:00-21:00", the label becomes "今日19:00直播" in red. If today's code is
                    // empty, lessonTime is not set in this branch.
                    if (DensityUtils.formatDate(System.currentTimeMillis()).equals(entity.getName())) {
                        if (entity.getCode() != null && !entity.getCode().equals("")) {
                            String start[] = entity.getCode().split("-");
                            binding.lessonTime.setTextColor(Color.parseColor("#CE0000"));
                            binding.lessonTime.setText("今日" + start[0] + "直播");
                        }
                    } else {
                        binding.lessonTime.setTextColor(Color.parseColor("#666666"));
                        binding.lessonTime.setText(entity.getName() + " " + entity.getCode());
                    }
                    // Homework is hidden with INVISIBLE rather than GONE. That exact value is read
                    // again just below and in the action-bar check.
                    if (TextUtils.isEmpty(entity.getContent())) {
                        binding.homework.setVisibility(View.INVISIBLE);
                        binding.homeworkDivider.setVisibility(View.INVISIBLE);
                    } else {
                        binding.homework.setVisibility(View.VISIBLE);
                        binding.homeworkDivider.setVisibility(View.VISIBLE);
                    }
                    // getCollect chooses between the completed and the to-do homework text and
                    // icon. It does not change whether the homework view is shown.
                    if (entity.getCollect()) {
                        binding.homeworkText.setText("作业已完成");
                        binding.homeworkIcon.setImageResource(R.drawable.iv_homework_vip_course_adapter);
                    } else {
                        binding.homeworkText.setText("课后作业");
                        binding.homeworkIcon.setImageResource(R.drawable.iv_homework_vip_no_course_adapter);
                    }
                    // A non-empty course description offers "去预习". Otherwise the button copies the
                    // homework's hidden state: INVISIBLE when homework is hidden, GONE when
                    // homework is shown. With courseware also GONE, the GONE case makes
                    // actionPlaceholder appear further down.
                    if (!TextUtils.isEmpty(entity.getCourseDesc())) {
                        binding.actionButton.setVisibility(View.VISIBLE);
                        binding.actionText.setText("去预习");
                    } else {
                        if (binding.homework.getVisibility() == View.INVISIBLE) {
                            binding.actionButton.setVisibility(View.INVISIBLE);
                        } else {
                            binding.actionButton.setVisibility(View.GONE);
                        }
                    }
                    break;
                // A live lesson always offers "去上课", whatever the homework state.
                case 1:
                    binding.attendanceTag.setVisibility(View.GONE);
                    binding.lessonTime.setTextColor(Color.parseColor("#666666"));
                    binding.lessonTime.setText("直播中");
                    binding.actionButton.setVisibility(View.VISIBLE);
                    binding.actionText.setText("去上课");
                    if (TextUtils.isEmpty(entity.getContent())) {
                        binding.homework.setVisibility(View.INVISIBLE);
                        binding.homeworkDivider.setVisibility(View.INVISIBLE);
                    } else {
                        binding.homework.setVisibility(View.VISIBLE);
                        binding.homeworkDivider.setVisibility(View.VISIBLE);
                    }
                    if (entity.getCollect()) {
                        binding.homeworkText.setText("作业已完成");
                        binding.homeworkIcon.setImageResource(R.drawable.iv_homework_vip_course_adapter);
                    } else {
                        binding.homeworkText.setText("课后作业");
                        binding.homeworkIcon.setImageResource(R.drawable.iv_homework_vip_no_course_adapter);
                    }
                    break;
                // For status 4 the attendance tag reads isOpen: false shows "未出勤" in red and true
                // shows "已出勤" in green, each with its own background drawable.
                case 4:
                    binding.attendanceTag.setVisibility(View.VISIBLE);
                    if (!entity.isOpen()) {
                        binding.attendanceTag.setText("未出勤");
                        binding.attendanceTag.setTextColor(Color.parseColor("#FA5050"));
                        binding.attendanceTag.setBackground(context.getResources().getDrawable(R.drawable.bg_text_vip_course_50));
                    } else {
                        binding.attendanceTag.setText("已出勤");
                        binding.attendanceTag.setTextColor(Color.parseColor("#00CD9F"));
                        binding.attendanceTag.setBackground(context.getResources().getDrawable(R.drawable.bg_text_vip_course_9f));
                    }
                    binding.lessonTime.setTextColor(Color.parseColor("#666666"));
                    binding.lessonTime.setText(entity.getName() + " " + entity.getCode());

                    // A lesson that was not attended offers "听课" and shows the homework view as in
                    // the other statuses. An attended lesson moves the homework prompt into the
                    // action button instead.
                    if (!entity.isOpen()) {
                        binding.actionButton.setVisibility(View.VISIBLE);
                        binding.actionText.setText("听课");
                        if (TextUtils.isEmpty(entity.getContent())) {
                            binding.homework.setVisibility(View.INVISIBLE);
                            binding.homeworkDivider.setVisibility(View.INVISIBLE);
                        } else {
                            binding.homework.setVisibility(View.VISIBLE);
                            binding.homeworkDivider.setVisibility(View.VISIBLE);
                        }
                        if (entity.getCollect()) {
                            binding.homeworkText.setText("作业已完成");
                            binding.homeworkIcon.setImageResource(R.drawable.iv_homework_vip_course_adapter);
                        } else {
                            binding.homeworkText.setText("课后作业");
                            binding.homeworkIcon.setImageResource(R.drawable.iv_homework_vip_no_course_adapter);
                        }
                    } else {
                        // Taken together, the three branches cover every mix of empty content and
                        // collect. Pending homework becomes a "去做作业" action with the homework view
                        // hidden. Finished homework shows as the completed homework view with no
                        // action. No homework hides both views.
                        if (!TextUtils.isEmpty(entity.getContent()) && !entity.getCollect()) {
                            binding.actionButton.setVisibility(View.VISIBLE);
                            binding.actionText.setText("去做作业");
                            binding.homework.setVisibility(View.INVISIBLE);
                            binding.homeworkDivider.setVisibility(View.INVISIBLE);
                        } else if (!TextUtils.isEmpty(entity.getContent()) && entity.getCollect()) {
                            binding.actionButton.setVisibility(View.GONE);
                            binding.homework.setVisibility(View.VISIBLE);
                            binding.homeworkDivider.setVisibility(View.VISIBLE);
                            binding.homeworkText.setText("作业已完成");
                            binding.homeworkIcon.setImageResource(R.drawable.iv_homework_vip_course_adapter);
                        } else if (TextUtils.isEmpty(entity.getContent())) {
                            binding.actionButton.setVisibility(View.INVISIBLE);
                            binding.homework.setVisibility(View.INVISIBLE);
                            binding.homeworkDivider.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                // Statuses 2 and 3 share one layout: an ended label, the homework view by content,
                // and no action button.
                case 2:
                case 3:
                    binding.attendanceTag.setVisibility(View.GONE);
                    binding.lessonTime.setTextColor(Color.parseColor("#666666"));
                    binding.lessonTime.setText("直播已结束");
                    if (TextUtils.isEmpty(entity.getContent())) {
                        binding.homework.setVisibility(View.INVISIBLE);
                        binding.homeworkDivider.setVisibility(View.INVISIBLE);
                    } else {
                        binding.homework.setVisibility(View.VISIBLE);
                        binding.homeworkDivider.setVisibility(View.VISIBLE);
                    }
                    if (entity.getCollect()) {
                        binding.homeworkText.setText("作业已完成");
                        binding.homeworkIcon.setImageResource(R.drawable.iv_homework_vip_course_adapter);
                    } else {
                        binding.homeworkText.setText("课后作业");
                        binding.homeworkIcon.setImageResource(R.drawable.iv_homework_vip_no_course_adapter);
                    }
                    // Uses the same INVISIBLE or GONE pairing between action and homework as
                    // status 0, so the checks below treat the two statuses alike.
                    if (binding.homework.getVisibility() == View.INVISIBLE) {
                        binding.actionButton.setVisibility(View.INVISIBLE);
                    } else {
                        binding.actionButton.setVisibility(View.GONE);
                    }
                    break;
            }

            // Hide the action bar when none of the action, courseware and homework views is shown
            if (binding.actionButton.getVisibility() == View.INVISIBLE && binding.courseware.getVisibility() == View.INVISIBLE && binding.homework.getVisibility() == View.INVISIBLE) {
                binding.actionBar.setVisibility(View.GONE);
                binding.actionDivider.setVisibility(View.GONE);
            } else if (binding.actionButton.getVisibility() == View.GONE && binding.courseware.getVisibility() == View.INVISIBLE && binding.homework.getVisibility() == View.INVISIBLE) {
                binding.actionBar.setVisibility(View.GONE);
                binding.actionDivider.setVisibility(View.GONE);
            } else if (binding.actionButton.getVisibility() == View.INVISIBLE && binding.courseware.getVisibility() == View.GONE && binding.homework.getVisibility() == View.INVISIBLE) {
                // Example: status 2 with empty content and a discount other than 1 leaves the
                // action INVISIBLE, courseware GONE and homework INVISIBLE. This branch then
                // removes the whole bar and its divider.
                binding.actionBar.setVisibility(View.GONE);
                binding.actionDivider.setVisibility(View.GONE);
            } else if (binding.actionButton.getVisibility() == View.INVISIBLE && binding.courseware.getVisibility() == View.INVISIBLE && binding.homework.getVisibility() == View.GONE) {
                binding.actionBar.setVisibility(View.GONE);
                binding.actionDivider.setVisibility(View.GONE);
            } else if (binding.actionButton.getVisibility() == View.GONE && binding.courseware.getVisibility() == View.GONE && binding.homework.getVisibility() == View.INVISIBLE) {
                binding.actionBar.setVisibility(View.GONE);
                binding.actionDivider.setVisibility(View.GONE);
            } else if (binding.actionButton.getVisibility() == View.INVISIBLE && binding.courseware.getVisibility() == View.GONE && binding.homework.getVisibility() == View.GONE) {
                binding.actionBar.setVisibility(View.GONE);
                binding.actionDivider.setVisibility(View.GONE);
            } else if (binding.actionButton.getVisibility() == View.GONE && binding.courseware.getVisibility() == View.INVISIBLE && binding.homework.getVisibility() == View.GONE) {
                binding.actionBar.setVisibility(View.GONE);
                binding.actionDivider.setVisibility(View.GONE);
            } else if (binding.actionButton.getVisibility() == View.GONE && binding.courseware.getVisibility() == View.GONE && binding.homework.getVisibility() == View.GONE) {
                binding.actionBar.setVisibility(View.GONE);
                binding.actionDivider.setVisibility(View.GONE);
            } else {
                // Reached when at least one of the action button, courseware or homework is
                // VISIBLE.
                binding.actionBar.setVisibility(View.VISIBLE);
                binding.actionDivider.setVisibility(View.VISIBLE);
            }

            // When courseware is GONE, a placeholder keeps its slot and the homework divider is
            // hidden. This overrides the divider value the status switch set, so the block must
            // come after the switch.
            if (binding.courseware.getVisibility() == View.GONE) {
                binding.coursewarePlaceholder.setVisibility(View.VISIBLE);
                binding.homeworkDivider.setVisibility(View.GONE);
            } else {
                binding.coursewarePlaceholder.setVisibility(View.GONE);
                binding.homeworkDivider.setVisibility(View.VISIBLE);
            }

            // Example: status 0 with homework content, no course description and no courseware
            // leaves both the action and courseware GONE, so the action placeholder fills that
            // slot.
            if (binding.courseware.getVisibility() == View.GONE && binding.actionButton.getVisibility() == View.GONE) {
                binding.actionPlaceholder.setVisibility(View.VISIBLE);
            } else {
                binding.actionPlaceholder.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind, replacing the ones from the row that last
            // used this holder, so each closure sees the entity for the current position.
            binding.teacherAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty detail value means there is no teacher page, so only a toast
                    // appears. Otherwise the detail, teacher id, avatar URI and teacher name are
                    // passed to the teacher screen.
                    if (TextUtils.isEmpty(entity.getDetail())) {
                        ToastUtils.show(context, "该老师暂无个人主页");
                    } else {
                        EventTracker.track(context, "click_teacher_headportrait_ssubjectpage", "subject_details", entity.getDetail());
                        PostNavigator.navigateToTeacher(entity.getDetail(), String.valueOf(entity.getTeacherId()), entity.getSubCategory(), entity.getTeacher());
                    }

                }
            });

            // A tap on the whole row always goes to jumpToLesson, which decides per status whether
            // anything opens.
            binding.lessonItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToLesson(entity);
                }
            });

            // Dispatch is driven by the label that bind wrote. Changing a label text in bind needs
            // the matching string changed here. Labels other than these four fall through with no
            // action.
            binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each branch also needs the button to be VISIBLE, so taps that land while it
                    // is INVISIBLE or GONE do nothing.
                    if (binding.actionText.getText().equals("去预习") && binding.actionButton.getVisibility() == View.VISIBLE) {
                        if (entity == null) {
                            return;
                        }
                        Navigator.openPreview(entity.getCourseDesc(), "");
                        EventTracker.track(context, "Click_go_preview", "subject_details", entity.getCourseId());
                    } else if (binding.actionText.getText().equals("去做作业") && binding.actionButton.getVisibility() == View.VISIBLE) {
                        if (entity == null) {
                            return;
                        }
                        EventTracker.track(context, "Click_go_homework", "subject_details", entity.getCourseId());
                        Navigator.openHomework(context, entity.getContent(), entity.getCourseId(), 0, true, false);
                    } else if (binding.actionText.getText().equals("听课") && binding.actionButton.getVisibility() == View.VISIBLE) {
                        if (entity == null) {
                            return;
                        }
                        EventTracker.track(context, "Click_go_lesson", "subject_details", entity.getCourseId());
                        jumpToLesson(entity);
                    } else if (binding.actionText.getText().equals("去上课") && binding.actionButton.getVisibility() == View.VISIBLE) {
                        jumpToLesson(entity);
                    }
                }
            });

            binding.homework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity == null) {
                        return;
                    }
                    // Tracks the tap, then opens homework using the entry's content and course id.
                    EventTracker.track(context, "Click_homework", "subject_details", entity.getCourseId());
                    Navigator.openHomework(context, entity.getContent(), entity.getCourseId(), 0, true, false);
                }
            });

            binding.courseware.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity == null) {
                        return;
                    }

                    EventTracker.track(context, "Click_lesson_download", "subject_details", entity.getCourseId());
                    // The dialog gets the entry, its image value, and the adapter's classId and
                    // subjectName. The context must be an Activity for the cast to succeed.
                    Dialog dialog = new CoursewareDialog((Activity) context, R.style.shareDialogTheme, entity, entity.getImage(), classId, subjectName);
                    // Any Throwable from show is caught and dropped, so a dialog that cannot be
                    // shown leaves the row unchanged with no message.
                    try {
                        dialog.show();
                    } catch (Throwable e) {

                    }

                }
            });
        }


        /**
         * Logs two analytics events first, then needs a non-empty schedule. It joins the date in
         * getName with the start or end part of the time code; for example, date D and code
         * "19:00-21:00" give "D 19:00" and "D 21:00". These strings feed the 30-second checks per
         * status.
         */
        private void jumpToLesson(CourseEntity entity) {
            EventTracker.track(context, "choose_goclass", "subjectpage", "" + entity.getCourseId());
            ParamMap paramMap = new ParamMap();
            paramMap.put("lesson_id", entity.getCourseId());
            paramMap.put("pagekey", "subjectpage");
            SlogUserActionStatisticUtil
                    .logAction(context, "click_go_lesson", paramMap);

            // Without a schedule string no video screen can be opened, so the user only sees a
            // toast.
            if (entity == null || TextUtils.isEmpty(entity.getSchedule())) {
                showToast("课程暂时无法观看");
                return;
            }
            String schedule = entity.getSchedule();
            String lessonName = entity.getName();
            String code = entity.getCode();
            String startTime = getStartTime(code);
            String endTime = getEndTime(code);
            String lessonStartTimeDJ = lessonName + " " + startTime;
            String lessonEndTimeDJ = lessonName + " " + endTime;
            // Statuses with no case here, such as 2, log the events and then open nothing.
            switch (entity.getStatus()) {
                case 0:
                    // Opens the live stream only from 30 seconds before the start onward. For
                    // example, 45 seconds left shows a wait toast, while 30, 0 or a negative value
                    // (already started) opens it.
                    if (TimeUtils.getSecondsUntil(lessonStartTimeDJ) > 30) {
                        showToast("直播尚未开始，请稍候");
                        return;
                    }
                    openOnliveLesson(schedule, entity);
                    break;
                case 1:
                    openOnliveLesson(schedule, entity);
                    break;
                case 3:
                    // Status 3 waits until the lesson's end is at most 30 seconds away; before
                    // that a recording-in-progress toast appears.
                    if (TimeUtils.getSecondsUntil(lessonEndTimeDJ) > 30) {
                        showToast("课程正在录制中，请稍后观看");
                        return;
                    }
                    openOnliveLesson(schedule, entity);
                    break;
                case 4:
                    // With no note and a play count of 0, the recording opens directly. Otherwise
                    // the user is offered a choice through ChooseStudyDialog.
                    if (TextUtils.isEmpty(entity.getNote()) && entity.getPlayCount() == 0) {
                        openRecordedLesson(schedule, entity);
                    } else {
                        if (context == null){
                            return;
                        }
                        if (itemView.getContext() instanceof BaseActivity) {
                            ChooseStudyDialog dialog = new ChooseStudyDialog();
                            Bundle bundle = new Bundle();
                            // The entry itself goes through CacheManager under a fixed key instead
                            // of the bundle. The bundle carries the image value, whether a note
                            // exists, and the play count.
                            CacheManager.getInstance().put("ChooseStudyDialog_cache_key", entity);
                            bundle.putString("packageName", entity.getImage());
                            bundle.putBoolean("hasMakeUp", !TextUtils.isEmpty(entity.getNote()));
                            bundle.putInt("hasFragment", entity.getPlayCount());
                            dialog.setArguments(bundle);
                            // The dialog is shown only when the row lives in a BaseActivity, and
                            // any Exception from show is caught and dropped.
                            try {
                                dialog.show((((BaseActivity) itemView.getContext())).getSupportFragmentManager(), "");
                            } catch (Exception e) {

                            }
                        }
                    }
                    break;
            }
        }

        /**
         * Posts the toast through the Activity's UI thread, so the context must be an Activity.
         */
        private void showToast(final String message) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(context, message);
                }
            });
        }

        /**
         * The key from the listener is used as the schedule argument for playback.
         */
        @Override
        public void onLiveReplayClick(String key, CourseEntity lesson, String token) {
            openPlaybackLesson(key, lesson);
        }

        /**
         * Starts NewVideoOnliveActivity in "POINT" mode with the flag true. The recorded helper
         * uses "POINT" with false, and the live helper uses "ONLIVE" with false.
         */
        public void openPlaybackLesson(String schedule, CourseEntity entity) {
            if (context == null) {
                return;
            }
            if (TextUtils.isEmpty(entity.getLastStudyTime())) {
                context.startActivity(NewVideoOnliveActivity.newIntent(context, entity, entity.getStatus(),
                        entity.getImage(), "POINT", true, schedule));
            } else {
                context.startActivity(NewVideoOnliveActivity.newIntent(context, entity, entity.getStatus(),
                        entity.getImage(), "POINT", true, schedule));
            }

        }

        @Override
        public void onCoursewareClicked(String key, PageDataEntity.PageDataItem item, String token) {

        }

        /**
         * Opens the recorded lesson: "POINT" mode with the flag false, passing the entry's status
         * and image value with the schedule.
         */
        private void openRecordedLesson(String schedule, CourseEntity entity) {
            if (context == null) {
                return;
            }
            context.startActivity(NewVideoOnliveActivity.newIntent(context, entity, entity.getStatus(),
                    entity.getImage(), "POINT", false, schedule));
        }

        /**
         * Opens the live lesson in "ONLIVE" mode. It is used for status 1 and for statuses 0 and 3
         * once their time checks pass.
         */
        private void openOnliveLesson(String schedule, CourseEntity entity) {
            if (context == null) {
                return;
            }
            context.startActivity(NewVideoOnliveActivity.newIntent(context, entity, entity.getStatus(),
                    entity.getImage(), "ONLIVE", false, schedule));
        }

        @Override
        public void onCoursewareSelected(String key, PageDataEntity.PageDataItem item, String token) {

        }

        /**
         * A live click from the listener goes to the recorded-lesson helper, with the key used as
         * the schedule.
         */
        @Override
        public void onLiveClick(String key, CourseEntity lesson, String token) {
            openRecordedLesson(key, lesson);
        }
    }

    /**
     * Used for status-5 lesson rows. It shows only the teacher and the date with time code, and a
     * tap only shows a toast.
     */
    public static class VipCourseDetailNoCourseViewHolder extends RecyclerView.ViewHolder {
        private ItemNoClassVipCourseDetailBinding binding;
        private Context context;

        public VipCourseDetailNoCourseViewHolder(ItemNoClassVipCourseDetailBinding binding) {
            super(binding.getRoot());
            this.context = binding.getRoot().getContext();
            this.binding = binding;
        }

        public void bind(List<CourseEntity> list, int position) {
            CourseEntity entity = list.get(position);
            if (entity == null) return;
            binding.teacherName.setText(entity.getTeacher());
            binding.lessonTime.setText(entity.getName() + " " + entity.getCode());

            binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show(context, "课程尚未开始");
                }
            });
        }
    }

    /**
     * Used for every row whose teacher name is not "lesson". It uses the entry's level string as
     * the exam state.
     */
    public static class VipCourseDetailMockViewHolder extends RecyclerView.ViewHolder {
        private ItemMockCourseBinding binding;
        private Context context;

        public VipCourseDetailMockViewHolder(ItemMockCourseBinding binding) {
            super(binding.getRoot());
            this.context = binding.getRoot().getContext();
            this.binding = binding;
        }

        /**
         * The title comes from getAddress in fake bold. Each level case sets the status line's
         * text and colour, the checkParse button and the score view. Every case except NOT_START
         * also gives the button a listener that runs handleExamAction.
         */
        public void bind(List<CourseEntity> list, int position) {
            final CourseEntity entity = list.get(position);
            if (entity == null) return;
            binding.mockTitle.setText(entity.getAddress());
            binding.mockTitle.getPaint().setFakeBoldText(true);
            switch (entity.getLevel()) {
                case "NOT_START":
                    binding.examStatus.setTextColor(ColorUtils.getColor(context, R.color.color_value_e26666));
                    // The exam window is formatted from getPath as the start and getBrief as the
                    // end, joined by "-".
                    binding.examStatus.setText("考试时间: " + TimeUtils.formatTime(entity.getPath())
                            + "-" + TimeUtils.formatTime(entity.getBrief()));
                    // No listener is set here, so the INVISIBLE button keeps whatever listener a
                    // previous row gave it, but it cannot be tapped while hidden.
                    binding.checkParse.setVisibility(View.INVISIBLE);
                    binding.score.setVisibility(View.GONE);
                    break;
                case "NOT_ATTEND":
                    binding.examStatus.setTextColor(ColorUtils.getColor(context, R.color.color_value_999999));
                    // The remaining time comes from getTimestamp, narrowed to int before
                    // TimeUtils.formatDuration turns it into text.
                    binding.examStatus.setText("据考试结束还有" + TimeUtils.formatDuration((int) entity.getTimestamp()) + "!");
                    binding.checkParse.setVisibility(View.VISIBLE);
                    binding.checkParse.setText("继续考试");
                    binding.checkParse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.track(context, "Click_goon_exam", "subject_details");
                            handleExamAction(entity);
                        }
                    });
                    binding.checkParse.setBackground(ColorUtils.getDrawable(context, R.drawable.btn_preview_bg_course));
                    binding.checkParse.setTextColor(ColorUtils.getColor(context, R.color.color_value_ffffff));
                    binding.score.setVisibility(View.GONE);
                    break;
                case "NOT_SUBMIT":
                    binding.examStatus.setTextColor(ColorUtils.getColor(context, R.color.color_value_ffffff));
                    binding.examStatus.setText("距考试结束还有" + TimeUtils.formatDuration((int) entity.getTimestamp()) + "!");
                    binding.checkParse.setVisibility(View.VISIBLE);
                    binding.checkParse.setText("继续考试");
                    binding.checkParse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.track(context, "Click_goon_exam", "subject_details");
                            handleExamAction(entity);
                        }
                    });
                    binding.checkParse.setBackground(ColorUtils.getDrawable(context, R.drawable.btn_preview_bg_course));
                    binding.checkParse.setTextColor(ColorUtils.getColor(context, R.color.color_value_ffffff));
                    binding.score.setVisibility(View.GONE);
                    break;
                case "MARKING":
                    binding.examStatus.setTextColor(ColorUtils.getColor(context, R.color.color_value_999999));
                    // getSales supplies the number of days shown before the result can be checked.
                    binding.examStatus.setText("阅卷中，" + entity.getSales() + "天后来查看成绩");
                    binding.checkParse.setVisibility(View.VISIBLE);
                    binding.checkParse.setText("查看解析");
                    binding.checkParse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.track(context, "Click_exam_answer", "subject_details");
                            handleExamAction(entity);
                        }
                    });
                    binding.checkParse.setBackground(ColorUtils.getDrawable(context, R.drawable.btn_preview_bg1_course));
                    binding.checkParse.setTextColor(ColorUtils.getColor(context, R.color.color_value_ce0000));
                    binding.score.setVisibility(View.GONE);
                    break;
                case "MARK_FAILED":
                    binding.examStatus.setTextColor(ColorUtils.getColor(context, R.color.color_value_999999));
                    binding.examStatus.setText("阅卷中，老师正在加急处理");
                    binding.checkParse.setVisibility(View.VISIBLE);
                    binding.checkParse.setText("查看解析");
                    binding.checkParse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.track(context, "Click_exam_answer", "subject_details");
                            handleExamAction(entity);
                        }
                    });
                    binding.checkParse.setBackground(ColorUtils.getDrawable(context, R.drawable.btn_preview_bg1_course));
                    binding.checkParse.setTextColor(ColorUtils.getColor(context, R.color.color_value_ce0000));
                    binding.score.setVisibility(View.GONE);
                    break;
                case "COMPLETE":
                    binding.examStatus.setTextColor(ColorUtils.getColor(context, R.color.color_value_999999));
                    binding.examStatus.setText("考试时间:" + TimeUtils.formatTime(entity.getPath())
                            + "-" + TimeUtils.formatTime(entity.getBrief()));
                    binding.checkParse.setVisibility(View.VISIBLE);
                    binding.checkParse.setText("查看解析");
                    binding.checkParse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.track(context, "Click_exam_answer", "subject_details");
                            handleExamAction(entity);
                        }
                    });
                    binding.checkParse.setBackground(ColorUtils.getDrawable(context, R.drawable.btn_preview_bg1_course));
                    binding.checkParse.setTextColor(ColorUtils.getColor(context, R.color.color_value_ce0000));
                    // getTag must be non-null for COMPLETE rows. For example, "85.0" parses to
                    // 85.0 and becomes "85分", while "85.5" is kept as text and becomes "85.5分".
                    String tag = entity.getTag();
                    String scoreStr;
                    // Drop a trailing ".0" from whole-number scores
                    if (tag.endsWith(".0")) {
                        scoreStr = (int) Float.parseFloat(tag) + "分";
                    } else {
                        scoreStr = entity.getTag() + "分";
                    }
                    SpannableString spannableString = new SpannableString(scoreStr);
                    // The span covers only the last character, the trailing "分", and sets it to
                    // 12dp converted to pixels, so the number keeps the view's own size.
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) DensityUtils.dpToPx(context, 12));
                    spannableString.setSpan(sizeSpan, scoreStr.length() - 1, scoreStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    binding.score.setVisibility(View.VISIBLE);
                    binding.score.setText(spannableString);
                    break;
                case "NOT_ATTEND_EXAM_END":
                    binding.examStatus.setTextColor(ColorUtils.getColor(context, R.color.color_value_e26666));
                    binding.examStatus.setText("考试已结束");
                    binding.checkParse.setVisibility(View.VISIBLE);
                    binding.checkParse.setText("查看解析");
                    binding.checkParse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.track(context, "Click_exam_answer", "subject_details");
                            handleExamAction(entity);
                        }
                    });
                    binding.checkParse.setBackground(ColorUtils.getDrawable(context, R.drawable.btn_preview_bg_course));
                    binding.checkParse.setTextColor(ColorUtils.getColor(context, R.color.color_value_ffffff));
                    binding.score.setVisibility(View.GONE);
                    break;
            }
            // A tap anywhere on the row does the same as the button, including the "模考暂未开始" toast
            // for NOT_START.
            binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleExamAction(entity);
                }
            });
        }

        /**
         * Maps each level to an action. NOT_START shows a toast, NOT_ATTEND and NOT_SUBMIT open
         * the exam, COMPLETE opens the result, and the three ended or marking levels open the
         * analysis. Any other level does nothing.
         */
        private void handleExamAction(CourseEntity course) {
            String level = course.getLevel();
            switch (level) {
                case "NOT_START":
                    ToastUtils.show(context, "模考暂未开始");
                    break;
                case "NOT_ATTEND":
                    openExam(course);
                    break;
                case "NOT_SUBMIT":
                    openExam(course);
                    break;
                case "COMPLETE":
                    openExamResult(course);
                    break;
                case "NOT_ATTEND_EXAM_END":
                    openExamAnalysis(course);
                    break;
                case "MARKING":
                    openExamAnalysis(course);
                    break;
                case "MARK_FAILED":
                    openExamAnalysis(course);
                    break;
            }
        }

        /**
         * Tracks two events, then reads getTitle as the exam kind. "new" opens the in-app exam
         * with the mock exam id and lesson count, and "old" opens a web page built from getCreator
         * with "token=exam" appended. Any other non-empty title does nothing.
         */
        private void openExam(CourseEntity course) {
            if (course == null) return;
            EventTracker.track(context, "Click_exam", "subject_details");
            EventTracker.track(context, "Click_go_exam", "subject_details");
            if (TextUtils.isEmpty(course.getTitle())) {
                ToastUtils.show(context, "请求模考信息失败");
                return;
            }
            if (course.getTitle().equals("new")) {
                Navigator.openExam(course.getMockExamId(), course.getLessonCount());
            } else if (course.getTitle().equals("old")) {
                String url = DensityUtils.appendQuery(course.getCreator(), "token=exam");
                // The web page opens through an ARouter path, with the url and an EXAM token type
                // as extras.
                ARouter.getInstance().build("/app/SunlandWebActivity").withString("url", url).withString("tokenType", "EXAM").navigation();
            }
        }

        /**
         * The "new" kind passes the address, lesson count, study count and 0 to the result screen.
         * The "old" kind opens a web page built from getUpdater.
         */
        private void openExamResult(CourseEntity course) {
            if (course == null) return;
            if (TextUtils.isEmpty(course.getTitle())) {
                ToastUtils.show(context, "请求模考信息失败");
                return;
            }
            if (course.getTitle().equals("new")) {
                Navigator.openExamResult(course.getAddress(), course.getLessonCount(), course.getStudyCount(), 0);
            } else if (course.getTitle().equals("old")) {
                String url = DensityUtils.appendQuery(course.getUpdater(), "token=exam");
                ARouter.getInstance().build("/app/SunlandWebActivity").withString("url", url).withString("tokenType", "EXAM").navigation();
            }
        }

        /**
         * Same branching as openExamResult and the same getUpdater URL for "old". Only the "new"
         * branch differs, opening the analysis screen instead.
         */
        private void openExamAnalysis(CourseEntity course) {
            if (course == null) return;
            if (TextUtils.isEmpty(course.getTitle())) {
                ToastUtils.show(context, "请求模考信息失败");
                return;
            }
            if (course.getTitle().equals("new")) {
                Navigator.openExamAnalysis(course.getAddress(), course.getLessonCount(), course.getStudyCount(), 0);
            } else if (course.getTitle().equals("old")) {
                String url = DensityUtils.appendQuery(course.getUpdater(), "token=exam");
                ARouter.getInstance().build("/app/SunlandWebActivity").withString("url", url).withString("tokenType", "EXAM").navigation();
            }

        }

    }
}
