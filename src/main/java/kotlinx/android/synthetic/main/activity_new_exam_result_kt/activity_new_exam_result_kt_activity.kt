/*
 * Finds views in the Activity's current content by id at each read, with no caching. A missing id
 * throws NullPointerException through !!, and a view of another class throws ClassCastException,
 * so reads belong after setContentView.
 */
package kotlinx.android.synthetic.main.activity_new_exam_result_kt

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.ucapp.R

/**
 * Views of the activity_new_exam_result_kt layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val Activity.view_no_data: SunlandNoNetworkLayout
    get() = findViewById<SunlandNoNetworkLayout>(R.id.view_no_data)!!

/**
 * View-typed properties like this one accept any widget class under the id; only the narrower ones
 * such as exam_result_list can fail the cast.
 */
val Activity.exam_find_result: View
    get() = findViewById<View>(R.id.exam_find_result)!!

val Activity.exam_result_list: RecyclerView
    get() = findViewById<RecyclerView>(R.id.exam_result_list)!!

val Activity.question_bottom_bar_layout: View
    get() = findViewById<View>(R.id.question_bottom_bar_layout)!!

val Activity.question_analysis_into: View
    get() = findViewById<View>(R.id.question_analysis_into)!!

val Activity.question_refesh_into: View
    get() = findViewById<View>(R.id.question_refesh_into)!!

val Activity.question_next_konwledge: TextView
    get() = findViewById<TextView>(R.id.question_next_konwledge)!!

val Activity.ll_refresh_into: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_refresh_into)!!

val Activity.tv_line: TextView
    get() = findViewById<TextView>(R.id.tv_line)!!
