package com.bradaria.course.newquestionlibrary.homepage

import android.os.Bundle
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.course.newExamlibrary.homework.NewHomeworkActivity

/**
 * The question bank's home page (the route that Navigator.openQuestionLibrary opens): the header
 * with the after-class, all-subjects, daily-practice and mistake-book entries.
 */
@Route(path = "/course/questionlibrary")
class NewQuestionBankHomepageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.addView(QuestionBankHeadView(this))
        setContentView(content)
        super.onCreate(savedInstanceState)
        setToolbarTitle("题库")
    }

    /**
     * Opens the daily practice; recordId -1 asks for a new one.
     */
    fun startDailyPractice(recordId: Int) {
        startActivity(NewHomeworkActivity.createQuestionIntent(this, recordId, 1, "INTELLIGENT_EXERCISE", -1))
    }
}
