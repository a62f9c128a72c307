/*
 * Fills FullScreenPlayerActivity's url and title from the intent's string extras of the same
 * names; an absent extra leaves its field null.
 */
package com.bradaria.message.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FullScreenPlayerActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    // The serialization service is fetched from ARouter and stored again on each inject call.
    serializationService = ARouter.getInstance().navigation(
      SerializationService::class.java)
    val target = `object` as FullScreenPlayerActivity
    target.url = target.getIntent().getStringExtra("url");
    target.title = target.getIntent().getStringExtra("title");
  }
}
