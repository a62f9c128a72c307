/*
 * Fills a schedule row from a Course: the teaching unit name, plus one date line built from the
 * start date, its weekday and the start and end times.
 */
package com.bradaria.mall.ko.detail.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.bradaria.core.utils.TimeUtil
import com.bradaria.mall.R
import com.bradaria.mall.entity.Course

open class ClassScheduleHolder(
    parent: ViewGroup,
    layoutRes: Int = R.layout.item_ko_detail_class_schedule
) : KoClassBaseHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    override fun bind(data: Any?) {
        if (data is Course) {
            itemView.findViewById<TextView>(R.id.item_class_name).text = data.teachUnitName
            // The line is the start date, the weekday in parentheses, two spaces, then start-end;
            // an empty time leaves its side of the dash blank.
            val date = data.startDate + " (" + TimeUtil.getWeekday(data.startDate) + ")" +
                    "  " + formatTime(data.startTime) + "-" +
                    formatTime(data.endTime)
            itemView.findViewById<TextView>(R.id.item_class_date).text = date
        }
    }

    /**
     * Null or empty input returns "" without calling TimeUtil; any other input is parsed to a long
     * and then formatted as hour and minute.
     */
    private fun formatTime(time: String?): String {
        if (TextUtils.isEmpty(time)) {
            return ""
        }

        val hour = TimeUtil.getHHmmssLongTime(time)
        return TimeUtil.getHourAndMin(hour)
    }
}
