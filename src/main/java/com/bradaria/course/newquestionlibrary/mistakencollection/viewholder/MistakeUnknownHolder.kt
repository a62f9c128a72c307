/*
 * Fallback holder that inflates item_type_unkonow and binds nothing, so the row shows only that
 * layout's static content.
 */
package com.bradaria.course.newquestionlibrary.mistakencollection.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bradaria.course.R
import com.bradaria.course.entity.TitledGroup

class MistakeUnknownHolder(parent: ViewGroup) :
        MistakeBaseHolder<TitledGroup>(LayoutInflater.from(parent.context).inflate(R.layout.item_type_unkonow, parent, false)) {
    override fun bindHolder(t: TitledGroup) {

    }
}
