/*
 * Builds four equal-width text tabs from TITLES when created and marks the first as selected. A
 * tap marks the tapped tab as selected and calls the listener method that matches its position.
 * selectTab is also public, so scroll code can move the mark without calling the listener. Tabs
 * for empty sections can be hidden, and the whole row is hidden when none is left.
 */
package com.bradaria.mall.mall.detail

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The section tabs of the major detail: introduction, questions, teachers and class types. A tap
 * scrolls to the section; scrolling selects the tab of the section in view.
 */
class CardTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnTabClickListener {
        fun scrollToJobOrientation()
        fun scrollToQuestions()
        fun scrollToTeacher()
        fun scrollToClassIntro()
    }

    private val tabs = ArrayList<TextView>()
    private var listener: OnTabClickListener? = null

    init {
        orientation = HORIZONTAL
        for ((index, title) in TITLES.withIndex()) {
            val tab = TextView(context)
            tab.text = title
            tab.gravity = Gravity.CENTER
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tab.setOnClickListener {
                selectTab(tab)
                // Index 3, the last title, falls to else; any further title would also reach
                // scrollToClassIntro.
                when (index) {
                    0 -> listener?.scrollToJobOrientation()
                    1 -> listener?.scrollToQuestions()
                    2 -> listener?.scrollToTeacher()
                    else -> listener?.scrollToClassIntro()
                }
            }
            tabs.add(tab)
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        selectTab(tabs[0])
    }

    /**
     * Throws for an index outside 0 to 3.
     */
    fun getTab(index: Int): TextView = tabs[index]

    fun selectTab(tab: View) {
        for (item in tabs) {
            // Compared by identity, so a view that is not one of the tabs leaves every tab
            // unselected.
            val selected = item === tab
            item.isSelected = selected
            item.setTextColor(if (selected) Color.parseColor("#FF7D6E") else Color.parseColor("#888888"))
        }
    }

    /**
     * Shows the tabs of the sections that have content, in the order introduction, questions,
     * teachers, class types.
     */
    fun setVisibleTabs(entry: Boolean, question: Boolean, teacher: Boolean, classes: Boolean) {
        // Position i of this array matches tab i, so the arguments must follow the TITLES order.
        val visible = booleanArrayOf(entry, question, teacher, classes)
        for (i in tabs.indices) {
            tabs[i].visibility = if (visible[i]) View.VISIBLE else View.GONE
        }
        visibility = if (visible.any { it }) View.VISIBLE else View.GONE
    }

    fun setOnTabClickListener(listener: OnTabClickListener?) {
        this.listener = listener
    }

    companion object {
        private val TITLES = arrayOf("专业介绍", "常见问题", "师资介绍", "班型介绍")
    }
}
