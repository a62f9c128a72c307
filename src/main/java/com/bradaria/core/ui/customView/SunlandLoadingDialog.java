/*
 * Shows the dialog_sunland_loading layout in a transparent window that a touch outside does not
 * close, with an optional line of text. The text can be set at any time: it is kept in
 * loadingText, and applyText copies it to the TextView once onCreate has found that view.
 * applyText hides the view when the text is null or empty.
 */
package com.bradaria.core.ui.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bradaria.ucapp.R;

/**
 * Small modal spinner shown while a request runs; an optional text goes under it.
 */
public class SunlandLoadingDialog extends Dialog {

    private CharSequence loadingText;
    private TextView tvLoading;

    public SunlandLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sunland_loading);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tvLoading = findViewById(R.id.tv_sunland_loading);
        applyText();
    }

    public void setLoadingText(CharSequence text) {
        loadingText = text;
        applyText();
    }

    public void setMessage(CharSequence text) {
        setLoadingText(text);
    }

    private void applyText() {
        // Before onCreate the view does not exist yet; onCreate calls this again after finding it,
        // so text set early is not lost.
        if (tvLoading == null) {
            return;
        }
        tvLoading.setText(loadingText);
        tvLoading.setVisibility(TextUtils.isEmpty(loadingText) ? View.GONE : View.VISIBLE);
    }
}
