/*
 * Copies routed intent extras into a GroupWorkGuideActivity through ARouter's ISyringe contract,
 * one extra per field under a key with the same name.
 */
package com.bradaria.course.questionbank.groupguide

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GroupWorkGuideActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The as cast throws ClassCastException if target is any other type.
    val substitute: GroupWorkGuideActivity =  target as GroupWorkGuideActivity
    // paperCode is required: if the extra is absent, the non-null assertion throws.
    substitute.paperCode = substitute.intent.getStringExtra("paperCode")!!
    // Integer and boolean extras fall back to the field's current value, so an absent key keeps
    // the default 0 or false.
    substitute.roundId = substitute.intent.getIntExtra("roundId", substitute.roundId)
    substitute.groupId = substitute.intent.getIntExtra("groupId", substitute.groupId)
    substitute.teachUnitId = substitute.intent.getIntExtra("teachUnitId", substitute.teachUnitId)
    substitute.flag = substitute.intent.getIntExtra("flag", substitute.flag)
    substitute.fromGroup = substitute.intent.getBooleanExtra("fromGroup", substitute.fromGroup)
  }
}
