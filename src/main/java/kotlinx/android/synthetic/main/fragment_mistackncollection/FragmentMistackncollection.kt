/*
 * Finds views under the Fragment's root view by id at each read, with no cache. requireView()
 * throws IllegalStateException whenever the fragment has no view, and !! throws
 * NullPointerException when the id is absent. Reads therefore belong in onViewCreated or later,
 * and before onDestroyView.
 */
package kotlinx.android.synthetic.main.fragment_mistackncollection

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.ucapp.R

/**
 * Views of the fragment_mistackncollection layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val Fragment.title_bar: View
    get() = requireView().findViewById<View>(R.id.title_bar)!!

val Fragment.all_txt: TextView
    get() = requireView().findViewById<TextView>(R.id.all_txt)!!

val Fragment.mistake_no_data: View
    get() = requireView().findViewById<View>(R.id.mistake_no_data)!!

val Fragment.mistake_no_network: SunlandNoNetworkLayout
    get() = requireView().findViewById<SunlandNoNetworkLayout>(R.id.mistake_no_network)!!

val Fragment.mistake_recycler: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.mistake_recycler)!!
