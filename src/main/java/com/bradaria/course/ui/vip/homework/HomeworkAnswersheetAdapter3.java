/*
 * Fills the answer-card grid shown inside HomeworkDetailActivity, one numbered cell per question
 * card. The cell at currentIndex gets the current background, and the rest are shaded by their
 * card's answered flag. Tapping a cell asks the activity to move its pager to that position. The
 * activity builds a new adapter each time the sheet opens, so currentIndex is the page at that
 * moment and has no setter while the grid is shown.
 */
package com.bradaria.course.ui.vip.homework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.course.R;

import java.util.ArrayList;

public class HomeworkAnswersheetAdapter3 extends RecyclerView.Adapter<HomeworkAnswersheetAdapter3.MyViewHolder> {

    private ArrayList<QuestionDetail.QuestionCard> items;
    private LayoutInflater inflater;
    /**
     * These fields belong to this adapter and its inner holder reads them. Each adapter's activity
     * and index apply to its own cells.
     */
    private HomeworkDetailActivity activity;
    private int currentIndex;
    public HomeworkAnswersheetAdapter3(Context context, ArrayList<QuestionDetail.QuestionCard> arrayList, int currentIndex2) {
        inflater = LayoutInflater.from(context);
        // The cast requires context to be a HomeworkDetailActivity; any other context throws
        // ClassCastException.
        activity = (HomeworkDetailActivity) context;
        items = arrayList;
        currentIndex = currentIndex2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.bind(items, i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        ArrayList<QuestionDetail.QuestionCard> arrayList = items;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(inflater.inflate(R.layout.item_homework_result_activity_rv, viewGroup, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView numberText;

        public MyViewHolder(View view) {
            super(view);
            bindViews(view);
        }
        private void bindViews(View view) {
            numberText = (TextView) view.findViewById(R.id.tv_homework_result_rv_item);
            container = (RelativeLayout) view.findViewById(R.id.rl_homework_result_rv_item);

        }

        public void bind(ArrayList<QuestionDetail.QuestionCard> arrayList, final int position) {
            // One-based label, so position 4 shows 5.
            numberText.setText((position+1)+"");
            int isAnswered = arrayList.get(position).getIsAnswered();
            // The current page's highlight wins over its answered state; for the other cells, -1
            // selects the already background and any other value the plain one.
            if (position == currentIndex) {
                numberText.setBackgroundResource(R.drawable.item_homework_answersheet_current_bac);
            } else {
                numberText.setBackgroundResource(isAnswered == -1 ? R.drawable.item_homework_answersheet_already_bac : R.drawable.item_homework_answersheet_bac);
            }

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // jumpToQuestion moves the pager and hides the sheet; this grid is not
                    // rebuilt.
                    activity.jumpToQuestion(position);
                }
            });
        }
    }
}
