package kotlinx.android.synthetic.main.activity_group_data

import android.app.Activity
import android.view.View
import com.bradaria.core.PostRecyclerView
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.ucapp.R

/**
 * Views of the activity_group_data layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val Activity.group_data: PostRecyclerView
    get() = findViewById<PostRecyclerView>(R.id.group_data)!!

val Activity.group_no_data: View
    get() = findViewById<View>(R.id.group_no_data)!!

val Activity.group_no_network: SunlandNoNetworkLayout
    get() = findViewById<SunlandNoNetworkLayout>(R.id.group_no_network)!!
