/*
 * Runs the checkout screen for one order. onStart asks the presenter to load payment info, and the
 * presenter answers through the PayView callbacks: showPayContent or showNoNetwork toggle the
 * views, and bindViewEntity fills in amounts, the countdown, the payment rows and the pay button.
 * Instalment rows come either from the bound entity itself or from
 * InstalmentListViewModel.checkLoans, whose observer adds one more row. orderId, viewEntity and
 * instalments are shared by these paths. A broadcast with the pay-result action hides the content
 * and reloads it three seconds later, and the back button asks for confirmation while money is
 * still owed.
 */
package com.bradaria.mall.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.ui.customView.SunlandLoadingDialog
import com.bradaria.core.utils.AccountUtils
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.TimeUtils
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.pay.PayHelper
import com.bradaria.core.utils.pay.PayListener
import com.bradaria.core.utils.pay.PayReqParam
import com.bradaria.mall.R
import com.bradaria.mall.adapter.NewPaymentAdapter
import com.bradaria.mall.comparator.PaymentItemComparator
import com.bradaria.mall.entity.PayBankEntity
import com.bradaria.mall.entity.PaymentEntity
import com.bradaria.mall.order.instalment.InstalmentListActivity
import com.bradaria.mall.order.instalment.InstalmentListViewModel
import com.bradaria.mall.order.instalment.entity.InstalMentEntity
import com.bradaria.mall.order.instalment.entity.InstalmentParam
import com.bradaria.mall.order.success.PaySuccessActivity
import com.bradaria.mall.pay.PayPresenter
import com.bradaria.mall.pay.PayPresenterImpl
import com.bradaria.mall.pay.PayView
import com.bradaria.mall.pricing.CancelPayDialog
import com.bradaria.mall.pricing.Money
import com.bradaria.mall.pricing.PayCountDownTimer
import kotlinx.android.synthetic.main.activity_app_pay.*
import java.util.Collections

/**
 * Reachable by the ARouter path or by Launcher.createIntent, and either way an "orderId" extra is
 * read in initView.
 */
@Route(path = "/mall/AppPayActivity")
class AppPayActivity : BaseActivity(), PayView, NewPaymentAdapter.OnPaymentClickListener {

    //支付相关信息实体
    private var viewEntity: PaymentEntity? = null
    /**
     * A new timer replaces this one on each bind, and onDestroy cancels the current one.
     */
    private var countDownTimer: PayCountDownTimer? = null

    /**
     * Read from the launching intent and replaced in onNewIntent. Wherever it is used, null
     * becomes "".
     */
    private var orderId: String? = null
    /**
     * Created in initView before any load starts, because every PayView callback and the amount
     * fields depend on it.
     */
    private lateinit var presenter: PayPresenter
    private lateinit var paymentAdapter: NewPaymentAdapter
    private var loadingDialog: SunlandLoadingDialog? = null
    private var cancelPayDialog: CancelPayDialog? = null
    private var payResultReceiver: ResultOfPayReceiver? = null
    /**
     * Carries the delayed reload posted by ResultOfPayReceiver; onDestroy removes it so it cannot
     * run after the screen is gone.
     */
    private val payResultHandler = Handler()

    @Autowired
    lateinit var instalmentParam: InstalmentParam

    /**
     * Its instalmentList is observed in initView, and bindViewEntity calls checkLoans on it.
     */
    lateinit var viewModel: InstalmentListViewModel
    /**
     * Loan entries found most recently, either the single row built in bindViewEntity or the list
     * from the observer; openInstalmentList passes them on.
     */
    private val instalments = ArrayList<InstalMentEntity>()

    /**
     * Builds the dialogs, registers the receiver, reads orderId and wires the list and observer.
     * Loading itself waits for onStart.
     */
    private fun initView() {
        setToolbarTitle("收银台")
        loadingDialog = SunlandLoadingDialog(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_confirm_cancel_pay, null)
        cancelPayDialog = CancelPayDialog(this, dialogView, R.style.ConfirmCancelPayDialogStyle)
        dialogView.findViewById<Button>(R.id.leave_btn).setOnClickListener {
            cancelPayDialog?.dismiss()
            // Leaving cancels the order on the server; "continue" only closes the dialog.
            presenter.cancelOrder(orderId ?: "")
            EventTracker.trackEvent(this, "click_leave", "cashier_page")
        }
        dialogView.findViewById<Button>(R.id.pay_btn).setOnClickListener {
            cancelPayDialog?.dismiss()
            EventTracker.trackEvent(this, "click_continuepay", "cashier_page")
        }
        registerPayReceiver()
        orderId = intent.getStringExtra("orderId")
        presenter = PayPresenterImpl(this)
        viewModel = ViewModelProviders.of(this).get(InstalmentListViewModel::class.java)
        paymentList.layoutManager = LinearLayoutManager(this)
        paymentAdapter = NewPaymentAdapter(this)
        paymentList.adapter = paymentAdapter
        paymentAdapter.setClickListener(this)
        // The retry action on the no-network view repeats the same load as requestPayInfo.
        payNoNetworkView.setOnRefreshListener(object : SunlandNoNetworkLayout.OnRefreshListener {
            override fun onRefresh() {
                loadingDialog?.show()
                presenter.loadPayInfo(orderId ?: "")
            }
        })

        // A null or empty result changes nothing, so the earlier rows stay. Otherwise the bank
        // rows are copied and one loan row is appended; for example, 3 bank rows and 2 instalments
        // give 4 rows, and the last has installmentListSize 2.
        viewModel.instalmentList.observe(this, Observer {
            if (it != null && it.isNotEmpty()) {
                val instalMentList = PayBankEntity(
                    isLoan = 1,
                    installmentListSize = it.size,
                    installments = "SELECTED_INSTALLMENT"
                )
                val list = ArrayList<PayBankEntity>()
                viewEntity?.payBankList?.let { payBankList ->
                    list.addAll(payBankList)
                }
                list.add(instalMentList)
                paymentAdapter.updateItems(list)
                instalments.clear()
                instalments.addAll(it)
            }
        })
    }

    /**
     * Called on every onStart, so the screen reloads each time it becomes visible again, and also
     * by the receiver after its delay.
     */
    private fun requestPayInfo() {
        loadingDialog?.show()
        presenter.loadPayInfo(orderId ?: "")
    }

    private fun registerPayReceiver() {
        payResultReceiver = ResultOfPayReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.sunland.app.ACTION_PAY_RESULT")
        // From API 33 (TIRAMISU) a receiver has to state whether it is exported, so it is
        // registered not exported; older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(payResultReceiver, intentFilter)
        }
    }

    /**
     * Only runs when registration has happened, which initView does on every creation.
     */
    private fun unregisterPayReceiver() {
        payResultReceiver?.let {
            unregisterReceiver(it)
        }
    }

    /**
     * Asks for confirmation only when presenter.toPayAmount is above zero and the no-network view
     * is hidden. A fully paid order, or the no-network screen, closes at once.
     */
    override fun initActionBar(customActionBar: View?) {
        customActionBar?.findViewById<View>(R.id.actionbarButtonBack)?.setOnClickListener {
            DensityUtils.hideKeyboard(this, it)
            var haveToConfirmCancelPay = false
            if (presenter.toPayAmount > 0 && payNoNetworkView.visibility == View.GONE) {
                haveToConfirmCancelPay = true
            }
            if (haveToConfirmCancelPay) {
                cancelPayDialog?.show()
                EventTracker.trackEvent(this, "click_back", "cashier_page")
            } else {
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the synthetic view references are available
        // once the base class has run.
        setContentView(R.layout.activity_app_pay)
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * Stops the timer, drops any pending reload and unregisters the receiver, so no callback
     * reaches the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        payResultHandler.removeCallbacksAndMessages(null)
        unregisterPayReceiver()
    }

    /**
     * Applies the same confirmation rule as the toolbar back button, but to the hardware back key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            var haveToConfirmCancelPay = false
            if (presenter.toPayAmount > 0 && payNoNetworkView.visibility == View.GONE) {
                haveToConfirmCancelPay = true
            }
            if (haveToConfirmCancelPay) {
                cancelPayDialog?.show()
                EventTracker.trackEvent(this, "click_back", "cashier_page")
                // Returning without calling super skips the default back handling, so the activity
                // stays open behind the dialog.
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only stores the new id; the next requestPayInfo call uses it.
        orderId = intent?.getStringExtra("orderId")
    }

    override fun onStart() {
        super.onStart()
        requestPayInfo()
    }

    /**
     * Hides the content and shows the loader at once, then after 3000 ms reloads so the refreshed
     * status decides what to show.
     */
    inner class ResultOfPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            loadingDialog?.show()
            hidePayContent()
            payResultHandler.postDelayed(
                {
                    loadingDialog?.dismiss()
                    requestPayInfo()
                }, 3000
            )
        }
    }

    override fun showPayContent() {
        dataView.visibility = View.VISIBLE
        toPayBtn.visibility = View.VISIBLE
        payNoNetworkView.visibility = View.GONE
        loadingDialog?.dismiss()
    }

    /**
     * Hides all three areas, including the no-network view, so only the loader is visible while
     * waiting.
     */
    override fun hidePayContent() {
        dataView.visibility = View.GONE
        toPayBtn.visibility = View.GONE
        payNoNetworkView.visibility = View.GONE
    }

    override fun showNoNetwork() {
        hidePayContent()
        loadingDialog?.dismiss()
        payNoNetworkView.visibility = View.VISIBLE
    }

    /**
     * Receives the loaded order. A cancelled or already paid order returns early, so viewEntity
     * and the views stay as they were.
     */
    override fun bindViewEntity(viewEntity: PaymentEntity) {
        //如果当前订单状态已取消 则重新取消一次该订单
        if (viewEntity.paymentStatus == "CANCELLED") {
            presenter.cancelOrder(orderId ?: "")
            return
        }
        //如果当前订单已支付成功，则直接跳转成功界面
        if (viewEntity.paymentStatus == "PAYMENT_SUCCESS") {
            PaySuccessActivity.launch(this, orderId ?: "")
            return
        }
        // Stored so the instalment observer and openInstalmentList can see the bank rows and item
        // fields.
        this.viewEntity = viewEntity
        // The countdown shows only when expiredDate is non-empty and TimeUtils.formatDate gives
        // exactly 10 characters for it; otherwise its row is hidden.
        if (!TextUtils.isEmpty(viewEntity.expiredDate) && TimeUtils.formatDate(
                viewEntity.expiredDate?.toLong() ?: 0L
            ).length == 10
        ) {
            pay_count_down_rl.visibility = View.VISIBLE
            // Cancelled first so that binding again never leaves two timers ticking.
            countDownTimer?.cancel()
            countDownTimer = PayCountDownTimer(
                this,
                viewEntity.expiredDate?.toLong() ?: 0L,
                1,
                countDownText
            )
            countDownTimer?.setOnFinishListener(object :
                PayCountDownTimer.CountDownFinishListener {
                override fun onFinish() {
                    super.onFinish()
                    // When time runs out, the order is cancelled with the current orderId.
                    presenter.cancelOrder(orderId ?: "")
                }
            })
            countDownTimer?.start()
        } else {
            pay_count_down_rl.visibility = View.GONE
        }
        findViewById<TextView>(R.id.orderId).text = viewEntity.orderNumber ?: ""
        // All three amounts come from the presenter, not from viewEntity.
        amountPayable.text = resources.getString(
            R.string.total_amount,
            Money.formatter.format(presenter.totalAmount)
        )
        amountPaid.text = resources.getString(
            R.string.amount_paid_value,
            Money.formatter.format(presenter.paidAmount)
        )
        toPayBtn.text =
            resources.getString(R.string.to_pay, Money.formatter.format(presenter.toPayAmount))
        //默认微信支付
        viewEntity.payBankList?.let {
            // The rows are sorted before the default is marked, so the selected position points
            // into the sorted order. If several rows have "FM_WEIXIN" the last one is selected; if
            // none does, the adapter's selection is left as it was.
            Collections.sort(it, PaymentItemComparator())
            for (i in it.indices) {
                if (it[i].payMethodCode == "FM_WEIXIN") {
                    it[i].defaultCheckFlag = 1
                    paymentAdapter.setSelectedPosition(i)
                } else {
                    it[i].defaultCheckFlag = 0
                }
            }
        }
        paymentAdapter.updateItems(viewEntity.payBankList)
        // If the loan may be changed and none is included yet, checkLoans is asked and its rows
        // arrive through the observer. A missing itemNo skips the check.
        if (viewEntity.canChangeLoan == 1 && viewEntity.isContainLoan == 0) {
            val courseInfoReqParam = viewEntity.itemNo
            if (courseInfoReqParam != null) {
                val phoneNum = AccountUtils.getPhoneNum(this)
                viewModel.checkLoans(courseInfoReqParam, phoneNum)
            }
        } else if (viewEntity.payBankList != null) {
            for (payBank in viewEntity.payBankList!!) {
                if (payBank.isLoan == 1) {

                    // The entity holds the row's code, name and amount, an empty field, a time two
                    // days ahead (2*24*60*60*1000 ms) and a time one second back.
                    val instalMentEntity = InstalMentEntity(
                        payBank.payMethodCode,
                        payBank.payMethodName,
                        payBank.tradeAmount?.toFloat(),
                        "",
                        TimeUtils.formatDateTime(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000),
                        TimeUtils.formatDateTime(System.currentTimeMillis() - 1 * 1000)
                    )
                    // A "success" trade is marked fixed. Any other status, null included, becomes
                    // a selectable row of size 1 with the row's upper limit attached.
                    when (payBank.tradeStatus) {
                        "success" -> payBank.installments =
                            "FIXED_INSTALLMENT"
                        else -> {
                            payBank.installmentListSize = 1
                            payBank.installments =
                                "SELECTED_INSTALLMENT"
                            instalMentEntity.setMaxLimitAmount(
                                payBank.payMaxLimitAmount?.toFloat()
                            )
                        }
                    }
                    // Only the first loan row is used, because break stops the scan.
                    instalments.clear()
                    instalments.add(instalMentEntity)
                    break
                }
            }

            // Posted again because the loop above changed rows in place.
            paymentAdapter.updateItems(viewEntity.payBankList)
        }
        // Set again on each bind, so the click uses the most recently bound entity for
        // waitPaidAmount.
        toPayBtn.setOnClickListener {
            val paymentEntity = paymentAdapter.getSelectedItem()
            val payReqParam = PayReqParam.buildPayParam(
                this,
                paymentEntity.payMethodCode ?: "FM_WEIXIN"
            )
            payReqParam.orderNumber = orderId ?: ""
            payReqParam.payAmountInput = viewEntity.waitPaidAmount.toString()
            val payHelper = PayHelper()
            // Only errors are handled here, and only a non-empty message is shown. The result of a
            // payment reaches the screen through the receiver or the next onStart reload.
            payHelper.startPay(this, payReqParam, object : PayListener() {
                override fun onError(message: String?) {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showToast(this@AppPayActivity, message)
                    }
                }

                override fun onStart() {

                }
            })
            EventTracker.trackEvent(this, "click_gopay", "cashier_page")
        }

    }

    //分期列表入口
    override fun openInstalmentList(classId: PayBankEntity) {
        // instalments holds the loans that bindViewEntity or the checkLoans observer found last.
        val payParam = InstalmentParam(
            orderId,
            viewEntity?.itemNo,
            viewEntity?.itemTitle,
            instalments
        )
        // If nothing has been bound yet, the item number and title are null, and instalments may
        // still be empty.
        startActivity(InstalmentListActivity.createIntent(this, payParam))
        EventTracker.trackEvent(this, "click_loan", "cashier_page")
    }

    companion object Launcher {
        /**
         * Puts in only the "orderId" extra that initView and onNewIntent read.
         */
        fun createIntent(context: Context, orderId: String): Intent {
            val intent = Intent(context, AppPayActivity::class.java)
            intent.putExtra("orderId", orderId)
            return intent
        }
    }

}
