package com.bradaria.mall.ko.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bradaria.mall.R

/**
 * Tells the user that this class has already been signed up for. "I know" goes to the listener.
 */
class NonSupportDialogFragment : DialogFragment() {

    interface KnownListener {
        fun onKnown()
    }

    private var listener: KnownListener? = null

    fun setListener(listener: KnownListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_ko_already_signup, container, false)
        view.findViewById<TextView>(R.id.ko_dialog_known).setOnClickListener { listener?.onKnown() }
        return view
    }
}
