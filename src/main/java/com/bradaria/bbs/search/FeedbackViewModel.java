/*
 * Backs a search-feedback form. The bound content field holds the user's text, and submit sends it
 * to the feedback endpoint together with the keyword given at construction. The submitted flag
 * turns true only after the server answers, so bound views can react to success, while a failed
 * request leaves it false for another try.
 */
package com.bradaria.bbs.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bradaria.bbs.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.ToastUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class FeedbackViewModel {
    public ObservableField<String> content = new ObservableField<>();
    /**
     * 用户是否成功提交
     */
    public ObservableBoolean submitted = new ObservableBoolean(false);

    private Context context;
    private String keyword;

    public FeedbackViewModel(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
    }

    public void submit(View v) {
        // Empty or null text stops here with a prompt, and no request is sent.
        if (TextUtils.isEmpty(content.get())) {
            ToastUtils.show(context, "问题反馈为空，请填写后再提交");
            return;
        }
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.GLOBAL_SEARCH_FEEDBACK_URL);
        builder.setContext(context);
        builder.addParam("feedBackContent", content.get());
        builder.addParam("keyword", keyword);
        builder.tag(context);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                ToastUtils.show(context, "问题已反馈");
                submitted.set(true);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Any failure shows the same connectivity message and leaves submitted false.
                ToastUtils.show(context, "似乎已与互联网网断开，请检查你的网络是否正常");
            }
        });
    }
}
