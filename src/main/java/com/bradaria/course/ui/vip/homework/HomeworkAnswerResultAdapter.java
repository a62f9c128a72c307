/*
 * Binds one grid cell per question card with its 1-based number and a right, wrong or short-answer
 * icon, highlighting the cell at currentIndex. The context must be a HomeworkDetailActivity: the
 * constructor casts it, and a tap calls its jumpToQuestion with that cell's position. currentIndex
 * is final, so moving the highlight takes a new adapter.
 */
package com.bradaria.course.ui.vip.homework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.course.R;

import java.util.ArrayList;

/**
 * Answer-sheet grid inside HomeworkDetailActivity for a finished paper: each cell shows whether
 * the answer was right, and a tap moves the pager to that question.
 */
public class HomeworkAnswerResultAdapter extends RecyclerView.Adapter<HomeworkAnswerResultAdapter.MyViewHolder> {

    private final LayoutInflater inflater;
    private final HomeworkDetailActivity activity;
    private final ArrayList<QuestionDetail.QuestionCard> items;
    private final int currentIndex;

    public HomeworkAnswerResultAdapter(Context context, ArrayList<QuestionDetail.QuestionCard> items, int currentIndex) {
        this.inflater = LayoutInflater.from(context);
        this.activity = (HomeworkDetailActivity) context;
        this.items = items;
        this.currentIndex = currentIndex;
    }

    @Override
    public int getItemCount() {
        // A null card list shows an empty grid instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_homework_result_activity_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        QuestionDetail.QuestionCard card = items.get(position);
        holder.indexText.setText((position + 1) + "");
        if (position == currentIndex) {
            holder.indexText.setBackgroundResource(R.drawable.item_homework_answersheet_current_bac);
        } else {
            // Other cells get back the background saved at holder creation, so a reused cell drops
            // an earlier highlight.
            holder.indexText.setBackground(holder.defaultBackground);
        }
        if ("SHORT_ANSWER".equals(card.getQuestionType())) {
            holder.statusImage.setImageResource(R.drawable.jianda_item_homework_result_rv);
        } else {
            // Short-answer cards get their own icon whatever the result; otherwise only an
            // isCorrect of 1 shows the right icon, and 0 or any other value the error icon.
            holder.statusImage.setImageResource(card.getIsCorrect() == 1 ? R.drawable.right_tip_icon : R.drawable.error_tip_icon);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time.
                activity.jumpToQuestion(position);
            }
        });
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView indexText;
        final ImageView statusImage;
        final Drawable defaultBackground;

        MyViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.tv_homework_result_rv_item);
            statusImage = itemView.findViewById(R.id.iv_homework_result_rv_item);
            // Captured before any bind changes it, so it is the layout's own background.
            defaultBackground = indexText.getBackground();
        }
    }
}
