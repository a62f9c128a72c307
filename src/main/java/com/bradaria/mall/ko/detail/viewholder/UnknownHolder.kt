/*
 * Fallback holder that inflates a placeholder layout and binds nothing, whatever data it receives.
 */
package com.bradaria.mall.ko.detail.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bradaria.mall.R

class UnknownHolder(parent: ViewGroup) : KoClassBaseHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_type_unkonow, parent, false)
) {
    override fun bind(data: Any?) {

    }

}
