/*
 * Shows the exam plan for one order detail, identified by the ordDetailId extra, and lets the user
 * change the province or a subject's arrangement. onCreate reads the extra, builds the list,
 * creates the presenter and sends its first request; the presenter answers through the show
 * callbacks, which switch between the content area and the empty or error view. showExamPlan fills
 * planInfo, provinceName, provinceId and subjectId, and the click dialogs read those fields later.
 * Events on the default EventBus, received between onCreate and onDestroy, trigger reloads and the
 * title animation.
 */
package com.bradaria.course.ui.vip.examplan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.BaseDialog
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.course.R
import com.bradaria.course.entity.ExamPlanDateEntity
import com.bradaria.course.entity.ExamPlanEntity
import com.bradaria.course.entity.ExamPlanSubjectEntity
import com.bradaria.course.ui.vip.examplan.introducedialog.CourseIntroduceDialog
import com.bradaria.course.ui.vip.examplan.introducedialog.CourseIntroduceEntity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExamPlanActivity : BaseActivity(), ExamPlanView2, View.OnClickListener, ExamPlanAdapter.OnItemClickListener {

    companion object {
        /**
         * The extra key must match the one readIntentExtras reads, where a missing extra falls
         * back to 0.
         */
        fun createIntent(context: Context, ordDetailId: Long): Intent {
            val intent = Intent()
            intent.setClass(context, ExamPlanActivity::class.java)
            intent.putExtra("ordDetailId", ordDetailId)
            return intent
        }
    }

    private var presenter: ExamSubjectActions? = null
    private var adapter: ExamPlanAdapter? = null

    /**
     * Zero until readIntentExtras runs; every presenter request and the change screen's intent
     * carry this value.
     */
    private var ordDetailId: Long = 0
    private var planInfo: ExamPlanEntity? = null
    //当前省份名称
    private var provinceName: String? = null
    /**
     * Assigned only in showIntroduction, just before the dialog is built; reading it earlier would
     * throw.
     */
    private lateinit var introduceEntity: CourseIntroduceEntity
    //课程表集合
    private var planList: MutableList<ExamPlanDateEntity> = ArrayList()
    /**
     * Both start at -1 and are overwritten in bindProvince with the entity's modifiable numbers,
     * or with null when the entity is null. onClick compares provinceId with 0, and onItemClick
     * compares subjectId with -1 and 0.
     */
    private var provinceId: Int? = -1
    private var subjectId: Int? = -1

    private fun readIntentExtras() {
        if (intent != null) {
            ordDetailId = intent.getLongExtra("ordDetailId", 0)
        }
    }

    private fun initPresenter() {
        // The first request goes out here, which is why onCreate calls initRecyclerView first: a
        // reply delivered earlier would reach adapter?.setPlans while adapter was still null and
        // be dropped.
        presenter = ExamPlanPresenter(this)
        presenter?.onChangeRequested(ordDetailId)
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_exam_plan).layoutManager =
                LinearLayoutManager(this@ExamPlanActivity)
        findViewById<RecyclerView>(R.id.rv_exam_plan).isNestedScrollingEnabled = false
        // The adapter starts with the empty planList; showExamPlan later passes the fetched plans
        // through setPlans.
        adapter = ExamPlanAdapter(this@ExamPlanActivity, planList)
        findViewById<RecyclerView>(R.id.rv_exam_plan).adapter = adapter
    }

    /**
     * Each show callback checks this first, so views are not touched once the activity is
     * finishing or destroyed.
     */
    private fun isActivityGone(): Boolean {
        return isFinishing || isDestroyed
    }

    private fun bindClickListeners() {
        findViewById<Button>(R.id.btn_change)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_introduce)?.setOnClickListener(this)
    }

    override fun showExamArrError() {
        if (!isActivityGone()) {
            // Unlike showEmptyPlan and showError, this path leaves the empty view's button alone
            // and installs a refresh listener that requests the plan again through
            // onCourseRemoved.
            findViewById<LinearLayout>(R.id.ll_content).visibility = View.GONE
            findViewById<SunlandNoNetworkLayout>(R.id.empty_view).visibility = View.VISIBLE
            findViewById<SunlandNoNetworkLayout>(R.id.empty_view).setOnRefreshListener(object : SunlandNoNetworkLayout.OnRefreshListener {
                override fun onRefresh() {
                    presenter?.onCourseRemoved(ordDetailId)
                }
            })
        }
    }

    override fun showProvinceUpdated() {
        if (!isActivityGone()) {
            // Posts to the default EventBus; this activity's own handlers take ExamPlanDefaults
            // and ExamPlanEmpty.
            EventBus.getDefault().post(ExamPlanHelper)
        }
    }

    override fun showEmptyPlan() {
        if (!isActivityGone()) {
            findViewById<LinearLayout>(R.id.ll_content).visibility = View.GONE
            findViewById<SunlandNoNetworkLayout>(R.id.empty_view).visibility = View.VISIBLE
            findViewById<SunlandNoNetworkLayout>(R.id.empty_view).setButtonVisible(false)
            findViewById<SunlandNoNetworkLayout>(R.id.empty_view).setNoNetworkPicture(R.drawable.sunland_empty_pic)
            findViewById<SunlandNoNetworkLayout>(R.id.empty_view).setNoNetworkTips(getString(R.string.exam_plan_get_courses_empty_tips))
        }
    }

    override fun showProvinceError(message: String?) {
        if (!isActivityGone()) {
            // Restores the name cached by the last bindProvince, and falls back to a string
            // resource when the message is null.
            findViewById<TextView>(R.id.tv_province)?.text = provinceName
            ToastUtils.showToast(this, message
                    ?: getString(R.string.exam_plan_change_area_failed_tips))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 0x378 is the request code onClick uses to start ExamPlanLocationActivity, so only an OK
        // result from that screen starts a change. cityId is null when data is null and -1 when
        // the extra is absent, and either value is passed on as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x378) {
            val cityId = data?.getIntExtra("cityId", -1)
            presenter?.onChangeRequestedWithRound(ordDetailId, cityId)
        }
    }

    /**
     * Each id is checked in its own if, so only the branch that matches acts, and a null view
     * matches none.
     */
    override fun onClick(view: View?) {
        val id = view?.id

        if (id == R.id.iv_back) {
            finish()
        }

        if (id == R.id.tv_introduce) {
            EventTracker.track(this, "click_subjectintro", "testplan_page")
            presenter?.onCourseSelected(ordDetailId)
        }

        if (id == R.id.btn_change) {
            EventTracker.track(this, "click_change_province", "testplan_page")
            // A provinceId of 0 shows a notice that cannot be cancelled and has no action. Any
            // other value, including -1 or null, shows a confirm dialog whose message is formatted
            // with that value.
            if (provinceId != 0) {
                val dialog = BaseDialog.DialogBuilder(this).apply {
                    setTitle("确认变更省份")
                    setMessage(getString(R.string.tv_exam_change_waning, provinceId))
                    setMessageGravity(Gravity.CENTER)
                    setNegativeText("取消")
                    setPositiveButton("确定")
                    setPositiveListener(View.OnClickListener {
                        EventTracker.track(this@ExamPlanActivity, "click_confirm_changeprovince", "change_province_popup")
                        val name = provinceName
                        // Without a bound plan, confirming launches nothing. Otherwise the
                        // location screen gets the cached name and the plan's provinceId.
                        planInfo?.let {
                            this@ExamPlanActivity.startActivityForResult(
                                    ExamPlanLocationActivity.createIntent(this@ExamPlanActivity, name, it.provinceId), 0x378)
                        }
                    })
                }
                dialog.build().show()

            } else {
                val dialog = BaseDialog.DialogBuilder(this).apply {
                    setTitle("确认变更省份")
                    setMessage(getString(R.string.tv_exam_province_warning))
                    setMessageGravity(Gravity.CENTER)
                    setPositiveButton("我知道了")
                    setCancelable(false)
                }
                dialog.build().show()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_plan)
        // Registered before the first presenter request and unregistered in onDestroy, so handlers
        // run only while the activity exists.
        EventBus.getDefault().register(this)
        readIntentExtras()
        initRecyclerView()
        initPresenter()
        bindClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //监听变化事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKnowClick(event: ExamPlanDefaults) {
        // Runs on the main thread and reloads the plan. With repeatCount 1 the title animation
        // plays twice in total.
        presenter?.onCourseRemoved(ordDetailId)
        findViewById<LottieAnimationView>(R.id.lav_exam_change_title).apply {
            repeatCount = 1
            playAnimation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeSelectCall(event: ExamPlanEmpty) {
        // Only reloads the plan; unlike onKnowClick, it does not touch the animation.
        presenter?.onCourseRemoved(ordDetailId)
    }

    private fun bindProvince(entity: ExamPlanEntity?) {
        // A null entity clears the cached name and sets provinceId and subjectId to null, not back
        // to -1.
        provinceName = if (entity == null) {
            null
        } else {
            entity.provinceName
        }
        findViewById<TextView>(R.id.tv_province)?.text = provinceName
        provinceId = entity?.provinceModifiableNumber

        // Zero only restyles the button as greyed. It stays clickable, and onClick then shows the
        // notice dialog instead of the confirm dialog.
        if (provinceId == 0) {
            findViewById<Button>(R.id.btn_change).background = ContextCompat.getDrawable(this, R.drawable.f8f8f8_btn_bg_radius)
            findViewById<Button>(R.id.btn_change).setTextColor(ContextCompat.getColor(this, R.color.color_value_cccccc))
        } else {
            findViewById<Button>(R.id.btn_change).background = ContextCompat.getDrawable(this, R.drawable.study_help_btn_bg)
            findViewById<Button>(R.id.btn_change).setTextColor(ContextCompat.getColor(this, R.color.white))
        }

        subjectId = entity?.courseModifiableNumber

    }

    override fun showIntroductionState(introduceCount: Int, monthlyCardCourseCount: Int) {
        if (!isActivityGone()) {
            // Only an introduceCount of exactly 1 shows the intro link and the title animation
            // view; any other value hides both.
            findViewById<TextView>(R.id.tv_introduce).visibility = if (introduceCount == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }

            findViewById<LottieAnimationView>(R.id.lav_exam_change_title).visibility = if (introduceCount == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // A count of 1 requests the introduction through onCourseSelected, the same request
            // the intro link makes. Any other value reloads the plan and plays the title animation
            // twice.
            if (monthlyCardCourseCount == 1) {
                presenter?.onCourseSelected(ordDetailId)
            } else {
                presenter?.onCourseRemoved(ordDetailId)
                findViewById<LottieAnimationView>(R.id.lav_exam_change_title).apply {
                    repeatCount = 1
                    playAnimation()
                }
            }
        }
    }

    override fun showError(message: String?) {
        if (!isActivityGone()) {
            findViewById<LinearLayout>(R.id.ll_content).visibility = View.GONE
            findViewById<SunlandNoNetworkLayout>(R.id.empty_view).visibility = View.VISIBLE
            findViewById<SunlandNoNetworkLayout>(R.id.empty_view).setButtonVisible(false)
            findViewById<SunlandNoNetworkLayout>(R.id.empty_view).setNoNetworkPicture(R.drawable.sunland_has_problem_pic)
            findViewById<SunlandNoNetworkLayout>(R.id.empty_view).setNoNetworkTips(message
                    ?: getString(R.string.exam_plan_get_courses_failed_tips))
        }

    }

    override fun showIntroduction(entity: CourseIntroduceEntity?) {
        if (!isActivityGone()) {
            // The dialog opens only if addedExamCourseGroup or projectSecondName is non-empty; a
            // null entity, or one with both lists empty, reloads the plan instead.
            if (entity != null && (!CollectionUtils.isEmpty(entity.addedExamCourseGroup) || !CollectionUtils.isEmpty(entity.projectSecondName))) {
                introduceEntity = entity
                // Any exception thrown while building or showing the dialog is swallowed, and the
                // screen stays as it was.
                try {
                    CourseIntroduceDialog(this, introduceEntity).show()
                } catch (ex: Exception) {
                    // a dialog that cannot be shown is skipped
                }
            } else {
                presenter?.onCourseRemoved(ordDetailId)
            }
        }

    }

    override fun showExamPlan(planEntity: ExamPlanEntity?) {
        if (!isActivityGone()) {
            // Switches from the empty view to the content, then caches the entity before
            // bindProvince, so later clicks read this same plan.
            findViewById<View>(R.id.empty_view).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
            this.planInfo = planEntity
            bindProvince(planEntity)
            val dataList = planEntity?.subjectArrangeDTOs
            // For a null or empty subjectArrangeDTOs list, setPlans is skipped and the in-content
            // placeholder is shown with its button hidden.
            if (dataList != null && dataList.isNotEmpty()) {
                findViewById<View>(R.id.view_no_exam_plan).visibility = View.GONE
                adapter?.setPlans(dataList)
            } else {
                findViewById<View>(R.id.view_no_exam_plan).visibility = View.VISIBLE
                findViewById<SunlandNoNetworkLayout>(R.id.view_no_exam_plan).setNoNetworkPicture(R.drawable.sunland_frozen_pic)
                findViewById<SunlandNoNetworkLayout>(R.id.view_no_exam_plan).setNoNetworkTips(getString(R.string.exam_plan_area_no_courses_tips))
                findViewById<SunlandNoNetworkLayout>(R.id.view_no_exam_plan).setButtonVisible(false)
            }
        }
    }

    private fun jumpToChange(subjectEntity: ExamPlanSubjectEntity?, round: String) {
        // The period is null when subjectEntity is null; round is the examTime passed to
        // onItemClick.
        startActivity(ExamPlanChangeActivity.createIntent(this, ordDetailId, subjectEntity?.period, round))
    }

    override fun getContext(): Context {
        return this
    }

    override fun onItemClick(subjectEntity: ExamPlanSubjectEntity?, examTime: String) {
        EventTracker.track(this, "click_change_subject", "testplan_page")
        val subjectId = subjectEntity?.subjectId
        // The field, not the local subjectId, decides what happens. The initial -1 opens the
        // change screen at once, 0 shows a notice only, and any other value, including null, asks
        // for confirmation with that value formatted into the message.
        if (this.subjectId == -1) {
            jumpToChange(subjectEntity, examTime)
        } else {
            if (this.subjectId == 0) {
                val dialog = BaseDialog.DialogBuilder(this).apply {
                    setTitle("确认考试科目安排")
                    setMessage(getString(R.string.tv_exam_peroid_warning))
                    setMessageGravity(Gravity.CENTER)
                    setPositiveButton("我知道了")
                }
                dialog.build().show()
            } else {
                val dialog = BaseDialog.DialogBuilder(this).apply {
                    setTitle("确认考试科目安排")
                    setMessage(getString(R.string.tv_course_change_waning, this@ExamPlanActivity.subjectId))
                    setMessageGravity(Gravity.CENTER)
                    setNegativeText("取消")
                    setPositiveButton("确定")
                    setPositiveListener(View.OnClickListener {
                        jumpToChange(subjectEntity, examTime)
                    })
                }
                dialog.build().show()
            }
        }
    }
}
