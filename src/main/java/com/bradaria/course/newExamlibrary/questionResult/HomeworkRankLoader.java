/*
 * Asks the server for the ranking list of one homework record on behalf of the signed-in student
 * and passes the parsed entries to a listener. The callback reads the listener field only when the
 * response arrives, so setListener just has to run before then. With no listener set, the outcome
 * is dropped. A null or empty array and a transport error both end in onFailed.
 */
package com.bradaria.course.newExamlibrary.questionResult;

import android.content.Context;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.entity.NewHomeworkRankListEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class HomeworkRankLoader {

    private Context context;
    private HomeworkRankListener listener;

    public HomeworkRankLoader(Context context) {
        this.context = context;
    }

    public void loadRankList(int recordId) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/homework/queryRankingList");
        builder.addParam("recordId", recordId);
        builder.addParam("studentId", UserUtils.getStudentId(context));
        // Unlike the result loaders, this response is read as a JSON array, and no context tag is
        // set on the request.
        builder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray array, int id) {
                String msg = "getHomeworkRankListData onResponse: " + array;
                // An empty array is reported as a failure, so onRankList is reached only when the
                // server returned at least one element.
                if (array == null || array.length() == 0) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }
                List<NewHomeworkRankListEntity> lists = NewHomeworkRankListEntity.parseList(array);
                if (listener != null) {
                    listener.onRankList(lists);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The base callback's own error handling runs before the listener is told.
                super.onError(call, e, id);
                String msg = "getHomeworkRankListData onError: " + e.getMessage();
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }


    public void setListener(HomeworkRankListener listener) {
        this.listener = listener;
    }

    public interface HomeworkRankListener {
        void onRankList(List<NewHomeworkRankListEntity> lists);

        void onFailed();
    }
}
