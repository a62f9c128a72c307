/*
 * Shows a swipeable month calendar made of CalendarFragment pages in a ViewPager, with a
 * year/month header, previous, next and today buttons, and a summary line for the chosen day.
 * setCalendar must be called once with a FragmentManager. It fills the parallel months and years
 * lists, then builds the pager and attaches the listeners. selectedDate is shared state: it is
 * copied into each page's arguments when that page is created. This view also acts as the day
 * listener and rewrites the summary whenever a bound cell reports that it is selected.
 */
package com.bradaria.course.studypunch.calendar

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.TimeUtil
import com.bradaria.course.R
import java.util.Calendar

class BaseCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), CalendarAdapter.OnDaySelectListener {

    /**
     * Parallel to years: entry i is a running month counter that starts at the current month, with
     * values above 12 running into later years, and years[i] is the calendar year for that page;
     * both lists grow only in setCalendar.
     */
    private val months = ArrayList<Int>()
    private val years = ArrayList<Int>()

    /**
     * Date string of the highlighted day, starting as today; pages receive it only when they are
     * created, so a change reaches the screen only once pages are rebuilt.
     */
    private var selectedDate: String = ""

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.canlendar_view, this, true)

        // 初始化数据
        selectedDate = TimeUtil.getDateByTimeStamp(System.currentTimeMillis())
    }

    //回溯两年 12个月 前后两年
    fun setCalendar(fm: FragmentManager) {
        // Builds one page per month, from this month two years ago to this month two years ahead.
        val ca = Calendar.getInstance()//获取当前日期
        val currentYear = ca.get(Calendar.YEAR)//年
        val currentMonth = ca.get(Calendar.MONTH) + 1//月
        val beginYear = currentYear - 2
        val endYear = currentYear + 2
        // The currentMonth terms cancel, so monthCount is 12 * (endYear - beginYear) = 48; the
        // else branch is not reached because endYear is always beginYear + 4.
        val monthCount = if (endYear > beginYear) {
            12 - currentMonth + 12 * (endYear - beginYear - 1) + currentMonth
        } else {
            currentMonth - currentMonth
        }

        // 增加一个月
        val temp = 1

        // With the extra month the loop yields 49 pages; for May the counters run 5..53, where 5
        // maps to beginYear, 29 to beginYear + 2 (this year) and 53 to beginYear + 4.
        for (i in 0 until monthCount + temp) {
            //具体每个月，当month大于12，为第二年....
            val month = currentMonth + i
            months.add(month)

            // A multiple of 12 is December of the earlier year: 24 gives 24 / 12 - 1 = 1, so
            // December of beginYear + 1, while 25 gives 25 / 12 = 2, so January of beginYear + 2.
            if (month > 12) {
                //决定年
                val year =
                    (if (month % 12 == 0) month / 12 - 1 else month / 12) + beginYear
                years.add(year)
            } else {
                years.add(beginYear)
            }
        }
        // The pager is built only after both lists are complete, because the adapter reads their
        // size and entries.
        initView(fm)
    }

    private fun initView(manager: FragmentManager) {
        // If the layout has no pager, no adapter or page listener is set, but the button listeners
        // below are still attached.
        if (findViewById<ViewPager>(R.id.vp_calendar) != null) {
            findViewById<ViewPager>(R.id.vp_calendar)
                .adapter = (object : FragmentStatePagerAdapter(manager) {
                // Each page is a new CalendarFragment whose arguments carry the folded month
                // 1..12, its year and the current selectedDate, and which gets this view as its
                // calendar view.
                override fun getItem(position: Int): Fragment {
                    val fragment = CalendarFragment()
                    val bundle =
                        Bundle()
                    // Folds the counter back to 1..12: 29 % 12 = 5, while 24 % 12 = 0 is mapped to
                    // 12.
                    val month =
                        if (months[position] % 12 != 0) months[position] % 12 else 12
                    bundle.putInt("month", month)   //传递当前月份
                    bundle.putInt("year", years[position])//当前年份
                    bundle.putString("currentSelectDate", selectedDate)
                    fragment.arguments = bundle

                    fragment.setCalendarView(this@BaseCalendarView)

                    return fragment
                }

                // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, which is
                // how a new selectedDate reaches pages already on screen.
                override fun getItemPosition(`object`: Any): Int {
                    return POSITION_NONE
                }

                override fun getCount(): Int {
                    return months.size
                }
            })

            findViewById<ViewPager>(R.id.vp_calendar)
                .addOnPageChangeListener(object :
                ViewPager.SimpleOnPageChangeListener() {
                // Keeps the header text, in the form year年month月, in step with the visible page,
                // folding the counter the same way getItem does.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val month =
                        if (months[position] % 12 != 0) months[position] % 12 else 12

                    findViewById<TextView>(R.id.current_time).text =
                        "${years[position]}年${month}月"
                }
            })

            // The middle index, 49 / 2 = 24, is the page for the current month of the current
            // year.
            findViewById<ViewPager>(R.id.vp_calendar).currentItem =
                months.size / 2
        }

        setClickListeners()
    }

    private fun setClickListeners() {
        // Steps one page back; on the first page ViewPager clamps the index, so the page stays
        // where it is.
        findViewById<ImageView>(R.id.iv_pre_month).setOnClickListener {
            EventTracker.trackEvent(
                context,
                "click_switch_month",
                "studyclock_date_page"
            )
            if (findViewById<ViewPager>(R.id.vp_calendar) != null) {
                findViewById<ViewPager>(R.id.vp_calendar).currentItem =
                    findViewById<ViewPager>(R.id.vp_calendar).currentItem - 1
            }
        }

        // Steps one page forward; on the last page ViewPager clamps the index in the same way.
        findViewById<ImageView>(R.id.iv_next_month).setOnClickListener {
            EventTracker.trackEvent(
                context,
                "click_switch_month",
                "studyclock_date_page"
            )
            if (findViewById<ViewPager>(R.id.vp_calendar) != null) {
                findViewById<ViewPager>(R.id.vp_calendar).currentItem =
                    findViewById<ViewPager>(R.id.vp_calendar).currentItem + 1
            }
        }

        // Returns to the middle page. Only if another day was selected does it reset selectedDate
        // to today and rebuild the pages so they mark today as chosen.
        findViewById<TextView>(R.id.tv_today).setOnClickListener {
            findViewById<ViewPager>(R.id.vp_calendar).currentItem =
                months.size / 2
            if (selectedDate != TimeUtil.getDateByTimeStamp(System.currentTimeMillis())) {
                selectedDate = TimeUtil.getDateByTimeStamp(System.currentTimeMillis())
                findViewById<ViewPager>(R.id.vp_calendar).adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Called by CalendarAdapter while it binds a cell whose entity is selected, so it runs on
     * every rebind of that cell, not only on taps; it records the date and rewrites the summary
     * text and its two icons.
     */
    override fun onDaySelected(entity: CalendarEntity) {
        //点击日历选择日期统计
        EventTracker.trackEvent(
            context,
            "click_studyclock_day",
            "studyclock_date_page"
        )
        selectedDate = entity.date
        // Integer division truncates, e.g. 150 becomes 2.
        val targetMin = entity.targetTime / 60
        val studyMin = entity.studyTime / 60
        // Status 1 shows the finished text and icon, status 0 shows the warning text with both
        // values, and any other status picks its message from the date.
        when (entity.status) {
            1 -> {
                findViewById<TextView>(R.id.tv_punch_warning).text =
                    context.getString(
                        R.string.tv_punch_finish,
                        studyMin,
                        targetMin
                    )
                findViewById<ImageView>(R.id.iv_punch_warning).visibility =
                    View.GONE
                findViewById<ImageView>(R.id.iv_punch_finish).visibility =
                    View.VISIBLE
            }
            0 -> {
                findViewById<TextView>(R.id.tv_punch_warning).text =
                    context.getString(R.string.tv_punch_warning, studyMin, targetMin)
                findViewById<ImageView>(
                    R.id.iv_punch_warning
                ).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_punch_finish).visibility =
                    View.GONE
            }
            else -> {
                findViewById<ImageView>(R.id.iv_punch_warning).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.iv_punch_finish).visibility =
                    View.GONE
                when {
                    // A day before firstSetDay had no plan, and a day later than now has not
                    // started; otherwise the warning shows 0 studied against the target.
                    TimeUtil.parseToMillis(entity.date) < TimeUtil.parseToMillis(
                        entity.firstSetDay
                    ) -> {
                        findViewById<TextView>(R.id.tv_punch_warning).text =
                            "当日未设置打卡计划"
                    }
                    TimeUtil.parseToMillis(entity.date) > System.currentTimeMillis() -> {
                        findViewById<TextView>(R.id.tv_punch_warning).text =
                            "尚未开始"
                    }
                    else -> {
                        findViewById<TextView>(R.id.tv_punch_warning).text =
                            context.getString(
                                R.string.tv_punch_warning,
                                0,
                                targetMin
                            )
                    }
                }
            }
        }
    }
}
