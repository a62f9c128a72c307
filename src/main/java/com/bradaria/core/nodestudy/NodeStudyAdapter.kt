/*
 * Renders a list of study nodes as rows and passes button taps on to an OnNodeActionListener. Each
 * row shows the node's mastery state, frequency stars, a course button and an exercise button. The
 * adapter holds the node list and the id of the node to mark as last studied, and updateData
 * replaces both and redraws every row. Each NodeHolder.bind picks one of two colour and drawable
 * sets from the node's mastery value and fills the texts. It then either shows the static circle
 * and line images or, when showAim is set, runs a two-step Lottie animation on a timer.
 */
package com.bradaria.core.nodestudy

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bradaria.core.R
import com.bradaria.core.ui.base.BaseRecyclerAdapter

/**
 * When listener is null, taps are ignored. currentNodeId is compared with each node's
 * knowledgeNodeId to decide which row shows the last-study marker.
 */
class NodeStudyAdapter(
    private var knowledgeNodeList: List<NodeEntity>,
    private var listener: OnNodeActionListener?,
    private var currentNodeId: Int
) : BaseRecyclerAdapter<NodeStudyAdapter.NodeHolder>() {

    /**
     * The row count comes straight from the list, so an empty list shows no content rows.
     */
    override fun getContentItemCount(): Int {
        return knowledgeNodeList.size
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_node_study, parent, false)
        return NodeHolder(view)
    }

    /**
     * position indexes knowledgeNodeList directly. It is also passed to bind, which uses it for
     * the displayed node number and the listener callbacks.
     */
    override fun onBindContentViewHolder(holder: NodeHolder?, position: Int) {
        if (holder != null) {
            val nodeEntity = knowledgeNodeList[position]
            holder.bind(nodeEntity, position)
        }
    }

    /**
     * Both values are replaced before notifying, so every rebound row uses the new list and the
     * new current id together. notifyDataSetChanged redraws all rows, with no per-item animations.
     */
    fun updateData(knowledgeNodeList: List<NodeEntity>, currentNodeId: Int) {
        this.knowledgeNodeList = knowledgeNodeList
        this.currentNodeId = currentNodeId
        notifyDataSetChanged()
    }

    inner class NodeHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * Views are looked up by id on every bind; the holder does not cache them.
         */
        fun bind(entity: NodeEntity, position: Int) {
            // Each of these values is set exactly once in one of the two branches. Only a mastery
            // value exactly equal to "MASTERY_MASTERED" takes the first branch; any other value,
            // including an unknown one, gets the second set.
            val masterType: String
            val circleDrawable: Drawable?
            val goExerciseDrawable: Drawable?
            val goExerciseTextColor: Int
            val goCourseDrawable: Drawable?
            val goCourseTextColor: Int
            val virtualLineDrawable: Drawable?
            if (entity.mastery == "MASTERY_MASTERED") {
                masterType = "已掌握"
                circleDrawable = ContextCompat.getDrawable(
                    itemView.context, R.drawable.node_study_item_circle_green
                )
                goExerciseDrawable = ContextCompat.getDrawable(
                    itemView.context, R.drawable.shape_cornor_50dp_f8f8f8
                )
                goExerciseTextColor = ContextCompat.getColor(
                    itemView.context, R.color.color_value_999999
                )
                goCourseDrawable = ContextCompat.getDrawable(
                    itemView.context, R.drawable.shape_50_corner_cccccc_stoke
                )
                goCourseTextColor = ContextCompat.getColor(
                    itemView.context, R.color.color_value_999999
                )
                virtualLineDrawable = ContextCompat.getDrawable(
                    itemView.context, R.drawable.virtual_line_node_study_green
                )
            } else {
                masterType = "未掌握"
                circleDrawable = ContextCompat.getDrawable(
                    itemView.context, R.drawable.node_study_item_circle
                )
                goExerciseDrawable = ContextCompat.getDrawable(
                    itemView.context, R.drawable.shape_cornor_50dp_ff7767
                )
                goExerciseTextColor = ContextCompat.getColor(
                    itemView.context, R.color.color_value_ffffff
                )
                goCourseDrawable = ContextCompat.getDrawable(
                    itemView.context, R.drawable.shape_50_corner_ff7767_stoke
                )
                goCourseTextColor = ContextCompat.getColor(
                    itemView.context, R.color.color_value_ff7767
                )
                virtualLineDrawable = ContextCompat.getDrawable(
                    itemView.context, R.drawable.virtual_line_node_study
                )
            }
            // Only the first short video is used. A null or empty list leaves this null.
            val shortVideoEntity: ShortVideoEntity? = entity.shortVideoList?.firstOrNull()
            itemView.findViewById<TextView>(R.id.tv_master_type).text = masterType
            // Star rating follows the frequency label
            itemView.findViewById<RatingBar>(R.id.star).rating = when (entity.frequency) {
                "极高频" -> 4.0f
                "高频" -> 3.0f
                "中频" -> 2.0f
                else -> 1.0f
            }
            itemView.findViewById<TextView>(R.id.tv_frequency).text = entity.frequency
            // position is zero-based, so the first row is numbered 1.
            itemView.findViewById<TextView>(R.id.tv_node_name).text =
                "知识点${position + 1}：${entity.knowledgeNodeName}"
            // duration is divided by 60 with integer division, so 150 shows 2 and anything under
            // 60 shows 0. When there is no video, the label has no time.
            itemView.findViewById<TextView>(R.id.tv_go_course).text =
                shortVideoEntity?.run { "听课 ${duration / 60}min" } ?: "听课"
            itemView.findViewById<TextView>(R.id.tv_go_course).background = goCourseDrawable
            itemView.findViewById<TextView>(R.id.tv_go_course).setTextColor(goCourseTextColor)
            itemView.findViewById<TextView>(R.id.tv_go_exercise).text =
                "练习 ${entity.doneQuestionNum}/${entity.totalQuestionNum}题目"
            itemView.findViewById<TextView>(R.id.tv_go_exercise).background = goExerciseDrawable
            itemView.findViewById<TextView>(R.id.tv_go_exercise).setTextColor(goExerciseTextColor)
            // INVISIBLE rather than GONE keeps the marker's space, so rows have the same layout
            // whether or not they are the current node.
            itemView.findViewById<TextView>(R.id.tv_last_study).visibility =
                if (entity.knowledgeNodeId == currentNodeId) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            // When showAim is set, the animated views take over. Otherwise the Lottie views are
            // hidden and the static images get the drawables chosen by mastery.
            if (entity.showAim) {
                playCompleteAnimation()
            } else {
                itemView.findViewById<LottieAnimationView>(R.id.lav_line).visibility = View.INVISIBLE
                itemView.findViewById<LottieAnimationView>(R.id.lav_circle).visibility = View.INVISIBLE
                itemView.findViewById<ImageView>(R.id.iv_circle).setImageDrawable(circleDrawable)
                itemView.findViewById<ImageView>(R.id.iv_line).setImageDrawable(virtualLineDrawable)
            }
            itemView.findViewById<TextView>(R.id.tv_go_exercise).setOnClickListener {
                // finished is true when done equals total, so 5/5 gives true and 3/5 gives false;
                // 0/0 also counts as finished. The position passed is the one captured at this
                // bind.
                listener?.onNodeStudied(entity.knowledgeNodeId, entity.run {
                    doneQuestionNum == totalQuestionNum
                }, position)
            }
            itemView.findViewById<TextView>(R.id.tv_go_course).setOnClickListener {
                listener?.onNodeClicked(entity, position)
            }
        }

        /**
         * Both Lottie views are shown at once. Posted callbacks then start the circle animation
         * after 200 ms and the line animation 500 ms after that, about 700 ms from the call. The
         * callbacks run through lav_line's message queue, and each call posts a new pair.
         */
        private fun playCompleteAnimation() {
            itemView.findViewById<LottieAnimationView>(R.id.lav_line).visibility = View.VISIBLE
            itemView.findViewById<LottieAnimationView>(R.id.lav_circle).visibility = View.VISIBLE
            itemView.findViewById<LottieAnimationView>(R.id.lav_line).postDelayed({
                itemView.findViewById<LottieAnimationView>(R.id.lav_circle)
                    .setAnimation(R.raw.item_chip_complete)
                itemView.findViewById<LottieAnimationView>(R.id.lav_circle).playAnimation()
                itemView.findViewById<LottieAnimationView>(R.id.lav_line).postDelayed({
                    itemView.findViewById<LottieAnimationView>(R.id.lav_line)
                        .setAnimation(R.raw.item_chip_virtual_line)
                    itemView.findViewById<LottieAnimationView>(R.id.lav_line).playAnimation()
                }, 500)
            }, 200)
        }
    }

    /**
     * The exercise button fires onNodeStudied with a finished flag, and the course button fires
     * onNodeClicked with the whole entity.
     */
    interface OnNodeActionListener {
        fun onNodeStudied(knowledgeNodeId: Int, finished: Boolean, position: Int)
        fun onNodeClicked(entity: NodeEntity, position: Int)
    }
}
