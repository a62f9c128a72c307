package kotlinx.android.synthetic.main.package_item_widow.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bradaria.ucapp.R

/**
 * Views of the package_item_widow layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val View.line: View
    get() = findViewById<View>(R.id.line)!!

val View.tv_item_name: TextView
    get() = findViewById<TextView>(R.id.tv_item_name)!!

val View.iv_red_point_home_learn: ImageView
    get() = findViewById<ImageView>(R.id.iv_red_point_home_learn)!!
