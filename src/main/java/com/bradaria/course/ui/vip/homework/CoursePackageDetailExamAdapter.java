/*
 * Shows exam rows followed by one footer row, both from the same item layout; the footer reuses
 * the name text and hides time and status. addRows appends pages and never clears, and
 * setLoadState only changes the footer's text.
 */
package com.bradaria.course.ui.vip.homework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.course.entity.CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity;
import com.bradaria.ucapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the student's mock exams (name, time, status) and a last row that tells whether more
 * pages follow: load state 1 while they do, 3 on the last page.
 */
public class CoursePackageDetailExamAdapter extends RecyclerView.Adapter<CoursePackageDetailExamAdapter.Holder> {

    private static final int TYPE_FOOTER = 1;

    private final List<CoursePackageDetailExamInnerEntity> rows = new ArrayList<>();
    private int loadState;

    public void addRows(List<CoursePackageDetailExamInnerEntity> page) {
        rows.addAll(page);
        notifyDataSetChanged();
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The footer appears only once a row exists, so an empty list has no items; 20 rows give
        // 21 items with the footer at position 20.
        return rows.isEmpty() ? 0 : rows.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == rows.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_exercise_mock_exam, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            // Only state 3 shows the no-more text; any other value, including the starting 0,
            // shows the load-more text.
            holder.name.setText(loadState == 3 ? "没有更多了" : "加载更多");
            holder.time.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
            return;
        }
        CoursePackageDetailExamInnerEntity exam = rows.get(position);
        holder.name.setText(exam.getExamName());
        // Time and status are set visible on this path and hidden on the footer path, so neither
        // depends on the layout's defaults.
        holder.time.setVisibility(View.VISIBLE);
        holder.time.setText(exam.getExamStartTime() + " - " + exam.getExamEndTime());
        holder.status.setVisibility(View.VISIBLE);
        holder.status.setText(exam.getStudentExamStatus());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;
        final TextView status;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_course_exercise_mock_exam_name);
            time = itemView.findViewById(R.id.tv_course_exercise_mock_exam_time);
            status = itemView.findViewById(R.id.tv_course_exercise_mock_exam_status);
        }
    }
}
