/*
 * Binds one group sign-in picture cell: the preview loads from the given URI string, and a check
 * overlay shows whether the picture is selected.
 */
package com.bradaria.message.ui.chat.signin.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.bradaria.message.R

class GroupSigninViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_group_signin_pic, parent, false)) {

    fun bind(data: String? , isSelected:Boolean){
        itemView.findViewById<SimpleDraweeView>(R.id.item_signin_preview).setImageURI(data)
        // The unselected branch sets a blank image explicitly, so a recycled cell never keeps a
        // checkmark from an earlier binding.
        if(isSelected){
            itemView.findViewById<SimpleDraweeView>(R.id.item_signin_check).setActualImageResource(R.drawable.icon_group_signin_checked)
        }else{
            itemView.findViewById<SimpleDraweeView>(R.id.item_signin_check).setActualImageResource(R.drawable.icon_image_emoji_blank_placeholder)
        }
    }

}
