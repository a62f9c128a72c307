/*
 * Shows chat details for one peer and lets the user blacklist or report that peer. launch passes
 * the peer's ids and nickname as intent extras, and onCreate reads them back. onCreate then
 * installs the switch listener and asks the IM manager for the current blacklist state, which is
 * applied without firing the listener. Turning the switch on asks for confirmation first, while
 * turning it off sends the removal at once; a failed request flips the switch back through
 * BlacklistRequestCallback. Tapping the report view opens a list of reasons, and the chosen reason
 * is sent as a report.
 */
package com.bradaria.message.ui.chat.singlechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import chat.model.UserShieldStateModel;

import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.customView.switchbutton.SwitchButton;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.BaseSelectDialog;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.im.manager.SimpleImManager;

public class SingleDetailActivity extends BaseActivity {
    /**
     * launch writes these keys and onCreate reads them; a missing extra reads back as 0 or null.
     */
    private static String peerImIdExtra = "peer_im_id";
    private static String peerUserIdExtra = "peer_user_id";
    private static String peerNickExtra = "peer_nick";

    int peerImId;
    int peerUserId;
    String peerNick;

    SwitchButton mBlacklistSb;
    TextView mReportTv;

    /**
     * A label's position plus one is the reason code sent, so reordering this array changes the
     * code each label sends.
     */
    private String[] reportReasons = new String[]{"头像、资料作假", "骚扰广告", "诈骗/托", "色情低俗",
        "恶意骚扰、不不文明语音", "负面、违法信息"};

    /**
     * Action type 2 adds the peer and 1 removes it, after an analytics event. The callback keeps
     * the requested state so that a failure can revert the switch.
     */
    private void updateBlacklist(boolean blacklist) {
        int actionType;
        if (blacklist) {
            actionType = 2;
            EventTracker.onEvent(this, "Pull into blacklist", "Chat-details-page");
        } else {
            // remove from blacklist
            EventTracker.onEvent(this, "Cancel from blacklist", "Chat-details-page");
            actionType = 1;
        }

        SimpleImManager.getInstance().setShieldUserState(peerImId, actionType, new BlacklistRequestCallback(this, blacklist));
    }

    /**
     * A null state or a failed lookup leaves the switch as it is. The switch is changed through
     * runOnUiThread, so the reply can be applied from any thread.
     */
    private void loadBlacklistStatus() {
        SimpleImManager.getInstance().getUserShieldState(peerImId, new SimpleImManager.UserShieldStateCallback() {
            @Override
            public void onSuccess(final UserShieldStateModel state) {
                String blackLog = "get black status success: " + state;

                if (null == state) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // State 2 checks the switch, the same value updateBlacklist sends to add a
                        // peer; any other state unchecks it.
                        if (state.getState() == 2) {
                            setBlacklistChecked(true);
                        } else {
                            setBlacklistChecked(false);
                        }
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                String blackErrorLog = "get black status error, code: " + code + " error msg: " + msg;
            }
        });
    }

    /**
     * Checking the switch only opens the confirm dialog, and unchecking it sends the removal at
     * once.
     */
    private void setBlacklistListener() {
        mBlacklistSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    showBlacklistConfirmDialog();
                } else {
                    updateBlacklist(false);
                }
            }
        });
    }

    /**
     * Sets the switch without telling the listener, so no request is sent.
     */
    void setBlacklistChecked(boolean checked) {
        // Without detaching the listener first, setting the switch would open the dialog or send
        // another request. For example, reverting a failed removal sets it to true.
        mBlacklistSb.setOnCheckedChangeListener(null);
        mBlacklistSb.setChecked(checked);
        setBlacklistListener();
    }

    /**
     * Cancel unchecks the switch silently, because the switch was already checked when the dialog
     * opened.
     */
    private void showBlacklistConfirmDialog() {
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(this);
        dialogBuilder.setMessage("加入黑名单后，你将不再收到对方的消息");
        dialogBuilder.setConfirmText("确定");
        dialogBuilder.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateBlacklist(true);
            }
        });
        dialogBuilder.setCancelText("取消");
        dialogBuilder.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBlacklistChecked(false);
            }
        });

        dialogBuilder.build().show();
    }

    /**
     * Sends a report with a single reason code, using the current user's id and nickname. It
     * returns without sending when peerUserId is 0 or less, as it is when the extra was missing.
     */
    private void reportUser(final int reason) {
        if (peerUserId <= 0) {
            return;
        }
        EventTracker.onEvent(this, "Inform user", "Chat-details-page");
        SimpleImManager.getInstance().requestReportUser(UserUtils.getIntUserId(this),
            UserUtils.getNickName(this),
            peerUserId,
            peerNick,
            new int[]{reason},
            new SimpleImManager.ActionCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.show(SingleDetailActivity.this, "您的举报已收到，谢谢");
                }

                @Override
                public void onFailed(int code, String msg) {
                    String reportLog = "request to report error code: " + code + " error msg: " + msg;
                    ToastUtils.show(SingleDetailActivity.this, "举报失败，请稍后重试");
                }
            });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_single_detail_layout);
        super.onCreate(savedInstanceState);
        // Binding fills mBlacklistSb and mReportTv, so it must run after the layout is set and
        // before setBlacklistListener uses the switch.
        ButterKnife.bind(this);
        setToolbarTitle("聊天详情");

        peerImId = getIntent().getIntExtra(peerImIdExtra, 0);
        peerUserId = getIntent().getIntExtra(peerUserIdExtra, 0);
        peerNick = getIntent().getStringExtra(peerNickExtra);

        // The listener is in place before the state loads, and the loaded state goes through
        // setBlacklistChecked, so the first display sends no request.
        setBlacklistListener();
        loadBlacklistStatus();
    }

    /**
     * Called by the view binding when the report view is clicked. Choosing position 2, for
     * example, reports reason code 3.
     */
    public void onViewClicked() {
        BaseSelectDialog.SelectDialogBuilder selectDialogBuilder = new BaseSelectDialog.SelectDialogBuilder(this);
        selectDialogBuilder.setCancelText(getString(R.string.register_dialog_cancel));
        selectDialogBuilder.setItems(reportReasons);
        selectDialogBuilder.setListener(new BaseSelectDialog.SelectDialogListener() {
            @Override
            public void onItemSelected(int position) {
                String text = "cur click: " + position;
                reportUser(position + 1);
            }

            @Override
            public void onDismiss() {

            }
        });
        selectDialogBuilder.build().show();
    }

    public static void launch(Context context, int peerImId, int peerUserId, String peerNick) {
        Intent intent = new Intent(context, SingleDetailActivity.class);
        intent.putExtra(peerImIdExtra, peerImId);
        intent.putExtra(peerUserIdExtra, peerUserId);
        intent.putExtra(peerNickExtra, peerNick);
        context.startActivity(intent);
    }
}
