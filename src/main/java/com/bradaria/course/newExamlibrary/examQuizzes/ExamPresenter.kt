package com.bradaria.course.newExamlibrary.examQuizzes

import android.content.Context
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.RequestBuilder
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.exam.ExamAnswerEntity
import com.bradaria.course.exam.ExamRecordEntity
import okhttp3.Call
import org.json.JSONObject

/**
 * Loads the in-class quiz (or the answer record to view), hands in its answers and tags its
 * questions. The path of each request is assumed from the name of its call.
 */
class ExamPresenter(private val context: Context, private val callback: ExamQuizzesCallback) {

    private fun request(path: String): RequestBuilder {
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getTikuUrl() + path)
        builder.addParam("studentId", UserUtils.getStudentId(context))
        builder.tag(context)
        return builder
    }

    private val paperCallback = object : JsonCallback3() {
        override fun onResponse(response: JSONObject?, id: Int) {
            callback.onExamPaperLoaded(if (response == null) null else ExamRecordEntity.fromJson(response))
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
            super.onError(call, e, id)
            callback.showEmptyState(true)
        }
    }

    fun loadQuizzes(paperCode: String?, teachUnitId: Int) {
        // The path is assumed from the call's name (loadQuizzes).
        val builder = request("/quizzes/loadQuizzes")
        builder.addParam("paperCode", paperCode)
        builder.addParam("teachUnitId", teachUnitId)
        builder.build().execute(paperCallback)
    }

    fun loadNewQuizzes(paperCode: String?, teachUnitId: Int) {
        // The path is assumed from the call's name (loadNewQuizzes).
        val builder = request("/quizzes/loadNewQuizzes")
        builder.addParam("paperCode", paperCode)
        builder.addParam("teachUnitId", teachUnitId)
        builder.build().execute(paperCallback)
    }

    fun loadAnswerRecord(recordId: Int, questionStatus: String) {
        // The path is assumed from the call's name (loadAnswerRecord).
        val builder = request("/quizzes/loadAnswerRecord")
        builder.addParam("recordId", recordId)
        builder.addParam("questionStatus", questionStatus)
        builder.build().execute(paperCallback)
    }

    fun submitAnswers(answers: List<ExamAnswerEntity>, recordId: Int, questionStatus: String) {
        // The path is assumed from the call's name (submitAnswers).
        val builder = request("/quizzes/submitAnswers")
        builder.addParam("recordId", recordId)
        builder.addParam("questionStatus", questionStatus)
        builder.addParam("answerList", ExamAnswerEntity.toJson(answers))
        builder.build().execute(object : JsonCallback3() {
            override fun onResponse(response: JSONObject?, id: Int) {
                callback.submitSuccess()
                callback.showResultDialog()
            }
        })
    }

    /** Changes a tag of the question at index: FAVORITE is taken off, WRONG marks it for correction. */
    fun updateQuestionTag(tag: String, questionId: Int, index: Int) {
        // The path is assumed from the call's name (updateQuestionTag).
        val builder = request("/quizzes/updateQuestionTag")
        builder.addParam("tag", tag)
        builder.addParam("questionId", questionId)
        builder.build().execute(object : JsonCallback3() {
            override fun onResponse(response: JSONObject?, id: Int) {
                if ("FAVORITE" == tag) {
                    callback.clearCurrentFavorite(questionId)
                }
            }
        })
    }

    fun saveFavorite(questionId: Int) {
        // The question bank's favourite request (questionbank.ExamPresenter.addFavorite).
        val builder = request("/questionCollection/addFavorite")
        builder.addParam("questionId", questionId)
        builder.build().execute(object : JsonCallback3() {
            override fun onResponse(response: JSONObject?, id: Int) {
                callback.updateCurrentFavorite(true)
            }
        })
    }
}
