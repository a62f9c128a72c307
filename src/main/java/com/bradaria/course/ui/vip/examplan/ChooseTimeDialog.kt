/*
 * Bottom-anchored dialog that lets the user pick one time slot group for an exam subject and
 * submit the change to the server. It is built from an ExamArrayTimeEntity and the ids passed in
 * by ExamPlanChangeActivity, and it shares that entity's roundGroupList with ExamTimeListAdapter.
 * Taps reach onTimeSelected, which keeps a single chosen group in selectedGroups and marks it
 * selected in the shared list. The confirm button joins that group's round ids into a comma list,
 * sends it through sendUpdateRequest and closes the dialog. The result arrives later as a toast
 * and, on success, as an ExamPlanEmpty event on EventBus.
 */
package com.bradaria.course.ui.vip.examplan

import android.annotation.SuppressLint
import com.bradaria.core.utils.logD
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.course.R
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 上课时间、科目选择对话框
 *
 */
@SuppressLint("SetTextI18n")
class ChooseTimeDialog(
    private val activity: ExamPlanChangeActivity,
    private val timeEntity: ExamArrayTimeEntity?,
    private val ordDetailId: Long,
    private val examTime: String,
    private val period: String,
    private val replaceExamArrId: Long,
    private val chooseExamArrId: Long,
    private val changingTime: Boolean
) : Dialog(activity, R.style.shareDialogTheme),
    ExamTimeListAdapter.OnTimeSelectListener {

    /** 时间列表适配器 */
    private lateinit var timeAdapter: ExamTimeListAdapter

    /** 选中的时间段 */
    private val selectedGroups = mutableListOf<RoundGroupEntity>()

    /** 选中的时间段id,用逗号分隔 */
    private var chooseRoundIds = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the following steps, because setupRecycler and bindClicks
        // look up their views in it.
        setContentView(R.layout.dialog_choose_course_time)
        setupWindow()
        setupRecycler()
        bindClicks()
    }

    private fun setupRecycler() {
        // The header shows the server's totalSize rather than counting the list, so the two can
        // differ.
        findViewById<TextView>(R.id.tv_total_time_count).text =
            "共${timeEntity?.totalSize}个可选时间段"
        findViewById<RecyclerView>(R.id.rv_times).layoutManager = LinearLayoutManager(activity)
        timeAdapter = ExamTimeListAdapter(activity, timeEntity?.roundGroupList, this)
        findViewById<RecyclerView>(R.id.rv_times).adapter = timeAdapter

        // 设置列表高度
        // 时间段过多超出可用高度时，限制列表高度
        val lvHeight = DensityUtils.getScreenHeight(activity) -
                DensityUtils.getStatusBarHeight(activity) -
                DensityUtils.dp2px(activity, 132.0f)
        // 每个时间段条目高度按 100dp 计算
        val eachItemHeight = DensityUtils.dp2px(activity, 100.0f)
        // The list is capped at screen height minus status bar minus 132dp; e.g. screen 2000px,
        // status bar 80px, density 3 gives 1524px, so 6 groups at 300px each (1800px) are capped
        // at 1524px while 5 groups (1500px) keep their layout height.
        if ((timeEntity?.roundGroupList?.size ?: 0) * eachItemHeight > lvHeight) {
            val layoutParams = findViewById<RecyclerView>(R.id.rv_times).layoutParams
            layoutParams.height = lvHeight.toInt()
            findViewById<RecyclerView>(R.id.rv_times).layoutParams = layoutParams
        }
    }

    /** 设置窗口 */
    private fun setupWindow() {
        // Bottom gravity plus the attributes below make the dialog full width and only as tall as
        // its content.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(R.color.transparent)
        }
        var params: WindowManager.LayoutParams? = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    /** 设置点击事件 */
    private fun bindClicks() {
        // Confirm builds the id string from the current selection, refuses to send when it is
        // empty, and otherwise posts the change.
        findViewById<TextView>(R.id.tv_time_confirm).setOnClickListener {
            EventTracker.onEvent(activity, "click_timeslot", "choice_lessontime_popup")
            // 获取选择数据
            for (selectedGroup in selectedGroups) {
                // Every roundId of the chosen group is appended with a trailing comma; e.g. rounds
                // 3 and 5 give "3,5,", and the substring below sends "3,5".
                selectedGroup.roundGroup?.forEach {
                    chooseRoundIds += "${it?.roundId},"
                }
            }
            // An empty string means no group was chosen, or the chosen group had no rounds, so a
            // warning is shown and no request is made.
            if (TextUtils.isEmpty(chooseRoundIds)) {
                ToastUtils.showWarning(activity, "请选择上课时间")
                return@setOnClickListener
            }
            // 发送网络请求
            sendUpdateRequest(
                ordDetailId,
                examTime,
                period,
                replaceExamArrId,
                chooseExamArrId,
                chooseRoundIds.substring(0, chooseRoundIds.length - 1)
            )
            // The dialog closes without waiting for the reply; the callback shows its toasts
            // through activity, so they still appear after dismissal.
            dismiss()
        }
        findViewById<ImageView>(R.id.view_time_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * 选择某个时间段回调
     */
    override fun onTimeSelected(entity: RoundGroupEntity) {
        EventTracker.onEvent(activity, "click_timeslot", "choice_lessontime_popup")
        // Clearing before adding makes the selection single-choice: selectedGroups never holds
        // more than one group.
        selectedGroups.clear()
        selectedGroups.add(entity)
        // The first pick switches the confirm button to its active colours.
        findViewById<TextView>(R.id.tv_time_confirm).apply {
            setTextColor(ContextCompat.getColor(activity, R.color.white))
            background = ContextCompat.getDrawable(activity, R.color.color_value_ff7767)
        }
        // 设置选中状态
        timeEntity?.roundGroupList?.forEach {
            if (it == entity) {
                it.isSelect = true
            } else {
                it?.isSelect = false
            }
        }
        timeAdapter.updateGroups(timeEntity?.roundGroupList)
    }

    /**
     * 发送修改请求
     */
    private fun sendUpdateRequest(
        ordDetailId: Long,
        examTime: String,
        period: String,
        replaceExamArrId: Long,
        chooseExamArrId: Long,
        chooseRoundIds: String
    ) {
        logD("chooseRoundIds = $chooseRoundIds")
        HttpClient.newRequest()
            .url(UrlConfig.getCourseUrl() + "/stuExamPlan/updateExamArrWithRound")
            .addParam("ordDetailId", ordDetailId)
            .addParam("examTime", examTime)
            .addParam("period", period)
            .addParam("chooseExamArrId", chooseExamArrId)
            .addParam("chooseRoundIds", chooseRoundIds)
            .addParam("replaceExamArrId", if (replaceExamArrId == 0L) null else replaceExamArrId)
            .build()
            .execute(object : JsonCallback2() {
                override fun onResponse(response: JSONObject?, i: Int) {
                    logD("updateExamCourse onResponse:$response")
                    // A null response yields rs 0 and an empty rsdesp, so only an explicit rs of 1
                    // counts as success.
                    val rs = response?.optInt("rs") ?: 0
                    val rsdesp = response?.optString("rsdesp") ?: ""
                    if (rs == 1) {
                        ToastUtils.showSuccess(
                            activity,
                            if (changingTime) "上课时间已变更成功" else "考试科目已变更成功"
                        )
                        EventBus.getDefault().post(ExamPlanEmpty)
                    } else {
                        ToastUtils.showWithIcon(activity, R.raw.json_error, "变更失败$rsdesp")
                    }
                }

                // Network failures get a generic failure toast; nothing is retried.
                override fun onError(call: Call?, e: Exception?, i: Int) {
                    logD("updateExamCourse onError:${e?.message}")
                    ToastUtils.showWithIcon(activity, R.raw.json_error, "变更失败")
                }
            })
    }
}
