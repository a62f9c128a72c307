/*
 * Drives the learning home tab: it asks LearnPageLoader for the user's packages, picks one, loads
 * its subjects and builds one HomeLearnItemFragment page per subject, shown in one ViewPager with
 * two TabLayouts over it. The public methods (onPackagesLoaded, onSubjectsLoaded, setSubjectData,
 * setLessonData, setStudyProgress, the show* state methods) are the entry points that update the
 * shared fields mOrderDetailId, mPackageType, mPackageList, mSubjectList and the tab positions.
 * Per-subject data reach the pages through AppCache keys written in setSubjectData and removed in
 * clearItemCache. A scroll listener cross-fades between the inline tab row and a pinned copy of it
 * as the content scrolls.
 */
package com.bradaria.app.ui.learn

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.bradaria.app.ui.customview.AnimationTabLayoutScrollView
import com.bradaria.app.ui.customview.PullToRefreshAnimScrollView
import com.bradaria.app.ui.main.HomeActivity
import com.bradaria.core.Navigator
import com.bradaria.core.greendao.entity.StatEntity
import com.bradaria.core.greendao.entity.LessonEntity
import com.bradaria.core.greendao.entity.MockOrTikuEntity
import com.bradaria.core.greendao.entity.SubjectEntityNew
import com.bradaria.core.ui.base.BaseLazyLoadFragment
import com.bradaria.core.ui.customView.SunlandLoadingDialog
import com.bradaria.core.ui.customView.ViewPagerForScrollView
import com.bradaria.core.utils.AppCache
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.course.studypunch.StudyPunchDialog
import com.bradaria.course.studypunch.StudyPunchEvent
import com.bradaria.ucapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.runOnUiThread

/**
 * Also acts as the PackageSelectListener for PackagePopupWindow, so choosing a package in the
 * popup calls back into onPackageSelected.
 */
class HomeLearnPageFragment : BaseLazyLoadFragment(), PackageWindowAdapter.PackageSelectListener {
    private var mPresenter: LearnPageLoader? = null
    /**
     * Shared by reference with mPagerAdapter, so setSubjectData rebuilds this list in place and
     * then only calls notifyDataSetChanged.
     */
    private val mFragmentList = ArrayList<Fragment>()
    private var mPagerAdapter: HomeLearnPagerAdapter? = null
    /**
     * Indexed by mCurrentPackagePosition; stays null until onPackagesLoaded gets a non-empty list,
     * and every load path checks it first.
     */
    private var mPackageList: List<StatEntity>? = null
    private var mActivity: HomeActivity? = null
    private var mSubjectList: ArrayList<SubjectEntityNew>? = null
    /**
     * Set from the first package's totalNum in onPackagesLoaded, or from the popup choice, and
     * passed to every loader call and to the progress screen.
     */
    private var mOrderDetailId = 0 // 当前套餐ID

    /**
     * Taken from the package's doneNum and only passed on to loadSubjects.
     */
    private var mPackageType = 0 // 当前套餐类型
    private var mStudyPunchDialog: StudyPunchDialog? = null // 打卡弹窗
    // 当前展示的tabItem的position
    private var mCurrentTabPosition = 0
    /**
     * Tab picked by onSubjectsLoaded; setSubjectData styles the tabs and scrolls the pager to this
     * index, while mCurrentTabPosition tracks the tab the user last switched to.
     */
    private var mSelectTabPosition = 0
    /**
     * Index into mPackageList of the package now shown; reset to 0 when packages load.
     */
    private var mCurrentPackagePosition = 0
    private var popupWindow: PackagePopupWindow? = null
    private var mLoadingDialog: SunlandLoadingDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_learn_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the fragment is hosted by any other activity, so mActivity is always
        // a HomeActivity from here on.
        mActivity = context as HomeActivity
        mPresenter = LearnPageLoader(context, this)
        // The adapter must exist before setupListeners and any data arrive, because setSubjectData
        // only notifies the existing adapter.
        setupViewPager()
        setupListeners()
        loadPresenterData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the view is gone, so the numbered keys removed are based on however many
        // pages mFragmentList still holds.
        clearItemCache()
    }

    /**
     * 清除当前界面所有通过AppCache缓存的组件fragment的数据
     */
    private fun clearItemCache() {
        // Removes the keys written in setSubjectData; the numbered keys are 1-based (1..n for n
        // pages), matching the suffixes used when they were put.
        val mCache = AppCache.CacheManager.getInstance()
        mCache.remove("home_learn_item_cache_key_prefixmockList")
        mCache.remove("home_learn_item_cache_key_prefixlessonList")
        val intSize = mFragmentList.size
        for (i in 1..intSize) {
            mCache.remove("home_learn_item_cache_key_prefix" + "$i")
        }
    }

    override fun onDestroyView() {
        // Balances the register call in setupListeners, which runs from onViewCreated, so events
        // are only received while the view exists.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * A package whose rank appears here turns on the punch button in onPackagesLoaded.
     */
    private val punchLesson = intArrayOf(53)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudyPunchEvent(event: StudyPunchEvent) {
        // One dialog is reused for every event; the isAdded check stops a second show while it is
        // already on screen.
        if (mStudyPunchDialog == null) {
            mStudyPunchDialog = StudyPunchDialog()
        }
        if (mStudyPunchDialog != null && !mStudyPunchDialog!!.isAdded) {
            val dialogArgs = Bundle()
            // The dialog reads its result entity and the fromLearnTab flag from these arguments.
            dialogArgs.putParcelable("punchResultEntity", event.punchResultEntity)
            dialogArgs.putBoolean("fromLearnTab", true)
            mStudyPunchDialog?.arguments = dialogArgs
            mActivity?.let {
                mStudyPunchDialog?.show(it.supportFragmentManager, "punchDialog")
            }
        }
    }

    private fun loadPresenterData() {
        mPresenter?.loadUserPackages()
    }

    private fun setupViewPager() {
        mActivity?.let {
            val fm = childFragmentManager
            mPagerAdapter = HomeLearnPagerAdapter(mFragmentList, fm)
            // Uses view!!, so this must run after onCreateView has returned a view, as it does
            // from onViewCreated.
            view!!.findViewById<ViewPagerForScrollView>(R.id.vp_home_learn).adapter = mPagerAdapter
        }
    }

    private fun setupListeners() {
        EventBus.getDefault().register(this)
        // 页面切换时把当前页位置通知给ViewPager
        view!!.findViewById<ViewPagerForScrollView>(R.id.vp_home_learn).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Each page can have a different height, so the pager is told which page to size
                // itself to.
                view!!.findViewById<ViewPagerForScrollView>(R.id.vp_home_learn).resetHeight(position)
            }
        })
        // 顶部标签页,切换时变换文字颜色
        view!!.findViewById<TabLayout>(R.id.tab_home_learn).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The inline row reports isTopTab = false, so only its style and icons are
                // refreshed.
                onTabChanged(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
        // 顶部标签页2(带下划线)
        view!!.findViewById<TabLayout>(R.id.tab_home_learn2).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The pinned row reports isTopTab = true, so only its text and underline are
                // refreshed.
                onTabChanged(tab, true)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
        //滑动监听
        val pullToRefreshAnimScroll = view!!.findViewById<PullToRefreshAnimScrollView>(R.id.ptrs_home_learn_scroll_view)
        // The cast assumes the refreshable view is an AnimationTabLayoutScrollView; the listener
        // below depends on its callbacks.
        val scrollView = pullToRefreshAnimScroll.refreshableView as AnimationTabLayoutScrollView
        //设置 标签隐藏的位置
        scrollView.setAnimRangeY(DensityUtils.dpToPx(mActivity, 65f))
        //设置tab向上飞的距离
        scrollView.setMarginFlyAnim(DensityUtils.dpToPx(mActivity, 30f))
        //设置滑动 目标
        scrollView.setOnAnimationListener(AnimationTabLayoutScrollView.OnAnimationListener { viewAlpha, viewMargin, state ->
            val tab2 = view!!.findViewById<TabLayout>(R.id.tab_home_learn2)
            // Read once per callback and written back after topMargin changes, because changing
            // the params object alone does not relayout the tab.
            val marginLayoutParams = tab2.layoutParams as ViewGroup.MarginLayoutParams
            when (state) {
                // Before the animated range only the inline tab row is shown at full opacity.
                AnimationTabLayoutScrollView.AnimationState.BEFORE -> {
                    tab2.visibility = View.INVISIBLE
                    val tab1 = view!!.findViewById<TabLayout>(R.id.tab_home_learn)
                    tab1.alpha = 1f
                    tab1.visibility = View.VISIBLE
                    val bgTab = view!!.findViewById<FrameLayout>(R.id.tab_bg)
                    bgTab.visibility = View.INVISIBLE
                }
                AnimationTabLayoutScrollView.AnimationState.ANIMATING -> {
                    val bgTab = view!!.findViewById<FrameLayout>(R.id.tab_bg)
                    bgTab.visibility = View.VISIBLE
                    bgTab.alpha = viewAlpha
                    val originTab = view!!.findViewById<TabLayout>(R.id.tab_home_learn)
                    originTab.visibility = View.VISIBLE
                    // The inline row fades out at half the rate the pinned row fades in: with
                    // viewAlpha 0.4 the background and pinned row are at 0.4 and the inline row at
                    // 0.3.
                    originTab.alpha = (1 - viewAlpha) / 2
                    val flyTab = view!!.findViewById<TabLayout>(R.id.tab_home_learn2)
                    flyTab.visibility = View.VISIBLE
                    flyTab.alpha = viewAlpha
                    // The pinned row slides by the margin the scroll view reports, within the 30
                    // dp fly distance set above.
                    marginLayoutParams.topMargin = viewMargin.toInt()
                    flyTab.layoutParams = marginLayoutParams
                }
                // Past the range only the pinned row remains, fully opaque and with no top margin.
                AnimationTabLayoutScrollView.AnimationState.AFTER -> {
                    val bgTab = view!!.findViewById<FrameLayout>(R.id.tab_bg)
                    bgTab.visibility = View.INVISIBLE
                    view!!.findViewById<View>(R.id.tab_home_learn).visibility = View.INVISIBLE
                    val flyTab = view!!.findViewById<TabLayout>(R.id.tab_home_learn2)
                    flyTab.visibility = View.VISIBLE
                    flyTab.alpha = 1f
                    marginLayoutParams.topMargin = 0
                    flyTab.layoutParams = marginLayoutParams
                }
            }
        })
        view!!.findViewById<View>(R.id.rl_course_icon).setOnClickListener {
            EventTracker.track(context,"click_productenter","study_page")
            // The popup only opens when there is more than one package to choose from and
            // DensityUtils.canShowCoursePopup() returns true; the tap is tracked either way.
            if ((mPackageList?.size?: 0) > 1 && DensityUtils.canShowCoursePopup()) {
                showCoursePopup()
            }
        }
        // Both the progress text and its icon open the progress screen for the current
        // mOrderDetailId.
        view!!.findViewById<View>(R.id.tv_progress_home_learn).setOnClickListener { Navigator.openStudyProgress(mOrderDetailId.toLong()) }
        view!!.findViewById<View>(R.id.iv_progress_home_learn).setOnClickListener { Navigator.openStudyProgress(mOrderDetailId.toLong()) }
        pullToRefreshAnimScroll.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener2<AnimationTabLayoutScrollView> {
            override fun onPullDownToRefresh(refreshView: PullToRefreshBase<AnimationTabLayoutScrollView>) {
                // With no subjects loaded there is nothing to reload, so the indicator is closed
                // at once instead of spinning.
                if (mSubjectList == null) {
                    stopRefreshing()
                } else mPresenter?.loadTeachUnitsAt(mOrderDetailId, mSubjectList!!, mCurrentTabPosition)
            }

            override fun onPullUpToRefresh(refreshView: PullToRefreshBase<AnimationTabLayoutScrollView>) {}
        })
        view!!.findViewById<TextView>(R.id.tv_empty_calendar_home_learn).setOnClickListener { Navigator.openCalendar() }
    }

    private fun showCoursePopup() {
        mActivity?.let {
            if (!CollectionUtils.isEmpty(mPackageList)) {
                // Built fresh on each open with the current mOrderDetailId, so the popup can mark
                // the package now shown.
                popupWindow = PackagePopupWindow(it,this,mPackageList,mOrderDetailId)
                val i = mPackageList?.size ?: 0
                // More than five packages cap the popup at 290 dp so it scrolls; five or fewer
                // wrap their content.
                if(i > 5){
                    popupWindow!!.height = DensityUtils.dpToPx(mActivity,290f).toInt()
                }else{
                    popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                popupWindow!!.width = DensityUtils.dpToPx(mActivity,185f).toInt()
                popupWindow?.showAsAnchored(view!!.findViewById<ImageView>(R.id.iv_course_icon))
            }
        }
    }

    fun onSubjectsLoaded(subjectList: List<SubjectEntityNew>) {
        // Starts from the tab the user was on; only when that is tab 0 does the loop look for the
        // first subject with sortOrder 1, e.g. sortOrders [0, 0, 1] with current tab 0 select
        // index 2.
        mSelectTabPosition = mCurrentTabPosition
        for (i in subjectList.indices) {
            val sortOrder = subjectList[i].sortOrder
            if (sortOrder != null && sortOrder == 1 && mSelectTabPosition == 0) {
                mSelectTabPosition = i
                break
            }
        }
        // The index is checked against the list so an empty or shorter list after a package switch
        // starts no load.
        if (subjectList.isNotEmpty() && subjectList.size > mSelectTabPosition){
            mPresenter?.loadTeachUnits(
                mOrderDetailId, subjectList[mSelectTabPosition], subjectList as ArrayList<SubjectEntityNew>, mSelectTabPosition
            )
        }
    }

    fun onPackagesLoaded(packages: List<StatEntity>?) {
        // A null or empty result returns at once and leaves the previous package state as it was.
        if (packages == null || packages.isEmpty()) return
        mPackageList = packages
        //如果当前出现了精神打卡课，就显示打卡按钮
        for (aPackage in packages) {
            // One matching package is enough to show the punch button on the home activity; it is
            // never hidden here.
            if (punchLesson.contains(aPackage.rank)) {
                mActivity?.onHomeVisibilityChanged(true)
                break
            }
        }
        val packageNum = packages.size
        view!!.findViewById<View>(R.id.iv_course_package_name_home_learn).visibility =
            if (packageNum == 1) View.INVISIBLE else View.VISIBLE
        view!!.findViewById<TextView>(R.id.tv_course_package_name_home_learn).text = packages[0].name ?: ""
        // A fresh package list always starts on its first package.
        mOrderDetailId = packages[0].totalNum
        mPackageType = packages[0].doneNum
        mCurrentPackagePosition = 0
        for (i in packages.indices) {
            val packageEntity = packages[i]
            // The red point flags another package with wrongNum 1; index 0 is the one shown, so
            // with wrongNum values [1, 0, 1] the point shows because of index 2.
            if (i != 0 && packageEntity.wrongNum == 1) {
                view!!.findViewById<View>(R.id.iv_red_point_home_learn).visibility = View.VISIBLE
                return
            }
        }
        // Reached only when no other package has wrongNum 1.
        view!!.findViewById<View>(R.id.iv_red_point_home_learn).visibility = View.INVISIBLE
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Does nothing until onPackagesLoaded has stored packages, so a lazy load that comes first
        // loads no subjects.
        if (!mPackageList.isNullOrEmpty()) {
            if (mCurrentPackagePosition < mPackageList!!.size) {
                // A package with rightNum 3 only shows the spinner and loads no subjects.
                if (mPackageList!![mCurrentPackagePosition].rightNum == 3) {
                    showLoading()
                    return
                }
                // Clears the area to a blank state while the subjects load.
                showNoData()
                mPresenter?.loadSubjects(mOrderDetailId, mPackageType)
            }
        }
    }

    /**
     * Shows the empty panel and hides tabs, pager, progress and spinner; it touches views
     * directly, so it must run on the main thread with the view present.
     */
    fun showEmpty() {
        view!!.findViewById<View>(R.id.rl_empty_home_learn).visibility = View.VISIBLE
        view!!.findViewById<View>(R.id.pb_home_learn).clearAnimation()
        view!!.findViewById<View>(R.id.ll_load_home_learn).visibility = View.GONE
        view!!.findViewById<View>(R.id.tv_progress_home_learn).visibility = View.INVISIBLE
        view!!.findViewById<View>(R.id.iv_progress_home_learn).visibility = View.INVISIBLE
        view!!.findViewById<View>(R.id.tab_home_learn).visibility = View.GONE
        view!!.findViewById<View>(R.id.vp_home_learn).visibility = View.GONE
    }

    /**
     * Hides every state panel, including the empty one, leaving the area blank; the work is posted
     * to the UI thread and any Throwable, such as view!! failing after the view is destroyed, is
     * dropped.
     */
    fun showNoData() {
        context?.runOnUiThread {
            try {
                view!!.findViewById<View>(R.id.pb_home_learn).clearAnimation()
                view!!.findViewById<View>(R.id.ll_load_home_learn).visibility = View.GONE
                view!!.findViewById<View>(R.id.tv_progress_home_learn).visibility = View.INVISIBLE
                view!!.findViewById<View>(R.id.iv_progress_home_learn).visibility = View.INVISIBLE
                view!!.findViewById<View>(R.id.tab_home_learn).visibility = View.GONE
                view!!.findViewById<View>(R.id.vp_home_learn).visibility = View.GONE
                view!!.findViewById<View>(R.id.rl_empty_home_learn).visibility = View.GONE
            } catch (ignored: Throwable) {

            }
        }
    }

    /**
     * Shows only the loading panel and restarts the spinner; like showNoData it posts to the UI
     * thread and drops any Throwable.
     */
    fun showLoading() {
        context?.runOnUiThread {
            try {
                view!!.findViewById<View>(R.id.ll_load_home_learn).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.tv_progress_home_learn).visibility = View.INVISIBLE
                view!!.findViewById<View>(R.id.iv_progress_home_learn).visibility = View.INVISIBLE
                view!!.findViewById<View>(R.id.tab_home_learn).visibility = View.GONE
                view!!.findViewById<View>(R.id.vp_home_learn).visibility = View.GONE
                view!!.findViewById<View>(R.id.rl_empty_home_learn).visibility = View.GONE
                // Clearing first stops a running rotation before the new one starts.
                view!!.findViewById<View>(R.id.pb_home_learn).clearAnimation()
                val rotateAnimation =
                    RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                rotateAnimation.run {
                    duration = 1000 //设置动画持续时间
                    // A count of -1 equals Animation.INFINITE, so the spinner turns until
                    // clearAnimation is called in another state method.
                    repeatCount = -1 //设置重复次数
                    repeatMode = Animation.RESTART
                    fillAfter = true
                    interpolator = LinearInterpolator() //不停顿
                }
                view!!.findViewById<View>(R.id.pb_home_learn).startAnimation(rotateAnimation)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * The only state that shows tabs, pager and progress controls together.
     */
    fun showContent() {
        view!!.findViewById<View>(R.id.rl_empty_home_learn).visibility = View.GONE
        view!!.findViewById<View>(R.id.pb_home_learn).clearAnimation()
        view!!.findViewById<View>(R.id.ll_load_home_learn).visibility = View.GONE
        view!!.findViewById<View>(R.id.tv_progress_home_learn).visibility = View.VISIBLE
        view!!.findViewById<View>(R.id.iv_progress_home_learn).visibility = View.VISIBLE
        view!!.findViewById<View>(R.id.tab_home_learn).visibility = View.VISIBLE
        view!!.findViewById<View>(R.id.vp_home_learn).visibility = View.VISIBLE
    }

    fun showLoadingDialog() {
        // Created once on first use and reused for later shows.
        if (mLoadingDialog == null) mLoadingDialog = SunlandLoadingDialog(context)
        mLoadingDialog?.show()
    }

    fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    fun setStudyProgress(progress: String?) {
        // A null progress shows just the fixed label prefix.
        view!!.findViewById<TextView>(R.id.tv_progress_home_learn).text = "本学期进度 " + (progress ?: "")
    }

    override fun onPackageSelected(packageName: String?, orderDetailId: Int, packageType: Int, position: Int) {
        EventTracker.trackWithValue(context,"click_product","study_page", orderDetailId)
        // Updates package, type and position first so later loads and setSubjectData use the new
        // package.
        mOrderDetailId = orderDetailId
        mPackageType = packageType
        mCurrentPackagePosition = position
        // A new package starts on its first tab.
        mCurrentTabPosition = 0
        view!!.findViewById<TextView>(R.id.tv_course_package_name_home_learn).text = packageName ?: ""
        context?.runOnUiThread {
            // Dismissal is posted to the UI thread because this callback comes from the popup.
            popupWindow?.dismiss()
        }
        if (!mPackageList.isNullOrEmpty()) {
            // Same gate as onLazyLoad: rightNum 3 shows the spinner and loads nothing else.
            if (mPackageList!![position].rightNum == 3) {
                showLoading()
                return
            }
            showNoData()
            // Only this path requests the study progress; the lazy-load path loads subjects alone.
            mPresenter?.loadStudyProgress(orderDetailId)
            mPresenter?.loadSubjects(orderDetailId, packageType)
            for (i in mPackageList!!.indices) {
                val packageEntity = mPackageList!![i]
                // Same red-point rule as onPackagesLoaded, but measured from the chosen position:
                // with the last of three selected, wrongNum 1 on index 0 shows the point.
                if (i != position && packageEntity.wrongNum == 1) {
                    view!!.findViewById<View>(R.id.iv_red_point_home_learn).visibility = View.VISIBLE
                    return
                }
            }
            view!!.findViewById<View>(R.id.iv_red_point_home_learn).visibility = View.INVISIBLE
        }
    }

    fun stopRefreshing() {
        context?.runOnUiThread {
            // Posted to the UI thread, so it may be called from a callback on another thread.
            view!!.findViewById<PullToRefreshAnimScrollView>(R.id.ptrs_home_learn_scroll_view).onRefreshComplete()
        }
    }

    private fun onTabChanged(tab: TabLayout.Tab?, isTopTab: Boolean) {
        // Tabs are only restyled and data only reloaded once subjects exist.
        if (mSubjectList != null && mSubjectList!!.isNotEmpty()) {
            for (i in mSubjectList!!.indices) {
                if (isTopTab) {
                    // Each tab in the fired row is compared with the selected one; a null tab
                    // leaves all of them unselected.
                    updateTabText(view!!.findViewById<TabLayout>(R.id.tab_home_learn2).getTabAt(i), tab != null && i == tab.position)
                } else {
                    updateTabStyle(view!!.findViewById<TabLayout>(R.id.tab_home_learn).getTabAt(i), tab != null && i == tab.position)
                    updateTabIcon(view!!.findViewById<TabLayout>(R.id.tab_home_learn).getTabAt(i), tab != null && i == tab.position)
                }
            }
            // Re-selecting the current position, or a null tab when the current tab is 0, stops
            // here and loads nothing.
            if (mCurrentTabPosition == (tab?.position ?: 0)) return
            mCurrentTabPosition = tab?.position ?: 0
            if (mCurrentTabPosition <= mSubjectList!!.size && mCurrentTabPosition <= mFragmentList.size - 1) {
                val subjectEntity = mSubjectList!![mCurrentTabPosition]
                // The page gets the subject at once, and teach units are loaded for the new
                // position.
                val fragment = mFragmentList[mCurrentTabPosition] as? HomeLearnItemFragment
                fragment?.updateSubject(subjectEntity.items,subjectEntity)
                mPresenter?.loadTeachUnitsAt(mOrderDetailId, mSubjectList!!, mCurrentTabPosition)
            }
        }
    }

    private fun updateTabIcon(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (mSubjectList != null && mSubjectList!!.isNotEmpty() && (tab?.position ?: 0) <= mSubjectList!!.size) {
            // A null tab reads subject 0.
            val item = mSubjectList!![tab?.position ?: 0]
            val oneIcon = if (isSelected) R.drawable.iv_titile_learn_tab else R.drawable.iv_titile_learn_tab1
            val twoIcon = if (isSelected) R.drawable.iv_titile_learn_tab_mock else R.drawable.iv_titile_learn_tab_mock1
            // questionCount 1 wins over duration 1; a subject with neither flag hides the icon.
            if (item.questionCount != null && item.questionCount == 1) {
                val topIcon = tab?.customView?.findViewById<ImageView>(R.id.iv_titile_learn_tab)
                topIcon?.visibility = View.VISIBLE
                topIcon?.let {
                    it.setImageResource(oneIcon)
                    // Only the selected tab animates its icon in; unselected tabs change the image
                    // without animation.
                    if (isSelected) animateIconIn(it)
                }
            } else if (item.duration != null && item.duration == 1) {
                val topIcon = tab?.customView?.findViewById<ImageView>(R.id.iv_titile_learn_tab)
                topIcon?.visibility = View.VISIBLE
                topIcon?.let {
                    it.setImageResource(twoIcon)
                    if (isSelected) animateIconIn(it)
                }
            } else {
                tab?.customView?.findViewById<View>(R.id.iv_titile_learn_tab)?.visibility = View.INVISIBLE
            }
        }
    }

    private fun updateTabText(tab: TabLayout.Tab?, isSelected: Boolean) {
        val textColor = Color.parseColor(if (isSelected) "#323232" else "#888888")
        val font = Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        // Used as a visibility value: 0 equals View.VISIBLE and 4 equals View.INVISIBLE, so only
        // the selected tab shows its underline.
        val linePadding = if (isSelected) 0 else 4
        tab?.customView?.findViewById<TextView>(R.id.tv_titile_learn_tab2)?.run {
            setTextColor(textColor)
            typeface = font
        }
        tab?.customView?.findViewById<View>(R.id.v_titile_learn_tab2)?.visibility = linePadding
    }

    private fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        val textColor = Color.parseColor(if (isSelected) "#323232" else "#888888")
        val font = Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        val textSize = if (isSelected) 16f else 15f
        // The background is marked selected so its drawable can follow the selected state.
        tab?.customView?.findViewById<RelativeLayout>(R.id.rl_bg_titile_learn_tab)?.isSelected = isSelected
        tab?.customView?.findViewById<TextView>(R.id.tv_titile_learn_tab)?.run {
            setTextColor(textColor)
            typeface = font
            setTextSize(textSize)
        }
    }

    private fun setupTabs(subjectList: List<SubjectEntityNew>?, selectTabPosition1: Int) {
        // With nothing to show the tabs are left as they are.
        if (subjectList == null || subjectList.isEmpty()) {
            return
        }
        // The adapter count equals subjectList.size here because setSubjectData builds one page
        // per subject just before calling this.
        val count = mPagerAdapter!!.count
        for (j in 1..count) {
            val tab = view!!.findViewById<TabLayout>(R.id.tab_home_learn).getTabAt(j - 1)
            // setupWithViewPager has just recreated the tabs, so each needs its custom layout set
            // again before styling.
            tab?.setCustomView(R.layout.layout_home_learn_tab)
            val tab2 = view!!.findViewById<TabLayout>(R.id.tab_home_learn2).getTabAt(j - 1)
            tab2?.setCustomView(R.layout.layout_home_learn_tab2)
            // j is 1-based, so the selected index is shifted by one: a selectTabPosition1 of 2
            // selects j = 3, the third tab.
            val selectTabPosition = selectTabPosition1 + 1
            updateTabStyle(tab, selectTabPosition == j)
            updateTabText(tab2, selectTabPosition == j)
            updateTabIcon(tab, selectTabPosition == j)
            if (mPagerAdapter != null && j == mPagerAdapter!!.count) {
                // Only the last tab in each row gets 30 px of right padding.
                tab?.customView?.findViewById<RelativeLayout>(R.id.rl_bg_titile_learn_tab)?.setPadding(0, 0, 30, 0)
                tab2?.customView?.findViewById<TextView>(R.id.tv_titile_learn_tab2)?.setPadding(0, 0, 30, 0)
            }
            // Subject names containing a given literal are shown under a fixed replacement label;
            // a null name shows as empty.
            val subjectName = if (subjectList[j - 1].subjectName?.contains("其他") == true) "活动课" else subjectList[j - 1].subjectName ?: ""
            tab2?.customView?.findViewById<TextView>(R.id.tv_titile_learn_tab2)?.text = subjectName
            tab?.customView?.findViewById<TextView>(R.id.tv_titile_learn_tab)?.text = subjectName
        }
    }

    /**
     * @param subjectList      lesson列表(Tab小标题列表)
     * @param mockList         ！可为null 专项设定
     * @param selectTabPosition 选中的标签页
     * @param lessonList       每日课表设定
     */
    fun setSubjectData(
        subjectList: ArrayList<SubjectEntityNew>?, mockList: java.util.ArrayList<MockOrTikuEntity>?, selectTabPosition: Int,
        lessonList: java.util.ArrayList<LessonEntity>, orderDetailId: Int, subjectId: Int, beginDate: String, endData: String,
        subjectName: String
    ) {
        // A null or empty subject list changes nothing, so the previous pages stay.
        if (subjectList == null || subjectList.isEmpty()) return
        // Must come before mFragmentList.clear(), since the number of numbered keys to remove
        // comes from the old page count.
        clearItemCache()
        mSubjectList = subjectList
        mOrderDetailId = orderDetailId
        mCurrentTabPosition = selectTabPosition
        // Pages are rebuilt from scratch on every call rather than updated.
        mFragmentList.clear()

        // 缓存 mock 和 lesson 数据，供各个子页面读取
        val mCache = AppCache.CacheManager.getInstance()
        // The lesson and mock lists are stored once under shared keys; mockList may be null.
        mCache.put("home_learn_item_cache_key_prefixlessonList", lessonList)
        mCache.put("home_learn_item_cache_key_prefixmockList", mockList)
        for (i in 1..subjectList.size) {
            val fragment = HomeLearnItemFragment()

            val bundle = Bundle()
            // Each subject is stored under its 1-based index, the same number put in the page's
            // tag argument below.
            mCache.put("home_learn_item_cache_key_prefix" + "$i", subjectList[i - 1])

            // With mPackageList null the paid flag and packageId fall back to 0 and the name to
            // null.
            val currentPackage = mPackageList?.get(mCurrentPackagePosition)
            bundle.putInt("isPaid", currentPackage?.rightNum ?: 0)
            bundle.putString("name", currentPackage?.name)
            bundle.putLong("orderDetailId", orderDetailId.toLong())
            bundle.putInt("subjectId", subjectId)
            bundle.putString("subjectName", subjectName)
            bundle.putString("beginDate", beginDate)
            bundle.putString("endDate", endData)
            bundle.putInt("packageId", currentPackage?.blankNum ?: 0)
            bundle.putString("tag", i.toString())
            bundle.putInt("currentTabPostion", mCurrentTabPosition)
            fragment.arguments = bundle
            mFragmentList.add(fragment)
        }

        var mViewPager = view!!.findViewById<ViewPagerForScrollView>(R.id.vp_home_learn)
        // The adapter holds mFragmentList, so this notification is what makes the pager show the
        // new pages.
        mViewPager.adapter?.notifyDataSetChanged()

        // setup tab1
        var mTabLayout = view!!.findViewById<TabLayout>(R.id.tab_home_learn)
        // Both rows are bound to the same pager, so switching pages selects the same tab in each.
        mTabLayout.setupWithViewPager(view!!.findViewById(R.id.vp_home_learn))
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)

        // setup tab2
        mTabLayout = view!!.findViewById<TabLayout>(R.id.tab_home_learn2)
        mTabLayout.setupWithViewPager(view!!.findViewById(R.id.vp_home_learn))
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)

        // Styling uses mSelectTabPosition from onSubjectsLoaded, while mCurrentTabPosition was set
        // from the selectTabPosition argument.
        setupTabs(subjectList, mSelectTabPosition)
        // The page switch is delayed 500 ms and done without smooth scrolling; mSelectTabPosition
        // is read when the delay ends, and a destroyed view skips it through view?.
        view?.findViewById<View>(R.id.vp_home_learn)?.postDelayed({ view?.findViewById<ViewPagerForScrollView>(R.id.vp_home_learn)?.setCurrentItem(mSelectTabPosition, false) }, 500)
    }

    /**
     * @param lessonList     set lesson数据
     * @param currentTabPosition TabItem position
     */
    fun setLessonData(lessonList: java.util.ArrayList<LessonEntity>?, currentTabPosition: Int, orderDetailId: Int?, beginDate: String?, endDate: String?, subjectName: String?) {
        try {
            // A position outside mFragmentList throws and is dropped by the catch, and a page of
            // another type is skipped by the safe cast, so stale calls do nothing.
            val fragment = mFragmentList[currentTabPosition] as? HomeLearnItemFragment
            fragment?.updateLessons(lessonList, orderDetailId, beginDate, endDate, subjectName)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * X and Y scale from 0 to 1 together over 300 ms, so the icon grows in from its pivot.
     */
    private fun animateIconIn(view: View) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleX).with(scaleY)
        animatorSet.duration = 300 // 动画持续时间
        animatorSet.start()
    }
}
