/*
 * Keeps at most one visible toast from this object by cancelling the previous one before showing
 * the next. The shared current field is touched only inside runOnMain, so calls from any thread
 * end up on the main looper. Text toasts go through show, while animated ones build a vertical
 * layout with a LottieAnimationView and an optional TextView. Most public methods are aliases that
 * forward to one of these two.
 */
package com.bradaria.core.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.airbnb.lottie.LottieAnimationView

/**
 * Short toasts, shown on the main thread with the application context. The "animated" variants
 * play a Lottie animation (a raw resource) above the text.
 */
object ToastUtils {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The last toast shown, which is cancelled before the next one; it is read and written only on
     * the main thread.
     */
    private var current: Toast? = null

    private fun runOnMain(block: () -> Unit) {
        // Runs the block inline when already on the main looper, so the toast appears without a
        // post; otherwise the block is queued on mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    @JvmStatic
    fun show(context: Context?, text: String?) {
        // A null context or empty text is dropped silently, before any thread switch.
        if (context == null || TextUtils.isEmpty(text)) return
        // Only the application context is captured, so the posted block keeps no activity alive.
        val app = context.applicationContext
        runOnMain {
            current?.cancel()
            current = Toast.makeText(app, text, Toast.LENGTH_SHORT).also { it.show() }
        }
    }

    @JvmStatic
    fun show(context: Context?, resId: Int) {
        // Resource id 0 is treated as no text. Otherwise the string is resolved on the calling
        // thread and goes through the text path.
        if (context == null || resId == 0) return
        show(context, context.getString(resId))
    }

    @JvmStatic
    fun showToast(context: Context?, text: String?) = show(context, text)

    @JvmStatic
    fun showToast(context: Context?, resId: Int) = show(context, resId)

    @JvmStatic
    fun showToastRes(context: Context?, resId: Int) = show(context, resId)

    @JvmStatic
    fun showShort(context: Context?, text: String?) = show(context, text)

    @JvmStatic
    fun showText(context: Context?, text: String?) = show(context, text)

    @JvmStatic
    fun showError(context: Context?, text: String?) = show(context, text)

    @JvmStatic
    fun showError(context: Context?, resId: Int) = show(context, resId)

    @JvmStatic
    fun showFailureToast(context: Context?, text: String?) = show(context, text)

    @JvmStatic
    fun showSuccess(context: Context?, text: String?) = show(context, text)

    @JvmStatic
    fun showSuccessToast(context: Context?, text: String?) = show(context, text)

    @JvmStatic
    fun showWarning(context: Context?, text: String?) = show(context, text)

    /** A toast with the [warning] animation above the text [tag]. */
    @JvmStatic
    fun showWarning(context: Context?, warning: Int, tag: String?) = showWithAnimation(context, warning, tag)

    /** A toast with the Lottie animation [rawRes] above [text]; plain text when [rawRes] is 0. */
    @JvmStatic
    fun showWithAnimation(context: Context?, rawRes: Int, text: String?) {
        if (context == null) return
        // A 0 resource skips the animation entirely and falls back to the plain text toast, which
        // also drops empty text.
        if (rawRes == 0) {
            show(context, text)
            return
        }
        val app = context.applicationContext
        runOnMain {
            val density = app.resources.displayMetrics.density
            val layout = LinearLayout(app)
            layout.orientation = LinearLayout.VERTICAL
            layout.gravity = Gravity.CENTER
            // The padding is 16dp and the animation 56dp square, converted with the display
            // density: at density 3.0 that gives 48px of padding and a 168px animation.
            val padding = (16 * density).toInt()
            layout.setPadding(padding, padding, padding, padding)
            val animation = LottieAnimationView(app)
            val size = (56 * density).toInt()
            layout.addView(animation, LinearLayout.LayoutParams(size, size))
            animation.setAnimation(rawRes)
            animation.playAnimation()
            // Empty text leaves only the animation in the layout, so an animated toast still shows
            // without text.
            if (!TextUtils.isEmpty(text)) {
                val textView = TextView(app)
                textView.text = text
                textView.gravity = Gravity.CENTER
                layout.addView(textView)
            }
            // The old toast is cancelled only after the layout is built, just before the new toast
            // takes the current slot, which keeps the one-toast rule.
            current?.cancel()
            @Suppress("DEPRECATION")
            val toast = Toast(app)
            @Suppress("DEPRECATION")
            toast.view = layout
            toast.duration = Toast.LENGTH_SHORT
            // The toast is centred on screen, unlike the default position used by the text toasts.
            toast.setGravity(Gravity.CENTER, 0, 0)
            current = toast
            toast.show()
        }
    }

    @JvmStatic
    fun showAnim(context: Context?, rawRes: Int, text: String?) = showWithAnimation(context, rawRes, text)

    @JvmStatic
    fun showAnimToast(context: Context?, rawRes: Int, text: String?) = showWithAnimation(context, rawRes, text)

    @JvmStatic
    fun showAnimated(context: Context?, rawRes: Int, text: String?) = showWithAnimation(context, rawRes, text)

    @JvmStatic
    fun showIconToast(context: Context?, rawRes: Int, text: String?) = showWithAnimation(context, rawRes, text)

    @JvmStatic
    fun showWithIcon(context: Context?, rawRes: Int, text: String?) = showWithAnimation(context, rawRes, text)
}
