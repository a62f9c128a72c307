/*
 * Shows category names as selectable chips, with the one at selectedPosition highlighted.
 * Selection changes either from a tap or from selectPosition. Both paths redraw the old and new
 * rows with notifyItemChanged and then pass the listener the name and the new position. Selecting
 * the current position again does nothing and notifies no one.
 */
package com.bradaria.mall.mall

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.mall.R
import com.bradaria.mall.entity.CategoryEntity
import org.jetbrains.anko.backgroundResource

class MallMajorTitleAdapter(private val context: Context,
                            private val categoryEntities: List<CategoryEntity>,
                            private var selectedPosition: Int,
                            private var listener: OnMajorSelectedListener?)
    : RecyclerView.Adapter<MallMajorTitleAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return categoryEntities.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mall_major_single_text, parent, false)
        return ViewHolder(view)
    }

    /**
     * Moves the highlight from code; position must be a valid index, since the name is read from
     * categoryEntities.
     */
    fun selectPosition(position: Int) {
        if (position != selectedPosition) {
            val oldSelectedPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(oldSelectedPosition)
            notifyItemChanged(selectedPosition)

            listener?.onMajorSelected(categoryEntities[position].categoryName, selectedPosition)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val majorName = categoryEntities[position].categoryName
        holder.majorNameView.text = majorName
        val isSelected = position == selectedPosition
        holder.majorNameView.backgroundResource = if (isSelected) R.drawable.mall_major_text_selected
            else R.drawable.shape_3_corner_f1f1f1_with_stoke
        holder.majorNameView.setTextColor(if (isSelected) Color.WHITE else context.resources.getColor(R.color.color_value_c5c5c5))
        // Names of five or more characters use 14sp, shorter ones 15sp.
        holder.majorNameView.textSize = if (majorName.length >= 5) 14f else 15f
        holder.majorNameView.setOnClickListener {
            val oldSelectPosition = selectedPosition
            // adapterPosition is read at tap time, since the position given to bind can be stale
            // if items shift after binding.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != selectedPosition) {
                selectedPosition = adapterPosition
                // The old row is redrawn first so it loses its highlight, then the new row is
                // redrawn to gain it.
                notifyItemChanged(oldSelectPosition)
                notifyItemChanged(selectedPosition)

                // majorName was captured at bind time, so it belongs to the row this holder was
                // bound to.
                listener?.onMajorSelected(majorName, selectedPosition)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val majorNameView: TextView = itemView.findViewById(R.id.majorName)
    }

    interface OnMajorSelectedListener {
        fun onMajorSelected(majorName: String, majorPosition: Int)
    }
}
