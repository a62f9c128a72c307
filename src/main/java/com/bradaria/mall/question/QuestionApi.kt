/*
 * Sends the question-detail, like, comment-list, comment and reply requests. Every method has the
 * same shape: start a request from HttpClient, join NetEnv's API base with an endpoint path, add
 * parameters, then execute it with a callback class. That callback class turns the raw JSON reply
 * into a call on the caller's ResultCallback. The class holds no state, so the methods can be
 * called independently and in any order.
 */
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
        val httpBuilder = HttpClient.newRequest()
        httpBuilder.url(NetEnv.getApiUrl(), "/bit16/ko/sunland/app/topicQuestionGet")
        httpBuilder.addParam("topicQuestionId", topicQuestionId)
        httpBuilder.addParam("uid", uid)

        // Results reach callBack only through QuestionDetailCallback, which chooses between
        // onSuccess and onFailure; this method returns nothing.
        httpBuilder.build().execute(QuestionDetailCallback(callBack))
    }

    /**
     * 点赞
     */
    fun addQuestionLike(topicQuestionId: Int, uid: Int, callBack: ResultCallback<Int>) {
        val httpBuilder = HttpClient.newRequest()
        httpBuilder.url(NetEnv.getApiUrl(), "/bit16/ko/sunland/app/questionLikeAdd")
        httpBuilder.addParam("topicQuestionId", topicQuestionId)
        httpBuilder.addParam("uid", uid)

        httpBuilder.build().execute(QuestionLikeCallback(callBack))
    }

    /**
     * 获取评论列表
     */
    fun getCommentList(topicQuestionId: Int, uid: Int, page: Int, callBack: ResultCallback<CommentResultentity>) {
        val httpBuilder = HttpClient.newRequest()
        httpBuilder.url(NetEnv.getApiUrl(), "/bit16/ko/sunland/app/commentAnswerGet")
        httpBuilder.addParam("topicQuestionId", topicQuestionId)
        httpBuilder.addParam("uid", uid)
        httpBuilder.addParam("page", page)
        httpBuilder.addParam("showPage", true)
        // Page size is fixed at 10 and showPage is always sent as true, so callers choose only the
        // page number.
        httpBuilder.addParam("size", 10)

        httpBuilder.build().execute(CommentListCallback(callBack))
    }

    /**
     * 评论点赞
     */
    fun addCommentLike(topicQuestionId: Int, uid: Int, commentAnswerId: Int, callBack: ResultCallback<Int>) {
        val httpBuilder = HttpClient.newRequest()
        // This uses the same endpoint as addQuestionLike. The extra commentAnswerId parameter is
        // the only difference in the request, and CommentLikeCallback reads likeCount from the
        // reply in the same way.
        httpBuilder.url(NetEnv.getApiUrl(), "/bit16/ko/sunland/app/questionLikeAdd")
        httpBuilder.addParam("topicQuestionId", topicQuestionId)
        httpBuilder.addParam("uid", uid)
        httpBuilder.addParam("commentAnswerId", commentAnswerId)

        httpBuilder.build().execute(CommentLikeCallback(callBack))
    }

    /**
     * 发表评论
     */
    fun addComment(topicQuestionId: Int, uid: Int, content: String, callBack: ResultCallback<Boolean>) {
        val httpBuilder = HttpClient.newRequest()
        httpBuilder.url(NetEnv.getApiUrl(), "/bit16/ko/sunland/app/commentAnswerAdd")
        httpBuilder.addParam("topicQuestionId", topicQuestionId)
        httpBuilder.addParam("uid", uid)
        httpBuilder.addParam("content", content)

        httpBuilder.build().execute(CommentPostCallback(callBack))
    }

    /**
     * 回复评论
     */
    fun addReply(
        topicQuestionId: Int, uid: Int, content: String, toUid: Int,
        parentCommentId: Int, callBack: ResultCallback<ReplyEntity>
    ) {
        val httpBuilder = HttpClient.newRequest()
        // This shares the addComment endpoint and adds only toUid and parentCommentId. Its reply
        // is parsed by ReplyPostCallback, which yields a ReplyEntity rather than a Boolean.
        httpBuilder.url(NetEnv.getApiUrl(), "/bit16/ko/sunland/app/commentAnswerAdd")
        httpBuilder.addParam("topicQuestionId", topicQuestionId)
        httpBuilder.addParam("uid", uid)
        httpBuilder.addParam("content", content)
        httpBuilder.addParam("toUid", toUid)
        httpBuilder.addParam("parentCommentId", parentCommentId)

        httpBuilder.build().execute(ReplyPostCallback(callBack))
    }
}
