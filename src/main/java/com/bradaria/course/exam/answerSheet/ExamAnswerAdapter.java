/*
 * Adapter that shows one answer-sheet cell per student answer, each an ExamAnswerOptionsView.
 * Every cell gets the same selected answer id and read-only flag. Read-only cells show their
 * marking state and the others show their answering state. Tapping a cell passes that answer's id
 * to the page listener so the exam can move to that question.
 */
package com.bradaria.course.exam.answerSheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.course.R;
import com.bradaria.course.entity.ExamStudentAnswerInfoEntity;
import com.bradaria.course.exam.ExamPageListener;

import java.util.List;

public class ExamAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ExamStudentAnswerInfoEntity> answers;
    private LayoutInflater inflater;
    private boolean readOnly;
    /**
     * Compared with each answer's answer id, not with the adapter position.
     */
    private int selectedIndex;
    private ExamPageListener listener;

    public ExamAnswerAdapter(Context context,
                             List<ExamStudentAnswerInfoEntity> answers,
                             boolean readOnly, int selectedIndex,
                             ExamPageListener listener) {
        this.answers = answers;
        this.readOnly = readOnly;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return answers == null ? 0 : answers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry in the list is passed on, and the options view draws it as a blank cell.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(answers.get(position), selectedIndex,
                    position, readOnly, listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_exam_answer_adapter_view, parent,
                false));
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ExamAnswerOptionsView optionsView;

        public ViewHolder(View itemView) {
            super(itemView);
            optionsView = (ExamAnswerOptionsView) itemView.findViewById(R.id.item_exam_answer_adapter_option_layout);
        }

        public void bind(ExamStudentAnswerInfoEntity entity,
                         int selectedIndex, int position,
                         boolean readOnly, ExamPageListener listener) {
            optionsView.bindEntity(entity, selectedIndex, readOnly);
            // Each bind replaces the previous click listener, so a recycled cell reports only the
            // answer it currently shows.
            optionsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored when there is no listener or the cell has no answer.
                    if (listener == null || entity == null) {
                        return;
                    }
                    listener.onPageChanged(entity.getAnswerId());
                }
            });
        }
    }
}
