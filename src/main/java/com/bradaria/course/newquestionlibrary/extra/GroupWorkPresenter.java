/*
 * Loads after-class exercise lists for the tabs of ExtraWorkListActivity and holds the tab
 * selection. Each fragment creates its own presenter, attaches through setView and calls
 * loadExercises with its type string. The response ends in showItems, showEmpty or showError, each
 * called after hideLoading. The two ObservableBoolean fields hold the tab state. selectLinkTab and
 * selectHomeworkTab set them to opposite values and ask the activity to swap fragments.
 */
package com.bradaria.course.newquestionlibrary.extra;

import androidx.databinding.ObservableBoolean;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.BasePresenter;
import com.bradaria.course.entity.GroupWorkItemEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupWorkPresenter extends BasePresenter
{

    /**
     * The homework tab starts selected, and the link flag starts false.
     */
    public ObservableBoolean homeworkTabSelected = new ObservableBoolean(true);
    public ObservableBoolean linkTabSelected = new ObservableBoolean();
    private GroupWorkView view;
    private ExtraWorkListActivity activity;

    public GroupWorkPresenter(ExtraWorkListActivity activity) {
        this.activity = activity;
    }

    /**
     * The notify helpers skip the call while no view is set, so results that arrive with a null
     * view are dropped.
     */
    private void notifyEmpty(){
        if (view != null) view.showEmpty();
    }

    private void notifyLoading() {
        if (view != null) view.showLoading();
    }

    private void notifyLoaded() {
        if (view != null) view.hideLoading();
    }

    public void selectLinkTab() {
        EventTracker.trackEvent(activity,"click_group_link_tag","class_exercises_list_page");
        homeworkTabSelected.set(false);
        linkTabSelected.set(true);
        if (activity != null) activity.showLinkFragment();
    }

    public void selectHomeworkTab() {
        EventTracker.trackEvent(activity,"click_group_homework_tag","class_exercises_list_page");
        homeworkTabSelected.set(true);
        linkTabSelected.set(false);
        if (activity != null) activity.showWorkFragment();
    }

    public void loadExercises(int ordDetailId,int subjectId, int termNum,String type) {
        notifyLoading();

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/afterClassExercise/getAfterClassExerciseList");
        builder.addParam("studentId", UserUtils.getUserId(activity));
        builder.addParam("ordDetailId", ordDetailId);
        builder.addParam("subjectId", subjectId);
        builder.addParam("termNum", termNum);
        builder.addParam("type", (Object) type);
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                notifyLoaded();
                if (view != null) view.showError();
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                String s = "getAfterClassExerciseList onResponse: " + jsonObject;
                notifyLoaded();

                if(jsonObject == null) {
                    notifyEmpty();
                    return;
                }

                // Items are shown only when rs is 1 and resultMessage is a non-empty array. A
                // missing rs reads as 0 through optInt and, like any other value, shows the empty
                // state. For example, {"rs":1,"resultMessage":[]} is also treated as empty.
                if (jsonObject.optInt("rs") == 1) {
                    JSONArray jsonArray = jsonObject.optJSONArray("resultMessage");
                    if(jsonArray == null || jsonArray.length() == 0){
                        notifyEmpty();
                    }else {
                        List<GroupWorkItemEntity> items = GroupWorkItemEntity.parseList(jsonArray);
                        if (view != null) view.showItems(items);
                    }
                }else {
                    notifyEmpty();
                }
            }
        });

    }


    /**
     * Must be called before loadExercises for any result to reach the screen.
     */
    public void setView(GroupWorkView view) {
        this.view = view;
    }

    public interface GroupWorkView {
        void showError();
        void hideLoading();
        void showLoading();
        void showItems(List<GroupWorkItemEntity> items);
        void showEmpty();
    }


}
