/*
 * A RelativeLayout that inflates its data-binding layout into itself at construction, binds a
 * QuestionEntity on request and plays a given Animation on the binding's likeView child. The
 * binding exists from init onward, so bindQuestion and playAnimation can be called as soon as the
 * view is built.
 */
package com.bradaria.mall.question

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.widget.RelativeLayout
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.mall.databinding.ViewQuestionDetailLikeBinding

class QuestionDetailLikeView constructor(context: Context?, attr: AttributeSet?) : RelativeLayout(context, attr) {
    val binding: ViewQuestionDetailLikeBinding
    val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
        binding = ViewQuestionDetailLikeBinding.inflate(inflater, this, true)
    }

    fun bindQuestion(question: QuestionEntity) {
        binding.setQuestion(question)
    }

    fun playAnimation(anim: Animation) {
        binding.likeView.startAnimation(anim)
    }
}
