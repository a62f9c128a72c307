package com.bradaria.course.ui.free.learn

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.bradaria.course.R

/**
 * 简化播放控制界面
 */
class FreeLearnVideoPlayer constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JzvdStd(context, attrs) {

    override fun init(context: Context) {
        super.init(context)
        // SAVE_PROGRESS is set on the Jzvd class, not on this instance, so it applies to every player.
        Jzvd.SAVE_PROGRESS = true
    }

    override fun getLayoutId(): Int {
        return R.layout.jz_layout_standard_custom
    }

    /**
     * 默认不可拖动
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returning true without calling super consumes every touch, so the superclass touch
        // handling never runs.
        return true
    }

    /**
     * 隐藏缩略图
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        thumbImageView.visibility = View.GONE
    }

}
