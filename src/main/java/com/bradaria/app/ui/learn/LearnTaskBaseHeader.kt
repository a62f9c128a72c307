package com.bradaria.app.ui.learn

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * LearnTask基类
 *
 */
internal abstract class LearnTaskBaseHeader<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
}
