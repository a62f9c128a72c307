/*
 * Requests a student's exam report and reports the outcome through ReportListener. Any response
 * triggers onSuccess, a non-null body is also parsed and passed to onReportLoaded, and an error
 * triggers onFailed.
 */
package com.bradaria.course.exam;

import android.content.Context;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.entity.ExamResultEntity;

import okhttp3.Call;

import org.json.JSONObject;

public class ExamReportLoader {
    private Context context;
    private ReportListener listener;

    public interface ReportListener {
        void onReportLoaded(ExamResultEntity entity);

        void onFailed();

        void onSuccess();
    }

    public ExamReportLoader(Context context) {
        this.context = context;
    }

    /**
     * The record id is sent under the paperId parameter, along with the exam id and the student
     * id.
     */
    public void loadReport(int examId, int recordId) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getRestUrl() + "/tExam/queryStudentExamReport");
        builder.addParam("examId", examId);
        builder.addParam("studentId", UserUtils.getStudentId(context));
        builder.addParam("paperId", recordId);
        builder.setContext(context);
        builder.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject response, int id) {
                String message = "getStudentExamReport onResponse: " + response;
                // onSuccess fires for every response, including one with a null body, and before
                // the report is parsed. onReportLoaded follows only for a non-null body.
                if (listener != null) {
                    listener.onSuccess();
                }
                if (response == null) {
                    return;
                }
                ExamResultEntity paperAnswerEntity =
                        ExamResultEntity.fromJsonObject(response);
                if (listener != null) {
                    listener.onReportLoaded(paperAnswerEntity);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                String message = "getStudentExamReport onError: " + e.getMessage();
                // The listener is read at callback time, so it can be set after the request
                // starts.
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });

    }


    public void setListener(ReportListener listener) {
        this.listener = listener;
    }
}
