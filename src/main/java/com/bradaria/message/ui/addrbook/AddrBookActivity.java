/*
 * Shows the user's contacts and, when launched with a share type other than NONE, lets the user
 * pick a friend or group to receive a share message. onCreate builds the share JSON once, attaches
 * the presenter and asks it for contacts, which come back through refreshContacts,
 * showContactGroups or appendContactGroups. showUser and showGroup take a chosen contact, check
 * its forbidden state and open a ShareDialog. Its itemClickListener sends the message through
 * MessageSender, and shareCallback reports the result. showMessage moves toasts and finish onto
 * the main thread when it is called from another thread.
 */
package com.bradaria.message.ui.addrbook;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.ChatType;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.dao.TeacherEntity;
import com.bradaria.core.greendao.entity.Friend;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.message.R;
import com.bradaria.message.handler.MessageUtils;
import com.bradaria.message.chat.util.MessageApi;
import com.bradaria.message.chat.util.MessageCallback;
import com.bradaria.message.chat.util.MessageSender;
import com.bradaria.message.chat.util.MessageType;
import com.bradaria.message.chat.util.ShareDialog;
import com.bradaria.message.entity.ChatTargetType;
import com.bradaria.message.entity.GroupSection;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.widget.StickyHeaderLayoutManager;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 通讯录界面，也用于选择分享对象
 */
@Route(path = "/message/AddrBookActivity")
public class AddrBookActivity extends BaseActivity implements AddrBookView, AddrBookListener {
    @Autowired
    String shareTitle;
    @Autowired
    String shareContent;
    @Autowired
    int shareType;
    @Autowired
    String shareParams;
    @Autowired
    String shareLogo;
    @Autowired
    String shareRemark;
    @Autowired
    boolean isTeamGroupShare;
    RecyclerView mRecyclerView;
    private AddrBookAdapter adapter;
    private AddrBookPresenterImpl<AddrBookView> presenter;
    /**
     * JSON share payload built in onCreate only in share mode, otherwise null. All four send
     * methods and openInterestedUserList pass it on as the message body.
     */
    private String shareMessageContent;

    private void showToast(String message) {
        ToastUtils.show(this, message);
    }

    /**
     * Reached only from shareCallback.onComplete. It shows the sent text and then closes the
     * activity.
     */
    private void showSentToastAndFinish() {
        showMessage(getResources().getString(R.string.txt_sent), true);
    }

    /**
     * Asks the server for the group's share state before the dialog is shown. A null response or a
     * request error shows the no-data toast, and a blocked state shows the forbidden toast. The
     * screen stays open in each case.
     */
    private void checkGroupShare(final GroupEntity group) {
        if (group == null) {
            return;
        }
        RequestBuilder builder = MessageApi.newSignedRequest(ApiUrls.GROUP_SHARE_STATE);
        builder.addParam("group_id", group.getGroupId());
        builder.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    showMessage(getResources().getString(R.string.txt_failed_no_data), false);
                } else {
                    // optInt gives 0 for a missing key, so an absent state counts as allowed; a
                    // value of 2 in either field blocks the share.
                    int groupState = response.optInt("group_state");
                    int memberState = response.optInt("member_state");
                    if (groupState == 2 || memberState == 2) {
                        showMessage(
                                getResources().getString(R.string.txt_share_failed_forbidden),
                                false);
                    } else {
                        //如果未被封禁，则展示分享弹窗
                        ShareDialog.showShareDialog(AddrBookActivity.this, shareType, group,
                                itemClickListener);
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showMessage(getResources().getString(R.string.txt_failed_no_data), false);
            }
        });
    }

    private void skipGroupShare(GroupEntity group) {

    }

    /**
     * Class method : 分享到群聊
     * */
    private void sendGroupShare(GroupEntity group) {
        if (group == null)
            return;

        MessageSender.shareToGroup(AddrBookActivity.this, group, shareMessageContent,
                shareCallback);
    }

    /**
     * Success shows the sent toast and closes the screen; an error shows its description and keeps it open.
     */
    private MessageCallback shareCallback = new MessageCallback() {
        @Override
        public void onComplete() {
            showSentToastAndFinish();
        }

        @Override
        public void onError(int code, String description) {
            showMessage(description, false);
        }
    };

    /**
     * Chosen when isTeamGroupShare is set. It sends through the hidden group variant and reports
     * through the same shareCallback.
     */
    private void confirmGroupShare(GroupEntity group) {
        if (group == null)
            return;

        String log = "Group mShareMessageContent = " + shareMessageContent;
        MessageSender.shareToGroupHidden(AddrBookActivity.this, group, shareMessageContent,
                shareCallback);
    }

    /**
     * Class method : 发送好友分享
     * */
    private void sendFriendShare(Friend friend) {
        if (friend == null) {
            return;
        }
        MessageSender.shareToFriend(AddrBookActivity.this, friend, shareMessageContent,
                shareCallback);
    }

    /**
     * The friend counterpart of confirmGroupShare, used when isTeamGroupShare is set.
     */
    private void shareToFriend(Friend friend) {
        if (friend == null) {
            return;
        }
        String log = "Friend mShareMessageContent = " + shareMessageContent;
        MessageSender.shareToFriendHidden(AddrBookActivity.this, friend, shareMessageContent,
                shareCallback);
    }

    /**
     * Class method : Item点击监听
     * */
    private View.OnClickListener itemClickListener = v -> {
        // The view's tag decides the target, and isTeamGroupShare picks the hidden send path. A
        // tag that is neither a Friend nor a GroupEntity is ignored.
        if (v.getTag() instanceof Friend) {// 分享到好友
            if (isTeamGroupShare) {
                shareToFriend((Friend) v.getTag());
            } else {
                sendFriendShare((Friend) v.getTag());
            }
        } else if (v.getTag() instanceof GroupEntity) {// 分享到群
            if (isTeamGroupShare) {
                confirmGroupShare((GroupEntity) v.getTag());
            } else {
                sendGroupShare((GroupEntity) v.getTag());
            }
        }
    };

    @Override
    public void refreshContacts(List<GroupSection> groups) {
        hideLoading();
        adapter.setItems(groups);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set and ButterKnife bound before mRecyclerView is configured below;
        // otherwise that field is still null.
        setContentView(R.layout.activity_addr_book);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        adapter = new AddrBookAdapter(this);
        mRecyclerView.setLayoutManager(new StickyHeaderLayoutManager());
        mRecyclerView.setAdapter(adapter);
        presenter = new AddrBookPresenterImpl<>(this);
        presenter.attachView(this);
        showLoading();
        // 如果是分享操作
        if (shareType != MessageType.NONE.getValue()) {
            // 分享内容最多保留前32个字符
            if (shareContent != null && shareContent.length() > 32) {
                // For example, a 40-character content keeps only its first 32 characters, while
                // null or shorter content is left as is.
                shareContent = shareContent.substring(0, 32);
            }

            // Built after the cut, so the payload carries the shortened content.
            shareMessageContent = MessageUtils.buildShareMessageJson(shareTitle, shareContent, shareType,
                    shareParams, shareLogo, shareRemark);
            setToolbarTitle("请选择联系人");
            presenter.loadContacts();
            // 预先请求一次自己的封禁状态
            SimpleImManager.getInstance().requestMyForbiddenState();
        } else {
            setToolbarTitle("通讯录");
            // Outside share mode the presenter loads the group list instead of the contacts.
            presenter.loadGroupList();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in onCreate.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshOnResume();
    }

    @Override
    public void showMessage(int messageResId) {
        showMessage(getString(messageResId), false);
    }

    @Override
    public void onLoadComplete() {
        hideLoading();
    }

    private void refreshOnResume() {
        // Each resume notifies the adapter that every section changed, so all rows are bound again
        // with the current data.
        adapter.notifyAllSectionsChanged();
    }

    @Override
    public void openInterestedUserList() {
        // Passes the same share payload and type to the interested-user screen.
        ARouter.getInstance().build("/message/InterestedUserListActivity")
                .withString("mShareContent", shareMessageContent).withInt("mShareType", shareType)
                .navigation();
    }

    @Override
    @Deprecated
    public void showTeacher(TeacherEntity teacher) {
    }

    @Override
    public void openUserProfile(int userId) {
        // An id of 0 or below opens nothing.
        if (userId > 0) {
            ARouter.getInstance().build("/bbs/user").withInt("otherUserId", userId).navigation();
        }
    }

    @Override
    public void showContactGroups(List<GroupSection> groups) {
        hideLoading();
        // For an empty list the loading indicator still hides, but the adapter is left unchanged.
        if (common.lib.android.base.utils.CollectionUtils.isEmpty(groups)) {
            return;
        }
        // The friend footer appears only when the first section is the friend section and its
        // friend member list holds exactly 100 entries. With 99 or 101 entries it stays hidden.
        if (groups.get(0).getType() == ChatTargetType.FRIEND
                && ((List<?>) groups.get(0).getMembers().get(ChatTargetType.FRIEND.ordinal())).size() == 100) {
            adapter.setFriendFooterVisible(true);
        }
        adapter.addItems(groups);
    }

    @Override
    public void showGroup(GroupEntity group) {
        if (group == null) {
            return;
        }
        // The server check is asynchronous, so the share page opens before the check's result
        // picks between the forbidden toast and the dialog.
        if (shareType != MessageType.NONE.getValue()) {
            checkGroupShare(group);
            MessageSender.openSharePage(AddrBookActivity.this, ChatType.GROUP, shareType,
                    "choose_groupchat");
        } else {
            skipGroupShare(group);
        }
    }

    @Override
    public void appendContactGroups(List<GroupSection> groups, boolean clear) {
        // When clear is false the given groups are appended.
        if (clear) {
            adapter.setItems(groups);
        } else {
            adapter.addItems(groups);
        }
    }

    @Override
    public void showUser(Friend friend) {
        if (friend == null) {
            return;
        }
        // Outside share mode a chosen friend does nothing here.
        if (shareType != MessageType.NONE.getValue()) {
            MessageSender.openSharePage(AddrBookActivity.this, ChatType.SINGLE, shareType,
                    "choose_friend");
            // Unlike groups, a friend share uses the state held by SimpleImManager, which onCreate
            // asked for in advance. The value 2 blocks the share, as in checkGroupShare.
            if (SimpleImManager.getInstance().getForbiddenState() == 2) {
                showMessage(getResources().getString(R.string.txt_share_failed_forbidden), false);
            } else {
                ShareDialog.showShareDialog(AddrBookActivity.this, shareType, friend,
                        itemClickListener);
            }
        }
    }

    /**
     * Shows the toast and, when finish is true, closes the activity. Off the main thread both
     * steps are posted through runOnUiThread, since they touch the UI and the network callbacks in
     * this class also call here.
     */
    private void showMessage(final String message, final boolean finish) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(message);
                    if (finish) {
                        finish();
                    }
                }
            });
        } else {
            showToast(message);
            if (finish) {
                finish();
            }
        }
    }
}
