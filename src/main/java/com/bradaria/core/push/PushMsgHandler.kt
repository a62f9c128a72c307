package com.bradaria.core.push

import android.content.Context
import android.widget.Toast

/**
 * Handles the pushes and notices whose jump type this version does not know: it asks the user to
 * update the app.
 */
object PushMsgHandler {

    const val UNSUPPORTED_TEXT = "请升级到最新版本查看"

    fun handle(skipType: Int, link: String?, context: Context?, page: String?) {
        if (context == null) return
        Toast.makeText(context.applicationContext, UNSUPPORTED_TEXT, Toast.LENGTH_SHORT).show()
    }
}
