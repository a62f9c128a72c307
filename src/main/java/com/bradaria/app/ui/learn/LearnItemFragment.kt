/*
 * Shows the lessons of one subject as a vertical list. onActivityCreated runs three steps in
 * order: it copies the fragment arguments into fields, subscribes to the HomeLearnViewModel lesson
 * LiveData and asks it to load, then builds the RecyclerView adapter. The observer is registered
 * against viewLifecycleOwner, so LiveData calls it only once the view is started, which comes
 * after setupRecyclerView has assigned the lateinit adapter. Each non-empty list is pushed into
 * the adapter together with the stored package and order values.
 */
package com.bradaria.app.ui.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradaria.core.greendao.entity.LessonEntity
import com.bradaria.core.greendao.entity.SubjectEntityNew
import com.bradaria.core.ui.base.BaseFragment
import com.bradaria.ucapp.R
import kotlinx.android.synthetic.main.layout_learn_item_fragment.*

class LearnItemFragment : BaseFragment() {

    private lateinit var vModel: HomeLearnViewModel

    private lateinit var adapter: LearnLessonAdapter

    // Each of these keeps its default of 0 or "" when the argument is absent or the fragment has
    // no arguments.
    private var orderDetailId = 0
    private var currentIsPaid = 0
    private var currentPackageId = 0
    private var currentPackageName = ""
    private var subjectEntity: SubjectEntityNew? = null
    // Starts as an empty ArrayList that is given to the adapter at construction, then replaced by
    // each non-empty list the LiveData delivers.
    private var lessons: List<LessonEntity> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.layout_learn_item_fragment, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must come first, because both the load request and the adapter read the values it sets.
        readArguments()

        setupViewModel()

        setupRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun readArguments() {
        arguments?.run {
            orderDetailId = getInt("orderDetailId", 0)
            currentIsPaid = getInt("currentIsPaid", 0)
            currentPackageId = getInt("currentPackageId", 0)
            currentPackageName = getString("currentPackageName", "")
            subjectEntity = getParcelable("subjectEntity")
        }
    }

    private fun setupViewModel() {
        vModel = ViewModelProviders.of(this).get(HomeLearnViewModel::class.java)
        vModel.getLessonList().observe(viewLifecycleOwner, Observer { lessonEntities ->
            lessonEntities?.run {
                // An empty emission returns early and leaves the rows already shown in place.
                if (lessonEntities.isEmpty()) return@Observer
                lessons = lessonEntities
                adapter.updateLessons(lessons, subjectEntity, currentPackageId, currentIsPaid, currentPackageName, orderDetailId)
            }
        })
        // With no subject, the request is sent with id 0 and empty description and cover URL.
        vModel.loadLessons(orderDetailId, subjectEntity?.subjectId ?: 0, subjectEntity?.description ?: "", subjectEntity?.coverUrl ?: "")
    }

    private fun setupRecyclerView() {
        rv_course_home_learn_lesson.layoutManager = LinearLayoutManager(context)
        // The cast holds here because lessons is still the initial ArrayList; no LiveData list has
        // replaced it yet.
        adapter = LearnLessonAdapter(context, subjectEntity?.items, lessons as MutableList<LessonEntity>)
        rv_course_home_learn_lesson.adapter = adapter
    }
}
