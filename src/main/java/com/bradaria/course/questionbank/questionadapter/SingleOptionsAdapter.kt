/*
 * Renders the options of a single-answer ExamQuestionEntity as RecyclerView rows in one of three
 * modes. In reviewMode each row shows its selected state and stays clickable. Otherwise, when
 * correct is neither 0 nor 4, rows show analysis: the correct option is always marked, a chosen
 * wrong option is flagged, and clicks are disabled. In the remaining case every row is drawn plain
 * and clickable. AnswerAnimations supplies colours, backgrounds and result animations, and the
 * question's available flag, which each animation call receives, is cleared at construction in a
 * result state and after the last row binds.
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
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.questionbank.baseview.ExamTitleView
import com.bradaria.course.questionbank.baseview.OptionClickListener
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

class SingleOptionsAdapter(
    private val context: Context,
    private val question: ExamQuestionEntity,
    private val listener: OptionClickListener?,
    private val reviewMode: Boolean
) : RecyclerView.Adapter<SingleOptionsAdapter.ViewHolder>() {

    private val options = question.optionList
    /**
     * Supplies the resource ids for backgrounds and text colours, and plays the result and row
     * animations.
     */
    private val animation = AnswerAnimations.getInstance(context)

    init {
        // Because the flag is cleared here whenever correct is neither 0 nor 4, the analysis
        // branch below always passes false to the animation calls.
        if (question.correct != 0 && question.correct != 4) {
            question.available = false
        }
    }

    override fun getItemCount(): Int {
        return options?.size ?: 0 }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        holder.title.text = option?.optionTitle
        // The stripped content replaces the option's own field, so the change persists on the
        // shared entity.
        option.optionContent = DensityUtils.removeAll(option.optionContent, arrayOf("<p>", "</p>"))
        holder.content.setContent(option.optionContent)
        holder.content.refresh()
        holder.content.interceptToChildView = true

        // A null studentAnswer becomes empty, so the exact comparison below only matches a title
        // equal to the empty string.
        val answer = question.studentAnswer ?: ""
        // Results are shown for every state except 0 and 4
        val isAnalyze = question.correct != 0 &&
                question.correct != 4 &&
                !reviewMode
        val resources = context.resources

        // reviewMode is tested first. This branch sets background and colours from isSelected
        // only, and it changes no result visibility and plays no animation.
        if (reviewMode) {
            if (option.isSelected) {
                holder.title.textColorResource = animation.normalTextColor()
                holder.content.setContentTextColor(resources.getColor(animation.normalTextColor()))
                holder.itemView.backgroundResource = animation.selectedBackground()
            } else {
                holder.itemView.backgroundResource = animation.normalBackground()
                holder.title.textColorResource = animation.normalTextColor()
                holder.content.setContentTextColor(resources.getColor(animation.normalTextColor()))
            }
            holder.itemView.setOnClickListener {
                listener?.onOptionClick(option, holder.adapterPosition)
            }
        } else {
            // This branch runs only with reviewMode off, so here isAnalyze reduces to correct
            // being neither 0 nor 4.
            if (isAnalyze) {
                // The correct option is highlighted and animated regardless of what the student
                // chose.
                if (option.correct == 1) {
                    holder.itemView.backgroundResource = animation.correctBackground()
                    holder.content.setContentTextColor(resources.getColor(animation.highlightTextColor()))
                    holder.title.textColorResource = animation.highlightTextColor()
                    holder.result.visibility = View.VISIBLE
                    animation.playResultAnimation(animation.correctAnimation(), holder.result, question.available)
                    animation.playItemAnimation(holder.itemView, question.available)
                } else {
                    // The match is exact. With answer "B", option "B" gets the wrong styling,
                    // while an unselected option "C" is drawn plain.
                    if (!option.isSelected && answer != option.optionTitle) {
                        holder.itemView.backgroundResource = animation.normalBackground()
                        holder.result.visibility = View.INVISIBLE
                        holder.content.setContentTextColor(resources.getColor(animation.normalTextColor()))
                        holder.title.textColorResource = animation.normalTextColor()
                    } else {
                        holder.itemView.backgroundResource = animation.wrongBackground()
                        holder.content.setContentTextColor(resources.getColor(animation.highlightTextColor()))
                        holder.title.textColorResource = animation.highlightTextColor()
                        holder.result.visibility = View.VISIBLE
                        animation.playResultAnimation(animation.wrongAnimation(), holder.result, question.available)
                        animation.playItemAnimation(holder.itemView, question.available)
                    }
                }
                // Binding the last row, for example position 2 of 3, clears available, so later
                // rebinds pass false to the animations.
                if (position == itemCount - 1) question.available = false
            } else {
                // Outside review and analysis, isSelected is ignored and every row gets the same
                // plain styling.
                holder.itemView.backgroundResource = animation.normalBackground()
                holder.content.setContentTextColor(resources.getColor(animation.normalTextColor()))
                holder.title.textColorResource = animation.normalTextColor()
                holder.result.visibility = View.INVISIBLE
            }

            if (isAnalyze) {
                // Recycled holders may carry a listener from an earlier bind, so analysis rows
                // drop it explicitly.
                holder.itemView.setOnClickListener(null)
            } else {
                holder.itemView.setOnClickListener {
                    // adapterPosition is read when the click happens, so it gives the row's
                    // current position.
                    listener?.onOptionClick(option, holder.adapterPosition)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without attaching, and the RecyclerView adds it to the parent
        // itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_work_practice_option, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup is asserted non-null, so a layout missing one of these ids fails when the
         * holder is created.
         */
        val title: TextView = itemView.findViewById<TextView>(R.id.optionTitle)!!
        val content: ExamTitleView = itemView.findViewById<ExamTitleView>(R.id.optionContent)!!
        val result: LottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.optionResult)!!

        init {
            // The option layout must be present in the item view
            itemView.findViewById<LinearLayout>(R.id.optionLayout)!!
        }
    }
}
