/*
 * Shows a list of strings as chips. setItems replaces the contents and sets whether the list is
 * clickable. In clickable mode the first item is highlighted and a tap reports the item's text to
 * listener.
 */
package com.bradaria.message.ui.chat.sunconsult

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bradaria.message.R

import org.jetbrains.anko.textColor

class ShowListViewAdapter(private val context: Context) : RecyclerView.Adapter<ShowListViewAdapter.VH>() {
    val items = mutableListOf<String>()
    var listener: OnItemClickListener? = null
    private var clickable = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_show_list_view, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = holder.textView
        item?.text = if(items.isNotEmpty()) items[position] else ""
        // Both branches set the style because holders are recycled; only position 0 gets the
        // selected look, and only in clickable mode.
        if (position == 0 && clickable) {
            item?.background = context.resources.getDrawable(R.drawable.bg_show_list_view_item_selected)
            item?.textColor = context.resources.getColor(R.color.color_value_ff7767)
        } else {
            item?.background = context.resources.getDrawable(R.drawable.bg_show_list_view_item_normal)
            item?.textColor = context.resources.getColor(R.color.color_value_666)
        }
        if (clickable) {
            // The text is read by the bound position at tap time, so this relies on setItems
            // refreshing every row after any change.
            item?.setOnClickListener { v -> if (listener != null) listener!!.onItemClick(items[position]) }
        } else {
            // An empty listener replaces one left over from a clickable binding on a recycled
            // view, so taps do nothing.
            item?.setOnClickListener { }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(list: List<String>?, clickable: Boolean) {
        this.clickable = clickable
        // Clearing first makes this a full replacement; a null or empty list leaves the adapter
        // empty, in whichever mode is passed.
        if (items.isNotEmpty()) items.clear()
        if (list != null && list.isNotEmpty()) items.addAll(list)
        notifyDataSetChanged()
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView?
            private set

        init {
            textView = itemView.findViewById(R.id.tv_college)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: String)
    }
}
