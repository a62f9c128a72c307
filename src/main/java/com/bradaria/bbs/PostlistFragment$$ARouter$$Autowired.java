/*
 * Injects route arguments into a PostlistFragment by copying the "type" string from the fragment's
 * arguments into postType. It runs when ARouter's inject is called on the fragment.
 */
package com.bradaria.bbs;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PostlistFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostlistFragment substitute = (PostlistFragment)target;
    // Requires an arguments Bundle on the fragment; if the "type" key is missing, postType is set
    // to null.
    substitute.postType = substitute.getArguments().getString("type");
  }
}
