/*
 * Shows the view model's insurances as a vertical stack of item rows and redraws them whenever
 * that observable list changes. The vmodel binding adapter stores the model, builds one callback
 * that redraws on any change, and draws at once. The callback sits on the list only while the view
 * is attached: onAttachedToWindow adds it and onDetachedFromWindow removes it. Each redraw also
 * writes required entries into the model's selectInsur map, which drives the model's insurance
 * price.
 */
package com.bradaria.mall.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableList
import com.bradaria.mall.databinding.ItemOrderConfirmInsuranceBinding
import com.bradaria.mall.entity.InsuranceShowInfo

class OrderConfirmInsuranceView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var inflater: LayoutInflater? = LayoutInflater.from(context)
    var vModel: OrderConfirmViewModel? = null
    /**
     * Created by bindVModel and kept through detach and reattach, so onAttachedToWindow can
     * register the same instance again.
     */
    private var listCallback: ObservableList.OnListChangedCallback<ObservableList<InsuranceShowInfo>>? = null

    init {
        orientation = VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Before bindVModel has run there is neither a model nor a callback, so attaching does
        // nothing. Redrawing here catches list changes made while the view was detached.
        val model = vModel ?: return
        val callback = listCallback ?: return
        model.insurances.addOnListChangedCallback(callback)
        bindInsurances(this, model)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listCallback?.let { vModel?.insurances?.removeOnListChangedCallback(it) }
    }

    private fun bindInsurances(
        insuranceView: OrderConfirmInsuranceView,
        vModel: OrderConfirmViewModel
    ) {
        // Every change redraws all rows from scratch, so the positions the callback reports are
        // never needed.
        insuranceView.removeAllViews()
        for (block in vModel.insurances) {
            // Entries with quantity 1 and premium 0.0 go into selectInsur under their insurerName
            // on every redraw. Putting the same key again replaces the entry, and
            // hasSelectedRequiredInsurance later checks for these keys.
            if (block.quantity == 1 && block.premium == 0.0) {
                vModel.selectInsur[block.insurerName] = block
            }
            insuranceView.addView(insuranceView.createItemView(block))
        }
    }

    fun createItemView(insurance: InsuranceShowInfo): View {
        val binding = ItemOrderConfirmInsuranceBinding.inflate(inflater!!, this, false)
        binding.vmodel = vModel
        binding.insurance = insurance
        return binding.root
    }

    companion object {
        /**
         * Runs when a layout sets vmodel. The callback from any previous model is first removed
         * from that model's list, so the old list stops redrawing this view.
         */
        @BindingAdapter(value = ["vmodel"], requireAll = true)
        @JvmStatic
        fun bindVModel(insuranceView: OrderConfirmInsuranceView, vModel: OrderConfirmViewModel) {
            // Set before the callback is registered, so every rebuild sees it. Items already in
            // the list are drawn right after the callback is set up.
            insuranceView.listCallback?.let { insuranceView.vModel?.insurances?.removeOnListChangedCallback(it) }
            insuranceView.vModel = vModel

            val callback = object :
                ObservableList.OnListChangedCallback<ObservableList<InsuranceShowInfo>>() {
                override fun onChanged(sender: ObservableList<InsuranceShowInfo>) {
                    insuranceView.bindInsurances(insuranceView, vModel)
                }

                override fun onItemRangeChanged(
                    sender: ObservableList<InsuranceShowInfo>,
                    positionStart: Int,
                    itemCount: Int
                ) {
                    insuranceView.bindInsurances(insuranceView, vModel)
                }

                override fun onItemRangeInserted(
                    sender: ObservableList<InsuranceShowInfo>,
                    positionStart: Int,
                    itemCount: Int
                ) {
                    insuranceView.bindInsurances(insuranceView, vModel)
                }

                override fun onItemRangeMoved(
                    sender: ObservableList<InsuranceShowInfo>,
                    fromPosition: Int,
                    toPosition: Int,
                    itemCount: Int
                ) {
                    insuranceView.bindInsurances(insuranceView, vModel)
                }

                override fun onItemRangeRemoved(
                    sender: ObservableList<InsuranceShowInfo>,
                    positionStart: Int,
                    itemCount: Int
                ) {
                    insuranceView.bindInsurances(insuranceView, vModel)
                }

            }
            insuranceView.listCallback = callback
            // While the view is detached, registration is left to onAttachedToWindow, which adds
            // the callback and redraws on attach.
            if (insuranceView.isAttachedToWindow) {
                vModel.insurances.addOnListChangedCallback(callback)
            }
            insuranceView.bindInsurances(insuranceView, vModel)
        }
    }
}
