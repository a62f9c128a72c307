/*
 * Screen that lists the common questions of one category, with paging. onCreate builds the
 * CommonQlistVmodel and adapter, styles the list and wires the observers. It then reads the
 * category id from the intent, and that step fires the first load. Scrolling near the end asks the
 * model for the next page. Each time the model raises dataLoaded, the adapter is refreshed and the
 * flag is lowered again.
 */
package com.bradaria.mall.question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.bradaria.core.PostRecyclerView
import com.bradaria.core.ui.SimpleItemDecoration
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.DensityUtils
import com.bradaria.mall.R
import com.bradaria.mall.databinding.ActivityCommonQlistBinding

class CommonQuestionListActivity : BaseActivity() {
    lateinit var binding: ActivityCommonQlistBinding
    lateinit var vmodel: CommonQlistVmodel
    lateinit var adapter: CommonQlistAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_common_qlist)
        super.onCreate(savedInstanceState)
        vmodel = CommonQlistVmodel(this)
        adapter = CommonQlistAdapter(this, vmodel)

        setToolbarTitle("常见问题")

        binding.list.setAdapter(adapter)

        initDecoration()
        observeViewModel()
        // Called last so the dataLoaded observer and the scroll listener exist before the first
        // load starts.
        readCategoryId()
    }

    private fun initDecoration() {
        val builder = SimpleItemDecoration.Builder()
        builder.setDividerHeight(DensityUtils.dpToPx(this, 0.5f).toInt())
        // Dividers are half a dp high and inset 11dp on both sides, with none drawn under the last
        // row.
        builder.setDrawLastDivider(false)
        builder.setColor(resources.getColor(R.color.color_value_f6f6f6))
        builder.setLeftMargin(DensityUtils.dpToPx(this, 11f).toInt())
        builder.setRightMargin(DensityUtils.dpToPx(this, 11f).toInt())

        val decoration = builder.build()
        binding.list.refreshableView?.addItemDecoration(decoration)
    }

    private fun initLoadMore() {
        binding.list.addScrollListener(object : PostRecyclerView.ScrollCallback {
            override fun onScroll(
                view: PostRecyclerView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int,
                state: Int
            ) {
                val adapter = view.refreshableView.adapter as BaseRecyclerAdapter<*>
                // Skips while a request is in flight, which is the span between onBefore and
                // onAfter.
                if (vmodel.loading.get()) {
                    return
                }
                // Header and footer rows alone do not count as content, so an empty list does not
                // page from here.
                if (totalItemCount <= adapter.headerCount + adapter.footerCount) {
                    // no items - do nothing
                } else {
                    // Example: 20 items, with item 12 first visible and 6 visible, leaves 2 rows,
                    // which is below 3 and calls loadPage.
                    val distanceFromEnd = totalItemCount - firstVisibleItem - visibleItemCount
                    if (distanceFromEnd < 3) {
                        vmodel.loadPage()
                    }
                }
            }
        })
    }

    private fun readCategoryId() {
        // Defaults to 0. ObservableInt notifies only when its value changes, so setting 0 on a
        // fresh model fires no load.
        val id = intent.getIntExtra("categoryId", 0)
        vmodel.categoryId.set(id)
    }

    private fun observeViewModel() {
        vmodel.dataLoaded.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                if (vmodel.dataLoaded.get()) {
                    adapter.notifyDataSetChanged()
                    // Resetting the flag notifies this callback again, but get() is then false, so
                    // nothing more happens.
                    vmodel.dataLoaded.set(false)
                }
            }
        })

        initLoadMore()
    }

    companion object {
        fun start(context: Context, categoryId: Int) {
            val intent = Intent(context, CommonQuestionListActivity::class.java).apply {
                putExtra("categoryId", categoryId)
            }

            context.startActivity(intent)
        }
    }
}
