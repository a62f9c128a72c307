/*
 * Fallback row for view types NewPaymentAdapter doesn't recognise: it inflates a placeholder
 * layout, and bind leaves it untouched.
 */
package com.bradaria.mall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bradaria.mall.R

class UnKnownHolder(parent: ViewGroup) : AppPayBaseHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_payment_unknown_holder, parent, false)
) {


    override fun bind(item: Any?, position: Int) {
    }
}
