/*
 * Binds a month's CalendarEntity list into day cells. The constructor's year and month are
 * compared with the device clock to mark today's cell. Entities with day 0 are hidden. When a
 * selected entity is bound, it is reported to the listener during that bind. Taps bypass the
 * listener and are posted as EntityClickEvent on the default EventBus.
 */
package com.bradaria.course.studypunch.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.course.R
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColorResource
import java.util.Calendar

/**
 * year and month name the month this grid shows; they only decide which cell is marked as today.
 */
class CalendarAdapter(
    private var year: Int,
    private var month: Int,
    private var punchList: List<CalendarEntity>,
    private var listener: OnDaySelectListener?
) : RecyclerView.Adapter<CalendarAdapter.Holder>() {
    override fun getItemCount(): Int {
        return punchList.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(punchList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_calendar_view,
                parent,
                false
            )
        )
    }

    /**
     * Replaces the list and rebinds every cell.
     */
    fun setEntities(punchList: List<CalendarEntity>) {
        this.punchList = punchList
        notifyDataSetChanged()
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(entity: CalendarEntity) {
            // Entities with day 0 are hidden, so they show no number, icon or highlight.
            if (entity.day == 0) {
                itemView.visibility = View.GONE
            } else {
                itemView.visibility = View.VISIBLE
                // Only status 1 shows the completion icon; INVISIBLE keeps its space so cells stay
                // aligned.
                when (entity.status) {
                    1 -> {
                        itemView.findViewById<ImageView>(R.id.iv_complete).visibility =
                            View.VISIBLE
                    }
                    else -> {
                        itemView.findViewById<ImageView>(R.id.iv_complete).visibility =
                            View.INVISIBLE
                    }
                }
                // Reads the device clock on each bind, so the today mark follows the current date.
                val calendar =
                    Calendar.getInstance()
                val currentYear =
                    calendar[Calendar.YEAR]
                val currentMonth =
                    calendar[Calendar.MONTH] + 1
                val currentDay =
                    calendar[Calendar.DAY_OF_MONTH]

                // Selection takes priority over today: a selected cell, even today's, gets white
                // text on the filled circle, today's unselected cell gets colored text with an
                // outline, and every other cell gets grey text on a plain color.
                val colorId = when {
                    entity.selected -> R.color.white
                    currentDay == entity.day &&
                            currentYear == year &&
                            currentMonth == month -> R.color.color_value_ff7767
                    else -> R.color.color_value_666666
                }
                val drawableId = when {
                    entity.selected -> R.drawable.ff7767_circle
                    currentDay == entity.day &&
                            currentYear == year &&
                            currentMonth == month -> R.drawable.ff7767_stroken
                    else -> R.color.color_value_f8f8f8
                }

                itemView.findViewById<TextView>(R.id.tv_day_calendar)
                    .setBackgroundResource(drawableId)
                itemView.findViewById<TextView>(R.id.tv_day_calendar)
                    .textColorResource = colorId

                // Today's cell shows 今 instead of its number, whether or not it is selected.
                when {
                    currentDay == entity.day &&
                            currentYear == year &&
                            currentMonth == month -> {
                        itemView.findViewById<TextView>(R.id.tv_day_calendar).text =
                            "今"
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tv_day_calendar).text =
                            entity.day.toString()
                    }
                }

                // Reports the selected entity every time its cell binds, which is how
                // BaseCalendarView refreshes its summary; if several entities are selected, the
                // last one bound wins.
                if (entity.selected) {
                    listener?.onDaySelected(entity)
                }
            }

            // Taps do not reach listener directly; they go out as EntityClickEvent on the default
            // EventBus.
            itemView.setOnClickListener {
                EventBus.getDefault().post(EntityClickEvent(entity))
            }
        }

    }

    /**
     * Implemented by BaseCalendarView to receive the day that a bind found selected.
     */
    interface OnDaySelectListener {
        fun onDaySelected(entity: CalendarEntity)
    }
}
