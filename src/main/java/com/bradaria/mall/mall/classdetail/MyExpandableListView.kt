/*
 * An ExpandableListView whose height grows to fit all its rows, so it shows every row instead of
 * scrolling on its own.
 */
package com.bradaria.mall.mall.classdetail

import android.content.Context
import android.util.AttributeSet
import android.widget.ExpandableListView

class MyExpandableListView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ExpandableListView(context, attrs, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MeasureSpec keeps the mode in the top two bits, so MAX_VALUE shr 2 is the largest size
        // that fits. AT_MOST with that bound lets the list take its full content height.
        val expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
