/*
 * Shows teacher comments in a RecyclerView, one row per CommentEntity with avatar, nickname, date,
 * star count and text. The row count and each bind read the same nullable list field, which
 * setComments replaces before forcing a full rebind. A tap on a row's avatar passes that row's
 * comment to the optional listener.
 */
package com.bradaria.bbs.user.profile.teacher

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.bradaria.bbs.R
import com.bradaria.bbs.entity.teacher.CommentEntity
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.ui.customView.StarView

class TeacherCommentAdapter(private val context: Context, private var comments: List<CommentEntity>?, private var listener: OnItemClickListener?) : BaseRecyclerAdapter<TeacherCommentAdapter.ViewHolder>() {


    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getContentItemCount(): Int {
        // A null list yields zero content rows.
        return if (comments == null) 0 else comments!!.size
    }

    override fun onCreateContentViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = layoutInflater.inflate(R.layout.item_teacher_comment, group, false)
        return ViewHolder(view)
    }

    override fun onBindContentViewHolder(holder: ViewHolder, i: Int) {
        holder.bind(i)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(i: Int) {
            // The separator is hidden only on the first row, so lines appear between rows. Both
            // states are set because rows are reused at other positions.
            itemView.findViewById<View>(R.id.view_line).visibility = if (i == 0) View.GONE else View.VISIBLE
            // The comment is read from the current list at bind time. Null text fields are shown
            // as empty strings below.
            val comment = comments?.get(i)
            if (comment != null) {

                itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar).setImageURI(comment.avatar ?: "")
                itemView.findViewById<TextView>(R.id.tv_nickname).text = comment.nickname ?: ""
                itemView.findViewById<TextView>(R.id.tv_date).text = comment.date ?: ""
                itemView.findViewById<StarView>(R.id.starView).setStarCount(comment.star)
                itemView.findViewById<TextView>(R.id.tv_content).text = comment.content ?: ""
            }
            // The click handler is set again on every bind and captures this bind's comment, which
            // can be null. The listener is read at click time.
            itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar).setOnClickListener {
                listener?.onItemClick(comment) }

        }
    }


    interface OnItemClickListener {
        fun onItemClick(comment: CommentEntity?)
    }


    fun setComments(comments: List<CommentEntity>?) {
        this.comments = comments
        notifyDataSetChanged()
    }
}
