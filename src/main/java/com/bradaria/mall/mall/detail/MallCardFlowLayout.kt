package com.bradaria.mall.mall.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bradaria.core.ui.FlowLayout

/**
 * The school tags of the exam card. Collapsed, it shows the first [COLLAPSED_COUNT] tags; the
 * "see all" view, shown only when there are more, expands it.
 */
class MallCardFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlowLayout(context, attrs) {

    private var expanded = false

    fun setSeeAllView(seeAll: View) {
        applyState()
        seeAll.visibility = if (childCount > COLLAPSED_COUNT) View.VISIBLE else View.GONE
        seeAll.setOnClickListener {
            expanded = true
            applyState()
            seeAll.visibility = View.GONE
        }
    }

    private fun applyState() {
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (expanded || i < COLLAPSED_COUNT) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val COLLAPSED_COUNT = 4
    }
}
