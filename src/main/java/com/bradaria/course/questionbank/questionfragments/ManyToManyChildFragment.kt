/*
 * Shows one sub-question of a many-to-many question as a single-choice option list, and reports
 * each pick to the parent fragment. onActivityCreated builds the list through initOptionList,
 * which also decides from entity.correct whether the analysis block and Next button are shown.
 * When an option is tapped, the adapter calls onOptionSelected. That method marks the chosen
 * option, refreshes the list, stores the answer and time on the shared entity, and posts a
 * ManyToManyEvent on EventBus. ManyToManyFragment receives that event and moves its pager or
 * updates its submit button.
 */
package com.bradaria.course.questionbank.questionfragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.SimpleItemDecoration
import com.bradaria.core.utils.DensityUtils
import com.bradaria.course.R
import com.bradaria.course.R.id.divider_analysis
import com.bradaria.course.R.id.many_to_many_child_analysis
import com.bradaria.course.R.id.rv_many_to_many_child_content
import com.bradaria.course.R.id.scroll_many_to_many_child
import com.bradaria.course.R.id.tv_next
import com.bradaria.course.R.id.view_progress_type
import com.bradaria.course.databinding.LayoutManyToManyChildFragmentBinding
import com.bradaria.course.exam.ExamOptionEntity
import com.bradaria.course.questionbank.BaseWorkFragment
import com.bradaria.course.questionbank.ManyToManyEvent
import com.bradaria.course.questionbank.baseview.ExamAnalysisViewV3
import com.bradaria.course.questionbank.baseview.OptionClickListener
import com.bradaria.course.questionbank.baseview.QuestionTypeView
import com.bradaria.course.questionbank.questionadapter.ManyToManyOptionsAdapter
import org.greenrobot.eventbus.EventBus

class ManyToManyChildFragment : BaseWorkFragment(), OptionClickListener {

    /**
     * Comes from the "bundleData" argument and is sent back as the event index.
     * ManyToManyFragment.handleResult ignores events whose index differs from its questionId, so
     * the parent only reacts when this value equals that id.
     */
    private var pageIndex: Int = 0

    override fun readArguments() {
        super.readArguments()
        arguments?.let {
            pageIndex = it.getInt("bundleData")
        }
    }

    /**
     * True when this sub-question's sequence equals currentPageIndex from the base class; the
     * parent instead checks the page of its own pager.
     */
    override fun isCurrentQuestion(): Boolean {
        return entity.sequence == currentPageIndex
    }

    /**
     * Selection is by title, so every option whose optionTitle matches is marked and all others
     * are cleared.
     */
    override fun onOptionSelected(option: ExamOptionEntity, index: Int) {
        // 更新选中状态
        entity.optionList?.forEach { it.selected = (it.optionTitle == option.optionTitle) }
        with(requireView()){
            findViewById<RecyclerView>(rv_many_to_many_child_content).adapter?.notifyDataSetChanged()
            entity.studentAnswer = option.optionTitle
            // Each selection adds elapsedSeconds() to answerTime, so picking again adds to the
            // total rather than replacing it.
            entity.answerTime = entity.answerTime + elapsedSeconds()
        }
        // 回传事件
        EventBus.getDefault().post(ManyToManyEvent(entity, option, pageIndex))
    }

    /**
     * Runs after super so the view exists, because initOptionList reads views through requireView
     * and returns early otherwise.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initOptionList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_many_to_many_child_fragment, container, false)
        LayoutManyToManyChildFragmentBinding.bind(view).apply {
            this.viewModel = this@ManyToManyChildFragment.viewModel
            this.lifecycleOwner = this@ManyToManyChildFragment.viewLifecycleOwner
        }
        return view
    }

    override fun updateScoreTitle(score: String) {
        if (!isViewReady()) return

        // The score is shown only in practice mode or once answers are shown; otherwise the plain
        // label is used.
        val title = when {
            isPracticeMode || isAnswerShown -> "单选题($score分)"
            else -> "单选题"
        }
        requireView().findViewById<QuestionTypeView>(view_progress_type)
            .setTypeInfo(
                entity.sequence,
                currentPageIndex,
                title,
                parentFragment == null
            )
    }

    override fun onUserVisibilityChanged(visible: Boolean) {
        super.onUserVisibilityChanged(visible)
        view?.findViewById<RecyclerView>(rv_many_to_many_child_content)?.adapter?.notifyDataSetChanged()
    }
    /**
     * Order matters: spacing and the layout manager are set first, then the adapter is built with
     * this fragment as its click listener, then the analysis visibility is set, and only then is
     * the adapter attached.
     */
    private fun initOptionList() {
        if (!isViewReady()) return

        // 添加分割线
        val param = SimpleItemDecoration.Builder().apply {
            dividerColor = Color.TRANSPARENT
            enableFirstLineDecor = false
            // Gives transparent 10dp gaps between options and none above the first one.
            dividerHeight = DensityUtils.dp2px(context, 10f).toInt()
        }.build()
        requireView().findViewById<RecyclerView>(rv_many_to_many_child_content)
            .addItemDecoration(param)
        requireView().findViewById<NestedScrollView>(scroll_many_to_many_child)
            .isNestedScrollingEnabled = false

        // 设置列表数据源
        requireView().findViewById<RecyclerView>(rv_many_to_many_child_content)
            .layoutManager = LinearLayoutManager(context)
        val adapter =
            ManyToManyOptionsAdapter(context!!, entity, this, isPracticeMode)

        // 处理答案显示和分析
        showAnalysis(entity.correct != 0 && entity.correct != 4)

        // By this point the analysis has already been shown or hidden. A correct value of 0 or 4
        // hides it; any other value, such as the 1 or 2 written by the parent's submit, shows it.
        requireView().findViewById<RecyclerView>(rv_many_to_many_child_content).adapter = adapter
    }



    /**
     * Shows or hides the divider, the analysis view and the Next button together. When shown, the
     * analysis is bound to entity with the current isAnswerShown flag.
     */
    fun showAnalysis(visible: Boolean) {
        if (!isViewReady()) return
        if (visible) {
            with(requireView()) {
                findViewById<TextView>(divider_analysis).visibility = View.VISIBLE
                findViewById<ExamAnalysisViewV3>(many_to_many_child_analysis).run {
                    visibility = View.VISIBLE
                    bindQuestion(entity, isAnswerShown)
                }
            }

            requireView().findViewById<TextView>(tv_next).apply {
                visibility = View.VISIBLE
                // Tells navigateNext whether this sub-question's sequence matches the current page
                // index.
                setOnClickListener {
                    navigateNext(entity.sequence == currentPageIndex, true)
                }
            }
        } else {
            with(requireView()) {
                findViewById<TextView>(divider_analysis).visibility = View.GONE
                findViewById<ExamAnalysisViewV3>(many_to_many_child_analysis).visibility =
                    View.GONE
            }
            requireView().findViewById<TextView>(tv_next).visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
