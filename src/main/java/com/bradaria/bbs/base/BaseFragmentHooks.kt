package com.bradaria.bbs.base

/**
 * What a data-bound fragment supplies: its layout, and the setup run once the binding exists.
 */
interface BaseFragmentHooks {
    fun getLayoutId(): Int

    fun initViews()
}
