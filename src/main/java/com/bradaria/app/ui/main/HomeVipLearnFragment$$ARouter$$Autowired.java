/*
 * Fills the fragment's @Autowired service field. inject casts its target to HomeVipLearnFragment,
 * which throws for any other object, and resolves the router path to a SingleChannelService
 * instance. The fragment triggers it through ARouter's inject in onCreate.
 */
package com.bradaria.app.ui.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.service.channelservice.SingleChannelService;

public class HomeVipLearnFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeVipLearnFragment substitute = (HomeVipLearnFragment)target;
    substitute.singleChannelService = (SingleChannelService) ARouter.getInstance().build("/message/SingleChannelServiceImpl").navigation();
  }
}
