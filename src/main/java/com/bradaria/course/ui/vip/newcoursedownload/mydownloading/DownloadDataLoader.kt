/*
 * Reads finished and unfinished PDF and video download records from two stores and hands them to a
 * caller in one synchronous callback. loadGroup pulls each list, buckets the finished ones by
 * subject id through the two grouping helpers, and picks the bucket for the requested group. Both
 * helpers build the same insertion-ordered map shape, with null subject ids folded into key 0.
 */
package com.bradaria.course.ui.vip.newcoursedownload.mydownloading

import android.app.Application
import com.bradaria.core.greendao.dao.CourseDownloadEntity
import com.bradaria.core.greendao.dao.DownloadCoursewareManager
import com.bradaria.core.greendao.dao.DownloadTask
import com.bradaria.course.coursedata.VodDownloadStore

internal class DownloadDataLoader(application: Application) {
    private val pdfTaskDao = DownloadCoursewareManager(application)
    private val videoTaskRepository = VodDownloadStore(application)

    /**
     * Called once per loadGroup, on the caller's thread; the two finished lists are null when no
     * record has the requested subject id.
     */
    interface DataCallback {
        fun onDataLoaded(
            donePdfs: List<CourseDownloadEntity>?,
            doneVideos: List<DownloadTask>?,
            undonePdfs: List<CourseDownloadEntity>,
            undoneVideos: List<DownloadTask>?
        )
    }

    fun loadGroup(groupId: Int, onDownloadDataCallback: DataCallback) {
        // 加载数据
        val donePdfList = pdfTaskDao.finishedList
        val donePdfGroup = groupPdfsById(donePdfList)

        val doneVideoList = videoTaskRepository.completed
        val doneVideoGroup = groupVideosById(doneVideoList)

        // With a groupId of 0, this also returns records whose subjectId is null.
        val donePdfs = donePdfGroup[groupId]
        val doneVideos = doneVideoGroup[groupId]

        // The unfinished lists reach the callback whole, not narrowed to groupId.
        val undonePdfList = pdfTaskDao.unfinishedList
        groupPdfsById(undonePdfList)

        val undoneVideoList = videoTaskRepository.unfinished
        groupVideosById(undoneVideoList)

        // 返回结果
        onDownloadDataCallback.onDataLoaded(
            donePdfs,
            doneVideos,
            undonePdfList,
            undoneVideoList
        )
    }

    private fun groupVideosById(videoTasks: List<DownloadTask>): Map<Int?, MutableList<DownloadTask>> {
        val videoGroup: MutableMap<Int?, MutableList<DownloadTask>> = LinkedHashMap()
        for (i in videoTasks.indices) {
            // Null and 0 subject ids land in the same bucket, e.g. ids [null, 0, 5] give {0=[first
            // two], 5=[third]}.
            val videoList = videoGroup[if (videoTasks[i].subjectId == null) 0 else videoTasks[i].subjectId]
            if (videoList == null) {
                val items: MutableList<DownloadTask> = ArrayList()
                items.add(videoTasks[i])
                videoGroup[if (videoTasks[i].subjectId == null) 0 else videoTasks[i].subjectId] = items
            } else {
                videoList.add(videoTasks[i])
            }
        }
        return videoGroup
    }

    /**
     * Same bucketing as groupVideosById, for PDF records; key order follows first appearance in
     * the input.
     */
    private fun groupPdfsById(pdfTasks: List<CourseDownloadEntity>): Map<Int?, MutableList<CourseDownloadEntity>> {
        val pdfGroup: MutableMap<Int?, MutableList<CourseDownloadEntity>> = LinkedHashMap()
        for (i in pdfTasks.indices) {
            val pdfList = pdfGroup[if (pdfTasks[i].subjectId == null) 0 else pdfTasks[i].subjectId]
            if (pdfList == null) {
                val items: MutableList<CourseDownloadEntity> = ArrayList()
                items.add(pdfTasks[i])
                pdfGroup[if (pdfTasks[i].subjectId == null) 0 else pdfTasks[i].subjectId] = items
            } else {
                pdfList.add(pdfTasks[i])
            }
        }
        return pdfGroup
    }
}
