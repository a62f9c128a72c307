/*
 * Feeds the region chooser's RecyclerView from one of two row tables. It shows the province table
 * AreaUtils.AREAS while isProvince is 1, and otherwise the cities array. Each row is {name, id}.
 * The row whose id matches the current region is marked selected, compared against region.level
 * for provinces and region.sortOrder for cities. A tap reports the mode, id and name to the
 * listener. The setters only change state, so the caller must notify the adapter after changing
 * mode, region or cities.
 */
package com.bradaria.app.ui.setting.goods

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.greendao.entity.ResourceInfo
import com.bradaria.core.utils.AreaUtils
import com.bradaria.ucapp.R

/**
 * List of the region chooser: provinces (AreaUtils.AREAS, rows of {name, id}) while isProvince is
 * 1, otherwise the cities set through setCityData. The chosen row of the current region is marked.
 */
class GoodsAddressAdapter(
    private val context: Context,
    private var isProvince: Int,
    private var region: ResourceInfo
) : RecyclerView.Adapter<GoodsAddressAdapter.RegionHolder>() {

    interface RegionItemListener {
        /** type 1 for a province, 0 for a city. */
        fun onRegionChosen(type: Int, id: Int, name: String)
    }

    private var listener: RegionItemListener? = null
    /**
     * Empty until filled by init or setCityData. An empty array gives an empty list in city mode.
     */
    private var cities: Array<out Array<out Any?>> = emptyArray()

    init {
        // In city mode, region.level holds the chosen province id, which keys provinceCityMap. For
        // example, level 11 preloads that province's cities, and level 0 or an unknown key leaves
        // the list empty.
        if (isProvince == 0 && region.level != 0) {
            cities = AreaUtils.provinceCityMap[region.level] ?: emptyArray()
        }
    }

    fun setRegionItemListener(listener: RegionItemListener) {
        this.listener = listener
    }

    fun setRegion(region: ResourceInfo) {
        this.region = region
    }

    fun setIsProvince(isProvince: Int) {
        this.isProvince = isProvince
    }

    fun setCityData(cities: Array<out Array<out Any?>>) {
        this.cities = cities
    }

    /**
     * Chosen on each call, so item count and binding follow the current isProvince at once.
     */
    private fun rows(): Array<out Array<out Any?>> = if (isProvince == 1) AreaUtils.AREAS else cities

    override fun getItemCount(): Int = rows().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionHolder =
        RegionHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_region, parent, false))

    override fun onBindViewHolder(holder: RegionHolder, position: Int) {
        val row = rows()[position]
        // Column 0 must be a String and column 1 an Int, otherwise these casts throw
        // ClassCastException.
        val name = row[0] as String
        val id = row[1] as Int
        holder.nameView.text = name
        // For example, with region.level 11 the province row {name, 11} is marked. In city mode
        // the id is compared with region.sortOrder instead.
        holder.nameView.isSelected = if (isProvince == 1) id == region.level else id == region.sortOrder
        // The type reported is isProvince as it was when this row was bound: 1 for a province, 0
        // for a city.
        holder.itemView.setOnClickListener { listener?.onRegionChosen(isProvince, id, name) }
    }

    class RegionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_goods_region_name)
    }
}
