package com.bradaria.app.ui.homepage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.bradaria.core.WeChatConfig;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.ucapp.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Offers to bind WeChat so the student card can be sent there. The WeChat answer comes back to the
 * app's WeChat entry screen, which posts a WxMsgEvent; HomeActivity closes this dialog on failure
 * and shows WxMsgSuccessDialog on success.
 */
public class WxStudentCardDialog extends Dialog implements View.OnClickListener {
    /** The state WeChat hands back with the authorization result. */
    public static final String AUTH_STATE = "student_card";

    public WxStudentCardDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wx_student_card);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_student_card_bind).setOnClickListener(this);
        findViewById(R.id.iv_student_card_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_student_card_close) {
            dismiss();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), WeChatConfig.appId, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(getContext(), getContext().getString(R.string.wx_not_installed));
            return;
        }
        api.registerApp(WeChatConfig.appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = AUTH_STATE;
        api.sendReq(req);
    }
}
