/*
 * View holder for a loan channel row showing its name, its maximum amount formatted by Money and
 * the end of its validity window. Each bind resets the row to enabled and fully opaque.
 * InstalmentNoValidHolder calls this bind first and then greys the row, so a recycled greyed row
 * returns to normal when it is bound as valid.
 */
package com.bradaria.mall.order.instalment.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.mall.R
import com.bradaria.mall.order.instalment.entity.InstalMentEntity
import com.bradaria.mall.pricing.Money

/**
 * A loan channel that can be applied for now: its name, the highest amount and the deadline.
 */
open class InstalmentValidHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_instalment_channel, parent, false)
) {

    protected val nameView: TextView = itemView.findViewById(R.id.instalment_channel_name)
    protected val amountView: TextView = itemView.findViewById(R.id.instalment_channel_amount)
    protected val validView: TextView = itemView.findViewById(R.id.instalment_channel_valid)

    open fun bind(item: InstalMentEntity?) {
        // A null item returns at once and leaves the previous row's text in place.
        item ?: return
        nameView.text = item.itemName ?: ""
        amountView.text = item.maxAmount?.let {
            // A maximum of 1234.5 is formatted as 1234.50 and placed in the string resource. A
            // null maximum clears the text.
            itemView.resources.getString(R.string.instalment_max_amount, Money.format(it.toDouble()))
        } ?: ""
        validView.text = item.validEndTime?.let {
            itemView.resources.getString(R.string.instalment_valid_until, it)
        } ?: ""
        itemView.isEnabled = true
        itemView.alpha = 1f
    }
}
