/*
 * Draws the answer sheet as one numbered cell per question card, with an icon for short-answer,
 * right or wrong. A tap on a cell opens HomeworkDetailActivity at that question. The activity
 * creates the adapter with the paper and teach unit ids, and setData later supplies the cards and
 * the question detail that taps need. The static holder's click listener reads the detail and the
 * ids from static fields, so all instances of this adapter share them.
 */
package com.bradaria.course.ui.vip.homework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.course.R;

import java.util.ArrayList;

public class HomeworkResultAdapter extends RecyclerView.Adapter<HomeworkResultAdapter.MyViewHolder> {
    private LayoutInflater inflater;

    private ArrayList<QuestionDetail.QuestionCard> items;

    private Context context;
    /**
     * These are static so the static holder can read them. Every adapter instance shares one
     * value, and the latest constructor or setData call sets it.
     */
    private static QuestionDetail result;
    private static String paperId;
    private static int teachUnitId;

    public HomeworkResultAdapter(Context context, ArrayList<QuestionDetail.QuestionCard> items, String paperId, int teachUnitId) {
        this.context = context;
        this.items = items;
        this.paperId = paperId;
        this.teachUnitId = teachUnitId;
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<QuestionDetail.QuestionCard> items, QuestionDetail result) {
        this.items = items;
        this.result = result;
        // result must be non-null here. When it has no cards yet, it is given the sheet's list, so
        // the detail passed on from a tap carries the same cards.
        if(result.getQuestionCards() == null){
            result.setQuestionCards(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_homework_result_activity_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(items, position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView indexText;

        private ImageView statusImage;
        private RelativeLayout itemLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            indexText = itemView.findViewById(R.id.tv_homework_result_rv_item);
            statusImage = itemView.findViewById(R.id.iv_homework_result_rv_item);
            itemLayout = itemView.findViewById(R.id.rl_homework_result_rv_item);
        }

        public void bind(ArrayList<QuestionDetail.QuestionCard> items, int position) {
            // Cells are numbered from 1 by position, not by any field of the card.
            indexText.setText((position +1) + "");

            String quesType = items.get(position).getQuestionType();
            int isCorrect = items.get(position).getIsCorrect();

            // Short-answer questions get their own icon whatever isCorrect holds, and the type
            // must be non-null. For other types, a value other than 1 or 0 sets no icon, so the
            // cell keeps whatever image it already had.
            if(quesType.equals("SHORT_ANSWER")){
                statusImage.setImageResource(R.drawable.jianda_item_homework_result_rv);
            }else {
                if(isCorrect == 1){
                    statusImage.setImageResource(R.drawable.right_tip_icon);
                }else if(isCorrect == 0){
                    statusImage.setImageResource(R.drawable.error_tip_icon);
                }
            }

            // A new listener is made on each bind and captures this position. Taps before setData
            // has set result do nothing.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(result == null){
                        return;
                    }

                    Context ctx = v.getContext();
                    // Opens the detail at the tapped question's index, with the shared paper and
                    // teach unit ids.
                    ctx.startActivity(HomeworkDetailActivity.createIntent(ctx, result, position, paperId, teachUnitId, true));
                }
            });
        }
    }
}
