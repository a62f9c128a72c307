/*
 * Turns a course list into one ExpReviewItemView per non-null entry inside binding.container. Each
 * entry is labelled by its position in the list.
 */
package com.bradaria.course.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bradaria.course.databinding.ViewExpReviewBinding
import com.bradaria.course.entity.FreeCourseEntity

@SuppressLint("ViewConstructor")
class ExpReviewView(context: Context, list: ArrayList<FreeCourseEntity?>) : FrameLayout(context) {
    var binding: ViewExpReviewBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as parent while keeping attachToRoot false means the root is added only
        // once, by the addView that follows.
        binding = ViewExpReviewBinding.inflate(inflater, this, false)
        addView(binding.root)
        // i counts every position, nulls included, so a null skips a row but not a label; with [A,
        // null, B], B is labelled "第三节".
        for ((i, course) in list.withIndex()) {
            if (null !== course) {
                addItem(course, chapterTitle(i))
            }
        }
    }

    private fun addItem(entity: FreeCourseEntity, s: String) {
        val view = ExpReviewItemView(context, entity, s)
        binding.container.addView(view)
    }

    /**
     * Maps a zero-based position to a label; positions 0–8 each get their own label, and every
     * position from 9 up returns "第十节", so 9 and 12 get the same label.
     */
    private fun chapterTitle(i: Int): String {
        return when (i) {
            0 -> "第一节"
            1 -> "第二节"
            2 -> "第三节"
            3 -> "第四节"
            4 -> "第五节"
            5 -> "第六节"
            6 -> "第七节"
            7 -> "第八节"
            8 -> "第九节"
            else -> "第十节"
        }
    }
}
