package com.bradaria.course.newquestionlibrary.homepage

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonArrayCallback
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.entity.CurrentTermEntity
import com.bradaria.course.entity.CurrentTermItemEntity
import com.bradaria.course.newExamlibrary.homework.NewHomeworkActivity
import com.bradaria.course.newquestionlibrary.chapter.ChapterActivity
import org.json.JSONArray

/**
 * The question bank's home page (the route that Navigator.openQuestionLibrary opens): the header
 * with the after-class, all-subjects, daily-practice and mistake-book entries, then the current
 * term's packages with their subjects; a subject opens its chapter practice.
 */
@Route(path = "/course/questionlibrary")
class NewQuestionBankHomepageActivity : BaseActivity(), PracticeSelectListener {
    private val courses = ArrayList<CurrentTermEntity>()
    private lateinit var adapter: NewQuestionCourseAllAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        adapter = NewQuestionCourseAllAdapter(this, courses)
        adapter.addHeader(QuestionBankHeadView(this))
        adapter.setCellClickListener(this)
        list.adapter = adapter
        setContentView(list)
        super.onCreate(savedInstanceState)
        setToolbarTitle("题库")
        loadCourses()
    }

    /** The current term's packages and subjects, as the after-class exercises ask them. */
    private fun loadCourses() {
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getApiBaseUrl() + "/afterClassExercise/getCurrentTermSubject")
        builder.addParam("studentId", UserUtils.getUserId(this))
        builder.build().execute(object : JsonArrayCallback() {
            override fun onResponse(response: JSONArray?, id: Int) {
                courses.clear()
                CurrentTermEntity.parseList(response)?.let { courses.addAll(it) }
                adapter.notifyDataSetChanged()
            }
        })
    }

    /** position is the package's ordDetailId. */
    override fun onItemSelected(position: Int, currentTermItemEntity: CurrentTermItemEntity) {
        startActivity(ChapterActivity.newIntent(this, currentTermItemEntity.subjectName, position,
                currentTermItemEntity.subjectId))
    }

    /**
     * Opens the daily practice; recordId -1 asks for a new one.
     */
    fun startDailyPractice(recordId: Int) {
        startActivity(NewHomeworkActivity.createQuestionIntent(this, recordId, 1, "INTELLIGENT_EXERCISE", -1))
    }
}
