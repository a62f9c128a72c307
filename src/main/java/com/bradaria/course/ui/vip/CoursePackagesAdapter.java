/*
 * Lists CoursePackageEntity items as cards. Each card shows a title, student and teacher progress
 * percentages, an attendance line, a background cycled by position and, for expired packages, an
 * overlay. onBindViewHolder calls bindItem to fill the data, sets the cycled background and then
 * attaches a click handler that reports the holder's current adapter position to
 * OnPackageClickListener. Holders are recycled, so bindItem sets visibility and progress drawables
 * in both branches to avoid showing a previous item's state.
 */
package com.bradaria.course.ui.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.core.greendao.dao.CoursePackageEntity;
import com.bradaria.course.R;

import java.util.List;

public class CoursePackagesAdapter extends RecyclerView.Adapter<CoursePackagesAdapter.ViewHolder> {

    private Context context;

    private OnPackageClickListener listener;

    /**
     * Ten backgrounds, chosen by getBackgroundResource from the position modulo the array length.
     */
    private int[] packageBackgrounds = new int[]{
            R.drawable.package_bg_01,
            R.drawable.package_bg_02,
            R.drawable.package_bg_03,
            R.drawable.package_bg_04,
            R.drawable.package_bg_05,
            R.drawable.package_bg_06,
            R.drawable.package_bg_07,
            R.drawable.package_bg_08,
            R.drawable.package_bg_09,
            R.drawable.package_bg_10,
    };

    /**
     * Kept as passed in. getItemCount treats null as an empty list.
     */
    private List<CoursePackageEntity> packages;

    public CoursePackagesAdapter(Context context,
                                 OnPackageClickListener listener,
                                 List<CoursePackageEntity> packages) {
        this.context = context;
        this.listener = listener;
        this.packages = packages;
    }

    /**
     * Fills one card from the entity at position. Percentages are computed with integer maths, and
     * the expired state then overrides the teacher progress and both bar drawables.
     */
    private void bindItem(ViewHolder holder, int position) {

        CoursePackageEntity entity = packages.get(position);

        holder.tv_title.setText(entity.getPackageName());

        // A zero total shows 0% and avoids dividing by zero.
        if (entity.getTotalCount() == 0) {
            holder.tv_studentProgress.setText(context.getString(R.string.student_progress, 0));
            holder.pb_student.setProgress(0);
        } else {
            // Multiplying by 100 before dividing keeps the percentage under integer division. For
            // example, 7 finished of 20 gives 700 / 20 = 35.
            int studentProgress = (int) ((entity.getStudentFinishedCount() * 100) / entity.getTotalCount());
            holder.tv_studentProgress.setText(context.getString(R.string.student_progress, studentProgress));
            holder.pb_student.setProgress(studentProgress);
        }

        if (entity.getTotalCount() == 0) {
            holder.tv_teacherProgress.setText(context.getString(R.string.teacher_progress, 0));
            holder.pb_teacher.setProgress(0);
        } else {
            int teacherProgress = (int) ((entity.getTeacherFinishedCount() * 100) / entity.getTotalCount());
            holder.tv_teacherProgress.setText(context.getString(R.string.teacher_progress, teacherProgress));
            holder.pb_teacher.setProgress(teacherProgress);
        }

        // Attendance as finished lessons over total lessons, for example 已出勤7节课/共20节课.
        holder.tv_present.setText("出勤情况：" + "已出勤" + entity.getStudentFinishedCount() + "节课" + "/" + "共" + entity.getTotalCount() + "节课");

        // UNSPECIFIED specs let the background measure at its own wanted size before it is laid
        // out.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // An expired card gets an overlay sized to the background's measured height so it covers
        // the whole card. Teacher progress is forced to 100% and both bars use the expired
        // drawable.
        if (entity.isExpired() == 1) {
            holder.im_expired.setVisibility(View.VISIBLE);
            holder.background.measure(w, h);
            if (holder.background != null)
                holder.rl_isExpried.getLayoutParams().height = holder.background.getMeasuredHeight();
            holder.rl_isExpried.setVisibility(View.VISIBLE);
            holder.tv_teacherProgress.setText(context.getString(R.string.teacher_progress, 100));
            holder.pb_teacher.setProgress(100);
            holder.pb_student.setProgressDrawable(context.getResources().getDrawable(R.drawable.course_packagelist_item_progressbar_expried));
            holder.pb_teacher.setProgressDrawable(context.getResources().getDrawable(R.drawable.course_packagelist_item_progressbar_expried));
        } else {
            // The non-expired branch hides the overlay and restores the normal drawables. A
            // recycled holder that last showed an expired package would otherwise keep that look.
            holder.im_expired.setVisibility(View.GONE);
            holder.rl_isExpried.setVisibility(View.GONE);
            holder.pb_student.setProgressDrawable(context.getResources().getDrawable(R.drawable.course_packagelist_item_progressbar_student));
            holder.pb_teacher.setProgressDrawable(context.getResources().getDrawable(R.drawable.course_packagelist_item_progressbar_teacher));
        }
    }

    @Override
    public int getItemCount() {
        return packages == null ? 0 : packages.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        bindItem(holder, position);

        // The background follows the position, so the same index always gets the same colour.
        holder.background.setBackgroundResource(getBackgroundResource(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it reflects the current order. It can be
                // RecyclerView.NO_POSITION (-1) if the holder has been removed.
                listener.onPackageClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_packagelist_item, parent, false);
        return new ViewHolder(view);
    }

    public static interface OnPackageClickListener {
        void onPackageClick(int position);
    }

    // 根据当前item position来返回对应的背景资源
    public int getBackgroundResource(int position) {
        // Wraps the position around the array. For example, position 12 gives index 2, which is
        // package_bg_03. A negative position gives a negative remainder and falls back to the
        // first background.
        int index = position % packageBackgrounds.length;
        return index > 0 ? packageBackgrounds[index] : packageBackgrounds[0];
    }

    /**
     * The fields are assigned by the generated CoursePackagesAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Receives the cycled background resource and is measured to size the expired overlay.
         */
        protected View background;

        /**
         * 班型名称
         */
        protected TextView tv_title;

        /**
         * 学生进度
         */
        protected TextView tv_studentProgress;

        /**
         * 老师进度
         */
        protected TextView tv_teacherProgress;

        /**
         * 学生学习进度
         */
        protected ProgressBar pb_student;

        /**
         * 教师教学进度
         */
        protected ProgressBar pb_teacher;

        /**
         * 出勤情况
         */
        protected TextView tv_present;

        /**
         * 过期显示界面
         */
        protected View rl_isExpried;

        /**
         * 过期显示界面图像
         */
        protected ImageView im_expired;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
