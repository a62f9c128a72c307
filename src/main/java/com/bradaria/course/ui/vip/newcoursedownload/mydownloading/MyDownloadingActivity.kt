/*
 * Shows one download folder in five pages, with a TabLayout and the ViewPager kept in step both
 * ways. The view model is told which folder to read through setMode(bundleId): on create, after a
 * delete, and on every onRestart. Edit mode is one flag. The header button toggles it, the bottom
 * delete bar appears with it, and the current page's rows are switched with updateStatusByType,
 * using 1 for on and 0 for off. Delete calls deleteSelected for the current page, leaves edit mode
 * and reloads the folder.
 */
package com.bradaria.course.ui.vip.newcoursedownload.mydownloading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.course.R
import com.google.android.material.tabs.TabLayout

/**
 * One folder of "my downloads": a subject's finished downloads, or (id -1) everything still
 * downloading. Five pages show all items, videos, audio, courseware and package material; edit
 * mode shows the selection boxes and deletes the selected rows of the current page.
 */
class MyDownloadingActivity : BaseActivity() {

    private lateinit var viewModel: MyDownloadingViewModel
    private lateinit var pager: ViewPager
    /**
     * 0 when the extra is missing. It is passed unchanged to setMode each time the lists are
     * reloaded.
     */
    private var bundleId = 0
    private var selectMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_downloading)
        bundleId = intent.getIntExtra(EXTRA_BUNDLE_ID, 0)
        val bundleName = intent.getStringExtra(EXTRA_BUNDLE_NAME)
        // A missing or empty name falls back to the fixed in-progress title.
        setToolbarTitle(if (bundleName.isNullOrEmpty()) "正在下载" else bundleName)

        viewModel = ViewModelProviders.of(this).get(MyDownloadingViewModel::class.java)
        setupPages()
        findViewById<TextView>(R.id.tv_delete_downloading).setOnClickListener {
            // The order matters. deleteSelected runs for the current page while edit mode is still
            // on. setSelectMode(false) then resets that page's status to 0 before setMode reloads.
            viewModel.deleteSelected(pager.currentItem)
            // The lists are read again once the selected rows are gone.
            setSelectMode(false)
            viewModel.setMode(bundleId)
        }
        viewModel.setMode(bundleId)
    }

    private fun setupPages() {
        pager = findViewById(R.id.vp_my_downloading)
        val tabs = findViewById<TabLayout>(R.id.tl_my_downloading)
        val fragments = ArrayList<Fragment>()
        // Fragment i gets position i, in the same order as TITLES, so tab text and page content
        // line up.
        for (i in TITLES.indices) {
            tabs.addTab(tabs.newTab().setText(TITLES[i]))
            val fragment = MyDownloadingFragment()
            fragment.arguments = Bundle().apply { putInt("position", i) }
            fragments.add(fragment)
        }
        val adapter = MyDownloadingPagerAdapter(supportFragmentManager)
        pager.adapter = adapter
        // All five pages are kept alive instead of being recreated while swiping.
        pager.offscreenPageLimit = TITLES.size
        adapter.setFragments(fragments)
        // These two listeners link pages and tabs in both directions: a swipe moves the tab, and a
        // tab tap moves the page.
        pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
        tabs.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(pager))
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Remembers the page being left. By the time onPageSelected runs, currentItem already
            // points at the new page.
            private var lastPage = pager.currentItem

            override fun onPageSelected(position: Int) {
                // Edit mode belongs to one page; turning the page leaves it.
                if (selectMode) {
                    setSelectMode(false)
                    // setSelectMode(false) resets only currentItem, which is now the new page, so
                    // the rows of the page left behind are reset here with status 0.
                    viewModel.updateStatusByType(lastPage, 0)
                }
                lastPage = position
            }
        })
    }

    override fun initActionBar(customActionBar: View?) {
        super.initActionBar(customActionBar)
        customActionBar?.findViewById<TextView>(R.id.headerRightText)?.apply {
            visibility = View.VISIBLE
            text = "编辑"
            setOnClickListener { setSelectMode(!selectMode) }
        }
    }

    private fun setSelectMode(on: Boolean) {
        selectMode = on
        // If the custom action bar or its right text is missing, the label stays as it is, but the
        // mode still changes.
        customActionBar?.findViewById<TextView>(R.id.headerRightText)?.text = if (on) "完成" else "编辑"
        findViewById<LinearLayout>(R.id.ll_bottom_downloading).visibility =
            if (on) View.VISIBLE else View.GONE
        viewModel.updateStatusByType(pager.currentItem, if (on) 1 else 0)
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the folder each time the activity comes back after being stopped.
        viewModel.setMode(bundleId)
    }

    companion object {
        private const val EXTRA_BUNDLE_ID = "bundleId"
        private const val EXTRA_BUNDLE_NAME = "bundleName"
        private val TITLES = arrayOf("全部", "视频", "音频", "课件", "资料包")

        /**
         * Opens the folder of a subject; -1 opens the downloads still in progress.
         */
        @JvmStatic
        fun start(context: Context, bundleId: Int, bundleName: String) {
            val intent = Intent(context, MyDownloadingActivity::class.java)
            intent.putExtra(EXTRA_BUNDLE_ID, bundleId)
            intent.putExtra(EXTRA_BUNDLE_NAME, bundleName)
            context.startActivity(intent)
        }
    }
}
