/*
 * Holds the gift screen's selection state: giftCount counts selected gifts, confirmEnabled follows
 * it through a property callback, and toggleGift enforces the limits taken from payGift.
 */
package com.bradaria.mall.order

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.bradaria.core.ServiceLinkBuilder
import com.bradaria.mall.entity.activity.GiftEntity
import com.bradaria.mall.entity.activity.PayGiftActivityEntity

class OrderSelectGiftViewModel(context: Context, val payGift: PayGiftActivityEntity) : ViewModel() {
    val giftCount = ObservableInt(0)
    val confirmEnabled = ObservableBoolean(false)

    /**
     * With timesPerUser 0 confirm starts enabled; the callback then recomputes it on each
     * giftCount change, so quantity 2 enables it only at count 2.
     */
    init {
        if (payGift.timesPerUser == 0) {
            confirmEnabled.set(true)
        }
        giftCount.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                confirmEnabled.set(payGift.timesPerUser == 0 || giftCount.get() == payGift.quantity)
            }
        })
    }

    fun showActivityNotice() {
        val serviceLink = ServiceLinkBuilder()
        serviceLink.setUrl(payGift.subtitle)
        serviceLink.setTitle("活动须知")
        serviceLink.navigate()
    }

    /**
     * Deselecting is refused when timesPerUser is 0, keeping every gift selected; selecting is
     * refused once giftCount reaches quantity, so with quantity 1 and one gift chosen, taps on
     * others do nothing.
     */
    fun toggleGift(gift: GiftEntity) {
        if (gift.selected) {
            if (payGift.timesPerUser == 0) {
                return
            }
            gift.selected = false
            giftCount.set(giftCount.get() - 1)
        } else {
            if (giftCount.get() >= payGift.quantity) {
                return
            }
            gift.selected = true
            giftCount.set(giftCount.get() + 1)
        }
    }
}
