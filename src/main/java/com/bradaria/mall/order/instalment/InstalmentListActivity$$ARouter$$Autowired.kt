/*
 * Fills InstalmentListActivity's instalmentParam from the parcelable extra under the key
 * "instalmentParam", the same key InstalmentListActivity.createIntent writes. The target must be
 * an InstalmentListActivity, or the cast throws.
 */
package com.bradaria.mall.order.instalment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bradaria.mall.order.instalment.entity.InstalmentParam

class `InstalmentListActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as InstalmentListActivity).run {
            instalmentParam = target.intent.getParcelableExtra<InstalmentParam>("instalmentParam")
        }
    }
}
