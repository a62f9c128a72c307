/*
 * Fills a NotifyListActivity's messageType from the launching intent's "messageType" int extra,
 * keeping the field's current value when the extra is absent; inject also looks up ARouter's
 * SerializationService.
 */
package com.bradaria.message.ui.activity.notifylist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NotifyListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NotifyListActivity substitute = (NotifyListActivity)target;
    substitute.messageType = substitute.getIntent().getIntExtra("messageType", substitute.messageType);
  }
}
