package kotlinx.android.synthetic.main.item_rank_exam.view

import android.view.View
import android.widget.TextView
import com.bradaria.ucapp.R

/**
 * Views of the item_rank_exam layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val View.tv_rank: TextView
    get() = findViewById<TextView>(R.id.tv_rank)!!

val View.tv_name: TextView
    get() = findViewById<TextView>(R.id.tv_name)!!

val View.tv_score: TextView
    get() = findViewById<TextView>(R.id.tv_score)!!

val View.tv_time: TextView
    get() = findViewById<TextView>(R.id.tv_time)!!
