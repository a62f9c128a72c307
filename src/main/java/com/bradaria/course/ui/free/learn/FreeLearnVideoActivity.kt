/*
 * Shows a vertically paged, full-screen list of teacher videos, with a horizontal teacher strip
 * and like, pick and next controls. The presenter created in onCreate sends data back through the
 * FreeLearnVideoView callbacks. showVideoList hands the list to ListVideoAdapter. Whenever
 * currentPosition changes, the adapter is told to rebind; that rebind starts the current video and
 * calls back showTeacher and scrollToTeacher. currentPosition is written both by switchToVideo and
 * by the scroll listener, and it must stay in step with the adapter's own position. Playback
 * follows the activity lifecycle through Jzvd's class-level calls.
 */
package com.bradaria.course.ui.free.learn

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.bradaria.core.EventHolder
import com.bradaria.core.LoginEvent
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.BaseDialog
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ScreenUtils
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import com.bradaria.course.entity.FreeLearnCommentEntity
import com.bradaria.course.entity.SeriesCoursesEntity
import com.bradaria.course.ui.free.TeacherPhotoDialog
import org.greenrobot.eventbus.EventBus

@Route(path = "/course/FreeLearnVideoActivity")
class FreeLearnVideoActivity : BaseActivity(), FreeLearnVideoView, View.OnClickListener {

    /**
     * Starts empty and is replaced wholesale by showVideoList. The click handlers return early
     * while it is still empty.
     */
    private var videoList: List<SeriesCoursesEntity> = ArrayList()
    /**
     * Index of the video being played. switchToVideo and the scroll listener keep it equal to the
     * adapter's currentPosition.
     */
    private var currentPosition = 0
    private var videoAdapter: ListVideoAdapter? = null
    private var teacherAdapter: FreeLearnTeacherAdapter? = null
    private var presenter: FreeLearnVideoPresenter? = null
    private var snapHelper: PagerSnapHelper? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Value of the "from" extra. When it is "LOGIN", leaving the screen posts a LoginEvent instead
     * of EventHolder.FINISH.
     */
    private var sourcePage: String = ""
    /**
     * The entity the last like was sent for, so updateFireValue can credit the new count to it
     * even after the user has moved on to another video.
     */
    private var likedVideo: SeriesCoursesEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setupStatusBar(this)
        setContentView(R.layout.activity_video_free_learn)

        // The video RecyclerView and its adapter are set up before the presenter. showVideoList
        // reaches the adapter through a safe call and would silently drop a list delivered while
        // videoAdapter is still null.
        readIntent()
        adjustPlaceholderHeight()
        initVideoList()
        initPresenter()
        bindClickListeners()
        setupScrollListener()
    }

    /**
     * Jzvd keeps playback state at class level, so the activity resumes, pauses and finally
     * releases players through static calls rather than through a player instance.
     */
    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onPause() {
        super.onPause()
        // Any exception from Jzvd.goOnPlayOnPause() is swallowed so that pausing the activity never fails here.
        try {
            Jzvd.goOnPlayOnPause()
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }

    override fun onBackPressed() {
        // When Jzvd.backPress() returns true, the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
        // Leaving by back from a screen opened with from=LOGIN reports LoginEvent(false), while
        // finishWithResult reports true. The event is posted only after the Jzvd check above has
        // let the press through.
        if ("LOGIN" == sourcePage) {
            EventBus.getDefault().post(LoginEvent(false))
        }
    }

    /**
     * Part of FreeLearnVideoView. It reports the outcome before closing: LoginEvent(true) on the
     * login path, EventHolder.FINISH otherwise.
     */
    override fun finishWithResult() {
        if ("LOGIN" == sourcePage) {
            EventBus.getDefault().post(LoginEvent(true))
        } else {
            EventBus.getDefault().post(EventHolder.FINISH)
        }
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> onBackPressed()
            R.id.ll_teacher -> {
                if (CollectionUtils.isEmpty(videoList)) return
                EventTracker.track(this, "Click_teacher_photo", "chooseteacher_page")
                // Only the first teacher of the current video is used. The dialog gets an empty
                // string when picUrl is null.
                val photo = videoList[currentPosition].teachers!![0].picUrl
                TeacherPhotoDialog(this, R.style.commonDialogTheme, photo ?: "").show()
            }
            R.id.iv_like -> {
                if (CollectionUtils.isEmpty(videoList)) return
                EventTracker.track(this, "Click_praise", "chooseteacher_page")
                playLikeAnimation()
                // The target is remembered before the request goes out, so the response is applied
                // to this entity and not to whatever is current when it returns. The animation
                // plays at once, whatever the request's outcome.
                likedVideo = videoList[currentPosition]
                presenter?.likeVideo(videoList[currentPosition].teacherMappings!![0].id)
            }
            R.id.iv_pick -> {
                if (CollectionUtils.isEmpty(videoList)) return
                EventTracker.track(this, "Click_choseTA", "chooseteacher_page")
                showPickDialog()
            }
            R.id.iv_next -> {
                if (CollectionUtils.isEmpty(videoList)) return
                EventTracker.track(this, "Click_next", "chooseteacher_page")
                // 最后一个之后回到第一个
                val nextPos = if (currentPosition < videoList.size - 1) currentPosition + 1 else 0
                switchToVideo(nextPos)
            }
            else -> {}
        }
    }


    /**
     * Replaces the list and rebuilds the teacher strip from the same list object. The adapter's
     * rebind of the current position then starts playback and calls showTeacher for it.
     */
    override fun showVideoList(videoList: List<SeriesCoursesEntity>) {
        this.videoList = videoList
        videoAdapter?.setVideos(videoList)
        initTeacherList()
    }

    /**
     * Called by the adapter when it starts a video. It fills the header from the first teacher and
     * first teacher mapping of that entry, then asks the presenter for that teacher's comments,
     * which are displayed when they come back through showComments.
     */
    override fun showTeacher(position: Int) {
        val teacher = videoList[position].teachers!![0]
        val avatar = teacher.avatar
        val name = teacher.name
        val likeCount = videoList[position].teacherMappings!![0].likeCount
        findViewById<SimpleDraweeView>(R.id.iv_avatar)?.setImageURI(avatar ?: "")
        findViewById<TextView>(R.id.tv_teacher)?.text = name
        findViewById<TextView>(R.id.tv_fire_value)?.text = likeCount.toString()
        presenter?.loadComments(videoList[position].teacherMappings!![0].teacherId)
    }

    /**
     * Marks the teacher at the same index as the video. Both strips are built from the same list,
     * so their indices match.
     */
    override fun scrollToTeacher(position: Int) {
        teacherAdapter?.setSelectedPosition(position)
        findViewById<RecyclerView>(R.id.rv_teacher)?.smoothScrollToPosition(position)
    }

    /**
     * Example: the user likes video 2 and swipes to video 3 before the response arrives.
     * likedVideo is still video 2, so the count is stored on video 2's mapping and the counter
     * shown for video 3 is left alone. When there has been no like yet, the current video is used.
     */
    override fun updateFireValue(count: Int) {
        val video = likedVideo ?: videoList[currentPosition]
        if (videoList.getOrNull(currentPosition) === video) {
            findViewById<TextView>(R.id.tv_fire_value)?.text = count.toString()
        }
        video.teacherMappings!![0].likeCount = count
    }

    override fun showPickDialog() {
        val builder = BaseDialog.DialogBuilder(this)
        builder.setMessage(R.string.free_learn_video_dialog_tips)
        builder.setNegativeText(getString(R.string.free_learn_video_dialog_cancel))
        builder.setNegativeListener(View.OnClickListener { EventTracker.track(this, "Click_cancel", "confirmpopup") })
        builder.setPositiveText(getString(R.string.free_learn_video_dialog_confirm))
        builder.setPositiveListener(View.OnClickListener {
            EventTracker.track(this, "Click_confirm", "confirmpopup")
            // Reads currentPosition when confirm is tapped, not when the dialog was opened.
            presenter?.pickTeacher(videoList[currentPosition].teacherMappings!![0].seriesCourseId)
        })
        builder.setCancelable(false)
        builder.create().show()
    }

    override fun showError(errorCode: Int) {
        // Codes 1 and 3 show different toasts. Code 2 and any other code are ignored.
        when (errorCode) {
            1 -> ToastUtils.show(this, R.string.free_learn_video_failed_message)
            2 -> {}
            3 -> ToastUtils.show(this, R.string.free_learn_add_failed_message)
            else -> {}
        }
    }


    override fun getStatusBarHeight(): Int = UserUtils.getStatusBarHeight(this)

    /**
     * A request for the video already current is ignored. Otherwise the list jumps without
     * animation, and the rebind triggered by setCurrentPosition starts the new video. Because
     * currentPosition is updated here, a later idle check that finds the same snapped item returns
     * early.
     */
    override fun switchToVideo(position: Int) {
        if (position == currentPosition) return
        findViewById<RecyclerView>(R.id.rv_video)?.scrollToPosition(position)
        currentPosition = position
        videoAdapter?.setCurrentPosition(position)
    }

    // Private helpers
    private fun setupScrollListener() {
        findViewById<RecyclerView>(R.id.rv_video)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 滑动停止后以吸附的条目作为当前视频
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // findSnapView returns null when there is no item to snap to, and the handler
                    // then does nothing.
                    val view = snapHelper?.findSnapView(layoutManager) ?: return
                    val newPos = recyclerView.getChildAdapterPosition(view)
                    if (newPos == currentPosition) return
                    // Swiping from 2 to 3 records upside_next; swiping from 3 to 2 records
                    // offside_next. The adapter then rebinds and starts the snapped video.
                    if (newPos > currentPosition) {
                        EventTracker.track(this@FreeLearnVideoActivity, "upside_next", "chooseteacher_page")
                    } else {
                        EventTracker.track(this@FreeLearnVideoActivity, "offside_next", "chooseteacher_page")
                    }
                    currentPosition = newPos
                    videoAdapter?.setCurrentPosition(newPos)
                }
            }
        })
    }

    private fun readIntent() {
        // A missing intent or extra leaves sourcePage empty, which counts as the non-login path.
        sourcePage = intent?.getStringExtra("from") ?: ""
    }

    private fun initPresenter() {
        // The presenter receives this activity as its FreeLearnVideoView.
        presenter = FreeLearnVideoPresenterImpl(this)
        presenter?.initData()
    }

    private fun initVideoList() {
        // PagerSnapHelper makes each vertical fling settle on exactly one full-height item. This
        // is what lets the scroll listener treat the snapped view as the current video.
        snapHelper = PagerSnapHelper()
        snapHelper?.attachToRecyclerView(findViewById(R.id.rv_video))
        // The adapter starts with the still-empty list and is filled later through setVideos.
        videoAdapter = ListVideoAdapter(this, videoList)
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_video)?.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_video)?.adapter = videoAdapter
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_teacher).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_like).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_pick).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_next).setOnClickListener(this)
    }

    private fun adjustPlaceholderHeight() {
        val view = findViewById<View>(R.id.view_placeholder)
        val layoutParams = view.layoutParams
        // Sizes the placeholder to the status bar height, so the content below it clears the
        // status bar.
        layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        findViewById<View>(R.id.view_placeholder).layoutParams = layoutParams
    }

    private fun initTeacherList() {
        // A new adapter is created on every showVideoList call, so any state held by the previous
        // teacher adapter starts over.
        teacherAdapter = FreeLearnTeacherAdapter(this, videoList)
        findViewById<RecyclerView>(R.id.rv_teacher)?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_teacher)?.adapter = teacherAdapter
    }

    private fun playLikeAnimation() {
        val imageView = findViewById<ImageView>(R.id.iv_like_anim)
        // The overlay is visible only while the animation runs and is hidden again in
        // onAnimationEnd.
        imageView.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(this, R.anim.free_learn_like_anim)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                findViewById<ImageView>(R.id.iv_like_anim).visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        findViewById<ImageView>(R.id.iv_like_anim).startAnimation(anim)
    }

    /**
     * Forwards to the adapter, which shows the list on the current item at its next rebind.
     */
    override fun showComments(comments: List<FreeLearnCommentEntity>) {
        videoAdapter?.setComments(comments)
    }
}
