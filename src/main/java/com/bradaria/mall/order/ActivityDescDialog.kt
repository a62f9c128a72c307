/*
 * Dialog fragment that shows an HTML description in an AlertDialog with a fixed title and a single
 * dismiss button. The text travels in the fragment arguments, so it survives re-creation of the
 * fragment. Open it through the companion's show, which fills those arguments.
 */
package com.bradaria.mall.order

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the description of a paid-gift promotion.
 */
class ActivityDescDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument or a null desc gives an empty message.
        val desc = arguments?.getString(KEY_DESC) ?: ""
        return AlertDialog.Builder(requireContext())
            .setTitle("活动说明")
            .setMessage(Html.fromHtml(desc))
            .setPositiveButton("知道了", null)
            .create()
    }

    companion object {
        private const val KEY_DESC = "desc"
        private const val TAG = "ActivityDescDialog"

        fun show(fragmentManager: FragmentManager, desc: String?) {
            val dialog = ActivityDescDialog()
            dialog.arguments = Bundle().apply { putString(KEY_DESC, desc) }
            dialog.show(fragmentManager, TAG)
        }
    }
}
