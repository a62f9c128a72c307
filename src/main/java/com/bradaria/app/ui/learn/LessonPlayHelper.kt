/*
 * Turns a LessonEntity into the argument list for Navigator.openLessonPlayer. It picks the stream
 * id by play status and puts defaults in place of null fields.
 */
package com.bradaria.app.ui.learn

import android.content.Context
import com.bradaria.core.Navigator
import com.bradaria.core.greendao.entity.LessonEntity
import com.bradaria.core.greendao.entity.MockOrTikuEntity

object LessonPlayHelper {

    fun startLessonPlay(item: LessonEntity?, playStatus: String) {
        // "ONLIVE" plays courseOnShowId, and any other status plays playWebcastId. A null item
        // gives null content and title and a teachUnitId of 0.
        val content =
                if ("ONLIVE" == playStatus) {
                    item?.courseOnShowId
                } else {
                    item?.playWebcastId
                }
        val title = item?.teachUnitName
        val teachUnitId = (item?.teachUnitId ?: 0).toLong()
        val quizzesGroupId = item?.quizzesGroupId
        val isTraining = item?.isTraining ?: 0
        val courseLiveStatus = item?.courseLiveStatus ?: 0
        // packageName goes into the attendClassDate argument, and attendClassDate goes into the
        // attendClassTime argument.
        val attendClassDate = item?.packageName
        val attendClassTime = item?.attendClassDate
        val liveProvider = item?.liveProvider
        // True only for the value 1, so both null and 0 mean not attended.
        val isAttend = item?.isAttend == 1
        Navigator.openLessonPlayer(
                content,
                title,
                teachUnitId,
                quizzesGroupId,
                false,
                isTraining,
                courseLiveStatus,
            -1,
            attendClassDate,
            attendClassTime,
            playStatus,
            false,
            liveProvider,
            isAttend
        )
    }

    fun handleMockOrTiku(data: MockOrTikuEntity?, context: Context) {
        val detail = data?.detail ?: return
        detail.imageUrl
        throw NullPointerException()
    }
}
