/*
 * Builds a small dialog in code, with a score line above a five-column answer-card grid. It loads
 * the quiz result for recordId when created. QuestionResultLoader calls back onResult, which fills
 * both views. The lateinit views exist only after onCreate, so onResult must not arrive before it.
 */
package com.bradaria.course.newExamlibrary.questionResult

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.course.entity.ExamDialogResultEntity
import com.bradaria.course.newExamlibrary.NewExamAnswerCardAdapter
import com.bradaria.ucapp.R

/**
 * The result of an in-class quiz once handed in: the score and each question right or wrong.
 */
class ExamResultDialog(context: Context, theme: Int, private val recordId: Int, private val teachUnitId: Int,
                       private val fromQuizzes: Boolean, private val courseName: String?, private val relId: String?,
                       private val isOnlive: Boolean, private val questionStatus: String) :
    Dialog(context, theme), QuestionResultLoader.QuestionResultListener {
    private lateinit var score: TextView
    private lateinit var cards: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is built in code rather than inflated; only the score view is given an id.
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        score = TextView(context)
        score.id = R.id.course_quiz_score
        root.addView(score)
        cards = RecyclerView(context)
        cards.layoutManager = GridLayoutManager(context, 5)
        root.addView(cards)
        setContentView(root)
        val loader = QuestionResultLoader(context)
        loader.setListener(this)
        // The result arrives later through onResult, which needs both views set above.
        loader.loadQuizResult(recordId)
    }

    override fun onResult(entity: ExamDialogResultEntity) {
        // For example, a total of 85.0 out of 100.0 shows as "得分 85/100".
        score.text = "得分 " + format(entity.totalScore) + "/" + format(entity.paperScore)
        cards.adapter = NewExamAnswerCardAdapter(context, entity.studentAnswerInfo, null, true)
    }

    private fun format(value: Double): String =
        if (value == Math.floor(value)) value.toInt().toString() else value.toString()

    override fun onFailed() {
    }

    override fun onSuccess() {
    }
}
