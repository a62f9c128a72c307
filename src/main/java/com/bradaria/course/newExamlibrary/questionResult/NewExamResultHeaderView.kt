package com.bradaria.course.newExamlibrary.questionResult

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bradaria.core.utils.DensityUtils
import com.bradaria.course.R

/**
 * Header of the practice result: time used and score, with a tip pointing at the answer card
 * that goes away once a question is opened.
 */
class NewExamResultHeaderView(context: Context) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.new_exam_result_header, this, true)
    }

    /**
     * answerTime is in seconds, e.g. 125 shows "2分5秒".
     */
    fun bind(answerTime: Int, totalScore: Double, paperScore: Double) {
        findViewById<TextView>(R.id.tv_result_header_time).text =
            "${answerTime / 60}分${answerTime % 60}秒"
        findViewById<TextView>(R.id.tv_result_header_score).text =
            DensityUtils.formatScore(totalScore) + "/" + DensityUtils.formatScore(paperScore)
    }

    fun dismiss() {
        findViewById<View>(R.id.tv_result_header_tip).visibility = View.GONE
    }
}
