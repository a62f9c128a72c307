package com.bradaria.course.newExamlibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.course.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer card: one numbered cell per question. With showResult the cell shows right (status 1),
 * wrong (any other answered status) or unanswered (0); without it only answered or unanswered.
 * A tap hands the cell's question id to the listener.
 */
public class NewExamAnswerCardAdapter extends BaseRecyclerAdapter<NewExamAnswerCardAdapter.CardHolder> {
    private final Context context;
    private final AnswerCardListener listener;
    private final boolean showResult;
    private final List<AnswerCardItem> items = new ArrayList<>();

    public NewExamAnswerCardAdapter(Context context, List<AnswerCardItem> items, AnswerCardListener listener,
                                    boolean showResult) {
        this.context = context;
        this.listener = listener;
        this.showResult = showResult;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void addHeaderView(View header) {
        addHeader(header);
    }

    /**
     * Replaces the cells; null clears them.
     */
    public void setData(List<AnswerCardItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_exam_answer_card, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindContentViewHolder(CardHolder holder, int position) {
        holder.bind(items.get(position));
    }

    class CardHolder extends RecyclerView.ViewHolder {
        private final TextView sequenceView;

        CardHolder(View itemView) {
            super(itemView);
            sequenceView = itemView.findViewById(R.id.tv_answer_card_sequence);
        }

        void bind(final AnswerCardItem item) {
            sequenceView.setText(String.valueOf(item.getSequence()));
            int background;
            if (item.getStatus() == 0) {
                background = R.drawable.answer_card_cell_unanswered;
            } else if (!showResult) {
                background = R.drawable.answer_card_cell_answered;
            } else if (item.getStatus() == 1) {
                background = R.drawable.answer_card_cell_right;
            } else {
                background = R.drawable.answer_card_cell_wrong;
            }
            sequenceView.setBackgroundResource(background);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onQuestionSelected(item.getQuestionId());
                    }
                }
            });
        }
    }
}
