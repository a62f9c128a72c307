/*
 * Shows the terms and subjects of one package inside AllSubjectsActivity's pager. onViewCreated
 * reads the ordDetailId and packageStatus arguments, then builds an AllSubjectAdapter with this
 * fragment as its subject click listener. A frozen package goes straight to the frozen empty
 * state; any other package is loaded through the fragment's own ChapterDataPresenter. Each
 * callback first checks that the host activity is alive and the fragment is attached, then
 * switches between the list and the no-network layout. Tapping a subject logs an event and opens
 * ChapterActivity for that subject.
 */
package com.bradaria.course.newquestionlibrary.chapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.core.ui.base.BaseFragment
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import com.bradaria.course.entity.AllPackageEntity
import com.bradaria.course.entity.SubjectItemEntity
import com.bradaria.course.entity.TermEntity

/**
 * 描述：全部课程所有科目页面
 */
class AllSubjectsFragment : BaseFragment(), ChapterView,
    TermSubjectAdapter.SubjectClickListener {
    private var ordDetailId = 0
    private var presenter: ChapterDataPresenter? = null
    private var adapter: AllSubjectAdapter? = null
    private var terms: List<TermEntity>? = null
    /**
     * Set only when the host is an AllSubjectsActivity; while it is null, every view callback
     * returns at once.
     */
    private var activity: AllSubjectsActivity? = null
    private var packageStatus: String? = null

    override fun hideLoading() {
        dismissLoading()
    }

    private fun readArguments() {
        // Falls back to 0 when the fragment has no arguments.
        ordDetailId = arguments?.getInt("ordDetailId") ?: 0
        packageStatus = arguments?.getString("packageStatus")
    }

    private fun initView() {
        presenter = ChapterDataPresenter(this)
        // This local shadows the field. initView needs the host to be an AllSubjectsActivity, and
        // the !! throws otherwise.
        val activity: AllSubjectsActivity = activity!!
        // terms is normally still null here, so the list starts empty until showBodyData calls
        // setTerms.
        adapter = AllSubjectAdapter(activity, terms, this)
        val allSubjectList = requireView()
            .findViewById<RecyclerView>(R.id.rv_all_subjects)
        val layoutManager = LinearLayoutManager(activity)
        allSubjectList.setLayoutManager(layoutManager)
        requireView()
            .findViewById<RecyclerView>(R.id.rv_all_subjects).setAdapter(adapter)
        // A frozen package is never loaded. setBodyState(false) selects the frozen picture and
        // tip.
        if ("FREEZED" == packageStatus) {
            setBodyState(false)
        } else {
            presenter?.loadBodyData(UserUtils.getUserIdInt(activity), ordDetailId)
        }
    }

    override fun showBodyData(termEntities: List<TermEntity>?, courseStatus: Int) {
        // Guards against results that arrive after the host closed or this fragment was detached,
        // when requireView would fail.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) return
        if (!isAdded) {
            return
        }
        // Restores the host's tabs in case an earlier empty state had hidden them.
        activity?.showContent()
        requireView().findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network)
            .setVisibility(View.GONE)
        requireView().findViewById<RecyclerView>(R.id.rv_all_subjects)
            .setVisibility(View.VISIBLE)
        // A copy is kept here as well as in the adapter, which redraws all rows.
        terms = termEntities
        adapter?.setTerms(termEntities)
    }

    override fun showHeaderData(packageList: List<AllPackageEntity>?) {}
    /**
     * A load failure for this package shows a layout whose refresh retries the same ordDetailId.
     */
    override fun setHeaderState(noNetwork: Boolean) {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) return
        if (!isAdded) {
            return
        }
        requireView()
            .findViewById<RecyclerView>(R.id.rv_all_subjects).setVisibility(View.GONE)
        requireView().findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network)
            .setVisibility(View.VISIBLE)
        requireView().findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network)
            .setOnRefreshListener(object : SunlandNoNetworkLayout.OnRefreshListener {
                override fun onRefresh() {
                    presenter?.loadBodyData(UserUtils.getUserIdInt(activity), ordDetailId)
                }
            })
    }

    override fun setBodyState(noNetwork: Boolean) {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) return
        if (!isAdded) {
            return
        }
        requireView()
            .findViewById<RecyclerView>(R.id.rv_all_subjects).setVisibility(View.GONE)
        requireView().findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network)
            .setVisibility(View.VISIBLE)
        requireView().findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network)
            .setButtonVisible(false)
        // The retry button is hidden in both cases. noNetwork true shows the no-data picture and
        // tip; false shows the frozen ones, which is what initView uses for a FREEZED package.
        if (noNetwork) {
            requireView().findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network)
                .setNoNetworkPicture(R.drawable.sunland_empty_pic)
            requireView().findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network)
                .setNoNetworkTips(resources.getString(R.string.chapter_no_data_tips))
        } else {
            requireView().findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network)
                .setNoNetworkPicture(R.drawable.sunland_frozen_pic)
            requireView().findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network).setNoNetworkTips(
                resources.getString(R.string.all_subject_freezed_tips)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_all_subjects, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Here context is the host. It is cast only when the type matches, leaving activity null
        // otherwise.
        if (context is AllSubjectsActivity) {
            activity = context as AllSubjectsActivity
        }
        // Arguments must be read first, because initView branches on packageStatus and loads with
        // ordDetailId.
        readArguments()
        initView()
    }

    override fun onSubjectClick(entity: SubjectItemEntity) {
        // The tracked event carries the subject id of the tapped row.
        EventTracker.trackEvent(
            activity, "click_allSubject",
            "allSubject", entity.subjectId
        )
        // Opens the chapter list using the subject's name and id together with this page's package
        // ordDetailId.
        val intent = ChapterActivity.newIntent(
            activity,
            entity.subjectName,
            ordDetailId,
            entity.subjectId
        )
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
