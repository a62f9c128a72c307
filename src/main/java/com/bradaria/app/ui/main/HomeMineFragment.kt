/*
 * Builds the "mine" profile page inside HomeActivity: it shows the user's avatar, nickname, grade,
 * social counts, sign-in state, VIP study data, orders, coupons and a rotating ad banner, and
 * routes taps to other screens. Set-up runs in order: onCreateView captures the host activity and
 * typeface, onViewCreated registers for EventBus and creates the presenters, and initViews wires
 * the listeners. Each refresh needs both flags, resumed (from onResume) and userVisible (from
 * setUserVisibleHint), to be true. HomePresenter and CouponsPresenter then call back through the
 * show and set methods. Each of those returns early unless isActivityAlive holds, so late results
 * never touch a dead view.
 */
package com.bradaria.app.ui.main

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bradaria.app.ui.main.homeadvice.SunlandAdviceActivity
import com.bradaria.app.ui.main.studyDialog.StudyTimeDialogFragment
import com.bradaria.app.ui.main.studyDialog.StudyTimeEntity
import com.bradaria.app.ui.setting.MyCouponsListActivity
import com.bradaria.app.ui.setting.MyFriendActivity
import com.bradaria.app.ui.setting.CouponsPresenter
import com.bradaria.app.ui.setting.goods.MyGoodsAddressActivity
import com.bradaria.app.ui.setting.test.SunlandTestActivity
import com.bradaria.app.ui.signin.SignCardActivity
import com.bradaria.app.ui.web.SunlandWebActivity
import com.bradaria.bbs.askteacher.MyAskListActivity
import com.bradaria.core.greendao.entity.InfoBanner
import com.bradaria.core.greendao.imentity.ConsultSessionEntity
import com.bradaria.core.UserUpdateEvent
import com.bradaria.core.ServiceLinkBuilder
import com.bradaria.core.Navigator
import com.bradaria.core.service.channelservice.SingleChannelService
import com.bradaria.core.ui.BannerV
import com.bradaria.core.ui.base.BaseFragment
import com.bradaria.core.utils.UserUtils
import com.bradaria.core.utils.AppConfig
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.slog.ParamMap
import com.bradaria.core.utils.slog.SlogUserActionStatisticUtil
import com.bradaria.course.ui.vip.newcoursedownload.mydownload.MyDownloadNewActivity
import com.bradaria.course.viewinghistory.MyViewingHistoryActivity
import com.bradaria.ucapp.R
import com.tencent.stat.StatService

import kotlinx.android.synthetic.main.home_mine_fragment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Calendar

class HomeMineFragment : BaseFragment(), HomePresenter.HomeView {

    /**
     * Filled in by ARouter injection under the given path; it stays null if nothing performs the
     * injection, so startConsult checks it before every use.
     */
    @JvmField
    @Autowired(name = "/message/SingleChannelServiceImpl")
    var singleChannelService: SingleChannelService? = null
    /**
     * Created in initPresenters from onViewCreated; refreshUserInfo and the click handlers use it
     * and rely on the view having been created first.
     */
    private lateinit var presenter: HomePresenter
    private lateinit var couponsPresenter: CouponsPresenter
    /**
     * Holds the host only when the inflater's context is a HomeActivity; otherwise it stays null
     * and isActivityAlive reports false.
     */
    private var activity: HomeActivity? = null
    /**
     * Set by showFlowOrder; the order row ignores taps while it is null or empty.
     */
    private var orderUrl: String? = null
    /**
     * Together with userVisible, this flag gates refreshUserInfo, so data loads only while the
     * page is both resumed and shown to the user.
     */
    private var resumed = false
    private var userVisible = false
    private var isVip = false
    private var isTeacher = false
    private var versionUrl: String? = null
    private var versionName: String? = null
    private var hasNewVersion = false
    /**
     * Holds the Long passed as showAttendInfo's second argument; while it is 0 the VIP row ignores
     * taps.
     */
    private var studyTime: Long = 0

    /**
     * Scroll offset in pixels past which the compact toolbar title appears; it is set in initViews
     * from 30dp.
     */
    private var scrollThreshold = 0

    /**
     * Condensed bold font loaded from the app assets; it is applied to the count text views.
     */
    private var typeface: Typeface? = null

    /**
     * Created lazily on the first non-empty banner list and kept across view recreations; the page
     * listener checks isInitialized before reading it.
     */
    private lateinit var adsAdapter: MineAdsAdapter

    /**
     * Tells whether the current view's banner has had its indicator, adapter and auto-scroll set
     * up; onDestroyView clears it so a recreated view is bound again.
     */
    private var bannerBound = false

    /**
     * Logs an impression with the ad's infoId each time a banner page is selected. Any error, such
     * as an index outside the adapter's items, is caught and printed, so the banner keeps running.
     */
    private val pageSelectedListener = object : BannerV.SimplePageChangeListener() {
        override fun onPageSelected(i: Int) {
            try {
                if (this@HomeMineFragment::adsAdapter.isInitialized) {
                    val params = ParamMap()
                    params.put("ad_id", adsAdapter.items[i].infoId)
                    SlogUserActionStatisticUtil.logAction(activity, "mypage_ad_show", params)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Attached to the version label, so taps on it are consumed and do nothing.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View) {}
    }

    /**
     * Opens the given url through ServiceLinkBuilder under a fixed title; showPromoLink creates
     * one per schoolId it receives.
     */
    private class MbaSchoolClickListener(private val url: String) : View.OnClickListener {
        override fun onClick(view: View) {
            val builder = ServiceLinkBuilder()
            builder.setUrl(url)
            builder.setTitle("我的院校")
            builder.navigate()
        }
    }

    /**
     * Runs before onViewCreated, so the activity field and typeface are ready when the presenters
     * and listeners are set up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (inflater.context is HomeActivity) {
            activity = inflater.context as HomeActivity
        }
        typeface = Typeface.createFromAsset(this@HomeMineFragment.activity?.assets,
                "Helvetica LT Condensed Black.ttf")
        return inflater.inflate(R.layout.home_mine_fragment, container, false)
    }

    /**
     * Removes the EventBus registration made in onViewCreated, so the sticky subscriber never
     * touches views that are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bannerBound = false
        EventBus.getDefault().unregister(this)
    }

    /**
     * Clearing resumed blocks refreshes while paused. The banner's page listener is detached here,
     * and showInfoList attaches it again.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        mine_banner.removePageChangeListener(pageSelectedListener)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        refreshUserInfo()
    }

    /**
     * Queries the server only when today has not yet been marked; after a positive result,
     * setSignedIn marks the day, so later refreshes that day skip the call.
     */
    private fun checkSignIn() {
        // Skips the network check once today is marked; setSignedIn marks the day when the user
        // has signed in.
        if (!UserUtils.isTodayMarked(activity, "last_sign_time")) {
            presenter.loadSignInStatus()
        }
    }

    /**
     * Social counts and score are loaded for every user, while attendance data is loaded only for
     * VIPs. The tag icon becomes INVISIBLE rather than GONE for non-VIPs, which keeps its layout
     * space.
     */
    private fun refreshVipStatus() {
        presenter.loadSocialCounts()
        presenter.loadScoreAccount()
        if (isVip) {
            ll_vip.visibility = View.VISIBLE
            iv_home_tag.visibility = View.VISIBLE
            presenter.loadAttendInfo()
            iv_home_tag.setImageResource(if (isTeacher) R.drawable.teacher else R.drawable.sunland_vip)
        } else {
            ll_vip.visibility = View.GONE
            iv_home_tag.visibility = View.INVISIBLE
        }
    }

    private fun setupClickListeners() {
        // With scrollThreshold at, say, 90px, scrolling to 91 shows the toolbar and scrolling back
        // to 90 or less hides it.
        scroll_view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > scrollThreshold) {
                if (tv_toolbar.visibility == View.GONE) {
                    tv_toolbar.visibility = View.VISIBLE
                }
            } else {
                tv_toolbar.visibility = View.GONE
            }
        })

        // Opens the current user's own profile through the "/bbs/user" route, passing the user id
        // as otherUserId.
        ll_head_top.setOnClickListener {
            EventTracker.logEvent(activity, "click_headportrait", "mypage", -1)
            val userId = UserUtils.getUserIdInt(context)
            ARouter.getInstance().build("/bbs/user")
                    .withInt("otherUserId", userId)
                    .navigation()
        }

        rl_sign.setOnClickListener {
            EventTracker.logEvent(activity, "Click_Signin", "MyPage")
            startActivity(Intent(activity, SignCardActivity::class.java))
        }

        ll_collection.setOnClickListener {
            EventTracker.logEvent(activity, "collect", "mypage", -1)
            StatService.trackCustomEvent(activity, "my-favorate")
            ARouter.getInstance().build("/bbs/collection").navigation()
        }

        ll_follow.setOnClickListener {
            startActivity(MyFriendActivity.newIntent(activity, 0))
        }

        ll_follower.setOnClickListener {
            startActivity(MyFriendActivity.newIntent(activity, 1))
        }

        // Loading the study duration calls back into showStudyTimes, which opens the dialog.
        ll_vip.setOnClickListener {
            if (studyTime == 0L)
                return@setOnClickListener
            presenter.loadStudyDuration()
        }

        tv_teacher.setOnClickListener {
            EventTracker.logEvent(activity, "class_teacher", "mypage", -1)
            StatService.trackCustomEvent(activity, "mypage_teacher")
            // Users who have an assigned teacher go to consult sessions; all others see the
            // teacher-empty screen.
            if (UserUtils.hasTeacher(activity)) {
                startConsult()
            } else {
                ARouter.getInstance().build("/message/TeacherEmptyActivity").navigation()
            }
        }

        tv_study_plan.setOnClickListener {
            EventTracker.logEvent(activity, "click_mystudy", "mypage", UserUtils.getUserId(activity))
            StatService.trackCustomEvent(activity, "mypage_vipcourse")
            ARouter.getInstance().build("/course/courselistactivity").navigation()
        }

        tv_question_bank.setOnClickListener {
            EventTracker.logEvent(activity, "tiku", "mypage", -1)
            Navigator.toQuestionBank()
        }

        tv_report_paper.setOnClickListener {
            EventTracker.logEvent(activity, "click_chengjidan", "mypage", UserUtils.getUserId(activity))
            StatService.trackCustomEvent(activity, "mypage_myinterest")
            Navigator.toScoreReport()
        }

        tv_download.setOnClickListener {
            EventTracker.logEvent(activity, "download", "mypage", -1)
            StatService.trackCustomEvent(activity, "mypage_download")
            MyDownloadNewActivity.start(context!!)
        }

        // orderUrl arrives asynchronously from showFlowOrder, so taps made before it arrives are
        // ignored.
        ll_my_order.setOnClickListener {
            if (TextUtils.isEmpty(orderUrl))
                return@setOnClickListener
            EventTracker.logEvent(activity, "my_click_myorder", "Mypage", UserUtils.getAccountId(activity))
            startActivity(SunlandWebActivity.newIntent(activity, orderUrl, "我的订单"))
        }

        ll_my_coupons.setOnClickListener {
            EventTracker.logEvent(activity, "coupon", "mypage", -1)
            StatService.trackCustomEvent(activity, "mypage_coupon")
            startActivity(Intent(activity, MyCouponsListActivity::class.java))
        }

        ll_place_manager.setOnClickListener { startActivity(Intent(activity, MyGoodsAddressActivity::class.java)) }

        // The résumé link is read from the String stored in iv_go_cv's tag; when the tag is
        // missing, not a String, or empty, the tap does nothing.
        ll_cv.setOnClickListener {
            val tag = iv_go_cv.tag
            if (tag is String) {
                val url = tag
                if (!TextUtils.isEmpty(url)) {
                    val builder = ServiceLinkBuilder()
                    builder.setTitle("简历服务")
                    builder.setUrl(url)
                    builder.navigate()
                }
            }
        }

        ll_advice.setOnClickListener { startActivity(Intent(activity, SunlandAdviceActivity::class.java)) }

        // Update details reach the settings screen only after onUpdateEvent has set hasNewVersion.
        ll_setting.setOnClickListener {
            EventTracker.logEvent(activity, "Settings", "mypage", -1)
            StatService.trackCustomEvent(activity, "mypage_setting")
            val intent = Intent(activity, AccountSettingActivity::class.java)
            if (hasNewVersion) {
                val data = Bundle()
                data.putString("versionUrl", versionUrl)
                data.putString("versionName", versionName)
                intent.putExtra("updateBundle", data)
            }
            startActivity(intent)
        }

        ll_test.setOnClickListener { startActivity(Intent(activity, SunlandTestActivity::class.java)) }

        ll_myask.setOnClickListener {
            EventTracker.logEvent(context, "click_myquestion_mypage", "mypage")
            startActivity(Intent(activity, MyAskListActivity::class.java))
        }

        ll_my_viewing_history.setOnClickListener { startActivity(Intent(activity, MyViewingHistoryActivity::class.java)) }
    }

    /**
     * Builds both presenters and starts the first round of loads for coupons, sign-in, the order
     * flow and the promo link; the results arrive through the view callbacks.
     */
    private fun initPresenters() {
        presenter = HomePresenter(activity, this)
        couponsPresenter = CouponsPresenter(this)
        couponsPresenter.loadCoupons()
        presenter.loadSignInStatus()
        presenter.loadFlowOrder()
        presenter.loadPromoLink()
    }

    private fun initViews() {
        setupClickListeners()
        // 计算toolbar跟头部对齐的距离
        scrollThreshold = DensityUtils.dip2px(activity, 30f).toInt()
        // The VIP and teacher flags are read once per view creation; refreshVipStatus uses them on
        // every refresh.
        isVip = UserUtils.isVip(activity)
        isTeacher = UserUtils.isTeacher(activity)

        tv_version.text = "Version" + DensityUtils.getVersionName()
        tv_version.setOnClickListener(NoOpClickListener)

        // A sticky update event may already have arrived during registration in onViewCreated, so
        // the badge is set from hasNewVersion here.
        iv_new_version.visibility = if (hasNewVersion) View.VISIBLE else View.GONE

        // The test entry is shown only in debug configuration.
        if (AppConfig.getInstance().isDebug()) {
            ll_test.visibility = View.VISIBLE
        }
    }

    /**
     * Needs the messaging service to be present and online; otherwise an offline toast is shown.
     */
    private fun startConsult() {
        if (singleChannelService != null && singleChannelService!!.isOnline()) {
            val list = singleChannelService!!.getConsultSessions()
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.showToast(activity, activity?.getString(R.string.txt_no_consults_tips))
                return
            }
            // A single session opens directly. Two or more open the session list, which needs the
            // list cast to ArrayList for navigation.
            if (list.size == 1) {
                Navigator.toConsultSession(list[0])
                return
            }
            Navigator.toConsultSessionList(list as ArrayList<ConsultSessionEntity>)
            return
        }
        ToastUtils.showToast(activity, activity?.getString(R.string.txt_im_offline_tip))
    }

    /**
     * True only while the host activity exists, is neither finishing nor destroyed, and the
     * fragment is added; callbacks check it before touching any view.
     */
    private val isActivityAlive: Boolean
        get() = (activity != null
                && !activity!!.isFinishing
                && !activity!!.isDestroyed
                && this@HomeMineFragment.isAdded)

    /**
     * Runs from both onResume and setUserVisibleHint, and does work only once both flags are true.
     * It reloads VIP status, sign-in, avatar, ids, nickname and banner info, then logs the page
     * visit.
     */
    private fun refreshUserInfo() {
        if (!userVisible) return
        if (!resumed) return
        refreshVipStatus()
        checkSignIn()
        var avatarUrl = UserUtils.getAvatarUrl(UserUtils.getAccountId(context))
        home_mine_sd_avatar.setImageURI(avatarUrl)
        tv_sunland_id.text = getString(R.string.mine_user_info_ids_title, UserUtils.getUserId(context))
        bindNickAndGender()
        presenter.loadInfoList()
        SlogUserActionStatisticUtil.logAction(context, "enter_mypage")
    }

    /**
     * Any gender value other than "FEMALE", including null, shows the male icon.
     */
    private fun bindNickAndGender() {
        tv_nick_name.text = UserUtils.getNickName(activity)
        val genderStr = UserUtils.getSex(activity)
        if ("FEMALE" == genderStr) {
            iv_gender.setImageResource(R.drawable.home_mine_female)
        } else {
            iv_gender.setImageResource(R.drawable.home_mine_male)
        }
    }

    /**
     * An empty list hides the banner container and leaves the adapter untouched.
     */
    override fun showInfoList(mDataList: List<InfoBanner>) {
        if (!isActivityAlive) return
        if (mDataList.isEmpty()) {
            mine_banner_clyt.visibility = View.GONE
            return
        }
        mine_banner_clyt.visibility = View.VISIBLE

        // The adapter, indicator and auto-scroll are set up on the first non-empty list for each
        // view; an empty list only hides the container.
        if (!this::adsAdapter.isInitialized) {
            adsAdapter = MineAdsAdapter()
        }
        // Captured before bannerBound is set, so the first bind also forces the data refresh
        // below.
        val newBanner = !bannerBound
        if (newBanner) {
            mine_banner.setIndicator(mine_banner_indicator)
            mine_banner.setAdapter(adsAdapter)
            mine_banner.start()
            bannerBound = true
        }
        // The listener is removed before it is added, so repeated calls never register it twice;
        // this also restores it after onPause took it off.
        mine_banner.removePageChangeListener(pageSelectedListener)
        mine_banner.addPageChangeListener(pageSelectedListener)
        // Only refresh the banner when the ad list has changed
        if (newBanner || adsAdapter.items != mDataList) {
            adsAdapter.items = mDataList
            adsAdapter.notifyDataSetChanged()
            mine_banner.refresh()
        }
    }

    /**
     * A null schoolId leaves the school row hidden. Otherwise the row, its divider and a click
     * handler for that url are shown.
     */
    override fun showPromoLink(schoolId: String?) {
        if (schoolId == null) return
        if (!isActivityAlive) return
        ll_mba_school.visibility = View.VISIBLE
        line_mba_school.visibility = View.VISIBLE
        ll_mba_school.setOnClickListener(MbaSchoolClickListener(schoolId))
    }

    /**
     * Hides the coupon row and its arrow; it is not called in this fragment.
     */
    fun hideCoupons() {
        if (!isActivityAlive) return
        ll_my_coupons.visibility = View.GONE
        iv_go_coupons.visibility = View.GONE
    }

    /**
     * The unsigned state shows today's day of the month, so on the 7th tv_sign reads "7".
     */
    override fun setSignedIn(isSign: Boolean) {
        if (!isActivityAlive) return
        if (isSign) {
            tv_sign.visibility = View.GONE
            iv_sign.visibility = View.VISIBLE
            UserUtils.markToday(activity, "last_sign_time")
        } else {
            tv_sign.visibility = View.VISIBLE
            tv_sign.text = Calendar.getInstance().get(Calendar.DATE)
                    .toString()
            iv_sign.visibility = View.GONE
        }
    }

    fun showCoupons() {
        if (!isActivityAlive) return
        ll_my_coupons.visibility = View.VISIBLE
        line_coupons.visibility = View.VISIBLE
    }

    /**
     * Each visibility change also tries a refresh, which goes ahead only if the fragment is also
     * resumed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        refreshUserInfo()

        if (isVisibleToUser) {
            onFragmentVisible()
        } else {
            onFragmentInvisible()
        }
    }

    /**
     * The second argument both gates taps on the VIP row and chooses the label: 0 shows the VIP
     * tip and hides the study time, and any other value does the reverse. The first argument fills
     * the HTML-formatted attendance count.
     */
    override fun showAttendInfo(studyTime: Int, iisVip: Long) {
        if (!isActivityAlive) return
        this.studyTime = iisVip
        tv_study_vip_trip.visibility = if (iisVip == 0L) View.VISIBLE else View.GONE
        tv_study_time.visibility = if (iisVip == 0L) View.GONE else View.VISIBLE
        tv_attend_count.setTypeface(typeface, Typeface.BOLD)
        tv_attend_count.text = Html.fromHtml(getString(R.string.tv_attend_course_count, studyTime))
    }

    /**
     * Only gradeCode is shown; grade and gradeExpire are not used.
     */
    override fun showAccount(grade: Int, gradeCode: String?, gradeExpire: String?) {
        if (!isActivityAlive) return
        tv_mine_level.text = getString(R.string.mine_grade_code, gradeCode)
    }

    /**
     * Example of the new-follower badge: 5 shows "5" on the small background, 42 shows "42" on the
     * wider one, 150 shows "99+", and 0 or a negative count hides it.
     */
    override fun showSocialCounts(collectionCount: Int, followCount: Int, followerCount: Int, followAddCount: Int) {
        if (!isActivityAlive) return
        tv_collection_count.setTypeface(typeface, Typeface.BOLD)
        tv_follow_count.setTypeface(typeface, Typeface.BOLD)
        tv_follower_count.setTypeface(typeface, Typeface.BOLD)
        tv_collection_count.text = DensityUtils.formatCount(collectionCount)
        tv_follow_count.text = DensityUtils.formatCount(followCount)
        tv_follower_count.text = DensityUtils.formatCount(followerCount)
        if (1 <= followAddCount && 10 > followAddCount) {
            tv_follower_add_count.visibility = View.VISIBLE
            tv_follower_add_count.text = followAddCount.toString()
            tv_follower_add_count.background = resources.getDrawable(R.drawable.white_9_bg)
        } else if (10 <= followAddCount && 100 > followAddCount) {
            tv_follower_add_count.visibility = View.VISIBLE
            tv_follower_add_count.text = followAddCount.toString()
            tv_follower_add_count.background = resources.getDrawable(R.drawable.white_99_bg)
        } else if (followAddCount > 99) {
            tv_follower_add_count.visibility = View.VISIBLE
            tv_follower_add_count.text = "99+"
            tv_follower_add_count.background = resources.getDrawable(R.drawable.white_100_bg)
        } else {
            tv_follower_add_count.visibility = View.GONE
        }
    }

    /**
     * orderUrl is stored even when the page is gone, so the order row works once it returns. The
     * red dot appears only when newOrderNum is exactly 1.
     */
    override fun showFlowOrder(productId: Int, newOrderNum: Int, orderUrl: String?) {
        this.orderUrl = orderUrl
        if (isActivityAlive) {
            tv_order_red_point.visibility = if (newOrderNum == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * A null or empty list shows nothing. Otherwise the list is passed to the dialog as parcelable
     * arguments under "studyList".
     */
    override fun showStudyTimes(list: ArrayList<StudyTimeEntity>?) {
        if (CollectionUtils.isEmpty(list)) {
            return
        }

        val stdF = StudyTimeDialogFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("studyList", list)
        stdF.arguments = bundle

        // showNow runs the transaction at once. Any exception, such as one thrown after the state
        // has been saved, is swallowed, so the dialog just does not appear.
        if (isActivityAlive) {
            try {
                activity?.let { stdF.showNow(it.supportFragmentManager, "") }
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Because the subscription is sticky, an update event posted before registration is still
     * delivered when onViewCreated registers the fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUpdateEvent(event: UserUpdateEvent) {
        if (!isActivityAlive) return
        versionUrl = event.versionUrl
        versionName = event.versionName
        hasNewVersion = true
        iv_new_version.visibility = View.VISIBLE
    }

    /**
     * Registration comes first, so a sticky update is received before initViews sets the
     * new-version badge from hasNewVersion.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initPresenters()
        initViews()
    }
}
