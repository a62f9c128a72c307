/*
 * Shows a teacher's personal details (certificate number, experience list, teaching achievement
 * and teaching style) taken from a view model scoped to the host activity. onViewCreated reads the
 * TeacherInfo once and then calls updateViews, which hides each section whose field is empty and
 * fills the rest. When there is no info or all four fields are empty, every section is hidden and
 * the failed view shows an empty-state picture and tip instead. The factory stores a position tag
 * in the arguments, and onCreateView copies it onto the inflated view's tag.
 */
package com.bradaria.bbs.user.profile.teacher.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.bradaria.bbs.R
import com.bradaria.bbs.entity.teacher.TeacherInfo
import com.bradaria.bbs.user.profile.teacher.vmodel.TPFileActivityVModel
import com.bradaria.core.extensions.notNull
import com.bradaria.core.ui.base.BaseLazyLoadFragment
import com.bradaria.core.utils.CollectionUtils
import kotlinx.android.synthetic.main.fragment_teacher_personal_info.*

class TeacherPersonalInfoFragment : BaseLazyLoadFragment() {

    // Set once in onViewCreated and stays null if the fragment has no activity then, in which case
    // updateViews shows the empty state.
    private var teacherInfo: TeacherInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_teacher_personal_info, container, false)
                as View
        // The tag comes from the arguments written by newInstance and is null when the fragment
        // was created without them.
        rootView.rootView.tag = arguments?.getString("position_tag")
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.run {
            // The provider is scoped to the activity, so this fragment reads the same
            // TPFileActivityVModel instance as the host activity.
            teacherInfo = ViewModelProviders.of(this).get(TPFileActivityVModel::class.java)
                .teacherInfo
                .notNull()
        }
        val logMessage = "teacherInfoEntity: $teacherInfo"
        updateViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setViewsGone(vararg views: View) = views.forEach { it.visibility = View.GONE }

    private fun updateViews(): Unit = with(teacherInfo) {
        // This reads as null OR all four fields empty, so a single non-empty field skips this
        // branch. For example, with only teachingStyle set, the three sections below are hidden
        // and the style text is shown.
        if (this == null || TextUtils.isEmpty(certificateNumber) && CollectionUtils.isEmpty(experiences)
            && TextUtils.isEmpty(teachingAchievement) && TextUtils.isEmpty(teachingStyle)) {
            setViewsGone(tv_number_title, tv_teacher_number, view_line1, tv_exp_title,
                layout_teacher_exp, view_line2, tv_achievement_title, tv_teaching_achievement,
                view_line3, tv_style_title, tv_teaching_style)

            showNoNetwork()
            return
        }

        if (TextUtils.isEmpty(certificateNumber)) {
            setViewsGone(tv_number_title, tv_teacher_number, view_line1)
        } else {
            tv_teacher_number.run {
                // The number is passed as a format argument into the teacher_certificate_number
                // string resource.
                setText(getString(R.string.teacher_certificate_number, certificateNumber))
            }
        }

        if (CollectionUtils.isEmpty(experiences)) {
            setViewsGone(tv_exp_title, layout_teacher_exp, view_line2)
        } else {
            layout_teacher_exp.addExperiences(this.experiences)
        }

        if (TextUtils.isEmpty(teachingAchievement)) {
            setViewsGone(tv_achievement_title, tv_teaching_achievement, view_line3)
        } else {
            tv_teaching_achievement.run {
                setText(teachingAchievement)
            }
        }

        if (TextUtils.isEmpty(teachingStyle)) {
            setViewsGone(tv_style_title, tv_teaching_style)
        } else {
            tv_teaching_style.run {
                setText(teachingStyle)
            }
        }
    }

    private fun showNoNetwork() = failed_view.run {
        visibility = View.VISIBLE
        failed_view.setButtonVisible(false)
        failed_view.setNoNetworkPicture(R.drawable.teacher_tab_empty_pic)
        failed_view.setNoNetworkTips(getString(R.string.teaching_tab_info_empty_tips))
    }

    companion object Factory {
        fun newInstance(positionTag: String) = TeacherPersonalInfoFragment().apply {
            arguments = Bundle().apply {
                putString("position_tag", positionTag)
            }
        }
    }
}
