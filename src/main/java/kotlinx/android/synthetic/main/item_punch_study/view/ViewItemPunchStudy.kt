package kotlinx.android.synthetic.main.item_punch_study.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bradaria.ucapp.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Views of the item_punch_study layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val View.bg_img: SimpleDraweeView
    get() = findViewById<SimpleDraweeView>(R.id.bg_img)!!

val View.rl_study_punch_ing: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rl_study_punch_ing)!!

val View.tv_progress: TextView
    get() = findViewById<TextView>(R.id.tv_progress)!!
