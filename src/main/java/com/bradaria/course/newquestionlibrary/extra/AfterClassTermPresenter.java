/*
 * Loads the current term's after-class exercise subjects for the signed-in student and shows them
 * in the activity's list. The constructor starts the request and then wires the list view to an
 * ExtraWorkItemAdapter that shares the terms list. The callback reports back through the
 * activity's loading, empty, retry and no-network views. On success it swaps the no-network layout
 * for the course layout and pushes the parsed entities to the adapter.
 */
package com.bradaria.course.newquestionlibrary.extra;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.NetworkUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.BasePresenter;
import com.bradaria.course.databinding.ActivityAfterClassBinding;
import com.bradaria.course.entity.AfterClassTermEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class AfterClassTermPresenter extends BasePresenter {
    private ExtraWorkActivity activity;
    private ActivityAfterClassBinding binding;
    /**
     * Starts empty so the adapter built in initRecyclerView has a non-null list; onResponse later
     * replaces this reference and hands the new list to the adapter through setData.
     */
    private List<AfterClassTermEntity> terms = new ArrayList<>();
    private ExtraWorkItemAdapter adapter;

    public AfterClassTermPresenter(ExtraWorkActivity activity, ActivityAfterClassBinding binding) {
        this.activity = activity;
        this.binding = binding;
        // The request only starts here; results reach the screen later, when the callback runs and
        // talks to the adapter that initRecyclerView creates.
        loadTerms();
        initRecyclerView();
    }

    private void initRecyclerView() {
        binding.classListView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ExtraWorkItemAdapter(activity, terms);
        binding.classListView.setAdapter(adapter);
    }

    public void loadTerms() {
        if (activity != null) {
            activity.showLoading();
        }
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getApiBaseUrl() + "/afterClassExercise/getCurrentTermSubject");
        // The user id is read through the activity passed to the constructor, so the presenter
        // needs a live activity from the start.
        builder.addParam("studentId", UserUtils.getUserId(activity));
        builder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                if (activity != null) {
                    activity.hideLoading();
                }
                // A parsed list that is null or has no items counts as empty and switches the
                // screen to its empty state; the adapter is not updated in that case.
                terms = AfterClassTermEntity.parseList(response);
                if (CollectionUtils.isEmpty(terms)) {
                    activity.showEmptyState();
                } else {
                    binding.noNetworkLayout.setVisibility(View.GONE);
                    binding.currentCourseLayout.setVisibility(View.VISIBLE);
                    adapter.setData(terms);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (activity != null) {
                    activity.hideLoading();
                }
                // A failure while the device still has a network offers a retry; with no network
                // the no-network view is shown instead.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    activity.showRetryState();
                } else {
                    activity.showNoNetwork();
                }
            }
        });
    }
}
