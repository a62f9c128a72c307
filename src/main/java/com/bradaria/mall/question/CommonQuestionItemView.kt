/*
 * Builds one question row. The constructor inflates the item binding, binds a new
 * QuestionClickHandler as its vmodel and adds the binding root as the view's only child.
 * setQuestion later fills the binding's question, and a null context throws at the !! call.
 */
package com.bradaria.mall.question

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.mall.databinding.ItemCommonQuestionBinding

class CommonQuestionItemView : RelativeLayout {
    constructor(context: Context?) : super(context){
        inflater = LayoutInflater.from(context)
        binding = ItemCommonQuestionBinding.inflate(inflater, this, false)

        vmodel = QuestionClickHandler(context!!)
        binding.vmodel = vmodel

        addView(binding.root)
    }

    lateinit var binding: ItemCommonQuestionBinding
    lateinit var inflater: LayoutInflater
        private set
    lateinit var vmodel: QuestionClickHandler

    fun setQuestion(question: QuestionEntity) {
        binding.question = question
    }
}
