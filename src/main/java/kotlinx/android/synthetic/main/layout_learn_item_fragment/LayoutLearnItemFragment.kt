package kotlinx.android.synthetic.main.layout_learn_item_fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.ucapp.R

/**
 * Views of the layout_learn_item_fragment layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val Fragment.rv_course_home_learn_lesson: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.rv_course_home_learn_lesson)!!
