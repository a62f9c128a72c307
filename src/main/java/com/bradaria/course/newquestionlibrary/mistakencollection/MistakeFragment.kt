/*
 * Shows the grouped list for one type, loading through the presenter only when the page is both
 * visible to the user and resumed and has nothing shown yet. The presenter answers through the
 * MistakeView callbacks, which dismiss the loading dialog and switch between the list, the empty
 * view and the network-error view. While visible and resumed, the fragment is registered with
 * MistakeClickDispatcher, so exercise and analysis clicks reach it; these open a practice launcher
 * or a detail screen and record a tracking event. A nonzero ordDetailId switches the page to a
 * variant that hides the title bar, passes the id to the presenter, uses it as sortNo and tracks
 * under different page names.
 */
package com.bradaria.course.newquestionlibrary.mistakencollection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.core.ui.base.BaseFragment
import com.bradaria.core.ui.customView.SunlandLoadingDialog
import com.bradaria.core.utils.EventTracker
import com.bradaria.course.R
import com.bradaria.course.entity.CurrentTermItemEntity
import com.bradaria.course.entity.SectionGroup
import com.bradaria.course.entity.TitledGroup
import com.bradaria.course.newquestionlibrary.collector.QuestionCollectorDetailActivity
import com.bradaria.course.newquestionlibrary.mistakencollection.observer.MistakeClickDispatcher
import com.bradaria.course.newquestionlibrary.mistakencollection.observer.MistakeClickObserver
import kotlinx.android.synthetic.main.fragment_mistackncollection.*

class MistakeFragment : BaseFragment(), MistakeView, MistakeClickObserver {

    // Created in onCreateView with this fragment as its view, so it already exists by the time
    // initView and the load paths call it.
    private var presenter: MistakePresenter? = null
    // Built in onViewCreated only when a context is present; while null, the item count reads as 0
    // and the recycler gets no adapter.
    private var adapter: MistakeTitleContentAdapter? = null
    // Created in initView; loadData does nothing while this is still null, which keeps loads from
    // starting before the views are ready.
    private var loadingDialog: SunlandLoadingDialog? = null
    private lateinit var type: String
    // 0 means no id: Bundle.getInt returns 0 for a missing key, so a missing key and an explicit 0
    // behave the same.
    private var ordDetailId: Int = 0

    // Mirrors the last setUserVisibleHint value; it is one half of the load gate.
    private var userVisible = false
    // Set in onResume; nothing in this class sets it back to false.
    private var resumed = false

    // Must run before the adapter is built and before initView, because both read type and
    // ordDetailId.
    private fun readArguments() {
        type = arguments?.getString("type") ?: ""
        ordDetailId = arguments?.getInt("ordDetailId") ?: 0
    }

    private fun initView() {
        loadingDialog = SunlandLoadingDialog(activity)
        // The retry hides the empty and error views first, so the recycler sits behind the dialog
        // while the reload runs; the id branch matches loadData's.
        mistake_no_network.setOnRefreshListener(object :
            SunlandNoNetworkLayout.OnRefreshListener {
            override fun onRefresh() {
                showContent()
                loadingDialog?.show()
                if (ordDetailId != 0) {
                    presenter?.loadMistakes(type, ordDetailId)
                } else {
                    presenter?.loadMistakes(type)
                }
            }
        })
        mistake_recycler.layoutManager = LinearLayoutManager(activity)
        mistake_recycler.adapter = adapter
        // The title bar only shows in the variant without ordDetailId.
        if (ordDetailId != 0) {
            title_bar.visibility = View.GONE
        } else {
            title_bar.visibility = View.VISIBLE
        }
        // Opens the all-subjects screen with the same type; only the two known types record a
        // tracking event, and any other type opens the screen silently.
        all_txt.setOnClickListener {
            val intent = Intent(
                currentContext(),
                AllMistakeNCollectionActivity::class.java
            )
            intent.putExtra("type", type)
            startActivity(intent)
            if (type == HomeMistakeNCollectionActivity.mistakeType()) {
                EventTracker.track(
                    currentContext(),
                    "click_mistakes_allsubject",
                    "mistakes_favorite_page"
                )
            } else if (type == HomeMistakeNCollectionActivity.favoriteType()) {
                EventTracker.track(
                    currentContext(),
                    "click_favorite_allsubject",
                    "mistakes_favorite_page"
                )
            }
        }
    }

    // Loads only when the page is both visible and resumed and nothing is shown yet
    private fun loadIfReady() {
        // Content counts as shown when the adapter has rows or the empty view is visible. A page
        // that has no rows and is showing only the network error therefore reloads the next time
        // it becomes ready.
        if (userVisible && resumed) {
            // Elvis binds tighter than the comparison: a null adapter gives 0 > 0, which is false.
            var hasContent = adapter?.itemCount ?: 0 > 0
            if (!hasContent) {
                hasContent = mistake_no_data.visibility == View.VISIBLE
            }

            if (!hasContent) {
                showContent()
                loadData()
            }
        }
    }

    // Same gate as loadIfReady, without the check for content already shown.
    fun isReady(): Boolean {
        return resumed && userVisible
    }

    // Every result callback dismisses the dialog shown here. showData does not change view
    // visibility, so callers show the content views before loading.
    fun loadData() {
        if (loadingDialog != null) {
            loadingDialog?.show()
            if (ordDetailId != 0) {
                presenter?.loadMistakes(type, ordDetailId)
            } else {
                presenter?.loadMistakes(type)
            }
        }
    }

    // The presenter is created here rather than in onViewCreated, so it exists before the
    // argument-dependent setup runs.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mistackncollection, container, false).apply {
            presenter = MistakePresenterImpl(this@MistakeFragment)
        }
    }

    override fun onPause() {
        super.onPause()
        // A paused page stops receiving item clicks from the dispatcher.
        updateCollectorVisibility(false)
    }

    override fun onResume() {
        super.onResume()
        // Re-registers for clicks only if the page is also visible to the user; see
        // updateCollectorVisibility.
        updateCollectorVisibility(true)
        resumed = true
        // If the page was made visible before it resumed, the deferred first load happens here.
        loadIfReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        context?.let { adapter = MistakeTitleContentAdapter(it, type) }

        initView()
    }

    // Null once the fragment is detached; both click handlers return early in that case.
    override fun currentContext(): Context? {
        return context
    }

    // Like the other show* callbacks, this returns early when detached, because the synthetic view
    // lookups need a live view.
    override fun showContent() {
        if (activity == null) {
            return
        }
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        mistake_no_data.visibility = View.GONE
        mistake_no_network.visibility = View.GONE
        mistake_recycler.visibility = View.VISIBLE
    }

    override  fun showSections(data: List<SectionGroup>) {
    }

    override fun showEmpty() {
        if (activity == null) {
            return
        }
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        mistake_no_data.visibility = View.VISIBLE
        mistake_no_network.visibility = View.GONE
        mistake_recycler.visibility = View.GONE
    }

    // Visibility can change before onResume; loadIfReady still waits for resumed, so no view is
    // touched too early.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.userVisible = isVisibleToUser
        loadIfReady()
        if (isVisibleToUser) {
            // Only the visible page receives dispatched clicks, so a click is handled by one page
            // at a time.
            MistakeClickDispatcher.addObserver(this)
        } else {
            MistakeClickDispatcher.removeObserver(this)
        }
    }

    override fun showData(data: List<TitledGroup>) {
        if (activity == null) {
            return
        }
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        // Replaces the rows and redraws them all; the recycler's visibility is left as showContent
        // set it before the load.
        adapter?.setItems(data)
        adapter?.notifyDataSetChanged()
    }

    override fun showNetworkError() {
        if (activity == null) {
            return
        }
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        mistake_no_data.visibility = View.GONE
        mistake_no_network.visibility = View.VISIBLE
        mistake_recycler.visibility = View.GONE
    }

    // sortNo is ordDetailId when that is nonzero; otherwise it is the group's sortNo, and it is 0
    // when the group is not a SectionGroup or has no sortNo. Example: ordDetailId 0 with a
    // ChapterGroup gives 0.
    override fun onExerciseClicked(itemView: View, innerData: CurrentTermItemEntity, outerData: TitledGroup) {
        if (currentContext() == null) return
        val sortNo = when (this.ordDetailId != 0) {
            true -> this.ordDetailId
            false -> (outerData as? SectionGroup)?.sortNo ?: 0
        }

        currentContext()?.let {
            MistakePracticeLauncher(it, innerData.subjectId, type, sortNo).show()
            // The nonzero-id variant tracks under a page name for each type. Otherwise, both types
            // use the shared mistakes_favorite_page name.
            if (ordDetailId != 0) {
                if (type == HomeMistakeNCollectionActivity.mistakeType()) {
                    EventTracker.track(
                        currentContext(),
                        "click_mistakes_practice",
                        "mistakes_allsubject_page",
                        innerData.subjectId
                    )
                } else if (type == HomeMistakeNCollectionActivity.favoriteType()) {
                    EventTracker.track(
                        currentContext(),
                        "click_favorite_practice",
                        "favorite_allsubject_page",
                        innerData.subjectId
                    )
                }
            } else {
                if (type == HomeMistakeNCollectionActivity.mistakeType()) {
                    EventTracker.track(
                        currentContext(),
                        "click_mistakes_practice",
                        "mistakes_favorite_page",
                        innerData.subjectId
                    )
                } else if (type == HomeMistakeNCollectionActivity.favoriteType()) {
                    EventTracker.track(
                        currentContext(),
                        "click_favorite_practice",
                        "mistakes_favorite_page",
                        innerData.subjectId
                    )
                }
            }
        }
    }

    // Uses the same sortNo rule as onExerciseClicked, except that with ordDetailId 0 outerData is
    // cast straight to SectionGroup, and a null sortNo gives 0.
    override fun onAnalysisClicked(itemView: View, innerData: CurrentTermItemEntity, outerData: TitledGroup) {
        if (currentContext() == null) return
        val sortNo = when (this.ordDetailId != 0) {
            true -> this.ordDetailId
            false -> (outerData as SectionGroup).sortNo ?: 0
        }

        currentContext()?.let {
            // Opens the detail screen for the chosen sortNo and the item's subjectId; tracking
            // follows the same page-name split as the exercise click.
            startActivity(QuestionCollectorDetailActivity.newIntent(it, sortNo, innerData.subjectId))


            if (ordDetailId != 0) {
                if (type == HomeMistakeNCollectionActivity.mistakeType()) {
                    EventTracker.track(
                        currentContext(),
                        "click_mistakes_analysis",
                        "mistakes_allsubject_page",
                        innerData.subjectId
                    )
                } else if (type == HomeMistakeNCollectionActivity.favoriteType()) {
                    EventTracker.track(
                        currentContext(),
                        "click_favorite_analysis",
                        "favorite_allsubject_page",
                        innerData.subjectId
                    )
                }
            } else {
                if (type == HomeMistakeNCollectionActivity.mistakeType()) {
                    EventTracker.track(
                        currentContext(),
                        "click_mistakes_analysis",
                        "mistakes_favorite_page",
                        innerData.subjectId
                    )
                } else if (type == HomeMistakeNCollectionActivity.favoriteType()) {
                    EventTracker.track(
                        currentContext(),
                        "click_favorite_analysis",
                        "mistakes_favorite_page",
                        innerData.subjectId
                    )
                }
            }
        }
    }

    // The page is registered only when it is visible to the user and the caller passes true.
    // onPause passes false and onResume passes true, so a hidden page or a paused page does not
    // get clicks.
    private fun updateCollectorVisibility(visible: Boolean) {
        if (userVisibleHint && visible) {
            MistakeClickDispatcher.addObserver(this)
        } else {
            MistakeClickDispatcher.removeObserver(this)
        }
    }

    override fun onDestroyView() {
        // Dismisses the dialog while its window still exists, so it is not left showing after the
        // views are gone.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        super.onDestroyView()
    }
}
