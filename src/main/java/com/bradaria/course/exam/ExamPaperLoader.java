/*
 * Drives loading an exam paper for an ExamActivity through chained HTTP requests. In review mode
 * it first fetches the student's answer info, which supplies recordId and the remaining time. It
 * then fetches the question content. Otherwise it fetches the question analyses directly. Both
 * content paths end in parseQuestions, which stores the answers locally through ExamAnswerUtils
 * before handing the list to the activity. recordId, shared by all later calls, is set only in the
 * answer-info response.
 */
package com.bradaria.course.exam;

import androidx.annotation.Nullable;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamPaperLoader {
    private ExamActivity activity;

    private int examId;
    private int paperId;
    private int recordId;
    /**
     * Defaults to true until start overwrites it; the answer-info callback reads it to choose its
     * next request.
     */
    private boolean reviewMode = true;

    /**
     * Replaced wholesale by each parseQuestions call; replaceQuestion edits entries in place.
     */
    private List<ExamQuestionEntity> questions = new ArrayList<>();

    public ExamPaperLoader(ExamActivity activity) {
        this.activity = activity;
    }

    public int getRecordId() {
        return recordId;
    }

    /**
     * Must be called before the other requests, since they read examId and paperId from these
     * fields.
     */
    public void start(int examId, int paperId, boolean isReviewMode) {
        this.examId = examId;
        this.paperId = paperId;
        this.reviewMode = isReviewMode;

        if (!isReviewMode) {
            loadAnalyses();
        } else {
            loadStudentAnswers();
        }
    }

    /**
     * Fetches the student's record id and remaining time, then chains the next request.
     */
    private void loadStudentAnswers() {
        JsonCallback3 callback3 = new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    // A null body is routed into the error path, so the loading indicator is
                    // hidden and the no-data view shown.
                    onError(null, null, 0);
                    return;
                }
                // optInt yields 0 when recordId is absent, and later requests and local saves then
                // use 0.
                recordId = response.optInt("recordId");

                activity.startCountdown(response.optInt("leftTime"));

                if (reviewMode) {
                    loadQuestionContent();
                } else {
                    loadAnalyses();
                }
            }

            // This callback has no onAfter, so on success the loading indicator stays up until the
            // chained request finishes.
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                activity.hideLoading();
                activity.showNoDataView();
            }
        };
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(UrlConfig.getRestUrl() + "/tExam/queryStudentAnswerInfo");
        requestBuilder.addParam("studentId", UserUtils.getStudentId(activity));
        requestBuilder.addParam("examId", examId);
        requestBuilder.addParam("paperId", paperId);
        requestBuilder.tag(activity);
        requestBuilder.build().execute(callback3);
    }

    /**
     * Requests question content for the paper, using the recordId set by the answer-info response.
     */
    private void loadQuestionContent() {
        JsonArrayCallback callback = new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                if (response == null) {
                    onError(null, null, 0);
                    return;
                }
                parseQuestions(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                activity.showNoDataView();
            }

            // onAfter runs after either onResponse or onError, so the loading indicator is hidden
            // on both paths.
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                activity.hideLoading();
            }
        };
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getRestUrl() + "/tQuestion/queryQuestionContent");
        builder.addParam("paperId", paperId);
        builder.addParam("recordId", recordId);
        builder.addParam("studentId", UserUtils.getStudentId(activity));
        builder.tag(activity);
        builder.build().execute(callback);
    }

    /**
     * Requests question analyses for the exam and paper.
     */
    private void loadAnalyses() {
        JsonArrayCallback callback = new JsonArrayCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Stored answers for the current recordId are deleted before the request is sent.
                // When this runs straight from start, recordId still holds its earlier value,
                // which is 0 on a new loader.
                ExamAnswerUtils.deleteAnswers(activity, recordId);
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                if (response == null) {
                    onError(null, null, 0);
                    return;
                }
                parseQuestions(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                activity.showNoDataView();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                activity.hideLoading();
            }
        };
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(UrlConfig.getRestUrl() + "/tQuestion/queryQuestionAnalyze");
        requestBuilder.addParam("paperId", paperId);
        requestBuilder.addParam("examId", examId);
        requestBuilder.addParam("studentId", UserUtils.getStudentId(activity));
        requestBuilder.tag(activity);
        requestBuilder.build().execute(callback);
    }

    /**
     * Parses the response into questions and saves their answers locally before display.
     * saveQuestionAnswers stores nothing when recordId is 0.
     */
    private void parseQuestions(JSONArray response) {
        questions = ExamQuestionEntity.parseList(response);

        ExamAnswerUtils.saveQuestionAnswers(activity, questions, recordId);
        try {
            // A failure while showing the questions is printed, not rethrown, so the parsed list
            // and the local saves remain in place.
            activity.showQuestions(questions);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Swaps in the first question whose questionId matches. If none matches, the list is
     * unchanged.
     */
    public void replaceQuestion(@Nullable ExamQuestionEntity question) {
        if (question == null) {
            return;
        }

        final int count = questions.size();
        ExamQuestionEntity item;
        for (int i = 0; i < count; ++i) {
            item = questions.get(i);
            if (item.questionId == question.questionId) {
                questions.set(i, question);
                break;
            }
        }
    }

    /**
     * Submits using the current recordId, so it only targets a real record after the answer-info
     * response has arrived.
     */
    public void submitPaper(JsonCallback3 callback) {
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(UrlConfig.getRestUrl() + "/tExam/submitPaper");
        requestBuilder.addParam("recordId", recordId);
        requestBuilder.addParam("studentId", UserUtils.getStudentId(activity));
        requestBuilder.build().execute(callback);
    }

    /**
     * True when the local store still holds a row for this record with a null or empty answer.
     */
    public boolean hasSavedAnswers() {
        return ExamAnswerUtils.hasAnswers(activity, recordId);
    }
}
