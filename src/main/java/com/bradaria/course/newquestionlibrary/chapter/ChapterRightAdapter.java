/*
 * Lists the last-level sections of the chosen chapter, each row showing its name and a done/total
 * count with the done part in red. The adapter keeps the list reference it is given, so the owner
 * refills that list and calls notifyDataSetChanged. Each holder draws a separator when the next
 * row's tag differs and a trailing space after the last row. Row clicks go to
 * OnNodeClickListener.onLastLevelClick.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.course.R;
import com.bradaria.course.entity.NodeEntity2;

import java.util.List;

/**
 * Describe：专项练习 右侧具体知识点列表
 */

public class ChapterRightAdapter extends BaseRecyclerAdapter<ChapterRightAdapter.ChapterRightHolder> {

    /**
     * Shared reference to the owner's list; a null list counts as zero rows.
     */
    private List<NodeEntity2> sections;
    private LayoutInflater inflater;
    private OnNodeClickListener listener;

    public ChapterRightAdapter(Context context, List<NodeEntity2> sections, OnNodeClickListener listener) {
        this.sections = sections;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getContentItemCount() {
        return sections == null ? 0 : sections.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.chapter_right_item, parent, false);
        return new ChapterRightHolder(view);
    }

    @Override
    public void onBindContentViewHolder(ChapterRightHolder holder, final int position) {
        final NodeEntity2 node = sections.get(position);
        holder.bind(node, position);
    }


    public class ChapterRightHolder extends RecyclerView.ViewHolder {

        LinearLayout llItem;
        TextView tvName;
        TextView tvCount;
        View viewSplitLine;
        Space viewSpace;

        public ChapterRightHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Separator example with tags A, A, B: row 0 has no line, row 1 gets a line, and row 2 is
         * last, so it gets the space instead. Every tag must be non-null because equals is called
         * on it.
         */
        public void bind(final NodeEntity2 node, final int position) {
            //下一项分组不同时显示分隔线
            if (position < sections.size() - 1) {
                NodeEntity2 nextNode = sections.get(position + 1);
                if (!node.getTag().equals(nextNode.getTag())) {
                    viewSplitLine.setVisibility(View.VISIBLE);
                } else {
                    viewSplitLine.setVisibility(View.GONE);
                }
                viewSpace.setVisibility(View.GONE);
            } else {
                viewSplitLine.setVisibility(View.GONE);
                viewSpace.setVisibility(View.VISIBLE);
            }
            String nodeName = node.getLastLevelNodeName();
            tvName.setText(nodeName);
            int exerciseCount = node.getDoneQuestionCount();
            int questionCount = node.getQuestionCount();
            // Zero questions shows a plain 0 instead of 0/0.
            if (questionCount == 0) {
                tvCount.setText("0");
            } else {
                tvCount.setText(buildCountText(exerciseCount, questionCount));
            }
            // The listener receives the node and the position captured at bind time.
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLastLevelClick(node, position);
                    }
                }
            });
        }
    }

    /**
     * Example: finish 3 and total 10 give "3/10", with the span covering index 0 to 1 so only "3"
     * is red.
     */
    private SpannableString buildCountText(int finish, int total) {
        String startText = String.valueOf(finish);
        String middleText = "/";
        String endText = String.valueOf(total);
        String fullText = startText + middleText + endText;
        SpannableString ss = new SpannableString(fullText);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E54040")), 0, startText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
