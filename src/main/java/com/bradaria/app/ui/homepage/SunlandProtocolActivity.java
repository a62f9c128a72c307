/*
 * Screen that loads the agreement still to be signed, shows its page in a WebView and lets the
 * user sign it. onCreate disables the sign button and starts the query. The query's answer
 * supplies the agreement id and page and enables the button only when signing is still needed.
 * onClick then sends the sign request with that id and closes the screen on success; both requests
 * carry the current user id.
 */
package com.bradaria.app.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.ucapp.R;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The enrolment agreement that the user still has to sign. HomeActivity opens it when
 * queryNeedSignedAgreementByUserId.action answers needSignedAgreement=1. The page of the agreement
 * comes from the same query; "sign" confirms it and closes the screen.
 */
public class SunlandProtocolActivity extends BaseActivity implements View.OnClickListener {
    static final String QUERY_URL = "mobile_uc/my_protocol/queryNeedSignedAgreementByUserId.action";
    static final String SIGN_URL = "mobile_uc/my_protocol/signAgreement.action";

    private WebView webView;
    private Button signButton;
    private int agreementId;

    public static Intent newIntent(Context context) {
        return new Intent(context, SunlandProtocolActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunland_protocol);
        setToolbarTitle(getString(R.string.protocol_title));
        webView = findViewById(R.id.wv_protocol);
        webView.setWebViewClient(new WebViewClient());
        signButton = findViewById(R.id.btn_protocol_sign);
        // Stays disabled until the query has answered, so no sign request can go out before an
        // agreement id arrives.
        signButton.setEnabled(false);
        signButton.setOnClickListener(this);
        loadAgreement();
    }

    private void loadAgreement() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(QUERY_URL);
        builder.addParam("userId", UserUtils.getUserIdString(this));
        builder.setContext(this);
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // Callbacks can arrive while the screen is closing; returning early avoids
                // touching its views then.
                if (isFinishing() || response == null) {
                    return;
                }
                // optInt gives 0 for a missing key, so a reply without an id leaves agreementId at
                // 0.
                agreementId = response.optInt("agreementId");
                String url = response.optString("agreementUrl");
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
                // Only the value 1 enables signing; any other value or a missing key keeps the
                // button disabled.
                signButton.setEnabled(response.optInt("needSignedAgreement") == 1);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isFinishing()) {
                    // After a failed query the button stays disabled, so the user can only leave
                    // the screen.
                    ToastUtils.show(SunlandProtocolActivity.this, getString(R.string.app_network_error));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_protocol_sign) {
            return;
        }
        // Disabling before the request stops a double tap from sending a second sign request; each
        // failure path below enables it again.
        signButton.setEnabled(false);
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(SIGN_URL);
        builder.addParam("userId", UserUtils.getUserIdString(this));
        builder.addIntParam("agreementId", agreementId);
        builder.setContext(this);
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (isFinishing()) {
                    return;
                }
                // Success needs rs equal to 1; a null reply or any other rs counts as a failure.
                if (response != null && response.optInt("rs") == 1) {
                    finish();
                } else {
                    signButton.setEnabled(true);
                    ToastUtils.show(SunlandProtocolActivity.this, getString(R.string.protocol_sign_failed));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isFinishing()) {
                    signButton.setEnabled(true);
                    ToastUtils.show(SunlandProtocolActivity.this, getString(R.string.protocol_sign_failed));
                }
            }
        });
    }
}
