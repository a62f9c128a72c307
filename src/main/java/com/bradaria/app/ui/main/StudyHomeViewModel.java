/*
 * Holds data-binding state for a two-tab study home screen. It keeps the package list fetched at
 * construction, the selected tab index, the tab background drawable and a vertical translation
 * driven by scrolling. fillPackageList replaces the list's contents. updateTranslation clamps a
 * 0-to-1 scroll fraction and scales it by maxScrollOffset. Until setMaxScrollOffset is called,
 * that scale is 0 and so the translation stays 0. The static binding adapter draws the background
 * only on the selected tab.
 */
package com.bradaria.app.ui.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.bradaria.core.BaseViewModel;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.ui.customView.TabBackgroundDrawable;
import com.bradaria.core.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class StudyHomeViewModel implements BaseViewModel {

    private Context context;

    /**
     * Replaced wholesale by fillPackageList, so observers see a clear followed by one addAll.
     */
    public ObservableArrayList<JSONObject> packageList = new ObservableArrayList<>();
    /**
     * 0 is the today-task tab and 1 the review tab, as set by the two select methods.
     */
    public ObservableInt selectedTab = new ObservableInt(0);
    public ObservableField<Drawable> background = new ObservableField<>();
    public ObservableFloat translationY = new ObservableFloat(0.0f);

    /**
     * 最大滚轮偏移量
     */
    private float maxScrollOffset = 0.0f;

    public StudyHomeViewModel(Context context) {

        this.context = context;

        // A single drawable instance is created here and shared by whichever tab is selected.
        background.set(new TabBackgroundDrawable(context));

        loadPackageList();
    }

    public void loadPackageList() {

        RequestBuilder httpClient = HttpClient.newRequest();
        httpClient.url("mobile_uc/pay_homepage/getUserPackageList");
        httpClient.addUserParams(context);
        httpClient.addDeviceParams(context);
        httpClient.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {

                if (null == response) {
                    return;
                }

                // Any exception while filling is printed and the current list is kept.
                try {
                    JSONArray dataArray = response.optJSONArray("data");
                    fillPackageList(dataArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void selectReviewTab() {

        selectedTab.set(1);

        EventTracker.track(context, "Review", "studypage");
    }

    public void selectTodayTaskTab() {

        selectedTab.set(0);

        EventTracker.track(context, "today_task", "studypage");
    }

    /**
     * Clamps the fraction to the range 0 to 1, then moves up by that share of maxScrollOffset.
     * With a max of 200, 0.5 gives -100, 1.7 is clamped to give -200, and -0.3 gives 0.
     */
    public void updateTranslation(float offset) {

        if (offset > 1) {
            offset = 1;
        }
        if (offset < 0) {
            offset = 0;
        }

        translationY.set(-maxScrollOffset * offset);
    }

    public void setMaxScrollOffset(float offset) {

        this.maxScrollOffset = offset;
    }

    /**
     * A null or empty array leaves the current list untouched, so a bad reply does not blank the
     * screen. Otherwise the items are gathered first and added in one call after clearing. A
     * non-object element enters the list as null through optJSONObject.
     */
    public void fillPackageList(JSONArray packages) {
        if (packages == null) {
            return;
        }

        int length = packages.length();
        if (length < 1) {
            return;
        }

        packageList.clear();

        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            items.add(packages.optJSONObject(i));
        }

        packageList.addAll(items);
    }

    /**
     * requireAll means the adapter runs only when a view sets both attributes. An unselected tab
     * has its background removed.
     */
    @BindingAdapter(value = {"android:showTabBack", "android:setTabBack"}, requireAll = true)
    public static void setTabBackground(View view, boolean isSelected, Drawable background) {
        if (isSelected) {
            view.setBackground(background);
        } else {
            view.setBackground(null);
        }
    }
}
