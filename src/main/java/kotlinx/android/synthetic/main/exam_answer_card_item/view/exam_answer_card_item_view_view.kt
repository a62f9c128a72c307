package kotlinx.android.synthetic.main.exam_answer_card_item.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bradaria.ucapp.R

/**
 * Views of the exam_answer_card_item layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val View.tv_exam_card_sequence: TextView
    get() = findViewById<TextView>(R.id.tv_exam_card_sequence)!!

val View.iv_exam_card_up_icon: ImageView
    get() = findViewById<ImageView>(R.id.iv_exam_card_up_icon)!!

val View.rl_exam_card: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rl_exam_card)!!
