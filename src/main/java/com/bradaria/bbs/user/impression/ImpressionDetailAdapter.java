/*
 * Feeds an AdapterView list of impression replies: getView inflates or reuses a row, fills it from
 * one PageResult2.ResultItem, and wires its taps. A tap on the thumb icon goes through
 * togglePraise, which updates the item and the row in place and then calls sendPraise. The request
 * callback clears the shared busy flag; on error it also rolls the item back and redraws all rows.
 * A tap on the row, or on one of its reply lines, opens the floor page through openFloor. Callers
 * supply data with setData and should call setFeedType first, because getView reads feedType for
 * every reply line.
 */
package com.bradaria.bbs.user.impression;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.bbs.floor.FeedBackItemView;
import com.bradaria.bbs.section.SectionInfoPostImageLayout;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.greendao.entity.PageResult2;
import com.bradaria.core.greendao.entity.TopicReply;
import com.bradaria.core.ui.customView.weiboview.WeiboTextView;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ImpressionDetailAdapter extends BaseAdapter {

    private ImpressionDetailActivity activity;
    /**
     * Loaded once in the constructor and given to every row's image layout.
     */
    private Drawable placeholder;
    /**
     * Starts empty, so getCount is 0 before setData. setData swaps in the caller's list without
     * copying it.
     */
    private List<PageResult2.ResultItem> items = new ArrayList<>();

    /**
     * Stays -1 until setFeedType is called. getView copies it into every reply line as its
     * postMasterUserId.
     */
    private int feedType = -1;

    public ImpressionDetailAdapter(ImpressionDetailActivity activity) {
        this.activity = activity;
        this.placeholder = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.logo_drawable_placeholder_650_321, null);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means a fresh row, so it is inflated and its holder is kept in the tag. A
        // recycled row reuses the holder from its tag, so every view below is reset on each call
        // instead of relying on earlier state.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.impression_detail_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final PageResult2.ResultItem item = items.get(i);

        viewHolder.imageLayout.setPlaceHolder(placeholder);

        List<PageResult2.ResultItem.ItemLabel> labels = item.getLabels();
        List<ImageLink> links = new ArrayList<>();
        // Each non-null label becomes one image link whose URL is the label name. Null labels are
        // skipped, so there can be fewer links than labels.
        for (PageResult2.ResultItem.ItemLabel label : labels) {

            if (null == label) continue;

            ImageLink link = new ImageLink();
            link.setLinkUrl(label.getName());
            links.add(link);
        }
        viewHolder.imageLayout.setList(links);

        // The avatar is looked up by the item's level value, which openFloor and sendPraise also
        // pass on as the other user's id.
        viewHolder.ivAvatar.setImageURI(UserUtils.avatarUri(item.getLevel()));

        // Delete is always hidden and the thumb button's background is cleared, so a recycled row
        // shows neither.
        viewHolder.btnDelete.setVisibility(View.GONE);
        viewHolder.btnFeed.setBackground(null);

        // Flag 1 means already praised and shows the active thumb; any other value shows the
        // inactive one.
        if (1 == item.getFlag()) {
            viewHolder.btnFeed.setImageResource(R.drawable.post_more_thumb_up_clicking);
        } else {
            viewHolder.btnFeed.setImageResource(R.drawable.post_more_thumb_up_unclick);
        }
        final ViewHolder b = viewHolder;
        // The listener captures this call's item and holder, replacing the listener set when the
        // row last showed another position.
        viewHolder.btnFeed.setOnClickListener(v -> togglePraise(item, b));

        viewHolder.tvName.setText(item.getName());
        viewHolder.tvContent.setWeiboText(item.getSummary());
        // sortOrder holds the praise count here. togglePraise and the error rollback change the
        // same field.
        viewHolder.tvPraiseCount.setText(item.getSortOrder() + "");

        // Status 1 shows only the VIP badge, 2 only the teacher badge, and any other value shows
        // neither.
        switch (item.getStatus()) {
            case 1://会员
                viewHolder.imVip.setVisibility(View.VISIBLE);
                viewHolder.imTeacher.setVisibility(View.GONE);
                break;
            case 2://老师
                viewHolder.imVip.setVisibility(View.GONE);
                viewHolder.imTeacher.setVisibility(View.VISIBLE);
                break;
            case 0:
            default:
                viewHolder.imVip.setVisibility(View.GONE);
                viewHolder.imTeacher.setVisibility(View.GONE);
        }

        // Teacher rows hide the grade, but bindGrade still sets its text and background.
        if (item.getStatus() == 2) {
            viewHolder.tvGrade.setVisibility(View.GONE);
        } else {
            viewHolder.tvGrade.setVisibility(View.VISIBLE);
        }

        viewHolder.bindGrade(this.activity, item);

        viewHolder.rootView.setOnClickListener(v -> openFloor(item));

        List<PageResult2.ResultItem.ItemTag> tags = item.getTags();
        // Reply lines are added views, not recycled ones. They are cleared first so that a reused
        // row does not keep the previous item's replies.
        viewHolder.slaveLayout.removeAllViews();
        if (null != tags) {
            // 最多显示3条回复
            int size = tags.size();
            // At most three replies are shown: 5 tags give needAdd 3, 2 tags give 2, and an empty
            // list adds none.
            int needAdd = size;
            int maxNum = 3;
            if (needAdd > maxNum) {
                needAdd = maxNum;
            }

            for (int i1 = 0; i1 < needAdd; i1++) {
                PageResult2.ResultItem.ItemTag itemTag = tags.get(i1);

                // Each tag is mapped into a TopicReply: its color becomes the content, its label
                // the nickname and its weight the user id.
                TopicReply topicReply = new TopicReply();
                topicReply.setContent(itemTag.getColor());
                topicReply.setUserNickname(itemTag.getLabel());
                topicReply.setUserId(itemTag.getWeight());
                topicReply.setPostMasterUserId(feedType);
                // Whatever URL the reply line reports through this callback is ignored, and the
                // parent item's floor is opened instead.
                FeedBackItemView feedBackItemView = new FeedBackItemView(activity, topicReply, url -> {
                    openFloor(item);
                });
                viewHolder.slaveLayout.addView(feedBackItemView);
            }
        }

        return view;
    }


    /**
     * One flag serves the whole adapter. While any praise request is pending, taps on every row's
     * thumb are ignored until the callback clears it.
     */
    private boolean praiseBusy;

    public void setPraiseBusy(boolean praiseBusy) {
        this.praiseBusy = praiseBusy;
    }

    /**
     * The item and row change before the request is sent, so the new count shows at once. A failed
     * request undoes the change. Flag 0 praises and adds one to the count; flag 1 cancels and
     * subtracts one.
     */
    private void togglePraise(PageResult2.ResultItem item, ViewHolder b) {

        // Returns without any change while a request is in flight, so a double tap cannot send two
        // opposite requests.
        if (praiseBusy) return;

        setPraiseBusy(true);

        if (item.getFlag() == 0) {
            item.setFlag(1);

            int currentPraiseCount = item.getSortOrder();
            item.setSortOrder(currentPraiseCount + 1);

            b.btnFeed.setImageResource(R.drawable.post_more_thumb_up_clicking);
            b.tvPraiseCount.setText(item.getSortOrder() + "");

            // Action 0 asks the server to praise. The item's level is sent as the praised user's
            // id.
            sendPraise(item.getId(), 0, item.getLevel(), item);

        } else if (item.getFlag() == 1) {
            item.setFlag(0);
            b.btnFeed.setImageResource(R.drawable.post_more_thumb_up_unclick);

            // A count of 1 drops to 0 and shows the fixed text label instead of a number.
            if (item.getSortOrder() == 1) {
                item.setSortOrder(0);
                b.tvPraiseCount.setText("赞");
            } else {
                int currentPraiseCount = item.getSortOrder();
                item.setSortOrder(currentPraiseCount - 1);

                b.tvPraiseCount.setText(item.getSortOrder() + "");
            }

            sendPraise(item.getId(), 1, item.getLevel(), item);
        }
    }

    /**
     * Sends one praise or cancel request; action becomes the praiseType parameter. The callback
     * works on the same item object the row displays.
     */
    private void sendPraise(int id, int action, int peerUserId, final PageResult2.ResultItem item) {
        RequestBuilder request = HttpClient.newRequest();
        request.url(ApiUrls.PRAISE_IMPRESSION_REPLY);
        request.addParam("userId", (Object) UserUtils.getUserId(activity));
        request.addIntParam("id", id);
        request.addIntParam("praiseType", action);//点赞/取消点赞，0 点赞，1取消点赞
        request.addIntParam("bePraiseUserId", peerUserId);
        request.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject result, int totalRows) {
                String mes = "praiseByd: " + result;

                // The local change already stands, so success only releases the busy flag.
                setPraiseBusy(false);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                // Rolling back action 0 sets flag 0 and subtracts one; rolling back action 1 sets
                // flag 1 and adds one. Either way the item returns to its state before the tap.
                // The holder is not kept here, so notifyDataSetChanged redraws the rows from the
                // items.
                item.setFlag(action == 0 ? 0 : 1);
                item.setSortOrder(item.getSortOrder() + (action == 0 ? -1 : 1));
                notifyDataSetChanged();

                setPraiseBusy(false);
            }
        });

    }

    private void openFloor(PageResult2.ResultItem item) {
        // Called both for a row tap and for a reply-line tap. The item id is passed as postSlaveId
        // and its level as otherUserId.
        ARouter.getInstance().build("/impression/floor")
                .withInt("postSlaveId", item.getId())
                .withInt("otherUserId", item.getLevel())
                .navigation();
    }

    /**
     * items must not be null, because getCount calls size on it. The notify makes the list redraw
     * from the new data.
     */
    public void setData(List<PageResult2.ResultItem> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    static class ViewHolder {
        SectionInfoPostImageLayout imageLayout;
        SimpleDraweeView ivAvatar;
        ImageView btnDelete;

        ImageView btnFeed;

        TextView tvName;
        TextView tvTime;
        WeiboTextView tvContent;

        TextView tvPraiseCount;

        ImageView imVip;
        ImageView imTeacher;

        TextView tvGrade;

        LinearLayout slaveLayout;


        View rootView;

        public void bindGrade(ImpressionDetailActivity activity, PageResult2.ResultItem item) {
            // The count picks the grade badge: up to 5 is low, 6 to 10 is mid, and above 10 is
            // high, so a count of 7 gives mid. The same count fills the grade string.
            if (item.getCount() <= 5) {
                this.tvGrade.setBackgroundResource(R.drawable.item_section_info_post_user_background_grade_low);
            } else if (item.getCount() > 5 && item.getCount() <= 10) {
                this.tvGrade.setBackgroundResource(R.drawable.item_section_info_post_user_background_grade_mid);
            } else {
                this.tvGrade.setBackgroundResource(R.drawable.item_section_info_post_user_background_grade_high);
            }
            this.tvGrade.setText(activity.getString(R.string.mine_grade_code, item.getCount() + ""));

        }

        public ViewHolder(View rootView) {
            // The binding fills every view field except rootView, which is set here for the row
            // click listener.
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }
    }
}
