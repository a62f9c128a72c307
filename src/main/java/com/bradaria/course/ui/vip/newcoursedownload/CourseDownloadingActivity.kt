/*
 * Batch-download screen for one subject, built from five tab pages. Each page is a
 * CourseDownloadingFragment that observes one list LiveData of the shared view model. onCreate
 * builds the pages and the tab clicks and wires the select-all box and the download-all button to
 * the view model. It then starts loadCourseware with the intent's extras. When loadFinished fires,
 * each tab's list is filtered by type and the current tab's selected count is refreshed, which
 * relabels the download-all button. The fragments reach the view model through this activity's
 * property, so the property is set before the pager creates them.
 */
package com.bradaria.course.ui.vip.newcoursedownload

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bradaria.core.greendao.entity.CoursewareEntity
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.ucapp.R

/**
 * Batch download of a subject's lessons: tabs for all, video, audio, courseware and package
 * materials, each a list whose rows download on a tap, with "download all" for what is left.
 */
class CourseDownloadingActivity : BaseActivity() {

    /**
     * Public so the fragments can read it; it is assigned in onCreate before the pager adapter is
     * attached.
     */
    lateinit var viewModel: CourseDownloadingViewModel
    private lateinit var pager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_downloading)
        val subjectName = intent.getStringExtra(EXTRA_SUBJECT_NAME) ?: ""
        setToolbarTitle(subjectName)
        // The provider keeps the same view model instance for this activity across configuration
        // changes, and the factory supplies it with the application.
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(CourseDownloadingViewModel::class.java)
        pager = findViewById(R.id.course_downloading_pager)
        val adapter = CourseDownloadPagerAdapter(supportFragmentManager)
        adapter.setFragmentList(arrayListOf<Fragment>().apply {
            // Tab index i becomes the fragment's position argument, which chooses the list that
            // fragment shows.
            for (i in 0 until TAB_COUNT) add(CourseDownloadingFragment.newInstance(i))
        })
        // A limit of TAB_COUNT keeps every page, and so every list observer, alive while another
        // tab is shown.
        pager.offscreenPageLimit = TAB_COUNT
        pager.adapter = adapter
        val tabs = findViewById<LinearLayout>(R.id.course_downloading_tabs)
        // Tab views are matched to pages by child order, so the layout's children must follow the
        // page order.
        for (i in 0 until tabs.childCount) {
            tabs.getChildAt(i).setOnClickListener { pager.currentItem = i }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                for (i in 0 until tabs.childCount) tabs.getChildAt(i).isSelected = i == position
                // The selected count and the has-undownloaded flag are recalculated for the newly
                // shown tab only.
                viewModel.refreshSelectedCount(position)
                viewModel.updateTabHasUndownloaded(position)
            }
        })
        val downloadAll = findViewById<TextView>(R.id.course_downloading_all)
        // getString fills the current count into the format argument of course_free_download_all.
        viewModel.selectedCount.observe(this) { downloadAll.text = getString(R.string.course_free_download_all, it) }
        // Download all acts on whichever tab is showing at the moment of the tap.
        downloadAll.setOnClickListener { viewModel.startDownloadAll(pager.currentItem) }
        findViewById<CheckBox>(R.id.course_downloading_select_all).setOnCheckedChangeListener { _, checked ->
            viewModel.setSelectAll(checked)
        }
        viewModel.loadFinished.observe(this) {
            // All five lists are filtered from the loaded data. The count is then refreshed for
            // the current tab, because onPageSelected does not fire for the page shown first.
            for (i in 0 until TAB_COUNT) viewModel.filterByType(i)
            viewModel.refreshSelectedCount(pager.currentItem)
        }
        // Missing ids fall back to 0 and missing dates to empty strings.
        viewModel.loadCourseware(intent.getIntExtra(EXTRA_SUBJECT_ID, 0), intent.getIntExtra(EXTRA_CLASS_ID, 0),
            intent.getStringExtra(EXTRA_BEGIN_DATE) ?: "", intent.getStringExtra(EXTRA_END_DATE) ?: "",
            subjectName, intent.getIntExtra(EXTRA_LESSON_TYPE, 0))
    }

    companion object {
        /**
         * This must match the number of tab views in the layout and the five branches in
         * CourseDownloadingFragment.
         */
        const val TAB_COUNT = 5
        const val EXTRA_SUBJECT_ID = "subjectId"
        const val EXTRA_CLASS_ID = "classId"
        const val EXTRA_BEGIN_DATE = "beginDate"
        const val EXTRA_END_DATE = "endDate"
        const val EXTRA_SUBJECT_NAME = "subjectName"
        const val EXTRA_LESSON_TYPE = "lessonType"

        fun newIntent(context: Context, subjectId: Int, classId: Int, beginDate: String, endDate: String,
                      subjectName: String, lessonType: Int): Intent =
            Intent(context, CourseDownloadingActivity::class.java)
                .putExtra(EXTRA_SUBJECT_ID, subjectId)
                .putExtra(EXTRA_CLASS_ID, classId)
                .putExtra(EXTRA_BEGIN_DATE, beginDate)
                .putExtra(EXTRA_END_DATE, endDate)
                .putExtra(EXTRA_SUBJECT_NAME, subjectName)
                .putExtra(EXTRA_LESSON_TYPE, lessonType)
    }
}

/** One tab's rows: 0 all, 1 video, 2 audio, 3 courseware, 4 package materials. */
class CourseDownloadingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        // The cast only works inside CourseDownloadingActivity, after its onCreate has set
        // viewModel.
        val viewModel = (requireActivity() as CourseDownloadingActivity).viewModel
        val adapter = DownloadItemAdapter()
        adapter.setOnItemClickListener(object : DownloadItemAdapter.OnItemClickListener {
            // The y value is dropped; only the tapped entity reaches the view model.
            override fun onItemClick(coursewareEntity: CoursewareEntity, y: Int) = viewModel.onItemClick(coursewareEntity)
        })
        list.adapter = adapter
        // Position 4, and any value outside 0 to 3, maps to courseListOther.
        val rows: MutableLiveData<ArrayList<CoursewareEntity>> = when (requireArguments().getInt("position")) {
            0 -> viewModel.courseListAll
            1 -> viewModel.courseListVideo
            2 -> viewModel.courseListAudio
            3 -> viewModel.courseListPdf
            else -> viewModel.courseListOther
        }
        // Because the observer is tied to viewLifecycleOwner, it is removed when the view is
        // destroyed, and a recreated view does not stack a second one.
        rows.observe(viewLifecycleOwner) { adapter.setCourseList(it) }
        return list
    }

    companion object {
        fun newInstance(position: Int) = CourseDownloadingFragment().apply {
            arguments = Bundle().apply { putInt("position", position) }
        }
    }
}
