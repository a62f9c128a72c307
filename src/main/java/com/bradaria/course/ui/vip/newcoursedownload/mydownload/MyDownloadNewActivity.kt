/*
 * Shows the user's downloaded subjects as a list, with an edit mode for deleting them, while
 * MyDownloadViewModel holds the data and the selection state. onCreate builds the view model,
 * registers LiveData observers that drive the empty view, header button, bottom bar and delete
 * label, then asks the view model to load. Clicks on the header, select-all and delete buttons
 * call into the view model, and its LiveData changes come back through those observers. A timer
 * refreshes the storage text and the selected count every half second until onDestroy cancels it,
 * and a local selectMode flag decides what the select-all button does next.
 */
package com.bradaria.course.ui.vip.newcoursedownload.mydownload

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.course.R
import com.bradaria.course.ui.vip.newcoursedownload.mydownloading.MyDownloadingActivity
import java.util.Timer
import java.util.TimerTask

class MyDownloadNewActivity : BaseActivity(), MyDownloadItemAdapter.OnItemClickListener {
    /**
     * Counts low-storage toasts; updateStorageSpace shows the toast only while this is 0, so it
     * appears at most once per activity instance.
     */
    var retryCount = 0
    /**
     * Tells the select-all button whether its next tap deselects everything; it is set by that
     * button and by the allSelected observer, and cleared by resetSelectMode and on leaving select
     * mode.
     */
    var selectMode = false
    private val adapter = MyDownloadItemAdapter()
    private lateinit var viewModel: MyDownloadViewModel
    /**
     * Created in onCreate and cancelled in onDestroy; its task runs on the timer's own thread, not
     * the main thread.
     */
    private var timer: Timer? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, MyDownloadNewActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun initData() {
    }

    /**
     * Order matters: the view model must exist before setupViews registers observers, and
     * observers are registered before the first load so its result is rendered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_my_download)
        super.onCreate(savedInstanceState)
        initData()
        initViewModel()
        setupViews()
        setupClickListeners()
        loadDownloadList()
        startRefreshTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    /**
     * Reloads the list each time the activity returns from stopped, and drops the edit UI through
     * resetSelectMode.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.loadDownloads()
        resetSelectMode()
    }

    /**
     * The Edit button starts visible; the downloadList observer hides it whenever the list is
     * empty. setupHeaderActions reads viewModel only when the button is clicked.
     */
    override fun initActionBar(customActionBar: View?) {
        super.initActionBar(customActionBar)
        setupHeaderActions()
        customActionBar?.findViewById<TextView>(R.id.actionbarTitle)?.text = "我的下载"
        customActionBar?.findViewById<TextView>(R.id.headerRightText)?.apply {
            visibility = View.VISIBLE
            text = "编辑"
            setTextColor(Color.parseColor("#666666"))
            textSize = 14f
        }
    }

    /**
     * A null bundleId is passed on and tracked as 0, and a null name as an empty string.
     */
    override fun onItemClick(bundleId: Int?, bundleName: String?) {
        MyDownloadingActivity.start(this, bundleId ?: 0, bundleName ?: "")
        // -1 is the entry for downloads that are still in progress
        if (bundleId ?: 0 == -1) {
            EventTracker.trackEvent(this, "click_downloding", "mydownload_page")
        } else {
            EventTracker.trackEvent(this, "click_subject_download_folder", "mydownload_page", bundleId ?: 0)
        }
    }

    private fun setupViews() {
        setupRecyclerView()
        observeViewModel()
    }

    private fun loadDownloadList() {
        viewModel.loadDownloads()
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_my_download).apply {
            layoutManager = LinearLayoutManager(this@MyDownloadNewActivity)
            adapter = this@MyDownloadNewActivity.adapter
        }
        adapter.setOnItemClickListener(this)
    }

    private fun observeViewModel() {
        // A null or empty list shows the empty view and hides the Edit button; the adapter
        // receives the list in both branches.
        viewModel.downloadList.observe(this, Observer { it ->
            if (it == null || it.size == 0) {
                findViewById<RelativeLayout>(R.id.rl_my_download_empty_view).visibility = View.VISIBLE
                customActionBar?.findViewById<TextView>(R.id.headerRightText)?.visibility = View.GONE
                adapter.setDataList(it)
            } else {
                findViewById<RelativeLayout>(R.id.rl_my_download_empty_view).visibility = View.GONE
                customActionBar?.findViewById<TextView>(R.id.headerRightText)?.visibility = View.VISIBLE
                adapter.setDataList(it)
            }
        })

        // Entering select mode relabels the header as done, shows the bottom bar and resets the
        // select-all label; leaving it hides the bar and clears selectMode.
        viewModel.isShowSelect.observe(this, Observer { bool ->
            if (bool) {
                customActionBar?.findViewById<TextView>(R.id.headerRightText)?.text = "完成"
                findViewById<LinearLayout>(R.id.ll_bottom_course_download).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_all_select_course_download).text = "全选"
            } else {
                customActionBar?.findViewById<TextView>(R.id.headerRightText)?.text = "编辑"
                findViewById<LinearLayout>(R.id.ll_bottom_course_download).visibility = View.GONE
                selectMode = false
            }
        })

        // A deletion drops the edit UI here; the view model reloads the list itself shortly after.
        viewModel.deleting.observe(this, Observer<Boolean> {
            if (it) {
                resetSelectMode()
            }
        })

        // The delete label carries the count, e.g. 3 selected rows give "删除(3)"; with none
        // selected it reverts to the plain label and grey text.
        viewModel.selectedCount.observe(this, Observer<Int> {
            if (it != 0) {
                findViewById<TextView>(R.id.tv_delete_course_download).setTextColor(Color.parseColor("#FF7767"))
                findViewById<TextView>(R.id.tv_delete_course_download).text = "删除(${it})"
            } else {
                findViewById<TextView>(R.id.tv_delete_course_download).setTextColor(Color.parseColor("#CCCCCC"))
                findViewById<TextView>(R.id.tv_delete_course_download).text = "删除"
            }
        })

        // Keeps selectMode in step with row-by-row selection: once the periodic count finds every
        // entry selected, the next select-all tap deselects all. With an empty list the view model
        // reports true here.
        viewModel.allSelected.observe(this, Observer<Boolean> {
            selectMode = it
            if (it) {
                findViewById<TextView>(R.id.tv_all_select_course_download).text = "取消全选"
            } else {
                findViewById<TextView>(R.id.tv_all_select_course_download).text = "全选"
            }
        })
    }

    private fun setupClickListeners() {
        // Status 2 marks every entry selected and 1 marks every entry selectable but unselected;
        // the label and selectMode change at once instead of waiting for the allSelected observer.
        findViewById<TextView>(R.id.tv_all_select_course_download).setOnClickListener {
            EventTracker.trackEvent(this, "click_all_elections", "mydownload_page")

            if (!selectMode) {
                viewModel.setAllStatus(2)
                selectMode = true
                findViewById<TextView>(R.id.tv_all_select_course_download).text = "取消全选"
            } else {
                viewModel.setAllStatus(1)
                selectMode = false
                findViewById<TextView>(R.id.tv_all_select_course_download).text = "全选"
            }
        }
        findViewById<TextView>(R.id.tv_delete_course_download).setOnClickListener {
            EventTracker.trackEvent(this, "click_delete_button", "mydownload_page")
            viewModel.deleteSelected()
        }
    }

    /**
     * First run after 500 ms, then every 500 ms; since run() is on the timer thread, each called
     * method hands its UI work to the main thread.
     */
    private fun startRefreshTimer() {
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                updateStorageSpace()
                syncSelection()
            }
        }, 500, 500)
    }

    /**
     * Both sizes are read on the timer thread and the text is set on the main thread. The toast
     * fires only when the remaining-space text equals "100MB" exactly and retryCount is still 0.
     */
    private fun updateStorageSpace() {
        val remaining = DensityUtils.getAvailableSpace(this)
        val total = DensityUtils.getTotalSpace(this)
        runOnUiThread {
            findViewById<TextView>(R.id.tv_space_my_download).text = "总空间${total}/剩余${remaining}"
            if (retryCount == 0 && remaining == "100MB") {
                ToastUtils.showToast(this@MyDownloadNewActivity, "手机内存不足")
                retryCount++
            }
        }
    }

    private fun syncSelection() {
        viewModel.refreshSelectedCount()
    }

    /**
     * Resets only the header text, bottom bar and selectMode; the view model's isShowSelect value
     * and each entry's sequence are left as they are.
     */
    fun resetSelectMode() {
        customActionBar?.findViewById<TextView>(R.id.headerRightText)?.text = "编辑"
        findViewById<LinearLayout>(R.id.ll_bottom_course_download).visibility = View.GONE
        selectMode = false
    }

    private fun setupHeaderActions() {
        customActionBar.findViewById<TextView>(R.id.headerRightText).setOnClickListener {
            viewModel.toggleSelectMode()
            EventTracker.trackEvent(this, "click_edit", "mydownload_page")
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(MyDownloadViewModel::class.java)
    }
}
