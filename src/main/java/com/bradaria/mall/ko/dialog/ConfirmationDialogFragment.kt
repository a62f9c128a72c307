/*
 * Inflates the confirmation layout and forwards its confirm and cancel taps to the listener set
 * through setListener. The fragment does nothing else with either tap.
 */
package com.bradaria.mall.ko.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bradaria.mall.R

/**
 * Asks the user to confirm the free sign-up. The listener decides what happens next, including
 * dismissing the dialog.
 */
class ConfirmationDialogFragment : DialogFragment() {

    /**
     * Both methods are called only from the two button taps in onCreateView.
     */
    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Held only in this instance; with no listener set, both buttons do nothing.
     */
    private var listener: ConfirmListener? = null

    fun setListener(listener: ConfirmListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_ko_signup_confirm, container, false)
        view.findViewById<TextView>(R.id.ko_dialog_confirm).setOnClickListener { listener?.onConfirm() }
        view.findViewById<TextView>(R.id.ko_dialog_cancel).setOnClickListener { listener?.onCancel() }
        return view
    }
}
