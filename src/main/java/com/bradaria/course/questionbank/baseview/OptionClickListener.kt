package com.bradaria.course.questionbank.baseview

import com.bradaria.course.exam.ExamOptionEntity

/** An option of a question was tapped. */
interface OptionClickListener {
    fun onOptionClick(option: ExamOptionEntity, position: Int)
}
