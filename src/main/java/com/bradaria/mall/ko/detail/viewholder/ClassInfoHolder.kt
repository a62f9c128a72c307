/*
 * Shows a ClassIntro image in a WrapContentDraweeView and sizes it from the entity's width and
 * height when both are positive; data of any other type leaves the row untouched.
 */
package com.bradaria.mall.ko.detail.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bradaria.core.ui.customView.WrapContentDraweeView
import com.bradaria.mall.R
import com.bradaria.mall.entity.ClassIntro

open class ClassInfoHolder(
    parent: ViewGroup,
    layoutRes: Int = R.layout.item_ko_detail_class_info
) : KoClassBaseHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    override fun bind(data: Any?) {
        if (data is ClassIntro) {
            // A 1080 by 540 image gives an aspect ratio of 2.0; a zero or negative size skips this
            // step, so the divisor is never zero.
            if (data.height > 0 && data.width > 0) {
                itemView.findViewById<WrapContentDraweeView>(R.id.item_class_info)
                    .setAspectRatio(
                        data.width.toFloat() / data.height.toFloat()
                    )
            }
            itemView.findViewById<WrapContentDraweeView>(R.id.item_class_info)
                .setImageURI(data.url)
        }
    }
}
