package kotlinx.android.synthetic.main.activity_youzan_browser

import android.app.Activity
import android.widget.ImageView
import com.bradaria.ucapp.R
import com.youzan.androidsdk.basic.YouzanBrowser

/**
 * Views of the activity_youzan_browser layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val Activity.web_iv_back: ImageView
    get() = findViewById<ImageView>(R.id.web_iv_back)!!

val Activity.view: YouzanBrowser
    get() = findViewById<YouzanBrowser>(R.id.view)!!
