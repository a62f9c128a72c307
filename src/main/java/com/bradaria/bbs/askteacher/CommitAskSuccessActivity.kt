/*
 * Confirmation screen shown after a question is sent. It sets the title and shows a line pointing
 * to the My Questions list, with the menu path in color. Its back button logs a tracking event and
 * then acts like the system back key.
 */
package com.bradaria.bbs.askteacher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import androidx.databinding.DataBindingUtil
import com.bradaria.bbs.R
import com.bradaria.bbs.databinding.ActivityCommitSuccessBinding
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.EventTracker

class CommitAskSuccessActivity : BaseActivity() {

    companion object Launcher {
        /**
         * Starts the screen with no extras, because it needs no input.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CommitAskSuccessActivity::class.java))
        }
    }

    private lateinit var binding: ActivityCommitSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_commit_success)
        super.onCreate(savedInstanceState)
        setToolbarTitle("提问成功")
        // Html.fromHtml turns the font tag into colored text for the menu path.
        binding.tvMyask.text = Html.fromHtml(
            "可在<font color=\"#FF7767\">我的-我的提问</font>里查看你的全部提问"
        )

        binding.btnBack.setOnClickListener {
            // The click is recorded before the screen closes.
            EventTracker.trackEvent(this, "click_back_teacherpage", "teacher_page")
            onBackPressed()
        }
    }
}
