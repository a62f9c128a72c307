/*
 * Shows a gift ranking where row order is rank order. Each row has the giver's avatar, nickname
 * and cost; the first three rows show medal images and later rows their rank number. The first row
 * can also show a header block for a separate person set through setHeaderUser, with nickname,
 * avatar, identity text and a sex icon. Tapping a row, its avatar, its name or the header block
 * opens the /bbs/user page for that person's id. setRanks and setHeaderUser each refresh the whole
 * list, so they can be called in either order.
 */
package com.bradaria.bbs.user.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.GiftRankResponse;
import com.bradaria.core.greendao.entity.PersonDetailEntity;
import com.bradaria.core.utils.UserUtils;

import java.util.List;

public class TeacherGiftRankAdapter extends RecyclerView.Adapter<TeacherGiftRankAdapter.ViewHolder> {
    private Context context;
    private List<GiftRankResponse.RankItem> ranks;
    /**
     * Shown only when ranks has at least one row, because the header lives inside row 0.
     */
    private PersonDetailEntity headerUser;

    public TeacherGiftRankAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return ranks == null ? 0 : ranks.size();
    }

    @Override
    public TeacherGiftRankAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeacherGiftRankAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.teacher_gift_rank_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TeacherGiftRankAdapter.ViewHolder vh, int position) {
        final GiftRankResponse.RankItem rank = ranks.get(position);
        vh.costNO.setText(String.valueOf(rank.getCost()));
        vh.name.setText(rank.getNickname());
        // Avatar URIs are built from user ids by UserUtils, for rows and for the header alike.
        vh.portrait.setImageURI(UserUtils.getAvatarUri(rank.getUserId()));
        // Hidden first on every bind, so a recycled row that once served as row 0 does not keep
        // showing the header.
        vh.headerLayout.setVisibility(View.GONE);

        if (position == 0) {
            if (headerUser != null) {
                vh.headerLayout.setVisibility(View.VISIBLE);
                vh.headerName.setText(headerUser.getNickname());
                vh.headerPortrait.setImageURI(UserUtils.getAvatarUri(headerUser.getUserId()));
                vh.headerIdentity.setText(headerUser.getAscription());
                String sex = headerUser.getSex();
                // The listener reads the headerUser field when tapped, not when bound, so it
                // follows a later setHeaderUser.
                vh.headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/bbs/user")
                                .withInt("otherUserId", headerUser.getUserId())
                                .navigation();
                    }
                });
                // The sex value is compared case-sensitively with MALE and FEMALE; anything else,
                // including null, hides the icon with INVISIBLE, which keeps its space.
                if ("MALE".equals(sex)) {
                    vh.sex.setVisibility(View.VISIBLE);
                    vh.sex.setImageResource(R.drawable.img_sex_man);
                } else if ("FEMALE".equals(sex)) {
                    vh.sex.setVisibility(View.VISIBLE);
                    vh.sex.setImageResource(R.drawable.img_sex_woman);
                } else {
                    vh.sex.setVisibility(View.INVISIBLE);
                }
            }

            // Clearing rankNo in the medal rows stops a recycled row from keeping a number it
            // showed before.
            vh.medal.setImageResource(R.drawable.gift_rank_medal1);
            vh.rankNo.setText("");
        } else if (position == 1) {
            vh.medal.setImageResource(R.drawable.gift_rank_medal2);
            vh.rankNo.setText("");
        } else if (position == 2) {
            vh.medal.setImageResource(R.drawable.gift_rank_medal3);
            vh.rankNo.setText("");
        } else {
            // the first three places show a medal, the rest their 1-based rank
            vh.medal.setImageBitmap(null);
            // For example, position 3 shows 4.
            vh.rankNo.setText(String.valueOf(position + 1));
        }
        // The avatar, the name and the whole row open the same user page; rank is captured as
        // final, so each listener keeps its own row's id.
        vh.portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/bbs/user")
                        .withInt("otherUserId", rank.getUserId())
                        .navigation();
            }
        });

        vh.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/bbs/user")
                        .withInt("otherUserId", rank.getUserId())
                        .navigation();
            }
        });
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/bbs/user")
                        .withInt("otherUserId", rank.getUserId())
                        .navigation();
            }
        });
    }

    public void setRanks(List<GiftRankResponse.RankItem> ranks) {
        this.ranks = ranks;
        notifyDataSetChanged();
    }

    public void setHeaderUser(PersonDetailEntity headerUser) {
        this.headerUser = headerUser;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        SimpleDraweeView portrait;
        SimpleDraweeView headerPortrait;
        ImageView medal;
        ImageView imageIdentity;
        ImageView sex;
        ImageView isVip;
        TextView name;
        TextView costNO;
        TextView rankNo;
        View headerLayout;
        TextView headerName;
        TextView headerIdentity;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
