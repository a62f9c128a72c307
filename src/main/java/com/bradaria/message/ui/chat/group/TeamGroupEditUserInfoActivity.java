/*
 * Reuses the name-editing screen to send a new team group name or description to the server. On
 * success it returns the text to the caller as the result extra "groupInfo" and closes.
 * createIntent stores the edit type and group id that initDefaults and onSubmit read back from the
 * intent.
 */
package com.bradaria.message.ui.chat.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.ui.learngroup.LearnGroupNameEditTextActivity;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Edits a team group's name or description for its owner: the text goes to UPDATE_GROUP_INFO and,
 * once saved, back to the group detail under "groupInfo".
 */
public class TeamGroupEditUserInfoActivity extends LearnGroupNameEditTextActivity {
    /**
     * Edit types kept in the intent; a missing type, or any value other than EDIT_TYPE_DESC, is
     * handled as a name edit.
     */
    public static final int EDIT_TYPE_NAME = 1;
    public static final int EDIT_TYPE_DESC = 2;
    private static final String EXTRA_EDIT_TYPE = "editType";
    private static final String EXTRA_GROUP_ID = "groupId";

    public static Intent createIntent(Context context, int editType, int groupId) {
        Intent intent = new Intent(context, TeamGroupEditUserInfoActivity.class);
        intent.putExtra(EXTRA_EDIT_TYPE, editType);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        return intent;
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Only a description edit changes the parent's defaults: it gets a multi-line field of at
        // most 100 characters with its own title and hint.
        if (getIntent().getIntExtra(EXTRA_EDIT_TYPE, EDIT_TYPE_NAME) == EDIT_TYPE_DESC) {
            this.titleText = "编辑小组简介";
            this.maxLength = 100;
            this.hintText = "介绍一下你的小组吧";
            this.singleLine = false;
        }
    }

    @Override
    public void onSubmit(CharSequence text) {
        final String value = text.toString();
        boolean isDesc = getIntent().getIntExtra(EXTRA_EDIT_TYPE, EDIT_TYPE_NAME) == EDIT_TYPE_DESC;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.UPDATE_GROUP_INFO);
        builder.addParam("imUserId", UserUtils.getImUserId(this));
        // A missing group id is sent as 0.
        builder.addIntParam("groupId", getIntent().getIntExtra(EXTRA_GROUP_ID, 0));
        // The request carries either groupDesp or groupName, never both, depending on the edit
        // type.
        builder.addParam(isDesc ? "groupDesp" : "groupName", value);
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // An rs of 1 means success. The text sent back is the submitted value captured
                // before the request, not anything read from the response.
                if (response != null && response.optInt("rs") == 1) {
                    Intent data = new Intent();
                    data.putExtra("groupInfo", value);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else {
                    // On failure the server's rsdesp text is shown, or a fixed failure message
                    // when there is no response.
                    ToastUtils.show(TeamGroupEditUserInfoActivity.this, response == null ? "修改失败" : response.optString("rsdesp"));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(TeamGroupEditUserInfoActivity.this, "修改失败");
            }
        });
    }
}
