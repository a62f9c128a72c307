/*
 * Fills the list with a single placeholder row telling the user that a question has no answers
 * yet. The adapter always reports one item and gives each bound holder the ask it was built with.
 * The holder picks its texts by comparing the signed-in user's id with the ask's userId.
 */
package com.bradaria.bbs.qa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.AskEntity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.UserUtils;

public class QuestionDetailActAdapterNoData extends BaseRecyclerAdapter<QuestionDetailActAdapterNoData.NothingHolder> {

    private Context context;
    /**
     * The ask passed to this adapter's constructor; handed to each holder when it is bound.
     */
    private AskEntity ask;
    private LayoutInflater inflater;

    public QuestionDetailActAdapterNoData(Context context, AskEntity ask) {
        this.ask = ask;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new NothingHolder(inflater.inflate(R.layout.item_activity_question_detail_nothing, parent, false), context);
    }

    @Override
    public void onBindContentViewHolder(NothingHolder holder, int position) {
        // The ask is assigned before showEmptyState because that method reads it.
        holder.ask = ask;
        holder.showEmptyState();
    }

    @Override
    public int getContentItemCount() {
        // Always exactly one row, whatever the ask.
        return 1;
    }

    public static class NothingHolder extends RecyclerView.ViewHolder {

        ImageView ivNothing;
        TextView tvNothing1;
        TextView tvNothing2;

        private Context context;
        private AskEntity ask;

        public NothingHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            bindViews(itemView);
        }

        private void bindViews(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Three cases: no ask, the current user asked the question, or someone else did. The icon
         * is the same in all three, and only the two texts change. The user id is read before the
         * null check, so it is fetched on every bind.
         */
        public void showEmptyState() {
            int currentUserId = Integer.valueOf(UserUtils.getUserId(context));
            if (ask == null) {
                ivNothing.setImageResource(R.drawable.sunland_empty_pic);
                tvNothing1.setText("暂无用户回答");
                tvNothing2.setText("试试分享给好友，加速解答");
            } else if (currentUserId == ask.userId) {
                ivNothing.setImageResource(R.drawable.sunland_empty_pic);
                tvNothing1.setText("暂无用户回答");
                tvNothing2.setText("试试分享给好友");
            } else {
                ivNothing.setImageResource(R.drawable.sunland_empty_pic);
                tvNothing1.setText("天青色等烟雨");
                tvNothing2.setText("而我在等你的回答");
            }
        }
    }
}
