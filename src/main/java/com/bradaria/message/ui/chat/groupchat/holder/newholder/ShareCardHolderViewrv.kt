/*
 * Binds and handles taps for shared-content cards in a group chat, driven by the base class's
 * cardModel. The model's type, compared against MessageType values, picks both the card's icon,
 * title, content and footer in bindViewData and the tap target in onItemClick. Most types pass
 * their raw params string to PostNavigator. TEAMGROUP and HTML parse params as JSON, and HTML
 * links to foreign hosts go through a confirmation dialog in handleUrlClick. A type that matches
 * no branch gets only the visibility reset and background when bound, and only the tracking event
 * when tapped.
 */
package com.bradaria.message.ui.chat.groupchat.holder.newholder

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bradaria.core.PostNavigator
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.greendao.imentity.GroupMemberEntity
import com.bradaria.core.greendao.imentity.MessageEntity
import com.bradaria.core.greendao.imentity.UserInfoEntity
import com.bradaria.core.utils.BaseDialog.DialogBuilder
import com.bradaria.core.utils.EventTracker
import com.bradaria.message.R
import com.bradaria.message.chat.util.MessageType
import com.bradaria.message.ui.chat.base.ChatPresenter
import com.bradaria.message.ui.chat.base.ChatView
import org.json.JSONObject

class ShareCardHolderViewrv(view: View) : BaseCardHolderViewrv(view) {

    /**
     * Holds the group id of the bound member; it is null before binding or when no member is
     * passed.
     */
    private var cardGroupId: Int? = null

    override fun onItemClick() {
        // With no card model a tap does nothing, not even the tracking event.
        val model = cardModel
        if (model != null) {
            // The tracked payload here is the message id alone, with no group id appended.
            EventTracker.track(context, "click_infocard", "group_chatpage", messageEntity.messageId.toString() + "")
            val type = model.type
            if (type == MessageType.ANSWER.value) {
                PostNavigator.gotoAnswer(model.params)
            } else if (type == MessageType.TOPIC.value) {
                PostNavigator.gotoTopic(model.params)
            } else if (type == MessageType.POST.value) {
                PostNavigator.gotoPost(model.params)
            } else if (type == MessageType.FORK_SCHOOL.value) {
                PostNavigator.gotoForkSchool(model.params)
            } else if (type == MessageType.TIKU.value) {
                PostNavigator.gotoTiku(model.params)
            } else if (type == MessageType.SUBJECT.value) {
                PostNavigator.gotoSubject(model.params)
            } else if (type == MessageType.QUESTION.value) {
                PostNavigator.gotoQuestion(model.params)
            } else if (type == MessageType.TEAMGROUP.value) {
                try {
                    // Params must be JSON with an integer "groupId". Invalid JSON or a missing key
                    // throws and is only logged by the catch below. For example, {"groupId": 12}
                    // opens the detail page for group 12, while 0 or a negative id is ignored.
                    val params = JSONObject(model.params).getInt("groupId")
                    var msg = "点击卡片的groupId = ${params}"
                    msg = "卡片所在群的groupId = ${cardGroupId ?: 0}"
                    if (params > 0) {
                        ARouter.getInstance().build("/message/GroupDetailActivity").withInt("groupId", params).navigation(context)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (type == MessageType.HTML.value) {
                // Empty params open the web page with an empty url directly, skipping the host
                // check and the confirmation dialog.
                if (TextUtils.isEmpty(model.params)) {
                    openWebPage("")
                    return
                }

                try {
                    // optString gives an empty string when "url" is missing, so handleUrlClick
                    // then does nothing.
                    handleUrlClick(JSONObject(model.params).optString("url"))
                } catch (e: Exception) {
                    Log.e("ShareCardHolderView", "html share param is error")
                }
            } else if (type == MessageType.SIGNIN.value) {
                ARouter.getInstance().build("/app/signcardactivity").navigation()
            }
        }
    }

    /**
     * Links on the app's site hosts (UrlConfig.isSiteHost) open directly. Any other host, or a url with no host, asks
     * for confirmation first. A null or empty url does nothing.
     */
    private fun handleUrlClick(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            val host = uri.host
            if (UrlConfig.isSiteHost(host)) {
                openWebPage(url)
            } else {
                // 外部域名的链接，先弹窗确认
                val subUrl = if (url!!.length > 50) url.substring(0, 50) + "..." else url
                val dialog = DialogBuilder(context).setMessage(context.getString(R.string.share_card_html_warn, subUrl))
                        .setTitle(R.string.share_card_html_warn_title)
                        .setPositiveText("继续访问")
                        .setPositiveListener(View.OnClickListener { openWebPage(url) })
                        .setNegativeText("取消").build()
                dialog.show()
            }
        }
    }

    /**
     * Navigates with no title, no Activity and no request code, so no result comes back to the
     * chat screen.
     */
    private fun openWebPage(url: String?) {
        ARouter.getInstance()
                .build("/app/SunlandWebActivity")
                .withString("url", url)
                .withBoolean("dontAppend", true)
                .navigation()
    }


    override fun bindViewData(message: MessageEntity?, member: GroupMemberEntity?, userInfo: UserInfoEntity?, showHeader: Boolean, isMine: Boolean, presenter: ChatPresenter<ChatView>?) {
        super.bindViewData(message, member, userInfo, showHeader, isMine, presenter)
        // Read from the member, so it reflects the member's group rather than the group the card
        // points to.
        cardGroupId = member?.groupId

        val model = cardModel

        if (model != null) {
            val type = model.type
            // Both are reset to visible on every bind because a reused holder may still carry GONE
            // from a previous card type. The branches below hide them again as needed.
            cardView.setIconVisibile(View.VISIBLE)
            cardView.setContentVisibile(View.VISIBLE)
            if (type == MessageType.ANSWER.value) {
                cardView.setIconVisibile(View.GONE)
                cardView.setBottomText(R.string.share_card_question_text)
                cardView.setTitle(model.title)
                val content: String?
                content = if (TextUtils.isEmpty(model.content)) {
                    context.getString(R.string.share_card_qyestion_content_answer_default)
                } else {
                    context.getString(R.string.share_card_qyestion_content_answer, model.content)
                }
                cardView.setContent(content)
                cardView.setBottomImg(R.drawable.ic_share_card_question)
            } else if (type == MessageType.QUESTION.value) {
                cardView.setIconVisibile(View.GONE)
                cardView.setBottomText(R.string.share_card_question_text)
                cardView.setTitle(model.title)
                cardView.setContent(R.string.share_card_question_content)
                cardView.setBottomImg(R.drawable.ic_share_card_question)
            } else if (type == MessageType.TOPIC.value) {
                cardView.setIconVisibile(View.GONE)
                cardView.setContentVisibile(View.GONE)
                // The topic title is wrapped in a formatted string resource rather than shown as
                // is.
                cardView.setTitle(context.getString(R.string.share_card_topic_title, model.title))
                cardView.setBottomText(R.string.share_card_topic_text)
                cardView.setBottomImg(R.drawable.ic_share_card_topic)
            } else if (type == MessageType.POST.value) {
                cardView.setIconVisibile(View.GONE)
                cardView.setBottomText(R.string.share_card_post_text)
                cardView.setBottomImg(R.drawable.ic_share_card_post)
                val title: String?
                title = if (TextUtils.isEmpty(model.title)) {
                    context.getString(R.string.share_card_post_title)
                } else {
                    model.title
                }
                cardView.setTitle(title)

                val content: String?
                content = if (TextUtils.isEmpty(model.content)) {
                    context.getString(R.string.share_card_post_content)
                } else {
                    model.content
                }
                cardView.setContent(content)
            } else if (type == MessageType.FORK_SCHOOL.value) {
                cardView.setIconUrl(model.logo)
                cardView.setBottomText(R.string.share_card_school_text)
                cardView.setBottomImg(R.drawable.ic_share_card_school)
                cardView.setTitle(model.title)
                cardView.setContent(model.content)
            } else if (type == MessageType.TIKU.value) {
                // For this type the model's content becomes the title, and the content line is
                // hidden.
                cardView.setContentVisibile(View.GONE)
                cardView.setIconRes(R.drawable.ic_share_logo_tiku)
                cardView.setTitle(model.content)
                cardView.setBottomText(R.string.share_card_tiku_text)
                cardView.setBottomImg(R.drawable.ic_share_card_tiku)
            } else if (type == MessageType.SUBJECT.value) {
                cardView.setIconVisibile(View.GONE)
                cardView.setTitle(model.title)
                cardView.setContent(model.content)
                cardView.setBottomText(R.string.share_card_subject_text)
                cardView.setBottomImg(R.drawable.ic_share_card_subject)
            } else if (type == MessageType.HTML.value) {
                cardView.setIconUrl(model.logo)
                val title: String?
                title = if (TextUtils.isEmpty(model.title)) {
                    context.getString(R.string.default_second_proj)
                } else {
                    model.title
                }
                cardView.setTitle(title)
                val content: String?
                content = if (TextUtils.isEmpty(model.content)) {
                    context.getString(R.string.share_card_html_conent_default)
                } else {
                    model.content
                }
                cardView.setContent(content)

                cardView.setBottomText(R.string.share_card_html_text)
                cardView.setBottomImg(R.drawable.ic_share_card_html)
            } else if (type == MessageType.SIGNIN.value) {
                cardView.setIconRes(R.drawable.ic_share_logo_signin)
                cardView.setTitle(model.title)
                cardView.setContent(model.content)
                cardView.setBottomText(R.string.share_card_signin_text)
                cardView.setBottomImg(R.drawable.ic_share_card_signin)
            } else if (type == MessageType.TEAMGROUP.value) {
                cardView.setIconRes(R.drawable.team_group_share_card_icon)
                cardView.setTitle(model.title)
                cardView.setContent(model.content)
                cardView.setBottomText(R.string.team_group_share_card_bottom_txt)
                cardView.setBottomImg(R.drawable.team_group_share_card_sub_icon)
            }
        }
        // Runs on every bind, even with no model, so the background always matches whether the
        // message is the user's own.
        cardView.setBackgroundResource(if (isMine) R.drawable.ic_group_card_mine else R.drawable.message_bg_white)
    }
}
