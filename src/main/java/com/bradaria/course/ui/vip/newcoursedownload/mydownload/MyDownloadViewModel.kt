/*
 * Loads download subjects, tracks which are selected in edit mode and deletes the selected ones,
 * publishing state through LiveData for MyDownloadNewActivity. A loaded list is sorted by name,
 * optionally led by an entry with itemId -1 standing for unfinished downloads, and kept in both
 * downloadList and entities as the same object. Selection lives in each entry's sequence field,
 * which the edit-mode, select-all and count methods rewrite or read. Deletion loads each selected
 * subject's items through DownloadSubjectLoader, then sends stop and delete commands to
 * VideoDownloadService or removes files and database rows, and reloads the list half a second
 * later.
 */
package com.bradaria.course.ui.vip.newcoursedownload.mydownload

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bradaria.core.greendao.dao.DownloadCoursewareManager
import com.bradaria.core.greendao.dao.DownloadTask
import com.bradaria.core.greendao.entity.ItemKey
import com.bradaria.core.greendao.entity.ProfileEntity
import com.bradaria.course.coursedata.VodDownloadStore
import com.bradaria.course.service.VideoDownloadService
import java.io.File
import java.text.Collator
import java.util.Collections
import java.util.Locale
import org.jetbrains.anko.runOnUiThread

class MyDownloadViewModel(mApplication: Application) : AndroidViewModel(mApplication) {
    private val application = mApplication
    private val downloadDao = DownloadCoursewareManager(application)
    private val subjectDao = VodDownloadStore(application)
    private val downloadLoader = DownloadSubjectLoader(application)
    /**
     * Emits the same list object held in entities, so mutating entries and calling setValue again
     * redraws the current rows.
     */
    val downloadList = MutableLiveData<ArrayList<ItemKey>>()
    /**
     * Current rows including the optional -1 entry; each entry's sequence holds its select state:
     * 0 outside select mode, 1 selectable, 2 selected.
     */
    var entities = arrayListOf<ItemKey>()
    /**
     * Whether edit mode is on; toggleSelectMode treats a null value as false.
     */
    val isShowSelect = MutableLiveData<Boolean>()
    val deleting = MutableLiveData<Boolean>()
    /**
     * Number of entries whose sequence is 2; always set on the main thread.
     */
    val selectedCount = MutableLiveData<Int>()
    /**
     * True when every entry, the -1 entry included, is selected; an empty list also gives true
     * because 0 equals 0.
     */
    val allSelected = MutableLiveData<Boolean>()

    /**
     * Orders entries by itemCode under Chinese-locale collation rules instead of raw character
     * codes; a Collator is fetched on every comparison.
     */
    class NameComparator : Comparator<ItemKey> {
        override fun compare(o1: ItemKey, o2: ItemKey): Int {
            return Collator.getInstance(Locale.CHINESE).compare(o1.itemCode, o2.itemCode)
        }
    }

    /**
     * Sorts in place; a null or empty list is left untouched.
     */
    private fun sortByName(courseList: ArrayList<ItemKey>?) {
        if (courseList == null || courseList.isEmpty()) {
            return
        }
        Collections.sort(courseList, NameComparator())
    }

    private fun hasAnyDownloads(): Boolean {

        val doneOfCoursewareList = downloadDao.unfinishedList
        val doneOfVodList = subjectDao.unfinished

        // True when either the unfinished courseware list or the VOD unfinished list has any entry.
        return doneOfCoursewareList.size != 0 || doneOfVodList.size != 0
    }

    /**
     * Entering edit mode sets every sequence to 1, so it always starts with nothing selected;
     * leaving sets 0. Re-emitting entities redraws the rows in the new mode.
     */
    fun toggleSelectMode() {
        val currentValue = isShowSelect.value ?: false
        if (!currentValue) {
            isShowSelect.setValue(true)
            entities.forEach {
                it.sequence = 1
            }
            downloadList.setValue(entities)
        } else {
            isShowSelect.setValue(false)
            entities.forEach {
                it.sequence = 0
            }
            downloadList.setValue(entities)
        }
    }

    /**
     * Each selected entry runs its own deleteBySubject, so two selected rows set deleting twice
     * and schedule two reloads.
     */
    fun deleteSelected() {
        entities.forEach { entity ->
            // 2 marks an item the user has selected
            if (entity.sequence == 2) {
                deleteBySubject(entity.itemId)
            }
        }
    }

    /**
     * The loader returns subjects through a callback; the list is sorted, given the leading -1
     * entry when needed, published, and then kept as entities.
     */
    fun loadDownloads() {
        downloadLoader.loadSubjects(object : DownloadSubjectLoader.SubjectListCallback {
            override fun onResult(downloadSubjectList: ArrayList<ItemKey>) {
                // Any failure while sorting is swallowed and the list keeps the loader's order.
                try {
                    sortByName(downloadSubjectList)
                } catch (throwable: Throwable) {
                }

                // Leading entry that opens the downloads still in progress
                if (hasAnyDownloads()) {
                    // Added after sorting, so it always stays at index 0.
                    val task = ItemKey()
                    task.itemId = -1
                    downloadSubjectList.add(0, task)
                }

                downloadList.setValue(downloadSubjectList)
                entities = downloadSubjectList
            }
        })
    }

    /**
     * Sets one status on every entry, the -1 entry included, and re-emits the list.
     */
    fun setAllStatus(status: Int) {
        entities.forEach {
            it.sequence = status
        }
        downloadList.setValue(entities)
    }

    /**
     * Runs on the timer thread every 500 ms, so selectedCount goes through runOnUiThread and
     * allSelected through postValue instead of setValue. Example: 4 entries with all 4 at sequence
     * 2 give selectedCount 4 and allSelected true; with 3 selected, false.
     */
    fun refreshSelectedCount() {
        var deleNum = 0
        entities.forEach {
            if (it.sequence == 2) {
                deleNum++
            }
        }
        application.runOnUiThread {
            selectedCount.value = deleNum
        }
        allSelected.postValue(deleNum == entities.size)
    }

    /**
     * -1 is the in-progress entry, whose unfinished items are all loaded; any other id loads that
     * subject's items. deleting is set and a reload is posted 500 ms later on the calling thread's
     * looper, whether or not the loader callback has already run.
     */
    private fun deleteBySubject(subjectId: Int) {
        if (subjectId == -1) {
            downloadLoader.loadUndoneItems(object : DownloadSubjectLoader.UndoneDeleteCallback {
                override fun onResult(allListUndoneToDele: ArrayList<ProfileEntity>) {
                    deleteEntities(allListUndoneToDele)
                }
            })
        } else {
            downloadLoader.loadSubjectItems(subjectId, object : DownloadSubjectLoader.DoneByIdDeleteCallback {
                override fun onResult(allListDoneByIdToDele: ArrayList<ProfileEntity>) {
                    deleteEntities(allListDoneByIdToDele)
                }
            })
        }
        deleting.value = true
        Handler().postDelayed({ loadDownloads() }, 500)
    }

    /**
     * Untagged entities go through VideoDownloadService, first with a stop command and then a
     * delete command, after which their cover image under the fixed GSVod folder is removed.
     * Tagged entities have the file at link deleted and their row removed from the courseware DAO.
     */
    private fun deleteEntities(list: ArrayList<ProfileEntity>) {
        list.forEach { downloadOverEntity ->
            if (downloadOverEntity.tag == null || downloadOverEntity.tag == "") {
                var isOver = downloadOverEntity.summary
                // An entity with no summary, or with summary "baijia", is skipped entirely;
                // return@forEach only moves on to the next entity.
                if (TextUtils.isEmpty(isOver)) {
                    return@forEach
                }
                val stopIntent = Intent()
                isOver = downloadOverEntity.summary
                if (isOver == "baijia") {
                    return@forEach
                }
                stopIntent.setClass(application, VideoDownloadService::class.java)

                // The same fields are copied into both the stop and the delete task; the service
                // gets the task under "VodDownLoadMyEntity", and "downStatus" names the action.
                val myEntityStop = DownloadTask()
                myEntityStop.setLiveProvider(downloadOverEntity.summary)
                myEntityStop.setDownLoadId(downloadOverEntity.name)
                myEntityStop.courseId = downloadOverEntity.description
                myEntityStop.vodSubject = downloadOverEntity.title
                myEntityStop.coursePackageName = downloadOverEntity.subtitle
                myEntityStop.isTraining = downloadOverEntity.category
                myEntityStop.isMakeUp = downloadOverEntity.isHidden
                myEntityStop.downLoadUrl = downloadOverEntity.code
                myEntityStop.teacherName = downloadOverEntity.content
                myEntityStop.courseTime = downloadOverEntity.prefix
                myEntityStop.readTime = downloadOverEntity.owner
                myEntityStop.subjectName = downloadOverEntity.suffix
                myEntityStop.subjectId = downloadOverEntity.total
                myEntityStop.id = downloadOverEntity.rank.toLong()
                myEntityStop.isShowSelect = downloadOverEntity.count
                myEntityStop.videoSizes = downloadOverEntity.level?.toLong()

                stopIntent.putExtra("VodDownLoadMyEntity", myEntityStop)
                stopIntent.putExtra("downStatus", "stop")
                application.startService(stopIntent)


                val deleteIntent = Intent()
                isOver = downloadOverEntity.summary
                if (isOver == "baijia") {
                    return@forEach
                }
                deleteIntent.setClass(application, VideoDownloadService::class.java)
                val myEntityDelete = DownloadTask()
                myEntityDelete.setLiveProvider(downloadOverEntity.summary)
                myEntityDelete.setDownLoadId(downloadOverEntity.name)
                myEntityDelete.courseId = downloadOverEntity.description
                myEntityDelete.vodSubject = downloadOverEntity.title
                myEntityDelete.coursePackageName = downloadOverEntity.subtitle
                myEntityDelete.isTraining = downloadOverEntity.category
                myEntityDelete.isMakeUp = downloadOverEntity.isHidden
                myEntityDelete.downLoadUrl = downloadOverEntity.code
                myEntityDelete.teacherName = downloadOverEntity.content
                myEntityDelete.courseTime = downloadOverEntity.prefix
                myEntityDelete.readTime = downloadOverEntity.owner
                myEntityDelete.subjectName = downloadOverEntity.suffix
                myEntityDelete.subjectId = downloadOverEntity.total
                myEntityDelete.id = downloadOverEntity.rank.toLong()
                myEntityDelete.isShowSelect = downloadOverEntity.count
                myEntityDelete.videoSizes = downloadOverEntity.level?.toLong()
                deleteIntent.putExtra("VodDownLoadMyEntity", myEntityDelete)
                deleteIntent.putExtra("downStatus", "delete")
                application.startService(deleteIntent)

                isOver = downloadOverEntity.summary
                if (isOver != "baijia") {
                    val picFile = File("/storage/emulated/0/GSVod/DownLoad/0/" + downloadOverEntity.imageUrl)
                    if (picFile.exists()) {
                        picFile.delete()
                    }
                }
            } else {
                val link = downloadOverEntity.link
                // A null or empty link skips the file delete, but the DAO row is still removed.
                if (link != null && link.isNotEmpty()) {
                    val deleteFilePath = File(downloadOverEntity.link)
                    if (deleteFilePath.exists()) {
                        deleteFilePath.delete()
                    }
                }
                val tag = downloadOverEntity.tag
                // Courseware and package-data rows are removed by the path stored in state; every
                // other tag is removed by the bundle id in priority.
                if (tag == "courseware" || tag == "packagedatum") {
                    downloadDao.removeByPath(downloadOverEntity.state)
                } else {
                    downloadDao.removeByBundleId(downloadOverEntity.priority)
                }
            }
        }
    }
}
