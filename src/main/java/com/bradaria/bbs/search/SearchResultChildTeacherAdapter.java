/*
 * Shows teacher search results as the content section of a BaseRecyclerAdapter, one row per item
 * with avatar, highlighted nickname and real name, follow state and identity badge. Tapping the
 * avatar or nickname opens the user's profile. Tapping the follow label sends a request that flips
 * the item's followFlag and, on success, redraws that row. The loading flag allows one follow
 * request at a time for the whole adapter, and fromType 0 enables tracking of avatar and nickname
 * clicks.
 */
package com.bradaria.bbs.search;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.Navigator;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.SearchTeacherItem;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class SearchResultChildTeacherAdapter extends BaseRecyclerAdapter<SearchResultChildTeacherAdapter.ViewHolder> {

    /**
     * May be null, which counts as zero rows; setTeachers replaces the list without notifying, so
     * a refresh has to be requested separately.
     */
    private List<SearchTeacherItem> teachers;
    private Context context;
    /**
     * When 0, avatar and nickname clicks are tracked.
     */
    private final int fromType;
    private final String keyword;

    public SearchResultChildTeacherAdapter(Context context, List<SearchTeacherItem> teachers, int fromType, String keyword) {
        this.context = context;
        this.teachers = teachers;
        this.fromType = fromType;
        this.keyword = keyword;
    }

    @Override
    public int getContentItemCount() {
        return teachers == null ? 0 : teachers.size();
    }

    @Override
    public ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_search_result_teacher, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindContentViewHolder(final ViewHolder holder, int position) {
        final String highlightKeyword = keyword;
        // Highlight color for keyword matches, and for the follow label when not followed.
        final String color = "#ce0000";
        final SearchTeacherItem item = teachers.get(position);
        holder.sdvUserActSearchResult.setImageURI(item.getAvatarUrl());
        holder.tvNameUserActSearchResult.setText(DensityUtils.highlightKeyword(Color.parseColor(color), item.getNickname(), highlightKeyword));

        String realName = item.getRealName();
        // An empty or null real name hides its line; rows are recycled, so the other branch has to
        // restore visibility.
        if (TextUtils.isEmpty(realName)) {
            holder.tvRealNameUserActSearchResult.setVisibility(View.GONE);
        } else {
            holder.tvRealNameUserActSearchResult.setVisibility(View.VISIBLE);
            SpannableString realNameHighLight = DensityUtils.highlightKeyword(Color.parseColor(color), realName, highlightKeyword);
            holder.tvRealNameUserActSearchResult.setText(realNameHighLight);
        }
        // 1，已关注；0，未关注
        final boolean isFollowed = item.getFollowFlag() == 1;
        // Any flag other than 1 shows the unfollowed label in the highlight color; followed rows
        // use grey.
        holder.tvFocusUserActSearchResult.setText(isFollowed ? "已关注" : "关注");
        holder.tvFocusUserActSearchResult.setTextColor(Color.parseColor(isFollowed ? "#999999" : color));
        String identity = item.getIdentityType();
        // V shows the VIP badge and T the teacher badge; N, null and any other code hide the
        // badge.
        if (identity != null) {
            switch (identity) {
                case "V":
                    holder.identity.setVisibility(View.VISIBLE);
                    holder.identity.setImageResource(R.drawable.sunland_vip);
                    break;
                case "N":
                    holder.identity.setVisibility(View.GONE);
                    break;
                case "T":
                    holder.identity.setVisibility(View.VISIBLE);
                    holder.identity.setImageResource(R.drawable.teacher);
                    break;
                default:
                    holder.identity.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.identity.setVisibility(View.GONE);
        }


        holder.sdvUserActSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType == 0) {
                    EventTracker.track(context, "Click_nickname", "Searchresultpage");
                }
                Navigator.openUserProfile(item.getUserId());
            }
        });
        holder.tvNameUserActSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType == 0) {
                    EventTracker.track(context, "Click_nickname", "Searchresultpage");
                }
                Navigator.openUserProfile(item.getUserId());
            }
        });
        holder.tvFocusUserActSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFollowed was captured at bind time, and it matches the item because a
                // successful toggle redraws the row.
                if (isFollowed) {
                    EventTracker.track(context, "Click_alreadyfollow", "Searchresultpage");
                } else {
                    EventTracker.track(context, "Click_notfollow", "Searchresultpage");
                }
                // position is the content index, without header rows.
                toggleFollow(position, item);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvUserActSearchResult;
        TextView tvNameUserActSearchResult;
        TextView tvRealNameUserActSearchResult;
        TextView tvFocusUserActSearchResult;
        ImageView identity;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setTeachers(List<SearchTeacherItem> teachers) {
        this.teachers = teachers;
    }

    /**
     * Shared across all rows: while one follow request is pending, taps on any row are ignored.
     */
    private boolean loading = false;

    private void toggleFollow(final int position, final SearchTeacherItem item) {
        if (loading) {
            return;
        }
        loading = true;
        // Flag 0 requests a follow (1); any other value requests an unfollow (0).
        final int targetFlag = item.getFollowFlag() == 0 ? 1 : 0;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.ATTENTION_URL);
        builder.addIntParam("userId", UserUtils.getUserIdInt(context));
        builder.addIntParam("attentUserId", item.getUserId());
        builder.addIntParam("attentFlag", targetFlag);
        builder.tag(context);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                loading = false;
                // The item changes only on success; a failure leaves followFlag and the row as
                // they were.
                item.setFollowFlag(targetFlag == 1? 1 : 0);
                ToastUtils.show(context, targetFlag == 1? "关注成功" : "取消关注成功");
                // Adapter positions include header rows, so content position 2 with one header is
                // refreshed at 3.
                notifyItemChanged(position + getHeaderCount());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Runs the base callback's error handling before resetting loading and showing the
                // failure message.
                super.onError(call, e, id);
                loading = false;
                ToastUtils.show(context, targetFlag == 1? "关注失败" : "取消关注失败");
            }
        });
    }
}
