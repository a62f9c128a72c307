/*
 * A dialog anchored full-width at the bottom of the screen for writing a comment or a reply on a
 * question. Callers use setQuestion for a plain comment or setCommentTarget for a reply before
 * showing it. onCreate then copies those fields and the view model into the data binding, picks
 * the input hint, and opens the soft keyboard after a short delay.
 */
package com.bradaria.mall.question

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.mall.databinding.DialogSendCommentBinding
import com.bradaria.mall.R
import com.bradaria.mall.entity.CommentEntity

/**
 * 发表评论回复的弹框
 */

@SuppressLint("ValidFragment")
class SendCommentDialog(private val viewModel: QuestionDetailViewModel, model: QuestionApi) : Dialog(viewModel.context, R.style.shareDialogTheme) {

    lateinit var binding: DialogSendCommentBinding
    private var comment: CommentEntity? = null
    private var replyNickname: String = ""
    private var position: Int = 0
    private var index: Int = 0
    /**
     * One of the two setters must run before the first show, or reading question in onCreate
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var question: QuestionEntity

    fun setQuestion(question: QuestionEntity) {
        this.question = question
    }

    fun setCommentTarget(question: QuestionEntity, comment: CommentEntity, index: Int, position: Int, toNickname: String) {
        this.question = question
        this.comment = comment
        this.position = position
        this.replyNickname = toNickname
        this.index = index
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dialog runs onCreate only once per instance, so a target set after the first show is
        // never copied into the binding.
        binding = DialogSendCommentBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        val window = window;
        val attributes = window?.attributes
        // Bottom gravity plus MATCH_PARENT width makes the dialog a full-width strip, and the
        // attributes are assigned back to the window so the width applies.
        window?.setGravity(Gravity.BOTTOM)
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        binding.setVmodel(viewModel)
        binding.setQuestion(question)
        binding.setComment(comment)
        binding.setPosition(position)
        binding.setToNickname(replyNickname)
        binding.setIndex(index)
        // An empty nickname means a plain comment, which gets the general prompt instead of a hint
        // such as 回复 @name.
        if (replyNickname != "") {
            viewModel.toNickname.set("回复 @" + replyNickname)
        } else {
            viewModel.toNickname.set("聊什么都行，但骂街不行。")
        }

        // 延迟弹出软键盘
        binding.etComment.postDelayed({
            val imm: InputMethodManager? = ContextCompat.getSystemService(context, InputMethodManager::class.java)
            imm?.showSoftInput(binding.etComment, 0)
        }, 300)
    }
}
