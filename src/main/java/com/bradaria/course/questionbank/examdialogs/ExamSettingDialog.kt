/*
 * A sheet docked to the bottom of the screen for the exam screens. It switches between day and
 * night colouring and turns automatic advance to the next question on or off. onCreate inflates
 * the layout and sizes the window. eventBind then paints the views through applyTheme and wires
 * the click handlers. Both settings are stored in UserUtils rather than in the dialog, so each
 * handler reads the current value from there, writes the new value, repaints and closes the
 * dialog.
 */
package com.bradaria.course.questionbank.examdialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import com.bradaria.course.questionbank.ColorModeEvent

import org.greenrobot.eventbus.EventBus

/**
 * When nextHidden is true, the next-question row and the divider above it are removed. The dialog
 * is styled with shareDialogTheme.
 */
class ExamSettingDialog(
    mContext: Context,
    private val nextHidden: Boolean
) : Dialog(mContext, R.style.shareDialogTheme) {

    /**
     * The constructor's context, used for colour lookups, UserUtils settings, toasts and event
     * tracking.
     */
    private var context: Context = mContext

    /**
     * Docks the window to the bottom edge with a transparent background, so only the layout's own
     * colour shows. It stretches the window to full screen width and sizes its height to the
     * content. This only works once the window exists, which is true from onCreate onwards.
     */
    private fun setGravity() {
        window?.run {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(R.color.transparent)
        }

        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The attributes object was edited in place. Assigning it back is what makes the
            // window apply the new width and height.
            window?.attributes = this
        }

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because setGravity and eventBind work on views found by id
        // inside it.
        setContentView(R.layout.dialog_exam_setting)
        setGravity()
        eventBind()
    }

    /**
     * Repaints every themed view for one mode: the background, the day and night icons and labels,
     * the divider, the next-question label and the close icon. Views are looked up on each call,
     * so it can run again after a mode switch.
     */
    private fun applyTheme(isNight: Boolean) {
        if (isNight) {
            findViewById<RelativeLayout>(R.id.rl_exam_setting_dialog).setBackgroundColor(ContextCompat.getColor(context,R.color.color_value_2e303b))
            findViewById<ImageView>(R.id.iv_set_day_mode).setImageResource(R.drawable.exam_setting_day_night)
            findViewById<TextView>(R.id.tv_day_mode).setTextColor(ContextCompat.getColor(context,R.color.color_value_33ffffff))
            findViewById<TextView>(R.id.tv_exam_setting).setTextColor(ContextCompat.getColor(context,R.color.color_value_t50_ffffff))
            findViewById<TextView>(R.id.view_setting_divider).setBackgroundColor(ContextCompat.getColor(context,R.color.color_value_1affffff))
            findViewById<ImageView>(R.id.iv_set_night_mode).setImageResource(R.drawable.exam_setting_night_night)
            findViewById<TextView>(R.id.tv_night_mode).setTextColor(ContextCompat.getColor(context,R.color.color_value_3c5f96))
            findViewById<TextView>(R.id.tv_next).setTextColor(ContextCompat.getColor(context,R.color.color_value_t50_ffffff))
            findViewById<ImageView>(R.id.iv_exam_setting_close).setImageResource(R.drawable.exam_setting_close_up_night)
            // The switch icon depends on two flags, which gives four images. For example, night
            // mode with auto-jump on shows exam_setting_open_night, and day mode with it off shows
            // exam_setting_close.
            if (UserUtils.isAutoJumpNext(context)) {
                findViewById<ImageView>(R.id.iv_exam_mode_open).setImageResource(R.drawable.exam_setting_open_night)
            } else {
                findViewById<ImageView>(R.id.iv_exam_mode_open).setImageResource(R.drawable.exam_setting_close_night)
            }
        } else {
            findViewById<RelativeLayout>(R.id.rl_exam_setting_dialog).setBackgroundColor(ContextCompat.getColor(context,R.color.white))
            findViewById<ImageView>(R.id.iv_set_day_mode).setImageResource(R.drawable.exam_setting_day)
            findViewById<TextView>(R.id.tv_day_mode).setTextColor(ContextCompat.getColor(context,R.color.color_value_ff7767))
            findViewById<TextView>(R.id.tv_exam_setting).setTextColor(ContextCompat.getColor(context,R.color.color_value_323232))
            findViewById<TextView>(R.id.view_setting_divider).setBackgroundColor(ContextCompat.getColor(context,R.color.color_value_f2f2f2))
            findViewById<ImageView>(R.id.iv_set_night_mode).setImageResource(R.drawable.exam_setting_night)
            findViewById<TextView>(R.id.tv_night_mode).setTextColor(ContextCompat.getColor(context,R.color.color_value_e5e5e5))
            findViewById<TextView>(R.id.tv_next).setTextColor(ContextCompat.getColor(context,R.color.color_value_666666))
            findViewById<ImageView>(R.id.iv_exam_setting_close).setImageResource(R.drawable.exam_setting_close_up)
            if (UserUtils.isAutoJumpNext(context)) {
                findViewById<ImageView>(R.id.iv_exam_mode_open).setImageResource(R.drawable.exam_setting_open)
            } else {
                findViewById<ImageView>(R.id.iv_exam_mode_open).setImageResource(R.drawable.exam_setting_close)
            }
        }
    }

    private fun eventBind() {
        // The first paint uses the stored mode, so the dialog opens matching the current setting.
        applyTheme(UserUtils.isNightMode(context))
        //关闭按钮
        findViewById<ImageView>(R.id.iv_exam_setting_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                cancel()
            }
        })

//隐藏下一题的中间分割线
        if(nextHidden){
            findViewById<TextView>(R.id.view_setting_divider).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_next).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.view_setting_divider).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_next).visibility = View.VISIBLE
        }
        //日间模式
        findViewById<LinearLayout>(R.id.ll_day_mode).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Tracking and the toast run on every click. If day mode is already on, the
                // handler stops right after them, so the dialog stays open and no event is posted.
                EventTracker.onEvent(context, "click_daymodel", "setup_card")
                ToastUtils.showToast(context, "日间模式已开启")
                val isNight = UserUtils.isNightMode(context)
                if (!isNight) return
                // The order is: store the mode, post ColorModeEvent so subscribers can repaint,
                // repaint this dialog, then close it.
                UserUtils.setNightMode(context, false)
                EventBus.getDefault().post(ColorModeEvent.INSTANCE)
                applyTheme(false)
                cancel()
            }
        })

        //夜间模式
        findViewById<LinearLayout>(R.id.ll_night_mode).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Mirrors the day handler. When night mode is already on, it returns after the
                // toast without closing.
                EventTracker.onEvent(context, "click_nightmode", "setup_card")
                ToastUtils.showToast(context, "夜间模式已开启")
                val isNight = UserUtils.isNightMode(context)
                if (isNight) return
                UserUtils.setNightMode(context, true)
                EventBus.getDefault().post(ColorModeEvent.INSTANCE)
                applyTheme(true)
                cancel()
            }
        })

        //自动跳转
        findViewById<ImageView>(R.id.iv_exam_mode_open).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Flips the stored flag and then reads it back, so the icon, the tracking event
                // and the toast all reflect the new value. Example: a false flag becomes true, so
                // in day mode the icon becomes exam_setting_open, open_auto_jumbquestion is
                // tracked and the opened message is shown.
                UserUtils.setAutoJumpNext(context, !UserUtils.isAutoJumpNext(context))
                if (UserUtils.isAutoJumpNext(context)) {
                    val isNight = UserUtils.isNightMode(context)
                    if (isNight) {
                        findViewById<ImageView>(R.id.iv_exam_mode_open).setImageResource(R.drawable.exam_setting_open_night)
                    } else {
                        findViewById<ImageView>(R.id.iv_exam_mode_open).setImageResource(R.drawable.exam_setting_open)
                    }
                } else {
                    val isNight = UserUtils.isNightMode(context)
                    if(isNight){
                        findViewById<ImageView>(R.id.iv_exam_mode_open).setImageResource(R.drawable.exam_setting_close_night)
                    }else{
                        findViewById<ImageView>(R.id.iv_exam_mode_open).setImageResource(R.drawable.exam_setting_close)
                    }
                }
                var message: String
                if (UserUtils.isAutoJumpNext(context)) {
                    EventTracker.onEvent(context, "open_auto_jumbquestion", "setup_card")
                    message = "自动跳转下一题已开启"
                } else {
                    EventTracker.onEvent(context, "close_auton_jumbquestion", "setup_card")
                    message = "自动跳转下一题已关闭"
                }
                ToastUtils.showToast(context, message)
                cancel()
            }
        })
    }
}
