/*
 * Shows one KO class's detail screen. It reads a product number and an activity id from the
 * launching intent, asks the presenter to load the detail, and renders the result when the
 * presenter calls back through showClassDetail. The content is one RecyclerView whose sections are
 * mirrored by a LecturesTabLayout: selecting a tab scrolls the list, and scrolling moves the
 * checked tab. The sign-up button opens a confirmation dialog that calls presenter.signUp, and the
 * presenter can answer with showAlreadySignedUp. Buttons, tabs and dialog choices are tracked, and
 * video is released in onStop.
 */
package com.bradaria.mall.ko.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.facebook.drawee.view.SimpleDraweeView
import com.bradaria.core.Navigator
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.slog.SlogUserActionStatisticUtil
import com.bradaria.mall.R
import com.bradaria.mall.entity.KoClassDetailEntity
import com.bradaria.mall.ko.dialog.ConfirmationDialogFragment
import com.bradaria.mall.ko.dialog.NonSupportDialogFragment
import com.bradaria.course.ui.free.lectures.LecturesTabItem

class KoClassDetailActivity : BaseActivity(), KoClassDetailView, LecturesTabLayout.TabSelectListener {
    /**
     * Both ids come from the intent extras in onCreate and stay null if the caller did not supply
     * them. Loading and sign-up run only when both are non-null.
     */
    private var productNo: String? = null
    private var activityId: String? = null
    /**
     * Assigned in onCreate before loadDetail runs, and before any click listener can reach signUp.
     */
    private lateinit var presenter: KoClassDetailPresenter


    companion object {
        /**
         * These extra keys must match the ones onCreate reads: productNo goes under bundleData and
         * activityId under bundleDataExt.
         */
        fun createIntent(mContext: Context, productNo: String, activityId: String): Intent {
            val intent = Intent()
            intent.setClass(mContext, KoClassDetailActivity::class.java)
            intent.putExtra("bundleData", productNo)
            intent.putExtra("bundleDataExt", activityId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_free_class_ko_detail)
        super.onCreate(savedInstanceState)
        presenter = DetailPresenterImpl(this)

        productNo = intent.getStringExtra("bundleData")
        activityId = intent.getStringExtra("bundleDataExt")
        // Without either id no request is made, so the sections that showClassDetail makes visible
        // stay as the layout defines them.
        if (productNo != null && activityId != null) {
            presenter.loadDetail(productNo!!, activityId!!)
        }
        // initViews only wires views and listeners and reads no detail data, so it can run after
        // the load has started.
        initViews()
    }

    private fun initViews() {
        setToolbarTitle("课程详情")
        // onScrolled below acts only if the list's layout manager is a LinearLayoutManager;
        // otherwise the tab never follows scrolling.
        findViewById<RecyclerView>(R.id.lectures_recycleview).layoutManager = LinearLayoutManagerWithSmoothScroller(this)

        findViewById<RecyclerView>(R.id.lectures_recycleview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Holds the last first-visible position sent to the tab layout, starting at 0.
            // Scrolling from row 3 to row 4 calls updateCheckedTab once with 4, and further
            // movement within row 4 calls nothing.
            private var lastPosition = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = this@KoClassDetailActivity.findViewById<RecyclerView>(R.id.lectures_recycleview).layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
                    if (lastPosition != firstVisibleItemPos) {

                        this@KoClassDetailActivity.findViewById<LecturesTabLayout>(R.id.ko_tab_layout)
                                .updateCheckedTab(firstVisibleItemPos)
                        lastPosition = firstVisibleItemPos
                    }
                }

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })


        // This second listener only tells the tab layout when scrolling comes to rest in the idle
        // state; dragging and settling states are ignored.
        findViewById<RecyclerView>(R.id.lectures_recycleview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> this@KoClassDetailActivity.findViewById<LecturesTabLayout>(R.id.ko_tab_layout).onScrollStopped()
                }
            }

        })

        // The click is tracked with productNo even when it is null; the dialog opens only when
        // both ids are present.
        findViewById<TextView>(R.id.ko_detail_signin_submit).setOnClickListener {
            EventTracker.track(this@KoClassDetailActivity, "click_signup", "kogoodsdetails_page", productNo)

            if (productNo != null && activityId != null) {
                showSignupConfirm(productNo!!, activityId!!)
            }

        }


    }

    /**
     * The confirm path tracks the click, asks the presenter to sign up, logs the action and closes
     * the dialog; cancel only tracks and closes. dismissAllowingStateLoss lets either choice close
     * the dialog even after the activity's state has been saved.
     */
    private fun showSignupConfirm(productNo: String, activityId: String) {
        val d = ConfirmationDialogFragment()
        d.setListener(object : ConfirmationDialogFragment.ConfirmListener {
            override fun onConfirm() {

                EventTracker.track(this@KoClassDetailActivity, "click_confirm_signup", "kogoodsdetails_popup")

                presenter.signUp(productNo, activityId)

                SlogUserActionStatisticUtil.logAction(this@KoClassDetailActivity,"signup_KO_lesson")

                d.dismissAllowingStateLoss()
            }

            override fun onCancel() {
                EventTracker.track(this@KoClassDetailActivity, "click_cancel", "kogoodsdetails_popup")
                d.dismissAllowingStateLoss()
            }
        })
        // The dialog is shown only while the activity is neither finishing nor destroyed. Any
        // exception thrown by show is dropped, so in those cases no dialog appears and nothing
        // else happens.
        if (!isFinishing && !isDestroyed)
            try {
                d.show(supportFragmentManager, "confirm")
            } catch (e: Exception) {
            }
    }

    override fun dismissLoading() {
        hideLoading()
    }

    override fun getHostFragmentManager(): FragmentManager {
        return supportFragmentManager
    }

    /**
     * Shows an acknowledgement dialog whose single button tracks the click and closes it. The same
     * alive check and dropped exception apply here as for the confirmation dialog.
     */
    override fun showAlreadySignedUp() {

        val b = NonSupportDialogFragment()
        b.setListener(object : NonSupportDialogFragment.KnownListener {
            override fun onKnown() {

                EventTracker.track(this@KoClassDetailActivity, "click_iknow", "kogoodsdetails_popup")

                b.dismissAllowingStateLoss()
            }
        })

        if (!isFinishing && !isDestroyed)
            try {
                b.show(supportFragmentManager, "alreaySignup")
            } catch (e: Exception) {
            }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back event is tracked only after super.onBackPressed returns.
        EventTracker.track(this, "click_back", "kogoodsdetails_page")
    }

    override fun onTitleBackClick() {
        EventTracker.track(this, "click_back", "kogoodsdetails_page")
    }

    /**
     * Fills the header texts straight from the entity. The sign-up line shows examDate, and the
     * lesson total is rendered as 共N课时, so 12 becomes 共12课时.
     */
    private fun bindClassInfo(data: KoClassDetailEntity) {
        val className = findViewById<TextView>(R.id.ko_detail_class_name)
        className.text = data.name

        val openClassTime = findViewById<TextView>(R.id.ko_detail_open_class_time)
        openClassTime.text = data.startTime

        val signupTime = findViewById<TextView>(R.id.ko_detail_signup_time)
        signupTime.text = data.examDate

        val allClass = findViewById<TextView>(R.id.ko_detail_all_class)
        allClass.text = "共${data.lessonCount}课时"
    }

    /**
     * An empty or missing intro video title selects the still-image path, which uses introPic.text
     * as the image URI. Otherwise the player is shown.
     */
    private fun bindPlayer(data: KoClassDetailEntity) {
        if (TextUtils.isEmpty(data.introVideo?.title)) {
            findViewById<RelativeLayout>(R.id.ko_detail_player_relt).visibility = View.GONE

            findViewById<SimpleDraweeView>(R.id.ko_detail_preview_img).visibility = View.VISIBLE

            findViewById<SimpleDraweeView>(R.id.ko_detail_preview_img).setImageURI(data.introPic?.text)
        } else {
            findViewById<RelativeLayout>(R.id.ko_detail_player_relt).visibility = View.VISIBLE

            findViewById<SimpleDraweeView>(R.id.ko_detail_preview_img).visibility = View.GONE

            // On Wi-Fi the player is set up with the intro video title as its first argument and
            // an empty second one. It then starts at once through a click on its own start button.
            if (DensityUtils.isWifi(this)) {
                findViewById<JzvdStd>(R.id.ko_detail_player).setUp(data.introVideo?.title, "", Jzvd.SCREEN_NORMAL)

                findViewById<JzvdStd>(R.id.ko_detail_player).startButton.performClick()
            } else {
                // Not on Wi-Fi: hide the player and ask before playing
                findViewById<JzvdStd>(R.id.ko_detail_player).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ko_detail_player_warn).visibility = View.VISIBLE
                // The player is still set up while hidden, so the continue button only has to
                // reveal it and call startVideo.
                findViewById<JzvdStd>(R.id.ko_detail_player).setUp(data.introVideo?.title, "", Jzvd.SCREEN_NORMAL)

                findViewById<TextView>(R.id.ko_detail_play_continue).setOnClickListener {
                    // The visibility check makes the button act once: after the first tap the
                    // warning is gone, and later taps do nothing.
                    if (findViewById<LinearLayout>(R.id.ko_detail_player_warn).visibility == View.VISIBLE){
                        findViewById<LinearLayout>(R.id.ko_detail_player_warn).visibility = View.GONE
                        findViewById<JzvdStd>(R.id.ko_detail_player).visibility = View.VISIBLE
                        findViewById<JzvdStd>(R.id.ko_detail_player).startVideo()
                    }
                }
            }

            // This listener is set in both network cases; a tap on the thumbnail passes the video
            // title to Navigator.openWebPage.
            findViewById<JzvdStd>(R.id.ko_detail_player).thumbImageView.setOnClickListener(PlayerClickListener(data))
        }
    }

    /**
     * Holds the entity so the click can read introVideo at tap time. As a nested rather than inner
     * class, it keeps no reference to the activity.
     */
    private class PlayerClickListener(val data: KoClassDetailEntity) : View.OnClickListener {
        override fun onClick(v: View) {
            Navigator.openWebPage(data.introVideo?.title, "")
        }
    }

    /**
     * Runs once the presenter has the detail. It reveals the title and bottom bar, binds the
     * player and header, then builds a new adapter for this entity and derives the tabs from it.
     */
    override fun showClassDetail(data: KoClassDetailEntity) {
        findViewById<LinearLayout>(R.id.ko_detail_top_title).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.ko_detail_bottom_relt).visibility = View.VISIBLE
        findViewById<View>(R.id.ko_detail_bottom_relt_division).visibility = View.VISIBLE

        bindPlayer(data)

        bindClassInfo(data)

        val signupCount = findViewById<TextView>(R.id.ko_detail_signin_count)
        signupCount.text = "${data.buyCount}人已报名"


        val adapter = KoClassDetailAdapter(this)
        findViewById<RecyclerView>(R.id.lectures_recycleview).adapter = adapter
        // setData must come before tabPositions below, which reads the stored entity; with no data
        // the map would be empty.
        adapter.setData(data)

        // The listener is registered before setTabs and selectTab(0), so onTabSelected is in place
        // for any selection they report.
        findViewById<LecturesTabLayout>(R.id.ko_tab_layout).setListener(this)
        findViewById<LecturesTabLayout>(R.id.ko_tab_layout).setTabs(adapter.tabPositions())

        findViewById<LecturesTabLayout>(R.id.ko_tab_layout).setTabItemDivisionBg(R.drawable.ko_tab_division_red_bg)
        findViewById<LecturesTabLayout>(R.id.ko_tab_layout).setTabItemTextColor(R.drawable.ko_tab_textcolor_black)
        findViewById<LecturesTabLayout>(R.id.ko_tab_layout).setTabCheckedTextSize(18f)
        findViewById<LecturesTabLayout>(R.id.ko_tab_layout).setTabNormalTextSize(14f)
        adapter.notifyDataSetChanged()

        findViewById<LecturesTabLayout>(R.id.ko_tab_layout).selectTab(0)

        findViewById<LecturesTabLayout>(R.id.ko_tab_layout).setOnTabClickListener(object : LecturesTabLayout.TabClickListener {
            override fun onTabClick(layout: LecturesTabLayout, tab: LecturesTabItem?) {
                // Tab clicks are tracked by their visible text, which must match the titles
                // produced by the adapter's tabTitle. A null tab, or any other text, sends
                // nothing.
                if (tab != null)
                    when (tab.text) {
                        "课程介绍" -> EventTracker.track(this@KoClassDetailActivity, "click_lesson_intro", "kogoodsdetails_page")
                        "讲师介绍" -> EventTracker.track(this@KoClassDetailActivity, "click_teacher_intro", "kogoodsdetails_page")
                        "课程表"  -> EventTracker.track(this@KoClassDetailActivity, "click_lessonlist", "kogoodsdetails_page")
                    }

            }

        })
    }


    override fun onTabSelected(layout: LecturesTabLayout, tab: LecturesTabItem?, position: Int) {
        // A negative position is ignored; any other value is treated as a list row to
        // smooth-scroll to.
        if (position > -1) {
            findViewById<RecyclerView>(R.id.lectures_recycleview).smoothScrollToPosition(position)
        }
    }

    override fun getHostContext(): Context {
        return this
    }

    override fun onStop() {
        super.onStop()
        // Releasing all videos here stops playback once the screen leaves the foreground.
        Jzvd.releaseAllVideos()
    }
}
