/*
 * Shows four filter labels for all, good, middle and bad comments, with their counts, above a
 * comment list. Selecting a label restyles all four so that only that one looks selected, then
 * reports its index from 0 to 3 to the listener. init inflates the views before binding clicks,
 * because bindClickListeners iterates textViews. Registering a listener immediately selects index
 * 0, so the listener gets a callback for "all" as soon as it is set.
 */
package com.bradaria.bbs.user.profile.teacher

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradaria.bbs.R
import com.bradaria.bbs.entity.teacher.CommentCountEntity

class TeacherCommentHeaderView(context: Context) : RelativeLayout(context), View.OnClickListener {

    private lateinit var contentView: View
    /**
     * lateinit, assigned in initViews during init. Its order fixes the indexes used by setLabel
     * and setLabelCount.
     */
    private lateinit var textViews: Array<TextView>
    private var labelListener: OnLabelListener? = null

    init {
        initViews()
        bindClickListeners()
    }


    /**
     * views init
     */
    private fun initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.teacher_comment_head_view, this, true)
        // Index 0 is all, 1 is good, 2 is middle and 3 is bad.
        textViews = arrayOf(contentView.findViewById(R.id.tv_all), contentView.findViewById(R.id.tv_good), contentView.findViewById(R.id.tv_middle), contentView.findViewById(R.id.tv_bad))
    }


    /**
     * set listener for every labels
     */
    private fun bindClickListeners() {
        for (view in textViews)
            view.setOnClickListener(this)
    }


    /**
     * set label through indexes
     * @param i index
     */
    private fun setLabel(i: Int) {
        (0 until textViews.size).forEach {
            // The selected label is disabled, so a disabled view does not deliver clicks and
            // tapping it again does not re-notify. The others are re-enabled.
            if (it == i) {
                textViews[it].setBackgroundResource(R.drawable.teacher_tab_comment_label_select)
                textViews[it].setTextColor(ContextCompat.getColor(context, R.color.color_value_ff7767))
                textViews[it].isEnabled = false
            } else {
                textViews[it].setBackgroundResource(R.drawable.teacher_tab_comment_label_normal)
                textViews[it].setTextColor(ContextCompat.getColor(context, R.color.color_value_d8d8d8))
                textViews[it].isEnabled = true
            }
        }
        // The listener is notified after restyling. It is null until setOnLabelListener is called.
        if (labelListener != null)
            labelListener!!.onLabelSelected(i)
    }


    override fun onClick(v: View?) {
        // A null view returns early, and ids other than the four labels are ignored.
        val id: Int = v?.id ?: return
        when (id) {
            R.id.tv_all -> setLabel(0)
            R.id.tv_good -> setLabel(1)
            R.id.tv_middle -> setLabel(2)
            R.id.tv_bad -> setLabel(3)
        }

    }


    fun setLabelCount(count: CommentCountEntity?){
        // A null count or null field shows 0. For example, a null count fills all four strings
        // with 0.
        textViews[0].text = context.getString(R.string.teacher_tab_comment_all_count, count?.
                allCount ?: 0)
        textViews[1].text = context.getString(R.string.teacher_tab_comment_good_count, count?.
                goodCount ?: 0)
        textViews[2].text = context.getString(R.string.teacher_tab_comment_middle_count, count?.
                midCount ?: 0)
        textViews[3].text = context.getString(R.string.teacher_tab_comment_bad_count, count?.
                badCount ?: 0)
    }

    /**
     * check OnLabelListener,change labels status
     * @param onLabelListener
     */
    fun setOnLabelListener(onLabelListener: OnLabelListener) {
        this.labelListener = onLabelListener
        // Selects "all" at once, so the new listener receives 0.
        setLabel(0)
    }


    interface OnLabelListener {
        fun onLabelSelected(position: Int)
    }
}
