/*
 * Feeds a RecyclerView an endless, repeating list of comment rows. With at least one comment it
 * reports Int.MAX_VALUE items, and binding wraps each position back into the comment list by
 * modulo. Each row shows the commenter's avatar and a formatted line built from nickname and
 * content.
 */
package com.bradaria.course.ui.free

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.course.R
import com.bradaria.course.entity.FreeLearnCommentEntity

class FreeCommentAdapter(
    mContext: Context, private val comments: List<FreeLearnCommentEntity>?) :
    BaseRecyclerAdapter<FreeCommentAdapter.ViewHolder>() {
    private val context: Context
    override fun getContentItemCount(): Int {
        // A null or empty list gives zero rows, so the modulo in onBindContentViewHolder is never
        // taken over an empty list.
        return if ((comments?.size ?: 0) > 0) Int.MAX_VALUE else 0
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_comment_teacher, parent, false)
        return ViewHolder(view)
    }

    override fun onBindContentViewHolder(holder: ViewHolder?, position: Int) {
        if (CollectionUtils.isEmpty(comments)) {
            return
        }
        // The position wraps around the list, e.g. with 3 comments position 7 binds comments[1].
        val comment = comments!![position % comments.size]
        holder?.bind(comment)
    }

    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        fun bind(comment: FreeLearnCommentEntity?) {
            itemView.findViewById<SimpleDraweeView>(R.id.sv_head).setImageURI(comment?.avatar?:"")
            // nickname and content fill the free_learn_danmaku_content format string in that
            // order, and both are null when comment is null.
            itemView.findViewById<TextView>(R.id.tv_comment_content).text = context.getString(R.string.free_learn_danmaku_content, comment?.nickname, comment?.content)
        }

    }

    init {
        context = mContext
    }
}
