/*
 * Fills the answer-sheet grid with one numbered cell per question card, choosing each cell's
 * background from its answer state, and a tap on a cell opens HomeworkDetailActivity at that
 * question and closes the host screen. The constructor records the paper, paper id and unit id
 * that a click passes on. updateData swaps in a new card list and sets currentPaper, which gates
 * clicks: until it holds a non-null paper, taps do nothing. The last cell takes its state from the
 * paper's question list rather than from its card.
 */
package com.bradaria.course.ui.vip.homework;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.course.R;

import java.util.ArrayList;

public class HomeworkAnswersheetAdapter extends RecyclerView.Adapter<HomeworkAnswersheetAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    /**
     * context and activity belong to this adapter and its inner MyViewHolder. The remaining
     * fields are static, so every new adapter overwrites their values for all holders.
     */
    private Context context;

    /**
     * The card list on screen; getItemCount treats null as an empty list.
     */
    private ArrayList<QuestionDetail.QuestionCard> items;
    private HomeworkAnswerSheetActivity activity;

    /**
     * paper is the one handed to the detail screen on click, while currentPaper only decides
     * whether a click is acted on at all.
     */
    private static int teachUnitId;
    private static QuestionDetail paper;
    private static QuestionDetail currentPaper;
    private static String paperId;

    /**
     * hostContext must be a HomeworkAnswerSheetActivity, or the cast throws ClassCastException.
     */
    public HomeworkAnswersheetAdapter(Context hostContext, ArrayList<QuestionDetail.QuestionCard> arrayList, String paperId,
                                      int teachUnitId, QuestionDetail paper) {
        context = hostContext;
        this.activity = (HomeworkAnswerSheetActivity) hostContext;
        items = arrayList;
        this.paperId = paperId;
        this.teachUnitId = teachUnitId;
        this.paper = paper;
        inflater = LayoutInflater.from(hostContext);
    }
    /**
     * Keeps the given list reference and redraws every cell; a null paper makes cell clicks do
     * nothing again.
     */
    public void updateData(ArrayList<QuestionDetail.QuestionCard> arrayList, QuestionDetail paper) {
        items = arrayList;
        this.currentPaper = paper;
        notifyDataSetChanged();
    }

    @Override// androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        ArrayList<QuestionDetail.QuestionCard> arrayList = items;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override// androidx.recyclerview.widget.RecyclerView.Adapter
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new MyViewHolder(inflater.inflate(R.layout.item_homework_result_activity_rv, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.bind(items, i);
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
            // Labels are one-based, so position 0 shows 1.
            numberText.setText(""+(position+1));
            // The last cell, for example position 9 of 10 cards, is shaded from its question's
            // result: an empty or null result picks the already background. Nothing is set when
            // paper is null or lists too few questions.
            if (position == arrayList.size()-1) {
                if (paper != null && paper.getQuestionList().size() > position) {
                    if (TextUtils.isEmpty(paper.getQuestionList().get(position).getQuestionResult())) {
                        numberText.setBackgroundResource(R.drawable.item_homework_answersheet_already_bac);
                    } else {
                        numberText.setBackgroundResource(R.drawable.item_homework_answersheet_bac);
                    }
                }
            } else {
                // Every other cell uses its card flag: -1 picks the already background, any other
                // value the plain one.
                int isAnswered = arrayList.get(position).getIsAnswered();
                numberText.setBackgroundResource(isAnswered == -1 ? R.drawable.item_homework_answersheet_already_bac : R.drawable.item_homework_answersheet_bac);
            }

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignored until updateData has supplied a non-null paper.
                    if (currentPaper == null) {
                        return;
                    }
                    // The five-argument createIntent sends no isDestroy flag, so the detail screen
                    // opens unfinished and live at this question.
                    context.startActivity(HomeworkDetailActivity.createIntent(context, paper, position, paperId, teachUnitId));
                    // The answer sheet closes so it is not left behind the detail screen.
                    activity.finish();
                }
            });
        }
    }

}
