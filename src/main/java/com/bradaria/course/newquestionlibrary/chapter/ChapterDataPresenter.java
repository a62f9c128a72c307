/*
 * Fetches a student's question-bank packages and, for one chosen package, its term list, then
 * pushes the parsed results or status flags into a ChapterView. Each load method builds a request
 * from UrlConfig.getTikuUrl() plus an endpoint path and runs it asynchronously. Its callback
 * parses the JSON into entity lists before calling the view. Only loadHeaderData toggles the
 * loading indicator. The view is the only shared state, and every call into it goes through a null
 * check.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.course.entity.AllPackageEntity;
import com.bradaria.course.entity.TermEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChapterDataPresenter {

    /**
     * Set once in the constructor and may be null, so every helper below checks it before calling
     * the view.
     */
    private ChapterView view;

    public ChapterDataPresenter(ChapterView view) {
        this.view = view;
    }

    // 获取头部数据
    public void loadHeaderData(int studentId) {
        // Both callbacks hide the indicator first, so each request started here is paired with
        // exactly one hide.
        showLoading();

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/common/queryStuAllPackages");
        builder.addParam("studentId", studentId);
        builder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray jSONArray, int i) {
                String message = "getHeaderData onResponse: " + jSONArray;
                hideLoading();
                // A null or empty array, or one that parses to no packages, reports false through
                // setBodyState and leaves the header data untouched.
                if (jSONArray == null || jSONArray.length() == 0) {
                    notifyBodyResult(false);
                    return;
                }
                List<AllPackageEntity> headerEntities = AllPackageEntity.parseList(jSONArray);
                if (headerEntities.size() == 0) {
                    notifyBodyResult(false);
                    return;
                }
                // 加载数据
                if (ChapterDataPresenter.this.view != null) {
                    ChapterDataPresenter.this.view.showHeaderData(headerEntities);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                String message = "getHeaderData onError: " + e.getMessage();
                hideLoading();
                notifyHeaderResult(false);
            }
        });
    }

    /**
     * Loads the terms of one package, identified by ordDetailId, without showing the loading
     * indicator. The id is final so the callback can hand it to showBodyData alongside the terms.
     */
    public void loadBodyData(int studentId, final int ordDetailId) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/common/queryStuSubjectExerciseInfo");
        builder.addParam("studentId", studentId);
        builder.addParam("ordDetailId", ordDetailId);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject jSONObject, int i) {
                String message = "getBodyData onResponse: " + jSONObject;
                if (jSONObject == null) {
                    notifyBodyResult(true);
                    return;
                }

                // Terms come from the termList array of the response object. A null response or an
                // empty parsed list reports true through setBodyState instead of showing data.
                List<TermEntity> termEntities = TermEntity.parseList(jSONObject.optJSONArray("termList"));
                if (termEntities.size() == 0) {
                    notifyBodyResult(true);
                    return;
                }

                if (ChapterDataPresenter.this.view != null) {
                    ChapterDataPresenter.this.view.showBodyData(termEntities, ordDetailId);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);

                String message = "getBodyData onError: " + e.getMessage();
                notifyHeaderResult(true);
            }
        });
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

    private void notifyHeaderResult(boolean result) {
        if (view != null) {
            view.setHeaderState(result);
        }
    }

    /**
     * Public, unlike the other helpers, so code outside the presenter can set the body state as
     * well.
     */
    public void notifyBodyResult(boolean result) {
        if (view != null) {
            view.setBodyState(result);
        }
    }
}
