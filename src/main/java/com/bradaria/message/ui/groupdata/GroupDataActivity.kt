/*
 * Shows a group's data messages in a pull-to-refresh list with a footer row. The group id and type
 * come from the launching intent. Refresh and the retry button on the no-network panel both call
 * loadData, which asks the presenter for the first page with message id 0. Scrolling near the end
 * asks for the next page using the last item's messageId. The loading flag blocks overlapping
 * scroll-triggered requests until a result arrives through the GroupDataView callbacks.
 */
package com.bradaria.message.ui.groupdata

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.bradaria.core.PostRecyclerView
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.message.R
import com.bradaria.message.entity.GroupDataEntity
import com.bradaria.message.entity.MessageItemWrapper
import com.bradaria.message.widget.PostListFooterView
import kotlinx.android.synthetic.main.activity_group_data.*

class GroupDataActivity: BaseActivity(), GroupDataView {
    private lateinit var mPresenter: GroupDataPresenter
    private var groupId = 0
    private var groupType = 0
    // True while a page request is outstanding; cleared by stopRefresh and resetLoading.
    private var loading = false
    private lateinit var footerView: PostListFooterView
    private var adapter: GroupDataAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_group_data)
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        mPresenter = GroupChartsPresenterImpl(this)
        groupId = intent.getIntExtra("groupId", 0)
        groupType = intent.getIntExtra("groupType", 0)

        footerView = PostListFooterView(this)

        // The adapter receives groupId and groupType so that row clicks can build the rank
        // request.
        val mAdapter = GroupDataAdapter(this, groupId, groupType)
        mAdapter.addFooter(footerView)
        adapter = mAdapter
        group_data.setAdapter(mAdapter)

        group_data.setOnRefreshListener(object: PullToRefreshBase.OnRefreshListener<RecyclerView> {
            override fun onRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
                loadData()
            }
        })

        group_data.addScrollListener(object: PostRecyclerView.ScrollCallback {
            override fun onScroll(rv: PostRecyclerView, dx: Int, dy: Int, totalItemCount: Int, lastVisibleItem: Int) {
                val view = rv.refreshableView

                val mAdapter = (view?.adapter) as? GroupDataAdapter ?: return
                if (loading) {
                    return
                }

                // only page when the list holds more than its header and footer rows
                if (totalItemCount <= mAdapter.getHeaderCount() + mAdapter.getFooterCount()) {
                    return
                }

                // load the next page once fewer than 5 items remain
                if ((totalItemCount - dx - dy) >= 5) {
                    return
                }

                // Set before the request so further scroll events do nothing until a result clears
                // it.
                loading = true

                val lastItem = mAdapter.getLastItem() ?: return

                // The last shown item's messageId serves as the cursor for the next page.
                mPresenter.loadPage(groupId, lastItem.messageId)

            }

        })

        // With no groupId extra the value stays 0, nothing is requested and the list stays empty.
        if (groupId > 0) {
            loadData()
        }

        group_no_network.setOnRefreshListener(object: SunlandNoNetworkLayout.OnRefreshListener {
            override fun onRefresh() {
                if (groupId > 0) {
                    loadData()
                }
            }
        })
    }

    override fun initActionBar(view: View) {
        view.findViewById<TextView>(R.id.actionbarTitle).apply {
            setText(R.string.group_data)
        }
    }

    // Message id 0 asks for the first page. The footer stays hidden until showFirstPage decides
    // whether more pages exist.
    private fun loadData() {
        loading = true
        footerView.visibility = View.GONE
        mPresenter.loadPage(groupId, 0)
    }

    // Clears the loading flag, appends the page to the current rows and redraws the list.
    override fun appendData(dataList: List<MessageItemWrapper<GroupDataEntity>>) {
        stopRefresh()
        adapter?.appendData(dataList)
        adapter?.notifyDataSetChanged()
    }

    // Replaces all rows, so a pull-to-refresh discards pages loaded earlier.
    override fun showFirstPage(dataList: List<MessageItemWrapper<GroupDataEntity>>) {
        stopRefresh()
        val adapter = adapter
        adapter?.replaceData(dataList)
        adapter?.notifyDataSetChanged()

        // For example, a first page of 7 items shows the "no more" footer, while 10 or more reset
        // the footer so paging can continue.
        if (dataList.size < 10) {
            showNoMoreData()
        } else {
            footerView.visibility = View.VISIBLE
            footerView.resetFooter()
        }
    }

    // The list, the empty view and the no-network view are shown one at a time by
    // showNetworkError, showContent and showEmpty.
    override fun showNetworkError() {
        group_data.visibility = View.GONE
        group_no_data.visibility = View.GONE
        group_no_network.visibility = View.VISIBLE
    }

    override fun showNoMoreData() {
        stopRefresh()
        footerView.visibility = View.VISIBLE
        footerView.setText("暂无更多群数据")
    }

    override fun showContent() {
        group_data.visibility = View.VISIBLE
        group_no_data.visibility = View.GONE
        group_no_network.visibility = View.GONE
    }

    override fun showEmpty() {
        group_data.visibility = View.GONE
        group_no_data.visibility = View.VISIBLE
        group_no_network.visibility = View.GONE
    }

    override fun resetLoading() {
        loading = false
    }

    // Completing the pull-to-refresh is posted to the UI thread, so this may be called from a
    // network callback thread.
    fun stopRefresh() {
        loading = false
        if (group_data != null) {
            runOnUiThread {
                group_data.onRefreshComplete()
            }
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, groupId: Int, groupType: Int): Intent {
            return Intent().apply {
                setClass(context, GroupDataActivity::class.java)
                putExtra("groupType", groupType)
                putExtra("groupId", groupId)
            }

        }
    }
}
