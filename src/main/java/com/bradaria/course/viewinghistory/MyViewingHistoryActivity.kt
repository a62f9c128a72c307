/*
 * Shows the user's viewing history as a paged list and lets them open, select and delete entries.
 * ViewingHistoryPresenterImpl does the loading and deleting, and calls back into this screen
 * through the ViewingHistoryView methods. Those callbacks switch between the list, empty and error
 * layouts and drive the paging footer. The first successful result builds the adapter, footer and
 * scroll listener; later full results replace the rows, while appended pages extend them. The
 * canLoadMore flag is shared by the scroll check, the presenter callbacks and edit mode, and
 * opening an entry starts the video screen for a result whose return triggers a delayed reload.
 */
package com.bradaria.course.viewinghistory

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bradaria.core.PostRecyclerView
import com.bradaria.core.greendao.dao.CourseEntity
import com.bradaria.core.greendao.entity.CoursewareMakeUpEntity
import com.bradaria.core.nodestudy.ShortVideoEntity
import com.bradaria.core.ui.SunlandNoDataLayout
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.NetworkUtils
import com.bradaria.core.utils.ToastUtils
import com.bradaria.course.R
import com.bradaria.course.entity.CourseItemEntity
import com.bradaria.course.ui.free.lectures.PostListFooterView
import com.bradaria.course.ui.video.newVideo.NewVideoOnliveActivity
import org.jetbrains.anko.textColorResource

/*
    历史观看
 */
class MyViewingHistoryActivity : BaseActivity(), ViewingHistoryView,
        ViewingHistoryAdapter.OnHistoryActionListener {


    /**
     * Created in onCreate and set to null in onDestroy after detach, so every later call goes
     * through ?. and does nothing once the screen is gone.
     */
    private var presenter: ViewingHistoryPresenter? = null
    /**
     * Built together with the adapter on the first showHistories; until then the footer callbacks
     * find it null and only change the paging flags.
     */
    private var footerView: PostListFooterView? = null
    /**
     * normalMode (0) and modeEdit (1) are the two values currentMode switches between in
     * toggleEditMode.
     */
    private var normalMode = 0
    private val modeEdit = 1
    private var currentMode = normalMode
    /**
     * Tags the video screen launch in onItemClick so onActivityResult can recognise its return.
     */
    private val requestCode = 100
    private var canLoadMore = true
    /**
     * Holds canLoadMore as it was when edit mode began, so leaving edit mode puts paging back as
     * it was; after the last page, false stays false.
     */
    private var canLoadMoreBeforeEdit = true



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_viewing_history)
        // The presenter must exist before initViews, whose click handlers call it, and before the
        // first load.
        presenter = ViewingHistoryPresenterImpl(this, this)
        initViews()
        // The initial fetch uses loadMoreHistories, the same call the error view's retry makes.
        loadHistory()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detach()
        presenter = null
    }

    private fun loadHistory() {
        presenter?.loadMoreHistories()
    }

    private fun initViews() {

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

        // The edit button stays hidden until showHistories has built the adapter, since
        // toggleEditMode does nothing without one.
        findViewById<TextView>(R.id.btnRight).apply {
            visibility = View.GONE
            // Inside apply this lookup runs on the TextView itself, which matches its own id, so
            // the listener is set on the same button.
            findViewById<TextView>(R.id.btnRight).setOnClickListener { toggleEditMode() }
        }

        // Select-all decides by the adapter's own selection state, not by the label text, then
        // redraws every row.
        findViewById<TextView>(R.id.chooseAll).setOnClickListener {
            val adapter = findViewById<PostRecyclerView>(R.id.historyRecyclerView)
                    .refreshableView?.adapter as? ViewingHistoryAdapter
            adapter?.let {
                if (!it.isAllSelected()) {
                    it.selectAll()
                    findViewById<TextView>(R.id.chooseAll).text = "取消全选"
                } else {
                    it.deselectAll()
                    findViewById<TextView>(R.id.chooseAll).text = "全选"

                }
                it.notifyDataSetChanged()
            }
        }

        findViewById<TextView>(R.id.delete).setOnClickListener {
            val adapter = findViewById<PostRecyclerView>(R.id.historyRecyclerView).refreshableView?.adapter
                    as? ViewingHistoryAdapter

            adapter?.let {
                // A null selection sends nothing; the rows leave the list only when the presenter
                // reports success through showDeleteSuccess.
                val selectedItems = it.getSelectedHistories()
                selectedItems?.let {
                    presenter?.deleteHistories(selectedItems)
                }

            }
        }
    }

    /**
     * Does nothing until the adapter exists. Entering edit mode saves and clears canLoadMore so
     * scrolling cannot page while selecting, shows the bottom bar and resets the delete button
     * through onSelectionChanged(0); leaving restores the saved flag and hides the bar.
     */
    private fun toggleEditMode() {
        val adapter = findViewById<PostRecyclerView>(R.id.historyRecyclerView)
                .refreshableView?.adapter as? ViewingHistoryAdapter
        adapter?.let {
            if (currentMode == normalMode) {
                findViewById<TextView>(R.id.btnRight).text = "完成"
                findViewById<TextView>(R.id.btnRight).textColorResource = R.color.color_value_ff7767
                currentMode = modeEdit
                adapter.enterEditMode()
                canLoadMoreBeforeEdit = canLoadMore
                canLoadMore = false
                findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.VISIBLE
                onSelectionChanged(0)
            } else {
                findViewById<TextView>(R.id.btnRight).text = "编辑"
                findViewById<TextView>(R.id.btnRight).textColorResource = R.color.color_value_666666
                currentMode = normalMode
                adapter.exitEditMode()
                canLoadMore = canLoadMoreBeforeEdit
                findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
            }
            adapter.notifyDataSetChanged()
        }
    }


    /**
     * A failed load hides the list, empty view and bottom bar; the error view's retry repeats the
     * initial loadMoreHistories call.
     */
    override fun showLoadError() {
        findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
        findViewById<PostRecyclerView>(R.id.historyRecyclerView).visibility = View.GONE
        findViewById<SunlandNoDataLayout>(R.id.emptyView).visibility = View.GONE
        findViewById<SunlandNoNetworkLayout>(R.id.errorView).visibility = View.VISIBLE
        findViewById<SunlandNoNetworkLayout>(R.id.errorView).setOnRefreshListener(object : SunlandNoNetworkLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter?.loadMoreHistories()
            }
        })
    }

    override fun showHistories(result: List<CourseItemEntity>) {
        findViewById<PostRecyclerView>(R.id.historyRecyclerView).visibility = View.VISIBLE
        findViewById<SunlandNoDataLayout>(R.id.emptyView).visibility = View.GONE
        findViewById<SunlandNoNetworkLayout>(R.id.errorView).visibility = View.GONE
        with(findViewById<PostRecyclerView>(R.id.historyRecyclerView)) {
            val recyclerView = refreshableView
            val adapter = recyclerView.adapter
            // A null adapter marks the first result: only then are the adapter, footer, edit
            // button and scroll listener set up. Change animations are turned off first so the
            // frequent notifyDataSetChanged calls do not cross-fade rows.
            if (adapter == null) {
                (recyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
                recyclerView.setAdapter(ViewingHistoryAdapter(this@MyViewingHistoryActivity, result, this@MyViewingHistoryActivity))
                // The paging footer stays hidden until a next page loads, ends or fails.
                footerView = PostListFooterView(this@MyViewingHistoryActivity).apply { visibility = View.GONE }
                (recyclerView.adapter as ViewingHistoryAdapter).addFooter(footerView)
                this@MyViewingHistoryActivity.findViewById<TextView>(R.id.btnRight).visibility = View.VISIBLE
                // Registered only on this first pass, so later full results never add a second
                // listener.
                this@MyViewingHistoryActivity.findViewById<PostRecyclerView>(R.id.historyRecyclerView).addScrollListener(object : PostRecyclerView.ScrollCallback {
                    override fun onScroll(view: PostRecyclerView?, firstVisibleItemPosition: Int, lastVisibleItemPosition: Int, visibleItemCount: Int, totalItemCount: Int) {
                        checkLoadMore(view!!, firstVisibleItemPosition, lastVisibleItemPosition, visibleItemCount)
                    }

                })
            } else {
                (adapter as ViewingHistoryAdapter).setHistories(result)
                // The replaced rows are redrawn and the list jumps back to its first row; a layout
                // manager that is not a LinearLayoutManager skips the scroll.
                adapter.notifyDataSetChanged()
                val linearLayoutManager = recyclerView.getLayoutManager()
                if (linearLayoutManager != null) {
                    (linearLayoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
                }
            }
        }

    }

    /**
     * Adds the next page's rows after the existing ones; with no adapter yet the page is dropped.
     */
    override fun appendHistories(result: List<CourseItemEntity>) {
        val adapter = findViewById<PostRecyclerView>(R.id.historyRecyclerView)
                .refreshableView?.adapter
                as? ViewingHistoryAdapter
        adapter?.addHistories(result)
        adapter?.notifyDataSetChanged()
    }

    private fun checkLoadMore(view: PostRecyclerView, firstVisibleItemPosition: Int, lastVisibleItemPosition: Int, visibleItemCount: Int) {

        // This flag gates paging. Loading, no-more, load errors and edit mode clear it. A finished
        // load or a footer retry set it again; leaving edit mode puts back its value from before.
        if (!canLoadMore) return

        // Header and footer rows are counted so that a list holding only those rows never triggers
        // paging.
        val adpater = view.refreshableView?.adapter as? BaseRecyclerAdapter<*>

        adpater?.let {
            val totalCount = adpater.getFooterCount() + adpater.getHeaderCount()
            if (visibleItemCount <= totalCount) {
                return
            }
            // The scroll callback passes first position, visible count and total count, so this is the
            // number of rows below the screen.
            if (visibleItemCount - firstVisibleItemPosition - lastVisibleItemPosition < 5) {
                // With values 20, 10 and 6 the difference is 4, below 5, so a page is requested;
                // 30, 10 and 6 give 14 and nothing happens. When the presenter then calls
                // showRefreshing, canLoadMore is cleared, so further scrolls cannot stack
                // requests.
                presenter?.refreshHistories()
            }
        }
    }

    /**
     * Shows the loading footer and blocks paging until an end, no-more or error callback.
     */
    override fun showRefreshing() {
        footerView?.visibility = View.VISIBLE
        footerView?.showLoading()
        canLoadMore = false
    }

    /**
     * Paging stays off for good and the footer shows the end text.
     */
    override fun showNoMore() {
        canLoadMore = false
        footerView?.visibility = View.VISIBLE
        footerView?.setEnd("没有更多了")
    }

    /**
     * Hides the footer and allows paging again; also setting canLoadMoreBeforeEdit means leaving
     * edit mode later cannot restore an older false.
     */
    override fun showLoadMoreEnd() {
        footerView?.visibility = View.GONE
        canLoadMore = true
        canLoadMoreBeforeEdit = true
    }

    /**
     * Paging stays off until the footer is tapped. The tap re-enables it and requests the page
     * again only while the network is available; offline it does nothing.
     */
    override fun showLoadMoreError() {
        footerView?.visibility = View.VISIBLE
        canLoadMore = false
        footerView?.setClick(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (canRetry()) {
                    canLoadMore = true
                    presenter?.refreshHistories()
                }
            }
        })
    }

    /**
     * Unlike showLoadError, this also hides the edit button, since there is nothing to select.
     */
    override fun showEmpty() {
        findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
        findViewById<PostRecyclerView>(R.id.historyRecyclerView).visibility = View.GONE
        findViewById<SunlandNoDataLayout>(R.id.emptyView).visibility = View.VISIBLE
        findViewById<SunlandNoNetworkLayout>(R.id.errorView).visibility = View.GONE
        findViewById<TextView>(R.id.btnRight).visibility = View.GONE
    }

    override fun showDeleteError() {
        ToastUtils.showToast(this, "删除失败")
    }

    /**
     * Only now are the selected rows removed locally, so a failed delete leaves both the rows and
     * the selection unchanged.
     */
    override fun showDeleteSuccess() {
        val adapter = findViewById<PostRecyclerView>(R.id.historyRecyclerView).refreshableView?.adapter
                as? ViewingHistoryAdapter
        adapter?.deleteSelected()
        adapter?.notifyDataSetChanged()

    }

    /**
     * Called with 0 when edit mode starts, so the delete button begins disabled. With 3 selected
     * it shows 删除(3) in the highlight colour and is enabled.
     */
    override fun onSelectionChanged(selectedCount: Int) {
        if (selectedCount > 0) {
            findViewById<TextView>(R.id.delete).textColorResource = R.color.color_value_ff7767
            findViewById<TextView>(R.id.delete).text = "删除($selectedCount)"
            findViewById<TextView>(R.id.delete).isEnabled = true
        } else {
            findViewById<TextView>(R.id.delete).textColorResource = R.color.color_value_cccccc
            findViewById<TextView>(R.id.delete).text = "删除"
            findViewById<TextView>(R.id.delete).isEnabled = false
        }

        val adapter = findViewById<PostRecyclerView>(R.id.historyRecyclerView).refreshableView?.adapter
                as? ViewingHistoryAdapter

        adapter?.let {
            // The label flips to "取消全选" once the selected count reaches the adapter's history rows.
            if (selectedCount >= it.getContentItemCount()) {
                findViewById<TextView>(R.id.chooseAll).text = "取消全选"
            } else {
                findViewById<TextView>(R.id.chooseAll).text = "全选"
            }
        }
    }

    override fun onItemClick(entity: CourseItemEntity) {

        val videoType = entity.videoType

        // Only the normal, makeup and fragment video types open the player; any other type shows
        // an upgrade toast and nothing starts.
        if (!("normal".contentEquals(videoType) || "makeup".contentEquals(videoType) || "fragment".contentEquals(videoType))) {
            ToastUtils.showToast(this, "当前课程，该版本暂不支持，请升级至最新版")
        } else {
            // The history row's values go into the CourseEntity setters exactly as written here:
            // subtitle feeds both location and note, and the type string is passed to setVideoUrl.
            val courseEntity = CourseEntity()

            courseEntity.setTeacher(entity.courseName)
            courseEntity.setLocation(entity.subtitle)
            courseEntity.setNote(entity.subtitle)

            val learnSchedule = entity.sortIndex
            val courseSchedule = entity.chapterCount
            courseEntity.setCourseId(learnSchedule)
            courseEntity.setSort(courseSchedule)
            courseEntity.setSchedule(entity.category)

            courseEntity.setOpen(true)
            val coursewareMakeUpEntity = CoursewareMakeUpEntity()

            val extraInfo = entity.extraInfo
            coursewareMakeUpEntity.setCourseName(extraInfo?.detailUrl)

            courseEntity.setMakeUp(coursewareMakeUpEntity)
            courseEntity.setVideoUrl(videoType)
            // Fragment entries also carry the study status and start and end millis in a
            // ShortVideoEntity.
            if ("fragment".contentEquals(videoType)) {
                courseEntity.setVideo(ShortVideoEntity(entity.studyStatus, entity.startMillis, entity.endMillis, 0, "", 0, false))
            }
            // Started for a result with requestCode so the list reloads when the video screen
            // returns; the boolean argument is true only for the makeup type.
            startActivityForResult(NewVideoOnliveActivity.newIntent(this, courseEntity, 4, "",
                    "POINT", "makeup".contentEquals(videoType), entity.category),
                    requestCode)
        }
    }

    /**
     * When the adapter reports that it is empty, the full list is fetched again through
     * loadHistories.
     */
    override fun onEmpty() {
        presenter?.loadHistories()
    }

    /**
     * A failed page is retried only while the device is online.
     */
    private fun canRetry(): Boolean = NetworkUtils.isNetworkAvailable(this)

    /**
     * Any return from the video screen, whatever its result code, reloads the list after a 500 ms
     * delay posted on this thread's Handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    presenter?.loadHistories()
                }
            }, 500)
        }
    }
}
