/*
 * Collects a user's error report for one question and sends it to the server. onCreate inflates
 * the layout and wires the send button. A tap trims the text and stops with a toast when nothing
 * is left; otherwise it calls submit, which posts the user id, the question id and the text. A
 * reply shows a toast and closes the dialog. A failure only shows a toast, leaving the dialog and
 * its text open for another try.
 */
package com.bradaria.course.ui.vip.exercise;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.ucapp.R;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Lets the user report an error in one question: a text field and a send button.
 */
public class CorrectMistakeDialog extends Dialog {

    /**
     * Set once by the constructor and sent with every report from this dialog.
     */
    private final int questionId;

    public CorrectMistakeDialog(Context context, int theme, int questionId) {
        super(context, theme);
        this.questionId = questionId;
    }

    /**
     * As opened from the in-class quiz, which also names its answer mode, a type and its orientation.
     */
    public CorrectMistakeDialog(Context context, int theme, int questionId, boolean answerMode, int type,
                                int orientation) {
        this(context, theme, questionId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_correct_mistake);
        final EditText content = findViewById(R.id.et_correct_mistake_content);
        findViewById(R.id.btn_correct_mistake_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a field of only spaces counts as empty and never reaches
                // submit.
                String text = content.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(getContext(), "请输入纠错内容");
                    return;
                }
                submit(text);
            }
        });
    }

    private void submit(String text) {
        // The path is assumed from this dialog's name.
        HttpClient.newRequest()
                .url("mobile_uc/my_tiku/correctMistake.action")
                .addIntParam("userId", UserUtils.getUserIdInt(getContext()))
                .addIntParam("questionId", questionId)
                .addParam("content", text)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback's own error handling runs before the toast is shown.
                        super.onError(call, e, id);
                        ToastUtils.show(getContext(), "提交失败");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // The reply body is not read: any reply that arrives here counts as
                        // success and closes the dialog.
                        ToastUtils.show(getContext(), "提交成功");
                        dismiss();
                    }
                });
    }
}
