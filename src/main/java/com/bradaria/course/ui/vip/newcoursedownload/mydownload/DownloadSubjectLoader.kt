/*
 * Builds the data for a downloads screen from two stores: courseware (PDF) records from
 * DownloadCoursewareManager and video tasks from VodDownloadStore. loadSubjects groups completed
 * items of both kinds by subject id and reports one ItemKey per subject. loadSubjectItems and
 * loadUndoneItems turn records into ProfileEntity rows through buildProfiles. Each result goes to
 * its callback synchronously, before the method returns. buildProfiles fills one shared list, so
 * each call reuses and overwrites the list handed out by the previous call.
 */
package com.bradaria.course.ui.vip.newcoursedownload.mydownload

import android.app.Application
import com.bradaria.core.greendao.dao.CourseDownloadEntity
import com.bradaria.core.greendao.dao.DownloadCoursewareManager
import com.bradaria.core.greendao.dao.DownloadTask
import com.bradaria.core.greendao.entity.ItemKey
import com.bradaria.core.greendao.entity.ProfileEntity
import com.bradaria.course.coursedata.VodDownloadStore
import android.text.TextUtils

class DownloadSubjectLoader(application: Application) {

    private var downloadCoursewareManager = DownloadCoursewareManager(application)
    private var mVodDownloadStore = VodDownloadStore(application)
    /**
     * Shared result buffer for buildProfiles; it is cleared on each call, so a caller must not
     * keep an earlier result.
     */
    private var profileList = arrayListOf<ProfileEntity>()

    /**
     * Buckets tasks by subjectId, with a null id filed under 0; mutableMapOf keeps insertion
     * order, so subjects appear in the order their first task was met and each bucket keeps the
     * tasks' original order.
     */
    private fun groupVideosBySubjectId(courseDownloadEntities: MutableList<DownloadTask>): Map<Int, List<DownloadTask>> {
        val videoMap = mutableMapOf<Int, MutableList<DownloadTask>>()
        for (i in courseDownloadEntities.indices) {
            val videoKey = courseDownloadEntities[i].subjectId ?: 0
            if (videoKey in videoMap) {
                videoMap[videoKey]?.add(courseDownloadEntities[i])
            } else {
                videoMap[courseDownloadEntities[i].subjectId ?: 0] = arrayListOf(courseDownloadEntities[i])
            }
        }
        return videoMap
    }

    fun loadSubjects(onDataListCallBack: SubjectListCallback) {
        val pdfEntities = downloadCoursewareManager.finishedList
        val pdfMap = groupPdfsBySubjectId(pdfEntities)
        val tasks = mVodDownloadStore.completed
        val videoMap = groupVideosBySubjectId(tasks)
        val allItemKeys = arrayListOf<ItemKey>()
        pdfMap.entries.forEach {
            val item = ItemKey()
            // The first entry of each group supplies the subject's id and name, and later entries'
            // names are ignored; a group always holds at least one entry, because grouping creates
            // a key only while adding its first entry.
            item.itemId = it.value[0].subjectId ?: 0
            // An empty subject name is shown as a fixed label instead.
            item.itemCode = if (TextUtils.isEmpty(it.value[0].subjectName)) {
                "历史数据"
            } else it.value[0].subjectName
            allItemKeys.add(item)
        }
        val videoItemKeys = arrayListOf<ItemKey>()
        videoMap.entries.forEach {
            val item = ItemKey()
            item.itemId = it.value[0].subjectId ?: 0
            item.itemCode = if (TextUtils.isEmpty(it.value[0].subjectName)) {
                "历史数据"
            } else it.value[0].subjectName
            videoItemKeys.add(item)
        }
        // Merge the video subjects into the PDF subjects without duplicates
        allItemKeys.removeAll(videoItemKeys)
        // After removeAll, the video keys follow whatever PDF keys remain in the list.
        allItemKeys.addAll(videoItemKeys)
        for (i in allItemKeys.indices) {
            val subjectId = allItemKeys[i].itemId
            // Each subject id is looked up in both maps, and a missing group counts as 0. For
            // example, subject 3 with PDFs of size 100 and 50 and one video of 400 gets level 3
            // and timestamp 550.
            var dataSize = pdfMap[subjectId]?.size ?: 0
            dataSize += videoMap[subjectId]?.size ?: 0
            allItemKeys[i].level = dataSize
            var totalSize: Long = 0
            pdfMap[subjectId]?.forEach {
                totalSize += it.size
            }
            videoMap[subjectId]?.forEach {
                totalSize += it.videoSizes
            }
            allItemKeys[i].timestamp = totalSize
        }

        onDataListCallBack.onResult(allItemKeys)
    }

    private fun groupPdfsBySubjectId(courseDownloadEntities: List<CourseDownloadEntity>): Map<Int, List<CourseDownloadEntity>> {
        val pdfMap = mutableMapOf<Int, MutableList<CourseDownloadEntity>>()
        for (i in courseDownloadEntities.indices) {
            // A null subjectId is grouped under 0, so such records share one subject with id 0.
            val pdfKey = courseDownloadEntities[i].subjectId ?: 0
            if (pdfKey in pdfMap) {
                pdfMap[pdfKey]?.add(courseDownloadEntities[i])
            } else {
                pdfMap[courseDownloadEntities[i].subjectId ?: 0] =
                    arrayListOf(courseDownloadEntities[i])
            }
        }
        return pdfMap
    }

    fun loadUndoneItems(back: UndoneDeleteCallback) {
        // as? yields null unless the store returns an ArrayList, and an empty list is used in that
        // case.
        val pdfEntities = downloadCoursewareManager.unfinishedList as? ArrayList<CourseDownloadEntity> ?: arrayListOf()
        val entities = mVodDownloadStore.unfinished as? ArrayList<DownloadTask> ?: arrayListOf()
        back.onResult(buildProfiles(pdfEntities, entities))
    }

    fun loadSubjectItems(subjectId: Int, back: DoneByIdDeleteCallback) {
        val courseDownloadEntities = downloadCoursewareManager.finishedList
        val pdfMap = groupPdfsBySubjectId(courseDownloadEntities)
        val tasks = mVodDownloadStore.completed
        val videoMap = groupVideosBySubjectId(tasks)
        // Both maps hold lists built with arrayListOf, so these casts succeed for any subject
        // present; an unknown subjectId gives an empty list.
        val pdfEntities = pdfMap[subjectId] as? ArrayList<CourseDownloadEntity> ?: arrayListOf()
        val index = videoMap[subjectId] as? ArrayList<DownloadTask>
            ?: arrayListOf()
        back.onResult(buildProfiles(pdfEntities, index))
    }

    private fun buildProfiles(pdfEntities: ArrayList<CourseDownloadEntity>, tasks: ArrayList<DownloadTask>): ArrayList<ProfileEntity> {
        // Clearing the shared field also empties any list handed out by an earlier call.
        profileList.clear()
        // Courseware rows come first, then video rows. The two kinds fill mostly different
        // ProfileEntity fields and share summary, suffix, total and count.
        pdfEntities.forEach {
            val profile = ProfileEntity()
            profile.tagLine = it.fileName
            profile.state = it.filePath
            profile.priority = it.bundleId
            profile.region = it.bundleName
            profile.tag = it.courseType
            profile.suffix = it.subjectName
            profile.total = it.subjectId
            profile.summary = it.liveProvider
            profile.score = it.status
            profile.flag = it.hasOpen
            profile.updatedAt = it.endPos
            profile.expiresAt = it.size
            profile.link = it.dir
            // A null isShowSelect becomes 0; the video rows below use the same default.
            profile.count = it.isShowSelect ?: 0
            profileList.add(profile)
        }
        tasks.forEach {
            val profile = ProfileEntity()
            profile.summary = it.liveProvider
            profile.name = it.downLoadId
            profile.description = it.courseId
            profile.title = it.vodSubject
            profile.subtitle = it.coursePackageName
            profile.category = it.isTraining
            profile.isHidden = it.isMakeUp
            profile.code = it.downLoadUrl
            profile.content = it.teacherName
            profile.prefix = it.courseTime
            profile.owner = it.readTime
            profile.suffix = it.subjectName
            profile.total = it.subjectId
            profile.rank = it.nPercent
            profile.level = it.nStatus
            profile.count = it.isShowSelect ?: 0
            profileList.add(profile)
        }
        return profileList
    }

    /**
     * Receives the per-subject keys from loadSubjects on the calling thread.
     */
    interface SubjectListCallback {
        fun onResult(allItemKeys: ArrayList<ItemKey>)
    }

    /**
     * Receives the unfinished rows; the list is the shared buffer and is valid only until the next
     * load call.
     */
    interface UndoneDeleteCallback {
        fun onResult(profiles: ArrayList<ProfileEntity>)
    }

    /**
     * Receives the completed rows of one subject from loadSubjectItems, also backed by the shared
     * buffer.
     */
    interface DoneByIdDeleteCallback {
        fun onResult(profiles: ArrayList<ProfileEntity>)
    }


}
