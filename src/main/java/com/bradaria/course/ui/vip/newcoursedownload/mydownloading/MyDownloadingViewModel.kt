/*
 * Shows the user's course downloads in five lists (all, video, audio, courseware, data package)
 * and turns taps and bulk selections into download-service commands and database updates. setMode
 * stores a mode and starts DownloadDataLoader, whose callback fills the raw entity lists and sets
 * loadFinished. The screen then calls loadByMode, which maps CourseDownloadEntity and DownloadTask
 * records into ProfileEntity rows and publishes them through LiveData. Each row keeps its checkbox
 * state in count, where 2 means selected. updateStatusByType, checkAllFinished and deleteSelected
 * all read the row lists that the last loadByMode for that type filled.
 */
package com.bradaria.course.ui.vip.newcoursedownload.mydownloading

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bradaria.core.Navigator
import com.bradaria.core.api.NetworkUtil
import com.bradaria.core.greendao.dao.CourseDownloadEntity
import com.bradaria.core.greendao.dao.DownloadCoursewareManager
import com.bradaria.core.greendao.dao.DownloadTask
import com.bradaria.core.greendao.entity.ProfileEntity
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.course.coursedata.VodDownloadStore
import com.bradaria.course.service.DownloadCoursewareService
import com.bradaria.course.service.VideoDownloadService
import com.tencent.stat.StatService
import org.jetbrains.anko.runOnUiThread
import java.io.File

/**
 * Keeps the raw entity lists, the mapped row lists and the mode in shared fields, so the result of
 * any call depends on which loads ran before it.
 */
class MyDownloadingViewModel(mApplication: Application) : AndroidViewModel(mApplication) {
    private val application: Application = mApplication

    /**
     * Loads the data groups in the background and reports back through DataLoadCallback; setMode
     * starts it.
     */
    private val loader = DownloadDataLoader(application)

    /**
     * Each list publishes one of the row ArrayLists below, and the same instance is published on
     * every reload.
     */
    val courseList = MutableLiveData<ArrayList<ProfileEntity>>()
    val videoList = MutableLiveData<ArrayList<ProfileEntity>>()
    val audioList = MutableLiveData<ArrayList<ProfileEntity>>()
    val coursewareList = MutableLiveData<ArrayList<ProfileEntity>>()
    val packageList = MutableLiveData<ArrayList<ProfileEntity>>()
    
    /**
     * Filled by DataLoadCallback and used by loadByMode whenever mode is not -1.
     */
    var pdEntities = ArrayList<CourseDownloadEntity>()
    var videoEntities = arrayListOf<DownloadTask>()
    
    // mode 为 -1 时使用的 list
    var pdfEntitiesAll = ArrayList<CourseDownloadEntity>() //pdf 数据
    var videoEntitiesAll = arrayListOf<DownloadTask>()       //视频数据
    
    /**
     * Rows for type 0, the combined list: PDF-side rows come first, then video rows.
     */
    private val allItems = ArrayList<ProfileEntity>()
    /**
     * Set only by setMode, and compared with -1 in loadByMode to choose between the entity sets.
     */
    private var mode = 0
    
    /**
     * Set to true only from DataLoadCallback; the observer is expected to call loadByMode next.
     */
    val loadFinished = MutableLiveData<Boolean>() // 数据加载完成


    /**
     * appContext is a getter with no backing field, so this works only because application is
     * assigned above; if application were declared below these initializers, it would still be
     * unassigned when they run.
     */
    private val videoManager: VodDownloadStore = VodDownloadStore(appContext)
    /**
     * The getter builds a fresh manager if the field is found null, so callers always get a
     * manager object.
     */
    private var pdfManager: DownloadCoursewareManager =
        DownloadCoursewareManager(appContext)
        get() {
            if (null == field) {
                field = DownloadCoursewareManager(appContext)
            }
            return field
        }


    /**
     * Per-type row lists, cleared and refilled by their load method; checkAllFinished,
     * deleteSelected and updateStatusByType read them by type number.
     */
    private val packageItems = ArrayList<ProfileEntity>()
    private val videoItems = ArrayList<ProfileEntity>()
    private val coursewareItems = ArrayList<ProfileEntity>()
    private val audioItems = ArrayList<ProfileEntity>()

    val appContext: Application
        get() = application


    /**
     * Posted by checkAllFinished: true when every row in the checked list has count 2, including
     * the case where the list is empty.
     */
    val allFinished = MutableLiveData<Boolean>()


    /**
     * Holds how many rows had count 2 in the list checked by the last checkAllFinished call, or 0
     * if that count failed.
     */
    val deletedCount = MutableLiveData<Int>()

    /**
     * Resets the stored checkbox flag to 0 for every row of the combined list. Rows in the other
     * typed lists are not reset here, and nothing happens if courseList was never published.
     */
    override fun onCleared() {
        super.onCleared()
        val items = courseList.value ?: return
        items.forEach { i ->
            updateItemStatus(i, 0)
        }
    }

    //获取 数据列表
    private fun loadCourseList(
        pdfEntities: ArrayList<CourseDownloadEntity>,
        videoEntities: ArrayList<DownloadTask>
    ) {
        // The list is reused, so it is cleared first to keep rows from a previous load from piling
        // up.
        allItems.clear()

        //转换为列表模型
        pdfEntities.forEach {
            val itemCW = ProfileEntity()
            itemCW.tagLine = it.fileName
            itemCW.state = it.filePath
            itemCW.priority = it.bundleId
            itemCW.region = it.bundleName
            itemCW.tag = it.courseType
            itemCW.suffix = it.subjectName
            itemCW.total = it.subjectId
            itemCW.summary = it.liveProvider
            itemCW.score = it.status
            itemCW.flag = it.hasOpen
            itemCW.link = it.dir
            itemCW.updatedAt = it.endPos
            itemCW.expiresAt = it.size
            itemCW.count = it.isShowSelect ?:0 //选框状态


            allItems.add(itemCW)
        }

        //转换为列表模型
        videoEntities.forEach {
            val itemVd = ProfileEntity()

            itemVd.summary = it.liveProvider
            itemVd.name = it.downLoadId
            itemVd.description = it.courseId
            itemVd.title = it.vodSubject
            itemVd.subtitle = it.coursePackageName
            itemVd.category = it.isTraining
            itemVd.isHidden = it.isMakeUp
            itemVd.code = it.downLoadUrl
            itemVd.content = it.teacherName
            itemVd.prefix = it.courseTime
            itemVd.owner = it.readTime
            itemVd.suffix = it.subjectName
            itemVd.total = it.subjectId
            itemVd.createdAt = it.videoSizes
            itemVd.rank = it.nPercent
            itemVd.level = it.nStatus
            itemVd.count = it.isShowSelect?: 0
            itemVd.isEnabled = it.isOpen

            allItems.add(itemVd)
        }

        // LiveData setValue must run on the main thread, so loadByMode and every load method that
        // uses it must be called from there.
        courseList.value = allItems
    }

    /**
     * Same field mapping as the video half of loadCourseList, but it fills videoItems for type 1.
     */
    private fun loadVideoList(videoEntities: ArrayList<DownloadTask>) {
        videoItems.clear()

        //转换为列表模型
        videoEntities.forEach { it ->
            val itemVd = ProfileEntity()

            itemVd.summary = it.liveProvider
            itemVd.name = it.downLoadId
            itemVd.description = it.courseId
            itemVd.title = it.vodSubject
            itemVd.subtitle = it.coursePackageName
            itemVd.category = it.isTraining
            itemVd.isHidden = it.isMakeUp
            itemVd.code = it.downLoadUrl
            itemVd.content = it.teacherName
            itemVd.prefix = it.courseTime
            itemVd.owner = it.readTime
            itemVd.suffix = it.subjectName
            itemVd.total = it.subjectId
            itemVd.createdAt = it.videoSizes
            itemVd.level = it.nStatus
            itemVd.rank = it.nPercent
            itemVd.count = it.isShowSelect ?:0 //选框状态
            itemVd.isEnabled = it.isOpen

            videoItems.add(itemVd)

        }

        videoList.value = videoItems
    }

    private fun loadAudioList(pdfEntities: ArrayList<CourseDownloadEntity>) {
        // A null courseType compares false here, so that entity is filtered out rather than
        // throwing.
        pdfEntities.filter {
            it.courseType.equals("audio")
        }.also {
            audioItems.clear()
            it.forEach {
                val itemAd = ProfileEntity()
                itemAd.tagLine = it.fileName
                itemAd.state = it.filePath
                itemAd.priority = it.bundleId
                itemAd.region = it.bundleName
                itemAd.tag = it.courseType
                itemAd.suffix = it.subjectName
                itemAd.total = it.subjectId
                itemAd.summary = it.liveProvider
                itemAd.score = it.status
                itemAd.flag = it.hasOpen
                itemAd.link = it.dir
                itemAd.updatedAt = it.endPos
                itemAd.expiresAt = it.size
                itemAd.count = it.isShowSelect ?:0 //选框状态

                audioItems.add(itemAd)
            }
        }
        // audioItems is published even when the filter matches nothing, giving observers an empty
        // list.
        audioList.value = audioItems
    }

    private fun loadCoursewareList(pdfEntities: ArrayList<CourseDownloadEntity>) {
        // 只取课件
        val coursewareData = pdfEntities.filter {
            it.courseType.equals("courseware")
        }

        coursewareItems.clear()
        coursewareData.forEach {
            val itemCW = ProfileEntity()
            itemCW.tagLine = it.fileName
            itemCW.state = it.filePath
            itemCW.priority = it.bundleId
            itemCW.region = it.bundleName
            itemCW.tag = it.courseType
            itemCW.suffix = it.subjectName
            itemCW.total = it.subjectId
            itemCW.summary = it.liveProvider
            itemCW.score = it.status
            itemCW.flag = it.hasOpen
            itemCW.link = it.dir
            itemCW.updatedAt = it.endPos
            itemCW.expiresAt = it.size
            itemCW.count = it.isShowSelect ?:0 //选框状态

            coursewareItems.add(itemCW)
        }
        coursewareList.value = coursewareItems
    }

    private fun loadPackageList(pdfEntities: ArrayList<CourseDownloadEntity>) {
        // With no entities at all, observers receive null instead of an empty list, and
        // packageItems keeps whatever rows it held before.
        if (pdfEntities.size == 0) {
            packageList.value = null
            return
        }

        // 只取资料包
        val packageData = pdfEntities.filter {
            // Only "packagedatum" entities are kept. updateStatus and deleteFiles match this tag
            // and find its rows by file path, not by bundle id.
            it.courseType.equals("packagedatum")
        }

        packageItems.clear()
        packageData.forEach {
            val itemCW = ProfileEntity()
            itemCW.tagLine = it.fileName
            itemCW.state = it.filePath
            itemCW.priority = it.bundleId
            itemCW.region = it.bundleName
            itemCW.tag = it.courseType
            itemCW.suffix = it.subjectName
            itemCW.total = it.subjectId
            itemCW.summary = it.liveProvider
            itemCW.score = it.status
            itemCW.flag = it.hasOpen
            itemCW.link = it.dir
            itemCW.updatedAt = it.endPos
            itemCW.expiresAt = it.size
            itemCW.count = it.isShowSelect ?:0 //选框状态

            packageItems.add(itemCW)
        }
        packageList.value = packageItems
    }

    //点击课件
    fun onPdfClick(pdfEntity: CourseDownloadEntity?) {
        clickPdf(pdfEntity)
    }

    fun onVideoClick(videoEntity: DownloadTask?){
        clickVideo(videoEntity)
    }

    // type: 0 全部, 1 视频, 2 音频, 3 课件, 4 资料包
    fun loadByMode(mode: Int) {
        when (mode) {
            0 -> {
                // this.mode is the value stored by setMode, not the parameter: mode -1 reads the
                // "All" entity lists, any other stored mode reads the filtered ones.
                if (this.mode == -1) {
                    loadCourseList(pdfEntitiesAll, videoEntitiesAll)
                } else {
                    loadCourseList(pdEntities, videoEntities)
                }
            }

            1 -> {
                if (this.mode == -1) {
                    loadVideoList(videoEntitiesAll)
                } else {
                    loadVideoList(videoEntities)
                }
            }

            3 -> {
                if (this.mode == -1) {
                    loadCoursewareList(pdfEntitiesAll)
                } else {
                    loadCoursewareList(pdEntities)
                }
            }

            2 -> {
                if (this.mode == -1) {
                    loadAudioList(pdfEntitiesAll)
                } else {
                    loadAudioList(pdEntities)
                }
            }

            4 -> {
                if (this.mode == -1) {
                    loadPackageList(pdfEntitiesAll)
                } else {
                    loadPackageList(pdEntities)
                }
            }
        }
    }

    /**
     * The mode must be stored before the load starts, because loadByMode reads it after the
     * callback arrives. Call loadByMode only after loadFinished is true, otherwise it maps stale
     * or empty lists.
     */
    fun setMode(mode: Int) {
        this.mode = mode
        loader.loadGroup(mode, DataLoadCallback(this))
    }

    /**
     * Nested rather than inner, so it holds the view model only through the model reference it is
     * given.
     */
    class DataLoadCallback(private val model: MyDownloadingViewModel) : DownloadDataLoader.DataCallback {
        override fun onDataLoaded(
            pdfEntities: List<CourseDownloadEntity>?,
            videoEntities: List<DownloadTask>?,
            pdfEntitiesAll: List<CourseDownloadEntity>,
            videoEntitiesAll: List<DownloadTask>?
        ) {
            // A list that is not an ArrayList fails the safe cast, and a null list does too;
            // either case is stored as a new empty list, not as an error.
            model.pdEntities =pdfEntities as? ArrayList<CourseDownloadEntity> ?: ArrayList()
            model.videoEntities =videoEntities as? ArrayList<DownloadTask> ?: ArrayList()
            model.pdfEntitiesAll = pdfEntitiesAll as? ArrayList<CourseDownloadEntity> ?: ArrayList()
            model.videoEntitiesAll = videoEntitiesAll as? ArrayList<DownloadTask> ?: ArrayList()

            // setValue must run on the main thread, so the flag is set through runOnUiThread. This
            // lets the loader deliver its data from any thread.
            model.appContext.runOnUiThread {
                model.loadFinished.setValue(true)
            }
        }
    }

    companion object {

    }

    /**
     * Chooses the action from nStatus: 0 marks the task as 1 and starts it; 1 and 3 pause it; 2
     * and 5 start it again; 4 opens the player. Any other status does nothing.
     */
    private fun clickVideo(videoEntity: DownloadTask?) {
        if (null == videoEntity)
            return

        // Network type 0 blocks every action except status 4, the only status that plays the local
        // file instead of talking to the download service.
        if (NetworkUtil.getNetworkType(application) == 0 && videoEntity.nStatus != 4) {
            ToastUtils.show(application, "无法连接到网络")
        } else {
            when (videoEntity.nStatus) {
                0 -> {
                    StatService.trackCustomEvent(application, "downloadpage-download")
                    // The status is changed before startVideo, so the intent carries the entity
                    // with nStatus 1.
                    videoEntity.nStatus = 1
                    startVideo(videoEntity)
                }

                1 -> {
                    pauseVideo(videoEntity)
                }

                3 -> {
                    pauseVideo(videoEntity)
                }

                2 -> {
                    StatService.trackCustomEvent(application, "downloadpage-download")
                    startVideo(videoEntity)
                }

                5 -> {
                    StatService.trackCustomEvent(application, "downloadpage-download")
                    startVideo(videoEntity)
                }

                // Marks the task as opened and saves it with replace before launching the player.
                4 -> {
                    StatService.trackCustomEvent(application, "downloadpage-openfile")
                    EventTracker.track(application, "click_open_lesson_download", "offline_listpage")
                    videoEntity.isOpen = true
                    videoManager.replace(videoEntity)

                    // Both branches pass the same fixed arguments and differ only in how courseId
                    // is turned into a Long.
                    if ("baijia" == videoEntity.liveProvider) {
                        Navigator.openLessonPlayer(
                            videoEntity.downLoadId,
                            videoEntity.vodSubject,
                            videoEntity.courseId.toLong(),
                            "",
                            false,
                            0,
                            4,
                            -1,
                            videoEntity.coursePackageName,
                            "",
                            "POINT",
                            videoEntity.isMakeUp,
                            videoEntity.liveProvider,
                            true
                        )
                    } else {
                        Navigator.openLessonPlayer(
                            videoEntity.downLoadId,
                            videoEntity.vodSubject,
                            videoEntity.courseId.toInt().toLong(),
                            "",
                            false,
                            0,
                            4,
                            -1,
                            videoEntity.coursePackageName,
                            "",
                            "POINT",
                            videoEntity.isMakeUp,
                            videoEntity.liveProvider,
                            true
                        )
                    }
                }
            }
        }

    }

    /**
     * Only tasks whose provider is not "baijia" are sent to VideoDownloadService with downStatus
     * "stop" and saved again; for "baijia" tasks a tap does nothing.
     */
    private fun pauseVideo(videoEntity: DownloadTask) {
        val intent = Intent()
        if (videoEntity.liveProvider != "baijia") {
            intent.setClass(application, VideoDownloadService::class.java)
            intent.putExtra("VodDownLoadMyEntity", videoEntity)
            intent.putExtra("downStatus", "stop")
            application.startService(intent)
            videoManager.replace(videoEntity)
        }
    }

    /**
     * Same provider rule as pauseVideo. There is no downStatus extra, and the entity is not saved
     * here.
     */
    private fun startVideo(videoEntity: DownloadTask) {
        val intent = Intent()
        if (videoEntity.liveProvider != "baijia") {
            intent.setClass(application, VideoDownloadService::class.java)
            intent.putExtra("VodDownLoadMyEntity", videoEntity)
            application.startService(intent)
        }

    }


    //判断所有 item 是否全部选中
    fun checkAllFinished(type: Int){
        // Counts rows with count 2 in the list for this type. Example: with three rows of which
        // two are selected, count becomes 2, finished is false, and deletedCount receives 2.
        var count = 0
        var finished = false
        when (type) {
            0 -> {

                try{
                    allItems.forEach {
                        if (it.count  == 2) {
                            count = count.inc()
                        }
                    }
                    // An empty list gives 0 == 0, so allFinished is posted as true when there are
                    // no rows.
                    finished = count == allItems.size

                    allFinished.postValue(finished)
                } catch(e:Throwable){
                    // Any exception while counting reports not-all-selected, and resetting count
                    // makes deletedCount 0.
                    count = 0
                    allFinished.postValue(false)
                }



            }

            1 -> {
                try{
                    videoItems.forEach {
                        if (it.count  == 2) {
                            count = count.inc()
                        }
                    }
                    finished = count == videoItems.size
                    allFinished.postValue(finished)
                } catch(e:Throwable){
                    count = 0
                    allFinished.postValue(false)
                }

            }

            2 -> {
                try{
                    audioItems.forEach {

                        if (it.count  == 2) {

                            count = count.inc()
                        }
                    }
                    finished = count == audioItems.size
                    allFinished.postValue(finished)
                } catch(e:Throwable){
                    count = 0
                    allFinished.postValue(false)
                }

            }

            3 -> {
                try{
                    coursewareItems.forEach {
                        if (it.count  == 2) {
                            count = count.inc()
                        }
                    }
                    finished = count == coursewareItems.size
                    allFinished.postValue(finished)
                } catch(e:Throwable){
                    count = 0
                    allFinished.postValue(false)
                }

            }

            4 -> {
                try{
                    packageItems.forEach {
                        if (it.count  == 2) {
                            count = count.inc()
                        }
                    }
                    finished = count == packageItems.size
                    allFinished.postValue(finished)
                } catch(e:Throwable){
                    count = 0
                    allFinished.postValue(false)
                }

            }
        }

        // allFinished uses postValue, which works from any thread, while deletedCount is set on
        // the UI thread through runOnUiThread.
        appContext.runOnUiThread {
            deletedCount.value = count
        }

    }

    /**
     * A null status means the download has not started yet, so the service is started without
     * changing the status. Status 4 opens the file, and every other status goes to
     * toggleDownloadPdf.
     */
    private fun clickPdf(pdfEntity: CourseDownloadEntity?) {
        if (pdfEntity == null) {
            return
        }
        // Same offline rule as clickVideo: only the status that opens the local file (4) works
        // without a network.
        if (NetworkUtil.getNetworkType(application) == 0 && pdfEntity.status != 4) {
            ToastUtils.show(application, "无法连接到网络")
        } else if (pdfEntity.status != 4) {
            // Unlike toggleDownloadPdf, this path sets no status and saves nothing before starting
            // the service.
            if (pdfEntity.status == null) {
                StatService.trackCustomEvent(application, "downloadpage-download")
                val intent = Intent()
                intent.setClass(application, DownloadCoursewareService::class.java)
                intent.putExtra(
                    "DownloadCoursewareEntity",
                    pdfEntity
                )
                application.startService(intent)
            } else {
                toggleDownloadPdf(pdfEntity)
            }
        } else {
            openPdfFile(pdfEntity)
            EventTracker.track(application, "click_open_audio_download", "offline_listpage")
            // Opening any file sends all three open events, whatever its course type.
            EventTracker.track(application, "click_open_ppt_download", "offline_listpage")
            EventTracker.track(application, "click_opwn_flies_download", "offline_listpage")
        }
    }

    private fun toggleDownloadPdf(pdfEntity: CourseDownloadEntity?) {
        if (pdfEntity == null) {
            return
        }
        when {
            // Status 3 and 1 pause and leave the entity at 2; status 2 and 5 resume and leave it
            // at 3. Any other status, including 4, is ignored.
            pdfEntity.status != null && pdfEntity.status == 3 -> {
                StatService.trackCustomEvent(
                    application,
                    "downloadpage-pausedownload"
                )
                pauseDownload(pdfEntity)
                pdfEntity.status = 2
            }
            pdfEntity.status != null && pdfEntity.status == 2 -> {
                StatService.trackCustomEvent(
                    application,
                    "downloadpage-download"
                )
                startDownload(pdfEntity)
                pdfEntity.status = 3
            }
            pdfEntity.status != null && pdfEntity.status == 1 -> {
                StatService.trackCustomEvent(application, "downloadpage-pausedownload")
                pauseDownload(pdfEntity)
                pdfEntity.status = 2
            }
            pdfEntity.status != null && pdfEntity.status == 5 -> {
                StatService.trackCustomEvent(application, "downloadpage-download")
                startDownload(pdfEntity)
                pdfEntity.status = 3
            }
        }
    }

    /**
     * The open event is tracked before the checks, so it is counted even when dir is null or empty
     * and nothing opens.
     */
    private fun openPdfFile(pdfEntity: CourseDownloadEntity) {
        StatService.trackCustomEvent(application, "downloadpage-openfile")
        if ((pdfEntity.dir?.length ?: 0) < 1) {
            return
        }
        // The opened flag is written only when hasOpen was already non-null; an entity with a null
        // hasOpen stays null.
        if (pdfEntity.hasOpen != null) {
            pdfEntity.hasOpen = true
            pdfManager.update(pdfEntity)
        }
        val intent = DensityUtils.getOpenFileIntent(application, pdfEntity.dir)
        try {
            if (intent != null) {
                // Starting an activity from the application context, not an Activity, needs
                // FLAG_ACTIVITY_NEW_TASK, or Android rejects the call.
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
     * Only sends the entity to DownloadCoursewareService. The caller sets the new status
     * afterwards, in memory only.
     */
    private fun startDownload(pdfEntity: CourseDownloadEntity?) {
        if (pdfEntity == null)
            return

        val intent = Intent()
        intent.setClass(application, DownloadCoursewareService::class.java)
        intent.putExtra(
            "DownloadCoursewareEntity",
            pdfEntity
        )
        application.startService(intent)
    }

    /**
     * The "stop" extra tells the same service to pause this download.
     */
    private fun pauseDownload(pdfEntity: CourseDownloadEntity?) {
        if (pdfEntity == null)
            return

        val intent = Intent()
        intent.setClass(application, DownloadCoursewareService::class.java)
        intent.putExtra(
            "DownloadCoursewareEntity",
            pdfEntity
        )
        intent.putExtra("stop", true)
        application.startService(intent)
        // Status 2 is saved here, so toggleDownloadPdf's own assignment of 2 afterwards only
        // matches what is already stored.
        pdfEntity.status = 2
        pdfManager.update(pdfEntity)
    }


    /**
     * Applies the checkbox state to each row in one typed list and to the matching stored
     * entities, then publishes the same list again so observers redraw.
     */
    fun updateStatusByType(type: Int, showStatus:Int) {
        when(type) {
            0 -> {
                updateStatus(allItems,showStatus)

                courseList.value = allItems
            }

            1 -> {
                updateStatus(videoItems,showStatus)
                videoList.value = videoItems

            }

            2 -> {
                updateStatus(audioItems,showStatus)

                audioList.value = audioItems

            }

            3 -> {
                updateStatus(coursewareItems,showStatus)
                coursewareList.value = coursewareItems

            }

            4 -> {
                updateStatus(packageItems,showStatus)
                packageList.value = packageItems

            }
        }


    }

    private fun updateStatus(items: ArrayList<ProfileEntity>, showStatus:Int){

        // 更新数据库
        val videoEntities = videoManager.all
        // Reads every stored video and courseware entity once, then matches rows against them in
        // memory instead of querying once per row.
        val courseEntities = pdfManager.all
        val listVideo = ArrayList<DownloadTask>()
        val listCourse = ArrayList<CourseDownloadEntity>()

        items.forEach {
            if (it.tag != null && it.tag != "") {
                // Courseware and package rows match on filePath (kept in state); other tagged
                // rows, such as audio, match on bundleId (kept in priority). Every entity that
                // matches is updated, even if several share the key.
                if ((it.tag == "courseware" || it.tag == "packagedatum")) {
                    // When no courseware entities are stored, the row is skipped before its count
                    // is set, so its checkbox state stays unchanged.
                    if (null == courseEntities || courseEntities.isEmpty()) {
                        return@forEach
                    } else {

                        courseEntities.forEach { item ->
                            if (it.state.equals(item.filePath)) {
                                item.isShowSelect = showStatus
                                listCourse.add(item)
                            }
                        }
                    }
                } else {
                    if (null == courseEntities || courseEntities.isEmpty()) {
                        return@forEach
                    } else {
                        courseEntities.forEach { item ->
                            if (it.priority == item.bundleId) {
                                item.isShowSelect = showStatus
                                listCourse.add(item)
                            }
                        }
                    }
                }
            } else {
                // Video rows match a stored task by downLoadId, kept in the row's name.
                if (null == videoEntities || videoEntities.isEmpty()) {
                    return@forEach
                } else {
                    videoEntities.forEach {it1 ->
                        if (it.name.equals(it1.downLoadId)) {
                            it1.isShowSelect = showStatus
                            listVideo.add(it1)
                        }
                    }
                }
            }
            // The row's own count changes only when the matching storage list is non-empty.
            it.count = showStatus // 显示 选择框
        }

        // Changed entities are saved in one batch per manager, and only when something matched.
        if(!listVideo.isNullOrEmpty()){
            videoManager.saveAll(listVideo)
        }

        if(!listCourse.isNullOrEmpty()) {
            pdfManager.saveList(listCourse)
        }
    }

    /**
     * Single-row version of updateStatus: it looks up one entity by the same keys and returns
     * quietly if none is found.
     */
    private fun updateItemStatus(it: ProfileEntity,showStatus: Int) {
        if (it.tag != null && it.tag != "") {
            if ((it.tag == "courseware" || it.tag == "packagedatum")) {
                val course = pdfManager.getByFilePath(it.state) ?: return
                course.isShowSelect = showStatus //显示 选择框
                pdfManager.update(course)
            } else {
                val course = pdfManager.getByBundleId(it.priority) ?: return
                course.isShowSelect = showStatus
                pdfManager.update(course)
            }

        } else {
            val video = videoManager.findByDownloadId(it.name) ?: return

            video.isShowSelect = showStatus
            videoManager.replace(video)

        }
    }

    /**
     * Collects the rows with count 2 from the list for this type and hands them to deleteFiles; a
     * type outside 0 to 4 deletes nothing.
     */
    fun deleteSelected(type:Int) {
        when (type) {
            0 -> {
                val items = ArrayList<ProfileEntity>()
                allItems.forEach {
                    if (it.count == 2) {
                        items.add(it)
                    }
                }

                deleteFiles(items)
            }

            1 -> {
                val items = ArrayList<ProfileEntity>()
                videoItems.forEach {
                    if (it.count == 2) {
                        items.add(it)
                    }
                }
                deleteFiles(items)
            }

            2 -> {
                val items = ArrayList<ProfileEntity>()
                audioItems.forEach {
                    if (it.count == 2) {
                        items.add(it)
                    }
                }

                deleteFiles(items)
            }

            3 -> {
                val items = ArrayList<ProfileEntity>()
                coursewareItems.forEach {
                    if (it.count  == 2) {
                        items.add(it)
                    }
                }
                deleteFiles(items)
            }

            4 -> {
                val items = ArrayList<ProfileEntity>()
                packageItems.forEach {
                    if (it.count  == 2) {
                        items.add(it)
                    }
                }
                deleteFiles(items)
            }
        }
    }
    /**
     * PDF-side rows delete their local file and then their database record. Video rows from a
     * provider other than "baijia" get a "stop" and then a "delete" command sent to
     * VideoDownloadService.
     */
    private fun deleteFiles(items: ArrayList<ProfileEntity>) {
        items.forEach {
            if (it.tag != null && it.tag != "") {
                // The file at link (the entity's dir) is deleted only if it exists, and the
                // database record is removed either way.
                if (it.link?.length ?:0 > 0) {
                    val file = File(it.link?:"")
                    if (file.exists()) {
                        file.delete()
                    }
                }

                // Removal uses the same keys as updateStatus: file path for courseware and package
                // rows, bundle id for the rest.
                if ((it.tag == "courseware" || it.tag == "packagedatum")) {
                    pdfManager.removeByPath(it.state)
                } else {
                    pdfManager.removeByBundleId(it.priority)
                }

            } else {
                // A video row with no provider in summary is skipped entirely: no service call and
                // no file removal.
                if(TextUtils.isEmpty(it.summary))
                    return@forEach

                val intent = Intent()
                if (it.summary != "baijia") {
                    intent.setClass(application, VideoDownloadService::class.java)
                    // Rebuilds a DownloadTask from the row, the reverse of the mapping in
                    // loadVideoList, because the service takes the entity and not the row.
                    val entity = DownloadTask()
                    entity.liveProvider = it.summary
                    entity.downLoadId = it.name
                    entity.courseId = it.description
                    entity.vodSubject = it.title
                    entity.coursePackageName = it.subtitle
                    entity.isTraining = it.category
                    entity.isMakeUp = it.isHidden
                    entity.downLoadUrl = it.code
                    entity.teacherName = it.content
                    entity.courseTime = it.prefix
                    entity.readTime = it.owner
                    entity.subjectName = it.suffix
                    entity.subjectId = it.total
                    entity.nPercent = it.rank
                    entity.nStatus = it.level
                    entity.isShowSelect = it.count  //显示 选择框
                    entity.isOpen = it.isEnabled

                    intent.putExtra("VodDownLoadMyEntity", entity)
                    intent.putExtra("downStatus", "stop")
                    application.startService(intent)
                } else {
                    return@forEach
                }

                // The delete command is sent right after stop, in a separate intent, so the
                // service receives them in that order.
                val deleteIntent = Intent()
                if (it.summary != "baijia") {
                    deleteIntent.setClass(application, VideoDownloadService::class.java)
                    val entity = DownloadTask()
                    entity.liveProvider = it.summary
                    entity.downLoadId = it.name
                    entity.courseId = it.description
                    entity.vodSubject = it.title
                    entity.coursePackageName = it.subtitle
                    entity.isTraining = it.category
                    entity.isMakeUp = it.isHidden
                    entity.downLoadUrl = it.code
                    entity.teacherName = it.content
                    entity.courseTime = it.prefix
                    entity.readTime = it.owner
                    entity.subjectName = it.suffix
                    entity.subjectId = it.total
                    entity.nPercent = it.rank
                    entity.nStatus = it.level
                    entity.isShowSelect = it.count //显示 选择框
                    entity.isOpen = it.isEnabled
                    deleteIntent.putExtra("VodDownLoadMyEntity", entity)
                    deleteIntent.putExtra("downStatus", "delete")
                    application.startService(deleteIntent)
                } else {
                    return
                }

                if (it.summary != "baijia") {
                    // Also removes a file under a fixed storage folder, named by the row's
                    // imageUrl, if that file exists.
                    val file = File("/storage/emulated/0/GSVod/DownLoad/0/" + it.imageUrl)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }
    }
}
