/*
 * Loan confirmation screen opened through createIntent with the pay request, an optional prefilled
 * name and the chosen channel. It shows the channel name and observes the view model for the
 * maximum loan amount, a fallback user name and the pay result. It queries the amount and the name
 * when it starts. The confirm button requires a non-empty trimmed name, then asks the view model
 * to pay with it. A non-empty pay URL in the result opens an ACTION_VIEW intent and closes this
 * screen.
 */
package com.bradaria.mall.order.instalment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.core.utils.pay.PayReqParam
import com.bradaria.mall.R
import com.bradaria.mall.order.instalment.entity.InstalMentEntity

/**
 * Confirms a loan application for the order: shows the channel and the highest loan amount, takes
 * the student's real name and asks the trade service to switch the order to the loan. The loan
 * page it answers with is opened in the browser.
 */
class InstalmentConfirmActivity : BaseActivity() {

    private lateinit var viewModel: InstalmentConfirmViewModel
    private var payReqParam: PayReqParam? = null
    private var instalment: InstalMentEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_instalment_confirm)
        super.onCreate(savedInstanceState)
        setToolbarTitle("确认分期")
        payReqParam = intent.getParcelableExtra(EXTRA_PAY_PARAM)
        instalment = intent.getParcelableExtra(EXTRA_INSTALMENT)

        val nameEdit = findViewById<EditText>(R.id.instalment_confirm_name)
        // A null extra leaves the field empty, so the name from the server can fill it.
        intent.getStringExtra(EXTRA_USER_NAME)?.let { nameEdit.setText(it) }
        findViewById<TextView>(R.id.instalment_confirm_channel).text = instalment?.itemName ?: ""

        viewModel = ViewModelProviders.of(this).get(InstalmentConfirmViewModel::class.java)
        viewModel.maxLoanAmount.observe(this, Observer {
            findViewById<TextView>(R.id.instalment_confirm_amount).text =
                getString(R.string.instalment_max_amount, it ?: "")
        })
        viewModel.userName.observe(this, Observer {
            // The server name fills only an empty field, so it never overwrites a prefilled or
            // typed name.
            if (TextUtils.isEmpty(nameEdit.text) && !TextUtils.isEmpty(it)) {
                nameEdit.setText(it)
            }
        })
        viewModel.payResult.observe(this, Observer {
            val payUrl = it?.payUrl
            // A null or empty URL keeps the screen open.
            if (!TextUtils.isEmpty(payUrl)) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)))
                finish()
            }
        })

        // Without an order number the amount is never queried, and the amount text keeps whatever
        // the layout sets.
        payReqParam?.orderNumber?.let {
            // A missing coupon code is sent as an empty string.
            viewModel.queryMaxLoanAmount(it, instalment?.couponCode ?: "")
        }
        viewModel.queryUserName(UserUtils.getUserId(this))

        findViewById<Button>(R.id.instalment_confirm_btn).setOnClickListener {
            val name = nameEdit.text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast(this, "请输入真实姓名")
                return@setOnClickListener
            }
            // Without a pay request the tap does nothing after the name check, and no event is
            // tracked.
            val param = payReqParam ?: return@setOnClickListener
            viewModel.payWithUserName(param, name)
            EventTracker.trackEvent(this, "click_loan_confirm", "loan_confirm_page")
        }
    }

    companion object {
        private const val EXTRA_PAY_PARAM = "payReqParam"
        private const val EXTRA_USER_NAME = "userName"
        private const val EXTRA_INSTALMENT = "instalment"

        fun createIntent(context: Context, payReqParam: PayReqParam, userName: String?,
                         instalment: InstalMentEntity): Intent =
            Intent(context, InstalmentConfirmActivity::class.java).apply {
                // The casts select the Parcelable putExtra overload, and onCreate reads the values
                // back with getParcelableExtra.
                putExtra(EXTRA_PAY_PARAM, payReqParam as Parcelable)
                putExtra(EXTRA_USER_NAME, userName)
                putExtra(EXTRA_INSTALMENT, instalment as Parcelable)
            }
    }
}
