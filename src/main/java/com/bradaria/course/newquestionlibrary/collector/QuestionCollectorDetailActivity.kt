package com.bradaria.course.newquestionlibrary.collector

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import com.bradaria.course.exam.ExamRecordEntity
import com.bradaria.course.newExamlibrary.examQuizzes.ExamQuizzesListener
import com.bradaria.course.newExamlibrary.homework.ExamPagerAdapter
import com.bradaria.course.newExamlibrary.homework.paperCallback

/**
 * The collected questions of one subject of a package, a question a page with its answer and
 * analysis (read only). The collection page and the mistake book open it with the package's
 * ordDetailId (the term's number where the mistake book has no package) and the subject's id.
 */
class QuestionCollectorDetailActivity : BaseActivity(), ExamQuizzesListener {
    private lateinit var pager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_new_homework)
        super.onCreate(savedInstanceState)
        setToolbarTitle("收藏题目")
        pager = findViewById(R.id.course_homework_pager)
        loadQuestions(intent.getIntExtra("ordDetailId", 0), intent.getIntExtra("subjectId", 0))
    }

    /**
     * The collection's questions come as a paper, in the form the answering screen reads for a
     * collected knowledge point; from 2 asks for them with their analysis.
     */
    private fun loadQuestions(ordDetailId: Int, subjectId: Int) {
        showLoading()
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getTikuUrl() + "/questionCollection/paperContent")
        builder.addParam("studentId", UserUtils.getStudentId(this))
        builder.addParam("ordDetailId", ordDetailId)
        builder.addParam("subjectId", subjectId)
        builder.addParam("from", 2)
        builder.tag(this)
        builder.build().execute(paperCallback(::showQuestions))
    }

    private fun showQuestions(record: ExamRecordEntity) {
        if (isFinishing) {
            return
        }
        val questions = record.questionList
        if (questions.isEmpty()) {
            findViewById<View>(R.id.course_homework_no_data).visibility = View.VISIBLE
            return
        }
        pager.adapter = ExamPagerAdapter(questions, questions.size, 2, -1, record.recordId, this,
                supportFragmentManager, "COLLECTION_EXERCISE")
    }

    override fun jumpToPreviousQuestion() {
        pager.currentItem = pager.currentItem - 1
    }

    override fun jumpToNextQuestion() {
        pager.currentItem = pager.currentItem + 1
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, ordDetailId: Int, subjectId: Int): Intent =
            Intent(context, QuestionCollectorDetailActivity::class.java)
                .putExtra("ordDetailId", ordDetailId)
                .putExtra("subjectId", subjectId)
    }
}
