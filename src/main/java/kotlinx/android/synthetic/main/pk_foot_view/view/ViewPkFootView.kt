package kotlinx.android.synthetic.main.pk_foot_view.view

import android.view.View
import android.widget.LinearLayout
import com.bradaria.ucapp.R

/**
 * Views of the pk_foot_view layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val View.ll_go_pk: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_go_pk)!!
