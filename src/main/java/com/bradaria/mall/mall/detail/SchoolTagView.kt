/*
 * A text view styled as a tag for one school name: 12sp text in a fixed dark colour, a drawable
 * background and dp-based padding, all set once in init. The name is trimmed when it is set.
 */
package com.bradaria.mall.mall.detail

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.bradaria.mall.R

/**
 * A school that examines the major, shown as a tag on the exam card.
 */
class SchoolTagView(context: Context) : AppCompatTextView(context) {

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(Color.parseColor("#323232"))
        // applyDimension converts dp to pixels for this screen, and toInt truncates the result. At
        // density 2.75, 3dp is 8.25 px and becomes 8.
        val horizontal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        val vertical = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics).toInt()
        setPadding(horizontal, vertical, horizontal, vertical)
        setBackgroundResource(R.drawable.shape_3_corner_f1f1f1_with_stoke)
    }

    fun setSchoolName(name: String) {
        // Leading and trailing whitespace from the data is dropped, so the padding looks even on
        // both sides.
        text = name.trim()
    }
}
