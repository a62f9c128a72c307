package kotlinx.android.synthetic.main.fragment_teacher_qa

import androidx.fragment.app.Fragment
import com.bradaria.core.PostRecyclerView
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.ucapp.R

/**
 * Views of the fragment_teacher_qa layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val Fragment.recyclerView: PostRecyclerView
    get() = requireView().findViewById<PostRecyclerView>(R.id.recyclerView)!!

val Fragment.failed_view: SunlandNoNetworkLayout
    get() = requireView().findViewById<SunlandNoNetworkLayout>(R.id.failed_view)!!
