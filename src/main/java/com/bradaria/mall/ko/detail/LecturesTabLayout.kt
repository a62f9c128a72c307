package com.bradaria.mall.ko.detail

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.CheckedTextView
import android.widget.LinearLayout
import com.bradaria.course.R
import com.bradaria.course.ui.free.lectures.LecturesTabItem

/**
 * A row of equal-width tabs, each tied to an adapter position. Tapping a tab selects it and asks
 * the listener to scroll there; while that scroll runs, scroll-driven updates are ignored so the
 * checked tab does not flicker through the sections in between.
 */
class LecturesTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface TabSelectListener {
        fun onTabSelected(layout: LecturesTabLayout, tab: LecturesTabItem?, position: Int)
    }

    interface TabClickListener {
        fun onTabClick(layout: LecturesTabLayout, tab: LecturesTabItem?)
    }

    private val tabs = mutableListOf<LecturesTabItem>()
    private val positions = mutableListOf<Int>()
    private var listener: TabSelectListener? = null
    private var clickListener: TabClickListener? = null
    private var divisionBg = 0
    private var textColorRes = 0
    private var checkedTextSize = 0f
    private var normalTextSize = 0f
    private var scrollingByTap = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setListener(listener: TabSelectListener) {
        this.listener = listener
    }

    fun setOnTabClickListener(listener: TabClickListener) {
        this.clickListener = listener
    }

    /**
     * One tab per entry, in map order: the key is the title, the value the adapter position.
     */
    fun setTabs(tabPositions: Map<String, Int>) {
        removeAllViews()
        tabs.clear()
        positions.clear()
        for ((title, position) in tabPositions) {
            val item = LecturesTabItem(context)
            item.setText(title)
            if (divisionBg != 0) item.setDivisionBg(divisionBg)
            if (textColorRes != 0) item.setTextColorRes(textColorRes)
            val index = tabs.size
            item.setOnClickListener {
                clickListener?.onTabClick(this, item)
                scrollingByTap = true
                selectTab(index)
            }
            addView(item, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            tabs.add(item)
            positions.add(position)
        }
        refreshTextSizes()
    }

    fun setTabItemDivisionBg(res: Int) {
        divisionBg = res
        tabs.forEach { it.setDivisionBg(res) }
    }

    fun setTabItemTextColor(res: Int) {
        textColorRes = res
        tabs.forEach { it.setTextColorRes(res) }
    }

    fun setTabCheckedTextSize(size: Float) {
        checkedTextSize = size
        refreshTextSizes()
    }

    fun setTabNormalTextSize(size: Float) {
        normalTextSize = size
        refreshTextSizes()
    }

    /**
     * Checks the tab at index and reports its adapter position to the listener.
     */
    fun selectTab(index: Int) {
        if (index !in tabs.indices) return
        check(index)
        listener?.onTabSelected(this, tabs[index], positions[index])
    }

    /**
     * Checks the last tab whose section starts at or above the first visible row. Ignored while a
     * tap-driven scroll is still running.
     */
    fun updateCheckedTab(firstVisiblePosition: Int) {
        if (scrollingByTap || firstVisiblePosition < 0) return
        var index = -1
        for (i in positions.indices) {
            if (positions[i] <= firstVisiblePosition) index = i
        }
        if (index >= 0) check(index)
    }

    fun onScrollStopped() {
        scrollingByTap = false
    }

    private fun check(index: Int) {
        for (i in tabs.indices) {
            tabs[i].isChecked = i == index
        }
        refreshTextSizes()
    }

    private fun refreshTextSizes() {
        for (tab in tabs) {
            val size = if (tab.isChecked) checkedTextSize else normalTextSize
            if (size > 0) {
                tab.findViewById<CheckedTextView>(R.id.lectures_tab_txt)
                    ?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            }
        }
    }
}
