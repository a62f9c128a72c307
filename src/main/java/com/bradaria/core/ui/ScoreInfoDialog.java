/*
 * Dialog with a title and a text about how the score is worked out. The title depends on whether
 * type is TYPE_PREDICT, and the text formats the given full score into a string resource. Its only
 * button closes it.
 */
package com.bradaria.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bradaria.ucapp.R;

/**
 * Explains how the predicted score of a subject is worked out, against the subject's full score.
 */
public class ScoreInfoDialog extends Dialog {

    /** The predicted score of a subject. */
    public static final int TYPE_PREDICT = 1;

    private final int totalScore;
    private final int type;

    public ScoreInfoDialog(Context context, int totalScore, int type) {
        super(context);
        this.totalScore = totalScore;
        this.type = type;
        // The title feature has to be requested before content is set, which is why it is done in
        // the constructor and not after setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_info);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the shape of the layout itself show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView tvTitle = findViewById(R.id.tv_score_info_title);
        TextView tvContent = findViewById(R.id.tv_score_info_content);
        tvTitle.setText(type == TYPE_PREDICT ? R.string.core_score_info_title_predict : R.string.core_score_info_title);
        tvContent.setText(getContext().getString(R.string.core_score_info_content, totalScore));
        findViewById(R.id.tv_score_info_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
