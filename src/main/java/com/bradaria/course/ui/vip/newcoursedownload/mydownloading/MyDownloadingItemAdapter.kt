/*
 * Shows the rows of a downloading list in a RecyclerView, one ProfileEntity per row, and turns
 * taps into callbacks. The adapter holds the list and two listeners. onCreateViewHolder hands the
 * listeners to each new holder, and onBindViewHolder passes the row's entity to bind. bind picks
 * one of three paths by the entity's tag: an empty tag is drawn as video, "courseware" or
 * "packagedatum" as courseware, and anything else through bindAudio. Each path fills the name,
 * size, type icon and status views from different entity fields. The selection box state is kept
 * both in entity.count and in a stored record, which is a DownloadTask through VodDownloadStore
 * for video and a courseware record through DownloadCoursewareManager otherwise.
 */
package com.bradaria.course.ui.vip.newcoursedownload.mydownloading

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.greendao.dao.CourseDownloadEntity
import com.bradaria.core.greendao.dao.DownloadCoursewareManager
import com.bradaria.core.greendao.dao.DownloadTask
import com.bradaria.core.greendao.entity.ProfileEntity
import com.bradaria.core.json.VideoPlayRecordManager
import com.bradaria.core.ui.customView.CircleProgress
import com.bradaria.core.utils.DensityUtils
import com.bradaria.course.R
import com.bradaria.course.coursedata.VodDownloadStore
import com.bradaria.course.ui.customView.DrawableSpan

/**
 * The adapter keeps no view state of its own. Each row's look and selection come from the
 * ProfileEntity at that position and from the records the holder looks up while binding or on a
 * tap.
 */
class MyDownloadingItemAdapter : RecyclerView.Adapter<MyDownloadingItemAdapter.MyDownloadingItemViewHolder>() {

    /**
     * Starts as an empty list, so getItemCount is 0 before setItems is called. A null list passed
     * to setItems also reads as 0 rows.
     */
    private var items: ArrayList<ProfileEntity>? = ArrayList()

    /**
     * Both listeners stay null until setItemClickListeners runs. Taps reaching a holder built
     * while they were null are dropped by the ?. calls in bind.
     */
    private var pdfListener: PdfItemListener? = null
    private var videoListener: VideoItemListener? = null


    interface PdfItemListener {
        fun onPdfClick(entity: CourseDownloadEntity)
    }

    interface VideoItemListener {
        fun onVideoClick(task: DownloadTask?)
    }


    /**
     * The listeners are handed to each holder when it is created, so call this before the list
     * first lays out rows. Holders that already exist keep the listeners they were built with,
     * which may be null.
     */
    fun setItemClickListeners(
        onItemPdfClickListener: PdfItemListener,
        onItemVideoClickListener: VideoItemListener
    ) {
        this.pdfListener = onItemPdfClickListener
        this.videoListener = onItemVideoClickListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyDownloadingItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_my_downloading_item, parent, false)
        // The current listener references are fixed into this holder here. A later
        // setItemClickListeners call does not reach it.
        return MyDownloadingItemViewHolder(view, pdfListener, videoListener)
    }

    /**
     * Keeps the given list itself, not a copy, so later changes the caller makes to it show only
     * after another notify call. notifyDataSetChanged rebinds every visible row.
     */
    fun setItems(list: ArrayList<ProfileEntity>?) {
        this.items = list
        notifyDataSetChanged()
    }

    /**
     * Each holder binds one row and owns its own store and manager instances. bind sets every
     * click handler again on each call, replacing those from an earlier bind.
     */
    class MyDownloadingItemViewHolder(
        itemView: View,
        val pdfListener: MyDownloadingItemAdapter.PdfItemListener?,
        val videoListener: MyDownloadingItemAdapter.VideoItemListener?

    ) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Video rows read and write DownloadTask records through this store, keyed by entity.name.
         */
        private var vodDownloadStore = VodDownloadStore(itemView.context)
        /**
         * Courseware and other tagged rows read and write their records through this manager,
         * looked up by file path (entity.state) or by bundle id (entity.priority).
         */
        private var coursewareManager = DownloadCoursewareManager(itemView.context)

        /**
         * A null entity leaves the row exactly as the previous bind left it, including its click
         * handlers.
         */
        fun bind(entity: ProfileEntity?) {
            if (entity == null) return

            val typeRaw = entity.tag

            // The tag decides the path. Null or empty means video, the two listed names mean
            // courseware, and any other value goes to bindAudio. Matching is exact and
            // case-sensitive, so "Courseware" falls through to bindAudio.
            when {
                // ==== 视频 ====
                typeRaw.isNullOrEmpty() -> {
                    bindVideo(entity)
                    itemView.setOnClickListener {
                        // The tap is forwarded only when DensityUtils.isFastClick() returns true.
                        // Otherwise it is ignored.
                        if (DensityUtils.isFastClick()) {
                            // The task is looked up at tap time, not at bind time, so the listener
                            // gets the record as it is now. It may be null when no task has that
                            // download id, and onVideoClick accepts null.
                            val task = vodDownloadStore.findByDownloadId(entity.name)
                            videoListener?.onVideoClick(task)
                        }
                    }
                }

                // ==== 课件 / 资料包 ====
                typeRaw == "courseware" || typeRaw == "packagedatum" -> {
                    bindCourseware(entity)
                    itemView.setOnClickListener {
                        if (DensityUtils.isFastClick()) {
                            // Rebuilds a CourseDownloadEntity from the same fields bindCourseware
                            // shows. tagLine goes to fileName, state to filePath, score to status,
                            // updatedAt to endPos and expiresAt to size.
                            val download = CourseDownloadEntity().apply {
                                fileName = entity.tagLine
                                filePath = entity.state
                                bundleId = entity.priority
                                bundleName = entity.region
                                courseType = entity.tag
                                subjectName = entity.suffix
                                subjectId = entity.total
                                status = entity.score
                                dir = entity.link
                                hasOpen = entity.flag
                                endPos = entity.updatedAt
                                size = entity.expiresAt
                            }
                            pdfListener?.onPdfClick(download)
                        }
                    }
                }

                else -> {
                    // Rows with any other tag are drawn by bindAudio. On a tap they build the same
                    // CourseDownloadEntity as courseware rows and go to the pdf listener, with
                    // courseType carrying the original tag.
                    bindAudio(entity)
                    itemView.setOnClickListener {
                        if (DensityUtils.isFastClick()) {
                            val download = CourseDownloadEntity().apply {
                                fileName = entity.tagLine
                                filePath = entity.state
                                bundleId = entity.priority
                                bundleName = entity.region
                                courseType = entity.tag
                                subjectName = entity.suffix
                                subjectId = entity.total
                                status = entity.score
                                dir = entity.link
                                hasOpen = entity.flag
                                endPos = entity.updatedAt
                                size = entity.expiresAt
                            }
                            pdfListener?.onPdfClick(download)
                        }
                    }
                }
            }

            // ==== 选择逻辑 ====
            if (entity.count == 1) {
                // count is the row's in-memory selection mode. 1 shows the selector unselected, 0
                // hides it, and 2 shows it selected. Any other value leaves visibility and
                // selection as the previous bind set them.
                itemView.findViewById<ImageView>(R.id.iv_select_my_downloading).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.v_select_my_downloading).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_select_my_downloading).isSelected = false
            } else if (entity.count == 0) {
                itemView.findViewById<ImageView>(R.id.iv_select_my_downloading).visibility = View.GONE
                itemView.findViewById<View>(R.id.v_select_my_downloading).visibility = View.GONE
            } else if (entity.count == 2) {
                itemView.findViewById<ImageView>(R.id.iv_select_my_downloading).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.v_select_my_downloading).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_select_my_downloading).isSelected = true
            }
            // The icon and the overlay view run the same toggle. It reads the stored record, not
            // entity.count, so a tap flips what was saved: a stored 2 becomes 1, and anything else
            // becomes 2. If no record is found, the check reads false, so the tap sets 2 in memory
            // only.
            itemView.findViewById<ImageView>(R.id.iv_select_my_downloading).setOnClickListener {
                if (isPaused(entity)) {
                    updateStatus(entity, 1)
                    itemView.findViewById<ImageView>(R.id.iv_select_my_downloading).isSelected = false
                } else {
                    updateStatus(entity, 2)
                    itemView.findViewById<ImageView>(R.id.iv_select_my_downloading).isSelected = true
                }
            }
            // Runs the same toggle as the icon above, so tapping either area gives one result.
            // isSelected is set only on the icon, since it alone shows the selected look.
            itemView.findViewById<View>(R.id.v_select_my_downloading).setOnClickListener {
                if (isPaused(entity)) {
                    updateStatus(entity, 1)
                    itemView.findViewById<ImageView>(R.id.iv_select_my_downloading).isSelected = false
                } else {
                    updateStatus(entity, 2)
                    itemView.findViewById<ImageView>(R.id.iv_select_my_downloading).isSelected = true
                }
            }
        }

        // 更新选中状态，并同步到数据库
        private fun updateStatus(entity: ProfileEntity, value: Int) {
            // entity.count is set first and unconditionally, so the in-memory row changes even
            // when no stored record is found and nothing is written.
            entity.count = value
            // The record is chosen with the same three-way tag test used in bind and isPaused. The
            // three tests must stay in step, or a row would write one record and read another.
            if (!entity.tag.isNullOrEmpty()) {
                if (entity.tag == "courseware" || entity.tag == "packagedatum") {
                    // Courseware rows are keyed by file path (entity.state). A null result skips
                    // the write.
                    val co = coursewareManager.getByFilePath(entity.state)
                    co?.let {
                        it.isShowSelect = value
                        coursewareManager.update(it)
                    }
                } else {
                    // Other tagged rows are keyed by bundle id (entity.priority) instead of file
                    // path. A null result skips the write.
                    val co = coursewareManager.getByBundleId(entity.priority)
                    co?.let {
                        it.isShowSelect = value
                        coursewareManager.update(it)
                    }
                }
            } else {
                // 视频按 DownloadTask 存
                val task = vodDownloadStore.findByDownloadId(entity.name)
                // The task is written back with replace after isShowSelect is set on the fetched
                // task.
                task?.let {
                    it.isShowSelect = value
                    vodDownloadStore.replace(it)
                }
            }
        }

        // 读取数据库中保存的选中状态（2 为已选中）
        private fun isPaused(entity: ProfileEntity): Boolean {
            // Returns true only when a stored record exists and its isShowSelect is 2. A missing
            // record or any other value gives false, which the toggle treats as unselected.
            return when {
                entity.tag.isNullOrEmpty() -> {
                    val task = vodDownloadStore.findByDownloadId(entity.name)
                    task?.isShowSelect == 2
                }
                entity.tag == "courseware" || entity.tag == "packagedatum" -> {
                    val co = coursewareManager.getByFilePath(entity.state)
                    co?.isShowSelect == 2
                }
                else -> {
                    val co = coursewareManager.getByBundleId(entity.priority)
                    co?.isShowSelect == 2
                }
            }
        }

        /**
         * Fills the name, size, type icon and status views for a video row. All of them are driven
         * by item.level, and level 4 also reads the watch record.
         */
        private fun bindVideo(item: ProfileEntity) {
            // createdAt holds the size here. When it is null or toLong fails, runCatching catches
            // the error and the size text is blanked. For example, 1048576 is shown by
            // formatFileSize as roughly one megabyte.
            kotlin.runCatching {
                itemView.findViewById<TextView>(R.id.tv_size_downloading).text =
                    android.text.format.Formatter.formatFileSize(
                        itemView.context,
                        item.createdAt!!.toLong()
                    )
            }.onFailure {
                itemView.findViewById<TextView>(R.id.tv_size_downloading).text = ""
            }

            // Only level 4 can add the trailing icon. There, isHidden picks the "_精华" or "_视频"
            // suffix, and isEnabled picks plain text (true) or buildTitleSpan (false or null).
            // Every other level shows the plain title and suffix, with a null title read as empty.
            when (item.level) {
                4 -> {
                    val tv = itemView.findViewById<TextView>(R.id.tv_course_name_downloading)

                    when {
                        item.isHidden ?: false -> {
                            // hidden + flag：原始文案
                            if  (item.isEnabled ?: false) {
                                tv.text = (item.title ?: "") +"_精华"
                            } else
                            tv.text = buildTitleSpan(item.title, "_精华")
                        }

                        else -> {
                             if  (item.isEnabled ?: false) {
                                tv.text = (item.title ?: "") +"_视频"
                            } else
                            tv.text = buildTitleSpan(item.title, "_视频")
                        }
                    }
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.tv_course_name_downloading).apply {
                        if  (item.isHidden ?: false){
                            text = (item.title ?: "") +"_精华"
                        } else
                        text = (item.title ?: "") +"_视频"
                    }
                }
            }


            // Video rows always use the video type icon, while courseware picks its icon by file
            // extension.
            itemView.findViewById<ImageView>(R.id.iv_course_type_downloading)
                .setImageResource(R.drawable.iv_course_type_download_video)

            // Each level sets the progress text, the circle and the status icon together. A level
            // outside 0 to 5 leaves all three as the previous bind set them. Levels 0 and 1 share
            // the same text and differ only in the status icon.
            when (item.level) {
                0 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).text = "待下载"
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading)
                        .setImageResource(R.drawable.status_todownload_not_start)
                }

                1 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).text = "待下载"
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading)
                        .setImageResource(R.drawable.status_todownload_ing)
                }

                3 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.VISIBLE
                    // The text uses rank.toInt() while the circle below uses rank.toFloat(), so
                    // any fraction is dropped only from the text.
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).text =
                        "${item.rank.toInt()}%"
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.GONE
                    // summary must be non-null in this state, because !! throws otherwise and
                    // nothing here catches the error. When summary contains "baijia", the circle
                    // is shown but keeps whatever progress it had.
                    if (!item.summary!!.contains("baijia"))
                        itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading)
                            .apply {
                                progress = item.rank.toFloat()
                            }
                }

                2 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).text =
                        "已暂停，点击继续下载"
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading)
                        .setImageResource(R.drawable.status_todownload_stop)
                }

                // Level 4 shows the done icon. When a watch record exists for item.name, it also
                // shows the watched share and the total length. Without a record, the progress
                // text is hidden.
                4 -> {
                    // 观看进度
                    val data = VideoPlayRecordManager(itemView.context).findByCourseId(item.name)
                    if (data?.playPosition != null && data.totalTime != null) {
                        itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                            View.VISIBLE
                        // The watched percent is playPosition / totalTime * 100 in Float, then
                        // truncated. For example, 30000 of 120000 gives 25, shown as "已观看25%"
                        // followed by two non-breaking spaces.
                        val progress = "已观看${((data.playPosition!!.toFloat() / data.totalTime!!.toFloat()) * 100).toInt()}%&nbsp;&nbsp;"
                        // totalTime / 1000 is integer division before formatDuration. For example,
                        // 120000 becomes 120 and shows "时长2:0". The two font tags give the percent
                        // and the length different colors.
                        val source = "<font color='#FF7767'>${progress}</font>" +
                                "<font color='#888888'>${formatDuration(data.totalTime!! / 1000)}</font>"
                        // The text contains font tags and &nbsp; entities, so it must go through
                        // Html.fromHtml rather than being set as plain text.
                        itemView.findViewById<TextView>(R.id.tv_progress_downloading)
                            .apply { text = Html.fromHtml(source) }
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                            View.GONE
                    }
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading)
                        .setImageResource(R.drawable.status_todownload_done)
                }

                5 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).text =
                        "下载失败，点击重新下载"
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading)
                        .setImageResource(R.drawable.status_todownload_error)
                }
            }
        }

        /**
         * Fills a courseware row. Size and status come from expiresAt, updatedAt and score, and
         * the type icon comes from the extension of tagLine.
         */
        private fun bindCourseware(item: ProfileEntity) {
            // expiresAt is the size passed to formatFileSize here and the divisor for the percent
            // below. A null value blanks the size text.
            kotlin.runCatching {
                itemView.findViewById<TextView>(R.id.tv_size_downloading).text =
                    android.text.format.Formatter.formatFileSize(
                        itemView.context,
                        item.expiresAt!!.toLong()
                    )
            }.onFailure {
                itemView.findViewById<TextView>(R.id.tv_size_downloading).text = ""
            }

            // Only score 4 can add the trailing icon. Both isHidden branches produce the same
            // text, so flag alone picks plain tagLine (true) or buildTitleSpan with an empty
            // suffix (false or null).
            when (item.score) {
                4 -> {
                    itemView.findViewById<TextView>(R.id.tv_course_name_downloading).apply {
                        if (item.isHidden ?: false) {
                            text = if (item.flag ?: false)
                                (item.tagLine ?: "")
                            else
                                buildTitleSpan(item.tagLine, "")
                        } else {
                            text = if (item.flag ?: false)
                                (item.tagLine ?: "")
                            else
                                buildTitleSpan(item.tagLine, "")
                        }
                    }
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.tv_course_name_downloading).apply {
                        text = (item.tagLine ?: "")
                    }
                }
            }


            // The extension is everything after the last dot, so "a.b.doc" yields "doc". A name
            // with no dot, or one starting with a dot, gets the
            // pdf icon. Matching is case-sensitive, so "PDF" uses the default as well.
            if ((item.tagLine?.indexOf(".") ?: 0) > 0) {
                // Several extensions share an icon: doc and docx, xls and xlsx, ppt and pptx, and
                // rar and zip. Anything unlisted, including the empty text after a trailing dot as
                // in "file.", gets the pdf icon.
                when (item.tagLine?.substring((item.tagLine?.lastIndexOf(".") ?: 0) + 1, item.tagLine!!.length)) {
                    "pdf" -> itemView.findViewById<ImageView>(R.id.iv_course_type_downloading)
                        .setImageResource(R.drawable.iv_course_type_download_pdf)
                    "doc" -> itemView.findViewById<ImageView>(R.id.iv_course_type_downloading)
                        .setImageResource(R.drawable.iv_course_type_download_word)
                    "docx" -> itemView.findViewById<ImageView>(R.id.iv_course_type_downloading)
                        .setImageResource(R.drawable.iv_course_type_download_word)
                    "xls" -> itemView.findViewById<ImageView>(R.id.iv_course_type_downloading)
                        .setImageResource(R.drawable.iv_course_type_download_excel)
                    "xlsx" -> itemView.findViewById<ImageView>(R.id.iv_course_type_downloading)
                        .setImageResource(R.drawable.iv_course_type_download_excel)
                    "ppt" -> itemView.findViewById<ImageView>(R.id.iv_course_type_downloading)
                        .setImageResource(R.drawable.iv_course_type_download_pptx)
                    "pptx" -> itemView.findViewById<ImageView>(R.id.iv_course_type_downloading)
                        .setImageResource(R.drawable.iv_course_type_download_pptx)
                    "rar" -> itemView.findViewById<ImageView>(R.id.iv_course_type_downloading)
                        .setImageResource(R.drawable.iv_course_type_download_zip)
                    "jpg" -> itemView.findViewById<ImageView>(R.id.iv_course_type_downloading)
                        .setImageResource(R.drawable.iv_course_type_download_jpg)
                    "png" -> itemView.findViewById<ImageView>(R.id.iv_course_type_downloading)
                        .setImageResource(R.drawable.iv_course_type_download_png)
                    "txt" -> itemView.findViewById<ImageView>(R.id.iv_course_type_downloading)
                        .setImageResource(R.drawable.iv_course_type_download_txt)

                    "zip" -> itemView.findViewById<ImageView>(R.id.iv_course_type_downloading)
                        .setImageResource(R.drawable.iv_course_type_download_zip)

                    else -> itemView.findViewById<ImageView>(R.id.iv_course_type_downloading)
                        .setImageResource(R.drawable.iv_course_type_download_pdf)
                }
            } else {
                itemView.findViewById<ImageView>(R.id.iv_course_type_downloading)
                    .setImageResource(R.drawable.iv_course_type_download_pdf)
            }

            // After every bind, the icon's view tag holds the row's file path (entity.state).
            itemView.findViewById<ImageView>(R.id.iv_course_type_downloading).tag = item.state
            if (itemView.findViewById<ImageView>(R.id.iv_course_type_downloading).tag != item.state) {
                return
            }
            // score drives the status views with the same values and looks as level does for
            // video. The differences are that 3 computes the percent from updatedAt over
            // expiresAt, and 4 hides the progress text.
            when (item.score) {
                0 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).text = "待下载"
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading)
                        .setImageResource(R.drawable.status_todownload_not_start)
                }

                1 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).text = "待下载"
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading)
                        .setImageResource(R.drawable.status_todownload_ing)
                }

                2 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).text =
                        "已暂停，点击继续下载"
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading)
                        .setImageResource(R.drawable.status_todownload_stop)
                }

                3 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.VISIBLE
                    // If updatedAt or size is null the text is blank. Example: 512 bytes of 2048 shows
                    // "25%". The arithmetic is Float, so a zero size does not throw.
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).text =
                        if (item.updatedAt != null && item.expiresAt != null)
                            ((item.updatedAt!! * 100f / item.expiresAt!!).toInt()).toString() + "%"
                        else ""
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.GONE
                    // The circle is updated only when both values exist and the size is nonzero.
                    // Otherwise it keeps the progress from the previous bind, even while the text
                    // above may be blank.
                    if (item.updatedAt != null && item.expiresAt != null && item.expiresAt != 0L)
                        itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading)
                            .apply {
                                progress = (item.updatedAt!! * 100f / item.expiresAt!!)
                            }
                }

                // Score 4 hides both the text and the circle and shows only the done icon. No
                // watch record is read for courseware.
                4 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.GONE
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading)
                        .setImageResource(R.drawable.status_todownload_done)
                }

                5 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).text =
                        "下载失败，点击重新下载"
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading)
                        .setImageResource(R.drawable.status_todownload_error)
                }
            }
        }


        /**
         * Fills a row whose tag is neither empty nor a courseware name. The name comes from
         * region, the size from expiresAt and the status from score, using the same status table
         * as bindCourseware.
         */
        private fun bindAudio(item: ProfileEntity) {

            when (item.score) {
                4 -> {
                    // flag true gives plain text. False and null both go to else and get the
                    // trailing icon, in the same way as the isEnabled and flag checks in the other
                    // binders.
                    when (item.flag) {
                        true -> {
                            itemView.findViewById<TextView>(R.id.tv_course_name_downloading).apply {
                                text = item.region + "_录音"
                            }
                        }
                        else ->
                            itemView.findViewById<TextView>(R.id.tv_course_name_downloading).apply {
                                text = buildTitleSpan(item.region , "_录音")
                            }
                    }
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.tv_course_name_downloading).apply {
                        text = item.region + "_录音"
                    }
                }
            }

            itemView.findViewById<ImageView>(R.id.iv_course_type_downloading)
                .setImageResource(R.drawable.iv_course_type_download_audio)

            // Follows the same size rule as the other binders, using try/catch instead of
            // runCatching. A null expiresAt throws on !! and blanks the text.
            try {
                itemView.findViewById<TextView>(R.id.tv_size_downloading).text =
                    android.text.format.Formatter.formatFileSize(
                        itemView.context,
                        item.expiresAt!!.toLong()
                    )
            } catch (e: Throwable) {
                itemView.findViewById<TextView>(R.id.tv_size_downloading).text = ""
            }



            // This status table matches bindCourseware's, including the percent from updatedAt
            // over expiresAt at score 3 and the size check before the circle is updated.
            when (item.score) {
                0 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).text = "待下载"
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading)
                        .setImageResource(R.drawable.status_todownload_not_start)
                }

                1 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).text = "待下载"
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading)
                        .setImageResource(R.drawable.status_todownload_ing)
                }

                2 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).text =
                        "已暂停，点击继续下载"
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading)
                        .setImageResource(R.drawable.status_todownload_stop)
                }

                3 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).text =
                        if (item.updatedAt != null && item.expiresAt != null)
                            ((item.updatedAt!! * 100f / item.expiresAt!!).toInt()).toString() + "%"
                        else ""
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.GONE
                    if (item.updatedAt != null && item.expiresAt != null && item.expiresAt != 0L)
                        itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading)
                            .apply {
                                progress = (item.updatedAt!! * 100f / item.expiresAt!!)
                            }
                }

                4 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.GONE
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading)
                        .setImageResource(R.drawable.status_todownload_done)
                }

                5 -> {
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_progress_downloading).text =
                        "下载失败，点击重新下载"
                    itemView.findViewById<CircleProgress>(R.id.pb_course_status_downloading).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_course_status_downloading)
                        .setImageResource(R.drawable.status_todownload_error)
                }
            }
        }

        /**
         * Hours are folded into minutes and seconds are not zero-padded. Example: 3725 gives
         * "时长62:5". The result contains &nbsp; entities, so it is only meant for Html.fromHtml.
         */
        fun formatDuration(second: Int): String {
            // For example, 59 gives "时长0:59" and 600 gives "时长10:0", each followed by the spaces
            // and the dot.
            return "时长" + (second / 3600 * 60 + second % 3600 / 60) + ":" + second % 3600 % 60 +
                    "&nbsp;&nbsp;·"
        }

        // 标题末尾追加一个图标
        private fun buildTitleSpan(title: String?, suffix: String): Spanned {
            // The three trailing spaces give the icon a character to sit on. The span below covers
            // only the last one, so two plain spaces stay between the text and the icon. For
            // example, title "Intro" with suffix "_视频" becomes "Intro_视频" plus three spaces.
            val base = (title ?: "") + suffix + "   "
            val ss = SpannableString(base)

            // Below Lollipop, the text is returned without the icon and still ends in the three
            // spaces.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The drawable is sized to its minimum width and height. If it is null, setBounds
                // is skipped and DrawableSpan receives null.
                val drawable: Drawable? = itemView.context.getDrawable(R.drawable.tv_downloading_num1)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

                ss.setSpan(
                    DrawableSpan(drawable),
                    ss.length - 1,
                    ss.length,
                    1
                )
            }

            return ss
        }
    }

    /**
     * A null list reads as zero rows, so onBindViewHolder is never asked for a position in it.
     */
    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: MyDownloadingItemViewHolder, position: Int) {
        // items?.get yields null only when the list itself is null, which getItemCount already
        // turns into zero rows. A null element in the list reaches bind and is skipped there.
        holder.bind(items?.get(position))
    }

    override fun getItemViewType(position: Int): Int {
        // Every position is its own view type, so RecyclerView reuses a holder only for the same
        // position. A holder created for row 3 is never bound to row 4. Views that a level or
        // score branch leaves untouched therefore keep values from that same row.
        return position
    }
}
