package com.bradaria.mall.order.instalment.viewholder

import android.view.ViewGroup
import com.bradaria.mall.R
import com.bradaria.mall.order.instalment.entity.InstalMentEntity

/**
 * A loan channel outside its validity window: shown greyed, with a note instead of the deadline.
 */
class InstalmentNoValidHolder(parent: ViewGroup) : InstalmentValidHolder(parent) {

    override fun bind(item: InstalMentEntity?) {
        super.bind(item)
        item ?: return
        validView.setText(R.string.instalment_not_valid)
        itemView.isEnabled = false
        itemView.alpha = 0.5f
    }
}
