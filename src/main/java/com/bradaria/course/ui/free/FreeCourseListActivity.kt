/*
 * Lists free courses. It builds the list and its adapter, then creates a presenter that starts
 * loading at once and reports back through ViewCallback. onDataLoaded either hands the courses to
 * the adapter or shows an empty state. onError shows an error state whose retry button reloads
 * through the same presenter. Row taps come back to openCourse, which opens the lesson player for
 * live or replay courses.
 */
package com.bradaria.course.ui.free

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradaria.core.Navigator
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.course.R
import com.bradaria.course.entity.FreeCourseEntity
import com.bradaria.course.entity.FreeCourseInfoEntity
import kotlinx.android.synthetic.main.activity_free_course_list.*

class FreeCourseListActivity : BaseActivity(), FreeCourseListPresenter.ViewCallback {
    private var presenter: FreeCourseListPresenter? = null
    private var adapter: FreeCourseListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_free_course_list)
        super.onCreate(savedInstanceState)
        setupTitle()
        // The adapter is created before the presenter, because loading starts inside initPresenter
        // and onDataLoaded reaches adapter through a null-safe call that does nothing while
        // adapter is null.
        setupRecyclerView()
        initPresenter()
    }

    private fun initPresenter(){
       presenter = FreeCourseListPresenter(this).apply { loadCourses() }
    }

    private fun setupTitle() {
        setToolbarTitle("所有课程")
    }


    // This is only the adapter's initial empty list. setCourses replaces the adapter's reference,
    // so this field does not follow loaded data.
    private var courses: ArrayList<FreeCourseEntity> = ArrayList()

    private fun setupRecyclerView() {
        rv_free_course.layoutManager = LinearLayoutManager(this)
        adapter = FreeCourseListAdapter(courses, this)
        rv_free_course.adapter = adapter
    }

    override fun onError() {
        layout_no_data.visibility = View.VISIBLE
        rv_free_course.visibility = View.GONE

        // The tip and picture switch to the generic problem message only when a network is
        // available; otherwise the layout keeps its current contents.
        if (DensityUtils.isNetworkConnected(this)) {
            layout_no_data.setNoNetworkTips("出了点问题，请稍后再试")
            layout_no_data.setNoNetworkPicture(R.drawable.sunland_has_problem_pic)
        }

        layout_no_data.setButtonVisible(true)

        layout_no_data.setOnRefreshListener(object : SunlandNoNetworkLayout.OnRefreshListener {
            override fun onRefresh() {
                // Retry reloads through the same presenter; the list is shown again only when
                // onDataLoaded receives courses.
                presenter?.loadCourses()
            }
        })
    }

    override fun showNoData() {
        layout_no_data.visibility = View.VISIBLE
        rv_free_course.visibility = View.GONE
        layout_no_data.setNoNetworkPicture(R.drawable.sunland_empty_pic)
        layout_no_data.setNoNetworkTips("暂无内容")
    }

    override fun onDataLoaded(entity: FreeCourseInfoEntity?) {
        // A null entity, a null series, or a null or empty course list all lead to the empty
        // state.
        if (entity == null || entity.freeSeriesCourse?.getFreeCourses() == null || CollectionUtils.isEmpty(entity.freeSeriesCourse?.getFreeCourses())) {
            showNoData()
        } else {
           rv_free_course.visibility = View.VISIBLE
            layout_no_data.visibility = View.GONE

            adapter?.setCourses(entity.freeSeriesCourse?.getFreeCourses())
        }
    }

    fun openCourse(entity: FreeCourseEntity) {
        // progress 2 opens the live player with classroom as the first argument, and progress 4
        // opens the replay player with endTime there. Any other progress does nothing.
        if (entity.progress == 2) {
            Navigator.openLessonPlayer(
                entity.classroom, entity.coverUrl, entity.totalLessons.toLong(),
                "", true, 0, 1, 0, "16bit", entity.subjectName, "ONLIVE", false, "talk-fun", false
            );
        } else if (entity.progress == 4) {
            Navigator.openLessonPlayer(
                entity.endTime, entity.coverUrl, entity.totalLessons.toLong(),
                "", true, 0, 4, 0, "16bit", entity.subjectName, "POINT", false, "talk-fun", false
            );
        }
    }

    override fun onBackPressed(){
        super.onBackPressed()
        // The back click is tracked after super.onBackPressed has run.
        EventTracker.track(this, "Click_back", "alllesson_page")
    }
}
