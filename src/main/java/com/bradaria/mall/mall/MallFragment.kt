/*
 * Shows a category's majors as a decorated list, loading them through MallMajorLoader from the
 * categoryId and regionId stored by newInstance. The loader reports back through updateMajors,
 * showNoData or showError. updateMajors refills the list object the adapter was built with and
 * then refreshes the view. Tapping a major opens MallDetailActivity and records a click event, and
 * onDestroy detaches the loader so a late response no longer reaches the fragment.
 */
package com.bradaria.mall.mall

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.bradaria.core.ui.SimpleItemDecoration
import com.bradaria.core.ui.SimpleViewFragment
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.mall.R
import com.bradaria.mall.entity.MajorDetail
import com.bradaria.mall.mall.detail.MallDetailActivity

class MallFragment : SimpleViewFragment(), MallAdapter.OnCommodityClickListener {

    /**
     * The adapter made in createAdapter keeps this list; updateMajors fills it.
     */
    private val commodityEntities = ArrayList<MajorDetail>()
    /**
     * Created anew on each loadData call and kept so onDestroy can detach it.
     */
    private var loader: MallMajorLoader? = null

    fun updateMajors(majors: List<MajorDetail>) {
        // The list is changed in place, not replaced, because the adapter keeps a reference to
        // this same object.
        commodityEntities.clear()
        commodityEntities.addAll(majors)
        refreshList()
    }

    override fun onCommodityClick(currentCommodityEntity: MajorDetail, allMajor: List<MajorDetail>) {
        val majorId = currentCommodityEntity.majorId
        val majorName = currentCommodityEntity.major
        val categoryId = currentCommodityEntity.oldCategoryId
        // The fragment's categoryId argument, or 0 without arguments, is sent as the location id,
        // while the entry's oldCategoryId is sent as the category.
        val locationId = arguments?.getLong("categoryId") ?: 0
        MallDetailActivity.launch(this, locationId, categoryId, majorId, majorName)
        EventTracker.track(context, "click_major", "storelist_page", categoryId.toString())
    }

    /**
     * Returns null when there is no RecyclerView or no attached activity; the item decoration is
     * added whenever a RecyclerView exists.
     */
    override fun createAdapter(): BaseRecyclerAdapter<*>? {
        val activity = activity
        val recyclerView = getRecyclerView()
        if (recyclerView != null) {
            val space = DensityUtils.dp2px(context, 10f).toInt()
            val builder = SimpleItemDecoration.Builder()
            builder.setHorizontalSpace(space)
            builder.setVerticalSpace(space)
            // Falls back to gray when the fragment has no context.
            builder.setColor(context?.resources?.getColor(R.color.color_value_efefef) ?: Color.GRAY)
            builder.setDrawLast(false)
            recyclerView.addItemDecoration(builder.build())
            if (activity != null) {
                // The adapter keeps the list passed here, which updateMajors fills.
                val adapter = MallAdapter(commodityEntities, activity)
                adapter.listener = this
                return adapter
            }
        }
        return null
    }

    override fun setupListeners() {

    }

    override fun setupViews() {

    }

    override fun createEmptyView(): View {
        return LayoutInflater.from(context).inflate(R.layout.mall_empty, null)
    }

    override fun hasPagination(): Boolean {
        return false
    }

    override fun hasRefresh(): Boolean {
        return false
    }

    override fun loadData() {
        // A fresh loader means its loading guard starts cleared for each call of loadData.
        loader = MallMajorLoader(this)
        val arguments = arguments
        // Missing arguments give 0 for both ids.
        val categoryId = arguments?.getLong("categoryId", 0) ?: 0
        val regionId = arguments?.getLong("regionId", 0) ?: 0
        loader?.loadMajors(categoryId, regionId)
    }

    fun showNoData() {
        showEmpty()
    }

    fun showError() {
        showLoadError()
    }

    override fun onDestroy() {
        super.onDestroy()
        loader?.detach()
    }

    companion object {
        /**
         * Stores the ids that loadData and onCommodityClick later read from the arguments.
         */
        fun newInstance(categoryId: Long, regionId: Long, provinceName: String): MallFragment {
            val fragment = MallFragment()
            val bundle = Bundle()
            bundle.putLong("categoryId", categoryId)
            bundle.putLong("regionId", regionId)
            bundle.putString("provinceName", provinceName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
