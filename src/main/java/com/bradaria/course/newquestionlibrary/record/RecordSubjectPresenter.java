/*
 * Pages through a student's practice records for one subject, one request per loadRecords call.
 * pageNo, pageSize and totalPages persist between calls: each call requests the page after pageNo,
 * the response overwrites all three, and an error steps pageNo back so the same page is asked for
 * again. After each response the view is told whether more pages remain; an empty first page
 * reports onSuccess and a failed first page onFailed, while later failures get the load-more error
 * instead.
 */
package com.bradaria.course.newquestionlibrary.record;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonObjectCallback;
import com.bradaria.course.entity.RecordListEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordSubjectPresenter {
    private RecordSubjectView view;
    /**
     * 0 means nothing has loaded yet; the request sends pageNo + 1, so the first call asks for
     * page 1.
     */
    private int pageNo=0;
    private int pageSize=20;
    private  int totalPages;
    public RecordSubjectPresenter(RecordSubjectView view) {
        this.view = view;
    }

    public void loadRecords(int studentId, int ordDetailId, int subjectId) {
        // Stops once the last known page has loaded; before the first response totalPages is 0, so
        // the pageNo != 0 test lets the first call through.
        if (pageNo!=0 && pageNo>=totalPages) {return;}

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl()+"/exerciseRecord/queryStuPaperRecordBySubject");
        builder.addParam("studentId", studentId);
        builder.addParam("ordDetailId", ordDetailId);
        builder.addParam("subjectId", subjectId);
        builder.addParam("pageSize", pageSize);
        // Incremented before the response arrives, so inside both callbacks pageNo is already the
        // requested page.
        builder.addParam("pageNo", ++pageNo);
        builder.build()
                .execute(new JsonObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        String json = "queryRecordBySubject onResponse: " + response;
                        if (view != null) {
                            view.hideLoading();
                        }

                        // An empty response leaves totalPages unchanged and does not roll pageNo
                        // back.
                        if (response == null || response.length() == 0) {
                            if (pageNo == 1){
                                if (view != null) {
                                    view.onSuccess();
                                }
                            }
                            return;
                        }

                        int total = response.optInt("total");
                        // Uses the pageSize that was sent, before the server's values overwrite
                        // it. Example: total 40 with pageSize 20 gives 2, and total 41 gives 3.
                        totalPages = (total + pageSize - 1) / pageSize;
                        pageSize = response.optInt("pageSize");
                        pageNo = response.optInt("pageNo");

                        // Example: total 45 with pageSize 20 gives totalPages 3; pages 1 and 2
                        // show load more, page 3 shows no more, and later calls return early.
                        if (pageNo >= totalPages) {
                            if (view != null) {
                                view.showNoMore();
                            }
                        } else {
                            if (view != null) {
                                view.showLoadMore();
                            }
                        }

                        JSONArray recordArr = response.optJSONArray("recordList");
                        if (recordArr == null || recordArr.length() == 0) {
                            if (pageNo == 1){
                                if (view != null) {
                                    view.onSuccess();
                                }
                            }
                            return;
                        }
                        List<RecordListEntity> data = RecordListEntity.fromJsonArray(recordArr);
                        if (view != null) {
                            view.showRecords(data);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        String json = "queryRecordBySubject onError: " + e.getMessage();
                        if (view != null) {
                            view.hideLoading();
                        }
                        // pageNo is still the failed page here, since no response overwrote it.
                        if (pageNo==1) {
                            if (view != null) {
                                view.onFailed();
                            }
                        }else{
                            if (view != null) {
                                view.showLoadMoreError();
                                view.onError();
                            }
                        }
                        // Rolling back lets the next loadRecords call retry the page that failed;
                        // after a first-page failure it returns to 0.
                        pageNo--;
                    }
                });
    }

    public interface RecordSubjectView {
        void showRecords(List<RecordListEntity> data);

        void showNoMore();

        void showLoadMore();

        void showLoadMoreError();

        void hideLoading();

        void onSuccess();

        void onError();

        void onFailed();

    }
}
