package com.bradaria.app.ui.homepage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.bradaria.ucapp.R;

/**
 * Tells the user that WeChat is bound and the student card will arrive as a WeChat message.
 */
public class WxMsgSuccessDialog extends Dialog {

    public WxMsgSuccessDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wx_msg_success);
        findViewById(R.id.btn_wx_msg_success_ok).setOnClickListener(v -> dismiss());
    }
}
