/*
 * Binds hot-event entries to RecyclerView rows and handles taps on them. The content count and the
 * bind position come straight from the item list, which the activity supplies and which setItems
 * replaces. Each row's click handler logs a tracking event, posts the event id to a counting
 * endpoint, and opens the item's target through ActivityNavigator.
 */
package com.bradaria.bbs.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.ApiUrls;
import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.ItemHotEventListBinding;
import com.bradaria.core.ActivityNavigator;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.greendao.entity.ItemList;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class HotEventListAdapter extends BaseRecyclerAdapter<HotEventListAdapter.MyViewHolder> {
    private List<ItemList.Item> items = new ArrayList<>();
    private Context context;

    public HotEventListAdapter(Context context, List<ItemList.Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getContentItemCount() {
        // A null list counts as zero content rows.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<ItemList.Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        ItemHotEventListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_hot_event_list, parent, false);
        return new MyViewHolder(binding, this.context);
    }

    @Override
    public void onBindContentViewHolder(MyViewHolder holder, int position) {
        // position is used directly as an index into items.
        holder.bind(items.get(position));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private ItemHotEventListBinding binding;
        private Context context;

        public MyViewHolder(ItemHotEventListBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
        }

        /**
         * A null item returns early and leaves the row's previous content in place. The cover
         * image loads from the summary field, and the count line is the rank followed by a fixed
         * text suffix.
         */
        public void bind(final ItemList.Item item) {
            if (item == null) return;
            binding.cover.setImageURI(item.getSummary());


            binding.name.setText(item.getTitle());
            binding.num.setText(item.getRank() + "人正在参与");

            // A count of exactly 2 shows the status view and hides the status icon; any other
            // value does the reverse.
            if (item.getCount() == 2) {
                binding.status.setVisibility(View.VISIBLE);
                binding.statusIcon.setVisibility(View.GONE);
            } else {
                binding.status.setVisibility(View.GONE);
                binding.statusIcon.setVisibility(View.VISIBLE);
            }

            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null context makes the tap do nothing. Otherwise tracking, the click post
                    // and navigation run in that order.
                    if(context == null) return;

                    EventTracker.trackEvent(context, "click detail activity", "activity page", UserUtils.getUserId(context));

                    postHotEventClick(item.getId());
                    ActivityNavigator.open(context, item.getSortOrder(), item.getLink(), item.getLevel(), item.getTitle());
                }
            });
        }

        /**
         * The request runs with a null callback, so its result and any error are not handled here.
         */
        private void postHotEventClick(int hotActivityId) {
            RequestBuilder builder = HttpClient.newRequest();
            builder.url(ApiUrls.HOT_ACTIVITY_USER_COUNT_URL);
            builder.addIntParam("hotActivityId", hotActivityId);
            builder.setContext(context);
            builder.addCommonParams(context);
            builder.build().execute(null);
        }
    }
}
