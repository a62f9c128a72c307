/*
 * Shows one row per blank of an exam question, either as an editable input or as a marked result.
 * entity.correct decides which: any value other than 0 or 4, when readOnly is false, shows the
 * stored answer with a correct or wrong colour and an animation, and every other case shows an
 * EditText. Edits are written straight into the blank entity and reported through AnswerListener,
 * together with focus changes. The shared entity.available flag is cleared in init for result
 * states and again after the last result row binds, and it is passed to the animation call.
 */
package com.bradaria.course.questionbank.questionadapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import com.bradaria.course.exam.ExamBlankEntity
import com.bradaria.course.exam.ExamQuestionEntity

import java.lang.ref.WeakReference

import org.jetbrains.anko.textColorResource

/**
 * Fill the blanks in the answer
 */
class FillBlanksAdapter(private val context: Context,
                        private val entity: ExamQuestionEntity,
                        private var listener: AnswerListener?,
                        index: Int,
                        private val readOnly: Boolean)
    : RecyclerView.Adapter<FillBlanksAdapter.ViewHolder>() {

    /**
     * Kotlin runs initialisers in declaration order, so this block runs before blanks and
     * jsonAnimation exist and touches only entity; for example, correct = 1 clears available
     * before any row binds.
     */
    init {
        when (entity.correct) {
            0, 4 -> {
            } else -> {
                //状态不是0或4时，将isAvailable置为false
                //when the state is neither 0 nor 4, isAvailable is set to false
                entity.available = false
            }
        }
    }


    /**
     * A null blank list gives zero rows, so the !! in onBindViewHolder is never reached for it.
     */
    private val blanks = entity.blankList as List<ExamBlankEntity>?
    private val jsonAnimation = AnswerAnimations.getInstance(context)

    override fun getItemCount(): Int {
        return blanks?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Night mode is read on each bind for the answer colours, while the row layout was chosen
        // by night mode when the holder was created.
        val nightMode = UserUtils.isNightMode(context)
        val blank = blanks!![position]
        val correct = entity.correct
        // Rows are numbered from one, so position 0 shows 第1空.
        holder.sequenceView.text = "第${position + 1}空"
        when {
            //状态不是0或4且readOnly为false时展示作答结果，否则显示输入框
            correct != 0 && correct != 4 && !readOnly -> {
                holder.editText.visibility = View.GONE
                holder.answerLayout.visibility = View.VISIBLE
                val answer = blank.answer
                // A null or empty answer is shown as 未作答.
                holder.answerView.text = if (TextUtils.isEmpty(answer)) {
                    "未作答"
                } else{
                    answer
                }
                val animation: Int
                // blank.correct chooses both the text colour and the animation resource that is
                // played.
                if (blank.correct) {
                    holder.answerView.textColorResource = if (nightMode) R.color.exam_tiku_fill_blank_answer_content_correct_night
                    else R.color.exam_tiku_fill_blank_answer_content_correct
                    animation = jsonAnimation.correctAnimation()
                } else {
                    holder.answerView.textColorResource = if (nightMode) R.color.exam_tiku_fill_blank_answer_content_error_night
                    else R.color.exam_tiku_fill_blank_answer_content_error
                    animation = jsonAnimation.wrongAnimation()
                }

                // init already cleared available for every correct value that reaches this branch,
                // so the flag is true here only if it was set again after construction.
                jsonAnimation.playResultAnimation(animation, holder.answerMarkView, entity.available)
                // Clearing the flag after the last row means that later rebinds, such as on
                // scroll, pass false.
                if (position == itemCount - 1)
                    entity.available = false
            } else -> {
                holder.editText.visibility = View.VISIBLE
                // The old watcher is removed before setText, so a recycled holder does not write
                // this blank's text into the blank it showed before, and setText itself does not
                // report an answer change.
                holder.watcher?.let { holder.editText.removeTextChangedListener(it) }
                holder.editText.setText(blank.answer ?: "")
                holder.answerLayout.visibility = View.GONE
                // A new watcher on each bind ties the EditText to the blank at this position.
                val watcher = AnswerTextWatcher(blank, listener)
                holder.editText.addTextChangedListener(watcher)
                holder.watcher = watcher
                // The position captured here is the bind-time position, and it is reported with
                // every focus change of this row.
                holder.editText.onFocusChangeListener = object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View?, hasFocus: Boolean) {
                        listener?.onItemFocusChanged(position, hasFocus)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val night = UserUtils.isNightMode(context)
        // The layout is chosen by night mode once, when the holder is created.
        val layoutId = if (night) R.layout.item_work_practice_option_fill_blank_night
        else R.layout.item_work_practice_option_fill_blank
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sequenceView : TextView
        val editText : EditText
        val answerView : TextView
        val answerMarkView : LottieAnimationView
        val answerLayout : View
        //当前绑定在输入框上的监听
        var watcher : TextWatcher? = null

        init {
            // The !! means both row layouts must contain all five ids.
            sequenceView = itemView.findViewById<TextView>(R.id.sequence)!!
            editText = itemView.findViewById<EditText>(R.id.editText)!!
            answerView = itemView.findViewById<TextView>(R.id.answer)!!
            answerMarkView = itemView.findViewById<LottieAnimationView>(R.id.answerMark)!!
            answerLayout = itemView.findViewById<View>(R.id.answerLayout)!!
            DensityUtils.configureEditText(editText)
        }
    }

    /**
     * 输入框变化
     * Input box change
     */
    private class AnswerTextWatcher(entity: ExamBlankEntity, listener: AnswerListener?) : TextWatcher {

        /**
         * Entity and listener are held weakly: if the blank entity has been collected, nothing
         * happens, and if only the listener has been collected, the answer is still stored but not
         * reported.
         */
        private val entityRef: WeakReference<ExamBlankEntity> = WeakReference(entity)
        /**
         * A null listener gives an empty reference, so get() returns null and no callback is made.
         */
        private val listenerRef: WeakReference<AnswerListener> = WeakReference(listener)
        override fun afterTextChanged(s: Editable?) {
            val blankEntity: ExamBlankEntity? = entityRef.get()
            if (blankEntity != null) {
                // Input is trimmed before it is stored, so "  x  " is saved and reported as "x"; a
                // null Editable stores null and reports an empty string.
                val input: String? = s?.toString()?.trim()
                blankEntity.answer = input
                listenerRef.get()?.onAnswerChanged(input ?: "")
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    }

    /**
     * 条目焦点和答案变化
     * Item focus and answer change
     */
    interface AnswerListener {
        /**
         * 条目焦点变化
         * Item focus change
         */
        fun onItemFocusChanged(position: Int,hasFocus: Boolean)

        /**
         * 填空题答案变化
         * Fill-blank answer change
         */
        fun onAnswerChanged(answer: String)
    }
}
