/*
 * Dialog shown when leaving a video, telling the user how many minutes remain until the lesson's
 * attendance mark. The duration is formatted once in the constructor with
 * DensityUtils.formatMinutes. onCreate binds the views, writes the HTML message and wires the
 * close, continue and confirm buttons. Any of these buttons dismisses the dialog, and only the
 * confirm button also calls OnVideoBackListener.onConfirmBack.
 */
package com.bradaria.course.ui.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.bradaria.core.utils.DensityUtils;
import com.bradaria.course.R;

public class VideoOnBackDialog extends Dialog implements View.OnClickListener {

    RelativeLayout itemVideoGoBackLayout;

    ImageView itemVideoGoBackTopImage;

    ImageButton itemVideoGoBackCanle;

    TextView itemVideoGoBackTitle;

    TextView itemVideoGoBackContent;

    Button itemVideoGoBackContinueTo;

    TextView itemVideoGoBackFirmly;

    private OnVideoBackListener listener;

    /**
     * Empty by default and replaced in the constructor, before onCreate builds the message from
     * it.
     */
    private String durationText = "";

    public VideoOnBackDialog(@NonNull Context context, int themeResId, long duration) {
        super(context, themeResId);
        this.durationText = DensityUtils.formatMinutes(duration);
    }

    public void setListener(OnVideoBackListener listener) {
        this.listener = listener;
    }

    public void dismissDialog() {
        cancel();
    }

    public void setClickListeners() {
        itemVideoGoBackCanle.setOnClickListener(this);
        itemVideoGoBackContinueTo.setOnClickListener(this);
        itemVideoGoBackFirmly.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The dialog is dismissed before the id check, so the close and continue buttons just
        // close it.
        dismissDialog();
        if (id == R.id.item_video_go_back_firmly) {
            if (listener != null) {
                listener.onConfirmBack();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_video_go_back);
        ButterKnife.bind(this);
        setContentText();
        setClickListeners();
    }

    public void setContentText() {
        // Html.fromHtml turns the font tags into red spans around the remaining minutes and the
        // reward text.
        itemVideoGoBackContent.setText(Html.fromHtml("还有<font color='#CE0000'>" + durationText +
                "</font>分钟您就可以获得此节课的出勤标记，评价后还能获得<font color='#CE0000'>25星课元</font>喔！"));
    }
}
