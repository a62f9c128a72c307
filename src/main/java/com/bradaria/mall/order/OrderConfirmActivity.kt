/*
 * Order confirmation screen built from intent extras: item number, name, price and region. It
 * wraps them in a ClassDetailEntity for OrderConfirmViewModel, binds the insurance and timetable
 * views, then starts loads for insurance, activity, maximum coupon and protocols. Their results
 * feed the view model. A single property callback redraws total, coupon, gift, agreement and
 * submit state whenever an observed field or the view model itself changes. The agreement and gift
 * screens report back through onActivityResult, and onDestroy cancels outstanding repository
 * requests.
 */
package com.bradaria.mall.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.Observable
import com.alibaba.android.arouter.facade.annotation.Route
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.AccountUtils
import com.bradaria.mall.R
import com.bradaria.mall.entity.ClassDetailEntity
import com.bradaria.mall.entity.DataWrapper
import com.bradaria.mall.entity.InsuranceRelativeInfo
import com.bradaria.mall.entity.ProtocolRuleSet
import com.bradaria.mall.entity.activity.ThresholdEntity
import com.bradaria.mall.insurance.InsuranceInfoActivity
import com.bradaria.mall.mall.classdetail.ClassDetailFootView

/**
 * Order confirmation of one item for a region, opened by QuestionNavigator.openOrder: price with
 * insurance, coupon and paid gifts, the agreement, and the class timetable below.
 */
@Route(path = "/mall/OrderConfirmActivity")
class OrderConfirmActivity : BaseActivity() {

    private val repository = OrderApi()
    private lateinit var vmodel: OrderConfirmViewModel
    private var itemNo = ""
    private var regionId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_confirm)
        setToolbarTitle("确认订单")
        // Missing extras fall back to an empty item number and region 0, which are passed on
        // unchanged to the loads and child views.
        itemNo = intent.getStringExtra("itemNo") ?: ""
        regionId = intent.getIntExtra("regionId", 0)
        // The view model reads the item number from classTitle and its title from classSubtitle.
        val detail = ClassDetailEntity()
        detail.classTitle = itemNo
        detail.classSubtitle = intent.getStringExtra("itemName") ?: ""
        detail.price = intent.getDoubleExtra("itemPrice", 0.0)
        // The view model must exist before any of the view binding below, since each step reads
        // it.
        vmodel = OrderConfirmViewModel(this, detail, regionId, repository)

        findViewById<TextView>(R.id.order_item_name).text = detail.classSubtitle
        findViewById<TextView>(R.id.order_item_price).text = vmodel.getPriceWithUnit(detail.price)
        OrderConfirmInsuranceView.bindVModel(findViewById(R.id.order_insurances), vmodel)
        findViewById<FrameLayout>(R.id.order_class_foot)
            .addView(ClassDetailFootView(this, itemNo, 0, regionId.toString()))
        bindViews()
        // The loads start only after bindViews, so their results arrive with the callbacks already
        // registered.
        loadOrderInfo(detail.price)
    }

    private fun bindViews() {
        val total = findViewById<TextView>(R.id.order_total)
        val coupon = findViewById<TextView>(R.id.order_coupon)
        val gift = findViewById<TextView>(R.id.order_gift)
        val agree = findViewById<CheckBox>(R.id.order_agree)
        val submit = findViewById<View>(R.id.order_submit)
        val update = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                total.text = vmodel.getPriceWithUnit(vmodel.price.get())
                // Only a positive discount is shown, prefixed with a minus: a discount of 20.0
                // becomes "-" plus its formatted amount. Zero or less clears the text.
                coupon.text = if (vmodel.discount.get() > 0) "-" + vmodel.getPriceWithUnit(vmodel.discount.get()) else ""
                // giftActivity is a plain field, so the gift row is redrawn only when an observed
                // property fires after it changes.
                gift.visibility = if (vmodel.giftActivity == null) View.GONE else View.VISIBLE
                gift.text = vmodel.limitHint.get()
                agree.isChecked = vmodel.agree.get()
                submit.isEnabled = vmodel.enableSubmit.get()
            }
        }
        // Registering on vmodel itself also catches change notifications raised on the view model
        // as a whole, not only on these fields.
        listOf(vmodel.price, vmodel.discount, vmodel.limitHint, vmodel.agree, vmodel.enableSubmit, vmodel)
            .forEach { it.addOnPropertyChangedCallback(update) }
        // Called once by hand to paint the initial state before any property changes.
        update.onPropertyChanged(null, 0)
        agree.setOnClickListener {
            // A tap toggles the checkbox, so this puts back the model's value. The box becomes
            // checked only when the agreement screen returns RESULT_OK.
            agree.isChecked = vmodel.agree.get()
            vmodel.openUserProtocol()
        }
        findViewById<View>(R.id.order_agreement).setOnClickListener { vmodel.openUserProtocol() }
        gift.setOnClickListener {
            // Both the gift data and the current threshold are needed; a tap before either is
            // loaded does nothing.
            val payGift = vmodel.payGift ?: return@setOnClickListener
            val threshold = vmodel.giftActivity ?: return@setOnClickListener
            startActivityForResult(OrderSelectGiftActivity.createIntent(this, payGift, threshold), REQUEST_GIFT)
        }
        findViewById<View>(R.id.order_insurance_detail).setOnClickListener {
            // Prefers a selected insurance, otherwise the first one offered. With neither, an
            // empty code is sent.
            val insurance = vmodel.selectInsur.values.firstOrNull() ?: vmodel.insurances.firstOrNull()
            InsuranceInfoActivity.start(this, itemNo, regionId, insurance?.code ?: "")
        }
        submit.setOnClickListener { vmodel.submitCommit() }
    }

    private fun loadOrderInfo(price: Double) {
        repository.fetchInsuranceInfo(price, itemNo, object : OrderApi.ResultCallback<InsuranceRelativeInfo?>() {
            override fun onSuccess(t: InsuranceRelativeInfo?) {
                // A null reply leaves the insurance list untouched.
                t?.let { vmodel.setInsuranceList(it) }
            }
        })
        vmodel.loadActivity(itemNo)
        repository.queryMaxCoupon(itemNo, AccountUtils.getUserId(this), object : OrderApi.ResultCallback<DataWrapper?>() {
            override fun onSuccess(t: DataWrapper?) {
                // setDiscount is called even when the reply or its data is null.
                vmodel.setDiscount(t?.data)
            }
        })
        repository.fetchItemInfo(itemNo, object : OrderApi.ResultCallback<ProtocolRuleSet>() {
            override fun onSuccess(t: ProtocolRuleSet) {
                vmodel.protocols = t.provinceList
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or unsuccessful results change nothing for either request.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_AGREEMENT) {
            vmodel.agree.set(true)
        } else if (requestCode == REQUEST_GIFT) {
            // A missing extra, or one of another type, sets giftActivity to null, which hides the
            // gift row on the next redraw.
            vmodel.giftActivity = data?.getParcelableExtra<Parcelable>("currentThreshold") as? ThresholdEntity
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the repository's outstanding requests when the screen is destroyed.
        repository.cancelAll()
    }

    companion object {
        /** The request code that OrderConfirmViewModel gives AgreementActivity.start. */
        private const val REQUEST_AGREEMENT = 1234
        private const val REQUEST_GIFT = 1235
    }
}
