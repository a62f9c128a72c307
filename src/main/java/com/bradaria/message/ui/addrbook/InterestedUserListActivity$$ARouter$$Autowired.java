/*
 * Fills InterestedUserListActivity's share fields from its launch Intent. mShareContent is read
 * from the "mShareContent" string extra, and mShareType from the "mShareType" int extra, keeping
 * its current value when the extra is missing.
 */
package com.bradaria.message.ui.addrbook;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InterestedUserListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InterestedUserListActivity substitute = (InterestedUserListActivity)target;
    substitute.mShareContent = substitute.getIntent().getStringExtra("mShareContent");
    // The field's current value is the default, so an Intent without this extra leaves mShareType
    // as it is.
    substitute.mShareType = substitute.getIntent().getIntExtra("mShareType", substitute.mShareType);
  }
}
