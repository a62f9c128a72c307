/*
 * Builds one month of day cells, shows them in a seven-column grid and replaces them with the
 * server's punch data once it arrives. monthDays makes the cell list both times, and the selected
 * date is carried from the first list into the rebuilt one. Taps arrive as EventBus events, which
 * every registered month page receives, so each page acts only on cells of its own list. The page
 * is registered from onViewCreated until onDestroyView.
 */
package com.bradaria.course.studypunch.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.utils.JsonUtils
import com.bradaria.core.utils.UserUtils
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Calendar

/**
 * One month of the punch calendar ("year", "month" in the arguments): a week grid whose days carry
 * the punch status from the server; "currentSelectDate" is the day shown as selected.
 */
class CalendarFragment : Fragment() {
    /**
     * This must be set before onCreateView, because the adapter is built there with whatever value
     * is held at that moment.
     */
    private var calendarView: CalendarAdapter.OnDaySelectListener? = null
    private var adapter: CalendarAdapter? = null
    private var days: List<CalendarEntity> = emptyList()
    private var year = 0
    private var month = 0

    fun setCalendarView(view: CalendarAdapter.OnDaySelectListener) {
        calendarView = view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument, or no arguments at all, leaves 0 here.
        year = arguments?.getInt("year") ?: 0
        month = arguments?.getInt("month") ?: 0
        // The first build has no server data, so every day starts with default status and times
        // and an empty first set day until loadMonth answers.
        days = monthDays(arguments?.getString("currentSelectDate") ?: "", "", null)
        adapter = CalendarAdapter(year, month, days, calendarView)
        return RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(inflater.context, 7)
            adapter = this@CalendarFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        loadMonth()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun loadMonth() {
        val request = HttpClient.newRequest()
        // path assumed from the name: the punch calendar of a month
        request.url(UrlConfig.getCourseUrl() + "/studyPunch/getPunchCalendar")
        request.addParam("userId", UserUtils.getUserId(context))
        request.addParam("year", year)
        request.addParam("month", month)
        request.build().execute(object : JsonCallback3() {
            override fun onResponse(response: JSONObject?, id: Int) {
                val first = if (response == null) null else JsonUtils.fromJson(response.toString(), CalendarFirstEntity::class.java)
                if (first == null || adapter == null) {
                    return
                }
                // The selection is read before the list is replaced, so a day the user picked
                // while the request ran stays selected in the new list.
                val selected = days.firstOrNull { it.selected }?.date ?: ""
                days = monthDays(selected, first.firstSetDay, first.calendarDays)
                adapter?.setEntities(days)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                super.onError(call, e, id)
            }
        })
    }

    /**
     * Blank cells (day 0) up to the weekday of the 1st, then each day of the month with the
     * server's status for that date (-1 when it has none).
     */
    private fun monthDays(selectedDate: String, firstSetDay: String, punched: List<CalendarEntity>?): List<CalendarEntity> {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        val list = ArrayList<CalendarEntity>()
        // DAY_OF_WEEK counts Sunday as 1, so the grid starts on Sunday. A month whose 1st is a
        // Wednesday (value 4) gets three blank cells.
        for (i in 1 until calendar.get(Calendar.DAY_OF_WEEK)) {
            list.add(CalendarEntity(-1, 0, 0, "", 0, false, firstSetDay))
        }
        for (day in 1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            // The lookup below compares this string with each entry's date for equality, so both
            // must use the same zero-padded form: month 3, day 5 ends in "-03-05".
            val date = String.format("%04d-%02d-%02d", year, month, day)
            val known = punched?.firstOrNull { it.date == date }
            list.add(CalendarEntity(known?.status ?: -1, known?.targetTime ?: 0, known?.studyTime ?: 0, date, day,
                date == selectedDate, firstSetDay))
        }
        return list
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEntityClick(event: EntityClickEvent) {
        // Blank cells (day 0) cannot be selected. An entity that is not held by identity in this
        // page's list belongs to another month page, which handles it itself.
        if (event.entity.day == 0 || days.none { it === event.entity }) {
            return
        }
        // Exactly one cell of this page stays selected: the tapped one.
        days.forEach { it.selected = it === event.entity }
        adapter?.notifyDataSetChanged()
    }
}
