/*
 * Reads views of a Fragment by calling requireView() and then findViewById on every access. It
 * throws IllegalStateException when the fragment's view does not exist, and NullPointerException
 * through !! when the id is absent from it. Nothing is cached, so a recreated view is picked up on
 * the next read.
 */
package kotlinx.android.synthetic.main.fragment_teacher_personal_info

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bradaria.bbs.user.profile.teacher.TeacherExperienceLayout
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.ucapp.R

/**
 * Views of the fragment_teacher_personal_info layout by id, as the Kotlin Android Extensions plugin
 * provided them.
 */
val Fragment.tv_number_title: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_number_title)!!

val Fragment.tv_teacher_number: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_teacher_number)!!

val Fragment.view_line1: View
    get() = requireView().findViewById<View>(R.id.view_line1)!!

val Fragment.tv_exp_title: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_exp_title)!!

/**
 * Cast to TeacherExperienceLayout at the read. A view of any other class under this id throws
 * ClassCastException.
 */
val Fragment.layout_teacher_exp: TeacherExperienceLayout
    get() = requireView().findViewById<TeacherExperienceLayout>(R.id.layout_teacher_exp)!!

val Fragment.view_line2: View
    get() = requireView().findViewById<View>(R.id.view_line2)!!

val Fragment.tv_achievement_title: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_achievement_title)!!

val Fragment.tv_teaching_achievement: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_teaching_achievement)!!

val Fragment.view_line3: View
    get() = requireView().findViewById<View>(R.id.view_line3)!!

val Fragment.tv_style_title: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_style_title)!!

val Fragment.tv_teaching_style: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_teaching_style)!!

/**
 * fragment_teacher_qa also declares Fragment.failed_view with the same type, so wildcard imports
 * of both packages make this name ambiguous.
 */
val Fragment.failed_view: SunlandNoNetworkLayout
    get() = requireView().findViewById<SunlandNoNetworkLayout>(R.id.failed_view)!!
