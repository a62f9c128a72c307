/*
 * Holds observable data-binding state for a study dashboard: the daily task and user package
 * replies as raw JSON, plus one loading flag. Construction immediately fetches the daily task.
 * Packages load only when refreshPackages or reloadPackages is called. Each request sets loading
 * to true in onBefore and back to false in onAfter, and records when it finished.
 */
package com.bradaria.app.ui.main;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;

import com.bradaria.core.BaseViewModel;
import com.bradaria.core.Navigator;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.core.utils.EventTracker;

import okhttp3.Request;

import org.json.JSONObject;

@Deprecated
public class StudyDashboardViewModel implements BaseViewModel {

    private Context context;

    public ObservableFloat scrollProgress = new ObservableFloat(0f);
    public ObservableFloat collapseRatio = new ObservableFloat(1f);
    public ObservableField<JSONObject> userPackage = new ObservableField<>();
    public ObservableField<JSONObject> dailyTask = new ObservableField<>();
    /**
     * Written by both requests; bound views can use it to show progress.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * Wall-clock milliseconds at which the last package request finished, set in onAfter whether
     * or not a reply arrived.
     */
    private long packageUpdatedAt;
    private long dailyTaskUpdatedAt;

    public StudyDashboardViewModel(Context context) {
        this.context = context;

        // The request starts inside the constructor, so the context passed in must already be
        // usable for user and device params.
        loadDailyTask();
    }

    /**
     * Stores the reply object as-is in dailyTask, so bound views read fields straight from the
     * JSON.
     */
    private void loadDailyTask() {

        RequestBuilder http = HttpClient.newRequest();
        http.url("mobile_uc/pay_homepage/getUserDailyTask");
        http.addUserParams(context);
        http.addDeviceParams(context);
        http.build().execute(new JsonCallback3() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                loading.set(true);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                dailyTask.set(response);
            }

            @Override
            public void onAfter(int id) {
                loading.set(false);
                dailyTaskUpdatedAt = System.currentTimeMillis();
            }
        });
    }

    /**
     * Fetches the user's packages by user id and stores the raw reply in userPackage.
     */
    private void loadUserPackages() {

        RequestBuilder http = HttpClient.newRequest();
        http.url("mobile_uc/my_lesson_upgrade/getUserPackages.action");
        http.addParam("userId", (Object) UserUtils.getUserId(context));
        http.build().execute(new JsonCallback3() {
            @Override
            public void onBefore(Request request, int id) {
                loading.set(true);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                userPackage.set(response);
            }

            @Override
            public void onAfter(int id) {
                loading.set(false);
                packageUpdatedAt = System.currentTimeMillis();
            }
        });
    }

    /**
     * refreshPackages and reloadPackages both start the same request; likewise the two daily-task
     * methods below.
     */
    public void refreshPackages() {
        loadUserPackages();
    }

    public void refreshDailyTask() {
        loadDailyTask();
    }

    public void reloadPackages() {
        loadUserPackages();
    }

    public void reloadDailyTask() {
        loadDailyTask();
    }

    /**
     * Opens the timetable, then records a tracking event. The View argument lets it be bound as a
     * click handler and is not read.
     */
    public void onTimetableClick(View view) {
        Navigator.openTimetable();

        EventTracker.track(context, "Timetable", "studypage");
    }
}
