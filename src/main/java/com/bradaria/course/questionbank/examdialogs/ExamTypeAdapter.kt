/*
 * Shows the answer sheet grouped by question type: each row is a GroupEntity title over its own
 * six-column grid of cards. For every bound group, MyHolder builds a fresh ExamAnswerCardAdapter
 * from that group's cards and passes along the same currentSequence, click listener and
 * showNoAnswer flag. Highlighting and taps therefore act the same in every group. setGroups swaps
 * the list and redraws all rows.
 */
package com.bradaria.course.questionbank.examdialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import com.bradaria.course.questionbank.GroupEntity
import kotlinx.android.synthetic.main.exam_type_item.view.*
import org.jetbrains.anko.textColorResource

class ExamTypeAdapter(
    mContext: Context,
    groups: List<GroupEntity>,
    private val currentSequence: Int,
    private val cardClickListener: ExamAnswerCardAdapter.CardClickListener?,
    private val showNoAnswer: Boolean
): BaseRecyclerAdapter<ExamTypeAdapter.MyHolder>() {

    private val context = mContext
    /**
     * A var so setGroups can replace it; the list itself is only read.
     */
    private var groups = groups

    /**
     * 获取题型分组数量
     */
    override fun getContentItemCount(): Int {
        return groups.size
    }

    /**
     * 创建条目
     */
    override fun onCreateContentViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return MyHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.exam_type_item, group, false)
        )
    }

    /**
     * 显示条目数据
     */
    override fun onBindContentViewHolder(holder: MyHolder?, position: Int) {
        holder?.bind(groups[position])
    }

    fun setGroups(groups: List<GroupEntity>) {
        this.groups = groups
        // notifyDataSetChanged rebinds every row, so every nested card grid is rebuilt too.
        notifyDataSetChanged()
    }

    inner class MyHolder(mView: View):RecyclerView.ViewHolder(mView){
        fun bind(entity: GroupEntity) {
            itemView.tv_type.text = entity.title
            if(UserUtils.isNightMode(context)){
                itemView.tv_type.textColorResource = R.color.color_value_t50_ffffff
            }else {
                itemView.tv_type.textColorResource = R.color.color_value_666666
            }
            // A new layout manager and adapter are created on every bind, which also drops
            // whatever a recycled row showed before. Example: a group of 14 cards fills three grid
            // rows of 6, 6 and 2.
            itemView.rv_items.layoutManager = GridLayoutManager(context,6)
            // When cards is null, let yields null, so the grid gets no adapter and shows nothing
            // for that group.
            itemView.rv_items.adapter = entity.cards?.let {
                ExamAnswerCardAdapter(context,it,currentSequence,cardClickListener,showNoAnswer)
            }
        }
    }
}
