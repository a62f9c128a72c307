/*
 * Runs a learning tab that shows the subjects of one course package as pages, with the package
 * chosen from a popup list. After the view exists it registers on EventBus, gets a
 * HomeLearnViewModel and observes its LiveData for the current package, the package list, the
 * progress text and the subject list. The first subject list builds a pager adapter and two tab
 * strips over the same ViewPager, while a refresh reuses the adapter and only rebinds the tab
 * views. The fields packageId, packageStage, currentPackage and selectPosition are written by the
 * observers and by onPackageSelected, and are read whenever subjects are requested. The app bar
 * offset listener cross-fades the two tab strips as the header collapses.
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
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.bradaria.app.ui.main.HomeActivity
import com.bradaria.core.Navigator
import com.bradaria.core.greendao.entity.StatEntity
import com.bradaria.core.greendao.entity.SubjectEntityNew
import com.bradaria.core.ui.base.BaseLazyLoadFragment
import com.bradaria.core.ui.customView.PullHeaderView
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.course.studypunch.StudyPunchDialog
import com.bradaria.course.studypunch.StudyPunchEvent
import com.bradaria.ucapp.R
import com.scwang.smartrefresh.layout.constant.RefreshState
import kotlinx.android.synthetic.main.fragment_home_learn.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor
import kotlin.math.abs

/**
 * 学习tab
 */
class HomeLeanFragment : BaseLazyLoadFragment(), PackageWindowAdapter.PackageSelectListener {


    /**
     * Set in onActivityCreated and used to host the package popup and the punch dialog, and to
     * call onHomeVisibilityChanged.
     */
    private var activity: HomeActivity? = null

    /**
     * packageId and packageStage come from the observed StatEntity's totalNum and doneNum, or from
     * onPackageSelected, and are passed to every loadSubjects call.
     */
    private var packageId = 0
    private var packageStage = 0
    private lateinit var viewModel: HomeLearnViewModel
    private var adapter: HomeLeanAdapter? = null
    /**
     * Last verticalOffset seen, so repeated callbacks with the same offset are skipped.
     */
    private var scrollOffset = 0
    private var totalScrollRange = 0f
    private var packagePopup: PackagePopupWindow? = null
    private var currentPackage: StatEntity? = null
    private var studyPunchDialog: StudyPunchDialog? = null

    // 报名课程列表
    private var packageList: List<StatEntity> = ArrayList()
    // 科目列表
    private var subjectList: List<SubjectEntityNew> = ArrayList()

    //记录选中tab的位置
    private var selectPosition: Int = -1

    // 特殊课程的类型
    private val specialTypeIds = intArrayOf(53)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_learn, container, false)
    }

    /**
     * initViews must run before loadData because it assigns the lateinit viewModel that loadData
     * reads; reading it earlier would throw.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws ClassCastException if the hosting activity is not a HomeActivity.
        activity = context as HomeActivity
        initViews()
        loadData()
    }

    private fun setupPager(subs: List<SubjectEntityNew>) {
        // A new adapter is built on each call, passing rightNum, blankNum and name of
        // currentPackage, with 0, 0 and an empty string when no package is set;
        // childFragmentManager keeps the pages owned by this fragment.
        adapter = HomeLeanAdapter(subs, packageId,currentPackage?.rightNum?:0,currentPackage?.blankNum?:0,currentPackage?.name?:"", childFragmentManager)
        vp_home_learn.adapter = adapter
    }

    private fun setupTabs(subjects: List<SubjectEntityNew>) {
        // Old listeners are cleared first so that repeated setup does not stack duplicate
        // listeners on the same strips.
        tab_layout.clearOnTabSelectedListeners()
        tab_top.clearOnTabSelectedListeners()
        tab_layout.setupWithViewPager(vp_home_learn)
        tab_top.setupWithViewPager(vp_home_learn)
        // setupWithViewPager recreates the tabs from the adapter, so the custom views can only be
        // attached after it; bindTabs runs before the listeners are added, which is why it styles
        // the selected tab directly.
        bindTabs(subjects)
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Kept so that a refresh can reselect the same subject in bindTabs; the tab_top
                // listener below updates style only, not icons.
                selectPosition = tab.position
                updateTabStyle(tab, true)
                updateTabIcon(tab, true, subjectList)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
                updateTabIcon(tab, false, subjectList)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        tab_top.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectPosition = tab.position
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }


    /**
     * 绑定tabs
     *
     * @param subs subjectList
     */
    private fun bindTabs(subs: List<SubjectEntityNew>) {
        // Gives both strips the same title per subject, showing "其他" as "活动课". When selectPosition
        // is -1 or this is not a refresh, the last subject with sortOrder 1 wins because the loop
        // keeps overwriting; sortOrders [0, 1, 1] give selectPosition 2.
        for (i in subs.indices) {
            val tab = tab_layout.getTabAt(i)
            val title: String

            title = if (subs[i].subjectName == "其他") {
                "活动课"
            } else {
                subs[i].subjectName ?: ""
            }
            tab?.setCustomView(R.layout.layout_home_learn_tab)
            tab?.customView?.findViewById<TextView>(R.id.tv_titile_learn_tab)?.text = title

            val tabTop = tab_top.getTabAt(i)
            tabTop?.setCustomView(R.layout.layout_home_learn_tab2)
            tabTop?.customView?.findViewById<TextView>(R.id.tv_titile_learn_tab2)?.text = title

            // 刷新时保留上次选中位置，否则按默认科目选中
            if (selectPosition == -1 || !viewModel.isRefresh) {
                if (subs[i].sortOrder != null && subs[i].sortOrder == 1) {
                    //设置默认选中科目
                    selectPosition = i
                }
            }
            updateTabIcon(tab, i == selectPosition, subjects = subs)
        }
        // getTabAt returns null for -1 or an out-of-range index, so then nothing is selected or
        // styled.
        tab_layout.getTabAt(selectPosition)?.select()
        updateTabStyle(tab_layout.getTabAt(selectPosition), true)
        updateTabStyle(tab_top.getTabAt(selectPosition), true)
    }

    /**
     * Requests only the package list; subjects are requested by onLazyLoad, pull-to-refresh and
     * package selection.
     */
    private fun loadData() {
        viewModel.loadPackages()
    }


    private fun initViews() {
        // Paired with the unregister call in onDestroyView; this subscription delivers
        // StudyPunchEvent.
        EventBus.getDefault().register(this)
        viewModel = ViewModelProviders.of(this).get(HomeLearnViewModel::class.java)
        // context!! throws if the fragment is no longer attached.
        smart_refresh.setRefreshHeader(PullHeaderView(context!!))

        tv_course_package_name_home_learn.setOnClickListener {
            EventTracker.track(context, "click_productenter", "study_page")
            // The popup opens only when there is more than one package and
            // DensityUtils.isClickEnabled() returns true.
            if (packageList.size > 1 && DensityUtils.isClickEnabled()) {
                showPackagePopup()
            }
        }
        tv_empty_calendar_home_learn.setOnClickListener { Navigator.openCalendar() }
        // Copies the package into the shared fields before any later subject request reads them.
        viewModel.packageInfo.observe(this, Observer { statEntity ->
            if (statEntity == null) {
                return@Observer
            }
            tv_course_package_name_home_learn.text = statEntity.name ?: ""
            packageId = statEntity.totalNum
            packageStage = statEntity.doneNum
            currentPackage = statEntity
            // rightNum 3 shows the spinning loading view, the same check used in onLazyLoad and
            // onPackageSelected.
            if (statEntity.rightNum == 3) {
                showLoading(true)
            }
        })
        viewModel.packages.observe(this, Observer { statEntities ->
            if (statEntities == null || statEntities.isEmpty()) {
                return@Observer
            }
            packageList = statEntities
            // 如果存在特型的课程，就通知主页  只通知一次
            for (entity in packageList) {
                // Stops at the first package whose rank is in specialTypeIds, so the activity is
                // notified at most once per list.
                if (specialTypeIds.contains(entity.rank)) {
                    activity?.onHomeVisibilityChanged(true)
                    break
                }
            }
            // The dropdown arrow is hidden for a single package, matching the size check that
            // guards the popup.
            iv_course_package_name_home_learn.visibility = if (packageList.size == 1) View.INVISIBLE else View.VISIBLE
            for ((index, entity) in packageList.withIndex()) {
                // The first package is skipped; any later one with wrongNum 1 shows the red point,
                // which this observer never hides.
                if (index != 0 && entity.wrongNum == 1) {
                    iv_red_point_home_learn.visibility = View.VISIBLE
                    break
                }
            }
        })
        viewModel.progress.observe(this, Observer<String?> { s ->
            if (s == null) {
                return@Observer
            }
            tv_progress_home_learn.text = "本学期进度 $s"
        })

        viewModel.subjects.observe(this, Observer<List<SubjectEntityNew>> { subjects ->
            if (subjects == null || subjects.isEmpty()) {
                showLoading(false)
                return@Observer
            }
            showContent()
            subjectList = subjects
            // The refresh path keeps the adapter and tab selection; otherwise pager and tabs are
            // rebuilt from scratch.
            if (viewModel.isRefresh) {
                adapter?.setSubjects(subjects)
                //刷新页面
                bindTabs(subjects)
            } else {
                setupPager(subjects)
                setupTabs(subjects)
            }
        })

        viewModel.refreshFinished.observe(this, Observer<Boolean> { aBoolean ->
            if (aBoolean == null) {
                return@Observer
            }
            // finishRefresh() is called only while the header is in the Refreshing state.
            if (smart_refresh.state == RefreshState.Refreshing) {
                smart_refresh.finishRefresh()
            }
        })

        tv_progress_home_learn.setOnClickListener {Navigator.openProgress(packageId.toLong())}

        // Reloads subjects for the current package; the refreshFinished observer closes the
        // header.
        smart_refresh.setOnRefreshListener {viewModel.loadSubjects(packageId, packageStage, true)}
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == scrollOffset) {
                return@OnOffsetChangedListener
            }
            scrollOffset = verticalOffset
            // Read on each change because the scroll range can change with layout.
            totalScrollRange = appBarLayout.totalScrollRange.toFloat()
            val offset = abs(verticalOffset)
            // The two tab strips cross-fade. With totalScrollRange 200 and verticalOffset -50, tab_top
            // alpha is 0.25 and tab_layout alpha is 0.75. At verticalOffset -200 they are 1 and 0.
            tab_top?.alpha = offset / totalScrollRange
            // At full expansion, offset 0, the top strip is removed from layout as well as made
            // transparent.
            tab_top?.visibility = if (offset == 0) View.GONE else View.VISIBLE
            tab_layout?.alpha = 1 - offset / totalScrollRange

        })
    }

    private fun showPackagePopup() {
        // A new popup is created on each call and kept in packagePopup so onPackageSelected can
        // dismiss it.
        if (activity == null || CollectionUtils.isEmpty(packageList)) return
        packagePopup = PackagePopupWindow(activity!!, this, packageList, packageId)
        // More than five packages cap the height at 290dp; five or fewer wrap their content. The
        // width is always 185dp.
        if (packageList.size > 5) {
            packagePopup?.height = DensityUtils.dp2px(activity!!, 290f).toInt()
        } else {
            packagePopup?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        packagePopup?.width = DensityUtils.dp2px(activity!!, 185f).toInt()
        packagePopup?.showAsAnchored(tv_course_package_name_home_learn)
    }

    private fun showContent() {
        // Hides both the empty and loading views and stops the spinner started by
        // showLoading(true).
        rl_empty_home_learn.visibility = View.GONE
        ll_load_home_learn.visibility = View.GONE
        tab_layout.visibility = View.VISIBLE
        vp_home_learn.visibility = View.VISIBLE
        tv_progress_home_learn.visibility = View.VISIBLE
        pb_home_learn.clearAnimation()
    }

    private fun showLoading(isLoading: Boolean) {
        // true shows the spinner view, false shows the empty view; either way the tabs, pager and
        // progress text are hidden.
        ll_load_home_learn.visibility = if (isLoading) View.VISIBLE else View.GONE
        rl_empty_home_learn.visibility = if (isLoading) View.GONE else View.VISIBLE
        tv_progress_home_learn.visibility = View.GONE
        tab_layout.visibility = View.GONE
        vp_home_learn.visibility = View.GONE
        if (isLoading) {
            // One full turn about the view's center every 1000 ms, repeated until clearAnimation
            // is called here or in showContent.
            val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotateAnimation.duration = 1000
            rotateAnimation.repeatCount = Animation.INFINITE
            rotateAnimation.repeatMode = Animation.RESTART
            rotateAnimation.fillAfter = true
            rotateAnimation.interpolator = LinearInterpolator()
            pb_home_learn.startAnimation(rotateAnimation)
        } else {
            pb_home_learn.clearAnimation()
        }

    }

    /**
     * Called by BaseLazyLoadFragment; it passes true as the last argument, as pull-to-refresh
     * does, while package selection passes false.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()

        // 如果是特型的课程，直接显示加载页面，不请求接口
        if (currentPackage?.rightNum == 3) {
            showLoading(true)
            return
        }
        viewModel.loadSubjects(packageId, packageStage, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudyPunchEvent(event: StudyPunchEvent) {
        // One dialog instance is reused; the isAdded check prevents showing it twice.
        if (studyPunchDialog == null) {
            studyPunchDialog = StudyPunchDialog()
        }
        if (studyPunchDialog != null && !studyPunchDialog!!.isAdded) {
            val bundle = Bundle()
            // Arguments are rebuilt on each event with the punch result and a flag marking the
            // learning tab as the caller.
            bundle.putParcelable("punchResultEntity", event.punchResultEntity)
            // 由学习tab调起
            bundle.putBoolean("fromLearnTab", true)
            studyPunchDialog!!.setArguments(bundle)
            try {
                if (activity != null) {
                    // Any exception thrown by show is caught and ignored.
                    studyPunchDialog?.show(activity!!.supportFragmentManager, "punchDialog")
                }
            } catch (e: Exception) {
            }

        }
    }

    override fun onDestroyView() {
        // Unregisters before super so no event reaches this fragment after its view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * set tabs and card style when selected
     *
     * @param selected selected or not
     */
    private fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        // Each tab holds only one of the two custom layouts, so lookups for the other layout's ids
        // return null and the safe calls skip them. Selected means #323232 bold at 16sp or 15sp in
        // the top strip; unselected means #888888 normal at 15sp or 14sp; the underline exists
        // only in the top layout.
        val titleColor = Color.parseColor(if (selected) "#323232" else "#888888")
        val tf = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
        val textSize = if (selected) 16f else 15f
        val lineVisibility = if (selected) View.VISIBLE else View.INVISIBLE
        val textSize2 = if (selected) 15f else 14f
        tab?.customView?.findViewById<RelativeLayout>(R.id.rl_bg_titile_learn_tab)?.isSelected = selected
        tab?.customView?.findViewById<TextView>(R.id.tv_titile_learn_tab)?.textColor = titleColor
        tab?.customView?.findViewById<TextView>(R.id.tv_titile_learn_tab)?.typeface = tf
        tab?.customView?.findViewById<TextView>(R.id.tv_titile_learn_tab)?.textSize = textSize
        tab?.customView?.findViewById<TextView>(R.id.tv_titile_learn_tab2)?.textColor = titleColor
        tab?.customView?.findViewById<TextView>(R.id.tv_titile_learn_tab2)?.typeface = tf
        tab?.customView?.findViewById<TextView>(R.id.tv_titile_learn_tab2)?.textSize = textSize2
        tab?.customView?.findViewById<View>(R.id.v_titile_learn_tab2)?.visibility = lineVisibility
    }

    private fun updateTabIcon(tab: TabLayout.Tab?, selected: Boolean, subjects: List<SubjectEntityNew>) {
        // A tab whose position has no subject is left unchanged; a null tab is checked as position
        // 0.
        if ((tab?.position ?: 0) >= subjects.size) {
            return
        }
        val subject = subjects.get(tab?.position?:0)
        //文字高亮状态的bitmap和文字置灰状态的bimap
        val bitmapBrightness: Int
        val bitmapBrightnessMock: Int
        if (selected) {
            bitmapBrightness = R.drawable.iv_titile_learn_tab
            bitmapBrightnessMock = R.drawable.iv_titile_learn_tab_mock
        } else {
            bitmapBrightness = R.drawable.iv_titile_learn_tab1
            bitmapBrightnessMock = R.drawable.iv_titile_learn_tab_mock1
        }
        // questionCount 1 takes precedence over duration 1 when choosing the icon; with neither,
        // the icon is hidden. Selected tabs use the highlighted drawables.
        if (subject.questionCount != null && subject.questionCount == 1) {
            tab?.customView?.findViewById<ImageView>(R.id.iv_titile_learn_tab)?.visibility = View.VISIBLE
            tab?.customView?.findViewById<ImageView>(R.id.iv_titile_learn_tab)?.imageResource = bitmapBrightness

            if (selected) {
                //切换新科目时起动画
                tab?.customView?.findViewById<ImageView>(R.id.iv_titile_learn_tab)?.let { animateScale(it) }
            }
        } else if (subject.duration != null && subject.duration == 1) {
            tab?.customView?.findViewById<ImageView>(R.id.iv_titile_learn_tab)?.visibility = View.VISIBLE
            tab?.customView?.findViewById<ImageView>(R.id.iv_titile_learn_tab)?.imageResource = bitmapBrightnessMock

            if (selected) {
                //切换新科目时起动画
                tab?.customView?.findViewById<ImageView>(R.id.iv_titile_learn_tab)?.let { animateScale(it) }
            }
        } else {
            tab?.customView?.findViewById<ImageView>(R.id.iv_titile_learn_tab)?.visibility = View.INVISIBLE
        }
    }

    private fun animateScale(tabImage: View) {
        // X and Y scale together from 0 to full size over 300 ms.
        val mockTested1 = ObjectAnimator.ofFloat(tabImage, "scaleX", 0.0f,1.0f)
        val mockTested2 = ObjectAnimator.ofFloat(tabImage, "scaleY", 0.0f, 1.0f)
        val mockTestedSet = AnimatorSet()
        mockTestedSet.play(mockTested1).with(mockTested2)
        mockTestedSet.duration = 300
        mockTestedSet.start()
    }


    override fun onPackageSelected(packageName: String?, packageId: Int, packageStage: Int, index: Int) {
        if (packageList.isEmpty()) {
            return
        }
        // Dismissal and tracking happen even when the same package is picked again; only a
        // different packageId goes further.
        packagePopup?.dismiss()
        EventTracker.track(context, "click_product", "study_page", packageId)

        if (this.packageId == packageId) {
            return
        }
        this.packageId = packageId
        this.packageStage = packageStage
        currentPackage = packageList[index]
        // Resetting to -1 makes bindTabs pick the default subject of the new package instead of
        // keeping the old index.
        selectPosition = -1
        tv_course_package_name_home_learn.text = packageName ?: ""

        // 如果是特型的课程，直接显示加载页面，不请求接口
        if (currentPackage?.rightNum == 3) {
            showLoading(true)
            return
        }

        // updatePackageId runs before the load, and false as the last argument differs from
        // onLazyLoad and pull-to-refresh.
        viewModel.updatePackageId(packageId)
        viewModel.loadSubjects(packageId, packageStage, false)

        // 切换课程后刷新小红点
        for (i in packageList.indices) {
            // Any package other than the chosen one with wrongNum 1 keeps the red point; with
            // wrongNum [1, 0, 0], choosing index 0 hides it and choosing index 1 shows it.
            if (i != index && packageList[i].wrongNum == 1) {
                iv_red_point_home_learn.visibility = View.VISIBLE
                return
            }
        }
        iv_red_point_home_learn.visibility = View.INVISIBLE
    }
}
