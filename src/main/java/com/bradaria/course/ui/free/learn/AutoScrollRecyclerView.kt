/*
 * A RecyclerView that scrolls itself: while running, a step posted every 16 ms moves it 2 px,
 * about 125 px a second.
 */
package com.bradaria.course.ui.free.learn

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that scrolls itself slowly upwards, as the comments drift over a video.
 */
class AutoScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var running = false

    private val step = object : Runnable {
        override fun run() {
            // A step already queued when stopAutoScroll runs ends here instead of scrolling again.
            if (!running) return
            scrollBy(0, 2)
            postDelayed(this, 16)
        }
    }

    fun startAutoScroll() {
        // Keeps two step chains from running at once and doubling the speed.
        if (running) return
        running = true
        postDelayed(step, 16)
    }

    fun stopAutoScroll() {
        running = false
        removeCallbacks(step)
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }
}
