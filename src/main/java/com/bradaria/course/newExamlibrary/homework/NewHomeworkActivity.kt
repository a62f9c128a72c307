package com.bradaria.course.newExamlibrary.homework

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import com.bradaria.course.exam.ExamAnswerEntity
import com.bradaria.course.exam.ExamBaseFragment
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.exam.ExamRecordEntity
import com.bradaria.course.newExamlibrary.examQuizzes.ExamQuizzesListener
import com.bradaria.course.newExamlibrary.questionResult.NewHomeWorkResultActivity
import okhttp3.Call
import org.json.JSONObject

/**
 * The older answering screen: homework, real and mock papers, chapter, daily (AI) and collected
 * questions. "from" is 1 to answer, 2 to read the analysis (3 for a collection node); questionStatus
 * names the kind of exercise. The extras are those the route callers and the factories below give.
 * The questions come one a page; "提交" sends the answers given and opens the result.
 */
@Route(path = "/course/NewHomeworkActivity")
class NewHomeworkActivity : BaseActivity(), ExamQuizzesListener {
    private var recordId = 0
    private var from = 1
    private var paperCode: String? = null
    private var questionStatus: String? = null
    private var selectQuestionId = -1
    private var doneChapterCount = 0
    private var isReport = false
    private var pagerAdapter: ExamPagerAdapter? = null
    private lateinit var pager: ViewPager
    private val answers = LinkedHashMap<Int, List<ExamAnswerEntity>>()
    private var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_new_homework)
        super.onCreate(savedInstanceState)
        recordId = intent.getIntExtra("recordId", 0)
        from = intent.getIntExtra("from", 1)
        paperCode = intent.getStringExtra("paperCode")
        questionStatus = intent.getStringExtra("questionStatus")
        selectQuestionId = intent.getIntExtra("selectQuestionId", -1)
        doneChapterCount = intent.getIntExtra("doneChapterCount", 0)
        isReport = intent.getBooleanExtra("isReport", false)
        setToolbarTitle(titleOf(questionStatus))
        pager = findViewById(R.id.course_homework_pager)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                keepAnswers(currentPage)
                currentPage = position
            }
        })
        findViewById<View>(R.id.course_homework_submit).setOnClickListener { submitAnswers() }
        loadQuestions()
    }

    /**
     * The module of tiku that serves a kind of exercise, after the names of its result requests.
     */
    private fun moduleOf(questionStatus: String?): String = when (questionStatus) {
        "REAL_EXAM" -> "realExamExercise"
        "MODEL_EXAM" -> "mockExamination"
        "CHAPTER_EXERCISE" -> "chapterExerciseDeluxe"
        "INTELLIGENT_EXERCISE" -> "intelligentExercise"
        "QUESTION_STATUS_COLLECTION_NODE" -> "questionCollection"
        "MISTAKE_EXERCISE" -> "mistakeCollection"
        else -> "homework"
    }

    private fun loadQuestions() {
        showLoading()
        // The path is assumed, named after "paperContent" of the newer engine's papers.
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getTikuUrl() + "/" + moduleOf(questionStatus) + "/paperContent")
        builder.addParam("studentId", UserUtils.getStudentId(this))
        builder.addParam("questionStatus", questionStatus)
        builder.addParam("paperCode", paperCode)
        builder.addParam("recordId", recordId)
        builder.addParam("from", from)
        for (key in arrayOf("teachUnitId", "lastLevelNodeId", "subjectId", "ordDetailId", "classifyType", "pageSize",
                "pageNum", "questionId", "resetFlag")) {
            if (intent.hasExtra(key)) {
                builder.addParam(key, intent.getIntExtra(key, 0))
            }
        }
        builder.tag(this)
        builder.build().execute(paperCallback(::showQuestions))
    }

    private fun showQuestions(record: ExamRecordEntity) {
        val questions: List<ExamQuestionEntity> = record.questionList
        if (questions.isEmpty()) {
            findViewById<TextView>(R.id.course_homework_no_data).visibility = View.VISIBLE
            return
        }
        if (record.recordId != 0) {
            recordId = record.recordId
        }
        if (!record.paperCode.isEmpty()) {
            paperCode = record.paperCode
        }
        pagerAdapter = ExamPagerAdapter(questions, questions.size, from, intent.getIntExtra("questionId", -1), recordId,
                this, supportFragmentManager, questionStatus ?: "")
        pager.adapter = pagerAdapter
        // A question picked on a result's answer card, or a record's question asked for without a
        // page, goes before the page asked for; an id not found opens the first question.
        val first = if (selectQuestionId != -1 || intent.hasExtra("pageIdx")) selectQuestionId
                else intent.getIntExtra("questionId", -1)
        currentPage = if (first != -1) maxOf(0, questions.indexOfFirst { it.questionId == first })
                else intent.getIntExtra("pageIdx", 0)
        pager.setCurrentItem(currentPage, false)
        if (from == 1) {
            findViewById<View>(R.id.course_homework_submit).visibility = View.VISIBLE
        }
    }

    /**
     * Keeps the answers given on a page, by its question; a page of sub-questions (reading
     * comprehension, many-to-many) gives those of the sub-question in view.
     */
    private fun keepAnswers(position: Int) {
        val page = pagerAdapter?.getFragment(position) as? ExamBaseFragment ?: return
        val group = page as? ExamBaseFragment.QuestionPageListener
        val question = group?.currentQuestion ?: page.getQuestion() ?: return
        (group?.answerEntities ?: page.getAnswers())?.let { answers[question.questionId] = it }
    }

    private fun submitAnswers() {
        keepAnswers(pager.currentItem)
        showLoading()
        // The path is assumed, named after the newer engine's "submitAnswers".
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getTikuUrl() + "/" + moduleOf(questionStatus) + "/submitAnswers")
        builder.addParam("studentId", UserUtils.getStudentId(this))
        builder.addParam("questionStatus", questionStatus)
        builder.addParam("paperCode", paperCode)
        builder.addParam("recordId", recordId)
        builder.addParam("answerList", ExamAnswerEntity.toJson(answers.values.flatten()))
        builder.tag(this)
        builder.build().execute(object : JsonCallback3() {
            override fun onResponse(response: JSONObject?, id: Int) {
                hideLoading()
                openResult(response?.optInt("recordId", recordId) ?: recordId)
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                hideLoading()
            }
        })
    }

    private fun openResult(recordId: Int) {
        when (questionStatus) {
            "REAL_EXAM", "MODEL_EXAM", "QUESTION_EXAM_HOMEWORK" ->
                startActivity(NewHomeWorkResultActivity.newIntent(this, recordId, intent.getIntExtra("teachUnitId", -1),
                        questionStatus, paperCode))
            else -> ARouter.getInstance().build("/course/NewExamResultActivity")
                    .withInt("recordId", recordId)
                    .withString("questionStatus", questionStatus)
                    .withInt("lastNodeId", intent.getIntExtra("lastLevelNodeId", 0))
                    .withInt("doneChapterCount", doneChapterCount)
                    .withBoolean("isReport", isReport)
                    .navigation(this)
        }
        finish()
    }

    override fun jumpToPreviousQuestion() {
        pager.currentItem = pager.currentItem - 1
    }

    override fun jumpToNextQuestion() {
        pager.currentItem = pager.currentItem + 1
    }

    private fun titleOf(questionStatus: String?): String = when (questionStatus) {
        "REAL_EXAM" -> "历年真题"
        "MODEL_EXAM" -> "模拟试卷"
        "CHAPTER_EXERCISE" -> "章节练习"
        "INTELLIGENT_EXERCISE" -> "每日一练"
        "QUESTION_STATUS_COLLECTION_NODE" -> "题目"
        else -> "作业"
    }

    companion object {
        /** A paper by its code, or by the homework (record) id when the code is empty. */
        fun newIntent(context: Context, paperCode: String, recordId: Int, from: Int, questionStatus: String): Intent =
            Intent(context, NewHomeworkActivity::class.java)
                .putExtra("paperCode", paperCode)
                .putExtra("recordId", recordId)
                .putExtra("from", from)
                .putExtra("questionStatus", questionStatus)

        /** The questions of a collected knowledge point, opened at questionId on page pageIdx. */
        fun newIntent(context: Context, from: Int, subjectId: Int, ordDetailId: Int, classifyType: Int, pageSize: Int,
                      pageNum: Int, lastLevelNodeId: Int, questionStatus: String, questionId: Int, pageIdx: Int): Intent =
            Intent(context, NewHomeworkActivity::class.java)
                .putExtra("from", from)
                .putExtra("subjectId", subjectId)
                .putExtra("ordDetailId", ordDetailId)
                .putExtra("classifyType", classifyType)
                .putExtra("pageSize", pageSize)
                .putExtra("pageNum", pageNum)
                .putExtra("lastLevelNodeId", lastLevelNodeId)
                .putExtra("questionStatus", questionStatus)
                .putExtra("questionId", questionId)
                .putExtra("pageIdx", pageIdx)

        fun newIntentForRecord(context: Context, recordId: Int, from: Int, questionStatus: String, questionId: Int): Intent =
            createQuestionIntent(context, recordId, from, questionStatus, questionId)

        fun newIntentForChapter(context: Context, lastLevelNodeId: Int, recordId: Int, from: Int, questionStatus: String,
                                doneCount: Int): Intent =
            Intent(context, NewHomeworkActivity::class.java)
                .putExtra("lastLevelNodeId", lastLevelNodeId)
                .putExtra("recordId", recordId)
                .putExtra("from", from)
                .putExtra("questionStatus", questionStatus)
                .putExtra("doneChapterCount", doneCount)

        fun newIntentForPaper(context: Context, paperCode: String, recordId: Int, from: Int, questionStatus: String): Intent =
            newIntent(context, paperCode, recordId, from, questionStatus)

        /** A record's questions; questionId picks the one to show first (-1 for the first). */
        fun createQuestionIntent(context: Context, recordId: Int, from: Int, questionStatus: String, questionId: Int): Intent =
            Intent(context, NewHomeworkActivity::class.java)
                .putExtra("recordId", recordId)
                .putExtra("from", from)
                .putExtra("questionStatus", questionStatus)
                .putExtra("questionId", questionId)
    }
}

/** Ends the loading view and hands on the paper of a paperContent answer, an empty one on a failure. */
internal fun BaseActivity.paperCallback(show: (ExamRecordEntity) -> Unit) = object : JsonCallback3() {
    override fun onResponse(response: JSONObject?, id: Int) {
        hideLoading()
        show(ExamRecordEntity.fromJson(response))
    }

    override fun onError(call: Call?, e: Exception?, id: Int) {
        super.onError(call, e, id)
        hideLoading()
        show(ExamRecordEntity())
    }
}
