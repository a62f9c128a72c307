/*
 * A full-screen, transparent guide dialog that slides its panel in when it is created. Back
 * presses and taps on view_click slide the panel out and dismiss the dialog only when that
 * animation ends. onCreate must set the content view first, because bindCloseClick and
 * playEnterAnimation look up views from it.
 */
package com.bradaria.app.ui.learn

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.bradaria.ucapp.R

class PredictGuideDialog(mContext: Context) : Dialog(mContext, R.style.prediectGuideTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.prediect_score_dialog)
        configureWindow()
        bindCloseClick()
        playEnterAnimation()
    }

    /**
     * super is not called, so back does not dismiss at once and waits for the slide-out to finish.
     */
    override fun onBackPressed() {
        animateOutAndDismiss()
    }

    private fun configureWindow() {
        val attributes = window?.attributes
        // MATCH_PARENT in both directions, with a transparent background, lets the layout cover
        // the whole screen.
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        window?.setBackgroundDrawableResource(R.color.transparent)
        // A cancel from an outside touch goes through the standard dismiss path, which skips
        // animateOutAndDismiss and its slide-out.
        setCanceledOnTouchOutside(true)
    }

    private fun bindCloseClick() {
        findViewById<View>(R.id.view_click).setOnClickListener {
            animateOutAndDismiss()
        }
    }

    private fun playEnterAnimation() {
        val showAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.question_guide_slide_in
        )
        // The panel is made visible right after its animation starts, so it appears through the
        // slide-in.
        findViewById<RelativeLayout>(R.id.rv_prediect_dialog).startAnimation(showAnimation)
        findViewById<RelativeLayout>(R.id.rv_prediect_dialog).visibility = View.VISIBLE
    }

    private fun animateOutAndDismiss() {
        val hideAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.question_guide_slide_out
        )
        findViewById<RelativeLayout>(R.id.rv_prediect_dialog).startAnimation(hideAnimation)
        // dismiss runs from onAnimationEnd, so the dialog stays open until the slide-out has
        // played through.
        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }
}
