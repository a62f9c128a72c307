package kotlinx.android.synthetic.main.item_question_bank.view

import android.view.View
import com.bradaria.ucapp.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Views of the item_question_bank layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val View.bg_img: SimpleDraweeView
    get() = findViewById<SimpleDraweeView>(R.id.bg_img)!!
