package com.bradaria.mall.pricing

import android.content.Context
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradaria.core.ui.span.DrawableSpan
import com.bradaria.mall.R

/**
 * Spans that put the question icon in front of a text.
 */
object SpanHelper {

    /**
     * The question icon as a span, drawn [size] pixels square (at least 1).
     */
    fun createIconSpan(context: Context, size: Int): ImageSpan {
        val drawable = ContextCompat.getDrawable(context, R.drawable.mall_question_icon)!!
        val side = size.coerceAtLeast(1)
        drawable.setBounds(0, 0, side, side)
        return DrawableSpan(drawable)
    }

    /**
     * The text size of the view in pixels.
     */
    fun getTextSize(textView: TextView): Int = textView.textSize.toInt()
}
