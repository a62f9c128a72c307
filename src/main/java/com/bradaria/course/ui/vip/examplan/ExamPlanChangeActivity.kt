/*
 * Lets the user change the exam subject for one order detail, exam date and half-day period, which
 * are read from the launch intent. onCreate sets up two lists and asks an ExamPlanRepository,
 * built with this activity as its view, for the optional courses. The results arrive in the view
 * methods overridden here: showOptionalCourses shows either the already allotted course or the
 * optional subjects, and showMessage and onLoadError fill the empty view. Tapping an optional
 * subject, or the change-time text, requests round details, which showRoundDetail opens in a
 * ChooseTimeDialog. An ExamPlanEmpty event posted on EventBus reloads the optional courses.
 */
package com.bradaria.course.ui.vip.examplan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.course.R
import com.bradaria.course.entity.ExamAllotInfo
import com.bradaria.course.entity.ExamChangeEntity
import com.bradaria.course.entity.ExamPlanChangeEntity
import com.bradaria.course.entity.RoundEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 考试计划变更界面*/
class ExamPlanChangeActivity : BaseActivity(), ExamPlanView, ExamPlanChangeAdapter.OnSelectListener {

    /**
     * Seeded from the intent and then overwritten with the values returned in showOptionalCourses.
     * Every presenter call passes the current values.
     */
    private var ordDetailId: Long? = 0
    private var period: String? = null
    private var examTime: String? = null

    private var planAdapter: ExamPlanChangeAdapter? = null
    private var currentAdapter: ExamCurrentItemAdapter? = null

    /**
     * The course already allotted for this slot, or null if there is none. Its exam_arr_id goes
     * into every round-detail request and into the dialog, which receives 0 when this is null.
     */
    private var currentCourse: ExamAllotInfo? = null

    private var presenter: ExamPlanDataSource? = null

    private var currentItems: MutableList<RoundEntity> = mutableListOf()

    /**
     * Only the initial list given to the adapter. setItems replaces the adapter's reference, so
     * this list is never filled.
     */
    private var changeItems: MutableList<ExamChangeEntity> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_exam_change)
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy. Without that call, EventBus would keep a reference
        // to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().register(this)
        readIntentExtras()
        initToolbar()
        initLists()
        loadPlan()
        bindListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * 读取intent参数
     */
    private fun readIntentExtras() {
        // A missing extra gives 0 rather than null, because of the default passed to getLongExtra.
        ordDetailId = this.intent?.getLongExtra("ordDetailId", 0)
        period = this.intent?.getStringExtra("period")
        examTime = this.intent?.getStringExtra("examTime")
    }

    private fun initToolbar() {
        setToolbarTitle("变更考试科目")
    }

    private fun initLists() {
        findViewById<RecyclerView>(R.id.rv_current_list).layoutManager = LinearLayoutManager(this)
        currentAdapter = ExamCurrentItemAdapter(this, currentItems)
        findViewById<RecyclerView>(R.id.rv_current_list).adapter = currentAdapter

        findViewById<RecyclerView>(R.id.rv_change).layoutManager = LinearLayoutManager(this)
        planAdapter = ExamPlanChangeAdapter(this, changeItems)
        findViewById<RecyclerView>(R.id.rv_change).adapter = planAdapter
    }

    private fun loadPlan() {
        // The presenter only exists from this point. Any presenter?. call made earlier does
        // nothing.
        presenter = ExamPlanRepository(this)
        presenter?.loadOptionalCourses(ordDetailId, examTime, period)
    }

    private fun bindListeners() {

        findViewById<TextView>(R.id.tv_change_course_time).setOnClickListener {

            EventTracker.trackEvent(this, "click_change_lessontime", "change_subject_page")

            // The allotted course's exam_arr_id fills both id arguments, with changingTime = true;
            // onSelect passes the chosen item's id second and changingTime = false.
            presenter?.loadRoundDetail(ordDetailId, examTime, period, currentCourse?.exam_arr_id, currentCourse?.exam_arr_id, changingTime = true)
        }

    }

    /**
     * Each view callback checks this first, because results can arrive after the activity is
     * finishing. Views are then left untouched.
     */
    private fun isActivityDead(): Boolean {
        return isFinishing || isDestroyed
    }


    /**
     * 需要展示错误界面
     */
    override fun onLoadError() {
        if (isActivityDead()) {
            return
        }

        findViewById<SunlandNoNetworkLayout>(R.id.empty_view).visibility = View.VISIBLE
        findViewById<SunlandNoNetworkLayout>(R.id.empty_view).setButtonVisible(true)
        // Retry repeats the same load with the current id, date and period.
        findViewById<SunlandNoNetworkLayout>(R.id.empty_view).setOnRefreshListener(
                SunlandNoNetworkLayout.OnRefreshListener {
                    presenter?.loadOptionalCourses(ordDetailId, examTime, period)
                })
    }

    /**
     * 直接刷新可选考试科目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeSelectCall(examPlanEmpty: ExamPlanEmpty) {
        presenter?.loadOptionalCourses(ordDetailId, examTime, period)
    }


    override fun showOptionalCourses(entity: ExamPlanChangeEntity) {
        if (isActivityDead()) {
            return
        }

        if (entity == null) {
            showMessage(null)
            return
        }

        findViewById<SunlandNoNetworkLayout>(R.id.empty_view).visibility = View.GONE

        // The server's values replace the intent values, and later loads and dialogs use them.
        this.ordDetailId = entity.ordDetailId
        this.examTime = entity.examTime
        this.period = entity.period


        currentCourse = entity.hasAllotExamArr

        // Without an allotted course, the screen shows the date header and the optional list. With
        // one, it shows only the current course name.
        if (currentCourse == null) {
            findViewById<RelativeLayout>(R.id.rl_current).visibility = View.GONE

            // Any period other than "am", including null, is labelled as the afternoon.
            val timePeriod = if("am" == period) "上午" else "下午"

            // Every hyphen in the date becomes a dot. A null examTime stays null before it is
            // formatted into the HTML string resource.
            val date = examTime?.replace("-", ".")
            findViewById<TextView>(R.id.tv_exam_date).text = Html.fromHtml(getString(R.string.exam_plan_change_date, date, timePeriod))


            if (CollectionUtils.isEmpty(entity.examArrList)) {
                // 展示"暂无可选科目"
                findViewById<LinearLayout>(R.id.no_data).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_no_data_below).setImageResource(R.drawable.sunland_new_empty_pic)
                findViewById<TextView>(R.id.tv_no_data_below_tip).text = "当前时间段暂无可选科目"

                findViewById<RecyclerView>(R.id.rv_change).visibility = View.GONE

            } else {
                findViewById<LinearLayout>(R.id.no_data).visibility = View.GONE

                findViewById<RecyclerView>(R.id.rv_change).visibility = View.VISIBLE
                planAdapter?.setItems(entity.examArrList)

            }


        } else {
            // currentCourse is non-null in this branch, because the check above took the other
            // one. The no-data view and the optional list keep whatever visibility they already
            // had.
            findViewById<RelativeLayout>(R.id.rl_current).visibility = View.VISIBLE
            findViewById<TextView>(R.id.iv_current_subject_name).text = currentCourse!!.text
        }

    }

    /**
     * 展示提示信息
     */
    override fun showMessage(message: String?) {
        if (isActivityDead()) {
            return
        }

        // Unlike onLoadError, this hides the retry button. A null message falls back to the
        // default "no optional subjects" tip.
        findViewById<SunlandNoNetworkLayout>(R.id.empty_view).visibility = View.VISIBLE
        findViewById<SunlandNoNetworkLayout>(R.id.empty_view).setButtonVisible(false)
        findViewById<SunlandNoNetworkLayout>(R.id.empty_view).setNoNetworkPicture(R.drawable.sunland_new_empty_pic)
        findViewById<SunlandNoNetworkLayout>(R.id.empty_view).setNoNetworkTips(message ?: "当前时间段暂无可选科目")
    }

    override fun onSelect(examChangeEntity: ExamChangeEntity?) {
        EventTracker.trackEvent(this, "click_choice_subject", "change_subject_page")
        // The allotted course's id is sent as the current id and the tapped item's examArrId as
        // the target. A null entity sends a null target id.
        presenter?.loadRoundDetail(ordDetailId, examTime, period, currentCourse?.exam_arr_id, examChangeEntity?.examArrId, changingTime = false)
    }

    override fun showRoundDetail(id: Long?, data: ExamArrayTimeEntity?, future: Boolean) {
        if (isActivityDead()) {
            return
        }

        // No dialog opens for a missing result or a totalSize of 0. A toast asks the user to pick
        // another subject instead.
        if (data == null || data.totalSize == 0) {
            ToastUtils.showToast(this, "该科目暂无可选的上课时间，请更换其它科目")
            return
        }

        // Null ids and strings become 0 or "". An exception thrown while building or showing the
        // dialog is logged and not rethrown.
        try {
            ChooseTimeDialog(
                this, data, ordDetailId ?: 0L, examTime ?: "", period ?: "",
                currentCourse?.exam_arr_id ?: 0,
                id ?: 0, future).show()
        } catch (e: Exception) {
            Log.e("ExamPlanChangeActivity", "failed to show time dialog", e)
        }
    }



    companion object LaunchIntentFactory {
        /**
         * 启动本Activity的Intent
         */
        fun createIntent(
            context: Context, ordDetailId: Long, period: String?,
            examTime: String
        ): Intent {
            val intent = Intent()
            intent.setClass(context, ExamPlanChangeActivity::class.java)
            intent.putExtra("ordDetailId", ordDetailId)
            intent.putExtra("period", period)
            intent.putExtra("examTime", examTime)
            return intent
        }
    }

}
