/*
 * Inflates and fills one group data row: sender avatar, sender name, message title and creation
 * time. It picks the row icon from the message type codes, using the same codes the adapter maps
 * to rank types. The row layout's click is forwarded with the bound item to the adapter's
 * callback.
 */
package com.bradaria.message.ui.groupdata

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.bradaria.core.utils.ItemCallback
import com.bradaria.core.utils.TimeUtils
import com.bradaria.message.R
import com.bradaria.message.entity.GroupDataEntity
import com.bradaria.message.entity.MessageItemWrapper
import com.bradaria.message.utils.AvatarBinder

class GroupDataHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_group_data, parent, false)) {
    /**
     * One binder per holder, reused on every bind.
     */
    private val avatarBinder = AvatarBinder()
    fun bind(t: MessageItemWrapper<GroupDataEntity>, callback: ItemCallback<MessageItemWrapper<GroupDataEntity>>?) {
        avatarBinder.bind(itemView.findViewById<SimpleDraweeView>(R.id.group_data_avatar), t.senderId)
        itemView.findViewById<TextView>(R.id.group_data_teacher_name).apply { text = t.senderName }
        itemView.findViewById<TextView>(R.id.group_data_rank_name).apply { text = t.messageData?.title }
        // createTs is in seconds and is scaled to milliseconds as a Long before formatting, so
        // 1,600 becomes 1,600,000.
        itemView.findViewById<TextView>(R.id.group_data_time).apply { text = TimeUtils.formatTime(t.createTs * 1000L) }

        when (t.messageType) {
            67 -> itemView.findViewById<ImageView>(R.id.group_data_rank_icon).apply { setImageResource(R.drawable.icon_group_data_talk) }
            68 -> itemView.findViewById<ImageView>(R.id.group_data_rank_icon).apply { setImageResource(R.drawable.icon_group_data_estimate) }
            69 -> itemView.findViewById<ImageView>(R.id.group_data_rank_icon).apply { setImageResource(R.drawable.icon_group_data_estimate_all) }
            70 -> itemView.findViewById<ImageView>(R.id.group_data_rank_icon).apply { setImageResource(R.drawable.icon_group_data_lesson) }
            80 -> itemView.findViewById<ImageView>(R.id.group_data_rank_icon).apply { setImageResource(R.drawable.icon_group_data_exercises_count) }
            else -> itemView.findViewById<ImageView>(R.id.group_data_rank_icon).apply { setImageResource(0) }
        }

        // A new listener on every bind, so a click reports the item bound most recently rather
        // than an earlier one.
        itemView.findViewById<LinearLayout>(R.id.group_data_llyt).setOnClickListener(ItemClickListener(callback, t))
    }

    /**
     * Does nothing on click when no callback was supplied.
     */
    private class ItemClickListener<T>(private val callback: ItemCallback<MessageItemWrapper<T>>?, private val item: MessageItemWrapper<T>): View.OnClickListener {
        override fun onClick(view: View?) {
            callback?.onItemClick(item)
        }

    }
}
