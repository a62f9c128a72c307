/*
 * Fills GroupHomeworkActivity's groupId from the launching intent's "groupId" int extra, after
 * looking up ARouter's SerializationService, and keeps the field's current value when that extra
 * is absent.
 */
package com.bradaria.message.ui.groupHomework;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupHomeworkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupHomeworkActivity substitute = (GroupHomeworkActivity)target;
    substitute.groupId = substitute.getIntent().getIntExtra("groupId", substitute.groupId);
  }
}
