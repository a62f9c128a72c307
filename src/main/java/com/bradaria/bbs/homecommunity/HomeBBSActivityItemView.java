/*
 * Wraps one hot-activity entry in a FrameLayout whose data-binding layout receives the HotActivity
 * and a small presenter. The presenter's onItemClick tracks the click, reports it to the server
 * without waiting for a reply, and then opens the activity's target through ActivityNavigator
 * using its skip fields and title.
 */
package com.bradaria.bbs.homecommunity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bradaria.bbs.ApiUrls;
import com.bradaria.bbs.databinding.ItemviewActivityBinding;
import com.bradaria.core.ActivityNavigator;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.greendao.entity.HotActivity;
import com.bradaria.core.utils.EventTracker;

public class HomeBBSActivityItemView extends FrameLayout {
    private ItemviewActivityBinding binding;
    private ActivityItemPresenter presenter;

    public HomeBBSActivityItemView(@NonNull Context context, HotActivity activity) {
        super(context);
        bindActivity(context, activity);
    }

    private void bindActivity(Context context, HotActivity activity) {
        this.presenter = new ActivityItemPresenter(context, activity);
        // Inflated without a parent, then attached by addView so the binding root becomes this
        // view's child.
        this.binding = ItemviewActivityBinding.inflate(LayoutInflater.from(context));
        binding.setHotActivity(activity);
        binding.setPresenter(presenter);

        addView(this.binding.getRoot());
    }

    public static class ActivityItemPresenter {
        private Context context;
        private HotActivity activity;

        public ActivityItemPresenter(Context context, HotActivity activity) {
            this.context = context;
            this.activity = activity;
        }

        public void onItemClick(View v) {
            // The tracked event carries the activity's skipId in place of a user id.
            EventTracker.track(context, "click activity", "chosenpage", activity.skipId);
            reportActivityClick();
            ActivityNavigator.open(v.getContext(), activity.skipType, activity.skipName, activity.skipId, activity.title);
        }

        /**
         * Reports the click for hotActivityId along with the user parameters from addUserParams.
         * There is no callback, so the result is ignored.
         */
        private void reportActivityClick() {
            if (this.activity == null) return;
            RequestBuilder builder = HttpClient.newRequest();
            builder.url(ApiUrls.HOT_ACTIVITY_USER_COUNT_URL);
            builder.addIntParam("hotActivityId", this.activity.hotActivityId);
            builder.addUserParams(context);
            builder.tag(context);
            builder.build().execute(null);
        }
    }

}
