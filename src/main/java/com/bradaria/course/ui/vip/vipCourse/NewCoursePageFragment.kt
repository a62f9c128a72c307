package com.bradaria.course.ui.vip.vipCourse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.utils.AppCache
import com.bradaria.course.entity.TermSubjectEntity
import com.bradaria.ucapp.R

/**
 * One term's page of the study plan: the term's schedule and its subjects. The term itself is
 * read from AppCache under "NewCoursePageFragment" plus the position that CoursePagerAdapter puts
 * in the arguments.
 */
class NewCoursePageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_course_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val position = arguments?.getInt("position") ?: 0
        val term = AppCache.CacheManager.getInstance().get("NewCoursePageFragment$position") as? TermSubjectEntity
        view.findViewById<TextView>(R.id.tv_study_schedule).text = arguments?.getString("studySchedule") ?: ""
        val list = view.findViewById<RecyclerView>(R.id.rv_course_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = StudyPlanCourseAdapter(term?.subjectList)
    }
}
