/*
 * Common base for the payment-row holders: each subclass fills its row in bind, and
 * NewPaymentAdapter sets listener.
 */
package com.bradaria.mall.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AppPayBaseHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var listener: NewPaymentAdapter.OnPaymentClickListener? = null

    abstract fun bind(item: Any?, position: Int)
}
