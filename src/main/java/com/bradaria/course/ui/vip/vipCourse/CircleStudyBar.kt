/*
 * Draws a circular progress ring: a full background circle with a partial arc on top, sized from
 * the view's measured size at each draw. Colors and stroke widths come from XML attributes with
 * defaults, and they must be read before the paints are built. animateProgress turns a count pair
 * into a 0-to-1 fraction and animates the stored progress toward it, redrawing and notifying an
 * optional listener on every frame.
 */
package com.bradaria.course.ui.vip.vipCourse

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bradaria.core.utils.DensityUtils
import com.bradaria.course.R

class CircleStudyBar @JvmOverloads constructor(
    private val mContext: Context,
    private val attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(mContext, attributes, defStyleAttr) {

    private var viewWidth = 0f
    private var viewHeight = 0f
    private var totalPaint: Paint? = null
    private var progressPaint: Paint? = null
    private var bounds: RectF? = null
    /**
     * Fraction of the ring filled; it stays within 0 to 1 when the count pair passed to
     * animateProgress is in range.
     */
    private var progress = 0f

    private var targetProgress = 0f

    private var totalColor = 0
    private var progressColor = 0
    private var totalWidth = 0f
    private var progressWidth = 0f

    private var listener: ProgressListener? = null

    init {
        // Order matters: initPaints copies the colors and widths, which are still 0 until
        // loadAttributes runs.
        loadAttributes()
        initPaints()
    }

    private fun initPaints() {
        totalPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        totalPaint!!.strokeWidth = totalWidth
        totalPaint!!.color = totalColor
        totalPaint!!.style = Paint.Style.STROKE

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        progressPaint!!.strokeWidth = progressWidth
        progressPaint!!.color = progressColor
        progressPaint!!.style = Paint.Style.STROKE
        progressPaint!!.strokeCap = Paint.Cap.ROUND
    }

    private fun setProgress(f: Float) {
        progress = f
        // postInvalidate allows this call from animator callbacks or any other thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewWidth = measuredWidth.toFloat()
        viewHeight = measuredHeight.toFloat()

        // Inset by totalWidth on each side; strokes are centred on the oval, so this keeps the
        // background ring inside the view with room to spare.
        bounds = RectF(
            totalWidth,
            totalWidth,
            viewWidth - totalWidth,
            viewHeight - totalWidth
        )

        drawTotalArc(canvas)
        drawProgressArc(canvas)
    }

    fun setListener(listener: ProgressListener) {
        this.listener = listener
    }

    private fun loadAttributes() {
        val array = mContext.obtainStyledAttributes(
            attributes,
            R.styleable.CircleStudyBar
        )
        totalColor = array.getColor(
            R.styleable.CircleStudyBar_totalBgColor,
            resources.getColor(R.color.color_value_1a000000)
        )
        progressColor =
            array.getColor(R.styleable.CircleStudyBar_progressColor, resources.getColor(R.color.color_value_ff7767))
        totalWidth =
            array.getDimension(R.styleable.CircleStudyBar_totalWidth, DensityUtils.dp2px(context, 3f))
        progressWidth =
            array.getDimension(R.styleable.CircleStudyBar_progressWidth, DensityUtils.dp2px(context, 3f))
        array.recycle()
    }

    private fun drawProgressArc(canvas: Canvas?) {
        if (bounds == null || progressPaint == null || canvas == null) {
            return
        }
        val angle = 360 * progress
        // Starts at -90 degrees, the top of the ring, and sweeps clockwise, e.g. progress 0.25
        // sweeps 90 degrees to the right-hand side.
        canvas.drawArc(bounds!!, -90f, angle, false, progressPaint!!)
    }

    private fun drawTotalArc(canvas: Canvas?) {
        if (bounds == null || totalPaint == null || canvas == null) {
            return
        }
        canvas.drawArc(bounds!!, 0f, 360f, false, totalPaint!!)
    }

    fun animateProgress(startProgress: Int, totalProgress: Int) {
        // Float division: 3 of 12 gives 0.25; a total of 0 yields Infinity or NaN rather than an
        // exception.
        targetProgress = startProgress.toFloat() / totalProgress.toFloat()

        // Always animates from 0, not from the current progress, over 1500 ms.
        val valueAnimator = ValueAnimator.ofObject(FloatEvaluator(), 0, targetProgress)
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val curProgress = animation.animatedValue.toString().toFloat()
                if (listener != null) {
                    listener!!.onProgressChanged(curProgress)
                }
                setProgress(curProgress)
            }
        })
        valueAnimator.duration = 1500
        valueAnimator.start()
    }

    interface ProgressListener {
        fun onProgressChanged(progress: Float)
    }
}
