/*
 * Shows a course card that counts down to the course's start, offers a calendar reminder, and
 * opens either the live lesson or its replay when tapped. The view builds a CourseViewModel from
 * the course and the OnTimeEndListener and binds both. It starts the countdown only when
 * course.progress equals 1. Start and end instants come from TimeUtils.parseTime on
 * course.subjectName and course.title. The listener's onTimeEnd is called when the timer finishes.
 */
package com.bradaria.course.home

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.bradaria.core.BaseViewModel
import com.bradaria.core.Navigator
import com.bradaria.core.utils.CalendarHelper
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.TimeUtils
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import com.bradaria.course.databinding.ViewExpCourseBinding
import com.bradaria.course.entity.FreeCourseEntity

@SuppressLint("ViewConstructor")
class ExpCourseView(
    context: Context,
    var course: FreeCourseEntity,
    onTimeEnd: HomeExperienceLayout.OnTimeEndListener
) : FrameLayout(context) {

    var binding: ViewExpCourseBinding
    var vModel: CourseViewModel

    init {
        binding = ViewExpCourseBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        vModel = CourseViewModel(
            context, course,
            onTimeEnd
        )
        binding.setPresenter(vModel)
        binding.setCourse(course)
        // time is the span in milliseconds from now to the parsed start. When it is zero or
        // negative, startCountdown starts no timer.
        if (course.progress == 1) {
            val startTime = TimeUtils.parseTime(course.subjectName)
            val time = startTime - System.currentTimeMillis()

            // With more than half an hour left, the timer stops half an hour before the start
            val millis = if (time > 1000 * 60 * 30) (1000 * 60 * 30).toLong() else 0L
            vModel.startCountdown(
                time, millis,
                course
            )
        }

        val typeface =
            Typeface.createFromAsset(context.assets, "Helvetica LT Condensed Black.ttf")
        binding.statusText.setTypeface(typeface, Typeface.NORMAL)
    }

    class CourseViewModel(
        private val context: Context?,
        course: FreeCourseEntity,
        val onTimeEnd: HomeExperienceLayout.OnTimeEndListener
    ) : BaseViewModel {

        /**
         * The !! makes a null context fail here with a NullPointerException, even though the
         * parameter type allows null.
         */
        private val contentResolver: ContentResolver = context!!.contentResolver

        private var eventTitle = ""
        private var eventDescription = ""
        private val startTime = TimeUtils.parseTime(course.subjectName)
        private val endTime = TimeUtils.parseTime(course.title)

        val remindable = ObservableBoolean(false)
        var countdownText = ObservableField("")

        /**
         * The calendar is queried once, at construction, so remindable reflects only whether a
         * matching event existed then.
         */
        init {
            eventDescription = "${course.coverUrl}开课啦 打开【星辰学园】APP，在首页即可查看哦"
            val hasReminder = CalendarHelper.hasReminder(
                contentResolver,
                eventTitle, eventDescription, startTime, endTime
            )
            remindable.set(hasReminder.not())
        }

        /**
         * Adds the calendar entry with the start and end parsed at construction. It then clears
         * remindable so the bound layout can update the reminder control.
         */
        fun onRemindClick(course: FreeCourseEntity) {
            EventTracker.track(
                context,
                "Click_remindme",
                "newhomepage",
                UserUtils.getChannel(context)
            )
            ToastUtils.showToast(context, "")
            CalendarHelper.addReminder(
                contentResolver, startTime,
                endTime, eventTitle, eventDescription
            )
            remindable.set(false)
        }

        /**
         * The branch is chosen at tap time. If now lies between the parsed start and end,
         * inclusive, the player opens with course.classroom; otherwise it opens with
         * course.endTime. Each branch shows a warning and returns when its identifier is null or
         * empty, before any tracking event is sent.
         */
        fun onCourseClick(course: FreeCourseEntity) {
            val isLiveTime = isLiveTime(course)
            if (isLiveTime) {
                if (TextUtils.isEmpty(course.classroom)) {
                    ToastUtils.showWarning(context, warning = R.raw.json_warning, tag = "")
                    return
                }

                EventTracker.track(
                    context,
                    "Click_livingclass",
                    "newhomepage",
                    UserUtils.getChannel(context)
                )
                Navigator.openLessonPlayer(
                    course.classroom,
                    course.coverUrl,
                    course.totalLessons.toLong(),
                    "",
                    true,
                    0,
                    1,
                    0,
                    "",
                    course.subjectName,
                    "ONLIVE",
                    false,
                    "",
                    false
                )
            } else {
                if (TextUtils.isEmpty(course.endTime)) {
                    ToastUtils.showWarning(context, warning = R.raw.json_warning, tag = "视频正在录制中，敬请期待！")
                    return
                }

                EventTracker.track(
                    context,
                    "Click_relpayclass",
                    "newhomepage",
                    UserUtils.getChannel(context)
                )
                Navigator.openLessonPlayer(
                    course.endTime,
                    course.coverUrl,
                    course.totalLessons.toLong(),
                    "",
                    true,
                    0,
                    4,
                    0,
                    "",
                    course.subjectName,
                    "POINT",
                    false,
                    "",
                    false
                )
            }
        }

        /**
         * Kept so cancelCountdown can stop the timer. It stays null when startCountdown returned
         * early.
         */
        private var timer: CountDownTimer? = null

        /**
         * The timer runs for time minus millis, and millis is added back on each tick, so the text
         * shows the full time to the start. Example: with 2 hours left, millis is 30 minutes, the
         * timer runs 90 minutes, and the first text is near 02 : 00 : 00. progress is raised only
         * when millis is 0, meaning the timer ended at the start itself.
         */
        fun startCountdown(time: Long, millis: Long, course: FreeCourseEntity) {
            if (time <= 0) return
            timer = object : CountDownTimer(time - millis, 1000) {
                override fun onFinish() {
                    if (millis == 0L) {
                        course.progress = course.progress + 1
                    }
                    onTimeEnd.onTimeEnd()
                }

                override fun onTick(CountdownTime: Long) {
                    val timeLeft = CountdownTime + millis
                    formatCountdown(timeLeft)
                }
            }.start()
        }

        fun cancelCountdown() {
            timer?.cancel()
        }

        /**
         * Splits mss into hours, minutes and seconds, capped at 99, 59 and 59, and zero-pads each
         * part to two digits. Example: 3,725,000 ms gives 1 hour with 125,000 ms left, then 2
         * minutes with 5,000 ms left, then 5 seconds, so the text is "01 : 02 : 05". Below one
         * second the text is cleared. At 100 hours or more the caps give "99 : 59 : 59".
         */
        private fun formatCountdown(mss: Long) {
            if (mss < 1000) {
                countdownText.set("")
                return
            }

            val min = 60 * 1000
            val ms = 1000

            var h = if (mss >= min * 60) (mss / (min * 60)).toInt() else 0
            if (h > 99) {
                h = 99
            }

            val lastHMs = mss - h * min * 60
            var s = if (lastHMs >= min) (lastHMs / min).toInt() else 0
            if (s > 59) {
                s = 59
            }

            val lastSMs = lastHMs - s * min
            var ms1 = if (lastSMs >= ms) (lastSMs / ms).toInt() else 0
            if (ms1 > 59) {
                ms1 = 59
            }

            val mNs = if (ms1 > 9) ms1 else "0$ms1"
            val ss = if (s > 9) s else "0$s"
            val hs = if (h > 9) h else "0$h"

            val text = "$hs : $ss : $mNs"
            countdownText.set(text)
        }

        /**
         * Both times are parsed again on each call and compared with the current clock. The result
         * turns true at the start instant without the view being rebuilt.
         */
        private fun isLiveTime(course: FreeCourseEntity): Boolean {
            val startTime = TimeUtils.parseTime(course.subjectName)
            val endTime = TimeUtils.parseTime(course.title)
            val time = System.currentTimeMillis()
            return time in startTime..endTime
        }

    }

}
