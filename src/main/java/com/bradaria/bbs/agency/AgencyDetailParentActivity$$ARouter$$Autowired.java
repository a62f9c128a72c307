/*
 * Copies the route's intent extras into AgencyDetailParentActivity's @Autowired fields when
 * ARouter.inject is called on that activity.
 */
package com.bradaria.bbs.agency;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AgencyDetailParentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AgencyDetailParentActivity substitute = (AgencyDetailParentActivity) target;
    substitute.albumName = substitute.getIntent().getStringExtra("albumName");

    // Read from "albumParentId"; without that extra, parentId keeps its current value, 0 by
    // default.
    substitute.parentId = substitute.getIntent().getIntExtra("albumParentId", substitute.parentId);
  }
}
