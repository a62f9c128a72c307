/*
 * Header row for the question page: inflates the question header layout into itself and passes it
 * the question and the live comment count. It also reports the height of the inner question layout
 * and queues work on that layout, which the activity uses to size its toolbar fade.
 */
package com.bradaria.mall.question

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.ObservableInt
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.mall.databinding.MallHeaderviewQuestionDetailBinding

class QuestionDetailHeaderView(context: Context) : RelativeLayout(context) {

    val inflater: LayoutInflater
    val binding: MallHeaderviewQuestionDetailBinding

    init {
        inflater = LayoutInflater.from(context)
        binding = MallHeaderviewQuestionDetailBinding.inflate(inflater, this, true)
    }


    fun setQuestion(question: QuestionEntity?) {
        binding.setQuestion(question)
    }

    fun setCommentCount(count: ObservableInt) {
        binding.setCommentCount(count)
    }

    fun getLayoutHeight(): Int {
        return binding.layoutQuestion.getHeight()
    }

    fun postOnLayout(runnable: Runnable) {
        binding.layoutQuestion.post(runnable)
    }
}
