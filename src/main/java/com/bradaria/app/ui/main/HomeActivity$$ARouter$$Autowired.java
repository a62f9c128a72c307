/*
 * Performs ARouter injection for HomeActivity: inject casts the target to HomeActivity and fills
 * its messageService with the MessageDoubleTapService found by interface. It also looks up and
 * keeps the SerializationService.
 */
package com.bradaria.app.ui.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.router.messageservice.MessageDoubleTapService;

public class HomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeActivity substitute = (HomeActivity)target;
    substitute.messageService = ARouter.getInstance().navigation(MessageDoubleTapService.class);
  }
}
