/*
 * Fetches store info for the current user with a GET request and passes the parsed YouZanEntity to
 * a YouzanCallback. A null reply is ignored. A network failure shows a toast through the browser
 * activity and does not call the callback.
 */
package com.bradaria.app.ui.main;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.GetRequestBuilder;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class YouzanPresenter {

    private YouzanBrowserActivity activity;
    private YouzanCallback callback;

    public YouzanPresenter(YouzanBrowserActivity activity, YouzanCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void loadYouzanInfo() {
        GetRequestBuilder http = HttpClient.get();
        http.url(ApiUrls.YOUZAN_INFO);
        http.addParam("userId", UserUtils.getUserId(activity));
        http.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }

                // The whole reply object maps onto YouZanEntity with no check of any status field
                // first.
                YouZanEntity youZanEntity = JsonUtils.fromJsonObject(response, YouZanEntity.class);
                if (callback != null) {
                    callback.onYouzanInfoLoaded(youZanEntity);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                // The toast is the only failure signal; the callback never learns of the error.
                ToastUtils.show(activity, "网络连接异常");
            }
        });
    }

    /**
     * Receiver of the parsed entity, called only on a non-null reply and only if it was set.
     */
    public interface YouzanCallback {
        void onYouzanInfoLoaded(YouZanEntity youZanEntity);
    }
}
