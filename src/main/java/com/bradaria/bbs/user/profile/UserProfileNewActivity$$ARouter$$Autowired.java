/*
 * inject casts its target to UserProfileNewActivity, so it accepts only that activity. It reads
 * otherUserId as an int extra, with the field's current value as the fallback. The
 * SerializationService lookup runs on each call, although this field is read without it.
 */
package com.bradaria.bbs.user.profile;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the extra "otherUserId" into the activity; a missing one keeps the current value.
 */
public class UserProfileNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserProfileNewActivity substitute = (UserProfileNewActivity) target;
    substitute.otherUserId = substitute.getIntent().getIntExtra("otherUserId", substitute.otherUserId);
  }
}
