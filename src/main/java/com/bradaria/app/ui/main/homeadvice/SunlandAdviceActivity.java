/*
 * Shows the feedback screen once its categories arrive from the server, then sends the user's
 * choice. loadTypes() turns the "resultMessage" object into an AdviceEntity and hands it to a new
 * AdviceFragment. The fragment enables the submit button through setSubmitEnable and provides the
 * chosen type and text. submit() sends them and keeps the button disabled while the request is in
 * flight. It closes the screen on rs == 1 and otherwise re-enables the button with a network-error
 * toast.
 */
package com.bradaria.app.ui.main.homeadvice;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.ucapp.R;
import com.google.gson.Gson;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Feedback: loads the feedback categories, lets AdviceFragment collect one option and a text,
 * and submits them.
 */
public class SunlandAdviceActivity extends BaseActivity implements AdviceFragment.OnSubmitEnable {
    static final String TYPES_URL = "mobile_um/feedback/getAdviceTypes";
    static final String SUBMIT_URL = "mobile_um/feedback/submitAdvice";

    private Button submitButton;
    private AdviceFragment adviceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunland_advice);
        setToolbarTitle(getString(R.string.mine_advice));
        submitButton = findViewById(R.id.btn_advice_submit);
        // Disabled until AdviceFragment reports through setSubmitEnable that a submission is
        // possible.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(v -> submit());
        loadTypes();
    }

    private void loadTypes() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(TYPES_URL);
        builder.addParam("userId", UserUtils.getUserId(this));
        builder.setContext(this);
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // The answer can arrive after the user has left, so a finishing activity ignores
                // it.
                if (isFinishing() || response == null) {
                    return;
                }
                JSONObject data = response.optJSONObject("resultMessage");
                if (data == null) {
                    return;
                }
                // The whole resultMessage object is mapped by Gson onto AdviceEntity and passed to
                // the fragment as the parcelable "bundleData".
                AdviceEntity types = new Gson().fromJson(data.toString(), AdviceEntity.class);
                Bundle args = new Bundle();
                args.putParcelable("bundleData", types);
                adviceFragment = new AdviceFragment();
                adviceFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_advice_content, adviceFragment)
                        .commitAllowingStateLoss();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isFinishing()) {
                    ToastUtils.show(SunlandAdviceActivity.this, getString(R.string.app_network_error));
                }
            }
        });
    }

    @Override
    public void setSubmitEnable(boolean enable) {
        submitButton.setEnabled(enable);
    }

    private void submit() {
        // adviceFragment exists only after the categories loaded, so a tap before that does
        // nothing.
        if (adviceFragment == null) {
            return;
        }
        Integer typeId = adviceFragment.getSelectedId();
        String content = adviceFragment.getContent();
        // A missing category or empty text sends nothing and moves focus to the text field
        // instead.
        if (typeId == null || TextUtils.isEmpty(content)) {
            adviceFragment.focusContent();
            return;
        }
        submitButton.setEnabled(false);
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(SUBMIT_URL);
        builder.addParam("userId", UserUtils.getUserId(this));
        builder.addIntParam("adviceTypeId", typeId);
        builder.addParam("content", content);
        builder.setContext(this);
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (isFinishing()) {
                    return;
                }
                // Only rs == 1 counts as success. A missing rs reads as 0 through optInt, so it
                // counts as a failure, as does a null response.
                if (response != null && response.optInt("rs") == 1) {
                    ToastUtils.show(SunlandAdviceActivity.this, getString(R.string.advice_thanks));
                    finish();
                } else {
                    // Re-enabled so the user can retry after any failed answer.
                    submitButton.setEnabled(true);
                    ToastUtils.show(SunlandAdviceActivity.this, getString(R.string.app_network_error));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isFinishing()) {
                    submitButton.setEnabled(true);
                    ToastUtils.show(SunlandAdviceActivity.this, getString(R.string.app_network_error));
                }
            }
        });
    }
}
