/*
 * Shows an instalment entry as one row of the payment list. The name and icon are fixed, and the
 * entity's installments value decides the info line and what a tap does. FIXED_INSTALLMENT shows
 * the period count and amount and ignores taps. SELECTED_INSTALLMENT shows the number of options
 * with a right arrow and passes taps to the adapter's listener. A null value hides the info line.
 */
package com.bradaria.mall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bradaria.mall.R
import com.bradaria.mall.entity.PayBankEntity
import com.bradaria.mall.pricing.Money

class AppInstalmentHolder(parent: ViewGroup) : AppPayBaseHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_instalment, parent, false)
) {

    override fun bind(item: Any?, position: Int) {
        // A non-PayBankEntity item leaves the recycled row showing whatever it was last bound
        // with.
        if (item !is PayBankEntity) {
            return
        }
        // 分期支付
        itemView.findViewById<TextView>(R.id.paymentName).text = itemView.resources.getString(R.string.installment_str)
        itemView.findViewById<ImageView>(R.id.paymentIcon).setImageResource(R.drawable.instalment_pay_icon)
        // Any other string matches no branch, so the info line's text, visibility and click
        // handler keep their previous state.
        when (item.installments) {
            "FIXED_INSTALLMENT" -> {
                itemView.findViewById<TextView>(R.id.instalment_info).visibility = View.VISIBLE
                // A null tradeAmount is formatted as 0.0 rather than left blank.
                itemView.findViewById<TextView>(R.id.instalment_info).text = itemView.resources.getString(
                    R.string.instalment_info,
                    item.loanPeriods,
                    Money.format(item.tradeAmount ?: 0.0)
                )
                // Clears the arrow that a SELECTED_INSTALLMENT bind may have left on this reused
                // view.
                itemView.findViewById<TextView>(R.id.instalment_info)
                    .setCompoundDrawables(null, null, null, null)

                // 固定分期：点击不做处理
                itemView.setOnClickListener { }
            }

            "SELECTED_INSTALLMENT" -> {
                itemView.findViewById<TextView>(R.id.instalment_info).visibility = View.VISIBLE

                itemView.findViewById<TextView>(R.id.instalment_info).text =
                    itemView.resources.getString(R.string.instalment_number, item.installmentListSize)

                val arrowDrawable = itemView.resources.getDrawable(R.drawable.instalment_arrow_icon)
                // 设置图标的大小（可选）
                arrowDrawable.setBounds(0, 0, arrowDrawable.minimumWidth, arrowDrawable.minimumHeight)
                itemView.findViewById<TextView>(R.id.instalment_info)
                    .setCompoundDrawables(null, null, arrowDrawable, null)

                // The listener is read at tap time, so the adapter can assign it after bind.
                itemView.setOnClickListener { listener?.onPaymentClick(item) }
            }

            null -> {
                // Only hides the info line; the icon and name set above still show.
                itemView.findViewById<TextView>(R.id.instalment_info).visibility = View.GONE
            }
        }
    }
}
