/*
 * Copies two intent extras into a SectionPostDetailActivity: the int "postMasterId" and the
 * boolean "needSwitchToPraise". Each extra defaults to the field's current value when it is
 * absent. inject first looks up the router's SerializationService and expects the target to be
 * that activity.
 */
package com.bradaria.bbs.post;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SectionPostDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SectionPostDetailActivity substitute = (SectionPostDetailActivity)target;
    substitute.postMasterId = substitute.getIntent().getIntExtra("postMasterId", substitute.postMasterId);
    substitute.needSwitchToPraise = substitute.getIntent().getBooleanExtra("needSwitchToPraise", substitute.needSwitchToPraise);
  }
}
