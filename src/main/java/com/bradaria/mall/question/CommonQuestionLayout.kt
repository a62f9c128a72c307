/*
 * Shows a short preview of a question list inside a RelativeLayout. The layout owns a
 * QuestionListViewModel, and an observer on that model's questions list rebuilds the child views
 * whenever items are set, inserted or removed. setData pushes new questions and a total into the
 * model, then sets majorId. populate turns the list into item views plus an optional "more" row
 * that is bound to the same model.
 */
package com.bradaria.mall.question

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.ObservableList
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.mall.databinding.LayoutCommonQuestionBinding
import com.bradaria.mall.databinding.LayoutCommonQuestionMoreBinding

class CommonQuestionLayout : RelativeLayout {
    lateinit var inflater: LayoutInflater
        private set
    lateinit var binding: LayoutCommonQuestionBinding
        private set
    lateinit var vmodel: QuestionListViewModel
        private set

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflater = LayoutInflater.from(context)
        binding = LayoutCommonQuestionBinding.inflate(inflater, this, false)
        vmodel = QuestionListViewModel(context!!)
        binding.vmodel = vmodel

        addView(binding.root)
        observeList()
    }

    /**
     * Clears and rebuilds every child on each call instead of updating single rows. The range 0..3
     * allows up to four items, and the "more" row appears once size reaches 3. For example, size 2
     * gives two rows and no "more" row, size 3 gives three rows plus "more", and size 6 gives four
     * rows plus "more".
     */
    private fun populate() {
        binding.list.removeAllViews()
        if (CollectionUtils.isEmpty(vmodel.questions)) {
            // An empty list hides the whole layout.
            visibility = GONE
        } else {
            val size = vmodel.questions.size
            for (i in 0..3) {
                if (size <= i) {
                    break
                }
                val question = vmodel.questions[i]
                binding.list.addView(createItemView(context, question))
            }
            if (size >= 3) {
                binding.list.addView(getMoreView())
            }
        }
    }

    private fun getMoreView(): View {
        // The "more" row is bound to the same vmodel, so its bindings act on this layout's model.
        val view = LayoutCommonQuestionMoreBinding.inflate(inflater, binding.list, false)
        view.vmodel = vmodel
        return view.root
    }

    fun setCategoryId(id: Int) {
        vmodel.majorId.set(id)
    }

    private fun observeList () {
        vmodel.questions.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<QuestionEntity>>() {
            override fun onChanged(sender: ObservableList<QuestionEntity>?) {
                populate()
            }

            // Changed and moved ranges leave the rendered rows as they are.
            override fun onItemRangeChanged(sender: ObservableList<QuestionEntity>?, positionStart: Int, itemCount: Int) {

            }

            override fun onItemRangeInserted(sender: ObservableList<QuestionEntity>?, positionStart: Int, itemCount: Int) {
                populate()
            }

            override fun onItemRangeMoved(sender: ObservableList<QuestionEntity>?, fromPosition: Int, toPosition: Int, itemCount: Int) {

            }

            override fun onItemRangeRemoved(sender: ObservableList<QuestionEntity>?, positionStart: Int, itemCount: Int) {
                populate()
            }
        })
    }

    fun setData(questions: List<QuestionEntity>, total: Int, majorId: Int) {
        vmodel.updateQuestions(questions, total)
        vmodel.majorId.set(majorId)
    }

    private fun createItemView(context: Context, question: QuestionEntity): View {
        val itemView = CommonQuestionItemView(context)
        itemView.setQuestion(question)

        return itemView
    }
}
