/*
 * Pages through a teacher's questions and reports each outcome to the Q&A tab through
 * TeacherQaAdapter.Callback. pageNo counts the pages received and pageCount holds the total from
 * the last reply. Both change only when a reply arrives, so after a failed request the next call
 * asks for the same page again. On the first page a failure shows the error view; on later pages
 * it shows the retry footer.
 */
package com.bradaria.bbs.user.profile.teacher

import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.core.utils.JsonUtils
import okhttp3.Call
import org.json.JSONObject

/**
 * Requests the teacher's questions and tells the Q&A tab what to show: the rows, an empty or failed
 * page, the retry footer or the end of the list.
 */
class TeacherQaPresenterImpl(private val view: TeacherQaAdapter.Callback) : TeacherQaPresenter {
    /**
     * pageNo starts at 0 and pageCount at 1, so the first call always passes the check below.
     */
    private var pageNo = 0
    private var pageCount = 1

    override fun loadQuestions(teacherEmail: String) {
        // Once every page is in, a call sends no request and only shows the end of the list.
        if (pageNo >= pageCount) {
            view.showNoMore()
            return
        }
        view.showLoading()
        val builder = HttpClient.post()
        // The path of a teacher's questions is assumed from the call's name.
        builder.url("mobile_uc/teacher/getTeacherQuestionList")
        builder.addParam("teacherEmail", teacherEmail)
        builder.addParam("userId", view.getUserId())
        // Pages are asked for from 1: after two pages have been received, the next request asks
        // for page 3.
        builder.addIntParam("pageNo", pageNo + 1)
        builder.addIntParam("pageSize", PAGE_SIZE)
        builder.build().execute(object : JsonCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                val array = response?.optJSONArray("resultList")
                val questions = ArrayList<QuestionEntity>()
                // A missing resultList gives zero rows, and entries that are not JSON objects are
                // skipped.
                for (i in 0 until (array?.length() ?: 0)) {
                    val json = array!!.optJSONObject(i) ?: continue
                    questions.add(JsonUtils.fromJson(json.toString(), QuestionEntity::class.java))
                }
                // The page is counted even when it is empty. A missing reply or field sets
                // pageCount to 0, so later calls only show the end. With pageCount 3 after the
                // first reply, the next call asks for page 2.
                pageNo++
                pageCount = response?.optInt("pageCount") ?: 0
                // Only an empty first page shows the empty view; an empty later page still goes to
                // loadQuestions.
                if (pageNo == 1 && questions.isEmpty()) {
                    view.showEmpty()
                    return
                }
                view.loadQuestions(questions)
                if (pageNo >= pageCount) {
                    view.showNoMore()
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                // If no page has loaded yet, the whole tab shows the error; otherwise the rows
                // stay and the footer offers a retry.
                if (pageNo == 0) {
                    view.showError()
                } else {
                    view.showRetry()
                }
            }
        })
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
