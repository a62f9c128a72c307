/*
 * A self-contained single-choice list of payment methods with its own holder. The selection lives
 * only in selectedPosition. A tap stores the tapped row's position and redraws every row, so
 * exactly one row shows the selected mark. The icon comes from payMethodCode, and the last row
 * hides its divider.
 */
package com.bradaria.mall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.mall.R
import com.bradaria.mall.entity.PayBankEntity

class PaymentAdapter : RecyclerView.Adapter<PaymentAdapter.ViewHolder>() {

    private val items = arrayListOf<PayBankEntity>()

    private var selectedPosition = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.nameView.text = items[position].payMethodName ?: ""

        // Recycled views may come from another position, so the divider is set both ways.
        if (position == items.size - 1) {
            holder.dividerView.visibility = View.GONE
        } else {
            holder.dividerView.visibility = View.VISIBLE
        }
        if (items[position].payMethodCode == "FM_WEIXIN") {
            holder.iconView.setImageResource(R.drawable.wechat_pay_icon)
        } else if (items[position].payMethodCode == "FM_ALIPAY") {
            holder.iconView.setImageResource(R.drawable.alipay_icon)
        } else {
            // Any code other than the two recognised ones, instalments included, gets the
            // instalment icon.
            holder.iconView.setImageResource(R.drawable.instalment_pay_icon)
        }

        if (items[position].defaultCheckFlag == 0) {
            holder.selectedIconView.setImageResource(R.drawable.payment_unselected_icon)
        } else {
            holder.selectedIconView.setImageResource(R.drawable.payment_selected_icon)
        }

        // This runs after the defaultCheckFlag check, so the mark left showing is decided by
        // selectedPosition alone.
        if (position == selectedPosition) {
            holder.selectedIconView.setImageResource(R.drawable.payment_selected_icon)
        } else {
            holder.selectedIconView.setImageResource(R.drawable.payment_unselected_icon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_payment, parent, false)
        )
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so it stays right after the list shifts. It is
            // RecyclerView.NO_POSITION (-1) while the layout is pending, and then no row matches.
            selectedPosition = holder.adapterPosition
            notifyDataSetChanged()
        }
        return holder
    }

    /**
     * Looks the views up once per holder so that binding does not call findViewById.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById<View>(R.id.paymentIcon) as ImageView
        val nameView: TextView = itemView.findViewById<View>(R.id.paymentName) as TextView
        val selectedIconView: ImageView = itemView.findViewById<View>(R.id.selectedIcon) as ImageView
        val dividerView: View = itemView.findViewById<View>(R.id.line) as View
    }
}
