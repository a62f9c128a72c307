package com.bradaria.course.newExamlibrary

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.bradaria.course.newExamlibrary.examQuizzes.ExamFavoriteListener

/**
 * The title row of the quiz: back, the answer card, report an error and the favourite mark of the
 * question in view. The wrong and favourite marks show only while answering (from 1).
 */
class NewExamTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface ExamTitleListener : ExamFavoriteListener {
        fun onFinish()
        fun onAnswerSheetClick()
        fun onWrongButtonClicked()
    }

    private val back = item("返回")
    private val title = item("随堂练习")
    private val answerSheet = item("答题卡")
    private val wrong = item("纠错")
    private val favorite = item("收藏")
    private var isFavorite = false
    private var listener: ExamTitleListener? = null

    private fun item(text: String): TextView {
        val view = TextView(context)
        view.text = text
        view.setPadding(24, 24, 24, 24)
        addView(view)
        return view
    }

    fun setup(showBack: Boolean, from: Int, showTitle: Boolean, listener: ExamTitleListener) {
        this.listener = listener
        back.visibility = if (showBack) VISIBLE else GONE
        title.visibility = if (showTitle) VISIBLE else INVISIBLE
        refresh()
        val answering = from == 1
        wrong.visibility = if (answering) VISIBLE else GONE
        favorite.visibility = if (answering) VISIBLE else GONE
        back.setOnClickListener { listener.onFinish() }
        answerSheet.setOnClickListener { listener.onAnswerSheetClick() }
        wrong.setOnClickListener { listener.onWrongButtonClicked() }
        favorite.setOnClickListener { listener.onFavoriteToggled(isFavorite) }
    }

    /** Shows the favourite mark of the question in view. */
    fun setFavorite(favorite: Boolean) {
        isFavorite = favorite
        refresh()
    }

    fun refresh() {
        favorite.text = if (isFavorite) "已收藏" else "收藏"
    }
}
