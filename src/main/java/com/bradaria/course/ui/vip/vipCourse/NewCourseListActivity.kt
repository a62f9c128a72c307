/*
 * Shows a learner's study plan. Packages load first, then the subjects of the chosen package,
 * which fill a term pager and, for packages with an exam plan, one tab per term. The presenter
 * drives this through the contract's view callbacks: showPackages picks a package, selectPackage
 * asks for its subjects, and showSubjectList or setSubjectsLoadError draws them. Shared state
 * links the steps: currentPackage, terms, selectedTerm and selectedSubject are read later by the
 * app bar scroll callback, the tab listener and course clicks. EventBus exam-plan events reload
 * the subjects of the current package.
 */
package com.bradaria.course.ui.vip.vipCourse

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.bradaria.core.Navigator
import com.bradaria.core.greendao.imentity.ConsultSessionEntity
import com.bradaria.core.service.channelservice.SingleChannelService
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.BaseDialog
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.NetworkUtils
import com.bradaria.core.utils.ToastUtils
import com.bradaria.course.R
import com.bradaria.course.entity.CourseListEntity
import com.bradaria.course.entity.PackageListEntity
import com.bradaria.course.entity.SubjectListEntity
import com.bradaria.course.entity.TermSubjectEntity
import com.bradaria.course.ui.vip.examplan.ExamPlanActivity
import com.bradaria.course.ui.vip.examplan.ExamPlanEmpty
import com.bradaria.course.ui.vip.examplan.ExamPlanHelper
import java.util.Arrays
import kotlinx.android.synthetic.main.activity_new_course_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/course/courselistactivity")
class NewCourseListActivity: BaseActivity(), View.OnClickListener, CourseListContract.View,
    PackageChooseDialog.OnPackageSelectedListener {
    /**
     * Order id from the intent; 0 means none was passed, and showPackages then picks the first
     * package.
     */
    private var orderDetailId: Long = 0
    /**
     * Every package received, kept so the chooser dialog can offer them.
     */
    private val packages = ArrayList<PackageListEntity>()

    private lateinit var presenter: CourseListPresenter

    /**
     * Pixel offsets, set from dp in initDimensions. Past titleThreshold the title shows the
     * package name; past tabThreshold the tabs get their pinned look.
     */
    private var titleThreshold: Float = 0F
    private var tabThreshold: Float = 0F
    private var tabPadding: Int = 0

    /**
     * Null until a package is picked; the scroll callback and click handlers read it with safe
     * calls.
     */
    private var currentPackage: PackageListEntity? = null
    /**
     * selectedTerm is the term the data marks as current. selectedSubject is the term whose tab is
     * showing; the two are compared to decide on the divider.
     */
    private var selectedTerm: TermSubjectEntity? = null
    private var selectedSubject: TermSubjectEntity? = null
    /**
     * Term list of the last package with an exam plan; setupTabs and the tab listener index into
     * it by tab position.
     */
    private var terms: List<TermSubjectEntity> = ArrayList()

    @Autowired(name = "/message/SingleChannelServiceImpl")
    @JvmField
    var singleChannelService: SingleChannelService? = null

    private fun readIntentExtras() {
        // A missing intent or missing extra both give 0.
        orderDetailId = intent?.getLongExtra("orderDetailId", 0) ?: 0
    }

    private fun initDimensions() {
        // At a density of 3, 43dp is 129px and 213dp is 639px.
        titleThreshold = DensityUtils.dpToPx(this, 43f)
        tabThreshold = DensityUtils.dpToPx(this, 213f)
        tabPadding = DensityUtils.dpToPx(this, 20f).toInt()
    }

    private fun initListeners() {
        iv_back.setOnClickListener(this)
        iv_download.setOnClickListener(EmptyClickListener)
        tv_entry_change_exam.setOnClickListener(this)
        ll_current_package.setOnClickListener(this)
        iv_study_plan_help.setOnClickListener(this)

        // verticalOffset is 0 when the app bar is fully open and grows more negative as it
        // collapses. With titleThreshold at 129px, an offset of -130 shows the package name, and
        // -100 shows the fixed title.
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset < -titleThreshold) {
                tv_title.text = currentPackage?.secondProjName
            } else {
                tv_title.text = "学习规划"
            }

            // Only exam-plan packages have tabs to restyle, so other packages stop after the title
            // update.
            if (currentPackage?.hasExamPlan != 1) {
                return@OnOffsetChangedListener
            }

            // Beyond the tab threshold, the tabs get a background and half their side padding at
            // the bottom, and the divider is hidden.
            if (verticalOffset < -tabThreshold) {
                tab_layout.background = resources.getDrawable(R.drawable.study_tab_list_bg)
                tab_layout.setPadding(tabPadding, 0, tabPadding, tabPadding / 2)
                view_divider.visibility = View.GONE
            } else {
                tab_layout.background = resources.getDrawable(R.color.transparent)
                tab_layout.setPadding(tabPadding, 0, tabPadding, 0)
                // When scrolled back, the divider returns only if there are terms.
                if (!CollectionUtils.isEmpty(terms)) {
                    view_divider.visibility = View.VISIBLE
                }
            }

        })
    }

    private fun initPresenter() {
        presenter = CourseListPresenter(this)
        // Starts the chain: the package result comes back through showPackages or
        // setPackagesLoadError.
        presenter.loadUserPackages()
    }

    /**
     * Opens chat with a consultant. If the service is absent or offline, a toast is shown. No
     * sessions gives a toast, one session opens that chat, and several open the list.
     */
    private fun startConsultChat() {
        if (singleChannelService?.isOnline() == true) {
            val sessions = singleChannelService!!.consultSessions
            if (CollectionUtils.isEmpty(sessions)) {
                ToastUtils.showToast(this, getString(R.string.txt_no_consults_tips))
            } else {
                if (sessions.size == 1) {
                    Navigator.openConsultChat(sessions[0])
                } else {
                    sessions.toString()
                    // The cast needs the service to return a java.util.ArrayList, otherwise it
                    // throws.
                    Navigator.openConsultList(sessions as java.util.ArrayList<ConsultSessionEntity>)
                }
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.txt_im_offline_tip))
        }
    }

    /**
     * Replaces the whole page with the no-data layout. There are three cases: no packages, a
     * failed load while online, and no network. Only the no-network case keeps the retry button,
     * which reloads packages.
     */
    override fun setPackagesLoadError(noData: Boolean) {
        layout_has_data.visibility = View.GONE
        layout_no_data.visibility = View.VISIBLE
        if (noData) {
            layout_no_data.setButtonVisible(false)
            layout_no_data.setNoNetworkPicture(R.drawable.sunland_empty_pic)
            layout_no_data.setNoNetworkTips(getString(R.string.course_package_no_data_tips))
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            layout_no_data.setButtonVisible(false)
            layout_no_data.setNoNetworkTips(getString(R.string.exam_plan_get_courses_failed_tips))
        } else {
            layout_no_data.setNoNetworkTips(getString(R.string.course_package_no_net_tips))
            layout_no_data.setOnRefreshListener(SunlandNoNetworkLayout.OnRefreshListener {
                presenter.loadUserPackages()
            })
        }
    }

    /**
     * setContentView must come before any synthetic view access. Dimensions are set before
     * listeners because the scroll callback reads them. The intent extras are read before the
     * presenter starts, since showPackages uses orderDetailId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_course_list)
        EventBus.getDefault().register(this)

        initDimensions()
        readIntentExtras()
        initListeners()
        initPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering balances the register in onCreate, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        (vp_course_pager?.adapter as? CoursePagerAdapter)?.clearFragmentCache()
    }

    /**
     * Both exam-plan events reload the subjects of the current package. With no package, the ids
     * fall back to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlaceChanged(event: ExamPlanHelper) {
        presenter?.loadSubjects(currentPackage?.orderDetailId ?: 0, currentPackage?.packageId ?: 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeSelectCall(event: ExamPlanEmpty) {
        presenter?.loadSubjects(currentPackage?.orderDetailId ?: 0, currentPackage?.packageId ?: 0)
    }

    /**
     * An empty or null list falls through to the no-data state. Otherwise the pull icon shows only
     * when there is a choice of more than one package.
     */
    override fun showPackages(packages: MutableList<PackageListEntity>?) {
        layout_has_data.visibility = View.VISIBLE
        layout_no_data.visibility = View.GONE
        if (CollectionUtils.isEmpty(packages)) {
            setPackagesLoadError(true)
        } else {
            this.packages.addAll(packages!!)
            iv_pull_icon.visibility = if (packages.size == 1) View.GONE else View.VISIBLE
            // With an order id, each package whose orderDetailId matches is selected; if none
            // match, nothing is selected and currentPackage stays null. Without an id, the first
            // package is taken.
            orderDetailId.apply {
                if (this != 0L) {
                    packages.forEach {
                        if (orderDetailId == it.orderDetailId) {
                            selectPackage(it)
                        }
                    }
                } else {
                    selectPackage(packages[0])
                }
            }

        }
    }

    /**
     * Updates the header for the package, shows the frozen notice if it applies, then requests its
     * subjects. The answer comes back in showSubjectList or setSubjectsLoadError.
     */
    private fun selectPackage(packageItem: PackageListEntity) {
        currentPackage = packageItem
        tv_study_day_count.text = packageItem.studyDays.toString()
        tv_current_package.text = packageItem.secondProjName
        tv_entry_change_exam.visibility = if (currentPackage?.canChangeExamPlan == 1) View.VISIBLE else View.GONE
        showFrozenDialog(packageItem)
        presenter.loadSubjects(packageItem.orderDetailId, packageItem.packageId)
    }

    /**
     * Builds the pager pages. The local terms list shadows the field. With an exam plan, the field
     * takes termSubject, and the last term marked current becomes selectedTerm. Without one, a
     * single synthetic term wraps the package-wide lesson counts and subject list.
     */
    private fun setupPager(entity: CourseListEntity) {
        val terms = ArrayList<TermSubjectEntity>()
        selectedTerm = null
        if (entity.packageHasExamPlan == 1) {
            this.terms = entity.termSubject!!
            if (!CollectionUtils.isEmpty(this.terms)) {
                for (item in this.terms) {
                    if (item.currentTerm == 1) {
                        selectedTerm = item
                    }
                }
            }
            terms.addAll(entity.termSubject)
        } else {
            val termEntity = TermSubjectEntity(0, "", 0,
                entity.totalLessonCountNoExamPlan, entity.startedLessonCountNoExamPlan,
                entity.attendLessonCountNoExamPlan, entity.studySchedule, entity.subjectList)
            terms.add(termEntity)
        }

        // The adapter gets the term of the current term as its start term, or 0 when none is
        // marked.
        vp_course_pager.adapter = CoursePagerAdapter(supportFragmentManager, terms,
            entity.packageHasExamPlan, selectedTerm?.term ?: 0)
        vp_course_pager.offscreenPageLimit = 3
    }

    /**
     * Hides the pager, tabs and plan banner and shows the empty view below the card. Dropping
     * SCROLL_FLAG_SCROLL stops the card from scrolling away. The params must be set again for the
     * change to apply.
     */
    override fun setSubjectsLoadError(noData: Boolean) {
        vp_course_pager.visibility = View.GONE
        view_divider.visibility = View.GONE
        ll_has_plan.visibility = View.GONE
        rl_tab_layout.visibility = View.GONE
        ll_card.apply {
            val params = layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            layoutParams = params
        }
        val errorTip = if (noData) "暂无数据" else getString(R.string.exam_plan_get_courses_failed_tips)
        layout_empty_below.apply {
            visibility = View.VISIBLE
            setNoNetworkTips(errorTip)
            setNoNetworkPicture(if (noData) R.drawable.sunland_empty_pic else R.drawable.sunland_no_network_pic)
            setButtonVisible(false)
        }
    }

    override fun onPackageSelected(packageItem: PackageListEntity?) {
        EventTracker.trackEvent(this, "click_product", "product_popup")
        // A null selection is ignored after the click is tracked.
        selectPackage(packageItem ?: return)
    }

    /**
     * Treated as empty when there is neither a subject list nor a term list. Otherwise the scroll
     * flag is restored, which setSubjectsLoadError removed.
     */
    override fun showSubjectList(entity: CourseListEntity?) {
        if (entity == null || (CollectionUtils.isEmpty(entity.subjectList) &&
                        CollectionUtils.isEmpty(entity.termSubject))) {
            setSubjectsLoadError(true)
        } else {
            ll_card.apply {
                val params = layoutParams as AppBarLayout.LayoutParams
                params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                layoutParams = params
            }
            layout_empty_below.visibility = View.GONE
            vp_course_pager.visibility = View.VISIBLE
            tv_pass_count.text = "已通过科目${entity.passSubjectCount}/${entity.totalSubjectCount}个"
            iv_study_plan_help.visibility = View.VISIBLE
            // setupPager must run before setupTabs: the tabs attach to its adapter and read the
            // terms field it sets.
            setupPager(entity)
            if (entity.packageHasExamPlan == 1) {
                setupTabs(entity)
                ll_has_plan.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(entity.termDesp)) {
                    SpannableString(entity.termDesp).let { spannable ->
                        spannable.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tv_has_plan_term_tip.text = spannable
                    }
                }
            } else {
                rl_tab_layout.visibility = View.GONE
                ll_has_plan.visibility = View.GONE
                view_divider.visibility = View.GONE
            }
        }
    }

    /**
     * Old tab listeners are cleared first so repeated loads do not stack them. The tabs are then
     * rebuilt from the pager with a text view per term. currentIndex ends on the last term marked
     * current, or 0 if none is.
     */
    private fun setupTabs(entity: CourseListEntity) {
        tab_layout.clearOnTabSelectedListeners()
        tab_layout.setupWithViewPager(vp_course_pager)
        var currentIndex = 0
        for (i in 0 until entity.termSubject!!.size) {
            // A missing tab exits the whole method, skipping the listener and the visibility
            // changes below.
            val tab = tab_layout.getTabAt(i) ?: return
            val textView = TextView(this)
            textView.text = entity.termSubject[i].termCode
            tab.customView = textView
            TextViewCompat.setTextAppearance(textView, if (entity.termSubject[i].currentTerm == 1) R.style.CourseTitleSelectedStyle else R.style.CourseTitleUnSelectedStyle)
            if (entity.termSubject[i].currentTerm == 1) {
                currentIndex = i
            }
        }
        if (!CollectionUtils.isEmpty(terms)) {
            selectedSubject = terms[currentIndex]
        }
        // false jumps without animating to the current term's page.
        vp_course_pager.setCurrentItem(currentIndex, false)
        rl_tab_layout.visibility = View.VISIBLE
        view_divider.visibility = View.VISIBLE
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView ?: return).apply {
                    TextViewCompat.setTextAppearance(this as TextView, R.style.CourseTitleUnSelectedStyle)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                EventTracker.trackEvent(this@NewCourseListActivity, "click_semester", "learning_planing_page")
                if (tab == null) return
                (tab.customView ?: return).apply {
                    TextViewCompat.setTextAppearance(this as TextView, R.style.CourseTitleSelectedStyle)
                    // Tab positions match indexes in terms, since both come from the same
                    // termSubject list.
                    selectedSubject = terms[tab.position]
                    vp_course_pager.setCurrentItem(tab.position, false)
                    // The divider is hidden when the chosen term comes after the current one. For
                    // example, with current term 2, picking term 3 hides it.
                    if (view_divider.visibility == View.VISIBLE
                        && (selectedSubject?.term ?: 0) > (selectedTerm?.term ?: 0)) {
                        view_divider.visibility = View.GONE
                    }
                }
            }

        })

    }

    /**
     * Only packages with isFreezed equal to 1 get the notice. The dialog cannot be cancelled and
     * offers a way to contact a consultant.
     */
    private fun showFrozenDialog(packageItem: PackageListEntity) {
        if (packageItem.isFreezed != 1) {
            return
        }
        BaseDialog.DialogBuilder(this).apply {
            setMessage(getString(R.string.corse_package_freezed_tips, packageItem.secondProjName))
            setNegativeText("取消")
            setNegativeListener(View.OnClickListener {
                EventTracker.trackEvent(this@NewCourseListActivity, "click_cancle", "frozen_popup_sl")
            })
            setPositiveText("联系班主任")
            setPositiveClickListener(View.OnClickListener {
                EventTracker.trackEvent(this@NewCourseListActivity, "go_teacher", "frozen_popup_sl")
                startConsultChat()
            })
            setCancelable(false)
        }.create().show()

    }

    /**
     * The frozen notice is shown before the checks, so a frozen package shows the dialog and then
     * returns. Expired packages return without any message.
     */
    override fun onCourseClick(subject: SubjectListEntity?) {
        EventTracker.trackEvent(this, "click_subjuect", "learning_planing_page")
        val pkg = currentPackage ?: return
        showFrozenDialog(pkg)
        if (currentPackage?.isExpired == 1 || currentPackage?.isFreezed == 1) {
            return
        }
        // A subject with status 0 opens only when the package has an exam plan and the shown tab
        // is the current term. Otherwise a "not started yet" toast is shown.
        if (subject?.subjectStatus == 0) {
            if (currentPackage?.hasExamPlan == 1 && selectedSubject?.currentTerm != 1) {
                ToastUtils.showToast(this, "该科目暂未开始哦")
                return
            }
            if (currentPackage?.hasExamPlan == 0) {
                ToastUtils.showToast(this, "该科目暂未开始哦")
                return
            }
        }
        Arrays.toString(subject?.roundIds)

        // Passes the subject, package and plan data to the course detail screen. currentPackage is
        // known to be non-null here from the check above.
        startActivity(VipCourseDetailActivity.createIntent(this, subject?.subjectId ?: 0,
                currentPackage!!.orderDetailId.toInt(), currentPackage?.secondProjId ?: 0, currentPackage?.isExpired ?: 0,
                currentPackage?.packageName ?: "", subject?.subjectName ?: "",
                subject?.beginDate, subject?.endDate, currentPackage?.hasExamPlan == 1, subject?.roundIds,
                currentPackage?.packageId ?: 0
        ))
    }

    override fun onClick(v: View?) {
        when (v) {
            iv_back -> {
                EventTracker.trackEvent(this, "click_back", "learning_planing_page")
                finish()
            }
            ll_current_package -> {
                EventTracker.trackEvent(this, "click_product_button", "learning_planing_page")
                // The chooser opens only when there is more than one package.
                if (!CollectionUtils.isEmpty(packages) && packages.size != 1) {
                    PackageChooseDialog(this, packages, this).apply {
                        show()
                        // This resolves on the dialog, the apply receiver, and is passed the
                        // current package after show().
                        selectPackage(currentPackage)
                    }
                }
            }
            tv_entry_change_exam -> {
                EventTracker.trackEvent(this, "click_look_testplan", "learning_planing_page")
                startActivity(ExamPlanActivity.createIntent(this, currentPackage?.orderDetailId ?: 0))
            }
            iv_study_plan_help -> {
                // Any exception from showing the help dialog is ignored.
                try {
                    StudyHelpDialogFragment().show(this@NewCourseListActivity.supportFragmentManager, "")
                } catch (exception: Exception) {
                }
            }
        }
    }

    /**
     * Gives the contract's callers this activity as their Context.
     */
    override val context: Context
        get() = this
}
