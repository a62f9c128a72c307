/*
 * Holds the state of a question detail screen: the question, its paged comments, the reply text
 * and the observable flags the layout binds to. Each load or send goes through the QuestionApi
 * model with a ResultCallback whose handlers write back into question, comments or the
 * observables. Replies go through a SendCommentDialog that receives this view model. replyTo picks
 * between a top-level comment and a reply, and a successful send raises dismissPending, whose
 * listener closes the dialog. question must be assigned before the like, detail-load and dialog
 * methods run, because they dereference it with !!.
 */
package com.bradaria.mall.question

import android.content.Context
import android.text.TextUtils
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.bradaria.core.BaseViewModel
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.mall.entity.CommentEntity
import com.bradaria.mall.entity.CommentResultentity
import com.bradaria.mall.entity.ReplyEntity

class QuestionDetailViewModel constructor(val context: Context, private val model: QuestionApi) : BaseViewModel {

    var question: QuestionEntity? = null
    val dismissPending = ObservableBoolean(false)
    /**
     * Pages from loadComments are appended here in load order, and nothing in this class clears
     * it.
     */
    val comments = ArrayList<CommentEntity>()

    val sent = ObservableBoolean(false)
    val hasReplies: ObservableBoolean
    val sendContent = ObservableField("")
    val toNickname = ObservableField("")
    val likeCount = ObservableInt(0)
    val liking = ObservableBoolean(false)
    val loading: ObservableBoolean
    val visible: ObservableBoolean
    /**
     * page is the last page loaded and totalPages the count from the last response. Starting at 0
     * and 1 makes the first loadComments request page 1.
     */
    var page = 0
    var totalPages = 1
    /**
     * Read once at construction and sent with every request this class makes.
     */
    private val uid: Int

    /**
     * Only the most recently opened dialog is kept, and dismissReplyDialog acts on that one.
     */
    private var dialog: SendCommentDialog? = null

    init {
        uid = UserUtils.getIntUserId(context)
        visible = ObservableBoolean(true)
        hasReplies = ObservableBoolean(false)
        loading = ObservableBoolean(false)

        // A successful send raises this flag to close the reply dialog
        dismissPending.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Resetting the flag to false fires this callback again, but the get() check makes
                // that second call do nothing. The reset lets the next send raise the flag once
                // more.
                if (dismissPending.get()) {
                    dismissReplyDialog()
                    dismissPending.set(false)
                }
            }
        })
    }

    fun likeQuestion() {
        // Only the first like attempt is sent
        if (liking.get()) return
        liking.set(true)

        // liking is raised before this check and never lowered in this class, so every later call
        // returns at the first check even if no request was sent.
        if (question!!.collected) return
        model.addQuestionLike(question!!.score, uid, object : ResultCallback<Any> {
            override fun onSuccess(data: Any) {
                // The result is cast to Number and written to the question's sequence. collected
                // is also set, so the check above returns early on later calls.
                updateLikeCount((data as Number).toInt())
            }

            override fun onFailure(data: Any?) {
                ToastUtils.show(context, "点赞问题失败，请稍后再试")
            }

            private fun updateLikeCount(newCount: Int) {
                question!!.sequence = newCount
                question!!.collected = true
            }
        })
    }

    fun showReplyDialog() {
        dialog = SendCommentDialog(this, model)
        dialog!!.setQuestion(question!!)
        dialog!!.show()
    }

    fun loadComments(topicId: Int) {
        // Stop once the last page has been loaded
        if (page >= totalPages) return

        loading.set(true)
        // Requests the page after the last one loaded, then takes page and total from the response
        // instead of counting locally. For example, after a response with page 3 and total 3,
        // later calls return at the guard.
        model.getCommentList(topicId, uid, page + 1, object : ResultCallback<CommentResultentity> {
            override fun onSuccess(t: CommentResultentity) {
                page = t.page
                totalPages = t.total
                comments.addAll(t.comments)
                // Raised on any successful page, including one with no comments.
                hasReplies.set(true)
                loading.set(false)
            }

            override fun onFailure(data: Any?) {
                loading.set(false)
            }
        })
    }

    fun loadQuestion(topicId: Int) {
        model.getQuestionDetail(topicId, uid, object : ResultCallback<QuestionEntity> {
            override fun onSuccess(t: QuestionEntity) {
                // Fields are copied into the existing question object instead of replacing it, so
                // question must already be set. likeCount then mirrors the new sequence.
                question!!.score = t.score
                question!!.sequence = t.sequence
                question!!.collected = t.collected
                question!!.knowledgePoints = t.knowledgePoints
                question!!.difficulty = t.difficulty
                question!!.analysis = t.analysis
                question!!.content = t.content
                question!!.totalCount = t.totalCount
                likeCount.set(t.sequence)
            }

            // On failure the question keeps its earlier values.
            override fun onFailure(data: Any?) {

            }
        })
    }

    private fun sendQuestionReply(q: QuestionEntity) {
        // The text is trimmed only for the emptiness check. "   " is rejected, while " hi " passes
        // and is sent with its spaces, because the request reads sendContent again.
        var content = sendContent.get()
        if (content != null) {
            content = content.trim()
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(context, "您发送的内容太少啦")
            return
        }

        model.addComment(q.score, uid, sendContent.get()!!, object : ResultCallback<Any> {
            override fun onSuccess(data: Any) {
                onSent(data as Boolean)
            }

            override fun onFailure(data: Any?) {
                // A failure value of -2 shows a fixed message; any other value is cast to String
                // and shown as given.
                if (data == -2) {
                    ToastUtils.show(context, "发表失败，请稍后再试")
                } else {
                    ToastUtils.show(context, data as String)
                }
            }

            private fun onSent(data: Boolean) {
                // The init listener on dismissPending closes the dialog and clears sendContent.
                // sent marks a completed send for bound views.
                dismissPending.set(true)
                sent.set(true)
                sendContent.set("")
                ToastUtils.show(context, "发表成功")
            }
        })
    }

    fun likeComment(q: QuestionEntity, comment: CommentEntity) {
        if (comment.liked) return

        // The request carries comment.likeCount as its third argument. On success the returned
        // number goes to comment.score, and liked is set so the guard above stops repeats.
        model.addCommentLike(q.score, uid, comment.likeCount, object : ResultCallback<Any> {
            override fun onSuccess(data: Any) {
                updateLikeCount((data as Number).toInt())
            }

            override fun onFailure(data: Any?) {
                ToastUtils.show(context, "点赞评论失败，请稍后再试")
            }

            private fun updateLikeCount(newCount: Int) {
                comment.score = newCount
                comment.liked = true
            }
        })

        // Logged right after the asynchronous request is started, so it is recorded whatever the
        // request's outcome.
        EventTracker.onEvent(context.applicationContext, "click_praise", "comment_page")

    }


    private fun sendReply(question: QuestionEntity, comment: CommentEntity, position: Int, id: Int, toName: String) {

        var content = sendContent.get()
        if (content != null) {
            content = content.trim()
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(context, "您发送的内容太少啦")
            return
        }

        model.addReply(question.score, uid, sendContent.get()!!, id, position, object : ResultCallback<ReplyEntity> {
            override fun onFailure(data: Any?) {
                // -1 and -2 map to fixed messages; any other value is cast to String and shown.
                if (data == -1) {
                    ToastUtils.show(context, "该评论已删除")
                } else if (data == -2) {
                    ToastUtils.show(context, "发表失败，请稍后再试")
                } else {
                    ToastUtils.show(context, data as String)
                }
            }

            override fun onSuccess(t: ReplyEntity) {
                dismissPending.set(true)
                ToastUtils.show(context, "发表成功")
                // The new reply is appended in place to the comment's replies list, and hasReplies
                // is raised so bound views update.
                comment.replies.add(t)
                hasReplies.set(true)
                sendContent.set("")
            }
        })
    }

    fun replyTo(q: QuestionEntity, comment: CommentEntity?, position: Int, id: Int, toNickname: String) {
        // A null comment, an id of 0 or an empty nickname each send a top-level comment instead.
        // For example, replyTo(q, c, 2, 0, "A") goes to sendQuestionReply.
        if (comment == null || id == 0 || toNickname == "") {
            sendQuestionReply(q)
        } else {
            sendReply(q, comment, position, id, toNickname)
        }
    }

    fun dismissReplyDialog() {
        // Does nothing when no dialog has been opened. The reference is kept after dismiss, so a
        // second call dismisses the same dialog again.
        if (dialog != null) {
            dialog!!.dismiss()
            sendContent.set("")
        }
    }

    fun openReplyDialog(comment: CommentEntity, position: Int, id: Int, toNickname: String) {
        EventTracker.onEvent(context.applicationContext, "reply", "comment_page")
        dialog = SendCommentDialog(this, model)
        // Each call builds a new dialog and replaces the stored reference, and question must be
        // set because it is passed with !!.
        dialog!!.setCommentTarget(question!!, comment, position, id, toNickname)
        dialog!!.show()
    }

}
