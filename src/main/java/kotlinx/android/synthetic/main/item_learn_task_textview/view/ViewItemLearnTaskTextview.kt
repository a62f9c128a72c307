package kotlinx.android.synthetic.main.item_learn_task_textview.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bradaria.ucapp.R

/**
 * Views of the item_learn_task_textview layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val View.left_img: ImageView
    get() = findViewById<ImageView>(R.id.left_img)!!

val View.learn_task_textview: TextView
    get() = findViewById<TextView>(R.id.learn_task_textview)!!
