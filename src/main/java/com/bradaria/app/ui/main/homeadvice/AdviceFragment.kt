/*
 * Lets the user pick one advice option from a three-column grid and type free text, and tells the
 * hosting context whether submit may be enabled. The options are the children of an AdviceEntity
 * passed in the arguments. Taps arrive in onAdviceClick, which stores the choice and updates
 * isChoose on every child. A text watcher stores the typed text and refreshes a character count.
 * Both paths end in updateSubmitEnable, and the host reads the results back through getContent and
 * getSelectedId.
 */
package com.bradaria.app.ui.main.homeadvice

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseFragment
import com.bradaria.core.utils.DensityUtils
import com.bradaria.ucapp.R

class AdviceFragment: BaseFragment(), AdviceAdapter.OnAdviceClickListener  {
    private var adviceData: AdviceEntity? = null
    private lateinit var adapter: AdviceAdapter

    private var selected: AdviceEntity? = null
    private var content: String? = null
    private var submitEnableListener: OnSubmitEnable? = null

    interface OnSubmitEnable {
        fun setSubmitEnable(enable: Boolean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The host is found only when the inflater's context implements OnSubmitEnable; otherwise
        // submit state is never reported.
        if (inflater.context is OnSubmitEnable) submitEnableListener = inflater.context as OnSubmitEnable
        return LayoutInflater.from(inflater.context).inflate(R.layout.layout_advice_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be loaded before initViews, because the adapter is built from
        // adviceData's children.
        loadArguments()
        initViews()
    }

    private fun loadArguments() {
        adviceData = arguments?.getParcelable("bundleData")
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        // ----------------------------------------------------------
        //
        // Count
        //
        // ----------------------------------------------------------
        requireView().findViewById<TextView>(R.id.tv_input_count).text = context?.resources?.getString(R.string.tv_advice_input_count, 0)

        // ----------------------------------------------------------
        //
        // Answer
        //
        // ----------------------------------------------------------
        requireView().findViewById<RecyclerView>(R.id.rv_question_option).layoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The adapter shares adviceData's children list, so it draws the isChoose changes made in
        // onAdviceClick. A missing argument gives an empty grid.
        adapter = AdviceAdapter(adviceData?.children, this)
        requireView().findViewById<RecyclerView>(R.id.rv_question_option).adapter = adapter

        DensityUtils.setupEditText(requireView().findViewById(R.id.et_advice_content))
        requireView().findViewById<EditText>(R.id.et_advice_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence is stored as empty text, which keeps submit disabled.
                content = s?.toString() ?: ""
                requireView().findViewById<TextView>(R.id.tv_input_count).text = context?.resources?.getString(R.string.tv_advice_input_count, s?.length ?: 0)
                updateSubmitEnable()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        requireView().findViewById<EditText>(R.id.et_advice_content).setOnTouchListener(AdviceFragmentTouchListener())
    }

    private fun updateSubmitEnable() {
        // Submit is enabled only when an option is chosen and the text is non-empty. For example,
        // choosing an option while the box is empty still sends false.
        if (selected != null && !TextUtils.isEmpty(content)) submitEnableListener?.setSubmitEnable(true)
        else submitEnableListener?.setSubmitEnable(false)
    }

    override fun onAdviceClick(advice: AdviceEntity?) {
        selected = advice
        // Only the tapped child gets isChoose true and every other child gets false. The
        // comparison uses data class equality, so children with equal fields are all marked.
        adviceData?.children?.forEach { items ->
            items?.isChoose = items == advice
        }
        adapter.setItems(adviceData?.children)
        updateSubmitEnable()
    }

    fun getContent(): String = content ?: ""

    fun focusContent() {
        requireView().findViewById<EditText>(R.id.et_advice_content).requestFocus()
    }

    /**
     * The Long id is narrowed to Int. A null result means nothing is chosen or the chosen option
     * has no id.
     */
    fun getSelectedId(): Int? = selected?.id?.toInt()
}
