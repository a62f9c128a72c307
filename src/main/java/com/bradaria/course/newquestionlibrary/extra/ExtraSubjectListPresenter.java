/*
 * Fetches the student's term subjects from the question-bank service and shows them in the
 * activity's recycler view. The constructor starts the request, then builds the adapter over the
 * subjects list. The callback later passes the parsed list to the adapter through setData. An
 * empty parse result hands control to the activity's empty state. A failed request shows either
 * the no-network state or the retry state, depending on connectivity at the moment of the error.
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
import com.bradaria.course.databinding.ActivityExtraAllSubjectBinding;
import com.bradaria.course.entity.AfterAllTermEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class ExtraSubjectListPresenter extends BasePresenter
{
    private ExtraSubjectListActivity activity;
    private ActivityExtraAllSubjectBinding binding;
    /**
     * Starts as an empty list, so the adapter built in setupRecyclerView has a non-null list
     * before any response arrives. onResponse replaces this reference rather than filling the
     * list.
     */
    private List<AfterAllTermEntity> subjects = new ArrayList<>();
    private ExtraSubjectListAdapter adapter;
    public ExtraSubjectListPresenter(ExtraSubjectListActivity activity, ActivityExtraAllSubjectBinding binding) {
        this.activity = activity;
        this.binding = binding;
        loadSubjects();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        binding.subjectRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ExtraSubjectListAdapter(activity,subjects);
        binding.subjectRecyclerView.setAdapter(adapter);
    }

    /**
     * Shows the activity's loading indicator and then posts studentId to the subject endpoint.
     * Both callback branches hide the indicator again.
     */
    public void loadSubjects() {
        if (activity != null) activity.showLoading();
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/afterClassExercise/getAllTermSubject");
        builder.addParam("studentId", UserUtils.getUserId(activity));
        builder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray array, int id) {
                if (activity != null) activity.hideLoading();

                subjects = AfterAllTermEntity.parseList(array);
                if (CollectionUtils.isEmpty(subjects)) {
                    activity.showEmptyState();
                }else {
                    binding.subjectRecyclerView.setVisibility(View.VISIBLE);
                    binding.noNetworkLayout.setVisibility(View.GONE);
                    adapter.setData(subjects);
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                if (activity != null) activity.hideLoading();
                // Connectivity is checked only after a failure, so a server error while online
                // leads to the retry state, not the no-network one.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    activity.showNoNetwork();
                }else {
                    activity.showRetryState();
                }
            }
        });

    }


}
