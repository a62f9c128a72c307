/*
 * Turns a list of rank entries into rows inside BaseRecyclerAdapter, to which the activity adds a
 * header and footer. Each row shows rank, avatar, identity badge, name, value and praise state,
 * and sends row and praise taps to a GroupRankClickListener. Praise state lives in the entities
 * themselves. A row's praise tap flips its own entity and views in place, while togglePraise flips
 * the current user's entry when the praise comes from the header. The list is held by reference,
 * so appendItems grows whichever list was last supplied.
 */
package com.bradaria.message.ui.grouprank;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.entity.GroupRankEntity;

import java.util.List;

public class GroupRankAdapter extends BaseRecyclerAdapter<GroupRankAdapter.GroupRankHolder> {
    /**
     * The list passed in or given to setItems, not a copy; appendItems adds into it, so it has to
     * be mutable.
     */
    private List<GroupRankEntity> items;
    private LayoutInflater inflater;
    /**
     * Read once at construction; togglePraise changes only the entry whose user id matches it.
     */
    private int currentUserId;

    private GroupRankClickListener listener;

    public GroupRankAdapter(Context context, List<GroupRankEntity> items) {
        this.items = items;
        this.currentUserId = UserUtils.getIntUserId(context);//获取当前用户id
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<GroupRankEntity> item) {
        this.items = item;
        notifyDataSetChanged();
    }

    /**
     * Stores the listener that each row's click handlers read at tap time, so it can be set after
     * rows are bound.
     */
    public void setClickListener(GroupRankClickListener listener, RankType rankType) {
        this.listener = listener;
    }

    /**
     * 追加下一页数据
     */
    public void appendItems(List<GroupRankEntity> items) {
        // An empty page changes nothing and triggers no redraw.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * 切换指定位置的点赞状态(仅当前用户自己的条目)
     */
    public void togglePraise(int position) {

        // position indexes items directly, so the activity passes rank minus one; out-of-range
        // values, such as -1 from a rank of 0, are ignored.
        if (position < 0 || position >= items.size()) {//越界则忽略
            return;
        }
        GroupRankEntity entity = items.get(position);
        //判断 -->当前用户id==用户id才更新
        if (currentUserId != entity.getUserId()) {
            return;
        }
        if (entity.getIsPraise() == 1) {
            entity.setIsPraise(0);
            // Unpraising never drops the count below 0: a count of 0 stays 0, and 5 becomes 4.
            entity.setPraiseCount(entity.getPraiseCount() >= 1 ? entity.getPraiseCount() - 1 : 0);
        } else {
            entity.setIsPraise(1);
            entity.setPraiseCount(entity.getPraiseCount() + 1);
        }
        items.set(position, entity);
        // A full redraw, so the row re-reads the flipped flag and count in bind.
        notifyDataSetChanged();
    }

    /**
     * 列表项 ViewHolder
     */
    class GroupRankHolder extends RecyclerView.ViewHolder {
        ImageView ivOrder;
        TextView tvOrder;
        SimpleDraweeView ivAvatar;
        ImageView ivIdentity;
        TextView tvNickname;
        TextView tvRank;

        LinearLayout llPraise;
        TextView tvPraiseCount;
        ImageView ivPraise;

        private View rootView;

        public GroupRankHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * position indexes items directly; nothing is drawn for an empty list or a null entry.
         */
        public void bind(int position) {
            if (CollectionUtils.isEmpty(items)) {
                return;
            }
            GroupRankEntity entity = items.get(position);
            if (entity == null) {
                return;
            }
            // Ranks 1 to 3 swap the number for a medal image and orange value text; any other
            // rank, including 0, shows the number in blue.
            if (entity.getRank() == 1) {//前三名显示名次图标
                ivOrder.setVisibility(View.VISIBLE);
                tvOrder.setVisibility(View.GONE);
                ivOrder.setImageResource(R.drawable.rank_one);
                tvRank.setTextColor(Color.parseColor("#FFA748"));
            } else if (entity.getRank() == 2) {
                ivOrder.setVisibility(View.VISIBLE);
                tvOrder.setVisibility(View.GONE);
                ivOrder.setImageResource(R.drawable.rank_two);
                tvRank.setTextColor(Color.parseColor("#FFA748"));
            } else if (entity.getRank() == 3) {
                ivOrder.setVisibility(View.VISIBLE);
                tvOrder.setVisibility(View.GONE);
                ivOrder.setImageResource(R.drawable.rank_three);
                tvRank.setTextColor(Color.parseColor("#FFA748"));
            } else {
                ivOrder.setVisibility(View.GONE);
                tvOrder.setVisibility(View.VISIBLE);
                tvOrder.setText(String.valueOf(entity.getRank()));
                tvRank.setTextColor(Color.parseColor("#6BBFFF"));
            }

            int userId = entity.getUserId();
            ivAvatar.setImageURI(UserUtils.getAvatarUrl(userId));
            int identity = entity.getIsVip();

            // 1 shows the VIP badge, 2 the teacher badge, and any other value hides it, so a
            // recycled row does not keep the previous row's badge.
            if (identity == 1) {
                ivIdentity.setVisibility(View.VISIBLE);
                ivIdentity.setImageResource(R.drawable.sunland_vip);
            } else if (identity == 2) {
                ivIdentity.setVisibility(View.VISIBLE);
                ivIdentity.setImageResource(R.drawable.teacher);
            } else {
                ivIdentity.setVisibility(View.GONE);
            }

            tvNickname.setText(entity.getName());
            tvRank.setText(entity.getValues());

            tvPraiseCount.setText(String.valueOf(entity.getPraiseCount())); //点赞个数
            if (entity.getIsPraise() == 0) {//是否被当前用户点赞
                ivPraise.setImageResource(R.drawable.group_rank_no_praise);
            } else {
                ivPraise.setImageResource(R.drawable.group_rank_praise_done);
            }

            // Listeners are set again on every bind so a recycled row's taps refer to the entity
            // it now shows.
            bindClickListeners(entity, userId);


        }

        //1.整行RecycleItem-->直接跳至用户详情
        //2.点赞区切换点赞状态和点赞数
        private void bindClickListeners(GroupRankEntity entity, int userId) {
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserClick(userId);
                    }
                }
            });

            // The listener runs before the local flip, so the activity reads the pre-tap state to
            // choose +1 or -1; the row's flag, count and icon are then updated in place without
            // notifyDataSetChanged.
            this.llPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPraiseClick(entity, false);
                    }
                    if (entity.getIsPraise() == 1) { //已点赞
                        entity.setIsPraise(0);
                        ivPraise.setImageResource(R.drawable.group_rank_no_praise);
                        entity.setPraiseCount(entity.getPraiseCount() >= 1 ?
                                entity.getPraiseCount() - 1 : 0);
                        tvPraiseCount.setText(String.valueOf(entity.getPraiseCount()));
                    } else {
                        entity.setIsPraise(1);
                        entity.setPraiseCount(entity.getPraiseCount() + 1);
                        tvPraiseCount.setText(String.valueOf(entity.getPraiseCount()));
                        ivPraise.setImageResource(R.drawable.group_rank_praise_done);
                    }
                }
            });

        }
    }

    /**
     * Holder实现
     */
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.group_rank_item, parent, false);
        return new GroupRankHolder(itemView);
    }

    @Override
    public void onBindContentViewHolder(GroupRankHolder viewHolder, int position) {
        viewHolder.bind(position);
    }

}
