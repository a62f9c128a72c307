package com.bradaria.mall.pricing

import android.app.Dialog
import android.content.Context
import android.view.View

/**
 * Asks whether to leave the cashier while money is still owed. The content view and its buttons
 * come from the caller.
 */
class CancelPayDialog(context: Context, contentView: View, themeResId: Int) :
    Dialog(context, themeResId) {

    init {
        setContentView(contentView)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }
}
