/*
 * Each property does a fresh findViewById on the activity's window every time it is read and keeps
 * no result. The !! turns a missing id into a NullPointerException at the read, so these work only
 * after setContentView has installed a layout that holds these ids.
 */
package kotlinx.android.synthetic.main.activity_app_pay

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.ucapp.R

/**
 * Views of the activity_app_pay layout by id, as the Kotlin Android Extensions plugin provided them.
 */
val Activity.paymentList: RecyclerView
    get() = findViewById<RecyclerView>(R.id.paymentList)!!

val Activity.payNoNetworkView: SunlandNoNetworkLayout
    get() = findViewById<SunlandNoNetworkLayout>(R.id.payNoNetworkView)!!

val Activity.dataView: View
    get() = findViewById<View>(R.id.dataView)!!

val Activity.toPayBtn: Button
    get() = findViewById<Button>(R.id.toPayBtn)!!

/**
 * Reading this before the content view is set, or from an activity whose layout lacks the id,
 * throws rather than returning null.
 */
val Activity.pay_count_down_rl: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.pay_count_down_rl)!!

val Activity.countDownText: TextView
    get() = findViewById<TextView>(R.id.countDownText)!!

val Activity.amountPayable: TextView
    get() = findViewById<TextView>(R.id.amountPayable)!!

val Activity.amountPaid: TextView
    get() = findViewById<TextView>(R.id.amountPaid)!!
