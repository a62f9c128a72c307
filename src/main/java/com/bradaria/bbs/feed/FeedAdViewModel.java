/*
 * Backs an ad item in the feed. FeedAdViewHolder builds a fresh FeedAdViewModel on each bind,
 * fills it from the ad's JSON plus a separately passed picture URL, and hands it to the item's
 * data binding. A click on the ad logs a picture-view event when a picture URL is set, opens the
 * target described by the skip fields, and records a click_feed_ad action.
 */
package com.bradaria.bbs.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.databinding.ItemFeedAdBinding;
import com.bradaria.core.ActivityNavigator;
import com.bradaria.core.BaseViewModel;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.slog.SlogUserActionStatisticUtil;

import org.json.JSONObject;

public class FeedAdViewModel implements BaseViewModel {

    public ObservableInt position = new ObservableInt();
    public ObservableField<String> picUrl = new ObservableField<>();
    public ObservableInt skipType = new ObservableInt();
    public ObservableField<String> skipName = new ObservableField<>();
    public ObservableInt skipId = new ObservableInt();
    public ObservableField<String> contentPicUrl = new ObservableField<>();
    public ObservableField<String> skipTitle = new ObservableField<>();

    private Context context;

    public FeedAdViewModel(Context context) {

        this.context = context;
    }

    /**
     * A null object leaves every field at its default. picUrl is not read from the JSON; the
     * holder sets it instead.
     */
    public void bindJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return;

        skipType.set(jsonObject.optInt("skipType"));
        skipName.set(jsonObject.optString("skipName"));
        skipId.set(jsonObject.optInt("skipId"));
        contentPicUrl.set(jsonObject.optString("contentPic"));
        skipTitle.set(jsonObject.optString("skipTitle"));

    }

    public void onAdClick(View view) {
        // The picture event is sent only when picUrl is non-empty, with contentPicUrl as the extra
        // value.
        if(!TextUtils.isEmpty(picUrl.get())) {
            EventTracker.track(context, "view_pic", picUrl.get(), contentPicUrl.get());
        }
        ActivityNavigator.open(context, skipType.get(), skipName.get(), skipId.get(), skipTitle.get());
        SlogUserActionStatisticUtil.logAction(context, "click_feed_ad");
    }

    public static class FeedAdViewHolder extends RecyclerView.ViewHolder {

        private Context context;

        private ItemFeedAdBinding binding;

        public FeedAdViewHolder(ItemFeedAdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            context = binding.getRoot().getContext();
        }

        /**
         * Ignores null holders and holders of other types, so callers can pass any feed holder.
         */
        public static void bindHolder(RecyclerView.ViewHolder viewHolder, JSONObject jsonObject , int position,String picUrl) {
            if (viewHolder == null)
                return;

            if (viewHolder instanceof FeedAdViewHolder)
                ((FeedAdViewHolder) viewHolder).bind(jsonObject, position, picUrl);
        }

        public void bind(JSONObject jsonObject, int position,String picUrl) {
            // A new view model per bind keeps a recycled holder from showing the previous ad.
            // executePendingBindings applies it at once instead of on the next frame.
            FeedAdViewModel viewModel = new FeedAdViewModel(context);
            viewModel.position.set(position);
            viewModel.bindJson(jsonObject);
            viewModel.picUrl.set(picUrl);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }
}
