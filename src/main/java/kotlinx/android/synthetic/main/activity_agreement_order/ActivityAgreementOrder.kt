package kotlinx.android.synthetic.main.activity_agreement_order

import android.app.Activity
import android.webkit.WebView
import android.widget.Button
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.ucapp.R

/**
 * Views of the activity_agreement_order layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val Activity.agreementContent: WebView
    get() = findViewById<WebView>(R.id.agreementContent)!!

val Activity.errorView: SunlandNoNetworkLayout
    get() = findViewById<SunlandNoNetworkLayout>(R.id.errorView)!!

val Activity.confirm: Button
    get() = findViewById<Button>(R.id.confirm)!!
