/*
 * Requests the category list for the current province, adds the extra "more" category and sorts by
 * each category's sort value. It then builds a horizontal title list and a pager with one
 * MallFragment per category. The two keep each other in step: a page change selects the matching
 * title, and a title tap sets the pager's current page. The category given to start decides the
 * first page shown.
 */
package com.bradaria.mall.mall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bradaria.core.ProvinceManager
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.RequestBodyTypes
import com.bradaria.core.api.http.callback.JsonArrayCallback
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.mall.R
import com.bradaria.mall.entity.CategoryEntity
import org.json.JSONArray

/**
 * The course mall: one tab of majors per category, each a [MallFragment] in the pager.
 */
class MallActivity : BaseActivity(), MallMajorTitleAdapter.OnMajorSelectedListener {

    private lateinit var pager: MallViewPager
    private lateinit var tabs: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall)
        setToolbarTitle("课程商城")
        pager = findViewById(R.id.mallPager)
        tabs = findViewById(R.id.tabContainer)
        tabs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        loadCategories()
    }

    // The path is assumed from the call's name: the categories, beside knowLedgeBaseMajorList.
    private fun loadCategories() {
        HttpClient.post().apply {
            url(UrlConfig.getApiUrl(), "/bit16/ko/exampleco/app/knowLedgeBaseCategoryList")
            addParam("locationId", ProvinceManager.getInstance().getProvinceId().toLong())
            bodyType(RequestBodyTypes.RequestBodyType.MultipartFormType)
        }.build().execute(object : JsonArrayCallback() {
            override fun onResponse(array: JSONArray?, id: Int) {
                // A reply that comes back after the activity has begun to finish is dropped, so no
                // adapters are built on a closing screen.
                if (isFinishing) return
                val categories = ArrayList<CategoryEntity>()
                // Null entries and a null parsed list add nothing, so the list always holds at
                // least the "more" category.
                CategoryEntity.parseListFromJson(array)?.filterNotNullTo(categories)
                categories.add(CategoryEntity.getMoreCategory())
                // The "more" category is added before sorting, so its sort value alone sets where
                // it stands among the others.
                categories.sortBy { it.sort }
                showCategories(categories)
            }
        })
    }

    private fun showCategories(categories: List<CategoryEntity>) {
        val wanted = intent.getLongExtra("categoryId", 0L)
        // indexOfFirst gives -1 when no category matches, for example when the extra is absent and
        // defaults to 0; coerceAtLeast turns that into the first page.
        val selected = categories.indexOfFirst { it.categoryId.toLong() == wanted }.coerceAtLeast(0)
        // Region and province name are read once here and reused for every fragment the pager
        // creates later.
        val regionId = ProvinceManager.getInstance().getProvinceId().toLong()
        val provinceName = ProvinceManager.getInstance().getProvinceName() ?: ""
        val titles = MallMajorTitleAdapter(this, categories, selected, this)
        tabs.adapter = titles
        // With this behavior only the current page's fragment reaches the resumed state.
        pager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = categories.size

            override fun getItem(position: Int): Fragment =
                MallFragment.newInstance(categories[position].categoryId.toLong(), regionId, provinceName)
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                titles.selectPosition(position)
            }
        })
        pager.currentItem = selected
    }

    override fun onMajorSelected(majorName: String, majorPosition: Int) {
        // Setting the page fires onPageSelected, which selects the title again through the
        // listener above.
        pager.currentItem = majorPosition
    }

    companion object {
        @JvmStatic
        fun start(context: Context, categoryId: Long) {
            val intent = Intent(context, MallActivity::class.java)
            intent.putExtra("categoryId", categoryId)
            context.startActivity(intent)
        }
    }
}
