/*
 * Fetches the free-course list, sorts it into buckets by progress and start time, and drives
 * ViewCallback to build the home section. Data flows from fetchCourses to the response handler,
 * which fills courseList and calls render. render clears the views, classifies the list and picks
 * exactly one layout. Province-change events refetch the list only while the view model is
 * registered on the default EventBus.
 */
package com.bradaria.course.home

import android.content.Context
import android.util.Log
import androidx.databinding.ObservableBoolean
import com.bradaria.core.ProvinceChangeEvent
import com.bradaria.core.api.NetEnv
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.utils.AccountUtils
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.JsonUtils
import com.bradaria.core.utils.TimeUtils
import com.bradaria.course.entity.FreeCourseEntity
import com.bradaria.course.entity.FreeCourseInfoEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class HomeExperienceViewModel(private val context: Context?, private val callback: ViewCallback) {
    /**
     * Holds the last parsed response, or null when the response had no series; the layout
     * re-renders from it when a countdown ends.
     */
    var courseList: ArrayList<FreeCourseEntity?>? = null
    val loginState = ObservableBoolean(false)
    private val recordList: ArrayList<FreeCourseEntity>
    private val trailerList: ArrayList<FreeCourseEntity>
    private val onliveList: ArrayList<FreeCourseEntity>
    private val justList: ArrayList<FreeCourseEntity>
    private val yetList: ArrayList<FreeCourseEntity>

    init {
        // Counts as logged in when the user is either logged in or a guest; the list is fetched at
        // construction only when neither applies.
        loginState.set(AccountUtils.isLoggedIn(context) || AccountUtils.isGuestLogin(context))
        if (!loginState.get()) {
            fetchCourses()
        }
        recordList = ArrayList()
        trailerList = ArrayList()
        onliveList = ArrayList()
        justList = ArrayList()
        yetList = ArrayList()
    }

    /**
     * True when there is no upcoming or live course; the trailer and record buckets are not
     * checked.
     */
    private fun isNoCourseLists(): Boolean {
        return CollectionUtils.isEmpty(yetList) &&
                CollectionUtils.isEmpty(justList) &&
                CollectionUtils.isEmpty(onliveList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeProvince(event: ProvinceChangeEvent) {
        fetchCourses()
    }

    fun register() {
        EventBus.getDefault().register(this)
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Progress 1 goes to justList when it starts within 30 minutes, otherwise to yetList; 2 goes
     * to onlive, 3 to trailer, 4 to record, and any other value is dropped. The buckets are
     * cleared first so repeated renders do not pile up.
     */
    private fun classify(list: ArrayList<FreeCourseEntity?>) {
        recordList.clear()
        trailerList.clear()
        onliveList.clear()
        justList.clear()
        yetList.clear()
        for (entity in list) {
            // A null entry is skipped; entries after it are still classified.
            if (null == entity) continue
            when (entity.progress) {
                1 -> if (isStartingSoon(entity)) {
                    justList.add(entity)
                } else {
                    yetList.add(entity)
                }
                2 -> onliveList.add(entity)
                3 -> trailerList.add(entity)
                4 -> recordList.add(entity)
            }
        }
    }

    /**
     * Priority runs as follows: a null or empty list shows the card; no upcoming or live course
     * shows every entry as reviews; then live, then starting soon, then no records, and otherwise
     * replay. For example, progress [4, 1 two hours away, 4] reaches replay: the progress-1 course
     * becomes the pre-course and the first entry becomes the course.
     */
    fun render(list: ArrayList<FreeCourseEntity?>?) {
        callback.clearViews()
        if (null === list || list.isEmpty()) {
            callback.showCard()
            return
        }
        classify(list)
        if (isNoCourseLists()) {
            callback.showTitle("往期回顾")
            // The whole list is passed, with nulls and non-record courses included; ExpReviewView
            // skips the nulls.
            callback.showReviews(list)
            return
        }
        if (CollectionUtils.isNotEmpty(onliveList)) { // 直播
            callback.showTitle("正在直播")
            // Only the first entry of a bucket is shown, and bucket order follows the server list.
            callback.showCourse(onliveList[0])
            if (CollectionUtils.isNotEmpty(recordList)) {
                var record = findRecordAfter(list, onliveList[0])
                // Falls back to the first record when no record comes before the shown course in
                // the list.
                if (null === record) record = recordList[0]
                callback.showPostCourse(record)
            } else {
                callback.showMore()
            }
        } else if (CollectionUtils.isNotEmpty(justList)) { //即将直播
            callback.showTitle("即将开始")
            callback.showCourse(justList[0])
            if (CollectionUtils.isNotEmpty(recordList)) {
                var record = findRecordAfter(list, justList[0])
                if (null === record) record = recordList[0]
                callback.showPostCourse(record)
            } else {
                callback.showMore()
            }
        } else if (CollectionUtils.isEmpty(recordList)) { // 直播预告
            callback.showTitle("直播预告")
            callback.showCourse(yetList[0])
            if (CollectionUtils.isNotEmpty(recordList)) {
                var record = findRecordAfter(list, yetList[0])
                if (null === record) record = recordList[0]
                callback.showPostCourse(record)
            } else {
                callback.showMore()
            }
        } else { // 往期重播
            // In the replay layout, the upcoming course sits above the title and a record follows
            // it.
            callback.showPreCourse(yetList[0])
            callback.showTitle("往期重播")
            var record = findRecordAfter(list, yetList[0])
            if (null === record) record = recordList[0]
            callback.showCourse(record)
            callback.showMore()
        }
    }

    /**
     * Returns the last progress-4 course found before entity, and the scan stops at the first
     * element equal to entity; with [R1, R2, Y, R3] and Y it returns R2. The result is null when
     * entity is absent or comes first.
     */
    private fun findRecordAfter(list: ArrayList<FreeCourseEntity?>, entity: FreeCourseEntity?): FreeCourseEntity? {
        var record: FreeCourseEntity? = null
        if (null !== entity && !CollectionUtils.isEmpty(list) && list.contains(entity)) {
            for (course in list) {
                if (null === course) continue
                if (course == entity) {
                    break
                }
                if (course.progress == 4) record = course
            }
        }
        return record
    }

    /**
     * Parses subjectName as the start time and returns true when the start is at most 1,800,000 ms
     * away, which includes start times already passed because the difference is then negative.
     */
    private fun isStartingSoon(entity: FreeCourseEntity?): Boolean {
        if (entity == null) return false
        val time = entity.subjectName
        val startTime = TimeUtils.parseTime(time)
        val cur = System.currentTimeMillis()

        return startTime - cur <= 30 * 60 * 1000
    }


    fun fetchCourses() {
        val callback = object : JsonCallback3() {
            override fun onResponse(json: JSONObject?, code: Int) {
                Log.e("HomeExp",json.toString())
                val entity = JsonUtils.fromJson(
                    json.toString(),
                    FreeCourseInfoEntity::class.java
                )
                // Reset before parsing, so a null entity or a missing series leaves null and
                // render shows the card.
                courseList = null
                if (null !== entity) {
                    val series = entity.freeSeriesCourse
                    if (null != series) {
                        // The courses are copied into a new ArrayList, which is the list later
                        // classified and shown.
                        courseList = ArrayList<FreeCourseEntity?>(series.getFreeCourses())
                    }
                }

                render(courseList)
            }
        }
        val request = HttpClient.post()
        request.url(NetEnv.getApiUrl(), "/bit16/thor/northwind/app/freeFetchUser")
        // The current user id is sent as sunlandUid; the response handler above renders whatever
        // comes back.
        request.addParam("sunlandUid", AccountUtils.getUserId(context))
        request.build().execute(callback)
    }

    interface ViewCallback {
        fun showTitle(label: String)
        fun showPreCourse(course: FreeCourseEntity)
        fun showCard()
        fun clearViews()
        fun showMore()
        fun showReviews(list: ArrayList<FreeCourseEntity?>)
        fun showCourse(course: FreeCourseEntity)
        fun showPostCourse(course: FreeCourseEntity)
    }
}
