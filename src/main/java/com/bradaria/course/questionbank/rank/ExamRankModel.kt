/*
 * Fetches the exam ranking for one record and splits it into LiveData fields for the activity.
 * `loadRankList` sends the user and record ids through `HttpClient` and parses the JSON reply into
 * a `RankEntity`. It then posts the total count, the current student, the top three and, when
 * present, the remaining entries. `rankList` is a plain list, and it is filled before `showList`
 * is set, which is the order the activity's observer depends on.
 */
package com.bradaria.course.questionbank.rank

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.utils.JsonUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.questionbank.examentity.RankEntity
import com.bradaria.course.questionbank.examentity.RankItemEntity
import org.json.JSONObject

class ExamRankModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each LiveData is created lazily on first access, by either the observer or the response
     * handler.
     */
    val mineEntity by lazy { MutableLiveData<RankItemEntity>() }
    val firstEntity by lazy { MutableLiveData<RankItemEntity>() }
    val secondEntity by lazy { MutableLiveData<RankItemEntity>() }
    val thirdEntity by lazy { MutableLiveData<RankItemEntity>() }
    val totalNum by lazy { MutableLiveData<Int>() }
    val showList by lazy { MutableLiveData<Boolean>() }

    /**
     * Not observable itself; the adapter holds this same instance, and it is read only after
     * `showList` fires.
     */
    val rankList = mutableListOf<RankItemEntity>()

    fun loadRankList(recordId: Int) {
        HttpClient.newRequest().apply {
            url("${UrlConfig.getTikuUrl()}/common/getExamExerciseRankingList")
            addParam("studentId", UserUtils.getUserId(getApplication()))
            addParam("recordId", recordId)
            setContext(getApplication())
        }.build().execute(object : JsonCallback3() {
            override fun onResponse(jsonObj: JSONObject?, xCode: Int) {
                // A null or unparsable response returns without touching any LiveData, so the
                // screen keeps its empty state.
                if (jsonObj == null) {
                    return
                }
                val rankEntity: RankEntity = JsonUtils.parse(
                    jsonObj,
                    RankEntity::class.java
                ) ?: return
                // The total is posted even when the list is missing or empty.
                totalNum.value = rankEntity.totalStuNum
                val list = rankEntity.rankList ?: return
                if (list.isEmpty()) {
                    return
                }
                // index 0 is the current student, 1..3 are the top three, the rest go to the list
                mineEntity.value = list[0]
                // The size checks keep indexing in range. For example, a size of 3 sets mine,
                // first and second, and `thirdEntity` stays unset.
                if (list.size >= 2) {
                    firstEntity.value = list[1]
                }
                if (list.size >= 3) {
                    secondEntity.value = list[2]
                }
                if (list.size >= 4) {
                    thirdEntity.value = list[3]
                }
                if (list.size >= 5) {
                    // Clearing first keeps a repeated load from duplicating entries.
                    rankList.clear()
                    // Example: seven entries put indices 4, 5 and 6 into `rankList`, three rows.
                    list.forEachIndexed { index, rankItemEntity ->
                        if (index >= 4) {
                            rankList.add(rankItemEntity)
                        }
                    }
                    showList.value = true
                }
            }
        })
    }
}
