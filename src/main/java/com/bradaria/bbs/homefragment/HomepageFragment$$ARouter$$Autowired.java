/*
 * Injects the notice-count service into a HomepageFragment by looking it up through the ARouter
 * instance when ARouter calls inject with the fragment as target.
 */
package com.bradaria.bbs.homefragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.router.messageservice.NoticeNotifyCountService;

public class HomepageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the target is not a HomepageFragment.
    HomepageFragment substitute = (HomepageFragment)target;
    substitute.noticeService = ARouter.getInstance().navigation(NoticeNotifyCountService.class);
  }
}
