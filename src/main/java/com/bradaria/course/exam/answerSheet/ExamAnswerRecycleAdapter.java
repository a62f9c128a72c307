/*
 * Answer sheet grouped by question type. Each row shows a group's type name above a nested
 * five-column grid of that group's answers, backed by ExamAnswerAdapter. The selected answer id,
 * review flag and page listener are passed to every nested adapter on bind. setData and
 * setSelectedIndex call notifyDataSetChanged, so every group is rebuilt.
 */
package com.bradaria.course.exam.answerSheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.course.R;
import com.bradaria.course.entity.StudentAnswerInfoEntity;
import com.bradaria.course.exam.ExamPageListener;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswerRecycleAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<StudentAnswerInfoEntity> answerGroups;
    /**
     * Passed to each nested adapter as its read-only flag.
     */
    private boolean review;
    private int selectedIndex;
    private LayoutInflater inflater;
    private ExamPageListener listener;

    public ExamAnswerRecycleAdapter(Context context,
                                    List<StudentAnswerInfoEntity> answerGroups,
                                    boolean review, int selectedIndex,
                                    ExamPageListener listener) {
        this.context = context;
        this.answerGroups = answerGroups;
        this.review = review;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<StudentAnswerInfoEntity> answers) {
        // Copies first because the caller may pass the adapter's own list, and clearing before
        // copying would then empty the source. The argument must not be null.
        List<StudentAnswerInfoEntity> incoming = new ArrayList<>(answers);
        if (answerGroups == null) {
            answerGroups = new ArrayList<>();
        } else {
            answerGroups.clear();
        }
        answerGroups.addAll(incoming);
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        // Rebinds every row so that each nested adapter is rebuilt with the new selected id.
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        // A null list shows no groups.
        return answerGroups == null ? 0 :
                answerGroups.size();
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only group rows are bound here. Other holder types are left untouched.
        if (holder instanceof AnswerTitleViewHolder) {
            ((AnswerTitleViewHolder) holder).bind(context, answerGroups,
                    position, selectedIndex, review, listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new AnswerTitleViewHolder(inflater.inflate(R.layout.item_exam_answer_title_adapter, parent, false));
    }

    public static class AnswerTitleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RecyclerView answerList;
        private ExamAnswerAdapter answerAdapter;

        public AnswerTitleViewHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            titleView = (TextView) view.findViewById(R.id.item_exam_answer_title_content);
            answerList = (RecyclerView) view.findViewById(R.id.item_exam_answer_list_view);
        }

        public void bind(Context context, List<StudentAnswerInfoEntity> groups,
                         int position, int selectedIndex,
                         boolean readOnly, ExamPageListener listener) {
            titleView.setText(groups.get(position).getQuestionTypeName());
            // A new nested adapter is built on every bind, so the nested grid keeps no state
            // between binds.
            answerAdapter = new ExamAnswerAdapter(context,
                    groups.get(position).getAnswerList(),
                    readOnly, selectedIndex, listener);
            answerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            answerList.setLayoutManager(new GridLayoutManager(context, 5));
            answerList.setAdapter(answerAdapter);
        }
    }
}
