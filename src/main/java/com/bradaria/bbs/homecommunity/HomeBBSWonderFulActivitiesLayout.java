/*
 * Header strip of hot activities. Its constructor fetches the top-five list at once, and refresh
 * fetches it again. A response rebuilds the container with one item view per activity followed by
 * a "more" view. When nothing has ever been shown, the strip hides itself on an empty or failed
 * load. Failures go to the fragment's shared listener as index 1.
 */
package com.bradaria.bbs.homecommunity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.bbs.ApiUrls;
import com.bradaria.bbs.databinding.LayoutWonderfulActivitiesBinding;
import com.bradaria.bbs.event.HotEventListActivity;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.greendao.entity.HotActivity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class HomeBBSWonderFulActivitiesLayout extends LinearLayout {

    private LayoutInflater inflater;
    private Context context;
    private HomeBBSSelectnessFragment.ErrorListener errorListener;
    private LayoutWonderfulActivitiesBinding binding;

    public HomeBBSWonderFulActivitiesLayout(@NonNull Context context) {
        super(context);
        // All three constructors go through init, so every instance starts its request as soon as
        // it is built.
        init(context);
    }

    public HomeBBSWonderFulActivitiesLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeBBSWonderFulActivitiesLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        binding = LayoutWonderfulActivitiesBinding.inflate(inflater, this, false);
        // The binding gets this view, so the layout can call onMoreClick.
        binding.setActivitiesLayout(this);
        addView(binding.getRoot());

        getHotActivityTopFive();
    }

    private void getHotActivityTopFive() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.HOT_ACTIVITY_TOP_FIVE_URL);
        builder.addCommonParams(context);
        builder.addUserParams(context);
        builder.build().execute(new JsonArrayCallback() {

            @Override
            public void onResponse(JSONArray jsonArray, int id) {
                if (jsonArray == null) {
                    // A null array is handled as a failure: the strip hides if empty and the error
                    // listener is told.
                    onError(null, null, 0);
                    return;
                }
                renderActivities(jsonArray);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Views from an earlier successful load stay visible when a later request fails.
                hideIfEmpty();
                if (errorListener != null) errorListener.onError(1);
            }
        });
    }

    public void setOnErrorListner(HomeBBSSelectnessFragment.ErrorListener listner) {
        this.errorListener = listner;
    }

    private void renderActivities(JSONArray jsonArray) {
        // An empty result keeps any earlier items and hides the strip only if it never showed any.
        if (jsonArray == null || jsonArray.length() < 1) {
            hideIfEmpty();
            return;
        }
        binding.getRoot().setVisibility(VISIBLE);
        // Old children are removed first, so a refresh replaces the items instead of adding to
        // them.
        binding.container.removeAllViews();
        List<HotActivity> activities = HotActivity.parseList(jsonArray);
        if (activities != null) {
            for (int i = 0, len = activities.size(); i < len; i++) {
                addActivityItem(activities.get(i));
            }
        }

        // The "more" view is always added last, even when parsing returns null.
        addMoreView();
    }

    private void addMoreView() {
        binding.container.addView(new HomeBBSActivityMoreView(context));
    }

    private void hideIfEmpty() {
        if (binding.container.getChildCount() > 0) return;
        binding.getRoot().setVisibility(GONE);
    }

    private void addActivityItem(HotActivity activity) {
        if (activity == null) return;
        HomeBBSActivityItemView itemView = new HomeBBSActivityItemView(context, activity);
        binding.container.addView(itemView);
    }

    /**
     * The scroll reset is posted to run after the current layout pass. It happens at once, not
     * after the new data arrives.
     */
    public void refresh() {
        getHotActivityTopFive();
        binding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * Opens the full hot-event list. The bound layout calls this as a click handler.
     */
    public void onMoreClick(View view) {
        context.startActivity(HotEventListActivity.createIntent(context));
    }
}
