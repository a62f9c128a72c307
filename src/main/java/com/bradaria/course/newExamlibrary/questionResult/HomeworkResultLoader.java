/*
 * Loads the result of one finished attempt, picked by record id, for the current student from one
 * of four endpoints: mock exam, real exam, group exercise and homework. All four methods share one
 * shape. Each shows the activity's loading indicator, then sends studentId and recordId with the
 * context as tag. In either callback it hides the indicator before telling the listener. A JSON
 * object that parses into a NewHomeworkResultEntity goes to onResult, while a transport error, a
 * null object or a null parse result goes to onFailed. The listener field is read when the
 * callback fires, so it may be set after a load starts.
 */
package com.bradaria.course.newExamlibrary.questionResult;

import android.content.Context;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.entity.NewHomeworkResultEntity;

import okhttp3.Call;

import org.json.JSONObject;

public class HomeworkResultLoader {

    private Context context;
    private HomeworkResultListener listener;
    /**
     * Optional. When null, every method skips showing and hiding the loading indicator but still
     * sends the request and notifies the listener.
     */
    private NewHomeWorkResultActivity activity;

    /**
     * The context supplies the student id and the request tag, while activity only drives the
     * loading indicator, so the two may be different objects.
     */
    public HomeworkResultLoader(Context context, NewHomeWorkResultActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Mock exam variant. The three methods below repeat this body with only the endpoint path
     * changed, so a change to the flow has to be made in all four.
     */
    public void loadMockExamResult(int recordId) {
        if (activity != null) {
            activity.showLoading();
        }
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/mockExamination/queryMockExaminationResult");
        builder.addParam("studentId", UserUtils.getStudentId(context));
        builder.addParam("recordId", recordId);
        builder.tag(context);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onError(Call call, Exception e, int id) {
                String msg = "onError: " + e;
                if (activity != null) {
                    // Hiding comes first in both callbacks, so the indicator is cleared even when
                    // no listener is set or the response fails to parse.
                    activity.hideLoading();
                }
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                if (activity != null) {
                    activity.hideLoading();
                }
                // A null body is treated like a transport error rather than handed to the parser.
                if (object == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }
                NewHomeworkResultEntity entity = NewHomeworkResultEntity.parseResult(object);
                // A null from parseResult also counts as a failure, so onResult is never called
                // with null.
                if (entity == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }
                if (listener != null) {
                    listener.onResult(entity);
                }
            }
        });
    }

    /**
     * Same flow as loadMockExamResult, against the real exam exercise endpoint.
     */
    public void loadRealExamResult(int recordId) {
        if (activity != null) {
            activity.showLoading();
        }
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/realExamExercise/queryRealExamExerciseResult");
        builder.addParam("studentId", UserUtils.getStudentId(context));
        builder.addParam("recordId", recordId);
        builder.tag(context);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onError(Call call, Exception e, int id) {
                String msg = "onError: " + e;
                if (activity != null) {
                    activity.hideLoading();
                }
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                if (activity != null) {
                    activity.hideLoading();
                }
                if (object == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }
                NewHomeworkResultEntity entity = NewHomeworkResultEntity.parseResult(object);
                if (entity == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }
                if (listener != null) {
                    listener.onResult(entity);
                }
            }
        });
    }

    /**
     * Same flow again, against the group exercise endpoint.
     */
    public void loadGroupExerciseResult(int recordId) {
        if (activity != null) {
            activity.showLoading();
        }
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/groupExercise/queryGroupExerciseResult");
        builder.addParam("studentId", UserUtils.getStudentId(context));
        builder.addParam("recordId", recordId);
        builder.tag(context);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onError(Call call, Exception e, int id) {
                String msg = "onError: " + e;
                if (activity != null) {
                    activity.hideLoading();
                }
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                if (activity != null) {
                    activity.hideLoading();
                }
                if (object == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }
                NewHomeworkResultEntity entity = NewHomeworkResultEntity.parseResult(object);
                if (entity == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }
                if (listener != null) {
                    listener.onResult(entity);
                }
            }
        });
    }
    /**
     * 作业结果
     */
    public void loadHomeworkResult(int recordId) {
        // Same flow, against the homework result endpoint. The response is parsed into the same
        // entity type as the other three.
        if (activity != null) {
            activity.showLoading();
        }
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/homework/queryHomeworkResult");
        builder.addParam("studentId", UserUtils.getStudentId(context));
        builder.addParam("recordId", recordId);
        builder.tag(context);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onError(Call call, Exception e, int id) {
                String msg = "onError: " + e;
                if (activity != null) {
                    activity.hideLoading();
                }
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                if (activity != null) {
                    activity.hideLoading();
                }
                if (object == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }
                NewHomeworkResultEntity entity = NewHomeworkResultEntity.parseResult(object);
                if (entity == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }
                if (listener != null) {
                    listener.onResult(entity);
                }
            }
        });
    }


    /**
     * Replaces any earlier listener. Pending requests notify whichever listener is set when their
     * callback runs.
     */
    public void setListener(HomeworkResultListener listener) {
        this.listener = listener;
    }

    /**
     * For each request, every callback path ends in exactly one of these two calls, or in none
     * when no listener is set.
     */
    public interface HomeworkResultListener {
        void onResult(NewHomeworkResultEntity entity);

        void onFailed();
    }

}
