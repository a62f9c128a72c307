/*
 * A click listener that does nothing, shared by views needing one.
 */
package com.bradaria.course.ui.vip.vipCourse

import android.view.View

internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }

}
