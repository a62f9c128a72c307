/*
 * Posts an answer to a question. onSendClick checks the text length and emoji, then either raises
 * showMediaPicker or calls submitAnswer with no links. submitAnswer builds the request from
 * questionId, the bound text and any links passed in, and reports the outcome through sendState
 * and submitting. sendState starts at 0, becomes 1 on a successful response, and becomes 2 when
 * the close button is pressed.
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
import com.bradaria.core.api.http.callback.StringResponseCallback;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import okhttp3.Call;

public class AnswerViewModel implements BaseViewModel {
    public final ObservableField<String> contentShopData = new ObservableField<>();

    public final ObservableInt sendState = new ObservableInt(0);

    public final ObservableBoolean submitting = new ObservableBoolean(false);

    public final ObservableInt mediaCount = new ObservableInt();

    public final ObservableInt questionId = new ObservableInt();

    public final ObservableBoolean showMediaPicker = new ObservableBoolean();

    private Context context;

    public AnswerViewModel(Context context) {
        this.context = context;
    }

    public void onSendClick(View v) {

        // A null text counts as zero characters, so an untouched field passes the length check.
        int count = contentShopData.get() == null ? 0 : contentShopData.get().length();
        // The limit is 5000 characters; for example, 5012 characters shows a toast naming 12 over,
        // and nothing is sent.
        if (count > 5000) {
            ToastUtils.show(context, "输入内容已超过上限，超" + (count - 5000) + "字");
            return;
        }

        // Text containing emoji is rejected before any picker is shown or request is built.
        if (DensityUtils.containsEmoji((CharSequence) contentShopData.get())) {
            ToastUtils.show(context, "暂不支持发送emoji表情哦");
            return;
        }

        // With media attached, only the picker flag and submitting are raised, and submitAnswer
        // waits for the picked links. On the text-only path submitting stays false.
        if (mediaCount.get() > 0) {
            showMediaPicker.set(true);
            submitting.set(true);
        } else {
            submitAnswer(null);
        }
    }

    public void onCloseClick(View v) {
        sendState.set(2);
    }

    public void submitAnswer(ImageLink[] links) {

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.ANSWER_QUESTION);
        // 固定参数
        builder.addParam("userId", (Object) UserUtils.getUserId(context));
        builder.addIntParam("questionId", questionId.get());
        builder.addParam("answerContent", (Object) contentShopData.get());
        builder.addCommonParams(context);
        builder.addParam("channelCode", (Object) "CS_APP_ANDROID");
        // mediaLinks is sent only when at least one link exists, so a null or empty array posts a
        // text-only answer.
        if (links != null && links.length > 0)
            builder.addParam("mediaLinks", (Object) ImageLink.toJsonArray(links));

        builder.build().execute(new StringResponseCallback() {

            @Override
            public void onResponse(String s, int key) {
                // Any successful response sets sendState to 1 without reading the body.
                sendState.set(1);
            }

            @Override
            public void onMessage(String s) {
                // Server messages are shown only when they are non-empty.
                if (!TextUtils.isEmpty(s)) {
                    ToastUtils.show(context, s);
                }
            }

            @Override
            public void onError(Call call, Exception e, int key) {
                // Clearing submitting on failure lets the user send again.
                submitting.set(false);
                ToastUtils.show(context, "发送失败，请重试");
            }

        });

    }
}
