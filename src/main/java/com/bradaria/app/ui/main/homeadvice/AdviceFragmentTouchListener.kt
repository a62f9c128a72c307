/*
 * Stops the parent from intercepting touches from first contact until ACTION_UP. Returning false
 * still lets the view handle each event.
 */
package com.bradaria.app.ui.main.homeadvice

import android.view.MotionEvent
import android.view.View

class AdviceFragmentTouchListener: View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        v?.parent?.requestDisallowInterceptTouchEvent(true)
        if (event?.action == MotionEvent.ACTION_UP && v != null) v.parent?.requestDisallowInterceptTouchEvent(false)
        return false
    }
}
