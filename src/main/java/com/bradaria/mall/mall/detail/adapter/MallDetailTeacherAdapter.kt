/*
 * Adapter that inflates one teacher card per Remark and fills only its text. The list is fixed at
 * construction, and positions map one to one onto it.
 */
package com.bradaria.mall.mall.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.mall.R
import com.bradaria.mall.entity.Remark

/**
 * The teachers of a major, one card each, scrolling sideways.
 */
class MallDetailTeacherAdapter(private val context: Context, private val teachers: List<Remark>) :
    RecyclerView.Adapter<MallDetailTeacherAdapter.ViewHolder>() {

    override fun getItemCount(): Int = teachers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mall_detail_teacher, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the text field is bound; everything else on the card comes from the layout.
        holder.textView.text = teachers[position].text
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.mall_teacher_text)
    }
}
