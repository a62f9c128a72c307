package com.bradaria.course.questionbank

import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.RequestBuilder
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.exam.ExamRecordEntity
import com.bradaria.course.questionbank.examentity.SubmitAnswerEntityV3
import okhttp3.Call
import org.json.JSONObject

/**
 * Loads a paper for the answering screen and hands in its answers. Only the two paper paths come
 * from the screen; the paths of the chapter paper, submit and favourite requests are assumed from
 * the names of the calls (see each request).
 */
class ExamPresenter(private val view: ExamPaperView) {

    private fun request(path: String): RequestBuilder {
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getTikuUrl() + path)
        builder.addParam("studentId", UserUtils.getUserId(view.getContext()))
        return builder
    }

    private val paperCallback = object : JsonCallback3() {
        override fun onResponse(response: JSONObject?, id: Int) {
            view.onPaperLoaded(if (response == null) null else ExamRecordEntity.fromJson(response))
        }

        override fun onError(call: Call, e: Exception, id: Int) {
            super.onError(call, e, id)
            view.showEmptyState(false)
        }
    }

    fun loadGroupPaper(paperCode: Int, roundId: Int, groupId: Int, resetFlag: Int, type: Int, path: String, cacheKey: String) {
        val builder = request(path)
        builder.addParam("paperCode", paperCode)
        builder.addParam("roundId", roundId)
        builder.addParam("groupId", groupId)
        builder.addParam("resetFlag", resetFlag)
        builder.addParam("type", type)
        builder.build().execute(paperCallback)
    }

    fun loadHomeworkPaper(paperCode: Int, teachUnitId: Int, resetFlag: Int, type: Int, path: String, cacheKey: String) {
        val builder = request(path)
        builder.addParam("paperCode", paperCode)
        builder.addParam("teachUnitId", teachUnitId)
        builder.addParam("resetFlag", resetFlag)
        builder.addParam("type", type)
        builder.build().execute(paperCallback)
    }

    fun loadChapterPaper(lastLevelNodeId: Int, resetFlag: Int, questionStatus: String, cacheKey: String) {
        // The path is assumed from the call's name (loadChapterPaper), beside the group and homework paperContent.
        val builder = request("/chapterExerciseV3/paperContent")
        builder.addParam("lastLevelNodeId", lastLevelNodeId)
        builder.addParam("resetFlag", resetFlag)
        builder.addParam("questionStatus", questionStatus)
        builder.build().execute(paperCallback)
    }

    fun submitAnswers(lastLevelNodeId: Int, recordId: Int, answerState: String, answers: List<SubmitAnswerEntityV3>, questionStatus: String) {
        // The path is assumed from the call's name (submitAnswers).
        val builder = request("/common/submitAnswers")
        builder.addParam("lastLevelNodeId", lastLevelNodeId)
        builder.addParam("recordId", recordId)
        builder.addParam("answerState", answerState)
        builder.addParam("questionStatus", questionStatus)
        builder.addParam("answers", SubmitAnswerEntityV3.toJsonArray(answers).toString())
        builder.build().execute(object : JsonCallback3() {
            override fun onResponse(response: JSONObject?, id: Int) {
            }
        })
    }

    fun submitExam(recordId: Int, answerTime: Int, answers: List<SubmitAnswerEntityV3>, questionStatus: String) {
        // The path is assumed from the call's name (submitExam).
        val builder = request("/common/submitExam")
        builder.addParam("recordId", recordId)
        builder.addParam("answerTime", answerTime)
        builder.addParam("questionStatus", questionStatus)
        builder.addParam("answers", SubmitAnswerEntityV3.toJsonArray(answers).toString())
        builder.build().execute(object : JsonCallback3() {
            override fun onResponse(response: JSONObject?, id: Int) {
                view.onPaperRefreshed()
            }
        })
    }

    fun submitSingleAnswer(resourceId: Int, questionId: Int, answerStatus: Int, type: Int, questionType: String,
                           answer: String, paperType: Int, recordId: Int, callback: JsonCallback3) {
        // The path is assumed from the call's name (submitSingleAnswer).
        val builder = request("/common/submitSingleAnswer")
        builder.addParam("resourceId", resourceId)
        builder.addParam("questionId", questionId)
        builder.addParam("answerStatus", answerStatus)
        builder.addParam("type", type)
        builder.addParam("questionType", questionType)
        builder.addParam("answer", answer)
        builder.addParam("paperType", paperType)
        builder.addParam("recordId", recordId)
        builder.build().execute(callback)
    }

    fun addFavorite(questionId: Int) {
        // The path is assumed from the call's name (addFavorite), beside the question collection's queries.
        val builder = request("/questionCollection/addFavorite")
        builder.addParam("questionId", questionId)
        builder.build().execute(favoriteCallback(true))
    }

    fun removeFavorite(type: String, questionId: Int) {
        // The path is assumed from the call's name (removeFavorite).
        val builder = request("/questionCollection/removeFavorite")
        builder.addParam("type", type)
        builder.addParam("questionId", questionId)
        builder.build().execute(favoriteCallback(false))
    }

    private fun favoriteCallback(fav: Boolean) = object : JsonCallback3() {
        override fun onResponse(response: JSONObject?, id: Int) {
            view.setFavoriteState(fav)
        }
    }
}
