/*
 * Shows a user's questions and answers as RecyclerView rows, with the footer handling inherited
 * from BaseRecyclerAdapter. onBindContentViewHolder fills the date, the highlighted title and the
 * reply count, then branches on relType. Questions get a reward badge, while answers get a
 * nickname-prefixed content line with an image summary and a praise toggle. Each branch sets the
 * visibility of every optional view, because holders are reused between both kinds of row. Clicks
 * on a whole row go through this adapter's onClick and praise clicks through a per-row listener;
 * both report to one ItemActionListener.
 */
package com.bradaria.bbs.user.profile;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.greendao.entity.MyDynamicEntity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.ui.text.TextHighlighter;

import java.util.List;

public class UserProfileQuestionAdapter extends BaseRecyclerAdapter<UserProfileQuestionAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Null until setData is called; the adapter then reports zero content rows.
     */
    private List<MyDynamicEntity> data;
    private Context context;
    private ItemActionListener listener;

    public UserProfileQuestionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getContentItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View view) {
        // Reads the entity stored on the view by onBindContentViewHolder.
        MyDynamicEntity itemData = (MyDynamicEntity) view.getTag();
        // Without a listener, clicks are ignored.
        if (listener == null) {
            return;
        }
        int id = view.getId();
        // Only the whole-row click is handled here; praise clicks use the listener created in
        // bindAnswer.
        if (id == R.id.whole_layout) {
            listener.onItemClick(itemData);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMark;
        TextView tvDate;
        TextView tvRewardMoney;
        LinearLayout layoutRewardMoney;
        TextView tvTitle;
        TextView tvContent;
        ImageView ivComment;
        TextView tvCommentCount;
        ImageView ivPraise;
        TextView tvPraiseCount;
        RelativeLayout wholeLayout;

        public ViewHolder(View view) {
            super(view);
            // Binds the fields once per holder, so onBind only assigns content.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 提问条目
     */
    private void buildRewMneyDynamic(ViewHolder holder, MyDynamicEntity itemData) {
        // The scores value is shown as the reward; zero hides the whole reward block.
        int rewardMoney = itemData.getScores();
        if (rewardMoney != 0) {
            holder.layoutRewardMoney.setVisibility(View.VISIBLE);
            holder.tvRewardMoney.setText(String.valueOf(rewardMoney));
        } else {
            holder.layoutRewardMoney.setVisibility(View.GONE);
        }
        // 提问 - 我的动态, 隐掉不需要内容
        holder.ivMark.setImageResource(R.drawable.span_ask);
        // Content and praise are hidden explicitly because a recycled holder may still show them
        // from an answer row.
        holder.tvContent.setVisibility(View.GONE);
        holder.ivPraise.setVisibility(View.GONE);
        holder.tvPraiseCount.setVisibility(View.GONE);
        // The comment icon depends on whether the question already has replies.
        if (itemData.getReplyCount() == 0) {
            holder.ivComment.setImageResource(R.drawable.my_dynamic_answer_icon);
        } else { // 有回答
            holder.ivComment.setImageResource(R.drawable.item_section_info_post_user_tv_msgcount);
        }
    }


    // 条目点击和点赞点击回调
    public interface ItemActionListener {
        void onItemClick(MyDynamicEntity itemData);

        void onPraiseClick(MyDynamicEntity itemData, int positionInAdapter, View view);
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference and does not notify; the caller must call
     * notifyDataSetChanged.
     */
    public void setData(List<MyDynamicEntity> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_question_answer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(ViewHolder holder, int position) {

        MyDynamicEntity itemData = data.get(position);

        //日期
        String date = itemData.getCreateTime();
        // Only the first 10 characters of the time string are kept, and shorter strings are shown
        // unchanged.
        if (date.length() > 10) {
            date = date.substring(0, 10);
        }
        holder.tvDate.setText(date);

        // The cast to CharSequence selects that overload of highlight.
        Spannable spannableTitleHeader = TextHighlighter.highlight(holder.tvTitle, (CharSequence) itemData.getRelTitle());
        holder.tvTitle.setText(spannableTitleHeader);

        int relType = itemData.getRelType();
        // relType 3 marks a question; every other value is rendered as an answer.
        if (relType == 3) { // 提问
            buildRewMneyDynamic(holder, itemData);
        } else { // 回答
            bindAnswer(holder, itemData);
        }
        //回复
        holder.tvCommentCount.setText(String.valueOf(itemData.getReplyCount()));
        // The tag carries the entity to onClick, and is reset on each bind so a recycled row never
        // reports the wrong item.
        holder.wholeLayout.setTag(itemData);
        holder.wholeLayout.setOnClickListener(this);
    }

    /**
     * 回答区域
     */
    private void bindAnswer(ViewHolder holder, MyDynamicEntity itemData) {
        holder.ivMark.setImageResource(R.drawable.span_answer);
        holder.layoutRewardMoney.setVisibility(View.GONE);
        // A null answer body is treated as empty, so it can still be appended and tested.
        String postContent = itemData.getRelContent();
        if (postContent == null) {
            postContent = "";
        }
        // 拼接图片
        List<ImageLink> mPostLinkList = itemData.getPostLinkList();
        StringBuilder contentWithAppendImageTip = new StringBuilder();
        // The flag makes buildImageSummary choose the short form when there is text and the
        // placeholder form when there is none.
        contentWithAppendImageTip.append(postContent).append(buildImageSummary(mPostLinkList, !TextUtils.isEmpty(postContent)));
        //回答
        if (TextUtils.isEmpty(contentWithAppendImageTip)) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            String nickname = itemData.getUserNickname();
            if (!TextUtils.isEmpty(nickname)) {
                // A non-empty nickname gets a full-width colon and stays outside the highlighted
                // part.
                nickname = nickname + "：";
            } else {
                nickname = "";
            }
            SpannableStringBuilder mContentAppendNickname = new SpannableStringBuilder(nickname);
            Spannable spannableContent = TextHighlighter.highlight(holder.tvContent, (CharSequence) contentWithAppendImageTip.toString());
            mContentAppendNickname.append(spannableContent);
            holder.tvContent.setText(mContentAppendNickname);
        }

        holder.ivPraise.setVisibility(View.VISIBLE);
        holder.tvPraiseCount.setVisibility(View.VISIBLE);
        // 点赞
        int isPraise = itemData.getIsPraise();
        // isPraise equal to 1 selects the clicked icon and red text; any other value selects the
        // unclicked style.
        int praiseDrawableId = isPraise == 1 ? R.drawable.post_more_thumb_up_clicking : R.drawable.post_more_thumb_up_unclick;
        holder.ivPraise.setImageResource(praiseDrawableId);
        holder.tvPraiseCount.setText(String.valueOf(itemData.getPraiseCount()));
        int praiseTextColor = isPraise == 1 ? R.color.color_value_ce0000 : R.color.color_value_353e54;
        holder.tvPraiseCount.setTextColor(context.getResources().getColor(praiseTextColor));

        // getAdapterPosition is read when the click happens, not when the row is bound, so it
        // matches the holder's current position.
        View.OnClickListener praiseClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPraiseClick(itemData, holder.getAdapterPosition(), holder.ivPraise);
                }
            }
        };

        holder.ivPraise.setOnClickListener(praiseClickListener);
        // The icon and the count share one listener, so either one triggers the praise toggle.
        holder.tvPraiseCount.setOnClickListener(praiseClickListener);

        // 回复数
        holder.ivComment.setImageResource(R.drawable.item_section_info_post_user_tv_msgcount);
    }

    /**
     * 拼接图片提示
     */
    private String buildImageSummary(List<ImageLink> answerImages, boolean hasContent) {
        // With no image list the summary is empty, and the content depends only on the text.
        if (answerImages == null) {
            return "";
        }
        String imageSummary = "";
        int imageSize = answerImages.size();
        // Example: no text and 5 images gives "[图片][图片][图片] 等5张"; text with 2 images gives " 共2图";
        // text with 0 images gives "".
        if (!hasContent) {
            if (imageSize >= 3) {
                imageSummary = "[图片][图片][图片] 等" + answerImages.size() + "张";
            } else if (imageSize == 2) {
                imageSummary = "[图片][图片]";
            } else if (imageSize == 1) {
                imageSummary = "[图片]";
            }
        } else {
            if (imageSize >= 1) {
                imageSummary = " 共" + imageSize + "图";
            }
        }
        return imageSummary;
    }
}
