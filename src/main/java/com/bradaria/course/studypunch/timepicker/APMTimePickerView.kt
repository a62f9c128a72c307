/*
 * Builds a 12-hour time picker from three wheels: a two-entry period wheel (上午, 下午) and wheels of
 * zero-padded hours "01"–"12" and minutes "00"–"59". The selected positions of the hour and minute
 * wheels index straight into the hours and minutes lists. The period adapter records each view it
 * makes in textViews, so the change listener can restyle them and keep only the selected period
 * large and dark. setTime writes a period, hour and minute into the wheels, and getRemindTime
 * reads them back as a 24-hour "HH:mm" string.
 */
package com.bradaria.course.studypunch.timepicker

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradaria.core.ui.customView.adapter.WheelAdapter
import com.bradaria.core.ui.customView.pickerViewWheel.OnWheelChangedListener
import com.bradaria.core.ui.customView.pickerViewWheel.WheelView
import com.bradaria.course.R
import kotlinx.android.synthetic.main.layout_time_picker_study.view.*
import java.util.ConcurrentModificationException

class APMTimePickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val periods: List<String> = listOf("上午", "下午")
    private val hours: MutableList<String> = mutableListOf()
    private val minutes: MutableList<String> = mutableListOf()
    /**
     * Period views keyed by wheel index. getItemView fills it and the change listener reads it; a
     * later view for the same index replaces the earlier one.
     */
    private val textViews: SparseArray<TextView> = SparseArray<TextView>()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_time_picker_study, this, true)
        for (i in 1 .. 12) {
            var hour = i.toString()
            if (hour.length < 2) {
                hour = "0$hour"
            }
            hours.add(hour)
        }
        picker_2.setData(hours)
        // Index 7 of hours is "08", so a fresh picker shows 08:00.
        picker_2.setSelected(7)

        for (i in 0 .. 59) {
            var minute = i.toString()
            if (minute.length < 2) {
                minute = "0$minute"
            }
            minutes.add(minute)
        }
        picker_3.setData(minutes)
        picker_3.setSelected(0)
        apm_wheel.setViewAdapter(object : WheelAdapter(context, R.layout.apm_timepicker_view) {
            override fun getItemsCount(): Int {
                return periods.size
            }

            override fun getItemText(index: Int): CharSequence? {
                return periods[index]
            }

            override fun getItemView(index: Int, convertView: View?, parent: ViewGroup): View {
                // convertView is not reused: each call inflates a new TextView and styles it from
                // the wheel's current item at that moment.
                val textView: TextView = LayoutInflater.from(context).inflate(R.layout.apm_timepicker_view, parent, false) as TextView
                if (index == apm_wheel.currentItem) {
                    textView.textSize = 18f
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_value_333333))
                } else {
                    textView.textSize = 12f
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_value_99333333))
                }
                textView.text = periods[index]
                textViews.put(index, textView)
                return textView
            }
        })
        apm_wheel.addChangingListener(object : OnWheelChangedListener {
            override fun onChanged(wheel: WheelView, oldValue: Int, newValue: Int) {
                val message = "oldValue = $oldValue  newValue = $newValue"
                // The size is captured once, so if a view is added to textViews during the loop,
                // the check below throws ConcurrentModificationException.
                val size = textViews.size()
                var i = 0
                while (i < size) {
                    if (size != textViews.size()) {
                        throw ConcurrentModificationException()
                    }
                    val index = textViews.keyAt(i)
                    val tv = textViews.valueAt(i)
                    // The view whose key equals newValue gets the selected 18sp dark style and all
                    // others get 12sp in the lighter color, matching getItemView.
                    tv.textSize = if (index == newValue) 18f else 12f
                    tv.setTextColor(ContextCompat.getColor(context, if (index == newValue) R.color.color_value_333333 else R.color.color_value_99333333))
                    i++
                }
            }
        })
        apm_wheel.setCyclic(false)
        apm_wheel.setShowDividerLine(false)
    }

   fun getRemindTime(): String {
       val isAM = apm_wheel.currentItem
       val hour = hours[picker_2.currentSelected]
       val minute = minutes[picker_3.currentSelected]
       // currentItem 0 (上午) keeps the padded hour except that 12 becomes 00, e.g. "12:15" →
       // "00:15". Any other item takes the hour modulo 12 and adds 12, so "03" → 15 and "12" → 0 +
       // 12 = 12.
       return if (isAM == 0) {
           "${if (hour == "12") "00" else hour}:$minute"
       } else {
           "${hour.toInt() % 12 + 12}:$minute"
       }
   }

    /**
     * hour is expected in 1..12 and minute in 0..59, since they become wheel indexes hour - 1 and
     * minute. Any period string other than exactly 上午 selects the second entry.
     */
    fun setTime(picker1: String, hour: Int, minute: Int) {
        picker_2.setSelected(0)
        picker_3.setSelected(0)
        if (picker1 == "上午") {
            apm_wheel.currentItem = 0
        } else {
            apm_wheel.currentItem = 1
        }
        picker_2.setSelected(hour - 1)
        picker_3.setSelected(minute)
    }
}
