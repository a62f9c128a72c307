/*
 * Publishes a new question carrying the chosen scores, the bound text and optional media links.
 * onPublishClick validates the text and sets submitting, then either raises showMediaPicker or
 * calls submitQuestion with no links. submitQuestion posts the request and, when rs is 1, stores
 * the server's questionId. questionId also carries the outcome: onCancelClick sets it to -1, and a
 * successful publish sets the new id. submitting is cleared in onAfter once the request ends.
 */
package com.bradaria.bbs.ask;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bradaria.core.BaseViewModel;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionPublishViewModel implements BaseViewModel {

    public final ObservableField<String> content = new ObservableField<>();

    public final ObservableInt scores = new ObservableInt();

    public final ObservableInt questionId = new ObservableInt();

    public final ObservableBoolean submitting = new ObservableBoolean(false);

    public final ObservableInt mediaCount = new ObservableInt();

    public final ObservableBoolean showMediaPicker = new ObservableBoolean(false);

    private Context context;

    public QuestionPublishViewModel(Context context) {
        this.context = context;
    }

    public void onPublishClick(View v) {

        String text = content.get();
        // Null text means nothing was typed, so the click is ignored without a toast.
        if (text == null) {
            return;
        }

        int count = text.length();
        // The limit is 500 characters; 520 characters shows a toast naming 20 over.
        if (count > 500) {
            ToastUtils.show(context, "输入内容已超过上限，超" + (count - 500) + "字");
            return;
        }

        if (DensityUtils.containsEmoji((CharSequence) content.get())) {
            ToastUtils.show(context, "暂不支持发送emoji表情哦");
            return;
        }

        // submitting is raised before the branch, so it stays set through media picking until a
        // request finishes.
        submitting.set(true);

        if (mediaCount.get() > 0) {
            showMediaPicker.set(true);
        } else {
            submitQuestion(null);
        }
    }

    public void onCancelClick(View v) {
        questionId.set(-1);
    }

    public void submitQuestion(ImageLink[] imageLinks) {

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.PUBLISH_QUESTION);
        // 固定参数
        builder.addParam("userId", (Object) UserUtils.getUserId(context));
        builder.addIntParam("scores", scores.get());
        builder.addParam("content", (Object) content.get());
        // mediaLinks is added even when imageLinks is null on the no-media path.
        builder.addParam("mediaLinks", (Object) ImageLink.toJsonArray(imageLinks));
        builder.addCommonParams(context);
        builder.addParam("channelCode", (Object) "CS_APP_ANDROID");

        builder.build().execute(new JsonCallback2() {

            @Override
            public void onResponse(JSONObject json, int key) {
                if (json == null) {
                    onError(null, null, 0);
                    return;
                }

                try {
                    // Any rsdesp text is shown first, whether or not the publish succeeded.
                    String result = json.getString("rsdesp");
                    if (!TextUtils.isEmpty(result)) {
                        ToastUtils.show(context, result);
                    }
                } catch (JSONException e) {
                }

                try {
                    int result = json.getInt("rs");
                    // An rs other than 1 counts as a failure, and no questionId is stored.
                    if (result != 1) {
                        onError(null, null, 0);
                        return;
                    }

                    JSONObject msgJson = json.getJSONObject("resultMessage");
                    // The new id from resultMessage replaces the questionId default of 0.
                    int answerId = msgJson.getInt("questionId");
                    questionId.set(answerId);
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Call call, Exception e, int key) {

            }

            @Override
            public void onAfter(int key) {
                super.onAfter(key);
                // Clearing submitting here lets the publish button work again after every response
                // or error.
                submitting.set(false);
            }

        });

    }
}
