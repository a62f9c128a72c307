/*
 * Common RecyclerView holder base; bind takes untyped data, so each subclass checks the type
 * itself.
 */
package com.bradaria.mall.ko.detail.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class KoClassBaseHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: Any?)
}
