/*
 * Routes the user to consultation chats and blocks entry to frozen course packages.
 * openConsultSession passes straight to openConsultList, which reads the shared channelService
 * field. That field must be set and online. Then a single session opens its chat directly, while
 * several sessions open the list screen. checkPackageFrozen shows a two-button dialog for a frozen
 * package and returns false. The dialog's positive button leads back into openConsultSession, so
 * both paths share the same online and empty checks.
 */
package com.bradaria.app.ui.learn

import android.content.Context
import android.view.View
import com.bradaria.core.Navigator
import com.bradaria.core.greendao.imentity.ConsultSessionEntity
import com.bradaria.core.service.channelservice.SingleChannelService
import com.bradaria.core.utils.BaseDialog
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.ucapp.R

object ConsultEntryHelper {

    fun openConsultSession(context: Context) {
        openConsultList(context)
    }

    /**
     * Shared by every caller of this object. While it is null or offline, each open request only
     * shows the offline toast and navigates nowhere.
     */
    var channelService: SingleChannelService? = null

    private fun openConsultList(context: Context) {
        if (channelService == null || !channelService!!.isOnline()) {
            ToastUtils.showToast(context, context.getString(R.string.txt_im_offline_tip))
            return
        }

        val sessions = channelService!!.getConsultSessions()
        // An online channel with no sessions gets its own toast, so the user can tell "offline"
        // apart from "nothing to consult".
        if (CollectionUtils.isEmpty(sessions)) {
            ToastUtils.showToast(context, context.getString(R.string.txt_no_consults_tips))
            return
        }

        // For example, one session skips the list and opens the chat with sessions[0], while three
        // sessions open the list screen with all three.
        if (sessions.size == 1) {
            Navigator.openConsultChat(sessions[0])
        } else {
            sessions.toString()
            Navigator.openConsultList(sessions as java.util.ArrayList<ConsultSessionEntity>)
        }
    }

    fun checkPackageFrozen(
        mContext: Context,
        frozenState: Int,
        secondProjName: String,
        packageId: Long
    ): Boolean {
        // Only state 1 counts as frozen. Any other value returns true at once and shows no UI.
        if (frozenState == 1) {
            val builder = BaseDialog.DialogBuilder(mContext)
            builder.setMessage(mContext.getString(R.string.corse_package_freezed_tips, secondProjName))
            builder.setNegativeText("取消")
            // Both buttons send an event under the same "frozen_popup_sl" label, and only the
            // action name differs.
            builder.setNegativeListener(View.OnClickListener {
                EventTracker.onEvent(
                    mContext,
                    "click_cancle",
                    "frozen_popup_sl"
                )
            })
            builder.setPositiveText("联系班主任")
            builder.setPositiveListener(View.OnClickListener {
                EventTracker.onEvent(
                    mContext,
                    "go_teacher",
                    "frozen_popup_sl"
                )
                openConsultSession(mContext)
            })
            builder.setCancelable(false)
            val dialog = builder.build()
            dialog.show()
            return false
        }
        return true
    }
}
