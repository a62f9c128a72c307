/*
 * Lets the user pick gifts for one threshold of a pay-gift activity and hands that threshold back.
 * The caller builds the intent with createIntent; onCreate reads both extras, builds
 * OrderSelectGiftViewModel through a factory so it gets payGift, and inflates one bound item view
 * per gift. Screen and items share the view model, whose giftCount tracks selected gifts, and
 * onBackPressed decides whether leaving is allowed before setting RESULT_OK.
 */
package com.bradaria.mall.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.ToastUtils
import com.bradaria.mall.R
import com.bradaria.mall.databinding.ActivityOrderSelectgiftBinding
import com.bradaria.mall.databinding.ItemOrderSelectgiftBinding
import com.bradaria.mall.entity.activity.GiftEntity
import com.bradaria.mall.entity.activity.PayGiftActivityEntity
import com.bradaria.mall.entity.activity.ThresholdEntity

class OrderSelectGiftActivity : BaseActivity() {
    companion object Launcher {
        /**
         * The casts pick the Parcelable overload of putExtra; the keys must match those onCreate
         * reads.
         */
        fun createIntent(context: Context, payGift: PayGiftActivityEntity, currentThreshold: ThresholdEntity): Intent {
            val intent = Intent()
            intent.setClass(context, OrderSelectGiftActivity::class.java)
            intent.putExtra("payGift", payGift as Parcelable)
            intent.putExtra("currentThreshold", currentThreshold as Parcelable)
            return intent
        }
    }

    private lateinit var binding: ActivityOrderSelectgiftBinding
    private lateinit var vmodel: OrderSelectGiftViewModel
    private lateinit var currentThreshold: ThresholdEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_selectgift)
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.actionbarButtonBack).setOnClickListener {
            onBackPressed()
        }
        val payGift = intent.getParcelableExtra<PayGiftActivityEntity>("payGift")

        currentThreshold = intent.getParcelableExtra<Parcelable>("currentThreshold") as ThresholdEntity

        // A factory is needed because the view model takes constructor arguments; it runs only
        // when the provider holds no instance for this activity yet.
        vmodel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return OrderSelectGiftViewModel(this@OrderSelectGiftActivity, payGift) as T
            }
        })[OrderSelectGiftViewModel::class.java]
        binding.vmodel = vmodel
        binding.payGift = payGift
        binding.threshold = currentThreshold

        renderGifts(currentThreshold.gifts)

        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.descButton.setOnClickListener {
            ActivityDescDialog.show(supportFragmentManager, payGift.banner)
        }
    }

    /**
     * Views are removed and giftCount reset before recounting, so the count equals the selected
     * gifts in list. With timesPerUser 0 every gift is forced selected, so three gifts give a
     * count of 3.
     */
    private fun renderGifts(list: ArrayList<GiftEntity>) {
        binding.giftContainer.removeAllViews()
        vmodel.giftCount.set(0)
        if (CollectionUtils.isEmpty(list)) {
            return
        }
        var firstItemLeftMargin = true
        list.forEach { entity ->
            val inflater = LayoutInflater.from(this)
            val binding = ItemOrderSelectgiftBinding.inflate(inflater, this.binding.giftContainer, false)
            if (vmodel.payGift.timesPerUser == 0) {
                entity.selected = true
            }
            if (entity.selected) {
                vmodel.giftCount.set(vmodel.giftCount.get() + 1)
            }
            binding.vmodel = vmodel
            binding.gift = entity
            // isFirst alternates per item, so three gifts get true, false, true.
            binding.isFirst = firstItemLeftMargin
            firstItemLeftMargin = !firstItemLeftMargin
            this.binding.giftContainer.addView(binding.root)
        }
    }

    override fun onBackPressed() {
        var resultIntent = Intent()
        val currentCount = vmodel.giftCount.get()
        // With timesPerUser 0 the screen always closes; otherwise the count must equal quantity,
        // so quantity 2 with one gift chosen shows a toast and stays open, and none chosen shows
        // another toast.
        if (vmodel.payGift.timesPerUser == 0) {
            resultIntent.putExtra("currentThreshold", currentThreshold as Parcelable)
        } else {
            if (currentCount != vmodel.payGift.quantity) {
                if (currentCount == 0) {
                    ToastUtils.show(this, "请选择赠品")
                } else {
                    ToastUtils.show(this, "您选择的赠品不满\u2f9c条件，请确认")
                }
                return
            }
            resultIntent.putExtra("currentThreshold", currentThreshold as Parcelable)
        }
        // The threshold is parceled into the result, so the caller gets a copy carrying the
        // selected flags set on its gifts.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
