/*
 * Turns the view model's comments into list rows, each inflated from the comment layout and filled
 * with one view per reply. The question and the comments list are read once at construction, so
 * later changes show up only if the view model mutates that same list object and the adapter is
 * notified. An empty comment list still yields one row, which is reset rather than bound.
 */
package com.bradaria.mall.question

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.mall.databinding.AdapterCommentBinding
import com.bradaria.mall.entity.CommentEntity
import com.bradaria.mall.entity.ReplyEntity

class QuestionDetailAdapter(context: Context, viewModel: QuestionDetailViewModel) : BaseRecyclerAdapter<QuestionDetailAdapter.ViewHolder>() {

    private var context: Context
    private val inflater: LayoutInflater
    private var viewModel: QuestionDetailViewModel
    private var question: QuestionEntity? = null
    private var comments: ArrayList<CommentEntity>? = null


    init {
        this.context = context
        this.viewModel = viewModel
        this.inflater = LayoutInflater.from(this.context)!!
        this.question = this.viewModel.question
        this.comments = this.viewModel.comments
    }

    /**
     * A null or empty list still reports one row, which acts as a placeholder.
     */
    override fun getContentItemCount(): Int {
        return if (CollectionUtils.isEmpty(comments)) 1 else comments!!.size
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterCommentBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindContentViewHolder(holder: ViewHolder?, position: Int) {
        // With no question or no comments, the row is only reset via clear().
        if (this.question != null && !CollectionUtils.isEmpty(comments)) {
            holder!!.bind(this.viewModel, this.question!!, this.comments!![position], position)
        } else {
            holder!!.clear()
        }
    }


    class ViewHolder(binding: AdapterCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        private var binding: AdapterCommentBinding
        private val context: Context

        init {
            this.binding = binding
            this.context = binding.root.context
        }

        fun bind(viewModel: QuestionDetailViewModel, question: QuestionEntity, comment: CommentEntity, position: Int) {
            this.binding.setViewModel(viewModel)
            this.binding.setQuestion(question)
            this.binding.setComment(comment)
            this.binding.setPosition(position)
            val replies = comment.replies
            // Holders are recycled, so old reply views are removed first; without this, replies
            // from an earlier comment would pile up.
            this.binding.layoutReplies.removeAllViews()
            if (CollectionUtils.isEmpty(replies))
                return
            for (reply in replies) {
                this.binding.layoutReplies.addView(createReplyView(viewModel, comment, reply))
            }
        }

        private fun createReplyView(viewModel: QuestionDetailViewModel, comment: CommentEntity, reply: ReplyEntity): ReplyItemView {
            return ReplyItemView(this.context, viewModel, comment, reply)
        }

        /**
         * Resets only the position; the other bound values stay as they were.
         */
        fun clear() {
            this.binding.setPosition(0)
        }
    }

}
