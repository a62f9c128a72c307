/*
 * List adapter that renders one schedule row per CourseEntity and wires each row's download and
 * homework buttons. getView reuses rows through a CourseViewHolder kept in the view tag; bind
 * fills the texts, styles the row by status, attendance and count, then attaches click handlers
 * for the bound course. The download button launches the course directly when count is 1 and
 * otherwise opens a CoursewareDialog; the homework button opens the homework page with the course
 * content.
 */
package com.bradaria.course.ui.calendar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradaria.core.Navigator;
import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.course.R;
import com.bradaria.course.ui.vip.CoursewareDialog;
import com.bradaria.course.util.CourseLauncher;

import java.util.ArrayList;
import java.util.List;

public class ScheduleCourseAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<CourseEntity> courses = new ArrayList<>();

    public ScheduleCourseAdapter(Activity activity, List<CourseEntity> courses) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return courses == null ? null : courses.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_new_schedule_adapter, null);
            viewHolder = new CourseViewHolder();
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CourseViewHolder) convertView.getTag();
        }
        viewHolder.bind(courses, position);
        return convertView;
    }

    /**
     * A null or empty list is ignored, so the previous courses stay on screen instead of the list
     * being cleared.
     */
    public void setCourses(List<CourseEntity> courses) {
        if (null == courses || courses.size() == 0) {
            return;
        }
        this.courses = courses;
        notifyDataSetChanged();
    }

    public class CourseViewHolder {
        private TextView timeText;
        private TextView moduleNameText;
        private TextView courseNameText;
        private TextView teacherNameText;
        private TextView statusContentText;
        private TextView typeText;
        private TextView timeShapeText;
        private TextView statusText;
        private TextView downloadTitleText;

        private LinearLayout downloadLayout;
        private LinearLayout homeworkLayout;
        private RelativeLayout typeLayout;

        private ImageView downloadImage;

        /**
         * Looks up each child view once per inflated row; later binds of a recycled row only set
         * values.
         */
        private void bindViews(View view) {
            timeText = (TextView) view.findViewById(R.id.item_schedule_time_text);
            moduleNameText = (TextView) view.findViewById(R.id.item_schedule_class_module_name);
            courseNameText = (TextView) view.findViewById(R.id.item_schedule_course_name);
            teacherNameText = (TextView) view.findViewById(R.id.item_schedule_teacher_name);
            statusText = (TextView) view.findViewById(R.id.item_schedule_status);
            statusContentText = (TextView) view.findViewById(R.id.item_schedule_status_content);
            typeText = (TextView) view.findViewById(R.id.item_schedule_type_text);
            timeShapeText = (TextView) view.findViewById(R.id.item_schedule_time_shape_text);

            downloadLayout = ((LinearLayout) view.findViewById(R.id.item_schedule_download));
            downloadTitleText = (TextView) view.findViewById(R.id.item_schedule_download_title);
            downloadImage = (ImageView) view.findViewById(R.id.item_schedule_download_image);
            homeworkLayout = ((LinearLayout) view.findViewById(R.id.item_schedule_homework));
            typeLayout = (RelativeLayout) view.findViewById(R.id.item_schedule_type_layout);
        }

        public void bind(List<CourseEntity> courses, int position) {
            // A missing activity or an out-of-range position returns early, leaving the row as it
            // was, including any texts left over from a recycled view.
            if (null == activity || courses.size() <= position || position < 0) {
                return;
            }

            final CourseEntity course = courses.get(position);
            if (null == course) {
                return;
            }
            // Texts follow these getters as written: timeText shows name and code joined by a
            // space, moduleNameText shows getImage(), and the two labelled lines show teacher and
            // summary.
            timeText.setText(course.getName() + " " + course.getCode());
            moduleNameText.setText(course.getImage());
            courseNameText.setText("课程:" + course.getTeacher());
            teacherNameText.setText("老师:" + course.getSummary());

            // Status picks the time colour, the type badge background and its label: 0 upcoming, 1
            // live, 2 and 3 recording, 4 replay; only 4 shows the download button.
            switch (course.getStatus()) {
                case 0:
                    timeText.setTextColor(activity.getResources().getColor(R.color.color_value_888888));
                    typeLayout.setBackgroundResource(R.drawable.course_detail_explistview_childitem_rightnow);
                    typeText.setTextColor(activity.getResources().getColor(R.color.color_value_6bbfff));
                    timeShapeText.setBackgroundResource(R.drawable.item_schedule_shape_blue);
                    typeText.setText("即将开始");
                    downloadLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    timeText.setTextColor(activity.getResources().getColor(R.color.color_value_db3434));
                    typeLayout.setBackgroundResource(R.drawable.schedule_view_course_type_red);
                    typeText.setTextColor(activity.getResources().getColor(R.color.color_value_t0_ffffff));
                    timeShapeText.setBackgroundResource(R.drawable.item_schedule_shape_red);
                    typeText.setText("直播中");
                    downloadLayout.setVisibility(View.GONE);
                    break;
                case 2:
                case 3:
                    timeText.setTextColor(activity.getResources().getColor(R.color.color_value_666666));
                    typeLayout.setBackgroundResource(R.drawable.course_detail_explistview_childitem_recording);
                    typeText.setTextColor(activity.getResources().getColor(R.color.color_value_cccccc));
                    timeShapeText.setBackgroundResource(R.drawable.item_schedule_shape_wirth);
                    typeText.setText("录制中");
                    downloadLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    timeText.setTextColor(activity.getResources().getColor(R.color.color_value_666666));
                    typeLayout.setBackgroundResource(R.drawable.view_courseware_type_yellow);
                    typeText.setTextColor(activity.getResources().getColor(R.color.color_value_ffa748));
                    timeShapeText.setBackgroundResource(R.drawable.item_schedule_shape);
                    typeText.setText("重播");
                    downloadLayout.setVisibility(View.VISIBLE);
                    break;
            }

            // Attendance text depends on isOpen; the colour chosen here for the absent case is
            // overwritten again by the count block below.
            if(course.isOpen()) {
                statusContentText.setText("已出勤");
                statusContentText.setTextColor(activity.getResources().getColor(R.color.color_value_666666));
            } else {
                statusContentText.setText("未出勤");
                statusContentText.setTextColor(activity.getResources().getColor(R.color.color_value_db3434));
            }

            // With content present and status 0, homework is hidden.
            if (TextUtils.isEmpty(course.getContent())) {
                homeworkLayout.setVisibility(View.GONE);
            } else {
                // For example, non-empty content with status 4 shows the homework button.
                homeworkLayout.setVisibility(course.getStatus() != 0 ? View.VISIBLE : View.GONE);
            }

            // count 1 gives the row a dimmed look: grey texts, a half-transparent download icon,
            // the plain time shape and no type badge. This block must come after the status switch
            // and the attendance block because it overwrites colours and backgrounds they set;
            // moving it earlier would let them undo the dimming.
            if (course.getCount() == 1) {
                timeText.setTextColor(activity.getResources().getColor(R.color.color_value_aaaaaa));
                moduleNameText.setTextColor(activity.getResources().getColor(R.color.color_value_999999));
                courseNameText.setTextColor(activity.getResources().getColor(R.color.color_value_aaaaaa));
                teacherNameText.setTextColor(activity.getResources().getColor(R.color.color_value_aaaaaa));
                statusContentText.setTextColor(activity.getResources().getColor(R.color.color_value_aaaaaa));
                statusText.setTextColor(activity.getResources().getColor(R.color.color_value_aaaaaa));
                downloadLayout.setBackgroundResource(R.drawable.course_detail_explistview_childitem_download_half);
                downloadImage.setAlpha(0.5f);
                timeShapeText.setBackgroundResource(R.drawable.item_schedule_shape_wirth);
                downloadTitleText.setTextColor(activity.getResources().getColor(R.color.color_value_expried_download_btn));
                typeLayout.setVisibility(View.GONE);
                if(!course.isOpen()){
                    // Absent rows get a lighter warning colour in place of the grey set a few
                    // lines above.
                    statusContentText.setTextColor(activity.getResources().getColor(R.color.color_value_eb9999));
                }
            } else {
                // timeText colour is left alone here because the status switch already set it in
                // this bind; the present-attendance colour likewise comes from the isOpen block.
                moduleNameText.setTextColor(activity.getResources().getColor(R.color.color_value_323232));
                courseNameText.setTextColor(activity.getResources().getColor(R.color.color_value_666666));
                teacherNameText.setTextColor(activity.getResources().getColor(R.color.color_value_666666));
                statusText.setTextColor(activity.getResources().getColor(R.color.color_value_666666));
                downloadTitleText.setTextColor(activity.getResources().getColor(R.color.color_value_666666));
                downloadLayout.setBackgroundResource(R.drawable.course_detail_explistview_childitem_download);
                typeLayout.setVisibility(View.VISIBLE);
                downloadImage.setAlpha(1.0f);
                if(!course.isOpen()){
                    statusContentText.setTextColor(activity.getResources().getColor(R.color.color_value_db3434));
                }
            }

            // Listeners are replaced on every bind so a recycled row acts on its current course,
            // captured in the final local.
            downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A course id of 0 is reported to the tracker as -1.
                    EventTracker.trackEvent(activity, "click_download", "schedulepage", course.getCourseId() == 0 ? -1 : course.getCourseId()) ;
                    // Same count test as the styling: dimmed rows launch the course by category
                    // and id, other rows open the courseware dialog with the course and its image
                    // value.
                    if (course.getCount() == 1) {
                        String category;
                        if (TextUtils.isEmpty(course.getCategory())) {
                            // A null or empty category falls back to the literal "课程".
                            category = "课程";
                        } else {
                            category = course.getCategory();
                        }
                        CourseLauncher.launch(activity, category, String.valueOf(course.getCourseId()));
                    } else {
                        new CoursewareDialog(activity, R.style.shareDialogTheme, course, course.getImage()).show();
                    }
                }
            });
            homeworkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same 0-to-minus-1 mapping as the download click; the adjusted id goes both
                    // to tracking and to the homework page.
                    int courseId = (course.getCourseId() == 0 ? -1 : course.getCourseId()) ;
                    EventTracker.trackEvent(activity, "click_assignment", "schedulepage", courseId) ;
                    Navigator.openHomework(activity, course.getContent(), courseId, 0, true, false);
                }
            });
        }
    }
}
