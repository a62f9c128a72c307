/*
 * Callbacks the detail presenter drives: render the loaded entity, end loading, report an existing
 * sign-up, and expose the host's context and fragment manager.
 */
package com.bradaria.mall.ko.detail

import android.content.Context
import androidx.fragment.app.FragmentManager

import com.bradaria.core.ui.base.BaseView
import com.bradaria.mall.entity.KoClassDetailEntity

interface KoClassDetailView : BaseView {
    fun showClassDetail(data: KoClassDetailEntity)

    fun getHostFragmentManager(): FragmentManager

    fun dismissLoading()

    fun showAlreadySignedUp()

    fun getHostContext(): Context
}
