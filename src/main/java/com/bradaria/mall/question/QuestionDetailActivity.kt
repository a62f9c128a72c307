/*
 * Shows one question and its comments in a pull-to-refresh list, with a header view for the
 * question, a blank footer, a floating like button and a toolbar that fades in with scrolling.
 * onCreate builds the view model, reads the question from the intent, starts loading, and only
 * then builds the adapter and observers, because both read viewModel.question. The view model's
 * sent, hasReplies and liking flags work as one-shot signals: the activity reacts when one turns
 * true and, for sent and hasReplies, sets it back to false. Vertical drags on the list flip
 * likeVisible, whose callback slides the like button in or out. That callback is detached while a
 * slide runs, so the slide's own changes cannot start another.
 */
package com.bradaria.mall.question

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.bradaria.core.PostRecyclerView
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.DensityUtils
import com.bradaria.mall.R
import com.bradaria.mall.databinding.ActivityQuestionDetail1Binding

@Route(path = "/mall/QuestionDetailActivity")
class QuestionDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityQuestionDetail1Binding
    private lateinit var viewModel : QuestionDetailViewModel
    private lateinit var adapter: QuestionDetailAdapter
    private lateinit var headerView: QuestionDetailHeaderView
    private lateinit var footerView: View
    private lateinit var anim: Animation

    private val callback = QuestionApi()

    /**
     * The footer's height in pixels (48 dp), set in loadQuestion before initViews sizes the
     * footer; it is also subtracted from the header height to get scrollRange.
     */
    private var footerHeight: Int = 0

    /**
     * Scroll distance over which the toolbar goes from transparent to opaque; it stays 0 until the
     * header has been laid out.
     */
    private var scrollRange: Int = 0

    /**
     * Whether the like button should be on screen; it starts true, matching the button's resting
     * place.
     */
    private val likeVisible = ObservableBoolean(true)

    /**
     * Attached only while no slide animation is running, so only drags (not the slides themselves)
     * turn into show or hide animations.
     */
    private val likeBtnCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
           if(likeVisible.get()){
                showLikeButton()
           }else{
                hideLikeButton()
           }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_question_detail1)
        super.onCreate(savedInstanceState)
        viewModel = QuestionDetailViewModel(this, callback)
        binding.setViewModel(viewModel)
        // Loaded once and reused for every like; playLikeAnimation replaces its listener on each
        // play.
        anim = AnimationUtils.loadAnimation(this, R.anim.scale_question_detail_like)!!
        // Must run before setQuestion and initViews, which both read viewModel.question.
        loadQuestion()
        binding.setQuestion(viewModel.question)
        initViews()
        bindObservers()
    }

    private fun loadQuestion(){
        footerHeight = DensityUtils.dpToPx(this, 48F).toInt()
        // Without a "question" extra, viewModel.question stays null: nothing is loaded, the header
        // gets null and the like view is never bound.
        val question = intent.getParcelableExtra<QuestionEntity>("question")
        viewModel.question = question
        if (question != null) {
            // The question's score is the value handed to both the question load and the comment
            // load.
            viewModel.loadQuestion(question.score)
            viewModel.loadComments(question.score)
        }
    }

    private fun initViews() {
        adapter = QuestionDetailAdapter(this, viewModel)
        headerView = QuestionDetailHeaderView(this)
        headerView.setQuestion(viewModel.question)
        headerView.setCommentCount(viewModel.likeCount)
        footerView = View(this)
        // A transparent spacer, 10 px wide and footerHeight tall, added as the list's last row.
        val layoutParams = ViewGroup.LayoutParams(10, footerHeight)
        footerView.setBackgroundColor(Color.TRANSPARENT)
        footerView.layoutParams = layoutParams
        adapter.addHeader(headerView)
        adapter.addFooter(footerView)
        binding.listView.setAdapter(adapter)
        viewModel.question?.let { binding.likeView.bindQuestion(it) }
    }


    private fun bindObservers() {
        // The header's height is only known after layout, so scrollRange is set in a posted
        // runnable; for example, a 600 px header with a 144 px footer (48 dp at density 3) gives
        // 456.
        headerView.postOnLayout(object : Runnable {
            override fun run() {
                scrollRange = headerView.getLayoutHeight() - footerHeight
            }
        })
        // After a comment is sent, paging is reset and the first page reloaded; sent is cleared
        // last so the next send fires again, and the false it sets is ignored by the check above.
        viewModel.sent.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.sent.get()) {
                    viewModel.page = 0
                    viewModel.totalPages = 1
                    viewModel.comments.clear()
                    // Throws if the activity was started without a question.
                    viewModel.loadComments(viewModel.question!!.score)
                    viewModel.sent.set(false)
                }
            }

        })
        // Redraws the whole list when replies arrive, then clears the flag for the next batch.
        viewModel.hasReplies.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.hasReplies.get()) {
                    adapter.notifyDataSetChanged()
                    viewModel.hasReplies.set(false)
                }
            }
        })
        // Only starts the animation; liking is cleared when the scale animation ends in
        // playLikeAnimation.
        viewModel.liking.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.liking.get()) {
                    playLikeAnimation()
                }
            }
        })

        binding.backButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })


        // initToolbarScroll runs before the posted header runnable, so it still sees scrollRange
        // as 0.
        initToolbarScroll()
        initTouchListener()
        initLoadMore()
    }


    


    private fun initTouchListener() {
        // Drags shorter than the system touch slop change nothing.
        val slop = ViewConfiguration.get(this).getScaledTouchSlop()
        var downY = 0
        val listView: PullToRefreshBase<RecyclerView> = binding.listView
        val recyclerView = listView.refreshableView
        recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // downY is set only on DOWN, so each MOVE measures from the start of the
                        // gesture, not from the previous event.
                        downY = event.y.toInt()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val delta = (event.y - downY).toInt()
                        if (Math.abs(delta) < slop) {
                            // ignore
                        } else if (delta > 0) {
                            // visible
                            likeVisible.set(true)
                        } else {
                            // gone
                            likeVisible.set(false)
                        }
                    }
                }
                // Returning false leaves the event to the list, so scrolling still works.
                return false;
            }
        })
        likeVisible.addOnPropertyChangedCallback(likeBtnCallback);
    }

    
    

    private fun initLoadMore() {
        binding.listView.addScrollListener(object :
            PostRecyclerView.ScrollCallback {
            override fun onScroll(view: PostRecyclerView?, firstVisibleItem: Int,
                                  visibleItemCount: Int, totalItemCount: Int, scrollY: Int) {
                // Skips while a load runs and when the list holds only header and footer;
                // otherwise loads the next page once fewer than 3 rows remain below the visible
                // ones, e.g. total 20, first 12, visible 6 leaves 2 and triggers a load.
                val adapter = view!!.refreshableView.adapter as BaseRecyclerAdapter<*>
                if(viewModel.loading.get()){
                    return
                }

                if (totalItemCount <= adapter.getHeaderCount() + adapter.getFooterCount()) {
                    return
                }

                val count = totalItemCount - firstVisibleItem - visibleItemCount
                if (count < 3) {
                    viewModel.loadComments(viewModel.question!!.score)
                }
            }
        })
    }

     private fun initToolbarScroll() {
        // Before the header is measured the toolbar starts fully opaque.
        if (scrollRange == 0) {
            applyToolbarAlpha(1.0F);
        }
        binding.listView.addScrollListener(object :
            PostRecyclerView.ScrollCallback {
            override fun onScroll(view: PostRecyclerView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int, scrollY: Int) {
                // Past the range the toolbar is opaque and visible is false; at the top it is
                // transparent; in between alpha is linear, e.g. scrollY 228 over a range of 456
                // gives 0.5, i.e. 127 of 255. The middle branch only runs for 0 < scrollY <=
                // scrollRange, so the divisor is positive there.
                if (scrollY > scrollRange) {
                    applyToolbarAlpha( 1F)
                    viewModel.visible.set(false)
                } else if (scrollY <= 0) {
                    applyToolbarAlpha( 0F)
                    viewModel.visible.set(true)
                } else {
                    var alpha = scrollY.toFloat() / scrollRange.toFloat()
                    applyToolbarAlpha(alpha)
                    viewModel.visible.set(true)
                }
            }
        })
    }
    
    private fun applyToolbarAlpha(alpha: Float) {
        val layoutToolbar = binding.layoutToolbar
        // mutate() gives this background its own drawable state, so the alpha change does not leak
        // into other users of the same drawable.
        val background = layoutToolbar.background.mutate()
        background.alpha = (alpha * 255).toInt()
    }

    /**
     * Slides the button up 100 px into place over 200 ms. On end it sets likeVisible true while
     * the callback is still detached, so no second slide starts, then reattaches it and, if asked,
     * plays the like animation. On cancel it only reattaches, leaving likeVisible as it was.
     */
    fun animateLikeButton(playAfter: Boolean) {
        likeVisible.removeOnPropertyChangedCallback(likeBtnCallback)
        val animator = ObjectAnimator.ofFloat(binding.likeView, "translationY", 100f, 0F)
        animator.duration = 200
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                likeVisible.set(true)
                likeVisible.addOnPropertyChangedCallback(likeBtnCallback)
                if (playAfter) {
                    playLikeAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                likeVisible.addOnPropertyChangedCallback(likeBtnCallback)
            }

            override fun onAnimationStart(animation: Animator?) {

            }
        })
        animator.repeatCount = 0
        animator.start()
    }

    /**
     * If the button is hidden it is slid in first and the like animation plays after the slide;
     * otherwise the scale animation plays at once and clears liking when it ends.
     */
    fun playLikeAnimation() {
        if (!likeVisible.get()) {
            animateLikeButton(true)
        } else {
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {

                }

                override fun onAnimationEnd(p0: Animation?) {
                    viewModel.liking.set(false)
                }

                override fun onAnimationStart(p0: Animation?) {

                }

            })
            binding.likeView.playAnimation(anim)
        }
    }

    /**
     * Slides the button 100 px down over 200 ms; likeVisible is already false from the drag, so
     * the listener only has to reattach the callback.
     */
    fun hideLikeButton() {
        likeVisible.removeOnPropertyChangedCallback(likeBtnCallback)
        val animator = ObjectAnimator.ofFloat(binding.likeView, "translationY", 0f, 100f)
        animator.duration = 200
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                likeVisible.addOnPropertyChangedCallback(likeBtnCallback)
            }

            override fun onAnimationCancel(animation: Animator?) {
                likeVisible.addOnPropertyChangedCallback(likeBtnCallback)
            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })
        animator.repeatCount = 0
        animator.start()
    }

    fun showLikeButton() {
        animateLikeButton(false)
    }

    companion object

}
