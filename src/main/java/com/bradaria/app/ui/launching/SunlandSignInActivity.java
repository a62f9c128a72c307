/*
 * Signs the user in with phone number and password against LOGIN_URL. onCreate prefills the number
 * from UserUtils and routes the button to signIn and the appeal link to SubmitAppealActivity.
 * signIn validates both fields and disables the button for the request. The callback then either
 * shows a failure toast or hands the user object to onSignedIn, which stores it, announces the
 * login and replaces the whole task with the home screen. isPhoneNumber is static, so the appeal
 * screen applies the same number rule.
 */
package com.bradaria.app.ui.launching;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.ui.launching.account.SubmitAppealActivity;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.LoginEvent;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.router.messageservice.IMCallback;
import com.bradaria.ucapp.R;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in with phone number and password. The launch screen opens it for a user without a
 * session; the web bridge and the IM manager open it by route when the session is gone. A
 * successful sign-in stores the session in UserUtils and opens the home screen as a new task.
 */
@Route(path = "/app/sunlandsigninactivity")
public class SunlandSignInActivity extends BaseActivity implements View.OnClickListener {
    static final String LOGIN_URL = "login/userManage/login";

    private EditText phoneEdit;
    private EditText passwordEdit;
    private Button signInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunland_sign_in);
        setToolbarTitle(getString(R.string.sign_in_button));
        phoneEdit = findViewById(R.id.et_sign_in_phone);
        passwordEdit = findViewById(R.id.et_sign_in_password);
        signInButton = findViewById(R.id.btn_sign_in);
        signInButton.setOnClickListener(this);
        findViewById(R.id.tv_sign_in_appeal).setOnClickListener(this);
        // The prefill comes from the number UserUtils keeps; onSignedIn makes sure a saved login
        // carries one.
        String mobile = UserUtils.getMobile(this);
        if (!TextUtils.isEmpty(mobile)) {
            phoneEdit.setText(mobile);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sign_in) {
            signIn();
        } else if (v.getId() == R.id.tv_sign_in_appeal) {
            startActivity(new Intent(this, SubmitAppealActivity.class));
        }
    }

    private void signIn() {
        String mobile = phoneEdit.getText().toString().trim();
        // The password is not trimmed, so surrounding spaces are sent as typed and only a fully
        // empty field is refused.
        String password = passwordEdit.getText().toString();
        if (!isPhoneNumber(mobile)) {
            ToastUtils.show(this, getString(R.string.sign_in_phone_invalid));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, getString(R.string.sign_in_password_empty));
            return;
        }
        // One request at a time: the button is enabled again when the answer comes.
        signInButton.setEnabled(false);
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(LOGIN_URL);
        builder.addParam("mobile", mobile);
        builder.addParam("password", password);
        builder.addParam("os", "android");
        builder.setContext(this);
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // Once the activity is finishing, its views are no longer used, so a late answer
                // is dropped.
                if (isFinishing()) {
                    return;
                }
                signInButton.setEnabled(true);
                // resultMessage is an object on success; when it is a plain string, optJSONObject
                // gives null.
                JSONObject user = response == null ? null : response.optJSONObject("resultMessage");
                if (response == null || response.optInt("rs") != 1 || user == null) {
                    // A refused sign-in carries the reason as a plain resultMessage string.
                    String message = response == null || user != null ? null : response.optString("resultMessage", null);
                    ToastUtils.show(SunlandSignInActivity.this,
                            TextUtils.isEmpty(message) ? getString(R.string.sign_in_failed) : message);
                    return;
                }
                onSignedIn(user, mobile);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (isFinishing()) {
                    return;
                }
                signInButton.setEnabled(true);
                ToastUtils.show(SunlandSignInActivity.this, getString(R.string.sign_in_failed));
            }
        });
    }

    /**
     * Accepts exactly eleven digits starting with 1, such as 13800000000. A leading country code,
     * spaces or dashes fail, and null returns false.
     */
    public static boolean isPhoneNumber(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private void onSignedIn(JSONObject user, String mobile) {
        // When the server's user object lacks a mobile, the number typed here is added before
        // saving. put with a String value does not throw here, so the catch is left empty.
        if (TextUtils.isEmpty(user.optString("mobile"))) {
            try {
                user.put("mobile", mobile);
            } catch (JSONException ignored) {
            }
        }
        UserUtils.saveLoginInfo(this, user);
        EventBus.getDefault().post(new LoginEvent(true));
        // The IM service is looked up by route, and prepare runs only when the lookup returns an
        // IMCallback, so an absent service is skipped.
        Object service = ARouter.getInstance().build("/message/IMCallbackImpl").navigation();
        if (service instanceof IMCallback) {
            ((IMCallback) service).prepare();
        }
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity below home, so Back cannot return to
        // sign-in or earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
