package com.bradaria.mall.question

import com.bradaria.core.api.NetEnv
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.mall.entity.CommentResultentity
import com.bradaria.mall.entity.ReplyEntity

/**
 * 论坛网络请求类
 */

class QuestionApi() {

    /**
     * 获取论坛详情
     */
    fun getQuestionDetail(topicQuestionId: Int, uid: Int, callBack: ResultCallback<QuestionEntity>) {
        val httpBuilder = HttpClient.create()
        httpBuilder.url(NetEnv.getApiUrl(), "/bit16/ko/sunland/app/topicQuestionGet")
        httpBuilder.putInt("topicQuestionId", topicQuestionId)
        httpBuilder.putInt("uid", uid)

        // The JSON reply is turned into a QuestionEntity by QuestionDetailCallback before it
        // reaches callBack.
        httpBuilder.build().enqueue(QuestionDetailCallback(callBack))
    }

    /**
     * 点赞
     */
    fun addQuestionLike(topicQuestionId: Int, uid: Int, callBack: ResultCallback<Int>) {
        val httpBuilder = HttpClient.create()
        httpBuilder.url(NetEnv.getApiUrl(), "/bit16/ko/sunland/app/questionLikeAdd")
        httpBuilder.putInt("topicQuestionId", topicQuestionId)
        httpBuilder.putInt("uid", uid)

        httpBuilder.build().enqueue(QuestionLikeCallback(callBack))
    }

    /**
     * 获取评论列表
     */
    fun getCommentList(topicQuestionId: Int, uid: Int, page: Int, callBack: ResultCallback<CommentResultentity>) {
        val httpBuilder = HttpClient.create()
        httpBuilder.url(NetEnv.getApiUrl(), "/bit16/ko/sunland/app/commentAnswerGet")
        httpBuilder.putInt("topicQuestionId", topicQuestionId)
        httpBuilder.putInt("uid", uid)
        httpBuilder.putInt("page", page)
        // Pages are fixed at 10 items, so page steps through the list in blocks of 10.
        httpBuilder.putBoolean("showPage", true)
        httpBuilder.putInt("size", 10)

        httpBuilder.build().enqueue(CommentListCallback(callBack))
    }

    /**
     * 评论点赞
     */
    fun addCommentLike(topicQuestionId: Int, uid: Int, commentAnswerId: Int, callBack: ResultCallback<Int>) {
        val httpBuilder = HttpClient.create()
        // This is the same endpoint as addQuestionLike. Only the extra commentAnswerId makes the
        // like apply to one comment instead of the whole question.
        httpBuilder.url(NetEnv.getApiUrl(), "/bit16/ko/sunland/app/questionLikeAdd")
        httpBuilder.putInt("topicQuestionId", topicQuestionId)
        httpBuilder.putInt("uid", uid)
        httpBuilder.putInt("commentAnswerId", commentAnswerId)

        httpBuilder.build().enqueue(CommentLikeCallback(callBack))
    }

    /**
     * 发表评论
     */
    fun addComment(topicQuestionId: Int, uid: Int, content: String, callBack: ResultCallback<Boolean>) {
        val httpBuilder = HttpClient.create()
        // A plain comment sends no toUid or parentCommentId. addReply posts to the same endpoint
        // with both set.
        httpBuilder.url(NetEnv.getApiUrl(), "/bit16/ko/sunland/app/commentAnswerAdd")
        httpBuilder.putInt("topicQuestionId", topicQuestionId)
        httpBuilder.putInt("uid", uid)
        // content is sent unchanged. Any length or empty-text check has to happen before this
        // call.
        httpBuilder.putParam("content", content)

        httpBuilder.build().enqueue(CommentPostCallback(callBack))
    }

    /**
     * 回复评论
     */
    fun addReply(
        topicQuestionId: Int, uid: Int, content: String, toUid: Int,
        parentCommentId: Int, callBack: ResultCallback<ReplyEntity>
    ) {
        val httpBuilder = HttpClient.create()
        // The endpoint is shared with addComment. toUid and parentCommentId make the post a reply,
        // and the result is parsed as a ReplyEntity instead of a Boolean.
        httpBuilder.url(NetEnv.getApiUrl(), "/bit16/ko/sunland/app/commentAnswerAdd")
        httpBuilder.putInt("topicQuestionId", topicQuestionId)
        httpBuilder.putInt("uid", uid)
        httpBuilder.putParam("content", content)
        httpBuilder.putInt("toUid", toUid)
        httpBuilder.putInt("parentCommentId", parentCommentId)

        httpBuilder.build().enqueue(ReplyPostCallback(callBack))
    }
}
