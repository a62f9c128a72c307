/*
 * Gate screen shown before creating a study group. onCreate asks the server whether the user may
 * create one and whether they already have one, and keeps the create button unclickable until the
 * reply arrives. The create button requires the agreement toggle to be selected. It then either
 * shows a dialog that opens the existing group's chat session or routes to
 * LearnGroupCreateActivity. A refusal or failed request shows the empty view, and a separate join
 * button routes to another screen.
 */
package com.bradaria.message.ui.learngroup;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.ChatType;
import com.bradaria.core.Navigator;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.chat.util.ChatDbHelper;

import okhttp3.Call;

import org.json.JSONObject;

@Route(path = "/message/LearnGroupCreatePermissionActivity")
public class LearnGroupCreatePermissionActivity extends BaseActivity {
    /**
     * Filled from the permission response: hasCreated chooses between the dialog and the create
     * screen, and groupId identifies the existing group's session.
     */
    private boolean canCreate;
    private boolean hasCreated;
    private long groupId;

    private void showCreateDialog() {
        // One group per user: with a group already created, the dialog's positive button opens its
        // chat instead of the create form.
        if (hasCreated) {
            BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
            builder.setTitle("已创建小组");
            builder.setMessage("每位学员仅能创建一个小组，您已创建快去和组员聊天吧~");
            builder.setNegativeText("取消");
            builder.setPositiveText("前往");
            builder.setPositiveListener(v -> openExistingSession());
            builder.build().show();
        } else {
            ARouter.getInstance().build("/message/LearnGroupCreateActivity").navigation();
        }
    }

    private void bindButtons() {
        // The agree button works as a checkbox through its selected state, which the create button
        // reads on each tap.
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.btn_learn_group_create).setOnClickListener(v -> {
            // The event is logged on every tap, whether or not the user has agreed.
            EventTracker.onEvent(LearnGroupCreatePermissionActivity.this, "pre_create", "start_create");
            if (findViewById(R.id.btn_agree).isSelected()) {
                showCreateDialog();
            } else {
                ToastUtils.show(LearnGroupCreatePermissionActivity.this, "请先同意《学习小组说明》");
            }
        });

    }

    private void checkPermission() {
        showLoading();
        // Disabled until the reply so hasCreated and groupId are set before showCreateDialog can
        // read them; both callback paths re-enable it.
        findViewById(R.id.btn_learn_group_create).setClickable(false);
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.LEARN_GROUP_CREATE_PERMISSION);
        builder.addParam("userId", (Object) UserUtils.getUserId(this));
        builder.addParam("imUserId", (Object) UserUtils.getImUserId(this));
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject data, int reqId) {
                LearnGroupCreatePermissionActivity.this.hideLoading();
                if (data == null) {
                    onError(null, null, reqId);
                    return;
                }
                // optBoolean and optLong return false and 0 for missing keys, so a reply without
                // canCreate counts as a refusal.
                canCreate = data.optBoolean("canCreate");
                hasCreated = data.optBoolean("hasCreated");
                groupId = data.optLong("groupId");
                // A refusal reuses onError, giving the base error handling, the empty view and a
                // re-enabled button.
                if (!canCreate) {
                    onError(null, null, reqId);
                } else {
                    hideEmptyView();
                }
                LearnGroupCreatePermissionActivity.this.findViewById(R.id.btn_learn_group_create).setClickable(true);
            }

            @Override
            public void onError(Call call, Exception e, int reqId) {
                LearnGroupCreatePermissionActivity.this.hideLoading();
                super.onError(call, e, reqId);
                // The empty view stays until a later successful check hides it.
                showEmptyView();
                LearnGroupCreatePermissionActivity.this.findViewById(R.id.btn_learn_group_create).setClickable(true);
            }
        });
    }

    private void showEmptyView() {
        findViewById(R.id.l_empty).setVisibility(View.VISIBLE);
    }

    private void openExistingSession() {
        // Prefers the locally stored session; if none exists, a minimal group session is built
        // from groupId so the chat can still open.
        SessionEntity sessionEntity = ChatDbHelper.querySessionById(this, groupId);
        if (sessionEntity == null) {
            sessionEntity = new SessionEntity();
            sessionEntity.setTargetId((int) groupId);
            sessionEntity.setChatType(ChatType.GROUP.ordinal());
        }

        Navigator.openSession(sessionEntity, 1);
    }

    private void navigateToJoin() {
        ARouter.getInstance().build("/message/LearnGroupClassChooseGoJoinActivity").navigation();
    }

    private void hideEmptyView() {
        findViewById(R.id.l_empty).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_group_create_permission);

        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.btn_join).setOnClickListener(view -> navigateToJoin());

        // The request starts before the listeners are bound; the button is already unclickable, so
        // an early tap cannot act on unset fields.
        checkPermission();

        bindButtons();
    }
}
