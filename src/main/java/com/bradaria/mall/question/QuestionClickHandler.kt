/*
 * Renders a question title behind a prefix that carries an icon span, and opens a question's
 * detail screen while logging a click event. The binding adapter is static and runs on any
 * TextView bound through the questionTitle attribute. The instance method uses the Context given
 * at construction.
 */
package com.bradaria.mall.question

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bradaria.core.BaseViewModel
import com.bradaria.core.QuestionNavigator
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.core.ui.i.TextHighlighter
import com.bradaria.core.utils.EventTracker
import com.bradaria.mall.pricing.SpanHelper

class QuestionClickHandler(private val context: Context) : BaseViewModel {

    companion object {
        @BindingAdapter(value = ["questionTitle"])
        @JvmStatic
        fun setQuestionTitle(textView: TextView, title: CharSequence) {
            val context = textView.context

            val questionPrefix = SpannableStringBuilder()
            questionPrefix.append("问 ")
            // The icon span is built from the TextView's text size minus 20. It covers only index
            // 0 of the two-character prefix, so the trailing space stays plain text between the
            // icon and the title.
            val questionSpan = SpanHelper.createIconSpan(context, SpanHelper.getTextSize(textView) - 20)
            questionPrefix.setSpan(questionSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


            // The highlighted title is appended after the prefix, so the 0..1 span set above stays
            // on the first character only.
            val text = TextHighlighter.highlight(textView, title)
            questionPrefix.append(text)

            textView.text = questionPrefix
        }
    }

    fun openQuestion(question: QuestionEntity) {
        QuestionNavigator.openQuestionDetail(context, question)
        // The event payload joins totalCount and score with a comma. For example, 12 and 345 give
        // "12,345".
        EventTracker.onEvent(context, "click_problem", "common_problem_page", question.totalCount.toString() + "," + question.score)
    }
}
