/*
 * Copies the int extra userId from a TeacherGiftActivity's launch intent into its userId field,
 * keeping the field's current value when the extra is absent. It also looks up ARouter's
 * SerializationService. The target must be a TeacherGiftActivity, or the cast throws.
 */
package com.bradaria.bbs.user.gift;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherGiftActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherGiftActivity substitute = (TeacherGiftActivity)target;
    substitute.userId = substitute.getIntent().getIntExtra("userId", substitute.userId);
  }
}
