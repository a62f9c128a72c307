/*
 * Builds its editor in code: a text field capped at 30 characters and a save button. save posts
 * the trimmed text to the user-info endpoint. Only a successful reply updates the locally stored
 * signature and closes the screen; a failure keeps the screen open with a toast so the user can
 * try again.
 */
package com.bradaria.bbs.user;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.PostRequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Edits the personal signature, opened by the profile screen under request 3. Saving sends the
 * signature alone to the user-info endpoint and returns RESULT_OK.
 */
public class SignatureActivity extends BaseActivity {
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        input.setHint("编辑个性签名");
        input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(30)});
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> save());
        content.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(save);
        setContentView(content);
        setToolbarTitle("个性签名");
    }

    private void save() {
        // The text is trimmed before sending, so an input of only spaces is saved as an empty
        // signature.
        final String signature = input.getText().toString().trim();
        PostRequestBuilder builder = HttpClient.post();
        builder.url("mobile_um/userManage/userInfoManage.action");
        builder.setContext(this);
        builder.addParam("userId", (Object) UserUtils.getUserId(this));
        // The request names every profile field, with null for the four that this screen does not
        // edit.
        builder.addParam("nickName", (Object) null);
        builder.addParam("sex", (Object) null);
        builder.addParam("birthday", (Object) null);
        builder.addParam("signature", (Object) signature);
        builder.addParam("address", (Object) null);
        builder.build().execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // The local copy changes only after the server accepts the value, so the stored
                // signature follows the server; RESULT_OK tells the opener that the save
                // succeeded.
                UserUtils.setSignature(SignatureActivity.this, signature);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The base callback's error handling runs before the toast; the activity is not
                // finished, so the typed text stays for another try.
                super.onError(call, e, id);
                ToastUtils.show(SignatureActivity.this, "保存失败");
            }
        });
    }
}
