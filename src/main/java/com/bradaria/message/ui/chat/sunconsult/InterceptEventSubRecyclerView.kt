/*
 * A RecyclerView that settles touch conflicts with its parent. Each move is classed as horizontal
 * or vertical, and the parent is allowed or denied interception before normal dispatch.
 */
package com.bradaria.message.ui.chat.sunconsult

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class InterceptEventSubRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {
    var mLastX: Int = 0
    var mLastY: Int = 0

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val x = ev?.x?.toInt() ?: 0
        val y = ev?.y?.toInt() ?: 0

        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = x
                mLastY = y
            }
            // Horizontal drags may be intercepted by the parent, vertical ones stay with this list
            MotionEvent.ACTION_MOVE -> if (Math.abs(x - mLastX) > Math.abs(y - mLastY)) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
