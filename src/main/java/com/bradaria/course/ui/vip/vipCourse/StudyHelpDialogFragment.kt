/*
 * Builds a plain alert dialog with a fixed title, a three-line explanation of the study-plan
 * figures and a single button. The button has a null listener, so tapping it only dismisses the
 * dialog.
 */
package com.bradaria.course.ui.vip.vipCourse

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The study plan's help: what the figures on its card mean.
 */
class StudyHelpDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("学习规划说明")
            .setMessage("学习天数：从开通课程到今天的天数。\n已通过科目：已通过考试的科目数与全部科目数。\n学期：按考试计划排好的各学期科目。")
            .setPositiveButton("知道了", null)
            .create()
    }
}
