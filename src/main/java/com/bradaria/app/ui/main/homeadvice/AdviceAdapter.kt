/*
 * Shows AdviceEntity options as a list of text items and reports taps through
 * OnAdviceClickListener. Each holder marks its text view selected from isChoose, so a caller that
 * changes isChoose and then calls setItems gets the new selection drawn. The list reference is
 * kept as passed, so later changes to that list appear after the next notify.
 */
package com.bradaria.app.ui.main.homeadvice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.ucapp.R

class AdviceAdapter(private var items: MutableList<AdviceEntity?>?, private val listener: OnAdviceClickListener?): BaseRecyclerAdapter<AdviceAdapter.AdviceHolder>() {

    override fun getContentItemCount(): Int {
        // A null list counts as zero items, so nothing is shown.
        return if (items != null) items!!.size else 0
    }

    override fun onCreateContentViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group?.context).inflate(R.layout.tv_item_advice, group, false)
        return AdviceHolder(view)
    }

    override fun onBindContentViewHolder(holder: AdviceHolder?, position: Int) {
        holder?.bind(items?.get(position))
    }

    fun setItems(items: MutableList<AdviceEntity?>?) {
        this.items = items
        // Every row is redrawn, which refreshes the selected state of all options at once.
        notifyDataSetChanged()
    }

    inner class AdviceHolder(mView: View): RecyclerView.ViewHolder(mView) {
        fun bind(advice: AdviceEntity?) {
            itemView.findViewById<TextView>(R.id.tv_advice_option).isSelected = advice?.isChoose ?: false
            itemView.findViewById<TextView>(R.id.tv_advice_option).text = advice?.name
            itemView.setOnClickListener { listener?.onAdviceClick(advice) }
        }

    }

    interface OnAdviceClickListener {
        fun onAdviceClick(advice: AdviceEntity?)
    }
}
