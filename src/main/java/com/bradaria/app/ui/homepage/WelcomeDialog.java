/*
 * Title-less dialog that greets the user by nickname and closes on its button; every show()
 * records through WelcomeDialogHelper.Store that it has been shown.
 */
package com.bradaria.app.ui.homepage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.bradaria.core.utils.UserUtils;
import com.bradaria.ucapp.R;

/**
 * Greets a user on the home screen the first time; shown once (see WelcomeDialogHelper.Store).
 */
public class WelcomeDialog extends Dialog implements View.OnClickListener {

    public WelcomeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_welcome);
        android.widget.TextView title = findViewById(R.id.tv_welcome_title);
        String name = UserUtils.getNickName(getContext());
        // A missing nickname is formatted as an empty string, not as the text null.
        title.setText(getContext().getString(R.string.home_welcome_title, name == null ? "" : name));
        findViewById(R.id.btn_welcome_ok).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Recorded after super.show(), so the mark is written on each show call, even if the user
        // closes the dialog at once.
        WelcomeDialogHelper.Store.markShown(getContext());
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
