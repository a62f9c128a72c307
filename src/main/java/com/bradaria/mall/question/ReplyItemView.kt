/*
 * Shows one reply under a comment as styled text and opens the reply dialog for that comment when
 * tapped. The constructor runs dimension setup, view setup and text binding in that order, because
 * initView uses the paddings that initDimens computes.
 */
package com.bradaria.mall.question

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.appcompat.widget.AppCompatTextView
import com.bradaria.core.ui.customView.weiboview.LinkInfo
import com.bradaria.core.ui.customView.weiboview.LinkSpan
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.mall.entity.CommentEntity
import com.bradaria.mall.entity.ReplyEntity
import org.jetbrains.anko.textColor

class ReplyItemView(context: Context, var vmodel: QuestionDetailViewModel, var comment: CommentEntity, var reply: ReplyEntity) : AppCompatTextView(context) {

    private var verticalPadding = 0
    private var horizontalPadding = 0

    init {
        initDimens()
        initView()
        bindText()
    }

    private fun initDimens() {
        verticalPadding = DensityUtils.dp2px(context, 4f).toInt()
        horizontalPadding = DensityUtils.dp2px(context, 10f).toInt()
        DensityUtils.dp2px(context, 22f)
    }

    private fun initView() {
        // The view sets its own AbsListView layout params, filling the width and wrapping the
        // height.
        this.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        textSize = 13f
        textColor = Color.parseColor("#969696")
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes reply.replyId as position, reply.likeCount as id and reply.content as the
                // nickname. A reply with likeCount 0 or empty content therefore ends up as a
                // top-level comment in replyTo.
                vmodel.openReplyDialog(comment, reply.replyId, reply.likeCount, reply.content)
                EventTracker.onEvent(context.applicationContext, "second_reply", "comment_page")

            }
        })
    }

    private fun bindText() {
        val commentContent = reply.content
        val nickname = reply.userName

        val text = SpannableStringBuilder()
        val darkGrayColor = Color.parseColor("#2C2C2C")
        text.append(commentContent)
        // This LinkSpan, built from likeCount as a string, covers only the content appended so
        // far. With INCLUSIVE_EXCLUSIVE, text appended later does not extend it.
        val commentSpan = LinkSpan(LinkInfo.create(reply.likeCount.toString() + ""), null, darkGrayColor)
        text.setSpan(commentSpan, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if (reply.type == "reply") {
            text.append(" 回复了 ")
        }
        // For type "reply" the text reads content, a fixed phrase, avatarUrl and a colon, then the
        // nickname. Any other type reads content, a colon, then the nickname.
        val start = text.length
        if (reply.type == "reply") {
            text.append(reply.avatarUrl + "：")
        } else {
            text.append("：")
        }
        // The colored span runs from start to the colon and leaves out the nickname. For example,
        // content "ok" with a non-reply type colors only index 2..3.
        text.setSpan(ForegroundColorSpan(darkGrayColor), start, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text.append(nickname)
        setText(text)
    }
}
