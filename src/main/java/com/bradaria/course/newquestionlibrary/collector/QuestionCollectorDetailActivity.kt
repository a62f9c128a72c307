package com.bradaria.course.newquestionlibrary.collector

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.course.LayoutIds

/**
 * The collected questions of one section of a package; the collection page opens it with the
 * package's ordDetailId and the section's question count.
 */
class QuestionCollectorDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(LayoutIds.activity_new_homework)
        super.onCreate(savedInstanceState)
        setToolbarTitle("收藏题目")
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, ordDetailId: Int, count: Int): Intent =
            Intent(context, QuestionCollectorDetailActivity::class.java)
                .putExtra("ordDetailId", ordDetailId)
                .putExtra("count", count)
    }
}
