/*
 * Renders an exam answer sheet as numbered cards, one per ExamCardEntity, each styled by whether
 * it is the question now shown and by its answer status. The adapter fills BaseRecyclerAdapter's
 * content hooks: getContentItemCount sizes the list, onCreateContentViewHolder inflates
 * exam_answer_card_item, and onBindContentViewHolder hands each entity to MyHolder.bind. bind
 * reads the night-mode flag on every call and picks day or night resources from it, so a theme
 * change appears on the next bind. Taps go through the optional CardClickListener; with a null
 * listener, cards still take clicks but nothing follows.
 */
package com.bradaria.course.questionbank.examdialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import com.bradaria.course.questionbank.ExamCardEntity
import kotlinx.android.synthetic.main.exam_answer_card_item.view.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

/**
 * currentSequence is compared with each card's sequence number, not its list position, so the
 * highlight follows the number wherever the card sits in cardList. showNoAnswer picks how cards
 * with status 0 or 4 look: the grey no-answer style or the plain un-answer style.
 */
class ExamAnswerCardAdapter(
    mContext: Context,
    private val cardList: List<ExamCardEntity>,
    private val currentSequence: Int,
    private val cardClickListener: CardClickListener?,
    private val showNoAnswer: Boolean
): BaseRecyclerAdapter<ExamAnswerCardAdapter.MyHolder>() {

    /**
     * The same context serves both for inflating rows and for the night-mode check in bind.
     */
    private val context = mContext

    /**
     * 获取题目数量
     */
    override fun getContentItemCount(): Int {
        return cardList.size
    }
    /**
     * 创建条目
     */
    override fun onCreateContentViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return MyHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.exam_answer_card_item, group, false)
        )
    }

    /**
     * 显示条目
     */
    override fun onBindContentViewHolder(holder: MyHolder?, position: Int) {
        // holder is nullable in the base signature, and a null holder is skipped without error;
        // position indexes cardList directly, whose size is the item count.
        holder?.bind(cardList[position])
    }

    inner class MyHolder(mView: View):RecyclerView.ViewHolder(mView){
        fun bind(cardEntity: ExamCardEntity) {
            // The Int sequence is turned into its decimal text by the string template.
            itemView.tv_exam_card_sequence.text = "${cardEntity.sequence}"
            val isNight = UserUtils.isNightMode(context)
            // The current card wins over status: whatever its answer state, it gets the arrow and
            // current styling, and the status branch is skipped.
            if(cardEntity.sequence==currentSequence){
                val icon: Int
                val bg: Int
                val textColor: Int
                if(isNight) {
                    icon = R.drawable.exam_card_up_icon_night
                    bg = R.drawable.exam_card_answering_night
                    textColor = R.color.color_value_9D483E
                }else{
                    icon = R.drawable.exam_card_up_icon
                    bg = R.drawable.exam_answer_current_circle
                    textColor = R.color.color_value_ff7767
                }
                // The arrow is only shown here and hidden in the else branch, which matters
                // because a recycled holder may still show it from an earlier current card.
                itemView.iv_exam_card_up_icon.visibility = View.VISIBLE
                itemView.iv_exam_card_up_icon.setImageResource(icon)
                itemView.rl_exam_card.backgroundResource = bg
                itemView.tv_exam_card_sequence.textColorResource = textColor
            }else{
                // INVISIBLE rather than GONE keeps the arrow's space in the layout, so every card
                // reserves the same room for it.
                itemView.iv_exam_card_up_icon.visibility = View.INVISIBLE

                // Default text colour for non-current cards; the branches for status 0, 4 and 5
                // reassign this var and apply it again over the default.
                var textColor:Int = if(isNight){
                    R.color.color_value_99ffffff
                }else{
                    R.color.white
                }

                itemView.tv_exam_card_sequence.textColorResource = textColor

                // 按作答状态设置卡片背景
                when(cardEntity.status){
                    0 ->{
                        // Example: with status 0, showNoAnswer true and day mode, the text becomes
                        // color_value_666666 on exam_card_no_answer. With showNoAnswer false, the
                        // white default text stays and the background is exam_card_un_answer.
                        val bg:Int = if (showNoAnswer) {
                            if(isNight){
                                textColor = R.color.color_value_t50_ffffff
                            }else{
                                textColor = R.color.color_value_666666
                            }

                            itemView.tv_exam_card_sequence.textColorResource = textColor
                            if(isNight) {
                                R.drawable.exam_card_no_answer_night
                            }else{
                                R.drawable.exam_card_no_answer
                            }
                        }else {
                            if(isNight) {
                                R.drawable.exam_card_un_answer_night
                            }else{
                                R.drawable.exam_card_un_answer
                            }
                        }
                        itemView.rl_exam_card.backgroundResource = bg
                    }
                    1 ->{
                        val bg:Int = if(isNight) {
                            R.drawable.exam_card_right_answer_night
                        }else{
                            R.drawable.exam_card_right_answer
                        }
                        itemView.rl_exam_card.backgroundResource = bg
                    }
                    2 ->{
                        val bg:Int = if(isNight) {
                            R.drawable.exam_card_right_error_night
                        }else{
                            R.drawable.exam_card_right_error
                        }
                        itemView.rl_exam_card.backgroundResource = bg
                    }

                    3 ->{
                        val bg:Int = if(isNight) {
                            R.drawable.exam_half_right_icon_night
                        }else{
                            R.drawable.exam_half_right_icon
                        }
                        itemView.rl_exam_card.backgroundResource = bg
                    }

                    4 ->{
                        // Same outcome as status 0, written with a deferred val assignment instead
                        // of an if expression.
                        val bg: Int
                        if (showNoAnswer) {
                            if(isNight) {
                                textColor = R.color.color_value_t50_ffffff
                            }else{
                                textColor = R.color.color_value_666666
                            }

                            itemView.tv_exam_card_sequence.textColorResource = textColor
                            bg = if(isNight) {
                                R.drawable.exam_card_no_answer_night
                            }else{
                                R.drawable.exam_card_no_answer
                            }
                        }else {
                            bg = if(isNight) {
                                R.drawable.exam_card_un_answer_night
                            }else{
                                R.drawable.exam_card_un_answer
                            }
                        }
                        itemView.rl_exam_card.backgroundResource = bg
                    }

                    5 -> {
                        val bg:Int = if(isNight) {
                            R.drawable.exam_card_has_answer_night
                        }else{
                            R.drawable.exam_card_has_answer
                        }
                        // Status 5 sets both a green-toned text colour and the has-answer
                        // background, so the text colour applied earlier is replaced.
                        if(isNight) {
                            textColor = R.color.color_value_317e57
                        }else{
                            textColor = R.color.color_value_61b308
                        }
                        itemView.tv_exam_card_sequence.textColorResource = textColor
                        itemView.rl_exam_card.backgroundResource = bg


                    }
                }
            }

            // The listener is set again on each bind so the lambda captures the entity bound now,
            // not one from an earlier use of this recycled holder.
            itemView.setOnClickListener{
                cardClickListener?.onCardClick(cardEntity)
            }
        }
    }

    /**
     * The host implements this to react to a tapped card; ExamTypeAdapter passes one instance into
     * every nested card grid.
     */
    interface CardClickListener {
        fun onCardClick(card:ExamCardEntity)
    }
}
