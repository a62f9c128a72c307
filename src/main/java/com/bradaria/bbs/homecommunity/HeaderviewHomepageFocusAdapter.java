/*
 * Feeds a RecyclerView of follow cards. Each card shows an AlbumSummary's avatar and name, a role
 * badge with either a score or a post count, and a follow toggle. The adapter holds the item list
 * and an optional OnFollowChangedListener. Each holder gets a back-reference to its adapter in
 * onCreateViewHolder, so a successful follow can reach that listener. Tapping the follow button
 * sends a follow or unfollow request from the holder, and on success updates the item's status
 * and, if the holder still shows that item, its views. Tapping the card opens the user page.
 */
package com.bradaria.bbs.homecommunity;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.ItemHeaderviewHomepageFocusBinding;
import com.bradaria.core.Navigator;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.entity.AlbumSummary;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HeaderviewHomepageFocusAdapter extends RecyclerView.Adapter<HeaderviewHomepageFocusAdapter.MyViewHolder>{


    private Context context;
    /**
     * Replaced by the constructor and by setItems, either of which may pass null; getItemCount
     * treats null as empty.
     */
    private List<AlbumSummary> items = new ArrayList<>();

    /**
     * Per adapter instance; each holder reaches it through the adapter that created it.
     */
    private OnFollowChangedListener followListener;


    /**
     * Keeps the caller's list by reference, so later changes to it appear after a notify.
     */
    public HeaderviewHomepageFocusAdapter(Context context, List<AlbumSummary> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(items.get(position),position);
    }

    @Override
    public int getItemCount() {
        if (null == items){
            return 0;
        }
        return items.size();
    }

    /**
     * Swaps in a new list and redraws every card.
     */
    public void setItems(List<AlbumSummary> items){
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHeaderviewHomepageFocusBinding itemHeaderviewHomepageFocusBinding =  DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_headerview_homepage_focus, parent, false);
        MyViewHolder holder = new  MyViewHolder(itemHeaderviewHomepageFocusBinding,context);
        // Gives the holder its path to followListener; without it, successful follows would notify
        // no one.
        holder.adapter = this;
        return holder;
    }

    public void setFollowListener(OnFollowChangedListener followListener) {
        this.followListener = followListener;
    }

    public interface OnFollowChangedListener{
        public void onFollowChanged();
    }


    /**
     * 自定义MyViewHolder
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemHeaderviewHomepageFocusBinding binding;
        private Context context;
        private AlbumSummary currentItem;
        private HeaderviewHomepageFocusAdapter adapter;
        /**
         * Blocks a second follow request from this holder while one is pending; both callbacks
         * clear it.
         */
        private boolean requestInFlight = false;

        public MyViewHolder(ItemHeaderviewHomepageFocusBinding binding,Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
        }

        /**
         * Rebinds all views for the item. A null item returns early and leaves the old views and
         * currentItem unchanged.
         */
        public void bind(final AlbumSummary item , int position){
            if (null == item){
                return;
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first card gets a 50px start margin, since setMarginStart takes pixels, and
            // every other card gets 6px on each side, so the row is inset at its start.
            if (position == 0){
                lp.setMarginStart(50);
                lp.setMarginEnd(6);
                binding.cardLayout.setLayoutParams(lp);
            }else {
                lp.setMarginStart(6);
                lp.setMarginEnd(6);
                binding.cardLayout.setLayoutParams(lp);
            }

            // Stored for the follow click and for requestFollow, which compares against it to tell
            // whether the holder has been rebound in the meantime.
            currentItem = item;
            binding.avatarImage.setImageURI(item.getTitle());
            binding.nameText.setText(item.getSubtitle());
            // A sortOrder of 2 selects the badge and background drawables with teacher in their
            // names and shows the link field as a score, using "0" when it is absent. Any other
            // value shows the hits count instead.
            if (item.getSortOrder()==2){
                String allScore = item.getLink();
                if (null==allScore){
                    allScore="0";
                }
                binding.roleBadge.setImageResource(R.drawable.iv_teacher_item_headerview_homepage_focus);
                binding.avatarBackground.setImageResource(R.drawable.iv_avater_bac_homecommunity_focus_header_t);
                binding.infoText.setText(Html.fromHtml("<font color=#ACACAC>学员印象</font><font color=#F5A623>"+allScore+"</font><font color=#ACACAC>分</font>"));
            }else {
                int hits = item.getHits();
                String times;
                // Large counts are shortened with Chinese units using integer division: 123456
                // hits gives "12万", and 250000000 gives "2亿".
                if (hits<10000){
                    times = hits+"";
                }else if (hits<100000000){
                    times = (hits/10000) + "万";
                }else {
                    times = (hits/100000000)+"亿";
                }
                binding.roleBadge.setImageResource(R.drawable.iv_student_item_headerview_homepage_focus);
                binding.avatarBackground.setImageResource(R.drawable.iv_avater_bac_homecommunity_focus_header_s);
                binding.infoText.setText(Html.fromHtml("<font color=#ACACAC>发帖量</font><font color=#F5A623>"+times+"</font>"));
            }

            // Status 1 means already followed, shown as a grey "已关注" label with the icon;
            // otherwise a red "+ 关注" label appears without it. requestFollow repeats the same
            // styling on success.
            if (item.getStatus() == 1){
                binding.followedIcon.setVisibility(View.VISIBLE);
                binding.followText.setText("已关注");
                binding.followText.setTextColor(Color.parseColor("#ACACAC"));
            }else {
                binding.followedIcon.setVisibility(View.GONE);
                binding.followText.setText("+ 关注");
                binding.followText.setTextColor(Color.parseColor("#CE0000"));
            }
            // Reads currentItem at click time, so a recycled holder acts on the card it currently
            // shows. Status 1 unfollows; any other status follows and is tracked.
            binding.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentItem == null) return;

                    if (currentItem.getStatus() == 1) {
                        requestFollow(currentItem.getTypeId(), false);
                    } else {
                        if (context != null) {
                            EventTracker.track(context, "click follow card", "bbspage", UserUtils.getUserId(context));
                        }
                        requestFollow(currentItem.getTypeId(), true);
                    }
                }
            });
            binding.cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context!=null){
                        EventTracker.track(context, "click card information", "bbspage", UserUtils.getUserId(context));
                    }
                    // Uses the item captured at bind time, which matches the shown card because
                    // the listener is replaced on every bind.
                    Navigator.openUserPage(item.getTypeId());
                }
            });
        }


        /**
         * Sends attentFlag 1 to follow or 0 to unfollow the given user, on behalf of the logged-in
         * user. target captures the item at request time so the response updates that item even if
         * the holder is rebound; the views change only while currentItem is still target.
         */
        public void requestFollow(int userId,boolean follow){
            if(requestInFlight) return;
            requestInFlight = true;
            final AlbumSummary target = currentItem;

            RequestBuilder builder = HttpClient.newRequest();
            builder.url(ApiUrls.USER_ATTENTION);
            builder.addIntParam("userId", UserUtils.getIntUserId(context));
            builder.addIntParam("attentUserId", userId);
            builder.addIntParam("attentFlag", follow ? 1:0);
            builder.tag(context);
            builder.build().execute(new JsonCallback2() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    requestInFlight = false;
                    ToastUtils.show(context, "网络异常");
                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    requestInFlight = false;
                    int rs = response.optInt("rs");
                    // An rs of 1 is success. Otherwise the server's rsdesp message is shown,
                    // falling back to a generic failure text when it is empty.
                    if (1 == rs) {
                        if(follow) {
                            if (target != null) target.setStatus(1);
                            if (currentItem == target) {
                            binding.followedIcon.setVisibility(View.VISIBLE);
                            binding.followText.setText("已关注");
                            binding.followText.setTextColor(Color.parseColor("#ACACAC"));
                            }
                            ToastUtils.show(context, "关注成功");
                            // Only follows notify the adapter's listener; unfollows do not.
                            if (adapter!=null && adapter.followListener!=null){
                                adapter.followListener.onFollowChanged();
                            }
                        } else {
                            if (target != null) target.setStatus(0);
                            if (currentItem == target) {
                            binding.followedIcon.setVisibility(View.GONE);
                            binding.followText.setText("+ 关注");
                            binding.followText.setTextColor(Color.parseColor("#CE0000"));
                            }
                            ToastUtils.show(context, "取消关注");
                        }
                    } else {
                        String rsDesp = response.optString("rsdesp");
                        if(!TextUtils.isEmpty(rsDesp)) {
                            ToastUtils.show(context, response.optString("rsdesp"));
                        } else {
                            if(follow) {
                                ToastUtils.show(context, "关注失败");
                            } else {
                                ToastUtils.show(context, "取消关注失败");
                            }
                        }
                    }
                }
            });
        }

    }
}
