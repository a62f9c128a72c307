/*
 * Shows the payment-success screen for the order number passed in the launching intent and keeps
 * the user on it. onCreate sets the layout, creates the presenter, styles the static text and
 * starts the lookup. The presenter then calls back either showOrder or showError. A shown order
 * schedules a logout and sign-in redirect two seconds later and asks the server to invalidate the
 * cached login. onDestroy detaches the presenter and cancels that pending logout.
 */
package com.bradaria.mall.order.success

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bradaria.core.AlbumMaster
import com.bradaria.core.Navigator
import com.bradaria.core.SessionManager
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.DialogUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.mall.R
import com.bradaria.mall.pricing.Money

/**
 * 支付成功 Activity
 */
class PaySuccessActivity : BaseActivity(), OrderSuccessView {

    private var presenter: OrderSuccessPresenter? = null
    /**
     * Runs the delayed logout on the main thread. onDestroy clears and nulls it, so a pending
     * logout is dropped if the screen is destroyed first.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())

    /**
     * 拉取订单状态
     */
    private fun fetchOrder() {
        // Without an orderNumber extra, nothing is fetched and the album selection is left as it
        // is.
        val orderNumber = intent.getStringExtra("orderNumber") ?: return
        presenter?.fetchOrder(orderNumber)

        // The album selection is cleared on every call, including each retry from the error
        // screen.
        val albumMaster = AlbumMaster.getInstance(applicationContext)
        albumMaster.clearSelection()
    }

    private fun initViews() {
        setToolbarTitle("云帆教育收银台")
        val needSelected = arrayOf("【我的】", "【我的订单】")
        val explainStr = "您可与在【我的】页面中的【我的订单】中查看订单详情"
        val explain = SpannableString(explainStr)
        val purple = Color.parseColor("#3A3A3A")
        for (item in needSelected) {
            // indexOf finds the first match, so the span covers that occurrence; for 【我的】 the
            // index is 4 and endIndex is 8.
            val index = explainStr.indexOf(item)
            val endIndex = index + item.length
            explain.setSpan(ForegroundColorSpan(purple), index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val explainText = findViewById<TextView>(R.id.explain)
        explainText.text = explain

        val needSelected2 = arrayOf("重要提示：")
        val tipsStr = "重要提示：云帆不会以订单异常，系统升级为由，要求您点击任何链接进行退款操作。"
        val tips = SpannableString(tipsStr)
        for (item in needSelected2) {
            val index = tipsStr.indexOf(item)
            val endIndex = index + item.length
            tips.setSpan(ForegroundColorSpan(purple), index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val statement = findViewById<TextView>(R.id.tips)
        statement.text = tips

        // The toolbar back button is hidden, and onKeyDown also consumes the hardware back key, so
        // the screen offers no way back.
        val backBtn = customActionBar.findViewById<View>(R.id.actionbarButtonBack)
        backBtn.visibility = View.GONE
    }

    private fun logoutAndClearCache() {
        // 延迟2秒后登出
        handler?.postDelayed({
            SessionManager.logout(applicationContext)
            ARouter.getInstance().build(DialogUtils.SIGN_IN_ROUTE).navigation(applicationContext)
        }, 2000)

        // 使缓存失效
        val builder = HttpClient.newRequest()
        builder.url("login/account/invalidCache")
        builder.setContext(applicationContext)
        // No callback is supplied, so nothing here looks at the reply.
        builder.build().execute(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_pay_success)
        super.onCreate(savedInstanceState)
        presenter = OrderSuccessPresenterImpl(this)
        initViews()
        fetchOrder()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detach()
        presenter = null

        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key is consumed, with a toast; returning true stops the default finish,
        // and every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtils.show(this, "请确认协议，完成入学流程")
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun showError() {
        val errorLayout = findViewById<SunlandNoNetworkLayout>(R.id.errorView)
        errorLayout.visibility = View.VISIBLE
        val scrollLayout = findViewById<androidx.core.widget.NestedScrollView>(R.id.scrollView)
        scrollLayout.visibility = View.GONE
        val confirm = findViewById<Button>(R.id.confirm)
        confirm.visibility = View.GONE
        errorLayout.setOnRefreshListener(object : SunlandNoNetworkLayout.OnRefreshListener {
            // Retries the lookup with the same intent extra.
            override fun onRefresh() {
                fetchOrder()
            }
        })
    }

    override fun showOrder(courseName: String, orderNumber: String, price: Double) {
        val errorLayout = findViewById<SunlandNoNetworkLayout>(R.id.errorView)
        errorLayout.visibility = View.GONE
        val scrollLayout = findViewById<androidx.core.widget.NestedScrollView>(R.id.scrollView)
        scrollLayout.visibility = View.VISIBLE
        val confirm = findViewById<Button>(R.id.confirm)
        confirm.visibility = View.VISIBLE

        val realNameText = findViewById<TextView>(R.id.realName)
        realNameText.text = courseName
        val realNumberText = findViewById<TextView>(R.id.realNumber)
        realNumberText.text = orderNumber
        val realMoneyText = findViewById<TextView>(R.id.realMoney)
        realMoneyText.text = Money.format(price)

        // Confirming only records the click and marks agreement in Navigator; this listener does
        // not close the screen.
        confirm.setOnClickListener {
            EventTracker.track(applicationContext, "click_confirm", "paysuccess_pay")
            Navigator.setAgreed(true)
        }

        // Reached only after an order is shown, so a failed lookup never starts the logout.
        logoutAndClearCache()
    }

    companion object {
        /**
         * 启动该Activity
         */
        fun launch(activity: Activity, orderNumber: String) {
            val intent = Intent(activity, PaySuccessActivity::class.java)
            // The extra key must match the one read in fetchOrder, or the lookup quietly does
            // nothing.
            intent.putExtra("orderNumber", orderNumber)
            activity.startActivity(intent)
        }
    }

}
