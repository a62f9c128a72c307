package com.bradaria.course.newExamlibrary.homework

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.course.LayoutIds

/**
 * The older answering screen: homework, real and mock papers, chapter, daily (AI) and collected
 * questions. "from" is 1 to answer, 2 to read the analysis (3 for a collection node); questionStatus
 * names the kind of exercise. The extras are those the route callers and the factories below give.
 */
@Route(path = "/course/NewHomeworkActivity")
class NewHomeworkActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(LayoutIds.activity_new_homework)
        super.onCreate(savedInstanceState)
        setToolbarTitle(titleOf(intent.getStringExtra("questionStatus")))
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
