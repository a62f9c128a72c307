/*
 * Binds one full-screen item per entry and plays the first teacher mapping's video in a looping
 * player. Only the item at currentPosition plays: each rebind of it releases all Jzvd players,
 * starts its own and reports back through the FreeLearnVideoView taken from the Context. Comments
 * use the same rebind path. setComments raises a one-shot commentsVisible flag, so the next bind
 * of the current item shows the comment list without setting up or restarting its video, and then
 * clears the flag. setVideos, setCurrentPosition and setComments all rebind every item through
 * notifyDataSetChanged.
 */
package com.bradaria.course.ui.free.learn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import cn.jzvd.JZDataSource
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.course.R
import com.bradaria.course.entity.FreeLearnCommentEntity
import com.bradaria.course.entity.SeriesCoursesEntity
import com.bradaria.course.ui.free.FreeCommentAdapter

class ListVideoAdapter(private val context: Context, private var videos: List<SeriesCoursesEntity>?) :
    BaseRecyclerAdapter<ListVideoAdapter.VideoViewHolder>() {

    private var comments: List<FreeLearnCommentEntity> = ArrayList()
    private val inflater = LayoutInflater.from(context)
    private var currentPosition = 0
    private var commentsVisible = false
    /**
     * Null when the Context does not implement FreeLearnVideoView; the header callbacks are then
     * skipped.
     */
    private var listener: FreeLearnVideoView? = context as? FreeLearnVideoView

    override fun getContentItemCount(): Int = videos?.size ?: 0

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_video, parent, false)
        return VideoViewHolder(view)
    }

    override fun onBindContentViewHolder(holder: VideoViewHolder?, position: Int) {
        holder?.bind(position)
    }

    fun setVideos(videos: List<SeriesCoursesEntity>) {
        this.videos = videos
        notifyDataSetChanged()
    }

    /**
     * Each change rebinds all items. That rebind is how the newly current item starts playing and
     * how the old one hides its comments.
     */
    fun setCurrentPosition(position: Int) {
        currentPosition = position
        notifyDataSetChanged()
    }

    /**
     * The flag set here is consumed by the first bind of the current item.
     */
    fun setComments(comments: List<FreeLearnCommentEntity>) {
        this.commentsVisible = true
        this.comments = comments
        notifyDataSetChanged()
    }

    /**
     * 视频列表条目
     */
    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val layoutParams = itemView.layoutParams
            // Forces every item to fill the RecyclerView, so PagerSnapHelper pages one video at a
            // time.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // A missing mapping or URL yields an empty source string.
            val videoUrl = videos?.get(position)?.teacherMappings?.get(0)?.videoUrl
            val dataSource = JZDataSource(videoUrl ?: "", "")
            dataSource.looping = true
            // During a comments rebind, skipping setUp for the current item leaves its playing
            // video untouched. In every other case the player is prepared again.
            if (position != currentPosition || !commentsVisible) {
                itemView.findViewById<FreeLearnVideoPlayer>(R.id.mp_video).setUp(dataSource, Jzvd.SCREEN_NORMAL)
            }
            if (position == currentPosition) {
                if (commentsVisible) {
                    //显示评论
                    showComments()
                    // Cleared here so that a later rebind, for example from setCurrentPosition,
                    // plays the video again instead of showing comments.
                    commentsVisible = false
                } else {
                    itemView.findViewById<AutoScrollRecyclerView>(R.id.rv_comment).visibility = View.GONE
                    // Stops whichever player was running before this one starts, so only one video
                    // plays at a time.
                    Jzvd.releaseAllVideos()
                    itemView.findViewById<FreeLearnVideoPlayer>(R.id.mp_video).startVideo()
                    listener?.showTeacher(position)
                    listener?.scrollToTeacher(position)
                }
            } else {
                // Items that are not current hide their comment lists and stop auto-scrolling
                // them.
                itemView.findViewById<AutoScrollRecyclerView>(R.id.rv_comment).visibility = View.GONE
                itemView.findViewById<AutoScrollRecyclerView>(R.id.rv_comment).stopAutoScroll()
            }
        }

        private fun showComments() {
            itemView.findViewById<AutoScrollRecyclerView>(R.id.rv_comment).visibility = View.VISIBLE
            // A fresh layout manager and adapter are set each time the list is shown, built from
            // the latest comments list.
            itemView.findViewById<AutoScrollRecyclerView>(R.id.rv_comment).layoutManager = LinearLayoutManager(context)
            val commentAdapter = FreeCommentAdapter(context, comments)
            itemView.findViewById<AutoScrollRecyclerView>(R.id.rv_comment).adapter = commentAdapter
            itemView.findViewById<AutoScrollRecyclerView>(R.id.rv_comment).startAutoScroll()
        }

    }

}
