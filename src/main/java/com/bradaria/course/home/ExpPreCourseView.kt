/*
 * Shows an upcoming course with a countdown and a calendar reminder. The view parses the start
 * from course.subjectName and subtracts half an hour. It then starts the view model's timer toward
 * that instant. The displayed text adds the half hour back, so it counts down to the start itself.
 * When the timer ends, the OnTimeEndListener is called. The reminder flag is read from the
 * calendar once, at construction, and is cleared after a reminder is added.
 */
package com.bradaria.course.home

import android.content.ContentResolver
import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.bradaria.core.utils.CalendarHelper
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.TimeUtils
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.databinding.ViewExpNextBinding
import com.bradaria.course.entity.FreeCourseEntity

class ExpPreCourseView(
    context: Context,
    var course: FreeCourseEntity,
    onTimeEnd: HomeExperienceLayout.OnTimeEndListener
) : FrameLayout(context) {

    var binding: ViewExpNextBinding
    var vModel: PreCourseViewModel

    init {
        binding = ViewExpNextBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        vModel = PreCourseViewModel(context, course, onTimeEnd)
        binding.setPreCourse(vModel)
        binding.setCourse(course)
        // time is an absolute instant in milliseconds, not a duration, unlike the value
        // ExpCourseView passes to its own countdown.
        val time = TimeUtils.parseTime(course.subjectName) - 1000 * 60 * 30
        vModel.startCountdown(time)
        val typeface =
            Typeface.createFromAsset(context.assets, "Helvetica LT Condensed Black.ttf")
        binding.title.setTypeface(typeface, Typeface.NORMAL)
    }

    class PreCourseViewModel(
        private val context: Context,
        course: FreeCourseEntity,
        val onTimeEnd: HomeExperienceLayout.OnTimeEndListener
    ) {

        private val contentResolver: ContentResolver = context.contentResolver

        private var eventTitle = ""
        private var eventDescription = ""
        private var startTime = TimeUtils.parseTime(course.subjectName)
        private var endTime = TimeUtils.parseTime(course.title)

        /**
         * Unit sizes in milliseconds: s is 1,000, ms is 60,000 and mms is 3,600,000.
         */
        private val s = 1000L
        private val ms = s * 60
        private val mms = ms * 60

        // The timer ends half an hour before the start, so the shown time adds that half hour back
        private val timeOffset = mms * 0.5

        val canRemind = ObservableBoolean(false)
        val countdownText = ObservableField("")

        init {
            eventDescription = "${course.coverUrl}开课啦 打开【星辰学园】APP，在首页即可查看哦"
            val hasReminder = CalendarHelper.hasReminder(
                contentResolver,
                eventTitle, eventDescription, startTime, endTime
            )
            canRemind.set(hasReminder.not())
        }

        /**
         * Returns at once when a reminder already existed or was just added, so repeated taps add
         * only one calendar entry.
         */
        fun onRemindClick(course: FreeCourseEntity) {
            if (canRemind.get().not()) return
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
            canRemind.set(false)
        }

        private var timer: CountDownTimer? = null

        /**
         * Nothing starts when time is already past. The timer length is time minus a fresh clock
         * reading. Example: a start two hours away gives a 90-minute timer.
         */
        fun startCountdown(time: Long) {
            val currentTimeMillis = System.currentTimeMillis()
            if (time <= currentTimeMillis) return
            timer = object : CountDownTimer(time - System.currentTimeMillis(), 1000) {
                override fun onFinish() {
                    onTimeEnd.onTimeEnd()
                }

                override fun onTick(CountdownTime: Long) {
                    val timeLeft = CountdownTime
                    formatCountdown(timeLeft)
                }
            }.start()
        }

        fun cancelCountdown() {
            timer?.cancel()
        }

        /**
         * The empty-text check uses the raw remaining time, not the offset. A tick reporting under
         * one second therefore clears the text instead of showing about 00 : 30 : 00. Example: an
         * mss of 5,400,000 becomes 7,200,000 after the offset, which gives "02 : 00 : 00".
         */
        private fun formatCountdown(mss: Long) {

            val offset = mss.toDouble() + timeOffset

            if (mss < s) {
                countdownText.set("")
                return
            }

            var h = if (offset >= mms) (offset / mms).toInt() else 0

            if (h > 99) {
                h = 99
            }

            val lastHMs = offset - h * mms

            var s1 = if (lastHMs >= ms) (lastHMs / ms).toInt() else 0
            if (s1 > 59) {
                s1 = 59
            }

            val lastSMs = lastHMs - s1 * ms

            var ms1 = if (lastSMs >= s) (lastSMs / s).toInt() else 0
            if (ms1 > 59) {
                ms1 = 59
            }

            val mNs = if (ms1 > 9) ms1 else "0$ms1"
            val ss = if (s1 > 9) s1 else "0$s1"
            val hs = if (h > 9) h else "0$h"

            val text = "$hs : $ss : $mNs"
            countdownText.set(text)
        }

    }

}
