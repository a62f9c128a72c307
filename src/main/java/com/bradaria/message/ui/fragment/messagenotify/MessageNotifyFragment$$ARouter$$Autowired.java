/*
 * Runs during ARouter injection: it looks up the SerializationService, then copies the
 * "messageType" int from the fragment's arguments Bundle into the field. The fragment must have
 * arguments, or getArguments() returns null and the read fails.
 */
package com.bradaria.message.ui.fragment.messagenotify;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageNotifyFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageNotifyFragment substitute = (MessageNotifyFragment)target;
    substitute.messageType = substitute.getArguments().getInt("messageType");
  }
}
