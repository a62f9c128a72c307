/*
 * Lists the score points of an analysed question in a RecyclerView, one row per entity in points.
 * Each bind first applies night or day colours and backgrounds to the row, then fills in the
 * result, the content and the title. The title shows either a general score point label or, in
 * fill-blank mode, the blank's number taken from the row's adapter position.
 */
package com.bradaria.course.questionbank.questionadapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import com.bradaria.course.entity.ExamScorePointEntity
import com.bradaria.course.questionbank.baseview.ExamTitleView

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

/**
 * 得分点列表，填空模式下标题显示第几空
 * Score points list; in fill-blank mode the title shows the blank's index
 */
class ExamAnalysisScorePointAdapter(private val points: List<ExamScorePointEntity>, private val fillBlankMode: Boolean)
    : RecyclerView.Adapter<ExamAnalysisScorePointAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The theme is applied on every bind, so recycled rows follow the current night mode
        // setting rather than the one in force when they were created.
        applyTheme(holder)
        val entity = points[position]
        bindEntity(holder, entity)
    }

    private fun applyTheme(holder: ViewHolder) {
        val nightMode = UserUtils.isNightMode(holder.contentView.context)
        // Night mode changes the title and result text colours and the result background drawable;
        // the content view updates its own theme through refreshTheme.
        holder.titleView.textColorResource = if (nightMode) R.color.color_value_t50_ffffff else R.color.color_value_323232
        holder.resultView.textColorResource = if (nightMode) R.color.color_value_t50_ffffff else R.color.color_value_666666
        holder.resultView.backgroundResource =
            if (nightMode) R.drawable.shape_12_corner_2e303b else R.drawable.shape_12_corner_white_with_stoke_eeeeee
        holder.contentView.refreshTheme()
    }

    override fun getItemCount(): Int {
        return points.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)

    }

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_exam_analysis_score_point, parent, false)
    ) {
        /**
         * Each view is looked up once per holder, and the !! means the item layout must contain
         * all three ids.
         */
        val titleView : TextView = itemView.findViewById<TextView>(R.id.point_title)!!
        val contentView : ExamTitleView = itemView.findViewById<ExamTitleView>(R.id.point_content)!!
        val resultView : TextView = itemView.findViewById<TextView>(R.id.point_result)!!
    }

    @SuppressLint("SetTextI18n")
    private fun bindEntity(holder: ViewHolder, it: ExamScorePointEntity) {
        // gotScore becomes the result text; for example, a formatted value of 3 is shown as 得3分.
        val formatScore = DensityUtils.formatScore(it.gotScore)
        holder.resultView.text = "得${formatScore}分"
        // A null pointContent is passed as an empty string.
        holder.contentView.setContent(it.pointContent ?: "")
        val scoreStr = DensityUtils.formatScore(it.pointScore)
        // In fill-blank mode the number is adapterPosition + 1, so the row at position 2 reads 第3空
        // followed by the formatted point score.
        holder.titleView.text = if (!fillBlankMode) "得分点（${scoreStr}分）"
        else "第${holder.adapterPosition + 1}空（${scoreStr}分）"
    }
}
