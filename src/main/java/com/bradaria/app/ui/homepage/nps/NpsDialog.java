/*
 * Shows a 0 to 10 score picker with an optional remark and posts the choice to SUBMIT_URL.
 * onCreate fills the texts from the NpsInfo, builds one tappable label per score and sends every
 * click to onClick, which closes, submits or records a score. The submit button stays disabled
 * until a score is tapped. submit disables it again while the request runs, and the callback
 * either dismisses the dialog on success or re-enables the button for another try.
 */
package com.bradaria.app.ui.homepage.nps;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.ucapp.R;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Net-promoter survey: the user picks a score from 0 to 10, may add a remark and submits it.
 */
public class NpsDialog extends Dialog implements View.OnClickListener {
    static final String SUBMIT_URL = "mobile_uc/my_lesson/submitSatisfactionSurvey.action";
    private static final int MAX_SCORE = 10;

    private final NpsInfo info;
    /**
     * -1 means no score has been picked, and submit returns early while it stays negative.
     */
    private int score = -1;
    private Button submitButton;
    private EditText remarkEdit;
    private LinearLayout scoreLayout;

    public NpsDialog(@NonNull Context context, int themeResId, NpsInfo info) {
        super(context, themeResId);
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nps);
        // A touch outside the dialog does not dismiss it, so the close icon is wired to dismiss
        // explicitly.
        setCanceledOnTouchOutside(false);
        TextView title = findViewById(R.id.tv_nps_title);
        TextView question = findViewById(R.id.tv_nps_question);
        TextView low = findViewById(R.id.tv_nps_low);
        TextView high = findViewById(R.id.tv_nps_high);
        // Without survey info the texts keep what the layout gives them, and submit sends surveyId
        // 0.
        if (info != null) {
            title.setText(info.getTitle());
            question.setText(info.getQuestion());
            low.setText(info.getLowText());
            high.setText(info.getHighText());
        }
        remarkEdit = findViewById(R.id.et_nps_remark);
        scoreLayout = findViewById(R.id.ll_nps_scores);
        // Eleven labels, 0 through 10 inclusive. Each carries its score as an Integer tag, which
        // is how onClick tells a score tap from the other clickable views. Width 0 with weight 1
        // gives each label an equal share of the row.
        for (int i = 0; i <= MAX_SCORE; i++) {
            TextView item = new TextView(getContext());
            item.setText(String.valueOf(i));
            item.setTag(i);
            item.setPadding(12, 12, 12, 12);
            item.setOnClickListener(this);
            scoreLayout.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        submitButton = findViewById(R.id.btn_nps_submit);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
        findViewById(R.id.iv_nps_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_nps_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_nps_submit) {
            submit();
        } else if (v.getTag() instanceof Integer) {
            score = (Integer) v.getTag();
            for (int i = 0; i < scoreLayout.getChildCount(); i++) {
                scoreLayout.getChildAt(i).setSelected(i == score);
            }
            submitButton.setEnabled(true);
        }
    }

    private void submit() {
        if (score < 0) {
            return;
        }
        // Blocks a second tap while the request is in flight; both failure paths turn the button
        // back on.
        submitButton.setEnabled(false);
        String remark = remarkEdit.getText().toString().trim();
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(SUBMIT_URL);
        builder.addIntParam("userId", UserUtils.getUserIdInt(getContext()));
        builder.addIntParam("surveyId", info == null ? 0 : info.getSurveyId());
        builder.addIntParam("score", score);
        // The remark was trimmed, so a blank or whitespace-only remark is left out of the request.
        if (!TextUtils.isEmpty(remark)) {
            builder.addParam("remark", remark);
        }
        builder.setContext(getContext());
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // Success needs a non-null response whose rs is 1. optInt gives 0 when rs is
                // absent, which counts as failure and keeps the dialog open.
                if (response != null && response.optInt("rs") == 1) {
                    ToastUtils.show(getContext(), getContext().getString(R.string.nps_thanks));
                    dismiss();
                } else {
                    submitButton.setEnabled(true);
                    ToastUtils.show(getContext(), getContext().getString(R.string.nps_submit_failed));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                submitButton.setEnabled(true);
                ToastUtils.show(getContext(), getContext().getString(R.string.nps_submit_failed));
            }
        });
    }
}
