/*
 * Loads the package report page and the subject analysis, parses each reply's "resultMessage"
 * object and passes the result to one ReportDataCallback. The callback comes from the constructing
 * Context and only exists when that Context implements the interface. Because the field is a raw
 * type, ChapterOutline and ExamStatistics both arrive through the same onSuccess, and the receiver
 * has to tell them apart by type. A reply whose "rs" is 0 becomes onError with a new Exception,
 * and a missing "resultMessage" ends without any callback.
 */
package com.bradaria.course.ui.studyReport;

import android.content.Context;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.course.entity.ChapterOutline;
import com.bradaria.course.entity.ExamStatistics;
import com.bradaria.course.newquestionlibrary.collector.BaseQuestionCollector;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 学习报告页面的数据加载
 */
public class StudyReportPageLoader extends BaseQuestionCollector {

    /**
     * Stays null unless the constructing Context implements ReportDataCallback.
     */
    private ReportDataCallback callback;

    public StudyReportPageLoader(Context context){
        if(context instanceof ReportDataCallback){
            this.callback = (ReportDataCallback)context;
        }
    }

    /**
     * 查询套餐学习报告页数据
     */
    public void loadStudyReportPage(int studentId, int ordDetailId){
        String logMessage = "queryStudyReportPage: " + studentId + "ord: " + ordDetailId;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/studyReport/getPackageStudyReportPage");
        builder.addParam("studentId", studentId);
        builder.addParam("ordDetailId", ordDetailId);
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(callback != null){
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // When no callback is set, the page request still runs, but its reply is dropped
                // here.
                if(response == null || callback == null){
                    return;
                }
                String logMessage = "queryStudyReportPage: " + response;
                // optInt gives 0 when "rs" is missing, so a reply without "rs" is reported as an
                // error too.
                if(response.optInt("rs") == 0){
                    callback.onError(new Exception("rs == 0"));
                    return;
                }
                JSONObject result = response.optJSONObject("resultMessage");
                // A success reply without a "resultMessage" object ends here and calls neither
                // onSuccess nor onError.
                if(result == null){
                    return;
                }
                ChapterOutline entity = JsonUtils.parse(result.toString(), ChapterOutline.class);
                callback.onSuccess(entity);
            }
        });
    }

    /**
     * 查询科目学习报告分析数据
     */
    public void loadSubjectAnalysis(int studentId, int ordDetailId, int subjectId){
        String logMessage = "queryStudyReportAnalysis: " + ordDetailId + "sub : " + subjectId;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/studyReport/subjectStudyReportAnalysis");
        builder.addParam("studentId", studentId);
        builder.addParam("ordDetailId", ordDetailId);
        builder.addParam("subjectId", subjectId);
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                String logMessage = "queryStudyReportAnalysis: " + response;
                // A null body is reported as onError with a null exception, so the receiver must
                // not assume the exception is non-null.
                if(response == null){
                    callback.onError(null);
                    return;
                }
                // "rs" of 0 (also when missing) or -1 is an error; any other value, for example 1,
                // goes on to parse the result.
                if(response.optInt("rs") == 0){
                    callback.onError(new Exception("rs == 0"));
                    return;
                }
                if(response.optInt("rs") == -1){
                    callback.onError(new Exception("rs == -1"));
                    return;
                }
                JSONObject result = response.optJSONObject("resultMessage");
                if(result == null){
                    return;
                }
                // Whatever JsonUtils.parse returns, including null, is passed straight to
                // onSuccess.
                ExamStatistics entity = JsonUtils.parse(result.toString(), ExamStatistics.class);
                callback.onSuccess(entity);
            }
        });
    }

}
