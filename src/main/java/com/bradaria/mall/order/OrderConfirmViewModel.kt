/*
 * Holds the order-confirm page state (payable price, insurance choices, coupon, pay-gift threshold
 * and agreement flag) and submits the order. A change in selectInsur recomputes insurancePrice,
 * which in turn recomputes price through paymentAmount. setDiscount recomputes price directly and,
 * when given a coupon, re-picks the gift threshold, as setActivity does after loadActivity. The
 * chosen threshold drives the gift hint. submitCommit checks agreement, required insurances and
 * gift count, then sends one createOrder request with submission disabled until it answers.
 */
package com.bradaria.mall.order

import android.content.Context
import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableField
import androidx.databinding.ObservableMap
import com.bradaria.core.BaseViewModel
import com.bradaria.core.ServiceLinkBuilder
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.AccountUtils
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.TimeUtil
import com.bradaria.core.utils.ToastUtils
import com.bradaria.mall.BR
import com.bradaria.mall.entity.ClassDetailEntity
import com.bradaria.mall.entity.InsuranceEntity2
import com.bradaria.mall.entity.InsuranceRelativeInfo
import com.bradaria.mall.entity.InsuranceShowInfo
import com.bradaria.mall.entity.Listener
import com.bradaria.mall.entity.OrderResultEntity
import com.bradaria.mall.entity.ProductSummary
import com.bradaria.mall.entity.ProtocolRuleProvince
import com.bradaria.mall.entity.Settings
import com.bradaria.mall.entity.activity.ActivityResultEntity
import com.bradaria.mall.entity.activity.PayGiftActivityEntity
import com.bradaria.mall.entity.activity.ThresholdEntity
import com.bradaria.mall.order.agreement.AgreementActivity
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.floor

class OrderConfirmViewModel(
    val context: Context,
    private val classDetailEntity: ClassDetailEntity,
    private val source: Int,
    private val repository: OrderApi
) : BaseObservable(), BaseViewModel {
    private val pageName = "confirm_page"
    val agree = ObservableBoolean(false)
    val price = ObservableDouble()
    val protocolsGone = ObservableBoolean(false)
    /**
     * True when the insurance list type is 1. In that case isInsuranceSeleted keeps at most one
     * selection by clearing the map before adding.
     */
    private val insuranceType = ObservableBoolean(false)
    val insurances = ObservableArrayList<InsuranceShowInfo>()
    val selectInsur = ObservableArrayMap<String, InsuranceShowInfo>()
    val insurancePrice = ObservableDouble()
    val discount = ObservableDouble()
    val enableSubmit = ObservableBoolean(true)
    val limitHint = ObservableField<String>()
    val showAgree = ObservableBoolean(false)

    var summary: ProductSummary? = null
        private set
    var payGift: PayGiftActivityEntity? = null
        private set
    var protocols: ArrayList<ProtocolRuleProvince>? = null
        set(value) {
            field = value
            // protocolsGone is set true exactly when the new list is non-empty.
            protocolsGone.set(CollectionUtils.isNotEmpty(value))
        }

    @Bindable
    var giftActivity: ThresholdEntity? = null
        set(value) {
            field = value
            // Any change of threshold, including to null, rewrites limitHint before observers are
            // notified.
            updateGiftHint()
            notifyPropertyChanged(BR.giftActivity)
        }

    /**
     * Must stay below the observable fields, because property initializers run in textual order
     * and registerCallbacks needs selectInsur and insurancePrice already built.
     */
    init {
        price.set(classDetailEntity.price)
        registerCallbacks()
    }

    private val paymentAmount: Double
        get() {
            // Adds list price and insurance, then subtracts the coupon's price if one is set. The
            // subtraction goes through BigDecimal.valueOf, so 0.3 minus 0.1 gives 0.2 rather than
            // 0.19999999999999998. For example, price 199.0, insurance 10.0 and coupon 20.0 give
            // 189.0.
            var result = classDetailEntity.price + insurancePrice.get()
            summary?.let {
                result =
                    BigDecimal.valueOf(result).subtract(BigDecimal.valueOf(it.price)).toDouble()
            }
            return result
        }

    private fun hasSelectedRequiredInsurance(): Boolean {
        for (insurance in insurances) {
            // Entries with quantity 1 and premium 0.0 must still be in selectInsur.
            // OrderConfirmInsuranceView adds them on each redraw, but a tap can remove them. An
            // empty list passes.
            if (insurance.quantity == 1 && insurance.premium == 0.0 && selectInsur[insurance.insurerName] == null) {
                return false
            }
        }
        return true
    }

    private fun buildCommitArgs(): List<Listener> {
        val threshold = giftActivity
        val selectedGifts = threshold?.gifts?.filter { it.selected }
        // Gift arguments are sent only when a pay-gift activity is loaded, a threshold is chosen
        // and at least one of its gifts is selected. Otherwise the list is empty.
        if (payGift != null && threshold != null && !CollectionUtils.isEmpty(
                selectedGifts
            )
        ) {
            // The single entry carries the activity id and sort, the threshold amount as scale,
            // and the selected gift names as tags.
            val args = Listener()
            args.onItemSelected(payGift!!.id)
            args.onTabSelected(payGift!!.sort)
            args.onSettingsChanged(Settings().also {
                it.scale = threshold.amount
                it.tags = selectedGifts!!.map { g -> g.name }
            })
            return listOf(args)
        }
        return emptyList()
    }

    private fun updateCanUseActivities() {
        if (payGift == null || CollectionUtils.isEmpty(payGift!!.thresholds)) {
            return
        }
        // Thresholds are tested against the list price less the coupon discount, for example 199.0
        // - 20.0 = 179.0.
        val cost = classDetailEntity.price - discount.get()
        val canUse = ArrayList<ThresholdEntity>()
        for (t in payGift!!.thresholds) {
            val status = payGift!!.status
            // Status -1 accepts every threshold. Status 0 compares the amount with ten times the
            // cost-to-price ratio: price 200.0 and cost 160.0 give 8.0, so only amounts up to 8.0
            // pass, and a price of 0.0 passes none. Any other status needs amount <= cost.
            if (status != -1) {
                if (status != 0) {
                    if (status == 1) {
                        if (t.amount <= cost) {
                            canUse.add(t)
                        }
                    } else {
                        if (t.amount <= cost) {
                            canUse.add(t)
                        }
                    }
                } else {
                    if (classDetailEntity.price != 0.0 && t.amount <= 10.0 * cost / classDetailEntity.price) {
                        canUse.add(t)
                    }
                }
            } else {
                canUse.add(t)
            }
        }
        // The first usable threshold in list order is chosen. With none usable, the setter clears
        // the hint.
        if (CollectionUtils.isNotEmpty(canUse)) {
            giftActivity = canUse[0]
        } else {
            giftActivity = null
        }
    }

    private fun updateGiftHint() {
        if (giftActivity == null) {
            limitHint.set("")
            return
        }
        val selected = giftActivity!!.gifts.filter { it.selected }
        // With nothing selected, the hint shows how many gifts can be picked. That is every gift
        // of the threshold when timesPerUser is 0 or there is no pay-gift, and payGift.quantity
        // otherwise. With a selection, it shows the selected count instead.
        val text = if (CollectionUtils.isEmpty(selected)) {
            "${if ((payGift?.timesPerUser ?: 0) == 0) giftActivity!!.gifts.size else payGift?.quantity ?: 0}个赠品可选"
        } else {
            "已选" + selected.size + "个赠品"
        }
        limitHint.set(text)
    }

    private fun registerCallbacks() {
        selectInsur.addOnMapChangedCallback(object : ObservableMap.OnMapChangedCallback<ObservableMap<String, InsuranceShowInfo>, String, InsuranceShowInfo>() {
            override fun onMapChanged(
                sender: ObservableMap<String, InsuranceShowInfo>,
                key: String
            ) {
                // Only entries with quantity 2 add their premium, so required free entries
                // contribute nothing. For example, one quantity-2 entry at 5.0 plus one quantity-1
                // entry at 0.0 gives 5.0.
                var sum = 0.0
                for ((_, insurance) in selectInsur) {
                    if (insurance.quantity == 2) {
                        sum += insurance.premium
                    }
                }
                insurancePrice.set(sum)
            }
        })

        insurancePrice.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // ObservableDouble notifies only when its value changes, so price is recomputed
                // here only when the insurance total actually moves.
                price.set(paymentAmount)
            }
        })
    }

    /**
     * 切换该商品的选中状态
     */
    fun isInsuranceSeleted(insurance: InsuranceShowInfo) {
        EventTracker.track(context, "click_tick_insurance", pageName)
        if (TextUtils.isEmpty(insurance.insurerName)) {
            return
        }
        // Tapping a selected entry removes it. Otherwise, in single-choice mode the map is cleared
        // first, which also drops any required entry and makes hasSelectedRequiredInsurance fail.
        if (selectInsur.containsKey(insurance.insurerName)) {
            selectInsur.remove(insurance.insurerName)
        } else {
            if (selectInsur.size > 0 && insuranceType.get()) {
                selectInsur.clear()
            }
            selectInsur[insurance.insurerName] = insurance
        }
    }

    fun openProtocol() {
        showAgree.set(true)
    }

    fun submitCommit() {
        EventTracker.track(context, "click_go_pay", pageName)
        if (!agree.get()) {
            ToastUtils.show(context, "请先阅读协议")
            return
        }
        if (!hasSelectedRequiredInsurance()) {
            ToastUtils.show(context, "请勾选投保协议")
            return
        }
        // When the activity allows one use per user and a threshold is chosen, the number of
        // selected gifts must equal payGift.quantity exactly.
        val selectedNum = giftActivity?.gifts?.filter { it.selected }?.size ?: 0
        if (payGift != null) {
            if (giftActivity != null && payGift!!.timesPerUser == 1 && selectedNum != payGift!!.quantity) {
                ToastUtils.show(context, "请选择赠品")
                return
            }
        }
        // The request carries the payable price, the list price, the coupon's price and
        // description (0.0 and empty without a coupon), the insurance total, the selected
        // insurances and the gift arguments.
        val order = InsuranceEntity2()
        order.insuranceType = "NORMAL"
        order.name = AccountUtils.getUserId(context)
        order.premium = price.get()
        order.description = TimeUtil.getDateByTimeStamp(System.currentTimeMillis())
        order.summary = classDetailEntity.classTitle ?: ""
        order.coverUrl = classDetailEntity.classSubtitle ?: ""
        order.minPrice = classDetailEntity.price
        order.price = summary?.price ?: 0.0
        order.imageUrl = summary?.description ?: ""
        order.notice = ""
        order.coverageYears = source
        order.maxPrice = insurancePrice.get()
        order.showInfoList = ArrayList(selectInsur.values)
        order.detailList = buildCommitArgs()
        val callback = object : OrderApi.ResultCallback<OrderResultEntity?>() {
            override fun onSuccess(result: OrderResultEntity?) {
                result ?: return
                val intent = AppPayActivity.createIntent(context, result.payTime)
                context.startActivity(intent)
                enableSubmit.set(true)
            }

            override fun onEmpty() {
                super.onEmpty()
                enableSubmit.set(true)
            }
        }
        // Submission is disabled before the request is sent, and onSuccess and onEmpty enable it
        // again.
        enableSubmit.set(false)
        repository.createOrder(context, order, callback)
    }

    fun setDiscount(coupon: ProductSummary?) {
        summary = coupon
        // Price is recomputed here because insurancePrice has not changed, so its callback will
        // not fire. Only a non-null coupon updates discount and re-picks the threshold.
        price.set(paymentAmount)
        if (coupon != null) {
            discount.set(coupon.price)
            updateCanUseActivities()
        }
    }

    fun getPrice(price: Double): String {
        // Whole values print without decimals and others with two, so 12.0 gives "12" and 12.5
        // gives "12.50".
        if (price == floor(price)) {
            return "${price.toInt()}"
        }
        return DecimalFormat("0.00").format(price)
    }

    fun setInsuranceList(insurance: InsuranceRelativeInfo) {
        insuranceType.set(insurance.type == 1)
        // Appends rather than replaces. Once the insurance view's callback is registered, the
        // insertion redraws the rows and preselects required entries.
        insurances.addAll(insurance.infoList)
    }

    fun getPriceWithUnit(price: Double): String {
        if (price == floor(price)) {
            return "${price.toInt()}元"
        }
        return "${DecimalFormat("0.00").format(price)}元"
    }

    /**
     * 查看用户协议
     */
    fun openUserProtocol() {
        EventTracker.track(context, "click_agreement", pageName)
        AgreementActivity.start(
            context as BaseActivity,
            classDetailEntity.classTitle ?: "",
            source,
            1234,
            agree.get(),
            protocols
        )
    }

    fun openRightProtocol() {
        AgreementActivity.start(
            context as BaseActivity,
            classDetailEntity.classTitle ?: "",
            source,
            1234,
            agree.get(),
            protocols,
        )
    }

    fun openProtocol(insurance: InsuranceShowInfo) {
        EventTracker.track(context, "click_insurance", pageName)
        // The code link is preferred over iconUrl. With neither set, nothing opens.
        if (!TextUtils.isEmpty(insurance.code)) {
            val cb = ServiceLinkBuilder()
            cb.setUrl(insurance.code)
            cb.setTitle("投保协议")
            cb.navigate()
        } else if (!TextUtils.isEmpty(insurance.iconUrl)) {
            val cb = ServiceLinkBuilder()
            cb.setUrl(insurance.iconUrl)
            cb.setTitle("投保协议")
            cb.navigate()
        }
    }

    fun getBenefitWithUnit(price: Double): String {
        // A zero benefit shows the free-gift label instead of an amount.
        if (price == 0.0) return "赠送"
        if (price == floor(price)) {
            return "${price.toInt()}元"
        }
        return "${DecimalFormat("0.00").format(price)}元"
    }

    fun loadActivity(itemNo: String) {
        val callback = object : OrderApi.ResultCallback<ActivityResultEntity?>() {
            override fun onSuccess(result: ActivityResultEntity?) {
                result ?: return
                setActivity(result)
            }
        }
        repository.loadActivities(itemNo, callback)
    }

    fun setActivity(activity: ActivityResultEntity) {
        // Without a recommended activity with a positive id, or without any pay-gift activities,
        // the previous payGift and threshold stay as they are.
        if (activity.recommendActivity == null || activity.recommendActivity!!.activityId <= 0) {
            return
        }
        if (CollectionUtils.isEmpty(activity.payGiftActivities)) {
            return
        }
        payGift = activity.findMatchingPayGift()
        updateCanUseActivities()
    }
}
