/*
 * Header showing a horizontal list of recommended albums for the current user. It requests the
 * list once when built, and again whenever getRecommendList is called. requestCount and
 * hasFocusData are static, so every instance shares them. The close button opens a dialog whose
 * "dislike" action hides the block. After that, later refresh calls skip the request while shared
 * data is marked as present.
 */
package com.bradaria.bbs.homecommunity;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.HeaderviewHomepageFocusBinding;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.greendao.entity.AlbumSummary;
import com.bradaria.core.utils.UserUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * 关注头headerview
 */

public class HomeCommunityFocusHeaderview extends FrameLayout implements View.OnClickListener ,CloseTopicDialog.CloseActionListener{

    private Context context;
    private HeaderviewHomepageFocusBinding binding;
    /**
     * The adapter is built around this initial empty list. Each response assigns a new list and
     * passes it in through setItems.
     */
    private List<AlbumSummary> albums = new ArrayList<>();
    private HeaderviewHomepageFocusAdapter adapter;
    private HeaderviewHomepageFocusAdapter.OnFollowChangedListener followListener;
    /**
     * Shared by all instances and raised once per request sent. A value of 0 means no request has
     * been made in the process yet.
     */
    public static int requestCount = 0;
    private CloseTopicDialog dialog;
    /**
     * Shared by all instances. It is true after a non-empty response and false after an empty
     * response or a failure.
     */
    public static boolean hasFocusData = false;

    public HomeCommunityFocusHeaderview(@NonNull Context context) {
        this(context, null);
    }

    public HomeCommunityFocusHeaderview(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCommunityFocusHeaderview(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.headerview_homepage_focus, null);
        binding = DataBindingUtil.bind(root);
        setupRecycler();
        setupClicks();
        loadData();
        addView(root);
    }

    private void setupRecycler() {
        adapter = new HeaderviewHomepageFocusAdapter(context, albums);
        binding.focusRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.focusRecyclerView.setAdapter(adapter);
    }

    private void setupClicks() {
        binding.ivCloseHeadviewHomepageFocus.setOnClickListener(this);
    }

    private void loadData() {
        getRecommendList();
    }

    public void getRecommendList() {
        // Skips the request only when an earlier one was made, the block is hidden and data is
        // marked present, as after a dislike. The first call always goes through because
        // requestCount is still 0.
        if (requestCount!=0 && binding.focusContainer.getVisibility()==GONE && hasFocusData){
            return;
        }
        ++requestCount;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.RECOMMEND_LIST_URL);
        builder.addParam("userId", (Object) UserUtils.getUserId(context));
        builder.addUserParams(context);
        builder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray jsonArray, int id) {
                if (jsonArray == null) { return; }

                Gson gson = new Gson();
                Type type = new TypeToken<List<AlbumSummary>>() {
                }.getType();
                try {
                    // A parse failure is ignored and leaves albums as it was, so the check below
                    // uses the previous list.
                    albums = (List<AlbumSummary>) gson.fromJson(jsonArray.toString(), type);
                } catch (Exception ignored) {
                }

                if (albums == null || albums.size() == 0) {
                    hasFocusData = false;
                    binding.focusContainer.setVisibility(GONE);
                } else {
                    hasFocusData = true;
                    binding.focusContainer.setVisibility(VISIBLE);
                    // Scrolls to the start before the new items are set, so a refreshed list
                    // begins at the first album.
                    binding.focusRecyclerView.scrollToPosition(0);
                    adapter.setItems(albums);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // On failure, the block stays visible only if albums from an earlier response
                // remain.
                hasFocusData = false;
                if (albums == null || albums.size() == 0) {
                    binding.focusContainer.setVisibility(GONE);
                } else {
                    binding.focusContainer.setVisibility(VISIBLE);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_close_headview_homepage_focus) {
            // The dialog is created once and reused. This view is passed as its action listener.
            if (dialog == null) {
                dialog = new CloseTopicDialog(context, R.style.shareDialogTheme, this);
            }
            // Casts the context to Activity, so the view must be created with an Activity context.
            // The dialog is not shown while the activity is finishing or when it is already
            // showing.
            if (!((Activity) context).isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }

        }
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onDislike() {
        dialog.dismiss();
        // Hides the block while hasFocusData stays as it was. If it is true, later
        // getRecommendList calls return early.
        binding.focusContainer.setVisibility(GONE);
    }

    /**
     * The listener is stored and also passed to the adapter, which exists from construction on.
     */
    public void setOnFocusClickListener(HeaderviewHomepageFocusAdapter.OnFollowChangedListener listener) {
        this.followListener = listener;
        if (adapter != null) {
            adapter.setFollowListener(listener);
        }
    }


}
