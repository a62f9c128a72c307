/*
 * Binds instalment entries to rows using two view types: 1 for entries whose isValid() is true,
 * built as InstalmentValidHolder, and 0 for the rest, built as InstalmentNoValidHolder, which the
 * return type requires to be a kind of InstalmentValidHolder. A row click goes to the context when
 * that context implements OnItemClickListener, and it carries the position the row had when it was
 * bound.
 */
package com.bradaria.mall.order.instalment

import android.content.Context
import android.view.ViewGroup
import com.bradaria.core.ui.BaseNoHeadRecyclerAdapter
import com.bradaria.core.ui.OnItemClickListener
import com.bradaria.mall.order.instalment.entity.InstalMentEntity
import com.bradaria.mall.order.instalment.entity.isValid
import com.bradaria.mall.order.instalment.viewholder.InstalmentNoValidHolder
import com.bradaria.mall.order.instalment.viewholder.InstalmentValidHolder

class InstalmentListAdapter(mContext: Context):
        BaseNoHeadRecyclerAdapter<InstalMentEntity, InstalmentValidHolder>(mContext) {


    override fun onBindViewHolder(holder: InstalmentValidHolder, position: Int) {
        holder.bind(getItem(position))
        holder.itemView.setOnClickListener {
            getOnItemClickListener()?.onItemClick(holder.itemView, position)
        }
    }

    /**
     * The screen that holds the list is the listener when it implements OnItemClickListener.
     */
    private fun getOnItemClickListener(): OnItemClickListener? = mContext as? OnItemClickListener

    override fun getItemViewType(position: Int): Int {
        return if(getItem(position).isValid()) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstalmentValidHolder {
        return if(viewType == 1)InstalmentValidHolder(parent)
            else InstalmentNoValidHolder(parent)
    }

}
