/*
 * Shows one FAQ card in the consult chat: a coloured title, a page of guessed questions and a
 * change button. Arguments supply the card entity, its index and an order id. The presenter of the
 * hosting ConsultChatActivityrv receives both the page requests and the tapped questions. The
 * change button requests page pageNo, and onFaqLoaded takes a loaded page, moves pageNo on from it
 * and redraws the list.
 */
package com.bradaria.message.ui.chat.sunconsult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bradaria.core.greendao.imentity.GuessQuestionsEntity
import com.bradaria.core.ui.base.BaseFragment
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.message.R
import com.bradaria.message.entity.CardQuestionDtosEntity
import com.bradaria.message.entity.FaqWrapper
import com.bradaria.message.utils.RecycleViewLineDivider

class TopFaqFragment : BaseFragment() {
    var changeListener: ConsultPresenter<ConsultView>? = null
        private set
    private var rootView: View? = null
    private var titleView: TextView? = null
    private val backgrounds = intArrayOf(R.drawable.top_faq_title_bg_green, R.drawable.top_faq_title_bg_red, R.drawable.top_faq_title_bg_orange, R.drawable.top_faq_title_bg_blue)
    private val adapter = TopFaqAdapter()
    val pageSize = 3
    /**
     * The first change request asks for page 2; the questions shown at the start come from the
     * card arguments.
     */
    var pageNo = 2
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_top_faq, container, false)
        titleView = rootView?.findViewById(R.id.title_content)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // The cast throws ClassCastException under any other host activity, so this fragment works
        // only inside ConsultChatActivityrv.
        changeListener = (activity as ConsultChatActivityrv).presenter
        arguments
        // On the next line, fragmentIndex (the card's position) picks the four title backgrounds in
        // turn; a missing index uses the first.
        val cardQuestionDtos = arguments?.getParcelable<CardQuestionDtosEntity>("cardQuestionDtos")
        requireView().findViewById<LinearLayout>(R.id.title__ll).setBackgroundResource(backgrounds[(arguments?.getInt("fragmentIndex") ?:0) % backgrounds.size])
        titleView?.text = cardQuestionDtos?.cardType
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<InterceptEventSubRecyclerView>(R.id.question_recycler).layoutManager = layoutManager
        requireView().findViewById<InterceptEventSubRecyclerView>(R.id.question_recycler).adapter = adapter
        adapter.setQuestions(cardQuestionDtos?.guessQuestions)
        requireView().findViewById<InterceptEventSubRecyclerView>(R.id.question_recycler).addItemDecoration(RecycleViewLineDivider(context, LinearLayoutManager.HORIZONTAL, 1, resources.getColor(R.color.color_value_f2f2f2)))
        requireView().findViewById<LinearLayout>(R.id.change_btn).setOnClickListener {
            if (changeListener != null) {
                // Missing arguments fall back to 0 for the order id and the index, and to an empty
                // card type id.
                changeListener!!.loadFaqPage(arguments?.getInt("orderId") ?: 0, cardQuestionDtos?.cardTypeId ?: "", pageNo, pageSize, arguments?.getInt("fragmentIndex") ?: 0)
            }
            val tag = "换一换pageNo:" + pageNo
        }
        adapter.listener = object : TopFaqAdapter.OnQuestionClickListener {
          override  fun onQuestionClick(question: GuessQuestionsEntity) {
                if (changeListener != null) {
                    changeListener!!.notifyGuessQuestion(question, true)
                }
            }
        }
    }

    fun onFaqLoaded(wrapper: FaqWrapper?) {
        // A null wrapper or an empty question list changes nothing, so pageNo stays the same and
        // the next tap requests that page again.
        if (wrapper != null && !CollectionUtils.isEmpty(wrapper.questions)) {
            // Advance the wrapper's page and remember it for the next change request
            wrapper.status = wrapper.status + 1
            // For example, a wrapper with status 2 becomes 3, and the next change request asks for
            // page 3.
            pageNo = wrapper.status
            val tag = "换一换totalNo:" + wrapper.count
            adapter.setQuestions(wrapper.questions)
            // Needed because setQuestions only swaps the backing list.
            adapter.notifyDataSetChanged()
        }
    }
}
