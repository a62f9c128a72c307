/*
 * Creates TextView and LinearLayout views in code, with fixed colors and text sizes, for the exam
 * parts of the major detail. The object itself gives the job orientation tags and the exam time
 * text. Its single shared factory gives the subject list's headers, rows and button. Every size is
 * given in dp and turned into pixels for the given context's screen.
 */
package com.bradaria.mall.mall.detail

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bradaria.mall.R

/**
 * Builds the rows of the exam subject list: a header per group, rows of two subjects and the
 * "show all" button.
 */
object ExamSubjectViews {

    /**
     * One Factory instance created with the object and reused by every caller; Factory holds no
     * fields.
     */
    val factory = Factory()

    /**
     * A tag of the job orientation list.
     */
    fun createTagView(context: Context, text: String): View {
        val view = TextView(context)
        // Spaces around the tag are trimmed, so tag widths depend on the words only.
        view.text = text.trim()
        view.setTextColor(Color.parseColor("#888888"))
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        val horizontal = dp(context, 8f)
        val vertical = dp(context, 3f)
        view.setPadding(horizontal, vertical, horizontal, vertical)
        view.setBackgroundResource(R.drawable.shape_10_corner_fafafa_with_e5e5e5_stoke)
        // MarginLayoutParams carry the 6dp gaps at the end and below, which separate tags as they
        // wrap into rows.
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.marginEnd = dp(context, 6f)
        params.bottomMargin = dp(context, 6f)
        view.layoutParams = params
        return view
    }

    /**
     * One exam date of the period list, e.g. "2020.04" or "2020年4月"; it is shown as given, trimmed.
     */
    fun formatExamTime(time: String): String = time.trim()

    /**
     * applyDimension multiplies by the screen density and toInt cuts off the fraction: 3dp at
     * density 1.5 is 4.5 and becomes 4 pixels, and 8dp at density 2 becomes 16.
     */
    private fun dp(context: Context, value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()

    class Factory {

        // For example, count 3 gives "必考科目（3）"; the count is not checked against the rows that
        // follow.
        fun requiredHeader(context: Context, count: Int): View =
            header(context, "必考科目（$count）")

        fun selectedHeader(context: Context, count: Int): View =
            header(context, "选考科目（$count）")

        /**
         * One row of two subjects; an empty [right] leaves the second half blank.
         */
        fun subjectItem(context: Context, left: String?, right: String?): View {
            val row = LinearLayout(context)
            row.orientation = LinearLayout.HORIZONTAL
            row.setPadding(0, dp(context, 4f), 0, dp(context, 4f))
            // Both halves get weight 1 and zero width, so each takes half the row whatever the
            // text length; a null side becomes an empty text view that still holds its half.
            row.addView(subject(context, left), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(subject(context, right), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            return row
        }

        fun moreButton(context: Context): View {
            val button = TextView(context)
            button.text = "查看全部科目"
            button.gravity = Gravity.CENTER
            button.setTextColor(Color.parseColor("#FF7D6E"))
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            button.setPadding(0, dp(context, 8f), 0, dp(context, 8f))
            // Full width, so the centered text sits in the middle of the list.
            button.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            return button
        }

        private fun header(context: Context, text: String): View {
            val view = TextView(context)
            view.text = text
            view.setTextColor(Color.parseColor("#323232"))
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            view.setPadding(0, dp(context, 10f), 0, dp(context, 4f))
            return view
        }

        private fun subject(context: Context, text: String?): TextView {
            val view = TextView(context)
            view.text = text ?: ""
            view.setTextColor(Color.parseColor("#888888"))
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            return view
        }

        // Same conversion and rounding as the outer dp above.
        private fun dp(context: Context, value: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()
    }
}
