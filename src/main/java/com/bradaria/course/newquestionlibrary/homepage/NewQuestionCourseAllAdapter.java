/*
 * Lists the current terms as rows. Each row shows the term's package name and a nested vertical
 * list of its subjects built by NewQuestionCourseCellRowAdapter. The title is hidden when there is
 * only one term. When a term has no subjects, a no-course text replaces the nested list. The click
 * listener set on this adapter is handed to every inner adapter at bind time, so it must be set
 * before rows are bound to reach them.
 */
package com.bradaria.course.newquestionlibrary.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.course.R;
import com.bradaria.course.entity.CurrentTermEntity;
import com.bradaria.course.entity.CurrentTermItemEntity;

import java.util.List;

public class NewQuestionCourseAllAdapter extends BaseRecyclerAdapter<NewQuestionCourseAllAdapter.ViewHolder> {

    // context
    private Context context;

    // 数据源
    private List<CurrentTermEntity> courses;

    // 导入器
    private LayoutInflater inflater;

    // cell 点击回调
    private PracticeSelectListener cellClickListener;



    /**
     * The list is kept by reference, not copied, so outside changes to it show up on the next
     * bind.
     */
    public NewQuestionCourseAllAdapter(Context context, List<CurrentTermEntity> courses) {
        this.context = context;
        this.courses = courses;
        this.inflater = LayoutInflater.from(context);
    }

    // 获取 item 个数
    @Override
    public int getContentItemCount() {
        // A null list counts as empty. onBindContentViewHolder relies on the list being non-null whenever the
        // count is above 0.
        return courses == null ? 0 : courses.size();
    }

    // 将布局文件导入并创建 viewHolder
        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.activity_new_question_course_cell, parent, false);
            return new ViewHolder(view);
        }

    // 获取对应 position 的 viewHolder 并给 viewHolder 绑定赋值
    @Override
    public void onBindContentViewHolder(ViewHolder holder, int position) {
        CurrentTermEntity currentTermEntity = courses.get(position);
        // The total size is passed so a row can tell whether it is the only one.
        holder.bind(currentTermEntity, courses.size());
    }

    ///////////////////////////////////////// ViewHolder ///////////////////////////////////////////
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCourseCellRowTitle;

        RecyclerView rvCourseCellRow;

        TextView tvNoCourse;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CurrentTermEntity currentTermEntity, int count) {
            // The title is set in both cases; only its visibility depends on the count.
            if (count == 1) {
                // 就一行的话就隐藏标题
                tvCourseCellRowTitle.setVisibility(View.GONE);
            } else {
                tvCourseCellRowTitle.setVisibility(View.VISIBLE);
            }
            tvCourseCellRowTitle.setText(currentTermEntity.getPackageName());
            List<CurrentTermItemEntity> courseList = currentTermEntity.getSubjectList();
            // The term's getOrdDetailId value becomes the row index that the inner adapter reports
            // with each click.
            int position = currentTermEntity.getOrdDetailId();

            if (courseList == null || courseList.size() == 0) {
                tvNoCourse.setVisibility(View.VISIBLE);
                rvCourseCellRow.setVisibility(View.GONE);
            } else {
                rvCourseCellRow.setVisibility(View.VISIBLE);
                tvNoCourse.setVisibility(View.GONE);
                // Runs on every bind, so a recycled row gets a fresh inner adapter for its new
                // term.
                this.setupCellRow(position, courseList);
            }
        }

        private void setupCellRow(int position, List<CurrentTermItemEntity> courseList) {
            // Each bind creates a new layout manager and adapter rather than reusing the old ones.
            rvCourseCellRow.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            NewQuestionCourseCellRowAdapter courseCellRowAdapter = new NewQuestionCourseCellRowAdapter(context, position, courseList);
            // Passes the listener held now; a listener set later reaches only rows bound after
            // that.
            courseCellRowAdapter.setCellClickListener(cellClickListener);
            rvCourseCellRow.setAdapter(courseCellRowAdapter);
        }
    }

    /**
     * Call this before data is shown, since inner adapters copy the listener only when their row
     * is bound.
     */
    public void setCellClickListener(PracticeSelectListener cellClickListener) {
        this.cellClickListener = cellClickListener;
    }
}
