/*
 * Shows a paged list of one teacher's posts inside a profile screen and reports likes and shares
 * made from that list. The fragment reads the teacher id from its arguments, takes shared teacher
 * data from an activity-scoped view model, and asks its own view model for pages. LiveData streams
 * from that view model drive the work: new records are turned into JSON rows and added to the
 * adapter, and the other streams switch the footer between hidden, retry and end states, or swap
 * in an empty-state header. Scrolling near the end requests the next page. Post actions send like
 * and share-record requests with no response handling.
 */
package com.bradaria.bbs.user.profile.teacher.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bradaria.bbs.PostAdapter
import com.bradaria.bbs.PostListFooterView
import com.bradaria.bbs.R
import com.bradaria.bbs.base.BaseBindFragment
import com.bradaria.bbs.base.BaseFragmentHooks
import com.bradaria.bbs.databinding.FragmentTeacherPfPostBinding
import com.bradaria.bbs.entity.teacher.TeacherInfo
import com.bradaria.bbs.share.SunlandShareDialog
import com.bradaria.bbs.user.profile.teacher.PostActionListener
import com.bradaria.bbs.user.profile.teacher.vmodel.TPFileActivityVModel
import com.bradaria.bbs.user.profile.teacher.vmodel.TPFilePostFragmentVModel
import com.bradaria.core.PostNavigator
import com.bradaria.core.PostRecyclerView
import com.bradaria.core.api.ApiUrls
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.greendao.entity.AlbumDetail
import com.bradaria.core.greendao.entity.PostDetailEntity
import com.bradaria.core.greendao.entity.AlbumRecord
import com.bradaria.core.livedata.ValueUtils
import com.bradaria.core.ui.SunlandNoDataLayout
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.JsonUtils
import com.bradaria.core.utils.UserUtils
import com.tencent.stat.StatService
import org.json.JSONObject

class TeacherPFilePostFragment : BaseBindFragment<FragmentTeacherPfPostBinding>(), BaseFragmentHooks {
    lateinit var activityViewModel: TPFileActivityVModel
    lateinit var viewModel: TPFilePostFragmentVModel
    private lateinit var adapter: PostAdapter
    private lateinit var footerView: PostListFooterView
    private var teacherInfo: TeacherInfo? = null
    /**
     * Starts as "0", but initViews overwrites it with the argument value, which is null when the
     * argument is missing.
     */
    private var teacherUserId: String? = "0"
    /**
     * Rows from every page loaded so far. This list is only appended to and is handed to the
     * adapter as a whole after each page.
     */
    private val posts: MutableList<JSONObject> = ArrayList()
    override fun getLayoutId(): Int = R.layout.fragment_teacher_pf_post
    override fun initViews() {
        binding.root.tag = arguments?.getString(POSITION_TAG)
        teacherUserId = arguments?.getString("teacherSunlandUserId")
        // The order matters: the view models must exist before they are observed, the adapter uses
        // activityViewModel.teacherId, and the first load starts only once the observers and
        // adapter are ready to receive its results.
        initViewModels()
        observeViewModel()
        setupRecyclerView()
        viewModel.loadFirstPage(teacherUserId)
    }

    private fun observeViewModel() {
        viewModel.let {
            // Observing with the fragment as owner ties delivery to the fragment's lifecycle. The
            // handlers still check isAdded before touching views.
            it.postList.observe(this, Observer(::showPosts))
            //隐藏FOOTER
            it.requestState.observe(this, Observer { hideFooter() })
            //没有更多数据了
            it.noMoreData.observe(this, Observer { showEndFooter() })
            //显示重试
            it.loadFailed.observe(this, Observer { showRetryFooter() })
            // Only a true value shows the empty view. False or null leaves the list as it is.
            it.noData.observe(this, Observer { data: Boolean? ->
                if (data == true) {
                    showEmptyView()
                }
            })
        }
    }

    /**
     * A null or empty page changes nothing. Otherwise each record is wrapped with the teacher id,
     * gender flag, VIP flag and teacher name, then serialised to a JSONObject. The adapter gets
     * the whole accumulated list followed by a full refresh.
     */
    private fun showPosts(data: List<AlbumRecord>?) {
        if (!isAdded) {
            return
        }
        data?.run {
            if (data.isNotEmpty()) {
                data.forEach {
                    val albumDetail = AlbumDetail(
                        it,
                        teacherUserId?.toInt() ?: 0,
                        if (viewModel.userInfo?.sex == "MALE") 1 else 0,
                        viewModel.userInfo?.isVip ?: 1,
                        teacherInfo?.teacherName
                    )
                    posts.add(JSONObject(JsonUtils.toJson(albumDetail)))
                }
                adapter.items = posts
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun setupRecyclerView() {
        val postList = binding.recyclerView.refreshableView
        adapter = PostAdapter(
            context?.applicationContext,
            "personal_homepage",
            false,
            activityViewModel.teacherId
        )
        // The header slot is enabled here so that showEmptyView can later add its empty-state view
        // as a header.
        adapter.enableHeader()
        footerView = PostListFooterView(context)
        adapter.addFooter(footerView)
        adapter.setActionListener(createPostActions())
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.isAutoMeasureEnabled = false
        postList.layoutManager = linearLayoutManager
        postList.adapter = adapter
        val itemAnimator = postList.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Turning off change animations makes the full refresh in showPosts redraw rows in
            // place, without the cross-fade the default animator plays for changed items.
            itemAnimator.supportsChangeAnimations = false
        }
        binding.let {
            it.recyclerView.addScrollListener(object : PostRecyclerView.ScrollCallback {
                override fun onScroll(
                    recyclerView: PostRecyclerView,
                    dx: Int, dy: Int,
                    totalItemCount: Int,
                    lastVisibleItem: Int
                ) {
                    // A new request is made only when nothing is loading and the end has not been
                    // reached. The check then uses the item count minus the scroll deltas. For
                    // example, 4 items with dx 0 and dy 0 gives 4, which is under 5, so it loads.
                    // 20 items with dy 10 gives 10, so it does not.
                    if (!viewModel.isLoading
                        && ValueUtils.getValue(viewModel.noMoreData) != true
                        && totalItemCount - dx - dy < LOAD_MORE_THRESHOLD
                    ) {
                        requestPosts()
                    }
                }
            })
        }
    }

    private fun initViewModels() {
        // Both lateinit view models are set only inside this block, so initViews needs an attached
        // activity. The activity-scoped model is shared with the host, while the fragment-scoped
        // one belongs to this fragment alone.
        activity?.let {
            activityViewModel = ViewModelProviders.of(it).get(TPFileActivityVModel::class.java)
            viewModel = ViewModelProviders.of(this).get(TPFilePostFragmentVModel::class.java)
            // Teacher info is read once here. Later updates to the activity's LiveData are not
            // seen by this fragment.
            teacherInfo = ValueUtils.getValue(activityViewModel.teacherInfo)
        }
    }

    private fun createPostActions(): PostActionListener {
        return object : PostActionListener {
            override fun onPraise(detailEntity: PostDetailEntity?) {
                // Sends -1 when praiseFlag is 1 and 1 for any other value. A null entity also
                // sends 1, though its postMasterId param is then null.
                val flag = detailEntity?.let {
                    if (it.praiseFlag == 1) {
                        -1
                    } else {
                        1
                    }
                } ?: 1
                val request = HttpClient.newRequest()
                request.url(ApiUrls.POST_PRAISE)
                request.addParam("postMasterId", detailEntity?.postMasterId)
                request.addParam("userId", UserUtils.getUserId(context))
                request.addParam("isPraise", flag)
                request.setContext(context)
                // There is no callback, so the result is ignored and the row's like state is not
                // updated here.
                request.build().execute(null)
            }

            override fun onPostClick(postMasterId: Int) {
                EventTracker.track(context, "click_post_teacherpage", "teacher_page")
                PostNavigator.openPostDetail(postMasterId)
            }

            override fun onOpenPost(postMasterId: Int, sourceType: Int) {
                PostNavigator.openPost(postMasterId, sourceType)
            }

            override fun onShare(detailEntity: PostDetailEntity?) {
                detailEntity?.let {
                    val builder = SunlandShareDialog.ShareDialogBuilder(context!!)
                    builder.setPost(it, object : SunlandShareDialog.ShareActionCallback {
                        override fun onShareTargetSelected(id: Int) {
                            // The post id is captured from the entity the dialog was opened for.
                            handleShare(id, it.postMasterId)
                        }
                    })
                    val dialog = builder.build()
                    dialog.show()
                }
            }
        }
    }

    /**
     * Ids 4, 2 and 1 each log a tracking event and pick a shareSource name. Only 4 and 2 also send
     * a StatService event. Any other id returns before the share record request is built.
     */
    private fun handleShare(shareMedia: Int, postMasterId: Int) {
        val context = context
        var shareMediaName: String? = null
        when (shareMedia) {
            4 -> {
                EventTracker.track(context, "Share friends", "personal_homepage", postMasterId)
                StatService.trackCustomEvent(context, "bbs_postdetail_share_wxtimeline")
                shareMediaName = "Share_friends"
            }
            2 -> {
                EventTracker.track(context, "Share weixin", "personal_homepage", postMasterId)
                StatService.trackCustomEvent(context, "bbs_postdetail_share_wechat")
                shareMediaName = "Share_weixin"
            }
            1 -> {
                EventTracker.track(context, "Share group", "personal_homepage", postMasterId)
                shareMediaName = "Share_group"
            }
            else -> {
                return
            }
        }
        val request = HttpClient.newRequest()
        request.url(ApiUrls.SHARE_RECORD)
        request.addParam("userId", UserUtils.getUserId(context))
        request.setContext(context)
        request.addParam("serviceId", postMasterId)
        request.addParam("serviceType", 3)
        request.addParam("operateType", 1)
        request.addParam("shareSource", shareMediaName)
        request.build().execute(null)
    }

    private fun retryPage() {
        // The view model stepped the page counter back when the request failed, so this asks for
        // the failed page again.
        requestPosts()
    }

    private fun requestPosts() {
        viewModel.loadPosts(teacherUserId)
    }

    /**
     * Removes the footer and adds a centered, half-screen-high container holding the no-data
     * layout as a header. Each call adds another header.
     */
    fun showEmptyView() {
        activity?.let { activity ->
            if (isAdded) {
                adapter.removeFooter(footerView)
                val frameLayout = LinearLayout(activity)
                frameLayout.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.getScreenHeight(frameLayout.context) / 2
                )
                frameLayout.gravity = Gravity.CENTER
                val noDataLayout = SunlandNoDataLayout(activity)
                noDataLayout.setNoDataImg(R.drawable.teacher_tab_empty_pic)
                noDataLayout.setNoDataText("暂无动态")
                frameLayout.addView(noDataLayout)
                adapter.addHeader(frameLayout)
            }
        }
    }

    fun hideFooter() {
        if (!isAdded) {
            return
        }
        footerView.visibility = View.GONE
    }

    fun showRetryFooter() {
        if (!isAdded) {
            return
        }
        footerView.visibility = View.VISIBLE
        // The retry click calls retryPage, which requests the page that failed.
        footerView.setClick(View.OnClickListener { retryPage() })
    }

    /**
     * The text means "no more data".
     */
    fun showEndFooter() {
        if (!isAdded) {
            return
        }
        footerView.visibility = View.VISIBLE
        footerView.setEnd("没有更多数据了")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val POSITION_TAG = "position_tag"
        const val LOAD_MORE_THRESHOLD = 5

        /**
         * These argument keys must match the keys read in initViews.
         */
        fun newInstance(teacherSunlandUserId: String, positionTag: String): TeacherPFilePostFragment {
            val args = Bundle()
            args.putString("teacherSunlandUserId", teacherSunlandUserId)
            args.putString(POSITION_TAG, positionTag)
            val fragment = TeacherPFilePostFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
