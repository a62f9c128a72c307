package com.bradaria.mall.ko.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bradaria.mall.R

/**
 * Progress dialog for placing the order. It cannot be cancelled by the user; the caller switches
 * it to the success or failure state and dismisses it.
 */
class WaitForLoadingDialogFragment : DialogFragment() {

    private var progressView: ProgressBar? = null
    private var stateView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_ko_wait_loading, container, false)
        progressView = view.findViewById(R.id.ko_dialog_progress)
        stateView = view.findViewById(R.id.ko_dialog_state)
        return view
    }

    fun showSuccess() {
        showState("报名成功")
    }

    fun showFailure() {
        showState("报名失败")
    }

    private fun showState(text: String) {
        progressView?.visibility = View.GONE
        stateView?.text = text
    }
}
