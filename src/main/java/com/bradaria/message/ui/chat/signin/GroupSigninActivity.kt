package com.bradaria.message.ui.chat.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import com.bradaria.core.ui.base.BaseActivity

/**
 * The group's check-in screen, opened from the group detail with the group's id. It shows its title
 * alone; the picture rows of GroupSigninViewHolder are not placed in it.
 */
class GroupSigninActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        setToolbarTitle("签到")
    }

    companion object {
        const val EXTRA_GROUP_ID = "groupId"

        fun createIntent(context: Context, groupId: Int): Intent =
            Intent(context, GroupSigninActivity::class.java).putExtra(EXTRA_GROUP_ID, groupId)
    }
}
