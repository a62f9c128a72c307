package kotlinx.android.synthetic.main.item_exam_report_error.view

import android.view.View
import android.widget.TextView
import com.bradaria.ucapp.R

/**
 * Views of the item_exam_report_error layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val View.tv_exam_error_title: TextView
    get() = findViewById<TextView>(R.id.tv_exam_error_title)!!
