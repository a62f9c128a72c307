/*
 * Shows a TeacherIntro image and uses width over height as its aspect ratio only when both are
 * positive; data of any other type is ignored.
 */
package com.bradaria.mall.ko.detail.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bradaria.core.ui.customView.WrapContentDraweeView
import com.bradaria.mall.R
import com.bradaria.mall.entity.TeacherIntro

open class TeacherInfoHolder(
    parent: ViewGroup,
    layoutRes: Int = R.layout.item_ko_detail_my_teacher
) : KoClassBaseHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {
    override fun bind(data: Any?) {
        if (data is TeacherIntro) {
            // For example, 600 by 800 gives 0.75; a zero or negative size keeps the view's current
            // ratio.
            if (data.height > 0 && data.width > 0) {
                itemView.findViewById<WrapContentDraweeView>(R.id.item_my_teacher)
                    .setAspectRatio(
                        data.width.toFloat() / data.height.toFloat()
                    )
            }
            itemView.findViewById<WrapContentDraweeView>(R.id.item_my_teacher)
                .setImageURI(data.url)
        }
    }
}
