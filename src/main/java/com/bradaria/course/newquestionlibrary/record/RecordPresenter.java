/*
 * Loads the two parts of the practice-record screen from the server at UrlConfig.getTikuUrl() and
 * pushes the results to a ChapterView. loadPackages fetches the student's packages for the header,
 * and loadRecordBody fetches the term list for one package. Each request shows loading first and
 * hides it on any response or error; empty results go to setBodyState and failures to
 * setHeaderState, with false for the package request and true for the body request. Each view call
 * is guarded, so a null view just drops the results.
 */
package com.bradaria.course.newquestionlibrary.record;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.api.http.callback.JsonObjectCallback;
import com.bradaria.course.entity.AllPackageEntity;
import com.bradaria.course.entity.TermEntity;
import com.bradaria.course.newquestionlibrary.chapter.ChapterView;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordPresenter {

    private ChapterView view;

    public RecordPresenter(ChapterView view) {
        this.view = view;
    }

    private void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    private void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void showError(boolean contentError) {
        if (view != null) {
            view.setHeaderState(contentError);
        }
    }

    public void showEmpty(boolean contentEmpty) {
        if (view != null) {
            view.setBodyState(contentEmpty);
        }
    }

    /**
     * hideLoading runs before any check on the result, so the loading state clears on every
     * outcome.
     */
    public void loadPackages(int studentId) {
      showLoading();
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl()+"/common/queryStuAllPackages");
        builder.addParam("studentId", studentId);

        builder.build()
                .execute(new JsonArrayCallback() {
                    @Override
                    public void onResponse(JSONArray response, int id) {
                        String json = "getHeaderData onResponse: " + response;
                        hideLoading();
                        // A null or empty array and an array that parses to no packages are both
                        // reported as empty with false.
                        if (response == null || response.length() == 0) {
                            showEmpty(false);
                            return;
                        }

                        List<AllPackageEntity> data = AllPackageEntity.parseList(response);
                        if (data.size() == 0) {
                            showEmpty(false);
                            return;
                        }
                        if (view != null) {
                            view.showHeaderData(data);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        String json = "getHeaderData onError: " + e.getMessage();
                        hideLoading();
                        showError(false);
                    }
                });
    }

    /**
     * ordDetailId is final so the callback can pass it back with the terms, telling the view which
     * package they belong to.
     */
    public void loadRecordBody(int studentId, final int ordDetailId) {
        showLoading();
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl()+"/exerciseRecord/queryStuPaperRecordInfo");
        builder.addParam("studentId", studentId);
        builder.addParam("ordDetailId", ordDetailId);
        builder.build()
                .execute(new JsonObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        String json = "getBodyData onResponse: " + response;
                        hideLoading();
                        // A null response or a term list that parses empty both report empty with
                        // true; a missing termList key reaches parseList as null.
                        if (response == null) {
                            showEmpty(true);
                            return;
                        }
                        JSONArray termArr = response.optJSONArray("termList");
                        List<TermEntity> termList = TermEntity.parseList(termArr);
                        if (termList.size() == 0) {
                            showEmpty(true);
                            return;
                        }

                        if (view != null) {
                            view.showBodyData(termList, ordDetailId);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        String json = "getBodyData onError: " + e.getMessage();
                        hideLoading();
                        showError(true);
                    }
                });
    }
}
