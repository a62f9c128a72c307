/*
 * A RecyclerView adapter that shows the ranking entries after the podium, one `item_rank_exam` row
 * each, through the content hooks of `BaseRecyclerAdapter`. It reads the list it was given on each
 * call, so the count and rows follow that list's current contents.
 */
package com.bradaria.course.questionbank.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.TimeUtils
import com.bradaria.course.R
import com.bradaria.course.questionbank.examentity.RankItemEntity
import kotlinx.android.synthetic.main.item_rank_exam.view.*
import org.jetbrains.anko.backgroundResource

class RankAdapter(private val rankList: List<RankItemEntity>) :
    BaseRecyclerAdapter<RankAdapter.MyHolder>() {

    override fun getContentItemCount() = rankList.size

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return MyHolder(
            LayoutInflater.from(parent?.context).inflate(
                R.layout.item_rank_exam, parent, false
            )
        )
    }

    override fun onBindContentViewHolder(holder: MyHolder?, position: Int) {
        // The holder may be null here, and a null holder is skipped.
        holder?.bind(rankList[position], position)
    }

    inner class MyHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        fun bind(entity: RankItemEntity?, position: Int) {
            // A null entity leaves the recycled row showing its previous values.
            entity ?: return
            // Only adapter positions 0 and 1 get the red badge. Because the list starts at the
            // fifth response entry, these are the first two rows below the podium.
            itemView.tv_rank.backgroundResource = if (position < 2) R.drawable.icon_rank_red else R.drawable.icon_rank_grey
            itemView.tv_rank.text = "${entity.stuRank}"
            itemView.tv_name.text = entity.stuName?: ""
            itemView.tv_score.text = DensityUtils.formatScore(entity.stuScore)
            // Answer time is scaled by `1000L` as in the activity, so large values are multiplied
            // in Long.
            itemView.tv_time.text = TimeUtils.formatDuration(entity.stuAnswerTime * 1000L)
        }

    }

}
