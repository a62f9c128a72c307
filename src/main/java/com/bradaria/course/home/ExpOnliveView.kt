/*
 * Shows a banner whose bound OnliveViewModel supplies a fixed title, an empty subtitle and a click
 * handler that only shows a toast.
 */
package com.bradaria.course.home

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ObservableField
import com.bradaria.core.BaseViewModel
import com.bradaria.core.utils.ToastUtils
import com.bradaria.course.databinding.ViewExpOnliveBinding

class ExpOnliveView(context: Context) : FrameLayout(context) {

    var binding: ViewExpOnliveBinding
    var vModel: OnliveViewModel

    init {
        // Inflated with no parent, so addView gives the root FrameLayout's default layout
        // parameters.
        binding = ViewExpOnliveBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        vModel =
            OnliveViewModel(context)
        binding.setData(vModel)
    }

    class OnliveViewModel(private val context: Context?) : BaseViewModel {

        var title = ObservableField<String>("星辰学历大讲堂")
        var subtitle = ObservableField<String>("")

        fun onLiveClick() {
            ToastUtils.showToast(context, "")
        }

    }
}
