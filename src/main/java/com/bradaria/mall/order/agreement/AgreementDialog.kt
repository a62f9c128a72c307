/*
 * Shows the agreement items in a modal dialog whose confirm button stays inactive through a
 * ten-second countdown. show starts the countdown by posting a tick to countdownHandler. Each tick
 * relabels the button and posts the next one a second later, until zero turns it into a dismiss
 * button. onCreate builds the view tree once: buildContentView lays out titles and children,
 * buildLayout measures them and adds a scroll view if they are too tall, and setupContent and
 * setupWindow centre the result with 30dp side margins. Dismissing the dialog clears pending ticks
 * and drops the handler.
 */
package com.bradaria.mall.order.agreement

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.mall.R
import com.bradaria.mall.entity.AgreementItem
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent

class AgreementDialog(agreementEntity: List<AgreementItem>, context: Context) : Dialog(context, R.style.commonDialogTheme) {

    private val agreements = agreementEntity
    /**
     * 330dp in pixels. Content at least this tall goes into a scroll view of exactly this height.
     */
    private val maxHeight = DensityUtils.dip2px(context, 330f).toInt()
    /**
     * Built when the dialog is constructed, so the countdown handler and buildLayout share one
     * button instance.
     */
    private var confirmButton: Button? = createConfirmButton()

    /**
     * 倒计时未结束时按钮显示剩余秒数，结束后按钮变为可点击关闭
     */
    private var countdownHandler: Handler? = Handler(Handler.Callback { msg ->
        if (msg.what == 0) {
            val sec = msg.obj as Int
            // A tick of 0 ends the countdown, and only then does the button get a click listener.
            // Since the dialog is not cancelable, this listener is the only way to close it.
            if (sec == 0) {
                confirmButton?.textColor = Color.parseColor("#FFFFFFFF")
                confirmButton?.setBackgroundResource(R.drawable.shape_25_corner_ff7d6e)
                confirmButton?.text = "我知道了"
                confirmButton?.setOnClickListener {
                    EventTracker.trackEvent(context, "click_popup_ikonw", "agreement_page")
                    dismiss()
                }
            } else {
                confirmButton?.text = "${sec}${'\t'}秒"
                // Example: show posts 10 at once, then 9 follows after one second, and so on, so 0
                // arrives about ten seconds after show.
                sendTick(sec - 1, 1000)
            }
        }
        true
    })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupContent must run first; setupWindow then sizes the window that holds it.
        setupContent()
        setupWindow()
    }

    /**
     * 创建底部确认按钮
     */
    private fun createConfirmButton(): Button {
        return AppCompatButton(context).apply {
            setBackgroundResource(R.drawable.shape_25_corner_f5f5f5)
            gravity = Gravity.CENTER
            textSize = 16f
            textColor = Color.parseColor("#323232")
            val lp = LinearLayout.LayoutParams(DensityUtils.dip2px(context, 160f).toInt(), DensityUtils.dip2px(context, 50f).toInt())
            lp.gravity = Gravity.CENTER_HORIZONTAL
            lp.topMargin = DensityUtils.dip2px(context, 20f).toInt()
            lp.bottomMargin = DensityUtils.dip2px(context, 20f).toInt()
            layoutParams = lp
        }
    }

    /**
     * 构建弹窗内容
     */
    private fun buildContentView(): View {
        val ctx = context
        val wrap = LinearLayout(ctx)
        wrap.orientation = LinearLayout.VERTICAL
        // Counts top-level items so that only the first title has no top margin.
        var i = 0
        agreements.forEach { agreement ->
            val titleView = AppCompatTextView(ctx).apply {
                textSize = 20f
                setTextColor(Color.parseColor("#323232"))
                text = agreement.title
                gravity = Gravity.CENTER_HORIZONTAL
            }
            val tvLp = LinearLayout.LayoutParams(matchParent, wrapContent)
            if (i != 0)
                tvLp.topMargin = DensityUtils.dip2px(ctx, 20f).toInt()
            wrap.addView(titleView, tvLp)
            agreement.children.forEach { child ->
                var firstTvTopMargin = 10f
                // A child with an empty title gets no bullet line, only its content text.
                if (!TextUtils.isEmpty(child.title)) {
                    val item = createBulletItem(ctx, child.title)
                    val lp = LinearLayout.LayoutParams(matchParent, wrapContent)
                    lp.topMargin = DensityUtils.dip2px(ctx, firstTvTopMargin).toInt()
                    wrap.addView(item, lp)
                    firstTvTopMargin = 5f
                }

                val contentTv = AppCompatTextView(ctx).apply {
                    textSize = 14f
                    setTextColor(Color.parseColor("#888888"))
                    text = child.content
                }
                val contentLp = LinearLayout.LayoutParams(matchParent, wrapContent)
                contentLp.topMargin = DensityUtils.dip2px(ctx, firstTvTopMargin).toInt()
                wrap.addView(contentTv, contentLp)
            }
            i++
        }

        return wrap
    }

    /**
     * 构建弹窗主体
     */
    private fun buildLayout(): View {
        val ctx = context
        val lv = LinearLayout(ctx)
        val padding = DensityUtils.dip2px(ctx, 20f).toInt()
        lv.setPadding(padding, padding, padding, 0)
        lv.orientation = LinearLayout.VERTICAL
        lv.setBackgroundResource(R.drawable.shape_10_corner_white)

        val contentView = buildContentView()
        // Width is the screen width less the 30dp side margins and the 20dp padding, so text wraps as
        // shown. Height is capped at Int.MAX_VALUE shr 1 (2^30 - 1), the
        // largest size a MeasureSpec can hold, so the content reports its full height.
        val contentWidth = ctx.resources.displayMetrics.widthPixels - 2 * (DensityUtils.dip2px(ctx, 30f).toInt() + padding)
        contentView.measure(View.MeasureSpec.makeMeasureSpec(contentWidth.coerceAtLeast(0), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 1, View.MeasureSpec.AT_MOST))
        // Content exactly as tall as maxHeight already goes into the scroll view. Shorter content
        // keeps its natural height and gets no scroll view.
        if (contentView.measuredHeight >= maxHeight) {
            val sv = NestedScrollView(ctx)
            sv.addView(contentView, FrameLayout.LayoutParams(matchParent, wrapContent))
            lv.addView(sv, LinearLayout.LayoutParams(matchParent, maxHeight))
        } else {
            lv.addView(contentView, LinearLayout.LayoutParams(matchParent, wrapContent))
        }

        // Added last, so the button sits below the content and stays visible while the content
        // scrolls.
        lv.addView(confirmButton)

        return lv
    }

    /**
     * 重设窗口的布局参数及相关属性
     */
    private fun setupWindow() {
        val window = window
        var attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        // 0xFFFFFFFF.toInt() is -1, the value of MATCH_PARENT, and -2 is WRAP_CONTENT. The window
        // therefore spans the screen width and fits the content height, while the 30dp margins
        // from setupContent make the visible card narrower.
        attributes?.width = 0xFFFFFFFF.toInt()
        attributes?.height = -2
        window?.attributes = attributes
        // Back presses and outside taps cannot close the dialog, leaving the countdown button as
        // the only exit.
        setCancelable(false)

        setOnDismissListener { _ ->
            countdownHandler?.removeCallbacksAndMessages(null)
            countdownHandler = null
        }
    }

    /**
     * 将弹窗主体放入带左右边距的帧布局，并设为弹窗内容
     */
    private fun setupContent() {
        val framework = FrameLayout(context)
        val layout = buildLayout()
        val lp = FrameLayout.LayoutParams(matchParent, wrapContent).apply {
            // These 30dp side margins must match the 30dp that buildLayout uses to compute the
            // measuring width, or the height check would run at the wrong width.
            DensityUtils.dip2px(context, 30f).toInt().let { i ->
                marginStart = i
                marginEnd = i
            }
        }
        framework.addView(layout, lp)
        setContentView(framework)
    }

    override fun show() {
        super.show()
        // Sets the first label before the handler runs, so the button never shows empty text.
        // sendTick(10, 0) then posts 10 straight away.
        confirmButton?.text = StringBuilder().append("10").append('\t').append("秒")
        sendTick(10, 0)
    }

    /**
     * 创建带圆点的要点项
     */
    private fun createBulletItem(context: Context, text: String): View {
        val wrapLayout = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
        }

        val point = View(context).apply {
            setBackgroundResource(R.drawable.shape_circle_2_stoke_ff7d6e)
        }
        // The dot is a fixed 8dp square; the text sits 5dp to its right and takes the remaining
        // width.
        DensityUtils.dip2px(context, 8f).toInt().let {
            wrapLayout.addView(point, LinearLayout.LayoutParams(it, it))
        }

        val pointText = AppCompatTextView(context).apply {
            this.text = text
            this.textSize = 14f
            setTextColor(Color.parseColor("#888888"))
        }
        DensityUtils.dip2px(context, 5f).toInt().let {
            wrapLayout.addView(pointText, LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                marginStart = it
            })
        }
        return wrapLayout
    }

    /**
     * 发送与倒计时有关的消息
     */
    private fun sendTick(number: Int, delay: Long) {
        // Message.obtain reuses pooled messages. what = 0 is the only code the handler acts on.
        val msg = Message.obtain().apply {
            what = 0
            obj = number
        }

        countdownHandler?.sendMessageDelayed(msg, delay)
    }
}
