package com.bradaria.course.newExamlibrary

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar

/**
 * The robot shown while the quiz waits on the teacher's answer; the quiz screen dismisses it.
 */
class AiRobotDialog(context: Context, theme: Int) : Dialog(context, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(context))
    }
}
