/*
 * Adapter for the free-course list, fed by the activity and able to call back into it. Each row
 * shows a status label, an image, a tip and a teacher/time line. Tap behavior depends on progress:
 * 1 and 3 get a grey label, a visible overlay and a toast. Every other value gets a red label and
 * a tap that is tracked and passed to the activity's openCourse. setCourses swaps in a whole new
 * list and redraws.
 */
package com.bradaria.course.ui.free

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.course.R
import com.bradaria.course.entity.FreeCourseEntity

class FreeCourseListAdapter(
    private var courses: ArrayList<FreeCourseEntity>?,
    val act: FreeCourseListActivity
) : BaseRecyclerAdapter<FreeCourseListAdapter.MyViewHolder>() {
    override fun getContentItemCount(): Int {
        return courses?.size ?: 0
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(act).inflate(
            R.layout.item_free_course, parent, false
        )
        return MyViewHolder(view)
    }

    override fun onBindContentViewHolder(holder: MyViewHolder?, position: Int) {
        // A null list, which setCourses can set, binds nothing; getContentItemCount already
        // reports 0 in that case.
        val data = courses ?: return

        holder?.bind(data[position], position)
    }

    fun setCourses(courses: ArrayList<FreeCourseEntity>?) {
        this.courses = courses
        // Every row is rebound, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    inner class MyViewHolder(myView: View) : RecyclerView.ViewHolder(myView) {
        fun bind(course: FreeCourseEntity?, position: Int) {
            course ?: return

            // Holders are recycled, so each view touched in bind is set on every path and no state
            // carries over from a previous row; the divider is hidden only on the first row.
            itemView.findViewById<View>(R.id.view_line_free_course).visibility =
                if (position == 0) View.GONE else View.VISIBLE

            itemView.findViewById<TextView>(R.id.tv_go_course).text =
                statusText(course.progress)

            // The image URI comes from startTime and the tip text from coverUrl. The teacher line
            // uses teacher.avatarUrl and the trimmed subjectName.
            itemView.findViewById<SimpleDraweeView>(R.id.sv_url).setImageURI(course.startTime)

            itemView.findViewById<TextView>(R.id.tv_item_tip).text = course.coverUrl

            itemView.findViewById<TextView>(R.id.tv_item_teacher_time).text =
                act.getString(R.string.free_course_teacher_and_time, course.teacher?.avatarUrl, extractTime(course.subjectName))

            val progress = course.progress

            val liveLabel = itemView.findViewById<ImageView>(R.id.iv_live_label)
            setLiveLabel(progress, liveLabel)

            if (course.progress == 1 || course.progress == 3) {
                itemView.findViewById<View>(R.id.view_trans).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.ll_live_label).background =
                    act.resources.getDrawable(R.drawable.free_course_item_label_grey)

                itemView.findViewById<ImageView>(R.id.iv_live_label).visibility = View.GONE

                itemView.setOnClickListener {
                    ToastUtils.showToast(
                        act, when (course.progress) {
                            1 -> "直播即将开始，敬请期待！"
                            else -> "视频正在录制中，敬请期待！"
                        }
                    )
                }
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_live_label).background =
                    act.resources.getDrawable(R.drawable.free_course_item_label_red)

                itemView.findViewById<View>(R.id.view_trans).visibility = View.GONE

                itemView.setOnClickListener {
                    EventTracker.track(
                        act, if (course.progress == 2) "Click_livingclass"
                        else "Click_relpayclass", "alllesson_page"
                    )
                    act.openCourse(course)
                }
            }
        }

        /**
         * Drops the first 5 and last 3 characters, so a 12-character string yields its characters
         * at indexes 5 to 8. A null string or one of 5 or fewer characters gives "".
         */
        private fun extractTime(s: String?): String {
            if (s == null || s.length <= 5) return ""
            return s.substring(5, s.length - 3)
        }

        private fun setLiveLabel(state: Int, view: ImageView) {
            if (state == 2) {
                view.visibility = View.VISIBLE
                view.setImageResource(R.drawable.anim_free_course_list)
                // The animation is started from a runnable posted to the view rather than right
                // after setImageResource. It starts only if the drawable is an AnimationDrawable.
                view.post {
                    if (view.drawable is AnimationDrawable) {
                        (view.drawable as AnimationDrawable).start()
                    }
                }
            } else
                view.visibility = View.GONE
        }

        /**
         * Maps progress codes to labels: 1 starting soon, 2 live, 3 live ended, 4 past replay. Any
         * other code gives an empty label.
         */
        private fun statusText(status: Int): String {
            return when (status) {
                1 -> "即将开始"
                2 -> "直播中"
                3 -> "直播结束"
                4 -> "往期回顾"
                else -> ""
            }
        }
    }

    companion object
}
