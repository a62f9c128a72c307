package com.bradaria.mall.pricing

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView

/**
 * Counts down to [expiredTime] (epoch millis), ticking every [intervalSeconds] seconds, and shows
 * the time left as HH:mm:ss in [textView]. When the time is up the finish listener is told.
 */
class PayCountDownTimer(
    private val context: Context,
    expiredTime: Long,
    intervalSeconds: Int,
    private val textView: TextView?
) : CountDownTimer(
    (expiredTime - System.currentTimeMillis()).coerceAtLeast(0L),
    intervalSeconds.coerceAtLeast(1) * 1000L
) {

    private var finishListener: CountDownFinishListener? = null

    fun setOnFinishListener(listener: CountDownFinishListener?) {
        finishListener = listener
    }

    override fun onTick(millisUntilFinished: Long) {
        textView?.text = format(millisUntilFinished)
    }

    override fun onFinish() {
        textView?.text = format(0L)
        finishListener?.onFinish()
    }

    private fun format(millis: Long): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    interface CountDownFinishListener {
        fun onFinish() {}
    }
}
