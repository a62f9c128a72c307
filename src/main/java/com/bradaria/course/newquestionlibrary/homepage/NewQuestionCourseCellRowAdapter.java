/*
 * Shows one term's subjects as cells, each with a name and a done-count over total-count progress.
 * Tapping a cell reports the adapter's row index together with that subject to the
 * PracticeSelectListener. The listener is read from the adapter field when the tap happens, so a
 * later setCellClickListener call also affects cells already bound.
 */
package com.bradaria.course.newquestionlibrary.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.course.R;
import com.bradaria.course.entity.CurrentTermItemEntity;

import java.util.List;

public class NewQuestionCourseCellRowAdapter extends RecyclerView.Adapter<NewQuestionCourseCellRowAdapter.ViewHolder> {

    // cell 数据
    private List<CurrentTermItemEntity> courses;

    // cell 对应的课程序号
    private int rowIndex;

    // LayoutInflater
    private LayoutInflater inflater;

    // 监听器
    private PracticeSelectListener cellClickListener;

    /**
     * rowIndex is fixed for the adapter's lifetime, and every cell click reports this same value.
     */
    public NewQuestionCourseCellRowAdapter(Context context, int rowIndex, List<CurrentTermItemEntity> courses) {
        this.rowIndex = rowIndex;
        this.courses = courses;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so this get is only reached with a non-null
        // list.
        CurrentTermItemEntity courseCell = courses.get(position);
        holder.bind(courseCell);
    }

    @Override
    public NewQuestionCourseCellRowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.new_question_course_cell_layout, parent, false);
        return new ViewHolder(view);
    }

    ////////////////////// ViewHolder ////////////////////////////
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCourseTitle;

        TextView tvCourseProgress;

        TextView tvCourseTotalProgress;

        private View itemView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.itemView = itemView;

        }

        public void bind(final CurrentTermItemEntity courseCell) {
            tvCourseTitle.setText(courseCell.getSubjectName());
            // For example, 3 done of 20 shows 3 here and /20 in the next view.
            tvCourseProgress.setText(String.valueOf(courseCell.getHasDoneQuestionNum()));
            tvCourseTotalProgress.setText("/" + courseCell.getTotalQuestionNum());

            // A new listener is attached on each bind, so a recycled view always reports the
            // subject it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the tap is ignored.
                    if (cellClickListener != null) {
                        cellClickListener.onItemSelected(rowIndex, courseCell);
                    }
                }
            });
        }
    }

    /**
     * Takes effect at once for every cell, because clicks read this field when they happen.
     */
    public void setCellClickListener(PracticeSelectListener cellClickListener) {
        this.cellClickListener = cellClickListener;
    }


}
