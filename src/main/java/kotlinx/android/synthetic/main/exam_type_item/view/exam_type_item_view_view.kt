package kotlinx.android.synthetic.main.exam_type_item.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.ucapp.R

/**
 * Views of the exam_type_item layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val View.tv_type: TextView
    get() = findViewById<TextView>(R.id.tv_type)!!

val View.rv_items: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rv_items)!!
