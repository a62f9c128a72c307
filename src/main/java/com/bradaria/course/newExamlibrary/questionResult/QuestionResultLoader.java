/*
 * Loads the result summary of one practice session for the current student and hands it to a
 * listener as an ExamDialogResultEntity. The session can be a quiz, a question collection, a
 * chapter exercise or a wrong-question push. Every response path calls onSuccess and then onResult
 * with whatever parseResult returns, with no null check here on the body or the entity. Error
 * paths call onFailed. Only the chapter exercise load shows and hides a loading indicator, and
 * only when the loader was built with a NewExamResultActivity as its context.
 */
package com.bradaria.course.newExamlibrary.questionResult;

import android.content.Context;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.entity.ExamDialogResultEntity;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 各类练习结果的加载器
 */

public class QuestionResultLoader {

    private Context context;
    private QuestionResultListener listener;
    /**
     * Set only by the constructor, and null whenever the context is some other type.
     */
    private NewExamResultActivity activity;

    public QuestionResultLoader(Context context) {
        this.context = context;
        // The context doubles as the activity when it is one, so callers pass a single object.
        if (this.context instanceof NewExamResultActivity) {
            this.activity = (NewExamResultActivity) this.context;
        }
    }

    /**
     * 测验结果
     * @param recordId 记录ID
     */
    public void loadQuizResult(int recordId) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/homework/queryQuizResult");
        builder.addParam("studentId", UserUtils.getStudentId(context));
        builder.addParam("recordId", recordId);
        builder.tag(context);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject object, int id) {
                // onSuccess is sent only when a listener is set, and it comes before parsing, so
                // the listener sees it before the entity exists.
                if (listener != null) {
                    listener.onSuccess();
                    ExamDialogResultEntity entity = ExamDialogResultEntity.parseResult(object);
                    // The field is read again after onSuccess, so a listener that clears itself in
                    // onSuccess does not receive onResult.
                    if (listener != null) {
                        listener.onResult(entity);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                String msg = "" + e;
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * 题集练习结果页接口
     */
    public void loadExerciseResult(int recordId) {
        // Same flow as loadQuizResult, against the question collection endpoint.
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/questionCollection/getQuestionCollectionExerciseResult");
        builder.addParam("studentId", UserUtils.getStudentId(context));
        builder.addParam("recordId", recordId);
        builder.tag(context);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject object, int id) {
                if (listener != null) {
                    listener.onSuccess();
                    ExamDialogResultEntity entity = ExamDialogResultEntity.parseResult(object);
                    if (listener != null) {
                        listener.onResult(entity);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                String msg = "" + e;
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * 章节练习结果页接口
     */
    public void loadChapterExerciseResult(int recordId, int lastNodeId) {
        // The indicator is shown before either branch runs, so every outcome below, the no-id
        // fallback included, reaches hideLoading through the shared callback.
        if (activity != null) {
            activity.showLoading();
        }
        // One callback serves both request branches and the fallback, so hiding the indicator and
        // notifying the listener behave the same in all three.
        JsonCallback3 callback = new JsonCallback3() {
            @Override
            public void onResponse(JSONObject object, int id) {
                String msg = "" + object;
                if (activity != null) {
                    activity.hideLoading();
                }
                if (listener != null) {
                    listener.onSuccess();
                    ExamDialogResultEntity entity = ExamDialogResultEntity.parseResult(object);
                    if (listener != null) {
                        listener.onResult(entity);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                String msg = "" + e;
                if (activity != null) {
                    activity.hideLoading();
                }
                if (listener != null) {
                    listener.onFailed();
                }
            }
        };
        // 优先按记录ID查询，没有记录ID时按最后节点ID查询
        if (recordId != -1) {
            RequestBuilder builder = HttpClient.newRequest();
            builder.url(UrlConfig.getTikuUrl() + "/chapterExerciseDeluxe/getChapterExerciseResult");
            builder.addParam("studentId", UserUtils.getStudentId(context));
            builder.addParam("recordId", recordId);
            builder.tag(context);
            builder.build().execute(callback);
        } else if (lastNodeId != -1) {
            RequestBuilder builder = HttpClient.newRequest();
            builder.url(UrlConfig.getTikuUrl() + "/chapterExerciseDeluxe/getChapterExerciseResult");
            builder.addParam("studentId", UserUtils.getStudentId(context));
            builder.addParam("lastNodeId", lastNodeId);
            builder.tag(context);
            builder.build().execute(callback);
        } else {
            // Neither id names a result, so none can be asked for.
            callback.onError(null, null, 0);
        }
    }

    /**
     * 获取错题推送练习的结果
     */
    public void loadWrongQuestionResult(int recordId, String type) {
        // The endpoint path depends on type, as chosen in getWrongQuestionPath.
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + getWrongQuestionPath(type));
        builder.addParam("studentId", UserUtils.getStudentId(context));
        builder.addParam("recordId", recordId);
        builder.tag(context);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject object, int id) {
                String msg = "" + object;
                // Returns early when there is no listener, so the parse is skipped. Otherwise the
                // order matches the other loads.
                if (listener == null) {
                    return;
                }
                listener.onSuccess();
                ExamDialogResultEntity entity = ExamDialogResultEntity.parseResult(object);
                if (listener != null) {
                    listener.onResult(entity);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The base callback's error handling runs first here, which the quiz and exercise
                // loads do not do.
                super.onError(call, e, id);
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * Maps the exercise type to its endpoint path. It calls equals on the literal, so a null type
     * does not throw.
     */
    private String getWrongQuestionPath(String type) {
        String path = "";
        if ("QUESTION_GROUP_MISTAKE_HOMEWORK".equals(type)) {
            path = "/wrongQuestionPushExercise/getWrongQuestionPushResult";
        } else if ("QUESTION_STUDY_ANALYSIS".equals(type)) {
            // path assumed from the name: the study-analysis result
            path = "/studyAnalysisExercise/getStudyAnalysisResult";
        }
        // Any other type, including null, gives the empty path, so the request goes to the bare
        // base URL.
        return path;
    }


    /**
     * Replaces any earlier listener. In-flight callbacks notify whichever listener is set when
     * they run.
     */
    public void setListener(QuestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * On a response the order is onSuccess then onResult. On an error, or a chapter load with
     * neither id, only onFailed is called.
     */
    public interface QuestionResultListener {

        void onResult(ExamDialogResultEntity entity);

        void onFailed();

        void onSuccess();

    }
}
