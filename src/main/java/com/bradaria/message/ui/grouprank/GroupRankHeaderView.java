/*
 * Shows the pinned top part of a group ranking: a title with either a date or an about button and,
 * when an entry is given, the current user's avatar, identity badge, name, rank text, value and
 * praise count. ButterKnife fills the view fields during construction. updateHeader must run
 * before the user and praise taps work, because it stores the entry, user id and rank type and
 * attaches those click handlers. Praise state is flipped locally in the shared entry object, both
 * on a direct tap and through syncPraiseState when the same user is praised from a list row.
 */
package com.bradaria.message.ui.grouprank;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.entity.GroupRankEntity;
import com.bradaria.message.entity.GroupType;

/**
 * 小组排行榜顶部的视图
 */
public class GroupRankHeaderView extends RelativeLayout {
    /**
     * Kept for string lookups, building the about dialog and the default nickname.
     */
    private Context context;
    /**
     * Set through setOnRankClickListener; while it is null, a user tap does nothing and a praise
     * tap only toggles the local state.
     */
    private GroupRankClickListener listener;
    /**
     * These view fields are package-private so the binding class can assign them when
     * ButterKnife.bind runs in initView.
     */
    TextView tvTop;
    TextView tvDate;
    ImageView teamGroupAboutBtn;

    LinearLayout llUserInfo;
    SimpleDraweeView ivAvatar;
    ImageView ivIdentity;
    TextView tvNickname;
    TextView tvOrder;
    TextView tvRank;
    LinearLayout llPraise;
    TextView tvPraiseCount;
    ImageView ivPraise;


    /**
     * Id of the shown entry, 0 until updateHeader gets a non-null entry; used for the avatar URL,
     * user taps and the syncPraiseState match.
     */
    private int userId;
    /**
     * The entry object passed in by the presenter; togglePraise changes its isPraise and
     * praiseCount in place.
     */
    private GroupRankEntity rankItem;
    private RankType rankType;   //排行榜类型

    public GroupRankHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public GroupRankHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GroupRankHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        // Inflated without attaching so the layout root can be bound first and then added as this
        // layout's child.
        View view = LayoutInflater.from(context).inflate(R.layout.group_rank_headerview, this, false);
        ButterKnife.bind(this, view);

        addView(view);


    }

    /**
     * Runs at the end of every updateHeader with a non-null entry. Each call replaces the handlers
     * rather than adding more, and the handlers read userId and rankItem when the tap happens.
     */
    private void bindClickListeners(){
        llUserInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onUserClick(userId);
            }
        });

        llPraise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets rankItem before the toggle, so its isPraise still holds the
                // state before this tap, for example 0 when the user is about to praise.
                if (listener != null)
                    listener.onPraiseClick(rankItem, true);
                togglePraise();  //刷新界面
            }
        });
    }

    /**
     * 团队小组电击了解更多按钮后，弹出对话框
     */
    public void onTeamGroupAboutClick(){
        String dialTitle = null;
        String dialMsg = null;
        // Only these three types show a dialog. For any other type both strings stay null and the
        // tap does nothing.
        if (rankType == RankType.ATTEND){
            dialTitle = context.getString(R.string.group_rank_attend_about_title);
            dialMsg = context.getString(R.string.group_rank_attend_about_content);
        }else if(rankType == RankType.RANKLIST_EXERCISES_COUNT){
            dialTitle = context.getString(R.string.group_rank_exercises_count_about_title);
            dialMsg = context.getString(R.string.group_rank_exercises_count_content);
        }else if(rankType == RankType.RANKLIST_ESTIMATED_SCORE){
            dialTitle = context.getString(R.string.group_rank_estimated_score_about_title);
            dialMsg = context.getString(R.string.group_rank_estimated_score_about_content);
        }

        if (dialTitle != null && dialMsg != null){
            BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(context);
            dialogBuilder.setTitle(dialTitle);
            dialogBuilder.setMessage(dialMsg);
            dialogBuilder.setPositiveButton("我知道了");
            dialogBuilder.create().show();
        }
    }

    public void setOnRankClickListener(GroupRankClickListener listener){
        this.listener = listener;
    }

    /**
     * The title part runs even for a null entry. A typeId equal to the team group type hides the
     * date and shows the about button with a fixed title. Any other typeId shows the given date
     * and title.
     */
    public void updateHeader(String topName, String time, int order, GroupRankEntity rankValues, RankType rankType,int typeId){
        this.rankType = rankType;
        if (typeId == GroupType.TEAM_GROUP.getType()){
                teamGroupAboutBtn.setVisibility(VISIBLE); //显示了解更多按钮
                tvDate.setVisibility(GONE);
                tvTop.setText("榜单");

        }else{
            teamGroupAboutBtn.setVisibility(GONE);
            tvDate.setVisibility(VISIBLE);
            tvDate.setText(time);
            tvTop.setText(topName);
        }

        // With a null entry the user block keeps its current visibility and content, and the click
        // handlers are not bound.
        if (rankValues == null) {
            return;
        }

        this.rankItem = rankValues;
        llUserInfo.setVisibility(VISIBLE);
        userId = rankValues.getUserId();
        ivAvatar.setImageURI(UserUtils.getAvatarUrl(this.userId));

        //检查是否是身份
        int identity = rankValues.getIsVip();
        if (identity == 1){  //是VIP学员
            ivIdentity.setVisibility(VISIBLE);
            ivIdentity.setImageResource(R.drawable.sunland_vip);
        }else  if (identity == 2){  //是老师
            ivIdentity.setVisibility(VISIBLE);
            ivIdentity.setImageResource(R.drawable.teacher);
        }else {
            ivIdentity.setVisibility(GONE);
        }
        // The nickname falls back in order: the entry's name, then its user nickname, then the
        // default nickname from UserUtils.
        if (!TextUtils.isEmpty(rankValues.getName())){
            tvNickname.setText(rankValues.getName());
        }else if (!TextUtils.isEmpty(rankValues.getUserNickName())){
            tvNickname.setText(rankValues.getUserNickName());
        }else{
            tvNickname.setText(UserUtils.getDefaultNickname(context));
        }

        // Order 0 means the user has no rank. Any other value is formatted into the text, for
        // example 5 gives 排名第5名.
        if (order == 0){
            tvOrder.setText("暂无排名");
        }else {
            tvOrder.setText("排名第" + order + "名");
        }

        // Only ranks 1 to 3 are orange. Order 0 (no rank) and 4 or higher are blue, so order 3 is
        // orange and order 4 is blue.
        if (order > 0 && order <= 3) {
            tvRank.setTextColor(Color.parseColor("#FFA748")); //前三名字体为橙色
        } else {
            tvRank.setTextColor(Color.parseColor("#6BBFFF")); //其他为蓝色
        }
        tvRank.setText(rankValues.getValues());

        tvPraiseCount.setText(String.valueOf(rankValues.getPraiseCount()));
        if (rankValues.getIsPraise() == 0){  //没点赞
            ivPraise.setImageResource(R.drawable.group_rank_no_praise);
        }else{  //已点赞
            ivPraise.setImageResource(R.drawable.group_rank_praise_done);
        }

        bindClickListeners();
    }
    //点赞后同步头部的点赞状态
    public void syncPraiseState(int userId){
        if (userId == this.userId)
            togglePraise();
    }


    /**
     * 切换点赞状态
     */
    private void togglePraise(){
        // Any isPraise other than 1 counts as not praised and is flipped to 1. Unpraising floors
        // the count at 0, so a count of 0 stays 0 instead of becoming -1.
        if (rankItem.getIsPraise() == 1) { // 已经点赞过
            rankItem.setIsPraise(0);
            ivPraise.setImageResource(R.drawable.group_rank_no_praise);
            rankItem.setPraiseCount(rankItem.getPraiseCount() >= 1 ? rankItem.getPraiseCount() - 1 : 0);
            tvPraiseCount.setText(String.valueOf(rankItem.getPraiseCount()));
        }else{
            rankItem.setIsPraise(1);
            rankItem.setPraiseCount(rankItem.getPraiseCount() + 1);
            tvPraiseCount.setText(String.valueOf(rankItem.getPraiseCount()));
            ivPraise.setImageResource(R.drawable.group_rank_praise_done);
        }

    }
}
