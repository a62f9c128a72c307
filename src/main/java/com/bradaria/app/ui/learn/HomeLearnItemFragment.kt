/*
 * Shows one subject's task entries and lessons in a RecyclerView driven by LearnLessonAdapter.
 * onActivityCreated reads the package fields from the arguments and the subject and lessons from
 * AppCache, then builds the adapter. updateSubject and updateLessons later swap in new data from
 * outside.
 */
package com.bradaria.app.ui.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradaria.core.greendao.entity.LessonEntity
import com.bradaria.core.greendao.entity.MockOrTikuEntity
import com.bradaria.core.greendao.entity.SubjectEntityNew
import com.bradaria.core.ui.base.BaseFragment
import com.bradaria.core.utils.AppCache
import com.bradaria.ucapp.R
import kotlinx.android.synthetic.main.layout_learn_item_fragment.*

/**
 * One subject page of HomeLearnPageFragment. The subject and the lessons come from AppCache under
 * the keys the parent wrote; "tag" names this page's subject key.
 */
class HomeLearnItemFragment : BaseFragment() {

    private var adapter: LearnLessonAdapter? = null

    private var isPaid = 0
    private var packageId = 0
    private var packageName = ""
    private var orderDetailId = 0
    private var subjectEntity: SubjectEntityNew? = null
    private var lessons: List<LessonEntity> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.layout_learn_item_fragment, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val cache = AppCache.CacheManager.getInstance()
        arguments?.run {
            isPaid = getInt("isPaid", 0)
            packageId = getInt("packageId", 0)
            packageName = getString("name") ?: ""
            // orderDetailId arrives as a Long argument and is narrowed to Int.
            orderDetailId = getLong("orderDetailId", 0L).toInt()
            // The subject key is the prefix plus this page's tag. The lesson key below is one
            // fixed string, so every page reads the same cache entry for lessons.
            subjectEntity = cache.get("home_learn_item_cache_key_prefix" + getString("tag")) as? SubjectEntityNew
        }
        @Suppress("UNCHECKED_CAST")
        lessons = cache.get("home_learn_item_cache_key_prefixlessonList") as? List<LessonEntity> ?: ArrayList()
        rv_course_home_learn_lesson.layoutManager = LinearLayoutManager(context)
        adapter = LearnLessonAdapter(context, subjectEntity?.items, lessons.toMutableList())
        rv_course_home_learn_lesson.adapter = adapter
        adapter?.updateLessons(lessons, subjectEntity, packageId, isPaid, packageName, orderDetailId)
    }

    /**
     * Replaces the subject's task entries; the lessons shown stay until updateLessons.
     */
    fun updateSubject(items: List<MockOrTikuEntity>?, subject: SubjectEntityNew) {
        subjectEntity = subject
        // Before the view exists, only the subject is stored. onActivityCreated later builds the
        // adapter from subjectEntity?.items, not from the items passed here.
        if (adapter == null) return
        // A new adapter is built because the task items are a constructor argument; the current
        // lessons are copied into it.
        adapter = LearnLessonAdapter(context, items, lessons.toMutableList())
        rv_course_home_learn_lesson?.adapter = adapter
        adapter?.updateLessons(lessons, subjectEntity, packageId, isPaid, packageName, orderDetailId)
    }

    fun updateLessons(lessonList: List<LessonEntity>?, orderDetailId: Int?, beginDate: String?, endDate: String?, subjectName: String?) {
        lessons = lessonList ?: ArrayList()
        // A null orderDetailId keeps the previous one.
        this.orderDetailId = orderDetailId ?: this.orderDetailId
        adapter?.updateLessons(lessons, subjectEntity, packageId, isPaid, packageName, this.orderDetailId)
    }
}
