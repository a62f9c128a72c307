/*
 * Builds the footer of a class detail screen: a 14-day date strip, the course list for the chosen
 * day, a grouped subject list and a year-month header. Construction inflates the layout, wires
 * three adapters with empty or null data, then asks CourseArrangePresenter to fetch the
 * arrangement for itemNo, packageId and provinceId. The presenter answers through ClassDetailView.
 * showSchedule stores the result and feeds it to the adapters, while hideContent and onError
 * collapse the whole footer. Date taps come back through CourseSelectionListener and update the
 * header and the course list from the stored schedule.
 */
package com.bradaria.mall.mall.classdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.DensityUtils
import com.bradaria.mall.R
import com.bradaria.mall.entity.ClassDetailFootEntity
import com.bradaria.mall.entity.CourseEntity
import com.bradaria.mall.entity.DateEntity

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class ClassDetailFootView(context: Context,
                          private val itemNo:String,
                          private val packageId: Int,
                          private val provinceId: String)
    : FrameLayout(context) ,
    CourseSelectionListener ,
    CourseArrangePresenter.ClassDetailView {

    /**
     * Stays null until the presenter delivers a result; setCourseList treats null as having no
     * courses.
     */
    private var schedule: ClassDetailFootEntity? = null
    /**
     * Assigned in initViews. showSchedule reads its first entry, and init runs initViews before it
     * sends the request, so the list exists before any response.
     */
    private lateinit var dateList: List<DateEntity>
    private var dateAdapter: ClassDetailDateAdapter? = null
    private var courseAdapter: ClassCourseAdapter? = null
    private var groupAdapter: ClassDetailGroupAdapter? = null
    private var presenter: CourseArrangePresenter? = null

    init {
        init()
    }

    private fun initViews() {
        dateList = getTwoWeekDate()

        val dateListView = findViewById<RecyclerView>(R.id.rv_date_list)
        val dateLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        dateListView.layoutManager = dateLayoutManager

        dateAdapter = ClassDetailDateAdapter(context, dateList, this)
        dateListView.adapter = dateAdapter

        val courseListView = findViewById<RecyclerView>(R.id.rv_class_list)
        val courseLayoutManager = LinearLayoutManager(context)
        courseListView.layoutManager = courseLayoutManager
        val list = ArrayList<CourseEntity?>()
        courseAdapter = ClassCourseAdapter(context, list)
        courseListView.adapter = courseAdapter

        val groupList = findViewById<MyExpandableListView>(R.id.class_group_list)
        var subjectList = schedule?.subjectVoList
        // The schedule is still null here, so the group adapter starts with a null subject list.
        // It receives real data in showSchedule.
        groupAdapter = ClassDetailGroupAdapter(context, subjectList)
        groupList.setAdapter(groupAdapter)

        // The header starts at the current year and month. Calendar.MONTH is zero-based, hence the
        // +1.
        val time = System.currentTimeMillis()
        val date = Date(time)
        val calendar = Calendar.getInstance()
        calendar.time = date
        val yearMonthText = findViewById<TextView>(R.id.tv_class_detail_date)
        yearMonthText.text = context.getString(R.string.course_year_month,
            calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1)
    }

    private fun loadCourseArrangement() {
        presenter = CourseArrangePresenter(this)
        presenter?.loadArrangement(itemNo, packageId, provinceId)
    }

    /**
     * The layout is inflated into this frame before initViews because every findViewById lookup
     * needs those children. The request goes out last, so the adapters and dateList are ready when
     * callbacks arrive.
     */
    private fun init() {
        addView(LayoutInflater.from(context)
            .inflate(R.layout.footer_class_detail, this, false))
        initViews()
        loadCourseArrangement()
    }

    private fun getTwoWeekDate(): List<DateEntity> {
        val dates = ArrayList<DateEntity>()
        val now = Date(System.currentTimeMillis())
        // Fourteen consecutive days starting today. Only index 0 passes true as the second
        // argument.
        for (index in 0..13) {
            val date = DateEntity(addDays(now, index), index == 0, false);
            dates.add(date)
        }
        return dates
    }

    override fun hideContent() {
        val linearLayout = findViewById<LinearLayout>(R.id.ll_class_detail_foot_view)
        linearLayout.visibility = View.GONE
    }

    override fun onError() {
        val linearLayout = findViewById<LinearLayout>(R.id.ll_class_detail_foot_view)
        linearLayout.visibility = View.GONE
    }

    /**
     * Runs on each date tap, and once from showSchedule with the first date in the strip.
     */
    override fun setCourseList(date: Date) {
        // With no schedule, or no arranged days, the list and its tip are hidden and the no-course
        // text is shown.
        if (schedule == null || CollectionUtils.isEmpty(schedule?.arrangeVoList)) {
            val courseListView = findViewById<RecyclerView>(R.id.rv_class_list)
            courseListView.visibility = View.GONE

            val tipTextView = findViewById<TextView>(R.id.tv_course_tips)
            tipTextView.visibility = View.GONE

            val tipTextView2 = findViewById<TextView>(R.id.tv_no_course)
            tipTextView2.visibility = View.VISIBLE
            return
        }

        // Each entry that does not match sets the no-course state. The first entry whose
        // attendDate equals the formatted date and that has courses shows the list and stops the
        // loop. If nothing matches, the no-course state remains.
        for (courseDay in schedule!!.arrangeVoList!!) {
            if (courseDay != null && DensityUtils.formatDate(date.time) == courseDay.attendDate
                && !CollectionUtils.isEmpty(courseDay.courseList)) {
                val courseListView = findViewById<RecyclerView>(R.id.rv_class_list)
                courseListView.visibility = View.VISIBLE

                val tipTextView = findViewById<TextView>(R.id.tv_course_tips)
                tipTextView.visibility = View.VISIBLE

                val tipTextView2 = findViewById<TextView>(R.id.tv_no_course)
                tipTextView2.visibility = View.GONE

                courseAdapter?.setCourseList(courseDay.courseList!!)
                break
            } else {
                val courseListView = findViewById<RecyclerView>(R.id.rv_class_list)
                courseListView.visibility = View.GONE

                val tipTextView = findViewById<TextView>(R.id.tv_course_tips)
                tipTextView.visibility = View.GONE

                val tipTextView2 = findViewById<TextView>(R.id.tv_no_course)
                tipTextView2.visibility = View.VISIBLE
            }
        }
    }

    private fun addDays(date: Date, days: Int): Date {
        val dateFormat = Calendar.getInstance()
        dateFormat.time = date
        // Relies on Calendar's default leniency to roll over into the next month. In a 31-day
        // month the 25th plus 10 sets day 35, which becomes the 4th of the next month.
        dateFormat.set(Calendar.DAY_OF_MONTH, dateFormat.get(Calendar.DAY_OF_MONTH) + days)
        return dateFormat.time
    }

    /**
     * The month arrives already one-based from the date adapter.
     */
    override fun onItemSelected(year: Int, month: Int) {
        val viewById = findViewById<TextView>(R.id.tv_class_detail_date)
        viewById.text = context.getString(R.string.course_year_month, year, month)
    }

    override fun showSchedule(schedule: ClassDetailFootEntity?) {
        // A null result collapses the footer and leaves any earlier schedule in place.
        schedule ?: let {
            hideContent()
            return
        }

        this.schedule = schedule

        dateAdapter?.setCourseDays(schedule.arrangeVoList)
        // Shows the courses for the first date in the strip, which is today.
        setCourseList(dateList[0].date)

        if (CollectionUtils.isEmpty(schedule.subjectVoList)) {
            val groupList = findViewById<MyExpandableListView>(R.id.class_group_list)
            groupList.visibility = View.GONE

            val noCourseTextView = findViewById<TextView>(R.id.tv_no_category)
            noCourseTextView.visibility = View.VISIBLE
        } else {
            val groupList = findViewById<MyExpandableListView>(R.id.class_group_list)
            groupList.visibility = View.VISIBLE
            groupAdapter?.setSubjectList(schedule.subjectVoList!!)
        }

        // Expands the first subject group whenever the list has at least one group.
        val viewById = findViewById<MyExpandableListView>(R.id.class_group_list)
        if (viewById.count > 0) {
            viewById.expandGroup(0)
        }
    }

}
