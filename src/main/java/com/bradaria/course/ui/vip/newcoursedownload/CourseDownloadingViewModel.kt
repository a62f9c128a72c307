/*
 * Turns a class's lessons and package materials into one list of CoursewareEntity entries, splits
 * that list into per-kind tabs, and starts, pauses or opens their downloads. loadCourseware
 * fetches the data through CourseDownloadingRepository, and the build methods map each lesson or
 * summary into entries whose videoUrl field holds a kind tag. filterByType then publishes one
 * tab's list through LiveData. A tap sends video entries to downloadVideo, which drives
 * VideoDownloadService through DownloadTask records, and every other kind to handleDownloadClick,
 * which drives DownloadCoursewareService through CourseDownloadEntity records. The batch path
 * needs refreshSelectedCount before startDownloadAll, and the shared downloadStopped flag changes
 * how both paths behave.
 */
package com.bradaria.course.ui.vip.newcoursedownload

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bradaria.core.Navigator
import com.bradaria.core.api.NetworkUtil
import com.bradaria.core.extension.ValueUtils
import com.bradaria.core.greendao.dao.CourseDownloadEntity
import com.bradaria.core.greendao.dao.DownloadCoursewareManager
import com.bradaria.core.greendao.dao.DownloadTask
import com.bradaria.core.greendao.entity.CoursewareEntity
import com.bradaria.core.greendao.entity.LessonEntity
import com.bradaria.core.greendao.entity.SummaryEntity
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.course.coursedata.VodDownloadStore
import com.bradaria.course.service.DownloadCoursewareService
import com.bradaria.course.service.VideoDownloadService
import com.bradaria.course.ui.video.CoursewareDownloader
import com.bradaria.course.ui.video.DownloadListener
import com.tencent.stat.StatService
import org.jetbrains.anko.runOnUiThread
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements DownloadListener so it can be passed as the listener when downloadVideo creates a
 * CoursewareDownloader.
 */
class CourseDownloadingViewModel(mApplication: Application) : AndroidViewModel(mApplication), DownloadListener {
    /**
     * Stamped onto every built entry as resourceId, then copied into download records as the
     * subject name. loadCourseware sets it before any entry is built.
     */
    private var subjectName: String = ""
    private lateinit var downloadCoursewareDao: DownloadCoursewareManager
    /**
     * Set to true by startDownloadAll and reset to false by onItemClick. While it is true,
     * resumeDownload and handleVodDownloadState do not post downloadStarted, and files or lessons
     * that are already downloaded are not opened.
     */
    private var downloadStopped: Boolean = false
    private val repository = CourseDownloadingRepository()
    /**
     * Master list of every entry built by loadCourseware, kept oldest first. CoursewareEntity
     * fields are reused with other meanings. videoUrl holds the kind tag (video, audio, courseware
     * or packagedatum), endTime a download URL that also serves as the file-path lookup key, and
     * status an id. For the non-video kinds, startTime holds a name and remark a title. resourceId
     * holds the subject name and lessonCount the class id.
     */
    private val coursewareList: ArrayList<CoursewareEntity> = arrayListOf()
    private val vodDownloadDao = VodDownloadStore(mApplication)
    /**
     * Stamped onto every built entry as lessonCount and later stored as the download record's
     * subject id.
     */
    private var classId: Int = 0

    val currentCourseware: CoursewareEntity? = null
    private val application: Application = mApplication
    val currentVodEntity: DownloadTask? = null
    val selectAll = MutableLiveData<Boolean>()
    val downloadActive = MutableLiveData<Boolean>()
    val downloadingCount = MutableLiveData<Int>()
    val listUpdated = MutableLiveData<Boolean>()
    val pending = MutableLiveData<Boolean>()
    val downloadStarted = MutableLiveData<Boolean>()
    val loadFinished = MutableLiveData<Boolean>()
    val courseListAudio = MutableLiveData<ArrayList<CoursewareEntity>>()
    val courseListAll = MutableLiveData<ArrayList<CoursewareEntity>>()
    /**
     * Posted by updateTabHasUndownloaded; true when the tab holds at least one entry with no
     * download record.
     */
    val tabHasUndownloaded = MutableLiveData<Boolean>()
    val courseListPdf = MutableLiveData<ArrayList<CoursewareEntity>>()
    val courseListOther = MutableLiveData<ArrayList<CoursewareEntity>>()
    val courseListVideo = MutableLiveData<ArrayList<CoursewareEntity>>()
    /**
     * Posted by refreshSelectedCount with the size of the chosen tab's undownloaded list.
     */
    val selectedCount = MutableLiveData<Int>()

    /**
     * Per-tab work lists that refreshSelectedCount rebuilds and startDownloadAll reads. Each holds
     * only the entries that had no download record at the last refresh.
     */
    private val undownloadedAll = arrayListOf<CoursewareEntity>()
    private val undownloadedVideos = arrayListOf<CoursewareEntity>()
    private val undownloadedAudios = arrayListOf<CoursewareEntity>()
    private val undownloadedPdfs = arrayListOf<CoursewareEntity>()
    private val undownloadedOthers = arrayListOf<CoursewareEntity>()

    init {
        downloadCoursewareDao = DownloadCoursewareManager(mApplication)
    }

    /**
     * Publishes the audio-tagged entries. When coursewareList is empty it returns before posting,
     * so courseListAudio keeps whatever value it held before. The three sibling filters below
     * behave the same way.
     */
    private fun filterAudioList() {
        if (coursewareList.size == 0) {
            return
        }
        val list = arrayListOf<CoursewareEntity>()
        var coursewareEntity: CoursewareEntity
        for (i in 0 until coursewareList.size) {
            coursewareEntity = coursewareList[i]
            if (coursewareEntity.videoUrl == "audio") {
                list.add(coursewareEntity)
            }
        }
        courseListAudio.value = list
    }

    /**
     * Same pattern for the packagedatum tag, which only buildPackageCourseware sets.
     */
    private fun filterPackageDatumList() {
        if (coursewareList.size == 0) {
            return
        }
        val list = arrayListOf<CoursewareEntity>()
        var coursewareEntity: CoursewareEntity
        for (i in 0 until coursewareList.size) {
            coursewareEntity = coursewareList[i]
            if (coursewareEntity.videoUrl == "packagedatum") {
                list.add(coursewareEntity)
            }
        }
        courseListOther.value = list
    }

    /**
     * Collects the courseware tag, which is set both for lesson attachments and for the make-up
     * attachment built by buildLessonMakeUpCourseware.
     */
    private fun filterCoursewareList() {
        if (coursewareList.size == 0) {
            return
        }
        val list = arrayListOf<CoursewareEntity>()
        var coursewareEntity: CoursewareEntity
        for (i in 0 until coursewareList.size) {
            coursewareEntity = coursewareList[i]
            if (coursewareEntity.videoUrl == "courseware") {
                list.add(coursewareEntity)
            }
        }
        courseListPdf.value = list
    }

    /**
     * Collects video-tagged entries, which come from buildLessonLiveVideo and
     * buildLessonVideoCourseware.
     */
    private fun filterVideoList() {
        if (coursewareList.size == 0) {
            return
        }
        val list = arrayListOf<CoursewareEntity>()
        var coursewareEntity: CoursewareEntity
        for (i in 0 until coursewareList.size) {
            coursewareEntity = coursewareList[i]
            if (coursewareEntity.videoUrl == "video") {
                list.add(coursewareEntity)
            }
        }
        courseListVideo.value = list
    }

    /**
     * Maps one package summary to a packagedatum entry. endTime joins author and thumbnail into
     * the file-path key; when author is null the key is empty, whatever thumbnail holds.
     * createTime takes description as it stands. Unless description matches the yyyy-MM-dd HH:mm
     * pattern, parseCreateTime yields 0 and the entry sorts first in ascending order.
     */
    private fun buildPackageCourseware(summary: SummaryEntity): CoursewareEntity {
        val entity = CoursewareEntity()
        entity.startTime = summary.url
        entity.endTime = if (summary.author != null) summary.author + (summary.thumbnail ?: "") else ""
        entity.remark = summary.title
        entity.status = summary.index
        entity.videoUrl = "packagedatum"
        entity.resourceId = subjectName
        entity.lessonCount = classId
        entity.createTime = summary.description
        return entity
    }

    /**
     * Builds the courseware-tagged entry for a lesson's make-up attachment. The remark drops the
     * extension only when the first dot is past index 1. So "notes.pdf" becomes "notes" plus the
     * fixed suffix, while "a.pdf" (dot at index 1) or a name without a dot keeps the whole name.
     * With no name at all, str stays empty and only the order prefix remains.
     */
    private fun buildLessonMakeUpCourseware(entity: LessonEntity): CoursewareEntity {
        val entity2 = CoursewareEntity()
        var str = ""
        if (!TextUtils.isEmpty(entity.attachmentForMakeUp?.name)) {
            val indexOf = entity.attachmentForMakeUp?.name?.indexOf(".") ?: 0
            if (indexOf > 1) {
                str = entity.attachmentForMakeUp?.name?.substring(0, indexOf) ?: ""
                str += "【精华版】"
            } else {
                str = entity.attachmentForMakeUp?.name ?: ""
                str += "【精华版】"
            }
        }
        // Content and url are joined into one string, and each part is empty when missing. The
        // result is both the download URL and the getByFilePath lookup key.
        entity2.endTime = (if (TextUtils.isEmpty(entity.attachmentForMakeUp?.content)) "" else entity.attachmentForMakeUp?.content
                ?: "") + (if (TextUtils.isEmpty(entity.attachmentForMakeUp?.url)) "" else entity.attachmentForMakeUp?.url
                ?: "")
        // The attachment id becomes status, which createDownloadEntry stores as bundleId; it is 0
        // when there is no attachment.
        entity2.status = entity.attachmentForMakeUp?.id ?: 0
        entity2.remark = "第${entity.order}节: $str"
        entity2.startTime = "第${entity.order}节: ${entity.attachmentForMakeUp?.name}"
        entity2.videoUrl = "courseware"
        entity2.isDownloadable = true
        entity2.subtitle = entity.attachmentForMakeUp?.title
        entity2.finished = true
        entity2.resourceId = subjectName
        entity2.lessonCount = classId
        entity2.attendClassDate = entity.attendClassDate
        entity2.attendClassTime = entity.attendClassTime
        // createTime takes the part of attendClassTime before the first hyphen, so date D with
        // time "t1-t2" gives "D t1", the form parseCreateTime reads. A null attendClassTime puts
        // the text null into the string, and the parse then yields 0.
        entity2.createTime = "${entity.attendClassDate} ${entity.attendClassTime?.split("-")?.get(0)}"
        return entity2
    }

    /**
     * Builds the make-up replay video entry. teacherName falls back to liveProvider when the
     * make-up provider is empty. coursewareId takes the make-up webcast id, which downloadVideo
     * uses as the DownloadTask lookup key. isDownloadable is true here, so downloadVideo also
     * saves this entry through CoursewareDownloader.
     */
    private fun buildLessonVideoCourseware(entity: LessonEntity): CoursewareEntity {
        val coursewareEntity = CoursewareEntity()
        coursewareEntity.teacherName = if (TextUtils.isEmpty(entity.liveProviderMakeUp))
            entity.liveProvider
        else
            entity.liveProviderMakeUp
        coursewareEntity.coursewareId = entity.playWebCastIdForMakeUp
        // price holds teachUnitId as text. The player call later reads it as a number, so it
        // must be numeric.
        coursewareEntity.price = entity.teachUnitId.toString()
        coursewareEntity.authorName = entity.teachUnitName + "【精华版】"
        coursewareEntity.url = entity.courseOnShowId
        coursewareEntity.videoUrl = "video"
        coursewareEntity.progress = entity.replayState ?: 0
        coursewareEntity.sequence = entity.isTraining ?: 0
        coursewareEntity.note = entity.courseOnShowId
        coursewareEntity.endTime = (if (TextUtils.isEmpty(entity.attachmentForMakeUp?.content)) ""
        else entity.attachmentForMakeUp?.content ?: "") +
                (if (TextUtils.isEmpty(entity.attachmentForMakeUp?.url)) "" else entity.attachmentForMakeUp?.url
                        ?: "")
        // toString on a nullable count gives the text null when there is no attachment.
        // downloadVideo passes remark on as the task's read time.
        coursewareEntity.remark = entity.attachmentForMakeUp?.count.toString()
        coursewareEntity.status = entity.attachmentForMakeUp?.id ?: 0
        coursewareEntity.isDownloadable = true
        coursewareEntity.finished = true
        // thumbnailUrl carries the class date; downloadVideo copies it to the task's course time.
        coursewareEntity.thumbnailUrl = entity.attendClassDate
        coursewareEntity.resourceId = subjectName
        coursewareEntity.lessonCount = classId
        coursewareEntity.attendClassDate = entity.attendClassDate
        coursewareEntity.attendClassTime = entity.attendClassTime
        coursewareEntity.createTime = "${entity.attendClassDate} ${entity.attendClassTime?.split("-")?.get(0)}"
        return coursewareEntity
    }

    /**
     * Builds the main video entry. isDownloadable is false and endTime is empty, so downloadVideo
     * never calls saveCourseware for it. When progress (replayState) is 1, downloadVideo shows the
     * expiry toast instead of downloading.
     */
    private fun buildLessonLiveVideo(entity: LessonEntity): CoursewareEntity {
        val coursewareEntity = CoursewareEntity().apply {
            teacherName = entity.liveProvider
            coursewareId = entity.playWebcastId
            price = entity.teachUnitId.toString()
            authorName = entity.teachUnitName
            url = entity.courseOnShowId
            videoUrl = "video"
            sequence = entity.isTraining ?: 0
            note = entity.courseOnShowId
            endTime = ""
            finished = true
            progress = entity.replayState ?: 0
            isDownloadable = false
            resourceId = subjectName
            lessonCount = classId
            attendClassDate = entity.attendClassDate
            attendClassTime = entity.attendClassTime
            createTime = "${entity.attendClassDate} ${entity.attendClassTime?.split("-")?.get(0)}"
        }
        return coursewareEntity
    }

    /**
     * Sends the stop request to DownloadCoursewareService with the record attached, then persists
     * status 2 through the DAO. Null input is ignored.
     */
    private fun stopDownloadService(downloadEntity: CourseDownloadEntity?) {
        if (downloadEntity == null) {
            return
        }
        // Pass the download entity to the service
        val intent = Intent()
        intent.setClass(application, DownloadCoursewareService::class.java)
        intent.putExtra("DownloadCoursewareEntity", downloadEntity)
        intent.putExtra("stop", true)
        application.startService(intent)
        downloadEntity.status = 2
        downloadCoursewareDao.update(downloadEntity)
    }

    /**
     * Stores subjectName and classId first, because every build method reads them. Loaded lessons
     * and summaries are appended to coursewareList, which is not cleared here, so a second call
     * keeps the earlier entries as well. The list is then sorted oldest first and loadFinished is
     * posted.
     */
    fun loadCourseware(subjectId: Int, classId: Int, beginDate: String, endDate: String, subjectName: String, lessonType: Int) {
        this.subjectName = subjectName
        this.classId = classId
        repository.loadLessons(application, subjectId, classId, beginDate, endDate, lessonType,
                object : CourseDownloadingRepository.LessonLoadCallback {
                    override fun onLoaded(lessonList: ArrayList<LessonEntity>, packageDatumList: ArrayList<SummaryEntity>) {
                        // Each lesson yields up to four video and audio entries, plus one entry
                        // per attachment.
                        for (i in 0 until lessonList.size) {
                            coursewareList.addAll(buildLessonCoursewares(lessonList[i]))
                        }
                        for (j in 0 until packageDatumList.size) {
                            coursewareList.addAll(buildPackageCoursewares(packageDatumList[j]))
                        }
                        // sortByCreateTimeAsc sorts in place, so its return value is not needed.
                        coursewareList.apply {
                            sortByCreateTimeAsc(this)
                        }
                        loadFinished.value = true
                    }
                })
    }

    /**
     * Wraps buildPackageCourseware so that a null summary contributes nothing instead of failing.
     */
    private fun buildPackageCoursewares(summary: SummaryEntity?): Collection<CoursewareEntity> {
        val list = arrayListOf<CoursewareEntity>()
        if (summary == null) {
            return list
        }
        list.add(buildPackageCourseware(summary))
        return list
    }

    /**
     * Expands one lesson into entries. Only a lesson with a non-empty playWebcastId and
     * courseLiveStatus 4 gets the live video and audio entries. It also gets a make-up video and
     * make-up courseware when attachmentForMakeUp.rank is non-zero. Example: such a lesson with
     * rank 1 and two attachments returns 4 + 2 = 6 entries; with rank 0 it returns 2 + 2.
     * Attachments are added in every case.
     */
    fun buildLessonCoursewares(entity: LessonEntity?): ArrayList<CoursewareEntity> {
        val list = arrayListOf<CoursewareEntity>()
        if (entity == null) {
            return list
        }
        // Live and replay videos
        if (!TextUtils.isEmpty(entity.playWebcastId)) {
            if (entity.courseLiveStatus == 4) {
                list.add(buildLessonLiveVideo(entity))
                if ((entity.attachmentForMakeUp?.rank ?: 0) != 0) {
                    list.add(buildLessonVideoCourseware(entity))
                }
                list.add(buildLessonAudioCourseware(entity))
                if ((entity.attachmentForMakeUp?.rank ?: 0) != 0) {
                    list.add(buildLessonMakeUpCourseware(entity))
                }
            }
        }
        // Courseware attachments
        entity.attachmentList?.let {
            if (it.size > 0) {
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    val attachmentEntity = iterator.next()
                    val pdfName = attachmentEntity.coursePdfName
                    // indexOf returns -1 when there is no dot, and the remark line then keeps the
                    // whole name. A leading dot gives index 0 and an empty title.
                    val dotIndex = pdfName.indexOf(".")
                    val coursewareEntity = CoursewareEntity().apply {
                        startTime = "第${entity.order}节: ${attachmentEntity.coursePdfName}"
                        // The URL prefix and path are joined. With a null prefix the endTime is
                        // empty, and that empty string also becomes the file-path lookup key.
                        endTime = (if (attachmentEntity.coursePdfUrlPrefix != null) attachmentEntity.coursePdfUrlPrefix + (attachmentEntity.coursePdfUrl
                                ?: "") else "")
                        // The pdf id becomes the numeric status later stored as bundleId; null
                        // gives 0.
                        status = attachmentEntity.coursePdfId?.toInt() ?: 0
                        remark = "第${entity.order}节: ${if (dotIndex >= 0) pdfName.substring(0, dotIndex) else pdfName}"
                        videoUrl = "courseware"
                        finished = true
                        // subtitle carries the file size text.
                        subtitle = attachmentEntity.fileSize
                        resourceId = subjectName
                        lessonCount = classId
                        attendClassDate = entity.attendClassDate
                        attendClassTime = entity.attendClassTime
                        createTime = "${entity.attendClassDate} ${entity.attendClassTime?.split("-")?.get(0)}"
                    }

                    list.add(coursewareEntity)
                }
            }
        }
        return list
    }

    /**
     * Builds the audio entry. status holds teachUnitId, which handleDownloadClick,
     * hasUndownloadedIn and refreshSelectedCount use as the bundle id for audio lookups. endTime
     * holds the audio URL that becomes the file path. A null teachUnitId gives 0, so all such
     * entries share one lookup key.
     */
    private fun buildLessonAudioCourseware(entity: LessonEntity): CoursewareEntity {
        val entity2 = CoursewareEntity()
        entity2.startTime = entity.teachUnitName
        entity2.endTime = entity.audioURL
        entity2.remark = entity.teachUnitName
        entity2.status = entity.teachUnitId ?: 0
        entity2.videoUrl = "audio"
        entity2.finished = true
        entity2.teacherName = entity.liveProvider
        entity2.progress = entity.replayState ?: 0
        entity2.note = entity.courseOnShowId
        entity2.resourceId = subjectName
        entity2.lessonCount = classId
        entity2.attendClassDate = entity.attendClassDate
        entity2.attendClassTime = entity.attendClassTime
        entity2.createTime = "${entity.attendClassDate} ${entity.attendClassTime?.split("-")?.get(0)}"
        return entity2
    }

    /**
     * Handles a tap on any non-video entry. An existing record is looked up by bundle id for audio
     * and by file path (endTime) for every other kind. With network type 0 it continues only if
     * that record has status 4. With no record it calls createDownloadEntry. A record whose status
     * is null or not 4 goes to resumeDownload. Status 4 opens the file unless a batch is running.
     */
    private fun handleDownloadClick(coursewareEntity: CoursewareEntity?) {
        val courseware = coursewareEntity ?: return
        // The same expiry guard, not downloadable with progress 1, also opens downloadVideo.
        if (!courseware.isDownloadable && courseware.progress == 1) {
            ToastUtils.show(application, "课程已过期，如有问题请联系班主任。")
            return
        }
        var downloadEntity: CourseDownloadEntity? = null
        if (courseware.videoUrl == "audio") {
            EventTracker.trackEvent(application, "click_download_audio", "filelist_page")
            EventTracker.trackEvent(application, "download_audio", "vipclassdetailpage", -1)
            downloadEntity = downloadCoursewareDao.getByBundleId(courseware.status)
        } else {
            EventTracker.trackEvent(application, "click_download_ppt", "filelist_page")
            EventTracker.trackEvent(application, "click_download_file", "filelist_page")
            EventTracker.trackEvent(application, "download_coursefile", "vipclassdetailpage", -1)
            downloadEntity = downloadCoursewareDao.getByFilePath(courseware.endTime)
        }

        if (NetworkUtil.getNetworkType(application) == 0) {
            if (downloadEntity != null) {
                val status = downloadEntity.status
                if (status == 4) {
                    // already downloaded
                } else {
                    ToastUtils.show(application, "无法连接到网络")
                    return
                }
            } else {
                ToastUtils.show(application, "无法连接到网络")
                return
            }
        }
        if (downloadEntity == null) {
            createDownloadEntry(courseware)
            return
        }
        // Copied before the status branch, so both the resume path and the open path carry the
        // entry's current teacherName.
        downloadEntity.liveProvider = courseware.teacherName
        if (downloadEntity.status == null) {
            resumeDownload(downloadEntity)
        } else {
            if (downloadEntity.status != 4) {
                resumeDownload(downloadEntity)
            } else {
                // During a batch, finished files are left unopened so the batch does not launch
                // viewers.
                if (downloadStopped) {
                    return
                }
                EventTracker.trackEvent(application, "click_open_audio_flielist", "filelist_page")
                EventTracker.trackEvent(application, "click_open_ppt_flielist", "filelist_page")
                EventTracker.trackEvent(application, "click_opwn_flies_flielist", "filelist_page")
                openDownloadedFile(downloadEntity)
            }
        }
    }

    /**
     * Starts DownloadCoursewareService with the record but no stop flag. Unlike
     * stopDownloadService, it writes nothing to the DAO.
     */
    private fun startDownloadService(downloadEntity: CourseDownloadEntity?) {
        if (downloadEntity == null) {
            return
        }
        val intent = Intent()
        intent.setClass(application, DownloadCoursewareService::class.java)
        intent.putExtra("DownloadCoursewareEntity", downloadEntity)
        application.startService(intent)
    }

    /**
     * Returns true at the first entry in the tab that has no download record. The return inside
     * forEach leaves the whole method, because forEach is inline. Tab 0 checks each entry by its
     * kind, while tabs 1 to 4 each use one lookup. A null list is skipped, and positions outside 0
     * to 4 give false.
     */
    private fun hasUndownloadedIn(position: Int): Boolean {
        when (position) {
            0 -> {
                val list = ValueUtils.getValue(courseListAll)
                list?.forEach {
                    when (it.videoUrl) {
                        "video" -> if (vodDownloadDao.findByDownloadId(it.coursewareId) == null) return true
                        "audio" -> if (downloadCoursewareDao.getByBundleId(it.status) == null) return true
                        else -> if (downloadCoursewareDao.getByFilePath(it.endTime) == null) return true
                    }
                }
            }
            1 -> {
                val list = ValueUtils.getValue(courseListVideo)
                list?.forEach {
                    if (vodDownloadDao.findByDownloadId(it.coursewareId) == null) return true
                }
            }
            2 -> {
                val list = ValueUtils.getValue(courseListAudio)
                list?.forEach {
                    if (downloadCoursewareDao.getByBundleId(it.status) == null) return true
                }
            }
            3 -> {
                val list = ValueUtils.getValue(courseListPdf)
                list?.forEach {
                    if (downloadCoursewareDao.getByFilePath(it.endTime) == null) return true
                }
            }
            4 -> {
                val list = ValueUtils.getValue(courseListOther)
                list?.forEach {
                    if (downloadCoursewareDao.getByFilePath(it.endTime) == null) return true
                }
            }
        }
        return false
    }

    /**
     * Switches a record between running and paused. Status 5 or 2 starts the service and sets 3 on
     * the in-memory object only. Status 3 or 1 stops it through stopDownloadService, which
     * persists 2. Any other status, 4 included, changes nothing.
     */
    private fun toggleDownloadStatus(downloadEntity: CourseDownloadEntity?) {
        if (downloadEntity == null) {
            return
        }
        when (downloadEntity.status) {
            5, 2 -> {
                StatService.trackCustomEvent(application, "downloadpage-download")
                startDownloadService(downloadEntity)
                downloadEntity.status = 3
            }
            3, 1 -> {
                StatService.trackCustomEvent(application, "downloadpage-pausedownload")
                stopDownloadService(downloadEntity)
                downloadEntity.status = 2
            }
        }
    }

    /**
     * Returns silently when the record has no dir, and saves hasOpen only on the first open.
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity starts from the Application context
     * rather than from an Activity. A null intent and an exception from startActivity each end in
     * a different toast.
     */
    private fun openDownloadedFile(downloadEntity: CourseDownloadEntity) {
        StatService.trackCustomEvent(application, "downloadpage-openfile")
        if ((downloadEntity.dir?.length ?: 0) < 1) return
        if (downloadEntity.hasOpen != true) {
            downloadEntity.hasOpen = true
            downloadCoursewareDao.update(downloadEntity)
        }
        val intent = DensityUtils.getOpenFileIntent(application, downloadEntity.dir)
        try {
            if (intent != null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                application.startActivity(intent)
            } else {
                ToastUtils.show(application, "文件不存在,请删除后重新下载")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(application, "无对应可用应用")
        }
    }

    /**
     * Publishes the list for tab type 0 to 4, then posts listUpdated in every case, even when a
     * filter returned early on an empty master list. Tab 0 sorts a copy newest first, so
     * coursewareList keeps its oldest-first order.
     */
    fun filterByType(type: Int) {
        when (type) {
            0 -> {
                val list = arrayListOf<CoursewareEntity>()
                coursewareList.forEach {
                    list.add(it)
                }
                sortByCreateTimeDesc(list)
                courseListAll.value = list
            }
            1 -> filterVideoList()
            2 -> filterAudioList()
            3 -> filterCoursewareList()
            4 -> filterPackageDatumList()
        }
        listUpdated.value = true
    }

    override fun onDownloadStatusChanged(downloadEntity: CourseDownloadEntity?) {
    }

    /**
     * In-place bubble sort, newest first: adjacent items swap when the earlier one parses to a
     * smaller time. Unparsable createTime values count as 0 and end up last. Equal times never
     * swap, so their order is kept. Each comparison parses both strings again, so n items cost
     * about n² parses.
     */
    fun sortByCreateTimeDesc(list: ArrayList<CoursewareEntity>): ArrayList<CoursewareEntity> {
        if (list.size == 0) {
            return list
        }
        val len = list.size
        for (i in 0 until len) {
            for (j in 0 until len - i - 1) {
                if (parseCreateTime(list[j].createTime) < parseCreateTime(list[j + 1].createTime)) {
                    val temp = list[j + 1]
                    list[j + 1] = list[j]
                    list[j] = temp
                }
            }
        }
        return list
    }

    /**
     * Handles a video entry. After the expiry guard, downloadable (make-up) entries are also
     * handed to CoursewareDownloader. The DownloadTask is looked up by coursewareId, and with
     * network type 0 only a task with status 4 gets through. A missing task is built from the
     * entry's reused fields without being stored here. It is then handled by nStatus like an
     * existing task.
     */
    private fun downloadVideo(entity: CoursewareEntity) {
        val courseware = entity
        EventTracker.trackEvent(application, "click_download_lesson", "filelist_page")
        EventTracker.trackEvent(application, "download_video", "vipclassdetailpage", -1)
        if (!courseware.isDownloadable && courseware.progress == 1) {
            ToastUtils.show(application, "课程已过期，如有问题请联系班主任。")
            return
        }
        val coursewareDownloader = CoursewareDownloader(application, this)
        if (courseware.isDownloadable) {
            coursewareDownloader.saveCourseware(courseware)
        }
        var myEntity = vodDownloadDao.findByDownloadId(courseware.coursewareId)
        if (NetworkUtil.getNetworkType(application) == 0) {
            if (myEntity != null) {
                val status = myEntity.nStatus
                if (status == 4) {
                    // already downloaded
                } else {
                    ToastUtils.show(application, "无法连接到网络")
                    return
                }
            } else {
                ToastUtils.show(application, "无法连接到网络")
                return
            }
        }
        if (myEntity == null) {
            // Field mapping for the new task: price becomes the course id and authorName the
            // subject. endTime becomes the download URL, startTime the teacher name, thumbnailUrl
            // the class date and remark the read time. resourceId and lessonCount become the
            // subject name and id.
            myEntity = DownloadTask().apply {
                setLiveProvider(courseware.teacherName)
                setDownLoadId(courseware.coursewareId)
                setCourseId(courseware.price)
                setVodSubject(courseware.authorName)
                setCoursePackageName(courseware.category)
                setIsTraining(courseware.sequence.toString())
                setIsMakeUp(courseware.isDownloadable)
                setDownLoadUrl(courseware.endTime)
                setTeacherName(courseware.startTime)
                setCourseTime(courseware.thumbnailUrl)
                setReadTime(courseware.remark)
                setSubjectName(courseware.resourceId)
                setSubjectId(courseware.lessonCount)
            }
            // A new task for a baijia provider returns before handleVodDownloadState, so nothing
            // is started for it. The service methods below also skip baijia.
            if (courseware.teacherName == "baijia") {
                return
            }
        }
        handleVodDownloadState(courseware, myEntity)

    }

    /**
     * The same bubble sort as sortByCreateTimeDesc with the comparison reversed, so entries whose
     * createTime fails to parse (0) move to the front. Example: times 3, 1, 2 swap to 1, 3, 2 and
     * then to 1, 2, 3 within the first pass.
     */
    fun sortByCreateTimeAsc(list: ArrayList<CoursewareEntity>): ArrayList<CoursewareEntity> {
        if (list.size == 0) {
            return list
        }
        val len = list.size
        for (i in 0 until len) {
            for (j in 0 until len - i - 1) {
                if (parseCreateTime(list[j].createTime) > parseCreateTime(list[j + 1].createTime)) {
                    val temp = list[j + 1]
                    list[j + 1] = list[j]
                    list[j] = temp
                }
            }
        }
        return list
    }

    /**
     * A record with null status starts DownloadCoursewareService directly and, outside a batch,
     * posts downloadStarted. Any other status goes through toggleDownloadStatus.
     */
    fun resumeDownload(downloadCoursewareEntity: CourseDownloadEntity) {
        if (downloadCoursewareEntity.status == null) {
            StatService.trackCustomEvent(application, "downloadpage-download")
            val intent = Intent()
            intent.setClass(application, DownloadCoursewareService::class.java)
            intent.putExtra("DownloadCoursewareEntity", downloadCoursewareEntity)
            application.startService(intent)
            if (!downloadStopped) {
                downloadStarted.value = true
            }
        } else {
            toggleDownloadStatus(downloadCoursewareEntity)
        }
    }

    /**
     * Parses the yyyy-MM-dd HH:mm form that the build methods write, and any failure gives 0. A
     * new SimpleDateFormat is created on each call, using the default locale and time zone.
     */
    fun parseCreateTime(timers: String): Long {
        val date = Date()
        try {
            return SimpleDateFormat("yyyy-MM-dd HH:mm").parse(timers).time
        } catch (e: Throwable) {
            return 0L
        }
    }

    /**
     * Entry point for a single tap. It clears the batch flag first, so the tapped item can be
     * opened or post downloadStarted, then routes by kind tag.
     */
    fun onItemClick(coursewareEntity: CoursewareEntity) {
        downloadStopped = false
        val courseware = coursewareEntity
        if (courseware.videoUrl == "video") {
            downloadVideo(courseware)
        } else {
            handleDownloadClick(courseware)
        }
    }

    companion object {

    }

    /**
     * Creates a download record from the entry for the three non-video kinds, saves it, then hands
     * it to resumeDownload. An audio entry from a baijia provider returns before anything is
     * saved. For any other tag the record is saved with none of these fields set.
     */
    private fun createDownloadEntry(courseware: CoursewareEntity) {
        val downloadEntity = CourseDownloadEntity()
        if (courseware.videoUrl == "courseware") {
            downloadEntity.fileName = courseware.startTime // file name
            downloadEntity.filePath = courseware.endTime // file URL
            downloadEntity.bundleId = courseware.status // courseware id
            downloadEntity.bundleName = courseware.remark // courseware name
            downloadEntity.courseType = "courseware"
            downloadEntity.subjectName = courseware.resourceId
            downloadEntity.subjectId = courseware.lessonCount
        } else if (courseware.videoUrl == "audio") {
            if (courseware.teacherName == "baijia") {
                return
            }
            downloadEntity.fileName = courseware.startTime // file name
            downloadEntity.filePath = courseware.endTime // file URL
            downloadEntity.bundleId = courseware.status // courseware id
            downloadEntity.bundleName = courseware.remark // courseware name
            downloadEntity.courseType = "audio"
            downloadEntity.liveProvider = courseware.teacherName
            downloadEntity.subjectName = courseware.resourceId
            downloadEntity.subjectId = courseware.lessonCount
        } else if (courseware.videoUrl == "packagedatum") {
            downloadEntity.fileName = courseware.startTime // file name
            downloadEntity.filePath = courseware.endTime // file URL
            downloadEntity.bundleId = courseware.status // courseware id
            downloadEntity.bundleName = courseware.remark // courseware name
            downloadEntity.courseType = "packagedatum"
            downloadEntity.subjectName = courseware.resourceId
            downloadEntity.subjectId = courseware.lessonCount
        }

        // Saved before resumeDownload, so later getByBundleId or getByFilePath calls for the same
        // entry find this record instead of creating another.
        downloadCoursewareDao.saveOrUpdate(downloadEntity)
        resumeDownload(downloadEntity)
    }

    /**
     * Acts on the task's nStatus. 0 sets 1 and starts VideoDownloadService, 1 or 3 stops it, and 2
     * or 5 starts it again. 4 marks the task opened and stores it; outside a batch, and for
     * providers other than baijia, it also opens the lesson player. Other values do nothing, and
     * only the 0 branch posts downloadStarted.
     */
    fun handleVodDownloadState(courseware: CoursewareEntity, vodEntity: DownloadTask) {
        when (vodEntity.nStatus) {
            0 -> { // initialized
                StatService.trackCustomEvent(application, "downloadpage-download")
                vodEntity.nStatus = 1
                startVodService(vodEntity)
                if (!downloadStopped) {
                    downloadStarted.value = true
                }
            }
            1, 3 -> { // pause
                stopVodService(vodEntity)
            }
            2, 5 -> { // download
                StatService.trackCustomEvent(application, "downloadpage-download")
                startVodService(vodEntity)
            }
            4 -> { // downloaded
                StatService.trackCustomEvent(application, "downloadpage-openfile")
                EventTracker.trackEvent(application, "click_open_lesson_flielist", "filelist_page")
                vodEntity.setIsOpen(true)
                vodDownloadDao.replace(vodEntity)
                if (downloadStopped) {
                    return
                }
                if (courseware.teacherName != "baijia") {
                    Navigator.openLessonPlayer(courseware.coursewareId, courseware.authorName,
                            courseware.price.toLong(), courseware.duration, false, 0, 4, -1,
                            courseware.category, "", "POINT", courseware.isDownloadable, courseware.teacherName, true)
                }
            }
        }
    }

    /**
     * Runs the record lookups and posts tabHasUndownloaded inside runOnUiThread, so the LiveData
     * value is set on the main thread.
     */
    fun updateTabHasUndownloaded(currentPosition: Int) {
        application.runOnUiThread {
            tabHasUndownloaded.value = hasUndownloadedIn(currentPosition)
        }
    }

    /**
     * Rebuilds the chosen tab's undownloaded list with the same per-kind lookups as
     * hasUndownloadedIn, then posts its size. It must run before startDownloadAll for the same
     * position, since that method reads these lists. A tab with no posted list gives an empty list
     * and a count of 0, and an unknown position changes nothing.
     */
    fun refreshSelectedCount(position: Int) {
        when (position) {
            0 -> {
                undownloadedAll.clear()
                val list = courseListAll.value ?: arrayListOf()
                list.forEach {
                    when (it.videoUrl) {
                        "video" -> if (vodDownloadDao.findByDownloadId(it.coursewareId) == null) undownloadedAll.add(it)
                        "audio" -> if (downloadCoursewareDao.getByBundleId(it.status) == null) undownloadedAll.add(it)
                        else -> if (downloadCoursewareDao.getByFilePath(it.endTime) == null) undownloadedAll.add(it)
                    }
                }
                selectedCount.value = undownloadedAll.size
            }
            1 -> {
                undownloadedVideos.clear()
                val list = courseListVideo.value ?: arrayListOf()
                list.forEach {
                    if (vodDownloadDao.findByDownloadId(it.coursewareId) == null) undownloadedVideos.add(it)
                }
                selectedCount.value = undownloadedVideos.size
            }
            2 -> {
                undownloadedAudios.clear()
                val list = courseListAudio.value ?: arrayListOf()
                list.forEach {
                    if (downloadCoursewareDao.getByBundleId(it.status) == null) undownloadedAudios.add(it)
                }
                selectedCount.value = undownloadedAudios.size
            }
            3 -> {
                undownloadedPdfs.clear()
                val list = courseListPdf.value ?: arrayListOf()
                list.forEach {
                    if (downloadCoursewareDao.getByFilePath(it.endTime) == null) undownloadedPdfs.add(it)
                }
                selectedCount.value = undownloadedPdfs.size
            }
            4 -> {
                undownloadedOthers.clear()
                val list = courseListOther.value ?: arrayListOf()
                list.forEach {
                    if (downloadCoursewareDao.getByFilePath(it.endTime) == null) undownloadedOthers.add(it)
                }
                selectedCount.value = undownloadedOthers.size
            }
        }
    }

    /**
     * Skips baijia tasks; all others are sent to VideoDownloadService without being stored here.
     */
    private fun startVodService(vodDownLoadMyEntity: DownloadTask) {
        val intent = Intent()
        if (vodDownLoadMyEntity.liveProvider == "baijia") {
            return
        }
        intent.setClass(application, VideoDownloadService::class.java)
        intent.putExtra("VodDownLoadMyEntity", vodDownLoadMyEntity)
        application.startService(intent)
    }

    /**
     * Starts a batch: it sets downloadStopped so no file or player opens, then schedules every
     * entry in the tab's undownloaded list. All posts share the same 1000 ms delay, so they run
     * back to back about one second later rather than one per second. Handler() uses the calling
     * thread's Looper, so the caller must be on a Looper thread such as the main thread.
     */
    fun startDownloadAll(position: Int) {
        downloadStopped = true
        downloadActive.value = true
        when (position) {
            0 -> {
                undownloadedAll.forEach {
                    if (it.videoUrl == "video") {
                        Handler().postDelayed({ downloadVideo(it) }, 1000)
                    } else {
                        Handler().postDelayed({ handleDownloadClick(it) }, 1000)
                    }
                }
            }
            1 -> {
                undownloadedVideos.forEach {
                    Handler().postDelayed({ downloadVideo(it) }, 1000)
                }
            }
            2 -> {
                undownloadedAudios.forEach {
                    Handler().postDelayed({ handleDownloadClick(it) }, 1000)
                }
            }
            3 -> {
                undownloadedPdfs.forEach {
                    Handler().postDelayed({ handleDownloadClick(it) }, 1000)
                }
            }
            4 -> {
                undownloadedOthers.forEach {
                    Handler().postDelayed({ handleDownloadClick(it) }, 1000)
                }
            }
        }
    }

    fun setSelectAll(checked: Boolean) {
        selectAll.value = checked
    }

    /**
     * Sends the stop request with downStatus stop, then stores the task through replace; baijia
     * tasks are skipped.
     */
    private fun stopVodService(vodDownLoadMyEntity: DownloadTask) {
        val intent = Intent()
        if (vodDownLoadMyEntity.liveProvider == "baijia") {
            return
        }
        intent.setClass(application, VideoDownloadService::class.java)
        intent.putExtra("VodDownLoadMyEntity", vodDownLoadMyEntity)
        intent.putExtra("downStatus", "stop")
        application.startService(intent)
        vodDownloadDao.replace(vodDownLoadMyEntity)
    }
}
