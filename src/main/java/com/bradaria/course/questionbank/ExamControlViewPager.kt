package com.bradaria.course.questionbank

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.bradaria.course.exam.ExamQuestionEntity

/** The pager of the answering screen; it knows the paper's questions and the mode. */
class ExamControlViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var questions: List<ExamQuestionEntity> = ArrayList()
    private var examMode = false

    fun setQuestionList(questionList: List<ExamQuestionEntity>, examMode: Boolean) {
        this.questions = questionList
        this.examMode = examMode
    }
}
