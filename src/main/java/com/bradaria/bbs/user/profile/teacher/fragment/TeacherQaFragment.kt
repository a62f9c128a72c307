/*
 * Lists a teacher's questions with paged loading and acts as the view for TeacherQaPresenterImpl.
 * onViewCreated reads the teacher email from the arguments, builds the adapter and footer, creates
 * the presenter and requests the first page. It then installs a scroll listener that requests
 * further pages near the bottom of the list. The presenter answers through the overridden
 * callbacks: new questions are appended to the adapter, the footer shows loading, end or retry
 * states, and error or empty results replace the list with the failed view.
 */
package com.bradaria.bbs.user.profile.teacher.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradaria.bbs.R
import com.bradaria.bbs.user.profile.teacher.EmojiClickListener
import com.bradaria.bbs.user.profile.teacher.TeacherQaAdapter
import com.bradaria.bbs.user.profile.teacher.TeacherQaPresenter
import com.bradaria.bbs.user.profile.teacher.TeacherQaPresenterImpl
import com.bradaria.core.PostRecyclerView
import com.bradaria.core.QuestionNavigator
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.core.ui.base.BaseLazyLoadFragment
import com.bradaria.core.ui.customView.preload.PreloadFooterView
import com.bradaria.core.utils.AccountUtils
import com.bradaria.core.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_teacher_qa.*

class TeacherQaFragment : BaseLazyLoadFragment(), EmojiClickListener,
    TeacherQaAdapter.Callback {
    // Defaults to an empty string when the argument is missing, and every load request sends this
    // value.
    private var teacherEmail: String = ""
    private lateinit var adapter: TeacherQaAdapter
    private var presenter: TeacherQaPresenter? = null
    private var questions: MutableList<QuestionEntity> = mutableListOf()
    private var clickListener: View.OnClickListener? = null
    // This flag is set when scrolling starts a load. loadQuestions, showError and showRetry do not
    // clear it, so after those calls only showLoading or showNoMore re-enables loading on scroll.
    private var loading = false
    private lateinit var footerView: PreloadFooterView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_teacher_qa, container, false) as View
        rootView.rootView.tag = arguments?.getString("position_tag")
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        teacherEmail = arguments?.getString("teacher_email", "") ?: ""
        // This must run before initPresenter. adapter and footerView are lateinit, and presenter
        // callbacks such as loadQuestions and showLoading use them, which throws
        // UninitializedPropertyAccessException if they are not yet set.
        initRecyclerView()
        initPresenter()
        initLoadMore()
    }

    private fun initRecyclerView() {
        recyclerView.refreshableView.run {
            layoutManager = LinearLayoutManager(this@TeacherQaFragment.context)
        }
        footerView = PreloadFooterView(context)
        adapter = TeacherQaAdapter(context, questions, this)
        adapter.setFooterView(footerView)

        recyclerView.refreshableView.run {
            adapter = this@TeacherQaFragment.adapter
        }
    }

    private fun initLoadMore() {
        recyclerView.addScrollListener(object : PostRecyclerView.ScrollCallback {
            override fun onScroll(recyclerView: PostRecyclerView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int, dy: Int) {
                // The next page is requested when no load is pending, the list does not fit on
                // screen, and fewer than 5 items lie past the last visible one. For example, total
                // 20, first visible 12 and visible 5 leave 3, so a load starts.
                if (!loading && visibleItemCount != totalItemCount && totalItemCount - firstVisibleItem - visibleItemCount < 5) {
                    loading = true
                    presenter?.loadQuestions(teacherEmail)
                }
            }
        })
    }

    override fun loadQuestions(questions: List<QuestionEntity>?) {
        // Returns early when the view is not created, so a late presenter result does not touch
        // the list or the failed view.
        if (!isViewCreated()) {
            return
        }

        recyclerView.visibility = View.VISIBLE
        failed_view.visibility = View.GONE

        adapter.addQuestions(questions)
    }

    private fun initPresenter() {
        presenter = TeacherQaPresenterImpl(this)
        presenter?.loadQuestions(teacherEmail)
    }

    override fun getUserId(): String {
        return AccountUtils.getUserId(context)
    }

    override fun showMessage(errorMessage: String) {
        ToastUtils.show(context, errorMessage)
    }

    override fun openQuestion(entity: QuestionEntity?) {
        val context = context
        // Nothing happens when the fragment has no context or the entity is null.
        if (context != null && entity != null) {
            QuestionNavigator.openQuestionDetail(context, entity)
        }
    }

    override fun showLoading() {
        footerView.visibility = View.VISIBLE
        footerView.showLoading()
        loading = false
    }

    override fun showError() {
        if (!isViewCreated()) {
            return
        }

        recyclerView.visibility = View.GONE
        failed_view.run {
            visibility = View.VISIBLE
            setButtonVisible(false)
            setNoNetworkPicture(R.drawable.sunland_has_problem_pic)
            setNoNetworkTips(getString(R.string.teacher_tab_failed_tips))
        }
    }

    override fun showEmpty() {
        if (!isViewCreated()) {
            return
        }

        recyclerView.visibility = View.GONE
        failed_view.run {
            visibility = View.VISIBLE
            setButtonVisible(false)
            setNoNetworkPicture(R.drawable.teacher_tab_empty_pic)
            setNoNetworkTips(getString(R.string.teaching_tab_empty_tips))
        }
    }

    override fun showNoMore() {
        footerView.visibility = View.VISIBLE
        footerView.setEnd("没有更多数据了")
        loading = false
    }

    override fun showRetry() {
        // The listener is built once and reused, and each click requests questions again with the
        // same teacher email.
        if (clickListener == null) {
            clickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter?.loadQuestions(teacherEmail)
                }
            }
        }

        footerView.visibility = View.VISIBLE
        footerView.setClick(clickListener)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
    }

    companion object Factory {
        fun newInstance(positionTag: String, teacherEmail: String) = TeacherQaFragment().apply {
            arguments = Bundle().apply {
                putString("position_tag", positionTag)
                putString("teacher_email", teacherEmail)
            }
        }
    }
}
