/*
 * Shows a non-instalment payment method as a selectable row. It shows the method's name, an icon
 * picked by payMethodCode, and a selected or unselected mark from defaultCheckFlag. Taps go to the
 * listener that NewPaymentAdapter assigns, which updates the flags and redraws the list.
 */
package com.bradaria.mall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bradaria.mall.R
import com.bradaria.mall.entity.PayBankEntity

/**
 * App 支付选项
 */
class AppPayHolder(parent: ViewGroup) : AppPayBaseHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_payment, parent, false)
) {


    override fun bind(item: Any?, position: Int) {
        if (item !is PayBankEntity) {
            return
        }
        // A null name shows as empty text.
        itemView.findViewById<TextView>(R.id.paymentName).text = item.payMethodName ?: ""
        // NewPaymentAdapter sends only these two codes to this holder, so every bound row gets one
        // of these icons.
        when (item.payMethodCode) {
            "FM_WEIXIN" -> {
                itemView.findViewById<ImageView>(R.id.paymentIcon).setImageResource(
                    R.drawable.wechat_pay_icon
                )
            }

            "FM_ALIPAY" -> {
                itemView.findViewById<ImageView>(R.id.paymentIcon).setImageResource(
                    R.drawable.alipay_icon
                )
            }
        }
        itemView.findViewById<ImageView>(R.id.selectedIcon)
            .setImageResource(R.drawable.payment_unselected_icon)
        // Only 0 counts as unselected; any other value, such as the 1 the adapter sets on a tap,
        // shows the selected mark.
        if (item.defaultCheckFlag == 0) {
            itemView.findViewById<ImageView>(R.id.selectedIcon)
                .setImageResource(R.drawable.payment_unselected_icon)
        } else {
            itemView.findViewById<ImageView>(R.id.selectedIcon)
                .setImageResource(R.drawable.payment_selected_icon)
        }

        // The listener is read when the row is tapped, not at bind time.
        itemView.setOnClickListener {
            listener?.onPaymentClick(item)
        }
    }
}
