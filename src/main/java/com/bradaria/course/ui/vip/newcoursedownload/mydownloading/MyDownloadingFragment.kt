/*
 * Shows one category of download entries in a RecyclerView, chosen by the page position passed in
 * its arguments. All copies of this fragment share one view model scoped to the hosting activity.
 * Each copy observes all five category lists but renders only the one whose index matches its
 * position, and a finished-load signal makes it ask the view model to load its own mode. Item
 * clicks from the adapter are forwarded unchanged to the view model.
 */
package com.bradaria.course.ui.vip.newcoursedownload.mydownloading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.greendao.dao.CourseDownloadEntity
import com.bradaria.core.greendao.dao.DownloadTask
import com.bradaria.core.greendao.entity.ProfileEntity
import com.bradaria.course.R

class MyDownloadingFragment : Fragment(), MyDownloadingItemAdapter.VideoItemListener,
    MyDownloadingItemAdapter.PdfItemListener {

    /**
     * Category index 0 to 4, matching the five observers below; it is read from arguments before
     * any observer is registered.
     */
    private var position = 0

    private lateinit var viewModel: MyDownloadingViewModel
    /**
     * Created with the fragment, not the view, so it outlives view recreation; its listeners are
     * set again in setupRecyclerView.
     */
    private val adapter = MyDownloadingItemAdapter()

    private fun observeEmptyState() {
        // Only true triggers a load; false or null leaves the list as it is.
        viewModel.loadFinished.observe(viewLifecycleOwner, Observer<Boolean> { finished ->
            if (finished == true) {
                viewModel.loadByMode(position)
            }
        })
    }

    /**
     * 初始化RecyclerView
     */
    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rv_downloading_course).layoutManager =
            LinearLayoutManager(context)
        adapter.setItemClickListeners(this, this)
        requireView().findViewById<RecyclerView>(R.id.rv_downloading_course).adapter = adapter
    }

    private fun initViews() {
        setupRecyclerView()
        observeDownloadLists()
    }

    private fun initViewModel() {
        // Activity scope is what lets sibling pages share the same lists; activity!! throws if the
        // fragment is not attached.
        viewModel = ViewModelProviders.of(activity!!).get(MyDownloadingViewModel::class.java)
    }

    private fun observeDownloadLists() {
        // LiveData hands its latest value to a newly active observer, so a page shows current data
        // right after its view is created.
        viewModel.courseList.observe(viewLifecycleOwner, Observer<ArrayList<ProfileEntity>?> { items ->
            if (position == 0) {
                showList(items)
            }
        })
        viewModel.videoList.observe(viewLifecycleOwner, Observer<ArrayList<ProfileEntity>?> { items ->
            if (position == 1) {
                showList(items)
            }
        })
        viewModel.audioList.observe(viewLifecycleOwner, Observer { items ->
            if (position == 2) {
                showList(items)
            }
        })
        viewModel.coursewareList.observe(viewLifecycleOwner, Observer { items ->
            if (position == 3) {
                showList(items)
            }
        })
        viewModel.packageList.observe(viewLifecycleOwner, Observer { items ->
            if (position == 4) {
                showList(items)
            }
        })
    }

    private fun readArguments() {
        // A missing bundle or a missing key both fall back to 0, the course list.
        position = arguments?.getInt("position") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_my_downling, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // The view model must exist before initViews and observeEmptyState subscribe to it.
        initViewModel()
        initViews()
        initListeners()
        observeEmptyState()
    }

    /**
     * 显示列表
     */
    private fun showList(items: ArrayList<ProfileEntity>?) {
        // Null or empty shows the empty view and clears the adapter's previous data.
        if (items == null || items.isEmpty()) {
            (requireView().findViewById<RelativeLayout>(R.id.rl_download_empty_view_ing)).visibility = View.VISIBLE
            adapter.setItems(ArrayList<ProfileEntity>())
        } else {
            (requireView().findViewById<RelativeLayout>(R.id.rl_download_empty_view_ing)).visibility = View.GONE
            adapter.setItems(items)
        }
    }

    override fun onVideoClick(task: DownloadTask?) {
        viewModel.onVideoClick(task)
    }

    override fun onPdfClick(entity: CourseDownloadEntity) {
        viewModel.onPdfClick(entity)
    }

    private fun initListeners() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
