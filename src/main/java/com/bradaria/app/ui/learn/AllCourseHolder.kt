/*
 * Binds one lesson row of the learning list and routes its taps to playback, homework, courseware
 * and teacher pages. bindLessonData fills the row's texts, attendance mark and action buttons from
 * a LessonEntity, then installs click listeners that capture that lesson. Every tap except the
 * teacher avatar first calls ConsultEntryHelper.checkPackageFrozen and continues only when it
 * returns true. Taps on the row or its main button go through handleLessonClick, which branches on
 * courseLiveStatus and the lesson's times to start playback, show a toast or open a study-mode
 * dialog. position and sourcePage are set by the caller and are read only when the courseware
 * dialog opens.
 */
package com.bradaria.app.ui.learn

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.bradaria.app.ui.main.HomeActivity
import com.bradaria.core.Navigator
import com.bradaria.core.PostNavigator
import com.bradaria.core.greendao.dao.CourseEntity
import com.bradaria.core.greendao.entity.CoursewareMakeUpEntity
import com.bradaria.core.greendao.entity.LessonEntity
import com.bradaria.core.nodestudy.ChooseStudyDialog
import com.bradaria.core.utils.AppCache
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.TimeUtils
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.slog.ParamMap
import com.bradaria.core.utils.slog.SlogUserActionStatisticUtil
import com.bradaria.course.entity.PageDataEntity
import com.bradaria.course.ui.video.LessonVideoListener
import com.bradaria.course.ui.video.newVideo.NewVideoOnliveActivity
import com.bradaria.course.ui.vip.CoursewareDialog
import com.bradaria.ucapp.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor

/**
 * Inflates item_all_course_holder against the parent without attaching it, and also serves as the
 * LessonVideoListener whose replay and live callbacks launch NewVideoOnliveActivity.
 */
class AllCourseHolder(parent: ViewGroup) :
        LearnTaskBaseHolder<LessonEntity>(LayoutInflater.from(parent.context).inflate(R.layout.item_all_course_holder, parent, false)), LessonVideoListener {

    /**
     * Row index handed to CoursewareDialog. It stays 0 unless setPosition is called before the
     * material button is tapped.
     */
    private var position: Int = 0

    /**
     * Page tag handed to CoursewareDialog along with position. It stays empty unless setSourcePage
     * is called first.
     */
    private var sourcePage: String = ""

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setSourcePage(sourcePage: String) {
        this.sourcePage = sourcePage
    }

    /**
     * Returns the text before the first "-" in attendClassTime, used as the start time. For
     * example, "x-y" gives "x". Null gives "". "-y" gives "", because the leading empty piece is
     * kept.
     */
    private fun firstPart(time: String?): String {
        if (time == null) {
            return ""
        }
        val parts = time.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (parts.isNotEmpty()) parts[0] else ""
    }

    /**
     * Returns the text after the first "-", used as the end time. For example, "x-y" gives "y".
     * "x-" gives "", because dropLastWhile removes the trailing empty piece and leaves a single
     * part. Null also gives "".
     */
    private fun secondPart(time: String?): String {
        if (time == null) {
            return ""
        }
        val parts = time.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (parts.size > 1) parts[1] else ""
    }

    /**
     * A null lesson returns before any view is touched, so a recycled row keeps whatever the
     * previous bind showed. Views are looked up by id on each access rather than cached.
     */
    override fun bindLessonData(lesson: LessonEntity?) {
        if (lesson == null) {
            return
        }
        itemView.findViewById<TextView>(R.id.course_title).text = lesson.teachUnitName
        itemView.findViewById<SimpleDraweeView>(R.id.teacher_avatar).setImageURI(lesson.teacherAvatar)
        // There are three cases for the teacher line. With no teacher it shows fixed fallback
        // text. With a teacher but no date description it shows the name alone. With both, it
        // formats them into one string resource.
        if (TextUtils.isEmpty(lesson.attendClassTeacher)) {
            itemView.findViewById<TextView>(R.id.teacher_name).text = "讲师暂未确定"
        } else if (TextUtils.isEmpty(lesson.classDateDesc)) {
            itemView.findViewById<TextView>(R.id.teacher_name).text = lesson.attendClassTeacher
        } else {
            itemView.findViewById<TextView>(R.id.teacher_name).text = itemView.resources.getString(R.string.learn_task_course_item_teacher_name, lesson.attendClassTeacher, lesson.classDateDesc)
        }
        // Status 0 or 5 hides the attendance label with INVISIBLE, which keeps its layout space.
        // The label text below is still set in every case.
        if (lesson.courseLiveStatus == 0 || lesson.courseLiveStatus == 5) {
            itemView.findViewById<TextView>(R.id.is_attendance).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.is_attendance).visibility = View.VISIBLE
        }
        // isAttend 1 and 0 each get their own string and colour. Any other value clears the text
        // but leaves the previous colour in place.
        when (lesson.isAttend) {
            1 -> {
                itemView.findViewById<TextView>(R.id.is_attendance).text = itemView.resources.getString(R.string.learn_task_course_attend)
                itemView.findViewById<TextView>(R.id.is_attendance).textColor = itemView.resources.getColor(R.color.color_value_cccccc)
            }
            0 -> {
                itemView.findViewById<TextView>(R.id.is_attendance).text = itemView.resources.getString(R.string.learn_task_course_not_attend)
                itemView.findViewById<TextView>(R.id.is_attendance).textColor = itemView.resources.getColor(R.color.color_value_ff7767)
            }
            else -> {
                itemView.findViewById<TextView>(R.id.is_attendance).text = ""
            }
        }
        // The homework button shows only when homeworkId is non-empty. The material button shows
        // only when hasAttachment equals 1.
        itemView.findViewById<TextView>(R.id.home_work).visibility = if (TextUtils.isEmpty(lesson.homeworkId)) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.course_material).visibility = if (lesson.hasAttachment == 1) View.VISIBLE else View.GONE
        // This is the only tap that skips the frozen-package check. Without a teacher email it
        // only shows a toast. Otherwise it logs the event and opens the teacher page, with a
        // missing avatar passed as "".
        itemView.findViewById<SimpleDraweeView>(R.id.teacher_avatar).setOnClickListener {
            if (lesson.teacherEmail.isNullOrEmpty()) {
                ToastUtils.showToast(itemView.context, "该老师暂无个人主页")
            } else {
                EventTracker.trackEvent(itemView.context, "click_teacher_headportrait_studypage", "study_page", lesson.teacherEmail)
                PostNavigator.navigateToTeacher(lesson.teacherEmail, lesson.teacherId.toString(), lesson.teacherAvatar ?: "", lesson.teachUnitName)
            }
        }
        // Listeners are reassigned on every bind, so a recycled row always acts on the lesson
        // bound last rather than an earlier one.
        itemView.findViewById<TextView>(R.id.home_work).onClick {
            if (ConsultEntryHelper.checkPackageFrozen(itemView.context, lesson.isFreezed ?: 0, lesson.packageName
                            ?: "", lesson.packageId.toLong())) {
                EventTracker.trackEvent(itemView.context, "click_homeword", "study_page", lesson.homeworkId)
                startLessonPage(itemView.context, lesson)
            }
        }
        itemView.findViewById<TextView>(R.id.course_material).setOnClickListener {
            if (ConsultEntryHelper.checkPackageFrozen(this.itemView.context, lesson.isFreezed ?: 0, lesson.packageName
                            ?: "", lesson.packageId.toLong())) {
                EventTracker.trackEvent(this.itemView.context, "click_date", "study_page")
                showCoursewareDialog(this.itemView.context, lesson)
            }
        }
        // Today's lessons: the entry button depends on the time left before the live starts
        if (lesson.isTodayLive == 1) {
            // Worked cases for today's lessons: leftTime 600 with status 1 gives the go-to-class
            // button. leftTime -2000 with status 3 gives the rebroadcast button. leftTime -2000
            // with status 2 hides the button. leftTime 3600, or any status 0 or 5, falls to the
            // else branch and shows the unselected "not started" button.
            if (lesson.leftTime <= 1800 && lesson.courseLiveStatus != 0 && lesson.courseLiveStatus != 5) {
                if (lesson.leftTime in 0L..1800L || lesson.courseLiveStatus == 1
                        || (lesson.leftTime < 0 && lesson.leftTime > -1800)) {
                    itemView.findViewById<TextView>(R.id.course_right_btn).apply {
                        this.visibility = View.VISIBLE
                        this.background = itemView.resources.getDrawable(R.drawable.estimate_score_item_btn_bg)
                        this.text = itemView.resources.getString(R.string.learn_task_goto_class)
                    }
                } else if (lesson.courseLiveStatus == 3 || lesson.courseLiveStatus == 4) {
                    itemView.findViewById<TextView>(R.id.course_right_btn).apply {
                        this.visibility = View.VISIBLE
                        this.background = itemView.resources.getDrawable(R.drawable.estimate_score_item_btn_bg)
                        this.text = itemView.resources.getString(R.string.learn_task_rebroadcast)
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.course_right_btn).visibility = View.GONE
                }
            } else {
                itemView.findViewById<TextView>(R.id.course_right_btn).apply {
                    this.visibility = View.VISIBLE
                    this.background = itemView.resources.getDrawable(R.drawable.estimate_score_item_btn_unselect_bg)
                    this.text = itemView.resources.getString(R.string.learn_task_live_not_start)
                }
            }
        } else {
            // For lessons not marked as today, only status decides the button. Status 0 or 5 shows
            // "not started", 3 or 4 shows rebroadcast, and any other status hides it.
            if (lesson.courseLiveStatus == 0 || lesson.courseLiveStatus == 5) {
                itemView.findViewById<TextView>(R.id.course_right_btn).apply {
                    this.visibility = View.VISIBLE
                    this.background = itemView.resources.getDrawable(R.drawable.estimate_score_item_btn_unselect_bg)
                    this.text = itemView.resources.getString(R.string.learn_task_live_not_start)
                }
            } else {
                itemView.findViewById<TextView>(R.id.course_right_btn).apply {
                    when {
                        lesson.courseLiveStatus == 3 || lesson.courseLiveStatus == 4 -> {
                            this.visibility = View.VISIBLE
                            this.background = itemView.resources.getDrawable(R.drawable.estimate_score_item_btn_bg)
                            this.text = itemView.resources.getString(R.string.learn_task_rebroadcast)
                        }
                        else -> {
                            this.visibility = View.GONE
                        }
                    }
                }
            }
        }
        // With neither homework nor attachment, the whole homework row is hidden.
        // course_right_btn2 then copies the visibility, background and text just chosen for
        // course_right_btn, so this block must run after that choice.
        if (TextUtils.isEmpty(lesson.homeworkId) && lesson.hasAttachment != 1) {
            itemView.findViewById<TextView>(R.id.course_right_btn2).visibility = itemView.findViewById<TextView>(R.id.course_right_btn).visibility
            itemView.findViewById<TextView>(R.id.course_right_btn2).background = itemView.findViewById<TextView>(R.id.course_right_btn).background
            itemView.findViewById<TextView>(R.id.course_right_btn2).text = itemView.findViewById<TextView>(R.id.course_right_btn).text
            itemView.findViewById<RelativeLayout>(R.id.rl_homework_all_course_holder).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.course_right_btn2).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.rl_homework_all_course_holder).visibility = View.VISIBLE
        }
        // The main button and the whole row share the same gated path into handleLessonClick.
        itemView.findViewById<TextView>(R.id.course_right_btn).onClick {
            if (ConsultEntryHelper.checkPackageFrozen(itemView.context, lesson.isFreezed ?: 0, lesson.packageName
                            ?: "", lesson.packageId.toLong())) {
                handleLessonClick(lesson)
            }
        }
        itemView.onClick {
            if (ConsultEntryHelper.checkPackageFrozen(itemView.context, lesson.isFreezed ?: 0, lesson.packageName
                            ?: "", lesson.packageId.toLong())) {
                handleLessonClick(lesson)
            }
        }
    }

    /**
     * Both the tracker event and the action log are sent before the status check. A status other
     * than 0, 1, 3 or 4 therefore only logs and does nothing else.
     */
    private fun handleLessonClick(lesson: LessonEntity) {
        EventTracker.trackEvent(itemView.context, "click_lesson", "study_page", "${lesson.teachUnitId}|${lesson.courseLiveStatus}")
        val map = ParamMap()
        map.put("lesson_id", lesson.teachUnitId ?: 0)
        map.put("pagekey", "study_page")
        SlogUserActionStatisticUtil.logAction(itemView.context, "click_go_lesson", map)
        when (lesson.courseLiveStatus) {
            0 -> {
                // For status 0, the lesson date is joined with the start part of attendClassTime,
                // and playback starts only when TimeUtils reports the live has begun. Otherwise a
                // toast is shown.
                if (TimeUtils.isLiveNotStarted("${lesson.attendClassDate} ${firstPart(lesson.attendClassTime)}")) {
                    ToastUtils.showToast(itemView.context, itemView.context.getString(R.string.live_not_start))
                } else {
                    LessonPlayHelper.startLessonPlay(lesson, "ONLIVE")
                }
            }
            1 -> {
                // Status 1 starts playback in "ONLIVE" mode with no time check.
                LessonPlayHelper.startLessonPlay(lesson, "ONLIVE")
            }
            3 -> {
                // For status 3, the check measures from the end part of attendClassTime. More than
                // 30 elapsed minutes shows the live-ended toast; otherwise the live is still
                // joined in "ONLIVE" mode.
                if (TimeUtils.elapsedMinutes("${lesson.attendClassDate} ${secondPart(lesson.attendClassTime)}") > 30) {
                    ToastUtils.showToast(itemView.context, itemView.context.getString(R.string.live_end))
                } else {
                    LessonPlayHelper.startLessonPlay(lesson, "ONLIVE")
                }
            }
            4 -> {
                // Status 4 offers a choice only when a make-up webcast id exists or hasFragment
                // differs from 0. Otherwise it plays directly in "POINT" mode.
                if (!TextUtils.isEmpty(lesson.playWebCastIdForMakeUp) || lesson.hasFragment != 0) {
                    // Copies the lesson into a CourseEntity for the study-mode dialog. Missing
                    // make-up attachment fields fall back to 0 for count and rank, and nullable
                    // numbers such as teacherId and replay times fall back to 0.
                    val courseEntity = CourseEntity(
                            lesson.teachUnitId, lesson.attendClassDate,
                            lesson.attendClassTime, showLiveState = null,
                            courseLiveStatus = lesson.courseLiveStatus, packageName = lesson.packageName,
                            teachUnitName = lesson.teachUnitName, courseOnShowId = lesson.courseOnShowId,
                            signDate = null,
                            attendClassTeacher = lesson.attendClassTeacher, liveProvider = lesson.liveProvider,
                            playWebcastId = lesson.playWebcastId,
                            quizzesGroupId = lesson.quizzesGroupId, isOpen = false, isAttend = lesson.isAttend == 1,
                            isTraining = lesson.isTraining,
                            attachmentList = lesson.attachmentList, coursewareName = null,
                            coursewareUrl = null,
                            audioURL = lesson.audioURL, homeworkId = lesson.homeworkId,
                            coursewareDate = null,
                            attachmentCount = "${lesson.attachmentForMakeUp?.count}", attachmentForMakeUp =
                    CoursewareMakeUpEntity(lesson.attachmentForMakeUp?.name,
                            lesson.attachmentForMakeUp?.count?.toLong()
                                    ?: 0,
                            "${lesson.attachmentForMakeUp?.id}",
                            lesson.attachmentForMakeUp?.url, lesson.attachmentForMakeUp?.title,
                            lesson.attachmentForMakeUp?.rank ?: 0, lesson.attachmentForMakeUp?.content),
                            playWebCastIdForMakeUp = lesson.playWebCastIdForMakeUp, isExpired = 0, quizzes = null,
                            preparePostUrl = lesson.preparePostUrl, teacherAvatar = lesson.teacherAvatar, entryModule = "lesson",
                            teacherId = lesson.teacherId ?: 0, isWorkFinished = lesson.isWorkFinished == 1,
                            replayState = lesson.replayState ?: 0, liveProviderMakeUp = lesson.liveProviderMakeUp,
                            videoTimeForReplay = lesson.videoTimeForReplay ?: 0, videoTimeForMakeup = lesson.videoTimeForMakeup ?: 0,
                            hasFragment = lesson.hasFragment ?: 0)
                    // The dialog is shown only when the row's context is HomeActivity. In any
                    // other context this branch does nothing.
                    if (itemView.context is HomeActivity) {
                        val chooseStudyModelDialog = ChooseStudyDialog()
                        val bundle = Bundle()
                        // The full entity goes through AppCache under a fixed key, while the
                        // bundle carries only the package name, a make-up flag and the fragment
                        // flag.
                        AppCache.CacheManager.getInstance().put("ChooseStudyDialog_cache_key", courseEntity)
                        bundle.putString("packageName", lesson.packageName)

                        bundle.putBoolean("hasMakeUp", !TextUtils.isEmpty(lesson.playWebCastIdForMakeUp))
                        bundle.putInt("hasFragment", lesson.hasFragment ?: 0)

                        chooseStudyModelDialog.arguments = bundle
                        // Any exception from show is caught and ignored, so the tap then has no
                        // visible effect.
                        try {
                            chooseStudyModelDialog.show((itemView.context as HomeActivity).supportFragmentManager, "")
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    LessonPlayHelper.startLessonPlay(lesson, "POINT")
                }
            }
        }
    }

    /**
     * 收看往期直播
     */
    override fun onLiveReplayClick(teacherId: String?, courseEntity: CourseEntity?, packageName: String?) {
        // Delegates to startLiveReplay; packageName is not used.
        startLiveReplay(teacherId, courseEntity)
    }

    private fun startLiveReplay(teacherId: String?, courseEntity: CourseEntity?) {
        // A null context ends the call before any intent is built.
        itemView.context ?: return

        // A missing status falls back to 0. The call differs from startLiveVideo only in passing
        // false for the boolean argument; both use "POINT".
        itemView.context.startActivity(NewVideoOnliveActivity.newIntent(itemView.context, courseEntity, courseEntity?.status
                ?: 0, courseEntity?.image, "POINT", false, teacherId))
    }

    /**
     * 直播
     */
    override fun onLiveClick(teacherId: String?, courseEntity: CourseEntity?, packageName: String?) {
        // Delegates to startLiveVideo; packageName is not used.
        startLiveVideo(teacherId, courseEntity)
    }

    private fun startLiveVideo(teacherId: String?, courseEntity: CourseEntity?) {
        itemView.context ?: return

        // This is the same intent as in startLiveReplay, but with true for the boolean argument.
        itemView.context.startActivity(NewVideoOnliveActivity.newIntent(itemView.context, courseEntity, courseEntity?.status
                ?: 0, courseEntity?.image, "POINT", true, teacherId))
    }

    /*********************课件发送*********************************/
    override fun onCoursewareClicked(teacherId: String?, item: PageDataEntity.PageDataItem?, packageName: String?) {

    }

    override fun onCoursewareSelected(teacherId: String?, item: PageDataEntity.PageDataItem?, packageName: String?) {

    }

    /**
     * Builds a CourseEntity from the lesson for CoursewareDialog, mapping isFreezed onto isExpired
     * with 0 when it is missing. It leaves make-up, quiz and courseware fields null.
     */
    private fun showCoursewareDialog(context: Context?, lesson: LessonEntity?) {
        val courseEntity = CourseEntity(teachUnitId = lesson?.teachUnitId, attendClassDate = lesson?.attendClassDate,
                attendClassTime = lesson?.attendClassTime,
                signDate = null, showLiveState = null, courseLiveStatus = lesson?.courseLiveStatus,
                packageName = lesson?.packageName, teachUnitName = lesson?.teachUnitName,
                courseOnShowId = lesson?.courseOnShowId, courseGoal = null, attendClassTeacher = lesson?.attendClassTeacher,
                liveProvider = lesson?.liveProvider, playWebcastId = lesson?.playWebcastId,
                quizzesGroupId = lesson?.quizzesGroupId, isOpen = false, isAttend = lesson?.isAttend == 1,
                isTraining = lesson?.isTraining, attachmentList = lesson?.attachmentList,
                coursewareName = null, coursewareUrl = null, audioURL = lesson?.audioURL,
                homeworkId = lesson?.homeworkId, coursewareDate = null, attachmentCount = null,
                attachmentForMakeUp = null, isExpired = lesson?.isFreezed ?: 0, teacherCardNo = null,
                preparePostUrl = lesson?.preparePostUrl, teacherAvatar = lesson?.teacherAvatar, entryModule = "lesson",
                playWebCastIdForMakeUp = null, quizzes = null, workReviewId = null, isNewLiveState = null,
                webAPI = null, teacherId = lesson?.teacherId ?: 0, isWorkFinished = lesson?.isWorkFinished == 1,
                recordId = null, replayState = lesson?.replayState ?: 0, liveProviderMakeUp = lesson?.liveProviderMakeUp,
                videoTimeForReplay = lesson?.videoTimeForReplay ?: 0, videoTimeForMakeup = lesson?.videoTimeForMakeup ?: 0,
                hasFragment = lesson?.hasFragment ?: 0, packageId = null)
        // Passes the position and sourcePage set through the setters. The context is cast to
        // HomeActivity for the dialog owner.
        CoursewareDialog(context as HomeActivity, R.style.shareDialogTheme, courseEntity, lesson?.packageName, position, sourcePage).show()
    }

    /*************************
     * 跳转到作业页面
     ******************************/
    private fun startLessonPage(context: Context, homeworkEntity: LessonEntity?) {
        // Opens the lesson detail page for the homework, using 0 when teachUnitId is missing,
        // along with fixed values 0, true and false.
        Navigator.openLessonDetail(context, homeworkEntity?.homeworkId, homeworkEntity?.teachUnitId
                ?: 0, 0, true, false)
    }

}
