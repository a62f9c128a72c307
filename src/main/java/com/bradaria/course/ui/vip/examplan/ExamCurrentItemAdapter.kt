/*
 * Turns a nullable list of RoundEntity values into RecyclerView rows, one row per round, each
 * inflated from item_current_change_subject. The base adapter drives the content count, create and
 * bind hooks, and bind writes the round type followed by a fixed suffix and a "start ~ end" date
 * range.
 */
package com.bradaria.course.ui.vip.examplan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.course.R
import com.bradaria.course.entity.RoundEntity

class ExamCurrentItemAdapter(private var mContext: Context, private var items: List<RoundEntity>?) : BaseRecyclerAdapter<ExamCurrentItemAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)

    /**
     * A null list counts as zero rows, so bind is never reached with a null list.
     */
    override fun getContentItemCount(): Int = items?.size ?: 0

    override fun onCreateContentViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_current_change_subject, group, false)
        return ViewHolder(view)
    }

    override fun onBindContentViewHolder(holder: ViewHolder?, i: Int) {
        val entity = items?.get(i)
        holder?.bind(entity)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(entity: RoundEntity?) {
            // replace swaps every hyphen, so a value like a-b-c shows as a.b.c; a missing date
            // becomes empty text and the row shows only " ~ ".
            val startDate = entity?.roundStartDate?.replace("-", ".") ?: ""
            val endDate = entity?.roundEndDate?.replace("-", ".") ?: ""

            itemView.findViewById<TextView>(R.id.tv_round_name)?.apply {
                text = "${entity?.roundType ?: ""}时间"
            }

            itemView.findViewById<TextView>(R.id.tv_round_time)?.apply {
                text = "$startDate ~ $endDate"
            }
        }

    }

}
