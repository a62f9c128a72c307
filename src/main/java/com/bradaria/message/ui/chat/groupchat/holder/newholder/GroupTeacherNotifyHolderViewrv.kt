/*
 * Renders a teacher notification card inside a group chat and opens its linked page when tapped.
 * The parent holder binds the card first, then this class fills in the sender's avatar and name
 * and wires the avatar tap. A tap on the card logs a tracking event with the message id and group
 * id, then adds teacher flags to the card url. It then routes to the in-app web page through
 * ARouter. The groupId comes only from setGroupId and stays 0 until that call, which skips the
 * group warning check.
 */
package com.bradaria.message.ui.chat.groupchat.holder.newholder

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bradaria.core.ChatType
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.greendao.imentity.GroupMemberEntity
import com.bradaria.core.greendao.imentity.MessageEntity
import com.bradaria.core.greendao.imentity.UserInfoEntity
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.message.R
import com.bradaria.message.im.manager.SimpleImManager
import com.bradaria.message.ui.chat.base.ChatPresenter
import com.bradaria.message.ui.chat.base.ChatView
import com.bradaria.message.ui.chat.sungroup.GroupChatActivityrv
import org.jetbrains.anko.sdk27.coroutines.onClick

class GroupTeacherNotifyHolderViewrv(view: View) : TeacherNotifyHolderViewrv(view) {

    /**
     * Stays 0 until setGroupId is called; only a positive value makes openWebPage run the group
     * warning check.
     */
    private var groupId: Int = 0

    override fun onItemClick() {
        // 埋点
        EventTracker.track(context,"click_noticecard","groupchatpage",messageEntity.messageId.toString() + "|" + groupId)
        // A null url becomes an empty string, so the query parameters are built onto an empty url
        // rather than failing.
        val url = url ?: ""
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        // Added for every host, unlike userId below.
        builder.appendQueryParameter("isTeacher", "1")
        // Only the app's site hosts get the login user id, so it is never added for other
        // domains.
        if (UrlConfig.isSiteHost(uri.host)) {
            builder.appendQueryParameter("userId", UserUtils.getLoginUserId(context))
        }
        openWebPage(builder.toString())
    }

    override fun bindViewData(message: MessageEntity?, member: GroupMemberEntity?, userEntity: UserInfoEntity?, showHeader: Boolean, isMine: Boolean, presenter: ChatPresenter<ChatView>?) {
        super.bindViewData(message, member, userEntity, showHeader, isMine, presenter)
        bindAvatarAndName(member, userEntity)
        // Falls back to member type 0 when there is no member; bindAvatarAndName uses -1 for the
        // same case.
        bindSenderInfo(null, member?.memberType ?: 0, isMine)
        // 点击头像：用户未知时先按消息的 userId 查询用户信息
        userAvatarSdv.onClick {
            // A null user or a userId of 0 counts as unknown, so the lookup uses the message's
            // sender id, not the bound user.
            if (userEntity == null || userEntity.userId == 0) {
                SimpleImManager.getInstance().requestUserInfoByImId(
                        messageEntity.userId,
                        object : SimpleImManager.UserInfoCallback {
                            override fun onFailed(errCode: Int, errMsg: String) {
                                ToastUtils.showToast(context, "获取该用户相关信息失败")
                            }

                            override fun onSuccess(realUserInfo: UserInfoEntity?) {
                                // A reply with no user or a non-positive id shows an error toast
                                // instead of the profile.
                                if (realUserInfo != null && realUserInfo.userId > 0) {
                                    if (chatPresenter != null) {
                                        chatPresenter.view?.apply {
                                            scrollToPosition2(realUserInfo.userId)
                                            showUserInfo(realUserInfo)
                                        }
                                    }
                                } else {
                                    ToastUtils.showToast(context, "获取不到该用户的ID")
                                }
                            }
                        })
            } else if (chatPresenter != null) {
                // A known user with a negative id does nothing on tap.
                if (userEntity.userId > 0) {
                    val view = chatPresenter.view
                    view?.scrollToPosition2(userEntity.userId)
                }
            }
        }
    }

    private fun openWebPage(url: String) {
        if (groupId > 0) {
            GroupChatActivityrv.shouldShowWarn(context, groupId, messageEntity)
        }
        ARouter.getInstance()
                .build("/app/SunlandWebActivity")
                .withString("url", url)
                .withBoolean("dontAppend", true)
                .withString("title", "通知详情")
                .navigation((context as Activity), 17)
    }

    private fun bindAvatarAndName(memberEntity: GroupMemberEntity?, userEntity: UserInfoEntity?) {
        // Starts as the bundled default avatar resource and is replaced only when the user has a
        // positive id.
        var avatarUrl = Uri.parse("res:///" + R.drawable.im_button_avatar_default)
        if (userEntity != null && userEntity.userId > 0) {
            avatarUrl = Uri.parse(UserUtils.getAvatarUrl(userEntity.userId))
        }
        var memberType = -1
        if (memberEntity != null) {
            memberType = memberEntity.memberType
        }
        // The group nickname wins unless it is empty or the literal text "null". For example, a
        // member nickname "null" with user nickname "Li" shows "Li". With neither name set, the
        // name is empty.
        val name = if (memberEntity != null && !TextUtils.isEmpty(memberEntity.nickName) && "null" != memberEntity.nickName) {
            memberEntity.nickName
        } else {
            if (userEntity != null && !TextUtils.isEmpty(userEntity.nickName)) {
                userEntity.nickName
            } else {
                ""
            }
        }

        val identity = userEntity?.userType ?: 0
        // A member of type 1 always gets identity 2, whatever the user type. Otherwise the user's
        // type is used, or 0 with no user.
        bindAvatar(avatarUrl, if (memberType == 1) 2 else identity)
        bindName(name, memberEntity?.memberType ?: 0, ChatType.GROUP)
    }


    fun setGroupId(groupId: Int) {
        this.groupId = groupId
    }
}
