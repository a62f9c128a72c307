/*
 * Feeds an expandable list with two levels: each ClassSubjectEntity in subjects is a group, and
 * the entries of its moduleList are that group's children. The list asks for counts through
 * getGroupCount and getChildrenCount, then calls getGroupView and getChildView. Each row is
 * inflated once and keeps a holder in its tag, which binds the subject name, the expand state, or
 * the module name, sequence number and background. A null or empty subject list gives zero groups.
 * setSubjectList swaps in a new list and makes the list redraw.
 */
package com.bradaria.mall.mall.classdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bradaria.core.utils.CollectionUtils
import com.bradaria.mall.R
import com.bradaria.mall.entity.ClassSubjectEntity
import com.bradaria.mall.entity.ModuleEntity

/**
 * subjects is a var so that setSubjectList can replace it; the list itself, any subject in it, and
 * any moduleList may be null.
 */
class ClassDetailGroupAdapter(
    private val mContext: Context,
    private var subjects: List<ClassSubjectEntity?>?
) : BaseExpandableListAdapter() {

    /**
     * When there are no subjects, or the subject or its moduleList is null, this returns a fresh
     * placeholder object instead of null, because the override's return type is non-null.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any = if (CollectionUtils.isEmpty(subjects)) {
        Any()
    } else {
        subjects!![groupPosition]?.moduleList?.get(childPosition) ?: Any()
    }

    /**
     * Ids are only positions; since hasStableIds is false, the list does not keep them across data
     * changes.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view: View
        val viewHolder: ChildViewHolder
        // A new row is inflated only when no recycled row is offered; a recycled row is expected
        // to carry the ChildViewHolder stored in its tag here.
        if (null == convertView) {
            view = LayoutInflater.from(mContext).inflate(R.layout.child_item_class_detail, parent, false)
            viewHolder = ChildViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ChildViewHolder
        }
        // Binding happens only when the group has a non-empty moduleList; otherwise the row is
        // returned as inflated or as recycled.
        if (!CollectionUtils.isEmpty(subjects) && !CollectionUtils.isEmpty(subjects!![groupPosition]?.moduleList)) {
            viewHolder.bindModule(subjects!![groupPosition]?.moduleList!![childPosition], childPosition, isLastChild)
        }
        return view
    }

    /**
     * A null subject or a null moduleList counts as zero children, so no getChildView calls follow
     * for that group.
     */
    override fun getChildrenCount(groupPosition: Int): Int = if (CollectionUtils.isEmpty(subjects)) {
        0
    } else {
        subjects!![groupPosition]?.moduleList?.size ?: 0
    }

    /**
     * A null list or a null entry yields the boxed Int 0 rather than null.
     */
    override fun getGroup(groupPosition: Int): Any = subjects?.get(groupPosition) ?: 0

    override fun getGroupCount(): Int = subjects?.size ?: 0

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view: View
        val viewHolder: GroupViewHolder
        if (null == convertView) {
            view = LayoutInflater.from(mContext).inflate(R.layout.group_item_class_detail, parent, false)
            viewHolder = GroupViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as GroupViewHolder
        }
        // Expand state is applied on every bind, because a recycled row may still show another
        // group's state.
        viewHolder.setExpanded(isExpanded)
        if (!CollectionUtils.isEmpty(subjects)) viewHolder.bindSubject(subjects!![groupPosition])
        return view
    }

    override fun hasStableIds(): Boolean = false

    /**
     * Returning false means taps on module rows are not reported as child clicks.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false

    /**
     * notifyDataSetChanged makes the list query the counts and views again from the new list.
     */
    fun setSubjectList(subjectList: List<ClassSubjectEntity?>) {
        subjects = subjectList
        notifyDataSetChanged()
    }

    inner class GroupViewHolder(private val itemView: View) {

        /**
         * Expanded shows the collapse label, an up arrow and no divider; collapsed shows the
         * expand label, a down arrow and the divider.
         */
        fun setExpanded(expanded: Boolean) {
            if (expanded) {
                itemView.findViewById<TextView>(R.id.tv_arrow_status).text = "收起"
                itemView.findViewById<ImageView>(R.id.iv_arrow)
                    .setImageResource(R.drawable.icon_arrow_up)
                itemView.findViewById<View>(R.id.line_divider).visibility = View.GONE
                return
            }
            itemView.findViewById<TextView>(R.id.tv_arrow_status).text = "展开"
            itemView.findViewById<ImageView>(R.id.iv_arrow)
                .setImageResource(R.drawable.icon_arrow_down)
            itemView.findViewById<View>(R.id.line_divider).visibility = View.VISIBLE
        }

        fun bindSubject(subject: ClassSubjectEntity?) {
            // A null subject leaves whatever name a recycled row already had.
            if (null == subject) return
            itemView.findViewById<TextView>(R.id.tv_subject_name).text = subject.subjectName
        }
    }

    inner class ChildViewHolder(private val childView: View) {

        fun bindModule(module: ModuleEntity?, position: Int, isLast: Boolean) {
            if (null == module) return
            childView.findViewById<TextView>(R.id.tv_module_name)?.text = module?.moduleName
            // Sequence numbers are shown 1-based and padded to two digits
            childView.findViewById<TextView>(R.id.tv_module_sequence).text = if (position < 9) {
                "0${position + 1}"
            } else {
                "${position + 1}"
            }
            // A group with one module gets the all-round background, because position 0 is also
            // the last position; three modules get the first, middle and last backgrounds in turn.
            if (position == 0 && isLast) {
                childView.findViewById<LinearLayout>(R.id.ll_course_detail)
                    .background = mContext.resources.getDrawable(R.drawable.class_course_detail_all_bg)
            } else if (position == 0) {
                childView.findViewById<LinearLayout>(R.id.ll_course_detail)
                    .background =
                    mContext.resources.getDrawable(R.drawable.class_course_detail_first_bg)
            } else if (isLast) {
                childView.findViewById<LinearLayout>(R.id.ll_course_detail)
                    .background = mContext.resources.getDrawable(R.drawable.class_course_detail_last_bg)
            } else {
                childView.findViewById<LinearLayout>(R.id.ll_course_detail)
                    .background =
                    mContext.resources.getDrawable(R.drawable.class_course_detail_middle_bg)
            }
        }
    }

}
