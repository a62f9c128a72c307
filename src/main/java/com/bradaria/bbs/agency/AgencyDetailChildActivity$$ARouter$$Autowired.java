/*
 * Copies the route's intent extras into AgencyDetailChildActivity's @Autowired fields when
 * ARouter.inject is called on that activity.
 */
package com.bradaria.bbs.agency;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AgencyDetailChildActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AgencyDetailChildActivity substitute = (AgencyDetailChildActivity) target;
    // The extra is named "albumChildId"; when it is absent, childId keeps its current value, 0 by
    // default.
    substitute.childId = substitute.getIntent().getIntExtra("albumChildId", substitute.childId);

    substitute.albumName = substitute.getIntent().getStringExtra("albumName");
  }
}
