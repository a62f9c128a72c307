package kotlinx.android.synthetic.main.activity_free_course_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.ucapp.R

/**
 * Views of the activity_free_course_list layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val Activity.rv_free_course: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rv_free_course)!!

val Activity.layout_no_data: SunlandNoNetworkLayout
    get() = findViewById<SunlandNoNetworkLayout>(R.id.layout_no_data)!!
