/*
 * RecyclerView adapter that binds each class type to an inflated row. A row shows the icon loaded
 * by URI into a Fresco drawee, the name, the description and the tag names joined by two spaces.
 * Tapping a row navigates to the type's link with its name as title. The list is fixed at
 * construction, and the adapter offers no way to replace it.
 */
package com.bradaria.mall.mall.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ServiceLinkBuilder
import com.bradaria.mall.R
import com.bradaria.mall.entity.ClassTypeEntity
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The class types of a major: icon, name, description and tags. A tap opens the class type's page.
 */
class ClassTypeAdapter(private val context: Context, private val classTypes: List<ClassTypeEntity>) :
    RecyclerView.Adapter<ClassTypeAdapter.ViewHolder>() {

    override fun getItemCount(): Int = classTypes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mall_class_type, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val classType = classTypes[position]
        holder.iconView.setImageURI(classType.typeIcon)
        holder.nameView.text = classType.typeName
        holder.descView.text = classType.typeDesc
        // Tags "A" and "B" show as "A  B"; a single tag shows on its own.
        holder.tagsView.text = classType.tags.joinToString("  ") { it.tagName }
        // Visibility is set on every bind because holders are recycled. A row without tags must
        // hide a view that a previous item may have shown.
        holder.tagsView.visibility = if (classType.tags.isEmpty()) View.GONE else View.VISIBLE
        // The listener is replaced on each bind, so it always captures the item at this position.
        holder.itemView.setOnClickListener {
            ServiceLinkBuilder().setUrl(classType.typeLink).setTitle(classType.typeName).navigate()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: SimpleDraweeView = itemView.findViewById(R.id.class_type_icon)
        val nameView: TextView = itemView.findViewById(R.id.class_type_name)
        val descView: TextView = itemView.findViewById(R.id.class_type_desc)
        val tagsView: TextView = itemView.findViewById(R.id.class_type_tags)
    }
}
