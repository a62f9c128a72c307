/*
 * Fetches the user's score data once, as soon as it is constructed, and pushes it into the given
 * AskInputViewModel. myScores becomes the balance, scoreList becomes the choosable levels, and
 * lastChoices becomes the preselected amount. Each key is read in its own try block, so a missing
 * key still lets the other values be applied.
 */
package com.bradaria.bbs.ask;

import android.content.Context;

import com.bradaria.bbs.R;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提问积分加载器
 */
class AskScoreLoader {

    private AskInputViewModel inputViewModel;
    private Context context;

    public AskScoreLoader(Context context, AskInputViewModel inputViewModel) {
        this.context = context;
        this.inputViewModel = inputViewModel;
        loadScores();
    }

    private void loadScores() {

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.QUESTION_SCORES);
        // 固定参数
        builder.addParam("userId", (Object) UserUtils.getUserId(context));
        builder.addCommonParams(context);
        builder.addParam("channelCode", (Object) "CS_APP_ANDROID");

        builder.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject json, int key) {
                if (json == null) {
                    // A null body is routed to onError, which shows the network toast.
                    onError(null, null, 0);
                    return;
                }


                try {
                    int myScores = json.getInt("myScores");
                    // Without myScores the balance keeps its previous value, which starts at 0, so
                    // onScoreSelected rejects any positive level.
                    inputViewModel.balance.set(myScores);
                } catch (JSONException e) {
                }

                try {
                    JSONArray scoreList = json.getJSONArray("scoreList");
                    inputViewModel.setMediaList(scoreList);
                } catch (Exception e) {
                }

                try {
                    // Without lastChoices the selection falls back to 0 rather than keeping an
                    // earlier value, and itemCount resets with it.
                    int selected = json.getInt("lastChoices");
                    inputViewModel.moneyNumber.set(selected);
                } catch (JSONException e) {
                    inputViewModel.moneyNumber.set(0);
                }
            }

            @Override
            public void onError(Call call, Exception e, int key) {
                super.onError(call, e, key);
                ToastUtils.show(context, context.getString(R.string.network_unavailable));
            }

        });
    }

}
