/*
 * inject casts its target to ImpressionFloorActivity, so it accepts only that activity. It reads
 * both int extras, with each field's current value as the fallback. The SerializationService is
 * looked up on every call, although these two int fields are read without it.
 */
package com.bradaria.bbs.user.impression;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the extras "postSlaveId" and "otherUserId" into the activity; missing
 * ones keep the current values.
 */
public class ImpressionFloorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImpressionFloorActivity substitute = (ImpressionFloorActivity) target;
    substitute.postSlaveId = substitute.getIntent().getIntExtra("postSlaveId", substitute.postSlaveId);
    substitute.otherUserId = substitute.getIntent().getIntExtra("otherUserId", substitute.otherUserId);
  }
}
