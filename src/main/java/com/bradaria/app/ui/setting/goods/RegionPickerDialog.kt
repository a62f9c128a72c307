/*
 * Bottom-anchored, full-width dialog that lets the user pick a province and then a city from a
 * list driven by GoodsAddressAdapter. If the given entity already has non-zero province and city
 * ids, it opens on the city step; otherwise it starts with the province list. When a province is
 * picked, the adapter switches to that province's cities from AreaUtils.provinceCityMap and entity
 * is replaced with a region holding only that province. When a city is picked, its id and name are
 * written into entity, which is then passed to the listener. Tapping the province header returns
 * to the province list.
 */
package com.bradaria.app.ui.setting.goods

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.greendao.entity.ResourceInfo
import com.bradaria.core.utils.AreaUtils
import com.bradaria.ucapp.R

/**
 * Region chooser dialog
 */
class RegionPickerDialog(
    // 区域信息
    private var entity: ResourceInfo,
    // 上下文对象
    context: Context
) :
    Dialog(context, R.style.shareDialogTheme),
    GoodsAddressAdapter.RegionItemListener {

    /**
     * Called once a province and a city have been chosen
     */
    interface RegionSelectListener {
        fun onSelected(dialog: Dialog, entity: ResourceInfo)
    }

    /**
     * Stays null until setOnRegionSelectedListener is called; a city pick then reaches no one.
     */
    private var listener: RegionSelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_goods_address_choose)

        // Must follow setContentView because it looks up views in the dialog layout.
        setupWindow()

        updateRegionViews()
    }

    private fun setupWindow() {
        val mWindow = window
        val mWindowParams = mWindow?.attributes
        mWindowParams?.gravity = Gravity.BOTTOM
        mWindowParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        mWindowParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        mWindow?.attributes = mWindowParams
        setCanceledOnTouchOutside(true)
        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }

        // Resets to the province step with an empty region and adapter flag 1. The cast relies on
        // updateRegionViews having installed the adapter during onCreate.
        findViewById<LinearLayout>(R.id.provinceLayout).setOnClickListener {
            findViewById<View>(R.id.provinceLine).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.cityLayout).visibility = View.GONE
            findViewById<TextView>(R.id.provinceName).text = "请选择省"

            val region = ResourceInfo()

            val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as GoodsAddressAdapter
            adapter.let {
                it.setRegion(region)
                it.setIsProvince(1)
                it.notifyDataSetChanged()
            }
            findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
        }
    }

    /**
     * For example, level 12 with sortOrder 0 gives isProvince 1 and the "请选择省" prompt. Both
     * non-zero gives 0 and shows the saved province and city names.
     */
    private fun updateRegionViews() {
        val mCityId = entity.sortOrder.toInt()
        val mProvinceId = entity.level.toInt()
        if (mCityId != 0 && mProvinceId != 0){
            findViewById<TextView>(R.id.provinceName).text = entity.detailUrl
            findViewById<LinearLayout>(R.id.cityLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.cityName).text = entity.summary
            findViewById<View>(R.id.provinceLine).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.provinceName).text = "请选择省"
            findViewById<LinearLayout>(R.id.cityLayout).visibility = View.GONE
        }

        val isProvince = if (mProvinceId == 0 || mCityId == 0) 1 else 0
        val adapter = GoodsAddressAdapter(context, isProvince, entity)
        adapter.setRegionItemListener(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    fun setOnRegionSelectedListener(listener: RegionSelectListener) {
        this.listener = listener
    }

    /**
     * Type 1 is a province pick. Any other type is treated as a city pick that completes the
     * selection.
     */
    override fun onRegionChosen(type: Int, id: Int, name: String) {
        if (type == 1) {
            findViewById<TextView>(R.id.cityName).text = "请选择市"
            findViewById<LinearLayout>(R.id.cityLayout).visibility = View.VISIBLE
            findViewById<View>(R.id.provinceLine).visibility = View.GONE
            findViewById<TextView>(R.id.provinceName).text = name
            val region = ResourceInfo()
            region.detailUrl = name
            region.level = id
            val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as GoodsAddressAdapter
            adapter.let {
                it.setRegion(region)
                it.setIsProvince(0)
                // A province id with no entry in provinceCityMap throws here instead of showing an
                // empty list.
                it.setCityData(AreaUtils.provinceCityMap[region.level] ?: throw java.lang.NullPointerException())
                it.notifyDataSetChanged()
            }
            findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
            // The new entity carries only the province, so the city fields are filled by the next
            // pick in the else branch.
            this.entity = region
        } else {
            entity.summary = name
            entity.sortOrder = id
            listener?.onSelected(this@RegionPickerDialog, entity)
        }
    }
}
