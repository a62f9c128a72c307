/*
 * Draws a question's options as list rows and keeps the selection on the option objects
 * themselves. Each bind sets the row style for multi or single choice, strips paragraph tags from
 * the content and shows the checked state. It then either shows correctness in review mode or
 * installs a click handler. Clicks change the selected flags, notify the listener and redraw every
 * row; getSelectedOptions reads those flags back in list order.
 */
package com.bradaria.course.exam.question;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.course.R;
import com.bradaria.course.exam.BaseNoHeadRecyclerAdapter;
import com.bradaria.course.exam.ExamOptionEntity;
import com.bradaria.course.exam.answerSheet.ExamAnswerOptionsView;
import com.bradaria.course.newExamlibrary.NewExamQuestionView;

import java.util.ArrayList;
import java.util.List;

public class ChoiceQuestionRecycleAdapter extends BaseNoHeadRecyclerAdapter<ExamOptionEntity, ChoiceQuestionRecycleAdapter.ChoiceHolder> {

    /**
     * Only MULTI_CHOICE gets multi-select behavior; any other value acts as single choice.
     */
    private String questionType;
    /**
     * When true, rows show correctness and get no click handler.
     */
    private boolean reviewMode;
    /**
     * Set only by the four-argument constructor; lets a click on the already-selected
     * single-choice option clear it.
     */
    private boolean allowDeselect;

    public ChoiceQuestionRecycleAdapter(Context context, String questionType, boolean reviewMode) {
        super(context);
        this.questionType = questionType;
        this.reviewMode = reviewMode;
    }

    /**
     * Builds a new list on each call, ordered as getItems.
     */
    public List<ExamOptionEntity> getSelectedOptions() {
        List<ExamOptionEntity> options = new ArrayList<>();
        for (ExamOptionEntity option : getItems()) {
            if (option.isSelected()) {
                options.add(option);
            }
        }
        return options;
    }

    @Override
    public ChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceHolder(getInflater().inflate(R.layout.item_choice_question, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChoiceHolder holder, int position) {

        final ExamOptionEntity option = getItem(position);

        if (!"MULTI_CHOICE".equals(questionType)) {
            //设置背景选择框的颜色
            holder.itemOptionTitle.setOptionBackground(false);
        } else {
            //设置背景选择框的颜色多选
            holder.itemOptionTitle.setOptionBackground(true);
        }

        // Strips the tags on the option object itself, so the change persists after binding:
        // "<p>x</p>" becomes "x".
        if (option.optionContent.contains("<p>")) {
            option.optionContent = option.optionContent.replace("<p>", "");
        }
        if (option.optionContent.contains("</p>")) {
            option.optionContent = option.optionContent.replace("</p>", "");
        }

        holder.itemOptionContent.setQuestionText(option.optionContent);

        holder.itemOptionContent.setInterceptToChildView(true);

        //是否选中选项
        holder.itemOptionTitle.setChecked(option.isSelected());

        // Review rows are always enabled and receive the correctness value; answering rows use the
        // option's enabled flag and receive -1.
        if (reviewMode) {
            holder.itemOptionTitle.bindText(option.optionTitle, option.correct);
            holder.itemOptionTitle.setEnabled(true);
        } else {
            holder.itemOptionTitle.setEnabled(option.enabled);
            holder.itemOptionTitle.bindText(option.optionTitle, -1);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Rows disabled through option.enabled ignore clicks.
                    if (!holder.itemOptionTitle.isEnabled()) {
                        return;
                    }

                    final boolean wasSelected = option.selected;
                    if (!"MULTI_CHOICE".equals(questionType)) {
                        //为什么要遍历吧所有的选项都设置为false ？因为单选 之前的选项是大于一个的
                        for (int index = 0; index < getItemCount(); index++) {
                            getItem(index).setSelected(false);
                        }
                        // With allowDeselect off, the clicked option always ends up selected. With
                        // it on, clicking the selected option leaves nothing selected: A is
                        // selected, A is clicked, wasSelected is true, so A becomes false.
                        option.setSelected(!allowDeselect || !wasSelected);
                    } else {
                        //当前的项选中 亿点几选中 再点就不选中样式
                        option.setSelected(!option.isSelected());
                    }

                    // The listener runs after the flags change, so it sees the new selection.
                    if (getListener() != null) {
                        getListener().onItemClick(holder.itemView, holder.getAdapterPosition());
                    }
                    // A full refresh is needed because a single-choice click can clear other rows.
                    notifyDataSetChanged();

                }
            });
        }
    }

    public ChoiceQuestionRecycleAdapter(Context context, String questionType, boolean reviewMode, boolean allowDeselect) {
        this(context, questionType, reviewMode);
        this.allowDeselect = allowDeselect;
    }

    /**
     * ButterKnife.bind fills both fields through
     * ChoiceQuestionRecycleAdapter$ChoiceHolder_ViewBinding.
     */
    public static class ChoiceHolder extends RecyclerView.ViewHolder {
        ExamAnswerOptionsView itemOptionTitle;
        NewExamQuestionView itemOptionContent;

        public ChoiceHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
