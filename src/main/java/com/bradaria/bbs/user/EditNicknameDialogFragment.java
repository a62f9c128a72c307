/*
 * Builds an alert dialog around a plain text input. The positive button hands the trimmed text to
 * submit, which rejects empty text and posts it together with the user id. setNickname must be
 * called before the dialog is created, both to prefill the input and to have a field to write the
 * result into.
 */
package com.bradaria.bbs.user;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableField;
import androidx.fragment.app.DialogFragment;

import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.PostRequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import org.json.JSONObject;

/**
 * Edits the nickname that the profile screen shows. Confirming sends the nickname alone to the
 * user-info endpoint and, once answered, writes it into the screen's nickname field.
 */
public class EditNicknameDialogFragment extends DialogFragment {
    /**
     * Not saved with the fragment's state, so after the fragment is recreated it is null until set
     * again, and the input starts empty.
     */
    private ObservableField<String> nickname;

    public void setNickname(ObservableField<String> nickname) {
        this.nickname = nickname;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final EditText input = new EditText(getContext());
        if (nickname != null) {
            input.setText(nickname.get());
        }
        // The negative button has a null listener, so it only closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle("修改昵称")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> submit(input.getText().toString().trim()))
                .create();
    }

    private void submit(final String newName) {
        // Empty input, including input that was all spaces before trimming, shows a notice and
        // sends nothing.
        if (TextUtils.isEmpty(newName)) {
            ToastUtils.show(getContext(), "昵称不能为空");
            return;
        }
        // Captured now, so the reply writes to the field that was current at submit time even if
        // setNickname is called again before the reply arrives.
        final ObservableField<String> field = nickname;
        PostRequestBuilder builder = HttpClient.post();
        builder.url("mobile_um/userManage/userInfoManage.action");
        builder.setContext(getContext());
        builder.addParam("userId", (Object) UserUtils.getUserId(getContext()));
        builder.addParam("nickName", (Object) newName);
        builder.addParam("sex", (Object) null);
        builder.addParam("birthday", (Object) null);
        builder.addParam("signature", (Object) null);
        builder.addParam("address", (Object) null);
        builder.build().execute(new JsonCallback() {
            // The field changes only here, whatever the response contains; no other outcome is
            // handled in this callback.
            @Override
            public void onResponse(JSONObject response, int id) {
                if (field != null) {
                    field.set(newName);
                }
            }
        });
    }
}
