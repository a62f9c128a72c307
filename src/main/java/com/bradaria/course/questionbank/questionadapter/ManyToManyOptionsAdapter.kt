/*
 * Binds the option rows of a question whose answers can name several option titles, reading both
 * the options and the grading state from one entity. readOnly rows return early with selection
 * styling and a live click listener. Otherwise, a correct value other than 0 or 4 grades each row
 * by substring tests against questionAnswer and studentAnswer, plays AnswerAnimations on correct
 * or wrong rows, and removes clicks. Ungraded rows show selected or normal styling and send the
 * bound option and the current adapter position to the listener. entity.available, cleared in init
 * and after the last row binds, decides whether the animations run.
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

class ManyToManyOptionsAdapter(
    private val context: Context,
    private val entity: ExamQuestionEntity,
    private val listener: OptionClickListener?,
    private val readOnly: Boolean = false
) : RecyclerView.Adapter<ManyToManyOptionsAdapter.ViewHolder>() {

    /**
     * If the list is null, getItemCount returns 0, so the !! in onBindViewHolder is never reached.
     */
    private val options: List<ExamOptionEntity>? = entity.optionList
    private val jsonAnimation = AnswerAnimations.getInstance(context)

    /**
     * Graded questions start with available already false, so binds pass false to the animation
     * calls unless available is set again elsewhere.
     */
    init {
        if (entity.correct != 0 && entity.correct != 4) {
            entity.available = false
        }
    }

    override fun getItemCount(): Int = options?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options!![position]
        holder.titleView.text = option.optionTitle
        // The stripped content replaces the option's own field, so the entity itself changes on
        // each bind.
        option.optionContent = DensityUtils.removeTags(
            option.optionContent,
            arrayOf("<p>", "</p>")
        )

        holder.contentView.apply {
            setContent(option.optionContent)
            render()
            setInterceptToChildView(true)
        }

        // Titles are matched with contains, so a studentAnswer of "AB" marks the rows titled "A"
        // and "B".
        val answerStr = entity.studentAnswer ?: ""
        val questionAnswer = entity.questionAnswer
        // readOnly is not part of this test because the readOnly branch below returns before
        // isResultDisplay is used.
        val isResultDisplay =
            entity.correct != 0 && entity.correct != 4

        // readOnly skips grading entirely. There are no correct or wrong colours, resultView
        // visibility stays as the holder last had it, and clicks still reach the listener.
        if (readOnly) {
            if (option.isSelected) {
                holder.titleView.textColorResource = jsonAnimation.normalTextColor()
                holder.contentView.setContentTextColor(context.resources.getColor(jsonAnimation.normalTextColor()))
                holder.itemView.backgroundResource = jsonAnimation.selectedBackground()
            } else {
                holder.itemView.backgroundResource = jsonAnimation.normalBackground()
                holder.titleView.textColorResource = jsonAnimation.normalTextColor()
                holder.contentView.setContentTextColor(context.resources.getColor(jsonAnimation.normalTextColor()))
            }
            holder.itemView.setOnClickListener {
                listener?.onOptionClick(
                    option,
                    holder.adapterPosition
                )
            }
            // Returning here skips the listener code at the end, which this branch has already set
            // up itself.
            return
        }

        if (isResultDisplay) {
            // An option counts as right when its title appears in the questionAnswer
            // string, which may hold several titles.
            if (questionAnswer?.contains(option.optionTitle) == true) {
                holder.itemView.backgroundResource = jsonAnimation.correctBackground()
                holder.titleView.textColorResource = jsonAnimation.highlightTextColor()
                holder.contentView.setContentTextColor(context.resources.getColor(jsonAnimation.highlightTextColor()))
                holder.resultView.visibility = View.VISIBLE
                jsonAnimation.playResultAnimation(jsonAnimation.correctAnimation(), holder.resultView, entity.available)
                jsonAnimation.playItemAnimation(holder.itemView, entity.available)
            } else if (option.isSelected || answerStr.contains(option.optionTitle)) {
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
            // Clearing `available` on the last row means later rebinds of this question pass false
            // to playResultAnimation and playItemAnimation.
            if (position == itemCount - 1) entity.available = false
        } else {
            // INVISIBLE rather than GONE keeps the animation view's space, so rows keep the same
            // height in every state.
            holder.resultView.visibility = View.INVISIBLE
            if (option.isSelected) {
                holder.titleView.textColorResource = jsonAnimation.normalTextColor()
                holder.contentView.setContentTextColor(context.resources.getColor(jsonAnimation.normalTextColor()))
                holder.itemView.backgroundResource = jsonAnimation.selectedBackground()
            } else {
                holder.itemView.backgroundResource = jsonAnimation.normalBackground()
                holder.titleView.textColorResource = jsonAnimation.normalTextColor()
                holder.contentView.setContentTextColor(context.resources.getColor(jsonAnimation.normalTextColor()))
            }
        }

        // Graded rows drop their handler, so a recycled holder from an answerable bind cannot
        // report clicks.
        if (!isResultDisplay) {
            holder.itemView.setOnClickListener {
                listener?.onOptionClick(
                    option,
                    holder.adapterPosition
                )
            }
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }

    /**
     * Every row inflates the same layout, and viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.item_work_practice_option, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each !! throws when the holder is built if item_work_practice_option lacks that id.
         */
        val titleView: TextView = itemView.findViewById<TextView>(R.id.optionTitle)!!
        val contentView: ExamTitleView = itemView.findViewById<ExamTitleView>(R.id.optionContent)!!
        val optionLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.optionLayout)!!
        val resultView: LottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.optionResult)!!

    }
}
