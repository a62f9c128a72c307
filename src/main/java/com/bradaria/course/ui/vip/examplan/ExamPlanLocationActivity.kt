/*
 * Lets the user pick an exam province. rows holds the current province name at index 0 as a
 * header; from the reply it then gets each group's initial followed by that group's provinces. One
 * adapter draws the three row kinds by position and type, and the side index scrolls to the row
 * holding the touched letter. Tapping a province sets the result with its id and name and finishes
 * the screen.
 */
package com.bradaria.course.ui.vip.examplan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.bbs.homefreecourse.QuickIndexView
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.course.R
import com.bradaria.course.databinding.ActivityExamplanLocationBinding
import com.bradaria.course.databinding.HeaderviewExamplanLocationBinding
import com.bradaria.course.databinding.ItemCityExamplanBinding
import org.json.JSONObject

/**
 * 选择考试省份: the current province on top, then the provinces under their initials, with the
 * letter index at the side. A tap returns the province as "cityId" and "cityName".
 */
class ExamPlanLocationActivity : BaseActivity() {

    private lateinit var binding: ActivityExamplanLocationBinding

    /** Header first, then each initial (a String) followed by its provinces. */
    private val rows = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_examplan_location)
        super.onCreate(savedInstanceState)
        setToolbarTitle("选择考试省份")
        // Added before any load, so the header stays at index 0. A missing name shows as an empty
        // header.
        rows.add(intent.getStringExtra(EXTRA_NAME) ?: "")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ProvinceAdapter()
        binding.quickIndexView.setOnIndexChangeListener(QuickIndexView.IndexListener { letter ->
            val position = rows.indexOf(letter)
            if (position > 0) {
                (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            }
        })
        loadProvinces()
    }

    // The provinces where the exam can be taken, grouped by initial; the path is assumed from the name.
    private fun loadProvinces() {
        HttpClient.newRequest()
            .url(UrlConfig.getCourseUrl() + "/stuExamPlan/getExamProvinceList")
            .build()
            .execute(object : JsonCallback3() {
                override fun onResponse(response: JSONObject?, id: Int) {
                    // Without a reply or a "resultMessage" array, the list keeps only its header.
                    val groups = response?.optJSONArray("resultMessage") ?: return
                    for (i in 0 until groups.length()) {
                        // Entries that aren't objects are skipped. A group without "addressList"
                        // still adds its initial row.
                        val group = groups.optJSONObject(i) ?: continue
                        rows.add(group.optString("alifName"))
                        val provinces = group.optJSONArray("addressList") ?: continue
                        for (j in 0 until provinces.length()) {
                            val province = provinces.optJSONObject(j) ?: continue
                            // A missing "id" reads as 0 and a missing "name" as an empty string,
                            // since optInt and optString fall back to these.
                            rows.add(Province(province.optInt("id"), province.optString("name")))
                        }
                    }
                    // Rows are appended after the header, and the whole list is redrawn once the
                    // reply is read.
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
            })
    }

    private fun choose(province: Province) {
        // The result carries "cityId" as an Int and "cityName" as the province name.
        setResult(Activity.RESULT_OK, Intent().putExtra("cityId", province.id).putExtra("cityName", province.name))
        finish()
    }

    private class Province(val id: Int, val name: String)

    private inner class ProvinceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = rows.size

        /**
         * Type 0 is position 0 whatever it holds, type 1 is any later String (an initial), and
         * type 2 is a Province.
         */
        override fun getItemViewType(position: Int): Int = when {
            position == 0 -> 0
            rows[position] is String -> 1
            else -> 2
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = when (viewType) {
                0 -> DataBindingUtil.inflate<HeaderviewExamplanLocationBinding>(inflater, R.layout.headerview_examplan_location, parent, false).root
                // Initial rows are plain TextViews built in code, with padding in pixels.
                1 -> TextView(parent.context).apply { setPadding(30, 10, 30, 10) }
                else -> DataBindingUtil.inflate<ItemCityExamplanBinding>(inflater, R.layout.item_city_examplan, parent, false).root
            }
            // A bare holder is enough, because binding reads its views back through
            // DataBindingUtil.getBinding on itemView.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            when (getItemViewType(position)) {
                // getBinding finds the binding of a view inflated by DataBindingUtil. The safe
                // call skips the row if there is none.
                0 -> DataBindingUtil.getBinding<HeaderviewExamplanLocationBinding>(holder.itemView)?.locationText?.text = row as String
                1 -> (holder.itemView as TextView).text = row as String
                else -> DataBindingUtil.getBinding<ItemCityExamplanBinding>(holder.itemView)?.apply {
                    cityNameView.text = (row as Province).name
                    // The listener is set again at each bind, so a recycled row picks the province
                    // now bound to it.
                    root.setOnClickListener { choose(row) }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_NAME = "provinceName"

        /**
         * The name becomes the header text of the list.
         */
        fun createIntent(context: Context, provinceName: String?, provinceId: Int): Intent =
            Intent(context, ExamPlanLocationActivity::class.java)
                .putExtra(EXTRA_NAME, provinceName)
                .putExtra("provinceId", provinceId)
    }
}
