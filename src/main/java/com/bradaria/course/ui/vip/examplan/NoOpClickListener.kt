/*
 * Click listener whose onClick does nothing, set on disabled time rows.
 */
package com.bradaria.course.ui.vip.examplan

import android.view.View

/**
 * 没有任何事件的点击监听器
 */
object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
