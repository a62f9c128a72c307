/*
 * Binds the option rows of a question into a RecyclerView. It takes the rows from
 * entityOption.optionList, while entity supplies the grading state. When entity.correct is neither
 * 0 nor 4 and readOnly is false, each row is painted as correct, wrong or neutral using
 * AnswerAnimations, and clicks are removed. Otherwise rows show normal or selected styling and
 * forward clicks to the listener. entity.available gates the animations and is cleared both in
 * init and after the last row binds, so this adapter and the entity's owner share that flag.
 */
package com.bradaria.course.questionbank.questionadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bradaria.core.utils.DensityUtils
import com.bradaria.course.R
import com.bradaria.course.exam.ExamOptionEntity
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.questionbank.baseview.ExamTitleView
import com.bradaria.course.questionbank.baseview.OptionClickListener
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

class JudgmentDiscussionOptionsAdapter(
    private val context: Context,
    private val entity: ExamQuestionEntity,
    private val entityOption: ExamQuestionEntity,
    private val listener: OptionClickListener?,
    private val readOnly: Boolean = false
) : RecyclerView.Adapter<JudgmentDiscussionOptionsAdapter.ViewHolder>() {

    /**
     * A null list gives zero rows through getItemCount, so onBindViewHolder and its !! are only
     * reached with a non-null list.
     */
    private val options: List<ExamOptionEntity>? = entityOption.optionList
    private val jsonAnimation = AnswerAnimations.getInstance(context)

    /**
     * Any correct value other than 0 or 4 means result display. Clearing available here, before
     * any row binds, makes the first bind already pass false to the animation calls unless
     * available is set again elsewhere.
     */
    init {
        // 初始状态逻辑
        if (entity.correct != 0 && entity.correct != 4) {
            entity.available = false
        }
    }

    override fun getItemCount(): Int = options?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options!![position]
        holder.titleView.text = option.optionTitle

        // The stripped text is written back into the option object, so the entity's data is
        // changed on every bind, not just the view.
        option.optionContent = DensityUtils.removeTags(
            option.optionContent,
            arrayOf("<p>", "</p>")
        )

        holder.contentView.apply {
            setContent(option.optionContent)
            render()
            setInterceptToChildView(true)
        }

        // studentAnswer must equal a title exactly. For example, an answer of "B" marks only the
        // row titled "B" as wrong, and only when that row is not the correct one.
        val answerStr = entityOption.studentAnswer ?: ""
        // readOnly forces the plain selection styling below even for a graded question, and it
        // keeps clicks enabled.
        val isResultDisplay =
            entity.correct != 0 && entity.correct != 4 && !readOnly

        if (isResultDisplay) {
            // The correct check runs first, so an option that was picked and is right shows only
            // the correct style.
            if (option.correct == 1) {
                holder.itemView.backgroundResource = jsonAnimation.correctBackground()
                holder.titleView.textColorResource = jsonAnimation.highlightTextColor()
                holder.contentView.setContentTextColor(context.resources.getColor(jsonAnimation.highlightTextColor()))
                holder.resultView.visibility = View.VISIBLE
                jsonAnimation.playResultAnimation(jsonAnimation.correctAnimation(), holder.resultView, entity.available)
                jsonAnimation.playItemAnimation(holder.itemView, entity.available)
            } else if (option.isSelected || answerStr == option.optionTitle) {
                holder.itemView.backgroundResource = jsonAnimation.wrongBackground()
                holder.titleView.textColorResource = jsonAnimation.highlightTextColor()
                holder.contentView.setContentTextColor(context.resources.getColor(jsonAnimation.highlightTextColor()))
                holder.resultView.visibility = View.VISIBLE
                jsonAnimation.playResultAnimation(jsonAnimation.wrongAnimation(), holder.resultView, entity.available)
                jsonAnimation.playItemAnimation(holder.itemView, entity.available)
            } else {
                holder.itemView.backgroundResource = jsonAnimation.normalBackground()
                holder.titleView.textColorResource = jsonAnimation.normalTextColor()
                holder.contentView.setContentTextColor(context.resources.getColor(jsonAnimation.normalTextColor()))
                holder.resultView.visibility = View.INVISIBLE
            }

            // With three options, binding position 2 ends the animated pass, and any row rebound
            // after that passes false to both animation calls.
            if (position == itemCount - 1) entity.available = false
        } else {
            holder.titleView.textColorResource = jsonAnimation.normalTextColor()
            holder.contentView.setContentTextColor(context.resources.getColor(jsonAnimation.normalTextColor()))
            holder.resultView.visibility = View.INVISIBLE
            // Only isSelected is consulted here; studentAnswer plays no part outside result
            // display.
            if (option.isSelected) holder.itemView.backgroundResource = jsonAnimation.selectedBackground()
            else holder.itemView.backgroundResource = jsonAnimation.normalBackground()
        }

        if (isResultDisplay) {
            // This removes a listener that a recycled holder may still carry from an earlier
            // answerable bind.
            holder.itemView.setOnClickListener(null)
        } else {
            // adapterPosition is read when the click happens, so it follows later inserts or moves
            // rather than the bind-time position.
            holder.itemView.setOnClickListener { listener?.onOptionClick(option, holder.adapterPosition) }
        }
    }

    /**
     * Every row uses the same layout, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.item_work_practice_option, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each !! throws when the holder is created if the layout lacks that id.
         */
        val titleView: TextView = itemView.findViewById<TextView>(R.id.optionTitle)!!
        val contentView: ExamTitleView = itemView.findViewById<ExamTitleView>(R.id.optionContent)!!
        val optionLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.optionLayout)!!
        val resultView: LottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.optionResult)!!
    }
}
