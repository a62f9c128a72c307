/*
 * Lets a user write, publish or clear a group announcement, starting from the bulletin and group
 * passed in by start(). Whether a bulletin exists decides the mode: publish mode (labelled "发布",
 * greyed until text is typed) or done mode (labelled "完成"). The right toolbar button goes through
 * validation and a confirm dialog to publishBulletin or clearBulletin. Both call SimpleImManager,
 * switch back to the UI thread and, on success, reopen GroupDetailActivity with the result. Back
 * compares the text with the original and asks before discarding.
 */
package com.bradaria.message.ui.chat.bulletin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bradaria.core.greendao.imentity.GroupBulletinEntity;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.message.R;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.group.bulletin.callback.BulletinLoadCallback;
import com.bradaria.message.group.bulletin.callback.BulletinResultCallback;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.ui.chat.group.GroupDetailActivity;

import java.util.regex.Pattern;

public class BulletinEditActivity extends BaseActivity {
    /**
     * Filled in by the view binding along with mClearTv; both must be bound before
     * updatePublishState runs.
     */
    EditText mEditBulletin;
    TextView mClearTv;

    TextView rightTextView;
    ImageView rightIconView;

    /**
     * Set only when the passed-in bulletin has a non-empty announcement and stays null otherwise.
     * The PUBLISH branch of the dialog relies on that null.
     */
    String originalText;

    boolean hasChanges;
    /**
     * Set by updatePublishState. True keeps the right button red whatever the text is.
     */
    boolean hasExistingBulletin;

    GroupBulletinEntity bulletin;
    GroupEntity group;

    /**
     * Chooses the dialog's button labels and what each button does.
     */
    private enum DialogAction {
        EDITED,
        CLEAR,
        PUBLISH
    }

    /**
     * Clears the field; the text watcher then turns the clear label (and, in publish mode, the
     * right button) grey.
     */
    public void onViewClicked() {
        mEditBulletin.setText("");
    }

    /**
     * 监听编辑框内容
     */
    private void setupTextWatcher() {
        mEditBulletin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In done mode only the clear label is recoloured, because the right button stays
                // active there.
                if (s.length() > 0) {
                    mClearTv.setTextColor(ContextCompat.getColor(BulletinEditActivity.this, R.color.color_value_ce0000));
                    if (!hasExistingBulletin) {
                        rightIconView.setImageResource(R.drawable.ic_bulletin_publish);
                        rightTextView.setTextColor(ContextCompat.getColor(BulletinEditActivity.this, R.color.color_value_ce0000));
                    }
                } else {
                    mClearTv.setTextColor(ContextCompat.getColor(BulletinEditActivity.this, R.color.color_value_999999));
                    if (!hasExistingBulletin) {
                        rightIconView.setImageResource(R.drawable.ic_bulletin_publish_none);
                        rightTextView.setTextColor(ContextCompat.getColor(BulletinEditActivity.this, R.color.color_value_999999));
                    }
                }

                // Only warns, once per edit at or past 200 characters; the text itself is not cut.
                if (s.length() >= 200) {
                    ToastUtils.show(BulletinEditActivity.this, "公告字数已超200字，请重新编辑~");
                }
            }
        });
    }

    private void initToolbar() {
        setToolbarTitle("群公告");
        // The toolbar views come from the layout returned by getToolbarLayoutId.
        rightIconView = (ImageView) customActionBar.findViewById(R.id.toolbar_right_iv);
        rightTextView = (TextView) customActionBar.findViewById(R.id.toolbar_right_tv);
        rightIconView.setVisibility(View.VISIBLE);
    }

    private void updatePublishState() {
        // Without a bulletin: publish mode, everything grey. With one: done mode in red, and the
        // existing text is loaded.
        if (bulletin == null) {
            hasExistingBulletin = false;
            rightIconView.setImageResource(R.drawable.ic_bulletin_publish_none);
            rightTextView.setText("发布");
            rightTextView.setTextColor(ContextCompat.getColor(this, R.color.color_value_999999));
            mClearTv.setTextColor(ContextCompat.getColor(this, R.color.color_value_999999));
        } else {
            hasExistingBulletin = true;
            rightIconView.setImageResource(R.drawable.ic_bulletin_publish);
            rightTextView.setText("完成");
            rightTextView.setTextColor(ContextCompat.getColor(this, R.color.color_value_ce0000));
            mClearTv.setTextColor(ContextCompat.getColor(this, R.color.color_value_ce0000));
            if (!TextUtils.isEmpty(bulletin.getAnnouncement())) {
                originalText = bulletin.getAnnouncement();
                mEditBulletin.setText(originalText);
                // Puts the cursor after the loaded text.
                mEditBulletin.setSelection(originalText.length());
            }
        }
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_group_bulletin;
    }

    /**
     * 校验文本内容
     */
    private void validateAndPublish(String text) {
        String content = text;
        // Whitespace-only text is rejected first. Then at least one CJK ideograph (U+4E00 to
        // U+9FA5) is required: "  " gets the empty toast, "abc" gets the third toast, "群a" opens
        // the publish dialog.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.show(this, "新公告内容不能为空~");
        } else if (Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text).find()) {
            showConfirmDialog("该公告会通知全体成员，确定发布？", DialogAction.PUBLISH);
        } else {
            ToastUtils.show(this, "你需要输入文字~");
        }
    }

    /**
     * 清空群公告
     */
    private void clearBulletin() {
        // Clearing needs both a group and an existing bulletin; otherwise it does nothing.
        if (group == null || bulletin == null) {
            return;
        }
        // 清空群公告
        EventTracker.track(this, "delete_announcement", "editannouncementpage", (int) group.getGroupId());
        showLoading();
        SimpleImManager.getInstance().removeGroupAnnouncement(SimpleImManager.getInstance().getImUserId(),
                (int) group.getGroupId(),
                new BulletinLoadCallback() {
                    @Override
                    public void onSuccess() {
                        // Both outcomes hop to the UI thread with runOnUiThread before touching
                        // the loading view or toasts.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                ToastUtils.show(BulletinEditActivity.this, "清空群公告成功");
                                // Passes null so the detail page is reopened without a bulletin.
                                returnToGroupDetail(null);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int notGroupmaster, String cause) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                ToastUtils.show(BulletinEditActivity.this, "清空群公告失败");
                            }
                        });
                    }
                });
    }

    /**
     * 发布群公告
     */
    private void publishBulletin() {
        if (group == null) {
            return;
        }

        // Builds a local entity with an empty announcement, the current time and the creator as
        // publisher, so bulletin is non-null from here on.
        if (bulletin == null) {
            bulletin = new GroupBulletinEntity();
            bulletin.setGroupId((int) group.getGroupId());
            bulletin.setAnnouncement("");
            bulletin.setPublishTime(TimeUtils.formatTime(System.currentTimeMillis()));
            bulletin.setPublisherId(group.getCreatorId());
        }

        // The publisher name is the creator's group nickname, then their user nickname, and an
        // empty string if neither is stored.
        GroupMemberEntity groupMember = ChatDbHelper.queryGroupMember(this,
                (int) group.getGroupId(), group.getCreatorId());
        String adminName = "";
        if (groupMember != null && !TextUtils.isEmpty(groupMember.getNickName())) {
            adminName = groupMember.getNickName();
        } else {
            UserInfoEntity userInfoEntity = ChatDbHelper.queryUserByImId(this, group.getCreatorId());
            if (userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.getNickName())) {
                adminName = userInfoEntity.getNickName();
            }
        }

        showLoading();
        SimpleImManager.getInstance().updateGroupAnnouncement(
                group.getCreatorId(),
                adminName,
                (int) group.getGroupId(),
                group.getGroupName(),
                mEditBulletin.getText().toString(),
                new BulletinResultCallback() {
                    @Override
                    public void onLoaded(GroupBulletinEntity result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                ToastUtils.show(BulletinEditActivity.this, "发送公告成功");
                                // Hands the server's result to the detail page.
                                returnToGroupDetail(result);
                            }
                        });
                    }

                    @Override
                    public void onError(int notGroupmaster, String cause) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                ToastUtils.show(BulletinEditActivity.this, "发送公告失败");
                            }
                        });
                    }
                });
    }


    /**
     * 返回按钮的点击事件
     */
    @Override
    protected void initActionBar(View toolbarView) {
        // Routes the toolbar back button through onBackPressed so it gets the same unsaved-changes
        // check.
        if (toolbarView == null) {
            return;
        }
        final View backButton = toolbarView.findViewById(R.id.actionbarButtonBack);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Done mode compares with originalText; publish mode counts any non-empty text as a
        // change.
        if (hasExistingBulletin) {
            hasChanges = !TextUtils.equals(originalText, mEditBulletin.getText().toString());
        } else {
            hasChanges = !TextUtils.isEmpty(mEditBulletin.getText().toString());
        }
        if (hasChanges) {
            showConfirmDialog("退出此次编辑?", DialogAction.EDITED);
        } else {
            returnToGroupDetail(bulletin);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_bulletin_edit_layout);
        super.onCreate(savedInstanceState);
        // Must bind before initToolbar and updatePublishState, which use the bound fields.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        bulletin = (GroupBulletinEntity) intent.getSerializableExtra(EXTRA_BULLETIN);
        group = (GroupEntity) intent.getSerializableExtra(EXTRA_GROUP_ENTITY);

        // The toolbar views must exist before updatePublishState sets them. The watcher is added
        // last, so the prefilled text is not handled by it.
        initToolbar();
        updatePublishState();
        setupTextWatcher();
    }

    /*处理toolbar上面的发布或完成按钮的点击事件*/
    public void onRightViewClicked() {
        // The mode is read back from the label that updatePublishState wrote.
        if (rightTextView.getText().equals("发布")) {
            validateAndPublish(mEditBulletin.getText().toString());
        } else if (rightTextView.getText().equals("完成")) {
            // In done mode, emptying a field that had text asks to clear the announcement. Any
            // other text, including empty with no original, goes through validation.
            if (TextUtils.isEmpty(mEditBulletin.getText().toString()) && !TextUtils.isEmpty(originalText)) {
                showConfirmDialog("确定清空群公告", DialogAction.CLEAR);
            } else {
                validateAndPublish(mEditBulletin.getText().toString());
            }
        }
    }


    /**
     * With a group, reopens its detail page (passing -1 and true as shown) before finishing;
     * without one, it only finishes.
     */
    private void returnToGroupDetail(GroupBulletinEntity ba) {
        if (group != null) {
            GroupDetailActivity.start(this, (int) group.getGroupId(), -1, ba, true);
            finish();
        } else {
            finish();
        }
    }

    /**
     * 显示《是否确定？》的对话框
     */
    private void showConfirmDialog(String str, final DialogAction action) {
        // EDITED gets "退出" and "继续编辑"; CLEAR and PUBLISH get "取消" and "确定".
        String leftStr = null, rightStr = null;
        // 对话框的取消按钮的标题
        switch (action) {
            case EDITED:
                leftStr = "退出";
                break;
            default:
                leftStr = "取消";
        }
        // 对话框的确定按钮的标题
        switch (action) {
            case EDITED:
                rightStr = "继续编辑";
                break;
            default:
                rightStr = "确定";
        }

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setMessage(str);
        builder.setLeftText(leftStr);
        builder.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exit prompt acts on the left button: it finishes without reopening the
                // detail page.
                switch (action) {
                    case EDITED:
                        finish();
                        break;
                }
            }
        });
        builder.setRightText(rightStr);
        builder.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (action) {
                    case CLEAR:
                        clearBulletin();
                        break;
                    case PUBLISH:
                        // With an original, a change means different text. For example, "A" kept
                        // as "A" is unchanged and returns without a network call. With no
                        // original, any non-empty text counts as a change.
                        boolean isModified = true;
                        if (originalText != null) {
                            isModified = !originalText.equals(mEditBulletin.getText().toString());
                        } else {
                            if (!TextUtils.isEmpty(mEditBulletin.getText())) {
                                isModified = true;
                            } else {
                                isModified = false;
                            }
                        }
                        if (isModified) {
                            publishBulletin();
                        } else {
                            returnToGroupDetail(bulletin);
                        }
                        break;
                }
            }
        });
        builder.build().show();
    }

    /**
     * Intent keys shared by start() and onCreate.
     */
    private static String EXTRA_BULLETIN = "EXTRA_BULLETIN";
    private static String EXTRA_GROUP_ENTITY = "EXTRA_GROUP_ENTITY";

    /**
     * 加载群公告的的UI
     */
    public static void start(Context context, GroupBulletinEntity bulletin, GroupEntity group) {
        // Both entities travel as Serializable extras, which onCreate reads back with
        // getSerializableExtra.
        Intent intent = new Intent(context, BulletinEditActivity.class);
        intent.putExtra(EXTRA_BULLETIN, bulletin);
        intent.putExtra(EXTRA_GROUP_ENTITY, group);
        context.startActivity(intent);
    }
}
