/*
 * Fills the three module-manager fields of a BaseApplication by routing path: inject casts the
 * target, asks ARouter to build and navigate the course, core and message manager paths, and casts
 * each returned provider to its field type. It has to run after ARouter.init, because every lookup
 * goes through the router.
 */
package com.bradaria.app.ui.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.router.ModuleManagerInitService;
import com.bradaria.router.ParametricModuleInitService;

public class BaseApplication$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  @SuppressWarnings("unchecked")
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a BaseApplication, or this cast throws ClassCastException; a provider of
    // the wrong type fails the same way on the field casts below.
    BaseApplication substitute = (BaseApplication)target;
    substitute.courseModuleManager = (ModuleManagerInitService)ARouter.getInstance().build("/course/CourseModuleManager").navigation();
    substitute.coreModuleManager = (ParametricModuleInitService)ARouter.getInstance().build("/core/CoreModuleManager").navigation();
    substitute.messageModuleManager = (ParametricModuleInitService)ARouter.getInstance().build("/message/MessageModuleManager").navigation();
  }
}
