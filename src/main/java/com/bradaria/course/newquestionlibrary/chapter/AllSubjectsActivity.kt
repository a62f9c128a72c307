/*
 * Hosts one tab per course package, each tab showing an AllSubjectsFragment for that package.
 * onCreate gives a ChapterDataPresenter this activity as its view and asks for the package list. A
 * non-empty list goes to showHeaderData, which reveals the tabs and builds the pager. A failure
 * goes to setHeaderState, which hides the tabs behind the no-network layout, and its refresh
 * repeats the same request. Tab labels are custom TextViews whose styles are switched by hand
 * between the selected and unselected styles. The fragments call showContent when their own data
 * arrives.
 */
package com.bradaria.course.newquestionlibrary.chapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.ui.customView.CustomViewPager
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import com.bradaria.course.entity.AllPackageEntity
import com.bradaria.course.entity.TermEntity

/**
 * 描述：所有课程页面
 */
class AllSubjectsActivity : BaseActivity(),
    ChapterView {
    private var pagerAdapter: PackagePagerAdapter? = null
    private var presenter: ChapterDataPresenter? = null
    /**
     * Assigned in onCreate and read by PackagePagerAdapter.createTabView when it builds tab
     * labels.
     */
    private var context: Context? = null

    private fun readOrdDetailId() {
        val intent = intent
        val ordDetailId = intent.getIntExtra("ordDetailId", -1)
    }

    private fun initPresenter() {
        presenter = ChapterDataPresenter(this)
        // The user id comes from UserUtils, and the presenter reports back through the ChapterView
        // methods below.
        presenter?.loadHeaderData(UserUtils.getUserIdInt(this))
    }

    private fun setupPager(packageList: List<AllPackageEntity>) {
        findViewById<CustomViewPager>(R.id.all_data_viewpager).setScrollable(true)
        pagerAdapter = PackagePagerAdapter(supportFragmentManager, packageList)
        findViewById<CustomViewPager>(R.id.all_data_viewpager).setAdapter(pagerAdapter)
        // setupWithViewPager rebuilds the tabs from the adapter, so it has to run after
        // setAdapter.
        findViewById<TabLayout>(R.id.tab_layout)
            .setupWithViewPager(findViewById<CustomViewPager>(R.id.all_data_viewpager))
        findViewById<CustomViewPager>(R.id.all_data_viewpager).setCurrentItem(0)
    }

    override fun showHeaderData(packageList: List<AllPackageEntity>?) {
        // A null or empty list returns before any visibility change, so whatever state was already
        // showing stays on screen.
        if (CollectionUtils.isNullOrEmpty(packageList)) return
        // The result can arrive after the activity has closed, and touching its views then is
        // skipped.
        if (isFinishing || isDestroyed) return
        findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network).setVisibility(View.GONE)
        findViewById<TabLayout>(R.id.tab_layout).setVisibility(View.VISIBLE)
        findViewById<View>(R.id.line).setVisibility(View.VISIBLE)
        findViewById<CustomViewPager>(R.id.all_data_viewpager).setVisibility(View.VISIBLE)
        setupPager(packageList!!)
        val packageCount: Int = packageList.size
        // Custom views are attached after setupPager because setupWithViewPager recreates the
        // tabs. For example, with three packages tab 0 gets the selected style and tabs 1 and 2
        // keep the unselected style from createTabView.
        for (i in 0 until packageCount) {
            val tab: TabLayout.Tab? = findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)
            if (tab != null) {
                tab.setCustomView(pagerAdapter?.createTabView(i))
            }
            // The pager starts on item 0 and the listener below is added later, so no
            // onTabSelected call styles the first tab; it is styled here by hand.
            if (i == 0) {
                TextViewCompat.setTextAppearance(
                    tab?.getCustomView() as TextView,
                    R.style.TabLayoutSelectedStyle
                )
            }
        }
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null || tab.getCustomView() == null) {
                    return
                }
                // Keeps the pager on the same page as the tapped tab.
                findViewById<CustomViewPager>(R.id.all_data_viewpager).setCurrentItem(tab.getPosition())
                TextViewCompat.setTextAppearance(
                    tab.getCustomView() as TextView,
                    R.style.TabLayoutSelectedStyle
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null || tab.getCustomView() == null) {
                    return
                }
                TextViewCompat.setTextAppearance(
                    tab.getCustomView() as TextView,
                    R.style.TabLayoutUnSelectedStyle
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Called by AllSubjectsFragment when body data arrives, to show the tabs again after
     * setBodyState may have hidden them.
     */
    fun showContent() {
        findViewById<TabLayout>(R.id.tab_layout).setVisibility(View.VISIBLE)
        findViewById<View>(R.id.line).setVisibility(View.VISIBLE)
        findViewById<CustomViewPager>(R.id.all_data_viewpager).setVisibility(View.VISIBLE)
        findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network).setVisibility(View.GONE)
    }

    /**
     * This is the retryable state: its refresh asks for the header data again, and on success
     * showHeaderData hides this layout once more.
     */
    override fun setHeaderState(noNetwork: Boolean) {
        if (isFinishing || isDestroyed) return
        findViewById<TabLayout>(R.id.tab_layout).setVisibility(View.GONE)
        findViewById<View>(R.id.line).setVisibility(View.GONE)
        findViewById<CustomViewPager>(R.id.all_data_viewpager).setVisibility(View.GONE)
        findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network).setVisibility(View.VISIBLE)
        findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network).setOnRefreshListener(object :
            SunlandNoNetworkLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter?.loadHeaderData(UserUtils.getUserIdInt(this@AllSubjectsActivity))
            }
        })
    }

    /**
     * The activity loads no body data; each AllSubjectsFragment loads its own.
     */
    override fun showBodyData(termEntities: List<TermEntity>?, courseStatus: Int) {}

    /**
     * The layout is set before super.onCreate and before the presenter starts, so the views that
     * the callbacks look up already exist.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_all_subjects)
        super.onCreate(savedInstanceState)
        context = this@AllSubjectsActivity
        readOrdDetailId()
        setToolbarTitle(getString(R.string.chapter_title_name))
        initPresenter()
    }

    /**
     * The empty state, unlike setHeaderState, hides the retry button and shows a fixed empty
     * picture and tip, so the user cannot reload from here.
     */
    override fun setBodyState(noNetwork: Boolean) {
        if (isFinishing || isDestroyed) return
        findViewById<TabLayout>(R.id.tab_layout).setVisibility(View.GONE)
        findViewById<View>(R.id.line).setVisibility(View.GONE)
        findViewById<CustomViewPager>(R.id.all_data_viewpager).setVisibility(View.GONE)
        findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network).setVisibility(View.VISIBLE)
        findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network)
            .setNoNetworkPicture(R.drawable.sunland_empty_pic)
        findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network)
            .setNoNetworkTips("全部科目空空如也")
        findViewById<SunlandNoNetworkLayout>(R.id.all_data_no_network).setButtonVisible(false)
    }


    /**
     * Declared inner so that createTabView can use the activity's context field.
     */
    private inner class PackagePagerAdapter(fm: FragmentManager, packageList: List<AllPackageEntity>) :
        FragmentPagerAdapter(fm) {
        private val packages: List<AllPackageEntity>

        init {
            packages = packageList
        }

        /**
         * Each page's fragment gets its package's ordDetailId and status as arguments. These keys
         * must match the ones that AllSubjectsFragment.readArguments reads.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = AllSubjectsFragment()
            val args = Bundle()
            args.putInt("ordDetailId", packages[position].getOrdDetailId())
            args.putString("packageStatus", packages[position].getStuPackageStatus())
            fragment.setArguments(args)
            return fragment
        }

        /**
         * One page, and so one tab, per package.
         */
        override fun getCount(): Int {
            return packages.size
        }

        fun createTabView(position: Int): TextView {
            // The label text is the package's second project name, and it starts in the unselected
            // style until showHeaderData marks the first tab.
            val packageTab = TextView(context)
            packageTab.setText(packages[position].getProjectSecondName())
            TextViewCompat.setTextAppearance(packageTab, R.style.TabLayoutUnSelectedStyle)
            return packageTab
        }
    }

    companion object {

    }
}
