/*
 * Fetches the majors offered for the current province as a JSON array, parses them with Gson and
 * feeds them to a horizontal RecyclerView adapter. The first request starts from the constructor
 * and later ones from loadData. The loading flag lets only one request run at a time, and the
 * detached flag stops a reply that arrives after onDetach from touching the views. Tapping a major
 * records a tracking event and opens MallActivity for that major's category.
 */
package com.bradaria.mall.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.HeaderViewImpl
import com.bradaria.core.ProvinceManager
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.RequestBodyTypes
import com.bradaria.core.api.http.callback.JsonArrayCallback
import com.bradaria.core.utils.EventTracker
import com.bradaria.mall.R
import com.bradaria.mall.entity.MajorDetail
import com.bradaria.mall.mall.MallActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import org.json.JSONArray

/**
 * Home page header with the majors on sale in the user's province: name, sign-up count and lowest
 * price, in a horizontal strip. Without majors, or after a failed load, the header is hidden.
 */
class HomeMallLayout(context: Context) : HeaderViewImpl(context) {

    private val container: View
    private val majorList: RecyclerView
    private val adapter = MajorAdapter()
    /**
     * Set when a request starts and cleared in both callbacks, so loadData calls made while a
     * request is pending are dropped rather than queued.
     */
    private var loading = false
    /**
     * Cleared again at the start of each load, so a reload after the view comes back applies its
     * result.
     */
    private var detached = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_mall, this, true)
        container = findViewById(R.id.home_mall_layout)
        majorList = findViewById(R.id.mall_major_list)
        majorList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        majorList.adapter = adapter
        loadMajors()
    }

    override fun loadData() {
        loadMajors()
    }

    override fun onDetach() {
        super.onDetach()
        detached = true
    }

    private fun loadMajors() {
        if (loading) {
            return
        }
        loading = true
        detached = false
        HttpClient.post().apply {
            url(UrlConfig.getApiUrl(), "/bit16/ko/exampleco/app/knowLedgeBaseMajorList")
            // categoryId is sent as 0 and the province id as a long; the province is read at call
            // time, so a reload after the province changes asks for the new one.
            addParam("categoryId", 0L)
            addParam("locationId", ProvinceManager.getInstance().getProvinceId().toLong())
            bodyType(RequestBodyTypes.RequestBodyType.MultipartFormType)
        }.build().execute(object : JsonArrayCallback() {
            override fun onResponse(array: JSONArray?, id: Int) {
                loading = false
                if (detached) return
                val type = object : TypeToken<List<MajorDetail>>() {}.type
                // A null array gives a null string, for which Gson returns null; that case falls
                // to an empty list below and hides the header.
                val majors: List<MajorDetail>? = Gson().fromJson(array?.toString(), type)
                showMajors(majors ?: emptyList())
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                loading = false
                // A failed reload leaves majors that are already shown in place; only a header
                // that has never shown any is hidden.
                if (!detached && adapter.itemCount == 0) {
                    container.visibility = View.GONE
                }
            }
        })
    }

    private fun showMajors(majors: List<MajorDetail>) {
        adapter.majors = majors
        adapter.notifyDataSetChanged()
        // Visibility follows the latest list, so a successful reply with no majors hides a header
        // that was showing earlier ones.
        container.visibility = if (majors.isEmpty()) View.GONE else View.VISIBLE
    }

    private inner class MajorAdapter : RecyclerView.Adapter<MajorHolder>() {
        var majors: List<MajorDetail> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MajorHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_mall_major, parent, false)
            return MajorHolder(view)
        }

        override fun getItemCount(): Int = majors.size

        override fun onBindViewHolder(holder: MajorHolder, position: Int) {
            val major = majors[position]
            holder.name.text = major.major
            holder.count.text = "${major.buyCount}人已报名"
            // For example, majorMinPrice "99" shows "¥99起"; an empty price leaves the field blank
            // rather than showing the currency sign alone.
            holder.price.text = if (major.majorMinPrice.isEmpty()) "" else "¥${major.majorMinPrice}起"
            holder.itemView.setOnClickListener {
                // context here is the header's own context, since the adapter is an inner class.
                EventTracker.track(context, "click_mall_major", "newhomepage", major._major.toString())
                MallActivity.start(context, major.oldCategoryId)
            }
        }
    }

    private class MajorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.mall_major_name)
        val count: TextView = itemView.findViewById(R.id.mall_major_count)
        val price: TextView = itemView.findViewById(R.id.mall_major_price)
    }
}
