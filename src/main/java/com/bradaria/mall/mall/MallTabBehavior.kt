/*
 * Slides the view with id tabContainer in or out as a ViewPager moves past the height of the view
 * this behavior is attached to. The state field guards each transition, so an animation starts
 * only when the ViewPager crosses that threshold and not on every move. Paging is enabled only
 * while the tab is shown.
 */
package com.bradaria.mall.mall

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.bradaria.mall.R
import kotlin.math.abs

class MallTabBehavior(context: Context?, attrs: AttributeSet?): CoordinatorLayout.Behavior<View>(context, attrs) {

    private var tabView: View? = null
    private val STATE_VISIBLE = 1
    private val STATE_HIDDEN = 2
    private var state = STATE_HIDDEN

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is ViewPager
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // The attached view's height is both the threshold and the distance the tab slides.
        val headerHeight = child.height
        val dependencyTop = dependency.top
        if (tabView == null) {
            // The tab view is looked up once among the descendants of the ViewPager's parent, then
            // cached.
            val viewGroup = dependency.parent as ViewGroup
            tabView = findTabContainer(viewGroup)
        }
        // For example, with a 120px header a top of 100 shows the tab: translationY animates from
        // -120 to 0 over 250ms.
        if (dependencyTop <= headerHeight) {
            // The cast below requires the ViewPager to be a MallViewPager, which gets paging
            // enabled in this branch and disabled in the hidden branch.
            if (state != STATE_VISIBLE) {
                state = STATE_VISIBLE
                ValueAnimator.ofInt(headerHeight, 0).run {
                    addUpdateListener {
                        tabView?.translationY = -abs(it.animatedValue as Int).toFloat()
                    }
                    setDuration(250).start()
                }
                (dependency as MallViewPager).setScrollable(true)
            }
        } else {
            if (state != STATE_HIDDEN) {
                state = STATE_HIDDEN
                ValueAnimator.ofInt(0, headerHeight).run {
                    addUpdateListener {
                        // This animation ends at -headerHeight, moving the tab up by the header's
                        // height.
                        tabView?.translationY = -abs(it.animatedValue as Int).toFloat()
                    }
                    setDuration(250).start()
                }
                (dependency as MallViewPager).setScrollable(false)
            }
        }
        // Returning true reports that the child's position or size changed.
        return true
    }

    private fun findTabContainer(group: ViewGroup): View? {
        return group.findViewById(R.id.tabContainer)
    }
}
