/*
 * Lists payment methods and picks a holder type for each PayBankEntity from its isLoan and
 * payMethodCode. On every bind the adapter gives the holder a new listener. Taps on loan rows go
 * straight to the outside click listener. Taps on other rows change which entry is selected, then
 * redraw the rows. updateItems replaces the whole list.
 */
package com.bradaria.mall.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.mall.entity.PayBankEntity

/**
 * 支付方式列表
 */
class NewPaymentAdapter(mContext: Context) : BaseRecyclerAdapter<AppPayBaseHolder>() {

    private val items = arrayListOf<PayBankEntity>()

    /**
     * Starts at 0. It is changed by setSelectedPosition or by a non-loan tap. getSelectedItem
     * indexes items with it, so it must be within the list.
     */
    private var selectedPosition = 0

    private var clickListener: OnPaymentClickListener? = null

    fun getSelectedItem(): PayBankEntity {
        return items[selectedPosition]
    }

    /**
     * Reads items directly, so position must be in 0 until size.
     */
    fun getItem(position: Int): PayBankEntity? {
        return items[position]
    }

    override fun getContentItemCount(): Int {
        return items.size
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    fun setClickListener(clickListener: OnPaymentClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Copies the entries; a null or empty argument leaves the adapter empty.
     */
    fun updateItems(items: List<PayBankEntity>?) {
        if (!CollectionUtils.isEmpty(this.items)) {
            this.items.clear()
        }

        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(items!!)
        }
        notifyDataSetChanged()
    }


    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            NORMAL_PAY -> AppPayHolder(parent)
            // Every other view type gets UnKnownHolder, whose bind does nothing.
            INSTALMENT_PAY -> AppInstalmentHolder(parent)
            else ->
                UnKnownHolder(parent)
        }
    }

    /**
     * bind runs before the listener is set; this works because holders read listener only when
     * tapped.
     */
    override fun onBindContentViewHolder(holder: AppPayBaseHolder?, position: Int) {
        holder?.bind(getItem(position), position)
        holder?.listener = object : OnPaymentClickListener {
            override fun onPaymentClick(item: PayBankEntity?) {
                // 如果是分期支付 直接回调
                if (item?.isLoan == 1) {
                    // Instalment taps are passed on without touching defaultCheckFlag or
                    // selectedPosition.
                    clickListener?.onPaymentClick(item)
                } else {
                    // 点击变更 状态
                    this@NewPaymentAdapter.items.forEachIndexed { index, payBankEntity ->
                        if (payBankEntity.payMethodCode == item?.payMethodCode) {
                            // 当前选中
                            this@NewPaymentAdapter.items[index].defaultCheckFlag = 1
                            // Entries are matched by payMethodCode. For example, with codes
                            // [FM_ALIPAY, FM_WEIXIN], tapping FM_WEIXIN sets the flags to [0, 1]
                            // and selectedPosition to 1.
                            this@NewPaymentAdapter.selectedPosition = index
                        } else {
                            this@NewPaymentAdapter.items[index].defaultCheckFlag = 0
                        }
                        this@NewPaymentAdapter.notifyDataSetChanged()
                    }
                }

            }
        }
    }

    /**
     * isLoan 1 gives INSTALMENT_PAY whatever the code. isLoan 0 with FM_ALIPAY or FM_WEIXIN gives
     * NORMAL_PAY. isLoan 0 with any other code, or an isLoan of null or another value, gives
     * UNKNOWN.
     */
    override fun getContentItemViewType(position: Int): Int {
        return when (getItem(position)?.isLoan) {
            0 -> {
                val methodName = getItem(position)?.payMethodCode
                if (methodName == "FM_ALIPAY" || methodName == "FM_WEIXIN") {
                    NORMAL_PAY
                } else {
                    UNKNOWN
                }
            }

            1 ->
                INSTALMENT_PAY

            else ->
                UNKNOWN
        }
    }

    companion object {
        const val NORMAL_PAY = 0x1
        const val INSTALMENT_PAY = 0x2

        const val UNKNOWN = 0x0
    }

    /**
     * Used both for the holder-to-adapter callback and for the adapter's outside click listener.
     */
    interface OnPaymentClickListener {
        fun onPaymentClick(item: PayBankEntity?)
    }
}
